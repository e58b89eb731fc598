/*
 * Read-only view of one guide's steps. It reuses the guide_grid layout but hides the drag grid and
 * shows a plain GridView through StepAdapter, built with 2 and backActivity. Intent extras pick
 * the guide ("guideId"), the title and back behaviour ("backActivity"), and an online flag
 * ("isOnLine"). Each onResume starts GuideViewStepsLoadRunnable on a new thread, and taps go to
 * StepItemClickListener.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarex.android.common.util.ScreenUtil;
import com.evsarex.app.core.guide.StepManager;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Step;
import com.evsarex.app.youjihua.view.activity.base.BaseActivity;
import com.evsarex.app.youjihua.view.adapter.StepAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改游记
 */
public class GuideGridViewAct extends BaseActivity implements View.OnClickListener {
    DragableGridview gridView;
    GridView listView;

    StepAdapter adapter;

    String TAG = "GuideGridViewAct";

    private TextView titleView;

    Long guideId;
    private LinearLayout stepButton;

    private ImageView backButton;
    private Intent intent;
    ArrayList items = new ArrayList();
    List stepList = null;
    List<Step> loadedSteps;
    String backActivity;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_grid);
        initView();
    }

    Step step;

    final List loadSteps() {
        List steps = null;
        try {
            // Returns null when the database read fails, so callers must handle null as well as an
            // empty list.
            steps = StepManager.getInstance().getStepList(guideId);
        } catch (DBException e) {
            e.printStackTrace();
        }
        return steps;
    }

    final List noSteps() {
        return null;
    }
    Integer isOnLine;

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.popBannerTxt);
        backButton = (ImageView) findViewById(R.id.popBannerBtnLeft);
        stepButton = (LinearLayout) findViewById(R.id.stepButton);
        titleView.setVisibility(View.VISIBLE);
        // The add-step button is hidden, and no click listener is ever set on it.
        stepButton.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(this);
        intent = getIntent();
        guideId = intent.getLongExtra("guideId", 0);
        backActivity = intent.getStringExtra("backActivity");
        // getIntExtra returns an int, defaulting to 0 when the extra is absent, which is autoboxed
        // into the Integer field.
        isOnLine = intent.getIntExtra("isOnLine", 0);
        // With no extra the title is tagroute, and with "GuideToPublishAct" it is step_help1. Any
        // other value leaves the layout's own title text.
        if (backActivity == null) {
            titleView.setText(R.string.tagroute);
        } else if (backActivity.equals("GuideToPublishAct")) {
            titleView.setText(R.string.step_help1);
        }
        ScreenUtil.initMetrics(this);
        gridView = (DragableGridview) findViewById(R.id.dragableGridview);
        listView = (GridView) findViewById(R.id.guideDetailsList);
        gridView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter = new StepAdapter(this, items, 2, backActivity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new StepItemClickListener(this));
    }

    @Override
    protected void initData() {
        new Thread(new GuideViewStepsLoadRunnable(this)).start();
    }


    Handler handler = new GuideGridViewHandler(this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popBannerBtnLeft:
                // Back closes the screen only when it was opened from GuideToPublishAct. For any
                // other backActivity value, including null, the tap has no effect.
                if (backActivity != null
                        && backActivity.equals("GuideToPublishAct")) {
                    finish();
                }
                break;
            case R.id.popBannerBtnRight:
                startActivity(new Intent(getApplicationContext(),
                        GuideToPublishAct.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Steps are reloaded on every resume, including the first, because onCreate does not call
        // initData.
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
