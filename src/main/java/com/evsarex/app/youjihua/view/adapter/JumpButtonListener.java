package com.evsarex.app.youjihua.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.view.activity.TabMainAct;

/**
 * The last guide page's jump button does what scrolling past that page does: opens the main
 * screen and closes the guide.
 */
class JumpButtonListener implements View.OnClickListener {
    final Activity activity;

    JumpButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, TabMainAct.class));
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
