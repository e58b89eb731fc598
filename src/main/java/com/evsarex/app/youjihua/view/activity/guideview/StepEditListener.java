/*
 * Index callback for GuideGridAct that opens StepGalleryEditAct for the chosen step. It passes the
 * activity's guideId and the given position as the extras guideId and position.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.Intent;

class StepEditListener implements IndexCallback {

    final GuideGridAct activity;

    StepEditListener(GuideGridAct activity){
        this.activity=activity;
    }

    @Override
    public void onIndex(int position) {
        Intent intent = new Intent(activity.getApplicationContext(), StepGalleryEditAct.class);
        intent.putExtra("guideId", activity.guideId);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }
}
