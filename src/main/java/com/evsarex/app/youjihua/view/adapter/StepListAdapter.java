/*
 * Gallery adapter for viewing a guide. Position 0 shows a cover page with the owner's name and
 * avatar and three tappable views. Later positions show an article page for attr 0 or a share page
 * for attr 1 or 2. The holder and currentStep fields are shared rather than kept per view, and
 * each getView call overwrites them, so they describe the page bound last. likeGuideAndNotify
 * syncs a like and reports to the caller's handler.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarex.app.CoreApplication;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.core.dao.LikeDaoImpl;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.model.json.Guide;
import com.evsarex.app.youjihua.model.json.Step;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StepListAdapter extends BaseAdapter {

	private ImageLoader imageLoader;
	private ImageLoader thumbLoader;
	private List steps;
	private Handler handler;
	private GuidePageViewHolder holder;
	Activity activity;
	CoreApplication app;
	private Integer currentType;
	/**
	 * Set through setGuide and may be null; the cover then leaves the avatar and name views as
	 * they were.
	 */
	Guide guide;
	Step currentStep;

	public StepListAdapter(Activity activity, List steps, Handler handler) {
		this.activity = activity;
		this.steps = steps;
		this.handler = handler;

		imageLoader = ImageLoader.getInstance();
		thumbLoader = ImageLoader.getInstance();

		app = (CoreApplication) activity.getApplicationContext();
	}

	void likeGuideAndNotify(Long id) {
		// The DAO call runs on the calling thread; its boolean result is sent as obj with what
		// 276, and a DBException is printed and becomes an empty message with what 277. Other
		// exceptions propagate to the caller.
		try {
			boolean res = LikeDaoImpl.getInstance().syncLike(handler, id, app.token);
			Message msgObj = new Message();
			msgObj.what = 276;
			msgObj.obj = res;
			handler.sendMessage(msgObj);
		} catch (DBException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(277);
			return;
		}

	}

	public void setGuide(Guide g) {
		this.guide = g;
	}
	
	public void setCurrentType(Integer currentType) {
		this.currentType = currentType;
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
		Long stepId = ((Step) steps.get(position)).getId();
		// A null step id maps to item id 0.
		return stepId != null ? stepId.longValue() : 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		currentStep = (Step) steps.get(position);

		if (convertView != null) {
			holder = (GuidePageViewHolder) convertView.getTag();
		} else {
			holder = new GuidePageViewHolder();
		}

		// 游记所属用户信息
		if (position == 0) {
			// The layout kind is read from which holder field is set: posterImage for the cover,
			// articleText for an article, shareIcon for media. A new layout gets a holder of its own.
			if (convertView == null || holder.posterImage == null) {
				convertView = View.inflate(this.activity,
						R.layout.guide_item_cover_picture, null);
				holder = new GuidePageViewHolder();
				holder.posterImage = (ImageView) convertView
						.findViewById(R.id.guide_delete_layout);
				holder.coverText = (TextView) convertView
						.findViewById(R.id.guide_editable_location);
				holder.avatarImage = (ImageView) convertView
						.findViewById(R.id.icon_user_head);
				holder.userNameText = (TextView) convertView
						.findViewById(R.id.user_name_label);
				holder.actionButton = (Button) convertView
						.findViewById(R.id.like_this_plan);
				holder.coverImage = (ImageView) convertView
						.findViewById(R.id.guide_cover_photo);
				holder.mapIcon = (ImageView) convertView
						.findViewById(R.id.map_button);
			}

			// The cover text and poster come from the step at position 0 itself.
			this.imageLoader.displayImage(
					"http://travel.example" + currentStep.getPoster(), holder.posterImage);
			holder.coverText.setText(currentStep.getDescription());

			// The owner's avatar and name come from the guide, not the step; with no guide or
			// empty values, the views keep what the inflated or recycled layout showed.
			if (guide != null && guide.getUserHeadPic() != null && guide.getUserHeadPic().length() > 0) {
				try {
					String url = "http://travel.example" + guide.getUserHeadPic();
					this.imageLoader.displayImage(url, holder.avatarImage);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (guide != null && guide.getUserName() != null && guide.getUserName().length() > 0) {
				try {
					holder.userNameText.setText(guide.getUserName());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 点击按钮
			holder.actionButton.setOnClickListener(new GuideCoverActionListener(this, R.id.like_this_plan));
			holder.mapIcon.setOnClickListener(new GuideCoverActionListener(this, R.id.map_button));
			holder.coverImage.setOnClickListener(new GuideCoverActionListener(this, R.id.guide_cover_photo));
		} else {
			// guide_item_article
			if (currentStep.getAttr().equals(0)) {
				if (convertView == null || holder.articleText == null) {
					convertView = View.inflate(this.activity,
							R.layout.guide_item_article, null);
					holder = new GuidePageViewHolder();
					holder.articleText = (TextView) convertView
							.findViewById(R.id.guide_article_description);
					holder.indexText = (TextView) convertView
							.findViewById(R.id.view_count);
				}

				// The literal string "null" counts as absent, and clears the text view.
				if (currentStep.getDescription() != null
						&& !currentStep.getDescription().equals("null")) {
					holder.articleText.setText(currentStep.getDescription());
				} else {
					holder.articleText.setText("");
				}
			} else if (currentStep.getAttr().equals(2)
					|| currentStep.getAttr().equals(1)) {
				if (convertView == null || holder.shareIcon == null) {
					convertView = View.inflate(this.activity,
							R.layout.guide_item_share, null);
					holder = new GuidePageViewHolder();
					holder.shareIcon = (ImageView) convertView
							.findViewById(R.id.share_icon);
					holder.titleText = (TextView) convertView
							.findViewById(R.id.article_source);
					holder.indexText = (TextView) convertView
							.findViewById(R.id.comment_count);
				}

				// Poster first, then thumbnail, else the default cover image; remote paths use the
				// same server prefix as the cover.
				if (currentStep.getPoster() != null
						&& !currentStep.getPoster().equals("")) {
					this.imageLoader.displayImage("http://travel.example"
							+ currentStep.getPoster(), holder.shareIcon);
				} else {
					if (currentStep.getThumbnail() != null
							&& !currentStep.getThumbnail().equals("")) {
						this.imageLoader.displayImage("http://travel.example"
								+ currentStep.getThumbnail(), holder.shareIcon);
					} else {
						holder.shareIcon
								.setImageResource(R.drawable.image_cover_default);
					}
				}

				if (currentStep.getDescription() != null
						&& !currentStep.getDescription().equals("null")) {
					holder.titleText.setVisibility(View.VISIBLE);
					holder.titleText.setText(currentStep.getDescription());
				} else {
					holder.titleText.setVisibility(View.GONE);
				}
				
				// Only attr 1 touches the badge, hiding it; for attr 2 its visibility is left as
				// the view had it.
				if (currentStep.getAttr().equals(1)) {
					holder.badgeIcon = (ImageView) convertView.findViewById(R.id.badge_icon);
					holder.badgeIcon.setVisibility(View.GONE);
				}
			}

			// For example, with 6 steps position 3 shows 3/5.
			final String indexLabel = position + "/" + (steps.size() - 1);
			holder.indexText.setText(indexLabel);
		}

		// Same sizing as the edit gallery: the application's dialog width and height.
		convertView.setLayoutParams(new Gallery.LayoutParams(app
				.getDialogWidth(), app.getDialogHeight()));
		convertView.setTag(holder);
		return convertView;
	}

}
