/*
 * Shows a full-screen welcome guide of four images in a ViewPager, with a row of dots below it.
 * The selected page's dot is marked by disabling it, and selectDot moves that mark when the page
 * changes, through GuidePageListener. initPager fills guidePages and builds the dots before
 * initAdapter hands the same list to BannerPagerAdapter, so that order must be kept. Back is
 * swallowed, so the guide can't be left with the back key.
 */
package com.evsarex.app.youjihua.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.view.adapter.BannerPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideAct extends Activity {

	private ViewPager pager;
	private BannerPagerAdapter adapter;
	private ImageView[] dots;
	private int currentPage;
	private final String tag = "WelcomeGuideAct";
	List guidePages = new ArrayList();
	int startPage = 0;

	// 设置当前页，如果用户往前面翻的话，前面圆点样式改变，必须修改当前页到新的
	final void selectDot(int position) {
		// Example: with currentPage 0, position 2 disables dot 2, re-enables dot 0 and makes 2
		// current. A position out of range, or equal to the current page, changes nothing.
		if (position >= 0 && (position <= guidePages.size() - 1) && currentPage != position) {
			dots[position].setEnabled(false);
			dots[currentPage].setEnabled(true);
			currentPage = position;
		}
	}

	private void initDots() {
		LinearLayout dotsLayout = (LinearLayout) findViewById(R.id.dots_layout);
		// dots_layout must have at least one child per guide page, since each dot is taken from it
		// by index.
		dots = new ImageView[guidePages.size()];

		// 先将所有圆点设为可用，再把当前页的圆点设为不可用作为选中样式
		for (int i = 0; i < guidePages.size(); i++) {
			dots[i] = (ImageView) dotsLayout.getChildAt(i);
			dots[i].setEnabled(true);
		}

		currentPage = 0;
		dots[currentPage].setEnabled(false);
	}

	/**
	 * 初始化多个导航图片, 每个view作为一个ViewPage
	 */
	private void initGuidePages() {
		// The order added here is the order in which the pages appear.
		guidePages.add(Integer.valueOf(R.drawable.welcome_guide_1));
		guidePages.add(Integer.valueOf(R.drawable.welcome_guide_2));
		guidePages.add(Integer.valueOf(R.drawable.welcome_guide_3));
		guidePages.add(Integer.valueOf(R.drawable.welcome_guide_4));
	}

	protected void initPager() {
		pager = (ViewPager) findViewById(R.id.guide_viewpage);
		initGuidePages();
		initDots();
	}

	/**
	 * 初始化了pager的adapter
	 */
	protected void initAdapter() {
		adapter = new BannerPagerAdapter(getApplicationContext(), this, guidePages);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new GuidePageListener(this));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Both the down and up events of the back key are consumed; every other key passes through
		// as usual.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the platform rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.guide_page);
		this.initPager();
		this.initAdapter();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name tag must match the one passed in onResume so that the analytics timing
		// pairs up.
		MobclickAgent.onPageEnd(tag);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(tag);
		MobclickAgent.onResume(this);
	}
}
