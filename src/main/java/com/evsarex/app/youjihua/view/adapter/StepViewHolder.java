package com.evsarex.app.youjihua.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * photoImage is bound to R.id.stepCell and shows the step's picture; avatarImage shows the avatar.
 */
class StepViewHolder {
    ImageView photoImage;
    ImageView editIcon;
    RoundedImageView avatarImage;
    TextView titleText;
    TextView descText;
    TextView userNameText;
    TextView attrText;
    RelativeLayout photoLayout;
    LinearLayout textLayout;
}
