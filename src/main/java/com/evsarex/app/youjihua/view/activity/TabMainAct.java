/*
 * Hosts the main screen: a slide menu plus a container that shows one embedded activity at a time,
 * MainActivity or MainFrameAct, run through a LocalActivityManager. Menu taps swap the embedded
 * activity, or open web pages through loginWebAct and AppUtil.openLoginWeb, and every click is
 * refused while the network is unavailable. A broadcast receiver registered in onCreate and
 * unregistered in onDestroy refreshes the avatar and user name when the login state changes. Back
 * is intercepted so that the app exits only on a second press within 2.5 seconds, and onResume and
 * onPause bracket page-time tracking for analytics.
 */
package com.evsarex.app.youjihua.view.activity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarex.android.common.slidemenu.SlideMenu;
import com.evsarex.app.CoreApplication;
import com.evsarex.app.core.ActivityManager;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.update.UpdateChecker;
import com.evsarex.app.youjihua.view.activity.guideview.MainFrameAct;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

public class TabMainAct extends Activity implements View.OnClickListener {
	// *****************下面为用户信息相关字段********************************************//

	CoreApplication app;
	/**
	 * 在TabMainAct中头像控件
	 */
	private ImageView headerImage;
	/**
	 * TabMainAct页面左侧userName
	 */
	TextView userNameText;
	/**
	 * 用户信息的SharedPreferences
	 */
	SharedPreferences prefs;
	/** userChangeBroadcast的实例 */
	private userChangeBroadcast userChangeReceiver;
	private SlideMenu slideMenu;
	private ImageLoader imageLoader;
	// *****************下面为多个activity切换和运行相关字段********************************************//

	private final String TAG = "TabMainAct";
	private LinearLayout tabContainer;
	private LocalActivityManager activityManager = null;
	/**
	 * The first back press is kept until a second one either exits the app or arrives too late and
	 * clears both.
	 */
	KeyEvent firstBackKey = null;
	KeyEvent secondBackKey = null;
	private final int exitIntervalMs = 2500; // 两次退出应用的时间间隔

	private Context appContext;

	/**
	 * Destroys the embedded activity with this tag and returns its decor view, so the caller can
	 * take it out of tabContainer.
	 */
	private View destroyTabView(String tabTag) {
		return activityManager.destroyActivity(tabTag, true).getDecorView();
	}

	/**
	 * The decor view is tagged with the same id, which lets onClick tell which embedded activity
	 * is showing.
	 */
	private View startTabView(String tabTag, Intent intent) {
		View view = activityManager.startActivity(tabTag, intent).getDecorView();
		view.setTag(tabTag);
		return view;
	}

	/**
	 * 用来注册(create)和反注册(destroy)UserChangeBC,并维护其实例
	 */
	private void registerUserReceiver() {
		// The action string must match the broadcast sent on login changes; the receiver is kept
		// in a field so onDestroy can unregister it.
		userChangeReceiver = new userChangeBroadcast(this);
		IntentFilter userChangeIntentFilter = new IntentFilter("com.evsarex.app.youjihua.UserLogin");
		registerReceiver(userChangeReceiver, userChangeIntentFilter);
	};

	/**
	 * 初始化控件
	 */
	protected void initViews() {
		slideMenu = (SlideMenu) findViewById(R.id.id_menu);

		ImageView menuButton = (ImageView) findViewById(R.id.mainmenu);
		headerImage = (ImageView) findViewById(R.id.header_image);
		TextView plan = (TextView) findViewById(R.id.menu_tab1);
		TextView file = (TextView) findViewById(R.id.menu_tab2);
		TextView setting = (TextView) findViewById(R.id.menu_tab3);
		TextView share = (TextView) findViewById(R.id.menu_tab4);

		userNameText = (TextView) findViewById(R.id.username);

		// loadHeaderImage uses imageLoader, so onCreate must set imageLoader before calling this
		// method.
		if (app.loggedIn) {
			loadHeaderImage();
			userNameText.setText(this.app.phone);
		}

		plan.setOnClickListener(this);
		file.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		setting.setOnClickListener(this);
		share.setOnClickListener(this);

		headerImage.setOnClickListener(this);
	}

	protected void checkForUpdate() {
		UpdateChecker.getInstance().checkUpdate(this, false);
	}

	public void toggleMenu() {
		if (slideMenu.isOpen()) {
			slideMenu.close(true);
		} else {
			slideMenu.open(false, true);
		}
	}

