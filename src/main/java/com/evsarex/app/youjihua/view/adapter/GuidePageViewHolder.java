package com.evsarex.app.youjihua.view.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a guide page's child views so each is looked up once per inflated view.
 */
class GuidePageViewHolder {
	ImageView mapIcon;
	TextView userNameText;
	TextView coverText;
	TextView articleText;
	Button actionButton;
	TextView indexText;
    ImageView coverImage;
    ImageView badgeIcon;
    ImageView posterImage;
    ImageView avatarImage;
    ImageView shareIcon;
    TextView titleText;
}
