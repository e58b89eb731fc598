/*
 * Edits the descriptions of a guide's steps in a horizontal gallery. onCreate first runs initView,
 * which builds a StepGalleryAdapter over the steps list with the shared handler. It then runs
 * initData, which reads guideId and position and starts StepEditLoadTask on a new thread;
 * loadSteps fetches the guide's steps through StepManager. Leaving by the back button or back key
 * goes through saveDescription, which writes the focused editor's text into the matching step
 * before finishing. Speech recognition results with request code 34 are appended to one of the
 * three editors.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarex.app.core.dao.GuideDaoImpl;
import com.evsarex.app.core.dao.StepDaoImpl;
import com.evsarex.app.core.guide.StepManager;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Step;
import com.evsarex.app.youjihua.view.activity.base.BaseActivity;
import com.evsarex.app.youjihua.view.adapter.StepGalleryAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StepGalleryEditAct extends BaseActivity implements OnClickListener{
	
	CustomGallery gallery;
	StepGalleryAdapter stepAdapter;
	private Intent launchIntent;
	private Long guideId;
	/**
	 * Set to -1 when the launch intent has no position.
	 */
	Integer position;
	Step step;
	String TAG = "StepGalleryAct";
	List items = new ArrayList();
	List<Step> steps = new ArrayList<Step>();
	private TextView titleView;
	EditText nameEdit, contentEdit, remarkEdit;
	private int selectedIndex = 0;
	private int lastIndex = 0;
	Handler handler = new StepEditHandler(this);
	
	/**
	 * Returns the step list for guideId, or null when the database read fails. guideId is set in
	 * initData, so this must not run before it.
	 */
	final List loadSteps(){
		try {
			return StepManager.getInstance().getStepList(guideId);
		} catch (DBException e) {
			e.printStackTrace();
		}
		return null;
	};
	
	/**
	 * Newlines are flattened to spaces and the text trimmed before saving. With no current step or
	 * no focused editor there is nothing to save and the activity just finishes. Otherwise the
	 * activity finishes even if the id matches no step or the save fails.
	 */
	private void saveDescription(){
        Long stepId = stepAdapter.getCurrentStepId();
        EditText editText = stepAdapter.getFocusedEditText();
        if(stepId == null || editText == null) {
            finish();
            return;
        }
        final String description = editText.getText().toString().replace('\n', ' ').trim();
        
        Log.i(TAG, "lastActiveStepId "+stepId+" : "+description);
        // Ids are compared with equals because both sides are boxed Longs; == would compare
        // references and could miss equal ids outside the small cached range. Only the first
        // matching step is updated.
        for (Iterator iterator = steps.iterator(); iterator.hasNext();) {
			Step step = (Step) iterator.next();
			if(step.getId().equals(stepId)){
				try {
					step.setDescription(description);
					// insertStep writes the whole step object back, so any other field changed on
					// it is stored as well.
					StepDaoImpl.getInstance().insertStep(step);
				} catch (DBException e) {
					e.printStackTrace();
				}
				
				// For a type 0 step the description is also passed to updateName for the guide.
				if(step.getType() == Step.TYPE_GUIDE){
					try {
						GuideDaoImpl.getInstance().updateName(step.getgId(), description);
					} catch (DBException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
        finish();
	}

	/**
	 * Runs before initData in onCreate, so the adapter exists before the load task starts.
	 */
	@Override
	protected void initView() {
	    gallery = (CustomGallery) findViewById(R.id.gallery);
         
        titleView = (TextView) findViewById(R.id.text_title);
        titleView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.titltStepEdit);
		
        ImageView backButton = (ImageView) findViewById(R.id.button_back);
        backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
        // set gallery adapter
        stepAdapter = new StepGalleryAdapter(this, steps, handler);
        gallery.setAdapter(stepAdapter);
         
        // item click listener
        gallery.setOnItemClickListener(new StepEditItemClickListener(this));
         
        gallery.setOnItemSelectedListener(new StepEditItemSelectedListener(this));
	}

	@Override
	protected void initData() {
		 launchIntent = getIntent();
		 guideId = launchIntent.getLongExtra("guideId", 0l);
		 position = launchIntent.getIntExtra("position", -1);
		 // Loading runs off the UI thread, so onCreate returns before any steps are read.
		 new Thread(new StepEditLoadTask(this)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
	        // Only speech recognizer results are handled. Null data or an empty result list is
	        // ignored, and only request code 34 is acted on.
	        if (data != null) {
	        	 ArrayList<String> results = data
	                     .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
	        	 if (results != null && results.size() > 0){
	        		 switch (requestCode) {
	        		 	case 34:
		        		 	String text = results.get(0);        		 	
		        		 	String oldText;
		        		 	// The first candidate goes to the first non-null editor, in the order
		        		 	// content, name, remark. For example, content "Lake " plus "view"
		        		 	// becomes "Lake view" with the cursor at 9, the end.
		        		 	if(contentEdit != null){
		        		 		oldText = contentEdit.getText().toString();
		        		 		contentEdit.setText(oldText + text);
		        		 		contentEdit.setSelection((oldText + text).length());
		        		 	} else if(nameEdit != null){
		        		 		oldText = nameEdit.getText().toString();
		        		 		nameEdit.setText(oldText + text);
		        		 		nameEdit.setSelection((oldText + text).length());
		        		 	} else if(remarkEdit != null) {
		        		 		oldText = remarkEdit.getText().toString();
		        		 		remarkEdit.setText(oldText + text);
		        		 		remarkEdit.setSelection((oldText + text).length());
		        		 	}
		        		 break;
	        		 }
	        	 }
	        }
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.button_back:
				saveDescription();
				break;
		}
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stepgallery);
		initView();
		initData();
	}
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

    /**
     * The back key is consumed here so the description is saved before the activity finishes.
     */
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  			
        if ( (keyCode == KeyEvent.KEYCODE_BACK)) {  
        	saveDescription();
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
}
