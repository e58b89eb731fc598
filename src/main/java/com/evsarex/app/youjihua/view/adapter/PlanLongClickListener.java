/*
 * Long-press handler for a plan page: it sends message 274 to the adapter's handler with a map
 * holding the plan's user plan id and the page position.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.os.Message;
import android.view.View;

import com.evsarex.app.youjihua.model.json.Plan;

import java.util.HashMap;
import java.util.Map;

class PlanLongClickListener implements View.OnLongClickListener {
    final PlanPagerAdapter owner;
    final int position;

    PlanLongClickListener(PlanPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        int id = ((Plan) this.owner.plans.get(this.position)).get_user_plan_id();

        Map map = new HashMap();
        map.put("id", id);
        map.put("position", position);

        Message msg = new Message();
        msg.what = 274;
        msg.obj = map;
        this.owner.handler.sendMessage(msg);
        // Returning true consumes the long press, so the page's click listener does not also fire.
        return true;
    }
}
