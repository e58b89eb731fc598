/*
 * Shared base for activities: each instance is registered with ActivityManager while alive and
 * reports pause and resume to StatService. Its content sits below a 50dp view inflated from
 * page_bottom_menu, inside a vertical LinearLayout wrapper. Subclasses must call super.onCreate
 * before either setContentView override, because both use the inflater and rootLayout built there.
 * The shared preferences are kept in a static field reachable from other classes.
 */
package com.evsarex.app.youjihua.view.activity.base;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.evsarex.app.core.ActivityManager;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.youjihua.R;

/**
 * 
 * @描述: 所有Activity的公共类，包括布局替换、管理
 */
public abstract class BaseActivity extends Activity {

	protected LayoutInflater inflater;
	protected Resources resources;
	private LinearLayout rootLayout;
	private View titleView;
	long lastBackTime = 0;
	public static SharedPreferences sharedPrefs;
	public static SharedPreferences getSharedPrefs(){
		return sharedPrefs;
	}
	/**
	 * activity初始化控件
	 */
	protected abstract void initView();

	/**
	 * activity初始化数据
	 */
	protected abstract void initData();

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 布局填充器
		inflater = LayoutInflater.from(this);
		resources = this.getResources();
		// 设置为纵向线性布局
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		// 填充布局
		titleView = inflater.inflate(R.layout.page_bottom_menu, null);
		// Full width, with the height converted from 50dp to pixels, e.g. 100 px at density 2.0.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (50 * resources.getDisplayMetrics().density)); 
		rootLayout.addView(titleView, lp);
		ActivityManager.getInstance().addActivity(this);
		// Reassigned on every onCreate, so the static field holds whatever the latest activity
		// fetched.
		sharedPrefs = ConfigStore.getPreferences(BaseActivity.this);
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.getInstance().removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with rootLayout as parent attaches the page after the menu view.
		inflater.inflate(layoutResID, rootLayout); // 获取主界面layout
		super.setContentView(rootLayout);
	}

	@Override
	public void setContentView(View view) {
		rootLayout.addView(view); // 获取view的layout
		super.setContentView(rootLayout);
	}
}
