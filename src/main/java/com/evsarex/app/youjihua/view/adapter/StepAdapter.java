/*
 * Binds a list of Step objects to grid cells sized so that three rows fill the screen height. Text
 * steps (type 0) show the description with the app's user name and avatar. Photo steps (type 2)
 * show a title and, unless attr is 0, a local picture, with an edit icon when attr is 2. Cells of
 * any other type are returned as inflated or recycled, without being rebound.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsarex.android.common.util.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evsarex.app.CoreApplication;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Step;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Step列表适配器
 * 
 */
public class StepAdapter extends BaseAdapter {
	private List steps;
	private int rowsPerScreen;
	/**
	 * Shared by all instances and rebound on each getView call, either from a new holder or from
	 * the cell's tag.
	 */
	private static StepViewHolder holder;
	private Context context;
	private CoreApplication app;
	private ImageLoader imageLoader;
	private boolean hideSelected;
	/**
	 * When hideSelected is true, the photo cell at this position is drawn invisible.
	 */
	public int hiddenPosition;
	private Integer editable;
	private String guideId;
	/**
	 * Holds the step of the most recent getView call.
	 */
	private Step currentStep;
	private DisplayImageOptions imageOptions;

	public StepAdapter(Context context, List steps, Integer editable, String guideId) {
		this.context = context;
		this.steps = steps;
		this.rowsPerScreen = 3;
		imageLoader = ImageLoader.getInstance();
		app = (CoreApplication) context.getApplicationContext();
		this.editable = editable;
		this.guideId = guideId;
		// Loading, empty-URI and failed loads all show the loading image; results are cached in
		// memory and on disk.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_image)
				  .showImageForEmptyUri(R.drawable.loading_image)
				  .showImageOnFail(R.drawable.loading_image)
				  .cacheInMemory(true)
				  .cacheOnDisk(true)
				  .build();
	}

	@Override
	public int getCount() {
		return steps.size();
	}

	@Override
	public Object getItem(int position) {
		return steps.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View stepCell, ViewGroup parent) {
		currentStep = (Step) steps.get(position);
		if (stepCell == null) {
			holder = new StepViewHolder();
			stepCell = LayoutInflater.from(context).inflate(
					R.layout.step_list_cell, null);
			
			holder.titleText = (TextView) stepCell.findViewById(R.id.stepTitle);
			holder.attrText = (TextView) stepCell.findViewById(R.id.stepAttr);
			holder.photoImage = (ImageView) stepCell.findViewById(R.id.stepCell);
			holder.userNameText = (TextView) stepCell.findViewById(R.id.stepLocName);
			holder.avatarImage = (RoundedImageView) stepCell.findViewById(R.id.stepImage);
			holder.descText = (TextView) stepCell.findViewById(R.id.stepDesc);
			holder.photoLayout = (RelativeLayout) stepCell.findViewById(R.id.photoStepLayout);
			holder.textLayout = (LinearLayout) stepCell.findViewById(R.id.infoLayout);
			holder.editIcon = (ImageView) stepCell.findViewById(R.id.stepEdit);
			

			// Width is a third of the screen, and height is a third of the screen minus 40 dp; for
			// example, 1080 by 1920 at density 3 gives 360 by 640 minus 120, that is 520.
			stepCell.setLayoutParams(new AbsListView.LayoutParams(ScreenUtil.screenWidth / 3, (int)(ScreenUtil.screenHeight / rowsPerScreen - 40.0F * ScreenUtil.density)));
			stepCell.setTag(holder);
		} else {
			holder = (StepViewHolder) stepCell.getTag();
		}

		if (currentStep.getType() == 0) {// Text Step
			holder.textLayout.setVisibility(View.VISIBLE);
			holder.descText.setText(currentStep.getDescription());
			holder.photoLayout.setVisibility(View.GONE);
			// User name and avatar are written only when non-empty; otherwise a recycled cell keeps its
			// old values.
			if (app.userName != null && app.userName.length() > 0)
				holder.userNameText.setText(app.userName);
			// user Avatar
			if (app.avatarUrl != null && app.avatarUrl.length() > 0)
				imageLoader.displayImage("http://app.example" + app.avatarUrl, holder.avatarImage, imageOptions);

		}
		else if (currentStep.getType() == 2) {
			holder.textLayout.setVisibility(View.GONE);
			holder.photoLayout.setVisibility(View.VISIBLE);
			holder.editIcon.setVisibility(View.INVISIBLE);

			// Attr 0 hides both the picture and the title and shows the description in attrText
			// instead.
			if (currentStep.getAttr() == 0) {// zero mode, 隐藏title
				holder.photoImage.setVisibility(View.GONE);
				holder.titleText.setVisibility(View.GONE);
				holder.attrText.setVisibility(View.VISIBLE);
			} else {

				holder.titleText.setVisibility(View.VISIBLE);
				holder.attrText.setVisibility(View.GONE);
				holder.photoImage.setVisibility(View.VISIBLE);

				// Replaceable pictures show the full poster plus the edit icon; other attrs show
				// the thumbnail.
				if (currentStep.getAttr() == 2) {// 可更换
					holder.editIcon.setVisibility(View.VISIBLE);
					imageLoader.displayImage("file:///" + currentStep.getPoster(), holder.photoImage, imageOptions);
				} else {
					imageLoader.displayImage("file:///" + currentStep.getThumbnail(), holder.photoImage, imageOptions);
				}
			}

			String stepTitle = "";
			// A missing description, including the text "null", becomes a tap-to-edit prompt when
			// editable is 1 and an empty title otherwise.
			if (currentStep.getDescription() == null || currentStep.getDescription().equals("null") || currentStep.getDescription().equals("")) {
				if (this.editable == 1)
					stepTitle = "点击修改描述";
			} else {
				stepTitle = currentStep.getDescription();
			}
			holder.titleText.setText(stepTitle);
			// Both text views get the title, so whichever attr mode is visible shows it.
			holder.attrText.setText(stepTitle);

			if (hideSelected && position == hiddenPosition) {
				stepCell.setVisibility(View.INVISIBLE);
			}

		}

		return stepCell;
	}

}
