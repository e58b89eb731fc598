/*
 * Screen for creating a new guide: the user types a name, may dictate text through the platform
 * speech recognizer, and taps the create button. The click handler checks the name on the main
 * thread, then starts GuideCreateRunnable on a new thread, which relies on saveGuide to insert the
 * guide and add a step built from it. Dictation goes out with request code 34 and comes back in
 * onActivityResult. Umeng page and session calls bracket each resume and pause.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.dao.GuideDaoImpl;
import com.evsarex.app.core.guide.StepManager;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Guide;
import com.evsarex.app.youjihua.view.activity.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 创建游记
 */
public class GuideAddAct extends BaseActivity implements View.OnClickListener {

    private final String TAG = "GuideAddAct";
    private TextView titleView;
    ImageView createButton;
    private EditText nameEditText;
    private ImageView closeButton;
    private ImageView speechButton;
    private EditText descEditText;

    /**
     * Package-private, so these are visible to classes in this package such as GuideCreateRunnable
     * and GuideAddHandler.
     */
    String guideName;
    Guide guide;
    Long guideId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_add);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.popBannerTxt);
        nameEditText = (EditText) findViewById(R.id.guideNameText);
        createButton = (ImageView) findViewById(R.id.popBannerBtnRight);
        titleView.setVisibility(View.VISIBLE);
        createButton.setVisibility(View.VISIBLE);
        closeButton = (ImageView) findViewById(R.id.popBannerBtnLeft);
        closeButton.setVisibility(View.VISIBLE);
        speechButton = (ImageView) findViewById(R.id.descSpeechButton);
        descEditText = (EditText) findViewById(R.id.guideNameText);
        titleView.setText(R.string.guide_help);
        createButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // The network is checked once, when the view is built. Without a connection the speech
        // button gets no listener and is made INVISIBLE, so it still keeps its space in the
        // layout.
        if (AppUtil.isNetworkAvailable(this)) {
            speechButton.setOnClickListener(this);
        } else {
            speechButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initData() {
    }

    /*
     * 语音提示
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognizer usually returns no data, so a null intent ends here. resultCode
        // itself is never checked.
        if (data != null) {
            final ArrayList<String> results = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && results.size() > 0) {
                // 34 is the request code used when the recognizer is launched. The first result is
                // appended to the existing text and the cursor moves to the end, e.g. "Paris" plus
                // "trip" gives "Paristrip" with the selection at 9.
                if (requestCode == 34) {
                    String restext = results.get(0);
                    if (descEditText != null) {
                        String oldText = descEditText.getText().toString();
                        descEditText.setText(oldText + restext);
                        descEditText.setSelection((oldText + restext)
                                .length());
                    }
                }
            }
        }
    }

    Handler handler = new GuideAddHandler(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popBannerBtnLeft:
                finish();
                break;


            case R.id.popBannerBtnRight:
                // The button stays disabled while the save runs, so a second tap cannot start a
                // second insert. It is re-enabled here only on the rejection path below.
                createButton.setEnabled(false);
                guideName = nameEditText.getText().toString();
                guideName = guideName.trim();
                // The name is compared after trimming, so "   " becomes "" and is refused, and so
                // is the unchanged default name.
                if (guideName.equals(getString(R.string.guide_name_default)) || guideName.equals("")
                        || guideName.equals(" ")) {
                    AppUtil.showShortToast(getApplicationContext(),
                            getString(R.string.guide_name_hint));
                    createButton.setEnabled(true);
                    return;
                }
                StatService.onEvent(this, "createGuide",
                        "创建游记", 1);
                new Thread(new GuideCreateRunnable(this)).start();

                break;

            case R.id.descSpeechButton:
                // If no recognizer is available, a dialog explains this. Its negative button has a
                // null listener, so it only dismisses the dialog.
                if (AppUtil.isSpeechRecognitionAvailable(this)) {
                    Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.guide_say_desc));
                    startActivityForResult(speechIntent, 34);
                } else {
                    AlertDialog.Builder aboutDialog = new AlertDialog.Builder(this);
                    aboutDialog.setTitle(getString(R.string.not_support));
                    aboutDialog.setMessage(getString(R.string.not_support_hint));
                    aboutDialog.setPositiveButton("确定",
                            new GuideAddDialogListener(this));
                    aboutDialog.setNegativeButton("取消", null);
                    aboutDialog.show();
                }

                break;
        }

    }

    /**
     * 插入游记
     */
    public void saveGuide() {
        // The inserted id is stored on the guide before a step is built from it. A null id or a
        // DBException goes on to GuideCreateRunnable, which reports it (message 0) and opens no grid.
        try {
            guideId = GuideDaoImpl.getInstance().insertGuide(guide);
            if (guideId == null) {
                throw new DBException(new IllegalStateException("the guide was not saved"));
            }
            guide.setId(guideId);
            StepManager.getInstance().addStep(StepManager.buildStepFromGuide(guide));
        } catch (DBException e) {
            e.printStackTrace();
            // saveGuide declares no throws clause, so DBException must be unchecked. Rethrowing
            // after logging lets the calling thread see the failure.
            throw e;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd are matched by TAG, and onResume and onPause by this activity,
        // so each resume must be paired with the pause below.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

}
