/*
 * Binds a list of Guide objects to fixed-size gallery cells, each showing a poster, a title and a
 * state icon. setMode switches between show mode and delete mode, and in delete mode each cell's
 * delete cover gets a DeleteGuideClickListener. That chain reads activity, tag and handler from
 * this adapter, which is why they are package-private, and ends by sending message 4 to the
 * handler after the database deletes.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evsarex.app.CoreApplication;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Guide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Guide列表适配器
 * 
 */

public class GuideGalleryAdapter extends BaseAdapter {
	Handler handler;
	String tag = "GalleryImageAdapter";
	Activity activity;
	private List guides;
	/**
	 * Shared by all instances and rebound on every getView call, either to a new holder or to the
	 * one stored in the cell's tag.
	 */
	private static GuideViewHolder holder;
	private final int gridColumns = 4;
	private CoreApplication app;
	private ImageLoader imageLoader;
	private Bitmap placeholderBitmap;
	private Integer mode = 0; //0为show mode；1为delete mode
	private DisplayImageOptions imageOptions;

	public GuideGalleryAdapter(Activity activity, List guides, Handler handler) {
		this.activity = activity;
		this.guides = guides;
		this.handler = handler;
		imageLoader = ImageLoader.getInstance();
		app = (CoreApplication) activity.getApplicationContext();
		// Loading, empty-URI and failed loads all show the same loading image; results are cached
		// in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_image).showImageForEmptyUri(R.drawable.loading_image).showImageOnFail(R.drawable.loading_image).cacheInMemory(true).cacheOnDisk(true).build();
	}

	public void setMode(Integer mode) {
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return guides.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View guideCell, ViewGroup parent) {

		Guide currentGuide = (Guide) guides.get(position);
		// A new cell is inflated, sized from the application's small width and height, and tagged
		// with its holder; a recycled cell reuses the holder from its tag.
		if (guideCell == null) {
			holder = new GuideViewHolder();
			guideCell = View.inflate(activity, R.layout.guide_list_cell, null);
			guideCell.setLayoutParams(new Gallery.LayoutParams(app.getSmallWidth(), app.getSmallHeight()));
            			
			holder.posterImage = (RoundedImageView)guideCell.findViewById(R.id.guideImage);
			holder.titleText = (TextView)guideCell.findViewById(R.id.guideTitle);
			holder.deleteCover = (ImageView)guideCell.findViewById(R.id.deleteGuideCover);
			holder.statusIcon = (ImageView)guideCell.findViewById(R.id.statusIcon);
			holder.checkIcon = (ImageView)guideCell.findViewById(R.id.guide_check_icon);

			guideCell.setTag(holder);
		} else {
			holder = (GuideViewHolder) guideCell.getTag();
		}

		 // Poster values: the literal default marker shows the no-photo icon while
		 // placeholderBitmap is null, a real path is loaded from local storage, and anything else
		 // falls to the placeholder branch.
		 if ("默认".equals(currentGuide.getPoster())) {

		 if (placeholderBitmap == null) {
		 holder.posterImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.no_photo_icon));
		 }

		 } else if(currentGuide.getPoster() != null &&
		 !currentGuide.getPoster().equals("") && !currentGuide.getPoster().equals("null")) {
		 imageLoader.displayImage("file:///" + currentGuide.getPoster(), holder.posterImage, imageOptions);
		 } else {
		 // No poster (empty or the text "null"): the cell's own placeholder, not a recycled cell's picture.
		 imageLoader.cancelDisplayTask(holder.posterImage);
		 holder.posterImage.setImageResource(R.drawable.loading_image);
		 }
		holder.posterImage.setScaleType(ImageView.ScaleType.FIT_XY);

		holder.titleText.setText(currentGuide.getName());

		// Delete mode attaches a fresh listener bound to this cell's guide on each bind, since a
		// recycled cell may now show a different guide.
		if (this.mode == 1) {
			holder.deleteCover.setVisibility(View.VISIBLE);
			holder.deleteCover.setOnClickListener(new DeleteGuideClickListener(this, currentGuide));
		} else {
			holder.deleteCover.setVisibility(View.INVISIBLE);
		}
		// A state equal to Integer 1 shows the status icon; any other state shows the check icon
		// instead.
		if(currentGuide.getState().equals(1)) {
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.checkIcon.setVisibility(View.INVISIBLE);
		} else {
			holder.statusIcon.setVisibility(View.INVISIBLE);
			holder.checkIcon.setVisibility(View.VISIBLE);
			
		}
		return guideCell;

	}

}
