/*
 * Pages prebuilt plan views in a ViewPager, with plans kept in a list parallel to views by index.
 * Each instantiated page gets click and long-click listeners bound to its position. Those
 * listeners read plans at that index and use this adapter's context and handler, so the two lists
 * must stay aligned.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class PlanPagerAdapter extends PagerAdapter {
	private ArrayList views = null;
	ArrayList plans = null;
	Context context = null;
	Handler handler = null;

	public PlanPagerAdapter(Context context, Handler handler, ArrayList views, ArrayList plans) {
		super();
		this.context = context;
		this.handler = handler;
		this.views = views;
		this.plans = plans;
	}

	@Override
	public int getCount() {
		// A null views list counts as zero pages.
		return this.views == null ? 0 : this.views.size();
	}
	
	/**
	 * Detaching and reattaching the adapter makes the pager rebuild every page; the position is
	 * returned unchanged for the caller to restore.
	 */
	public int refresh(ViewPager pagerView, int position) {
		pagerView.setAdapter(null);
		pagerView.setAdapter(this);
		return position;
	}

	@Override
	public int getItemPosition(Object object) {
		// Pages still in views report their new index and removed ones report POSITION_NONE, so
		// notifyDataSetChanged after setData moves or drops them.
		int index = views.indexOf(object);
		if (index == -1)
			// the page is no longer in the list
			return POSITION_NONE;
		else
			return index;
	}

	@Override
	public void startUpdate(View container) {

	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		((ViewPager) view).addView((View) views.get(position));

		((View) views.get(position)).setOnLongClickListener(new PlanLongClickListener(this, position));
		((View) views.get(position)).setOnClickListener(new PlanDetailClickListener(this, position));

		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup view, int position, Object object) {
		((ViewPager) view).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, so the pager keeps no adapter state across recreation.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}
	


    /**
     * Both lists are replaced together before notifyDataSetChanged() is called, keeping them aligned.
     */
    public void setData(ArrayList views, ArrayList plans) {
        this.views = views;
        this.plans = plans;
        notifyDataSetChanged();
    }
}
