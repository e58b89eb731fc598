/*
 * Opens loginWebAct on the detail page of the plan at the captured position, with the URL built
 * from that plan's user plan id.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.content.Intent;
import android.view.View;

import com.evsarex.app.youjihua.model.json.Plan;
import com.evsarex.app.youjihua.view.activity.loginWebAct;

class PlanDetailClickListener implements View.OnClickListener {
    final PlanPagerAdapter owner;
    final int position;

    PlanDetailClickListener(PlanPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.context, loginWebAct.class);
        intent.putExtra("url", "http://app.example/front/plan_detail/" + ((Plan) this.owner.plans.get(this.position)).get_user_plan_id() + "/");
        // Needed because the adapter's context need not be an Activity, and starting an activity
        // from a non-Activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.owner.context.startActivity(intent);
    }
}
