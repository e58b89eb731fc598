/*
 * Publishes a guide stored on the device. onCreate runs initView, then initData, which reads "log"
 * and "guide" from the intent's "data" bundle and reloads the guide from GuideManager by its local
 * id. When the guide is found, initData starts ZipGuideRunnable on a new thread with the cache zip
 * directory and a timestamped file name. uploadFile starts FileUploadThread with an
 * UploadProgressListener, and GuidePublishHandler is bound to this activity. initView must run
 * first because initData writes to infoView.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsarex.android.common.util.StringUtil;
import com.evsarex.app.CoreApplication;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.core.guide.GuideManager;
import com.evsarex.app.core.guide.UploadLogManager;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.model.json.DownloadResource;
import com.evsarex.app.youjihua.model.json.Guide;
import com.evsarex.app.youjihua.model.json.TransData;
import com.evsarex.app.youjihua.view.activity.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 上传游记
 *
 */
public class GuidePublishAct extends BaseActivity implements View.OnClickListener {
	private final String pageName = "GuidePublishAct";
	private DownloadResource logEntry = null;
	Guide guide = null;
	File zipFile = null;
	ProgressBar loadingBar;
	RelativeLayout uploadPanel;
	TextView infoView;
	ProgressBar spinner;
	private TextView linkView;
	String zipName;
	TextView hintView;
	private UploadLogManager uploadLogManager;
	GuideManager guideManager;

	/**
	 * 生成上传游记的传输数据
	 */
	final TransData buildTransData(File file) {
		// The guide field is changed in place and also returned inside the TransData. For example,
		// a guide id of 42 marks it as an update, while null or 0 marks it as new. The guide must
		// be non-null when this is called.
		TransData transData = new TransData();

		if (guide.getGuideId() != null && guide.getGuideId() > 0L) {
			guide.setUpdate(true);
		} else {
			guide.setUpdate(false);
		}
		
		//设置用户
		CoreApplication app = (CoreApplication) getApplicationContext();
		// The user id is only set while app.loggedIn is true. The token must be a decimal long, or
		// Long.parseLong throws NumberFormatException.
		if (app != null && app.loggedIn) {
			guide.setUserId(Long.parseLong(app.token));
   		}
		
		transData.setGuide(guide);
		return transData;
	}

	/**
	 * 消息处理
	 */
	Handler handler = new GuidePublishHandler(this);

	/**
	 * 在后台线程中处理指定目录与Zip文件名
	 * @param dir 路径
	 * @param zipname Zip文件名
	 */
	public void uploadZipAsync(String dir, String zipname) {
		// Each call starts a separate thread, and nothing here waits for or cancels an earlier
		// one.
		new Thread(new ZipGuideRunnable(this, dir, zipname)).start();
	}

	private void stopUpload() {
		// A static call on FileUploadThread, so it needs no handle to the upload that uploadFile
		// started.
		FileUploadThread.stop();

	}

	public void uploadFile(File file) {
		// 文件存在时显示上传面板，否则发送错误消息
		if (file != null && file.exists()) {
			uploadPanel.setVisibility(View.VISIBLE);
			// The panel that initView hid becomes visible only on this branch, where the file
			// exists.
			FileUploadThread.start(new UploadProgressListener(this), file, guide);
		} else {
			// A null or missing file sends only the empty message -23 and starts no upload.
			handler.sendEmptyMessage(-23);
		}
	}

	/**
	 * 上传游记
	 * @param guide 游记信息
	 */
	void uploadGuide(final Guide guide) {
		// Uses the guide passed in, which need not be the guide field.
		new Thread(new UploadGuideRunnable(this, guide)).start();
	}
	
	/**
	 * 初始化视图
	 */
	@Override
	protected void initView() {
		hintView = (TextView) findViewById(R.id.upload_hint);
		linkView = (TextView) findViewById(R.id.upload_cancel);
		infoView = (TextView) findViewById(R.id.upload_info);
		infoView.setVisibility(View.VISIBLE);
		loadingBar = (ProgressBar) findViewById(R.id.upload_progress);
		loadingBar.setVisibility(View.VISIBLE);
		spinner = (ProgressBar) findViewById(R.id.upload_spinner);
		uploadPanel = (RelativeLayout) findViewById(R.id.upload_panel);
		// INVISIBLE keeps the panel's layout space while hiding it until uploadFile finds a file.
		uploadPanel.setVisibility(View.INVISIBLE);
		// setFlags replaces all paint flags with underline alone rather than adding it.
		linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		linkView.setOnClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.title_view);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.right_text_publish);
		ImageView backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("data");
		// The intent must carry a "data" bundle, because getBundleExtra returns null when it is
		// absent and the next call needs a bundle.
		logEntry = (DownloadResource) bundle.get("log");
		guide = (Guide) bundle.get("guide");
		
		try {
			// The bundled guide must be non-null because its id is read here. On DBException the
			// bundled guide is kept. A null result from getGuide takes the confirm-message branch
			// instead.
			guide = GuideManager.getInstance().getGuide(guide.getId());
		} catch (DBException e) {
			e.printStackTrace();
		}
		if (guide == null) {
			infoView.setText(getString(R.string.guide_publish_confirm));
			AppUtil.showToast(getApplicationContext(), getString(R.string.guide_publish_confirm), 10);
		} else {
			// 生成Zip文件名
			CoreApplication app = (CoreApplication) getApplicationContext();
			// Gives names of the form user_<token>_guide_<17-digit time to milliseconds>.zip. If
			// app were null, string concatenation would insert the text "null".
			String zipFileName = "user_"
					+ (app != null ? app.token : null)
					+ "_guide_" + StringUtil.formatCurrentTime("yyyyMMddHHmmssSSS")
					+ ".zip";
			String zipPath = ConfigStore.getStoragePath("/evsarex.com/you/caches/zip/");
			uploadZipAsync(zipPath, zipFileName);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId())
		{
		case R.id.back_button:
			finish();
			break;
		case R.id.upload_cancel:
			// The upload is stopped before RESULT_OK is set and the screen closes, whereas the
			// back button closes without setting a result.
			stopUpload();
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_publish);
		initView();
		initData();
		// These are assigned after initData runs, so nothing reached from initData may use
		// uploadLogManager or guideManager.
		uploadLogManager = UploadLogManager.getInstance();
		guideManager = GuideManager.getInstance();
	}

	@Override
	public void onPause() {
		super.onPause();
		// onPause and onResume bracket the analytics page timing under the same pageName.
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

}
