/*
 * Per-view cache of the child views a step page uses, stored as the view's tag; layoutTag names
 * the inflated layout, so the adapter can tell whether a recycled view fits the step.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

class StepEditViewHolder {
	String layoutTag;
	ImageView deleteButton;
	ImageView locationIcon;
	TextView locationText;
	EditText stepEdit, coverEdit;
	DescriptionWatcher descriptionWatcher;
	TextView indexText;
	ImageView posterView;
	ImageView playView;
	RoundedImageView coverImage;
	TextView userNameText;
	public TextView hintView;
	public ScrollView scrollView;
}
