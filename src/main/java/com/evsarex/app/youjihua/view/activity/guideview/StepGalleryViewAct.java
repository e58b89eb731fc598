/*
 * Shows a guide's steps read-only in a horizontal gallery. onCreate stores the CoreApplication,
 * then initView binds a StepListAdapter over items with the shared handler. initData then reads
 * guideId, position and isOnLine from the intent, hands isOnLine to the adapter and starts
 * StepViewLoadTask on a new thread. loadSteps fetches the guide through GuideManager, reads its
 * stored Like for the app token and returns its steps. fetchLike asks the app api for the like
 * state, which is answered to StepViewCallback. The back button and back key only finish.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarex.app.CoreApplication;
import com.evsarex.app.core.dao.LikeDaoImpl;
import com.evsarex.app.core.guide.GuideManager;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Guide;
import com.evsarex.app.youjihua.model.json.Like;
import com.evsarex.app.youjihua.model.json.Step;
import com.evsarex.app.youjihua.view.activity.base.BaseActivity;
import com.evsarex.app.youjihua.view.adapter.StepListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StepGalleryViewAct extends BaseActivity implements OnClickListener{
	
	CustomGallery gallery;
	StepListAdapter stepAdapter;
	private Intent launchIntent;
	private Long guideId;
	/**
	 * position defaults to -1 and isOnLine to 0 when they are missing from the intent.
	 */
	Integer position;
	Guide guide;
	Integer isOnLine;
	List steps;
	Step currentStep;
	private Context context;
	private ImageView backButton;
	private CoreApplication app;
	String TAG = "StepGalleryViewAct";
	List<Step> items = new ArrayList<Step>();
	TextView titleView;

	/**
	 * Set by loadSteps, and only when a guide was fetched.
	 */
	Like likeInfo = null;
	Handler handler = new StepViewHandler(this);
	
	/**
	 * The request is asynchronous and its answer goes to StepViewCallback. app must already be
	 * assigned, which onCreate does before anything else.
	 */
	final void fetchLike(Long guideId) {
		app.api.fetchLike(new StepViewCallback(this), guideId, app.token);
	}
	
	final List loadSteps(){
		try {
			guide = GuideManager.getInstance().fetchGuide(guideId, handler);

			if(guide != null)
				likeInfo = LikeDaoImpl.getInstance().getLike(guide.getGuideId(), Long.valueOf(app.token));
			if(guide != null) {
				// A guide with a null or empty step list gives null, the same as a missing guide
				// or a database error.
				if(guide.getSteps() != null && guide.getSteps().size() > 0)
					return guide.getSteps();
			}
		} catch (DBException e) {
			e.printStackTrace();
		}
		return null;
	};

	@Override
	protected void initView() {
		context = getApplicationContext();
	    gallery = (CustomGallery) findViewById(R.id.gallery);
	    backButton = (ImageView) findViewById(R.id.button_back);
	    titleView = (TextView) findViewById(R.id.text_title);
	    backButton.setOnClickListener(this);
	    gallery.setOnItemClickListener(new StepViewItemClickListener(this));
	    // initView must run before initData, because initData calls setCurrentType on this
	    // adapter.
	    stepAdapter = new StepListAdapter(this, items, handler);
	    gallery.setAdapter(stepAdapter);
	    gallery.setOnItemSelectedListener(new StepViewItemSelectedListener(this));
	}

	@Override
	protected void initData() {
		launchIntent = getIntent();
		guideId = launchIntent.getLongExtra("guideId", 0l);
		position = launchIntent.getIntExtra("position", -1);
		isOnLine = launchIntent.getIntExtra("isOnLine", 0);
		stepAdapter.setCurrentType(isOnLine);
		 
		new Thread(new StepViewLoadTask(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_back:
				finish();
				break;
		}
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stepgallery);
		// app is read by loadSteps and fetchLike, so it is assigned before the load task starts.
		app = (CoreApplication) getApplication();
		initView();
		initData();
	}
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

    /**
     * The back key is consumed and only finishes the activity; nothing is saved on this screen.
     */
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  			
        if ( (keyCode == KeyEvent.KEYCODE_BACK)) {  
        	finish();
            return true;  
        }  
        else {  
            return super.onKeyDown(keyCode, event);  
        }  
    }  
    
	@Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
