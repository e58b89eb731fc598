package com.evsarex.app.youjihua.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * shareIcon is bound to R.id.stepCell and shows the step's picture; coverImage shows the avatar.
 */
class StepViewHolder {
    ImageView shareIcon;
    ImageView editIcon;
    RoundedImageView coverImage;
    TextView titleText;
    TextView descText;
    TextView stepText;
    TextView attrText;
    RelativeLayout photoLayout;
    LinearLayout textLayout;
}
