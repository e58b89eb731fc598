/*
 * Main-thread handler for GuideAddAct that acts on the outcome GuideCreateRunnable posts from its
 * background thread: 0 after an exception, 1 after the guide was saved.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.youjihua.R;

class GuideAddHandler extends Handler {

    final GuideAddAct activity;

    GuideAddHandler(GuideAddAct activity){
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent = null;
        // Message 0 reports a database error and lets the user try again. Message 1 opens the
        // guide's grid and closes this screen.
        switch (msg.what) {
            case 0:
                AppUtil.showShortToast(activity.getApplicationContext(), activity.getResources().getString(R.string.str_databases_error));
                activity.createButton.setEnabled(true);
                break;
            case 1:
                intent = new Intent(activity.getApplicationContext(), GuideGridAct.class);
                // The grid screen receives the activity's current guideId under the extra key
                // guideId.
                intent.putExtra("guideId", activity.guideId);

                activity.startActivity(intent);
                // Finishing right after startActivity takes this screen off the back stack, so
                // Back from the grid does not return to the add form.
                activity.finish();
                break;
        }
    }
}
