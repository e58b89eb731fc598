package com.evsarex.app.youjihua.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ae;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages are prebuilt views. plans runs parallel to views, so index i of each must refer to the
 * same plan.
 */
public class PlanPagerAdapter extends ae {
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
	public int a() {
		// A null view list counts as zero pages.
		return this.views == null ? 0 : this.views.size();
	}
	
	/**
	 * Detaching and reattaching the adapter rebuilds every page. position is returned unchanged
	 * for the caller to restore.
	 */
	public int refresh(ViewPager pagerView, int position) {
		pagerView.setAdapter(null);
		pagerView.setAdapter(this);
		return position;
	}

	@Override
	public int a(Object object) {
		int index = views.indexOf(object);
		if (index == -1)
			// the page is no longer in the list
			return -2;
		else
			return index;
	}

	@Override
	public void a(View container) {

	}

	/**
	 * Listeners are attached anew each time a page is added, capturing its position.
	 */
	@Override
	public Object a(ViewGroup view, int position) {
		((ViewPager) view).addView((View) views.get(position));

		((View) views.get(position)).setOnLongClickListener(new PlanLongClickListener(this, position));
		((View) views.get(position)).setOnClickListener(new PlanDetailClickListener(this, position));

		return views.get(position);
	}

	@Override
	public void a(ViewGroup view, int position, Object object) {
		((ViewPager) view).removeView((View) object);
	}

	@Override
	public void b(View container) {

	}

	@Override
	public boolean a(View view, Object object) {

		return view == object;
	}

	@Override
	public Parcelable b() {
		return null;
	}

	@Override
	public void a(Parcelable state, ClassLoader loader) {

	}
	


    /**
     * Both lists are replaced together before c() is called, keeping them aligned.
     */
    public void setData(ArrayList views, ArrayList plans) {
        this.views = views;
        this.plans = plans;
        c();
    }
}
