/*
 * Cell views looked up once and kept in the cell's tag by GuideGalleryAdapter.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

class GuideViewHolder {
    RoundedImageView posterImage;
    TextView titleText;
    ImageView deleteCover;
    ImageView statusIcon;
    ImageView checkIcon;
}