	/**
	 * 设置用户头像
	 */
	public void loadHeaderImage() {
		// avatarUrl is a path appended to the site base; an empty value falls back to the bundled
		// default header drawable.
		if (this.app.avatarUrl != "" && this.app.avatarUrl.length() > 0) {
			imageLoader.displayImage("http://travelplan.example" + this.app.avatarUrl, headerImage,
					new DisplayImageOptions.Builder().displayer(new CircleBitmapDisplayer()).build());
		} else {
			headerImage.setImageResource(R.drawable.header);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// 0x12 is the request code used when the header is tapped while logged in; the avatar is
		// reloaded only if the result sets "header_change".
		case 0x12:
			if (data != null) {
				Boolean changeHeader = data.getBooleanExtra("header_change", false);
				if (changeHeader) {
					loadHeaderImage();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The check runs before the switch, so even opening the menu does nothing while offline.
		if (!AppUtil.isNetworkAvailable(appContext)) {
			AppUtil.showShortToast(appContext, "当前没有网络!");
			return;
		}
		Intent mainIntent;
		View newView;
		switch (v.getId()) {
		case R.id.mainmenu:
			toggleMenu();
			break;
		case R.id.menu_tab1:
			// A swap happens only when the other activity is showing; tapping the current tab just
			// closes the menu. The old view is removed before the new one is added, so
			// tabContainer keeps a single child and getChildAt(0) stays valid.
			if (tabContainer.getChildAt(0).getTag().equals("MainFrameAct")) {
				tabContainer.removeView(destroyTabView("MainFrameAct"));
				mainIntent = new Intent(TabMainAct.this, MainActivity.class);
				newView = startTabView("MainActivity", mainIntent);
				tabContainer.addView(newView);
			}
			toggleMenu();
			break;
		case R.id.menu_tab2:
			if (tabContainer.getChildAt(0).getTag().equals("MainActivity")) {
				tabContainer.removeView(destroyTabView("MainActivity"));
				mainIntent = new Intent(TabMainAct.this, MainFrameAct.class);
				newView = startTabView("MainFrameAct", mainIntent);
				tabContainer.addView(newView);
			}
			toggleMenu();
			break;
		case R.id.menu_tab3:
			AppUtil.openLoginWeb(this, "http://travelplan.example/front/setting/");
			break;
		case R.id.menu_tab4:
			// With a non-empty token the travel-notes page opens; without one, the login page
			// opens instead.
			if (!this.app.token.isEmpty()) {
				AppUtil.openLoginWeb(this, "http://travelplan.example/travel_notes/show_travel_notes/");
			} else {
				AppUtil.openLoginWeb(this, "https://travelplan.example/front/login/");
			}
			break;
		case R.id.header_image:
			// A logged-in user opens the profile page for a result, so onActivityResult can
			// refresh the avatar; a logged-out user gets the login page.
			if (this.app.loggedIn) {
				final Intent i = new Intent(this, loginWebAct.class);
				i.putExtra("url", "http://travelplan.example/user/detail/");
				startActivityForResult(i, 0x12);
			} else if (!this.app.loggedIn) {
				final Intent i = new Intent(this, loginWebAct.class);
				i.putExtra("url", "https://travelplan.example/front/login/");
				startActivity(i);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加入通用appStack
		ActivityManager.getInstance().addActivity(this);
		this.app = (CoreApplication) getApplication();
		this.appContext = getApplicationContext();
		setContentView(R.layout.main2);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		tabContainer = (LinearLayout) this.findViewById(R.id.tab_container);
		activityManager = new LocalActivityManager(this, true);
		// dispatchCreate must run before startTabView, because the local manager can start
		// embedded activities only after it has been created.
		activityManager.dispatchCreate(savedInstanceState);
		this.prefs = ConfigStore.getPreferences(appContext);
		imageLoader = ImageLoader.getInstance();
		// initViews needs app and imageLoader already set, and the menu is ready before the first
		// embedded activity is added.
		this.initViews();
		this.checkForUpdate();
		Intent intent = new Intent(TabMainAct.this, MainActivity.class);
		View view = startTabView("MainActivity", intent);
		tabContainer.addView(view);
		this.registerUserReceiver();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver added in onCreate and drops this activity from the shared
		// activity stack.
		super.onDestroy();
		// 反注册广播接收者
		unregisterReceiver(userChangeReceiver);
		ActivityManager.getInstance().removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 捕捉back按钮事件
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 如果是两次连续按下，就退出应用
			if (firstBackKey == null) {
				firstBackKey = event;
				AppUtil.showShortToast(app, "再次点击退出应用。");
			} else {
				secondBackKey = event;
				// Example: a first press at 1000 ms and a second at 3000 ms differ by 2000, which
				// is within 2500, so the app exits. A second press at 4000 ms differs by 3000, so
				// both presses are cleared silently and two more presses are needed.
				if (secondBackKey.getEventTime() - firstBackKey.getEventTime() > exitIntervalMs) {
					firstBackKey = null;
					secondBackKey = null;
				} else {
					ActivityManager.getInstance().exitApp(app);
				}
			}
			// Back is always consumed here, so it never reaches the default finish behaviour.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name TAG must match the one in onResume so that the analytics timing pairs up.
		MobclickAgent.onPageEnd(TAG); //统计时长
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	/**
	 * 接收用户登录状态变化的广播，并调用loadHeaderImage更新界面显示
	 */
	public static class userChangeBroadcast extends BroadcastReceiver {

		/**
		 * Holds the activity, whose app, prefs and userNameText the receiver reads and updates.
		 */
		final TabMainAct tabMain;

		public userChangeBroadcast(final TabMainAct tabMain) {
			this.tabMain = tabMain;
		}

		/**
		 * 根据用户是否已登录刷新头像和用户名
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			// 更新用户已登陆
			if (tabMain.app.loggedIn) {
				// When logged in, the name comes from the "mobile" preference, falling back to
				// "未知"; this differs from initViews, which reads app.phone.
				tabMain.loadHeaderImage();
				tabMain.userNameText.setText(tabMain.prefs.getString("mobile", "未知"));
			} 
			//更新用户未登录
			else {
				tabMain.loadHeaderImage();
				tabMain.userNameText.setText(R.string.default_username);
			}
		}

	}
}
