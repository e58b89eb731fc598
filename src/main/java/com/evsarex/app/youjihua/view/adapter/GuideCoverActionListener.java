/*
 * Click handler for the guide cover actions in StepListAdapter, which chooses its behaviour by the
 * view id fixed at construction. The map button builds a share message from the guide's plan, if
 * one is found, and opens the share dialog. The like and save buttons both call the owner's
 * likeGuideAndNotify on a background thread when a token is set; otherwise they show a toast
 * asking the user to log in.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.view.View;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.dao.PlanDaoImpl;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Plan;
import com.evsarex.app.youjihua.model.json.Step;

class GuideCoverActionListener implements View.OnClickListener {
    final StepListAdapter owner;
    private int actionId;

    public GuideCoverActionListener(StepListAdapter owner, int actionId) {
        this.owner = owner;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View v) {
        switch (actionId) {
            case R.id.map_button:
                Plan plan = null;
                try {
                    // The plan id is converted through toString and Integer.valueOf; a database
                    // error is only printed, leaving plan null.
                    if (this.owner.guide.getUserUsePlanId() != null)
                        plan = PlanDaoImpl.getInstance().getPlan(
                                Integer.valueOf(this.owner.guide.getUserUsePlanId().toString()));
                } catch (DBException e) {
                    e.printStackTrace();
                }
                // With no plan the description stays empty; otherwise it is the plan's city name
                // followed by its day value and a free-travel suffix.
                String description = "";
                if (plan != null) {
                    description = plan.get_planCityName() + plan.get_planDay() + "自由行，";
                }
                // The share link is built from the guide id and ends in a trailing slash; the picture is the
                // cover page's (position 0), whatever page the gallery bound last.
                String url = "http://app.example/travel_notes/weixin_travel_note/"+this.owner.guide.getGuideId() + "/";
                
                AppUtil.showShareDialog(this.owner.activity, null, "我亲手制作的游记，美图好计划，" + description + "小伙伴们快来点评点评吧!", url, this.owner.guide.getName(), "http://app.example" + ((Step) this.owner.getItem(0)).getPoster(), url, this.owner.guide.getName());
                break;
            case R.id.like_this_plan:
            	// An empty token means no login; the network call runs off the UI thread.
            	if (!"".equals(this.owner.app.token))
            		new Thread(() -> this.owner.likeGuideAndNotify(this.owner.guide.getGuideId())).start();
            	else
            		AppUtil.showShortToast(this.owner.activity, "请先登录");
                break;
            case R.id.askSaveGuideRight:
            	if (!"".equals(this.owner.app.token))
            		new Thread(() -> this.owner.likeGuideAndNotify(this.owner.guide.getGuideId())).start();
            	else
            		AppUtil.showShortToast(this.owner.activity, "请先登录");
                break;
            default:
                break;
        }
    }
}
