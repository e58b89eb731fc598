/*
 * Pages a list of drawable resource ids into a ViewPager, inflating one banner cell per page with
 * its image and a jump button whose clicks go to a JumpButtonListener built with the activity.
 * instantiateItem returns the page view itself as the key object, which is why isViewFromObject
 * compares by identity.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarex.app.youjihua.R;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
	private List items;
	private Context context = null;
	private LayoutInflater inflater = null;
	private Activity activity;

	public BannerPagerAdapter(Context context, Activity activity, List items) {
		this.context = context;
		this.activity = activity;
		inflater = LayoutInflater.from(this.context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.banner_cell, null);
		TextView jumpButton = (TextView) view.findViewById(R.id.jumpButton);
		ImageView imageView = (ImageView) view.findViewById(R.id.banner_image);
		jumpButton.setOnClickListener(new JumpButtonListener(activity));
		// Only the fourth page (index 3) shows the jump button; with a list of four banners, that
		// is the last page.
		if (position == 3)
			jumpButton.setVisibility(View.VISIBLE);
		else
			jumpButton.setVisibility(View.GONE);
		try {
			// Items must be Integer resource ids; if decoding runs out of memory, the page is
			// still added, just without its image.
			imageView.setImageDrawable(context.getResources().getDrawable((Integer)items.get(position)));
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
			
		((ViewPager) container).addView(view, 0);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
