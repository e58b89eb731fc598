/*
 * Gallery adapter for editing a guide. Each Step in a raw list gets one of three pages: type 0
 * gets the cover page, and type 2 gets the text page for attr 0 or the media page for attr 1 or 2.
 * getView attaches listeners that record the focused step and editor in this adapter, which
 * callers read through the getters. The same listeners save edits or delete steps on background
 * threads; deletions report back through the uiHandler passed in.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evsarex.app.CoreApplication;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Step;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StepGalleryAdapter extends BaseAdapter {
	/**
	 * Log tag shared by the listeners and runnables in this package.
	 */
	String TAG = "StepGalleryEditAdapter";

	/**
	 * The attr value that selects the text layout in getView.
	 */
	private final int attrNone = 0;
	private final int attrMedia = 4;
	private final int attrLimit = 21;
	private DisplayImageOptions displayOptions;

	private ImageLoader imageLoader;
	private ImageLoader thumbLoader;
	/**
	 * Raw list; each element is cast to Step when it is read.
	 */
	private List steps;

	Activity activity;

	// 当前焦点所在的文本区域
	Long currentStepId;
	/**
	 * Set by both focus listeners when an editor gains focus and not cleared when it loses focus,
	 * so it holds the editor focused most recently.
	 */
	EditText focusedEditText;
	private CoreApplication app;

	/**
	 * Supplied by the caller; DeleteStepRunnable posts what 4 with the removed step on success, or
	 * an empty what 0 on an exception.
	 */
	Handler uiHandler;

	public StepGalleryAdapter(Activity activity, List steps,
			Handler uiHandler) {
		this.activity = activity;
		this.steps = steps;

		imageLoader = ImageLoader.getInstance();
		thumbLoader = ImageLoader.getInstance();
		this.uiHandler = uiHandler;

		// Cast assumes the application context is a CoreApplication; it supplies login state and
		// the page size applied at the end of getView.
		this.app = (CoreApplication) activity.getApplicationContext();
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(
				R.drawable.default_user_head).showImageForEmptyUri(
				R.drawable.default_user_head).showImageOnFail(
				R.drawable.default_user_head).cacheInMemory(true).cacheOnDisk(true).build();
	}

	private Handler handler = new StepGalleryHandler(this);

	public Long getCurrentStepId() {
		return currentStepId;
	}

	public EditText getFocusedEditText() {
		return focusedEditText;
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
		return ((Step) steps.get(position)).getId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Step step = (Step) steps.get(position);
		final Long guideId = step.getgId();

		// A recycled view carries its holder as tag; a new holder has a null layoutTag, so the
		// layout checks below inflate.
		StepEditViewHolder holder = null;
		if (convertView != null) {
			holder = (StepEditViewHolder) convertView.getTag();
		} else {
			holder = new StepEditViewHolder();
		}

		if (step.getType() == 0) {
			// Reinflates when there is no view or the recycled one holds another layout; otherwise
			// the cached child views are reused.
			if (convertView == null
					|| !("step_item_edit_guide_cover_page"
							.equals(holder.layoutTag))) {
				convertView = View.inflate(this.activity,
						R.layout.step_item_edit_guide_cover_page, null);
				holder.layoutTag = "step_item_edit_guide_cover_page";
				holder.coverEdit = (EditText) convertView
						.findViewById(R.id.cover_edit);
				holder.coverImage = (RoundedImageView) convertView
						.findViewById(R.id.cover_photo);
				holder.userNameText = (TextView) convertView
						.findViewById(R.id.user_location);
			}

			holder.coverEdit.setText(step.getDescription());

			// The user name and avatar are set only while app.loggedIn is true. Null or empty values
			// leave the views as they are.
			if (app != null && app.loggedIn) {
				if (app.userName != null && app.userName.length() > 0) {
					holder.userNameText.setText(app.userName);
				}
				if (app.avatarUrl != null && app.avatarUrl.length() > 0) {
					// The avatar path is appended to a fixed server prefix; the default head image
					// shows while loading, on failure and for an empty URI.
					imageLoader.displayImage("http://travel.example"
							+ app.avatarUrl, holder.coverImage, displayOptions);
				}
			}

			// A new listener on each bind so it captures this step and its guide id, replacing the
			// one from the previous binding.
			holder.coverEdit.setOnFocusChangeListener(new CoverEditFocusListener(this, step,
					guideId));
		} else if (step.getType() == 2) {
			// Only attr 0 picks the text layout; attr 1 and 2 pick the media layout below.
			if (step.getAttr().equals(attrNone)) {
				// 文本模式
				if (convertView == null
						|| !("step_item_edit_text_step"
								.equals(holder.layoutTag))) {
					convertView = View.inflate(this.activity,
							R.layout.step_item_edit_text_step, null);
					holder.layoutTag = "step_item_edit_text_step";
					holder.deleteButton = (ImageView) convertView
							.findViewById(R.id.step_edit_del_button);
					holder.stepEdit = (EditText) convertView
							.findViewById(R.id.step_edit_text);
					holder.indexText = (TextView) convertView
							.findViewById(R.id.step_edit_index);
					holder.hintView = (TextView) convertView
							.findViewById(R.id.hint_textview);
					holder.locationIcon = (ImageView) convertView
							.findViewById(R.id.icon_location);
					holder.locationText = (TextView) convertView
							.findViewById(R.id.step_edit_locat);
				}
			} else if (step.getAttr().equals(2)
					|| step.getAttr().equals(1)) {
				// 多媒体模式
				if (convertView == null
						|| !("step_item_edit_media_step"
								.equals(holder.layoutTag))) {
					convertView = View.inflate(this.activity,
							R.layout.step_item_edit_media_step, null);
					holder.layoutTag = "step_item_edit_media_step";
					holder.deleteButton = (ImageView) convertView
							.findViewById(R.id.step_edit_del_button);
					holder.stepEdit = (EditText) convertView
							.findViewById(R.id.step_edit_media_text);
					holder.indexText = (TextView) convertView
							.findViewById(R.id.step_edit_media_index);
					holder.posterView = (ImageView) convertView
							.findViewById(R.id.step_edit_media_image);
					holder.playView = (ImageView) convertView
							.findViewById(R.id.step_edit_media_play_button);
					holder.scrollView = (ScrollView) convertView
							.findViewById(R.id.text_scroll);
					holder.hintView = (TextView) convertView
							.findViewById(R.id.hint_textview);
					holder.locationIcon = (ImageView) convertView
							.findViewById(R.id.icon_location);
					holder.locationText = (TextView) convertView
							.findViewById(R.id.step_edit_locat);
				}

				// Poster first, then thumbnail, else the default cover image; local paths are
				// turned into file URIs.
				if (step.getPoster() != null && !step.getPoster().equals("")) {
					imageLoader.displayImage("file:///" + step.getPoster(),
							holder.posterView);
				} else {
					if (step.getThumbnail() != null
							&& !step.getThumbnail().equals("")) {
						imageLoader.displayImage("file:///" + step.getThumbnail(),
								holder.posterView);
					} else {
						holder.posterView
								.setImageResource(R.drawable.image_cover_default);
					}
				}

				// Only attr 1 hides the play button; attr 2 (a video) shows it.
				holder.playView.setVisibility(step.getAttr().equals(1) ? View.GONE : View.VISIBLE);
			}

			final TextView hintView = holder.hintView;
			// One watcher per editor: the one of the step this view showed before goes.
			holder.stepEdit.removeTextChangedListener(holder.descriptionWatcher);
			holder.descriptionWatcher = new DescriptionWatcher(this, hintView);
			holder.stepEdit.addTextChangedListener(holder.descriptionWatcher);

			// The literal string "null" counts as no location: the icon is hidden and the location
			// text is left unchanged.
			if (step.getLocation() != null
					&& !step.getLocation().equals("null")) {
				holder.locationIcon.setVisibility(View.VISIBLE);
				holder.locationText.setText(step.getLocation());
			} else {
				holder.locationIcon.setVisibility(View.GONE);
			}

			if (step.getDescription() != null
					&& !step.getDescription().equals("null")) {
				// Setting the text runs the watcher added just above, so the counter matches the
				// new text; this is why the watcher is swapped first. Newlines become spaces
				// before trimming, e.g. "a\nb \n" shows as "a b".
				holder.stepEdit.setText(step.getDescription().replace('\n', ' ')
						.trim());
			} else {
				holder.stepEdit.setText("");
				hintView.setText(String.format(
						activity.getString(R.string.step_input_hint), 200));
			}

			holder.deleteButton.setOnClickListener(new DeleteStepClickListener(this, step));

			holder.stepEdit.setOnFocusChangeListener(new StepEditFocusListener(this, step));

			// The cover counts as position 0, e.g. with 5 steps the second page shows 1/4.
			final String indexLabel = position + "/" + (steps.size() - 1);
			holder.indexText.setText(indexLabel);
			holder.indexText.requestFocus();
		}

		// Every page is sized to the application's dialog width and height as Gallery layout
		// params.
		convertView.setLayoutParams(new Gallery.LayoutParams(app
				.getDialogWidth(), app.getDialogHeight()));
		// The holder is stored as the tag so the next recycle can read it at the top of getView.
		convertView.setTag(holder);
		return convertView;
	}
}
