/*
 * Deletes a plan once a dialog button is pressed, taking the plan id and list position from the
 * map it was built with and passing them to the main activity.
 */
package com.evsarex.app.youjihua.view.activity;

import android.content.DialogInterface;

import java.util.Map;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final MainActivityHandler owner;
    final Map params;

    DeleteConfirmListener(MainActivityHandler owner, Map params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A missing key yields null, and unboxing it throws.
        int id = ((Integer)this.params.get("id")).intValue();
        int position = ((Integer)this.params.get("position")).intValue();
        this.owner.mainActivity.deletePlan(Integer.valueOf(id), Integer.valueOf(position));
    }
}
