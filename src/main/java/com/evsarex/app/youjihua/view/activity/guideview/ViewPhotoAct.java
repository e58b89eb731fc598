/*
 * Full-screen viewer that shows the image at the url extra through ImageLoader. A tap on the photo
 * closes the screen, and a long press is handed to ImageLongClickListener. Page start and end are
 * reported to MobclickAgent on resume and pause.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.evsarex.app.youjihua.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class ViewPhotoAct extends Activity implements OnClickListener {

	private static String pageName = "ViewPhotoAct";
	private Intent intent;
	private ImageLoader imageLoader;
	String url;

	private ImageView photoView;

	protected void initViews() {
		intent = this.getIntent();
		url = intent.getStringExtra("url");
		photoView = (ImageView) findViewById(R.id.photo);
		photoView.setOnClickListener(this);
		imageLoader = ImageLoader.getInstance();
		photoView.setOnLongClickListener(new ImageLongClickListener(this));
	}

	protected void loadImage() {
		imageLoader.displayImage(url, photoView);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.photo:
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_photo_view);
		// initViews must run first, because loadImage uses the url, view and loader that it sets.
		initViews();
		loadImage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	public void onPause() {
		super.onPause();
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
