package com.evsarex.app.youjihua.view.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a guide page's child views so each is looked up once per inflated view.
 */
class GuidePageViewHolder {
	ImageView mapIcon;
	TextView cityText;
	TextView dateText;
	TextView daysText;
	Button actionButton;
	TextView statusText;
    ImageView coverImage;
    ImageView badgeIcon;
    ImageView editIcon;
    ImageView deleteIcon;
    ImageView shareIcon;
    TextView titleText;
}
