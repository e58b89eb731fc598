/*
 * Step-editing screen for one guide, chosen by the "guideId" extra. initData runs on every
 * onResume and starts GuideStepsLoadRunnable on a new thread. Steps appear in a DragableGridview
 * whose adapter is built on stepItems, with taps going to StepEditListener and drag swaps to
 * StepReorderListener. The add button opens PopAddStepAct, and the list reloads when this screen
 * resumes. Publishing requires at least two steps and a named guide, then hands over to
 * GuideToPublishAct.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarex.android.common.util.ScreenUtil;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.guide.GuideManager;
import com.evsarex.app.core.guide.StepManager;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Guide;
import com.evsarex.app.youjihua.model.json.Step;
import com.evsarex.app.youjihua.view.activity.base.BaseActivity;
import com.evsarex.app.youjihua.view.adapter.StepAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 游记步骤的编辑
 */
public class GuideGridAct extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private ImageView publishButton;
    private ImageView backButton;
    String TAG = "GuideGridAct";

    Long guideId;
    private LinearLayout addStepButton;
    private Intent intent;
    private String backStatus;
    ArrayList<Step> stepItems = new ArrayList<Step>();
    StepAdapter adapter;
    DragableGridview gridView;

    List stepList = null;
    Step step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_grid);
        initView();
    }

    /**
     * 加载游记的步骤列表
     */
    final List queryStepList() {
        // Returns null, not an empty list, when the database read fails, so callers must treat
        // null separately from "no steps".
        List steps = null;
        try {
            steps = StepManager.getInstance().getStepList(guideId);
        } catch (DBException e) {
            e.printStackTrace();
        }
        return steps;
    }

    private boolean hasGuideName() {
        Guide guide = null;
        try {
            // The guide is read from local storage by guideId. A null or zero-length name, or a
            // DBException, yields false, which blocks publishing.
            guide = GuideManager.getInstance().getLocalGuide(guideId);
            if (guide.getName() == null || guide.getName().length() == 0) {
                return false;
            }
        } catch (DBException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }



    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.popBannerTxt);
        publishButton = (ImageView) findViewById(R.id.popBannerBtnRight);
        addStepButton = (LinearLayout) findViewById(R.id.stepButton);
        backButton = (ImageView) findViewById(R.id.popBannerBtnLeft);
        backButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        publishButton.setVisibility(View.VISIBLE);
        titleView.setText(R.string.step_help);
        publishButton.setOnClickListener(this);
        addStepButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        intent = getIntent();
        // If the extra is missing, getLongExtra returns 0, which is boxed into guideId and used as
        // the id in every later query.
        guideId = intent.getLongExtra("guideId", 0);
        backStatus = intent.getStringExtra("backStatus");
        ScreenUtil.initMetrics(this);
        gridView = (DragableGridview) findViewById(R.id.dragableGridview);
        // The adapter is built with 1 and a null back target, while GuideGridViewAct passes 2 and
        // its backActivity.
        adapter = new StepAdapter(this, stepItems, 1, null);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new StepEditListener(this));
        gridView.setOnSwappingListener(new StepReorderListener(this));


    }

    @Override
    protected void initData() {
        new Thread(new GuideStepsLoadRunnable(this)).start();

    }

    List pendingSteps = null;
    Handler handler = new GuideGridHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popBannerBtnRight:
                // With 0 or 1 items publishing is refused; 2 items pass this check.
                if (stepItems.size() <= 1)
                {
                    AppUtil.showShortToast(getApplicationContext(),
                            getString(R.string.step_atleast));
                    return;
                }

                if (hasGuideName()) {

                    // The count-saving thread starts before this activity finishes, and it keeps
                    // running after finish(). overridePendingTransition must come right after
                    // startActivity and finish for the slide animation to apply.
                    new Thread(new StepCountSaveRunnable(this)).start();
                    Intent intent = new Intent(getApplicationContext(),
                            GuideToPublishAct.class);
                    intent.putExtra("gid", guideId);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_top,
                            R.anim.slide_out_bottom);
                } else {
                    AppUtil.showShortToast(getApplicationContext(), "游记名称不能为空");
                    return;
                }

                break;

            case R.id.stepButton:
                Intent intent = new Intent(getApplicationContext(),
                        PopAddStepAct.class);
                intent.putExtra("guideId", guideId);
                // onActivityResult does nothing beyond super, so new steps appear through the
                // reload in onResume, which runs on return from PopAddStepAct.
                startActivityForResult(intent, 25);
                break;
            case R.id.popBannerBtnLeft://返回按钮
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate never loads data, so this call also performs the first load, and every later
        // return to the screen reloads the steps.
        initData();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

}
