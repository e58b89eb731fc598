/*
 * Applies MainActivity's plan-list UI changes on this handler's looper thread, chosen by msg.what:
 * highlighting the selected page, asking to confirm a delete, and applying a finished delete or
 * save. It reads and rewrites MainActivity's fields directly rather than going through methods.
 * The delete path removes one index from pageViews, markerViews and application.plans together, so
 * the three stay aligned by position. The save path inserts the new card at the index the plan
 * already holds in application.plans. Both paths refresh planAdapter and then choose which page to
 * show.
 */
package com.evsarex.app.youjihua.view.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Plan;

import java.util.Map;

class MainActivityHandler extends Handler {

	final MainActivity mainActivity;

	MainActivityHandler(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		Plan plan;
		switch (msg.what) {
		case 275: // 选中当前行程页
			// Highlighting needs a plan to select, so it is skipped while the list is null or
			// empty.
			if (this.mainActivity.plans != null && !this.mainActivity.plans.isEmpty()) {
				this.mainActivity.highlightSelected();
			}
			break;
		case 274: // 显示删除确认对话框
			// msg.obj must be a Map; it is passed unchanged to DeleteConfirmListener, which runs
			// only if the positive button is pressed.
			Map params = (Map) msg.obj;
			new AlertDialog.Builder(this.mainActivity).setTitle("提示")
					.setMessage("是否确认删除行程？")
					.setPositiveButton("确定", new DeleteConfirmListener(this, params))
					.setNegativeButton("取消", new DialogCancelListener(this))
					.create().show();
			break;
		case 273: // 删除行程完成
			// msg.obj must be a Map holding Integer values under "retcode", "position" and "id"; a
			// missing key would throw when it is unboxed.
			Map resultMap = (Map) msg.obj;
			int retcode = (Integer) resultMap.get("retcode");
			int position = (Integer) resultMap.get("position");
			int planId = (Integer) resultMap.get("id");
			if (retcode == 1) {
				AppUtil.showShortToast(this.mainActivity.context, "删除成功");
			} else {
				AppUtil.showShortToast(this.mainActivity.context, "服务器错误,请重试");
				// The plan stays, here and on the server, so the delete can be retried.
				break;
			}
			// deletePlan runs first, so if it throws DBException no view or list is touched and
			// the lists stay aligned.
			try {
				this.mainActivity.planRepository.deletePlan(planId);
				// The marker is fetched before markerViews.remove so that the same view can still
				// be taken out of the timeline container.
				ImageView marker = this.mainActivity.markerViews
						.get(position);
				this.mainActivity.pageViews.remove(position);
				this.mainActivity.timelineContainer.removeView(marker);
				this.mainActivity.markerViews.remove(position);
				// The later markers' tags follow the removal: each still opens its own page.
				for (int i = position; i < this.mainActivity.markerViews.size(); i++) {
					this.mainActivity.markerViews.get(i).setTag(i);
				}

				// Once the last marker is gone, the timeline is hidden and its background cleared.
				if (this.mainActivity.markerViews.isEmpty()) {
					this.mainActivity.timelineScroll.setVisibility(View.GONE);
					this.mainActivity.timelineBackground.setBackgroundResource(0);
				}

				this.mainActivity.application.plans.remove(position);
				// Points plans at the application list again, so both fields read the same list
				// after the removal.
				this.mainActivity.plans = this.mainActivity.application.plans;
				this.mainActivity.planAdapter.refresh(this.mainActivity.viewPager, position);

				// Deleting position 0 or 1 selects plan 0 (the page the refresh left current).
				// Deleting position 3 moves to page 2.
				if (position - 1 <= 0 && !this.mainActivity.plans.isEmpty()) {
					this.mainActivity.selectPlan(0);
				} else {
					this.mainActivity.viewPager.setCurrentItem(position - 1);
				}

			} catch (DBException e) {
				e.printStackTrace();
			}
			break;
		case 272: // 保存行程完成
			// msg.obj is the Integer index at which the saved plan already sits in
			// application.plans; the card goes into pageViews at that same index so pages and
			// plans stay aligned.
			int index = (Integer) msg.obj;
			this.mainActivity.plans = this.mainActivity.application.plans;
			plan = this.mainActivity.plans.get(index);
			ViewGroup pageView = this.mainActivity.createPlanCard(plan);
			this.mainActivity.pageViews.add(index, pageView);
			this.mainActivity.updateTimelineRange();
			// setData runs after pageViews.add so the adapter receives the list that holds the new
			// card.
			this.mainActivity.planAdapter.setData(this.mainActivity.pageViews, this.mainActivity.plans);
			ImageView background = (ImageView) pageView
					.findViewById(R.id.plan_icon);
			// The plan's city picture is loaded into the new card's plan_icon with the activity's
			// shared display options.
			this.mainActivity.imageLoader.displayImage(plan.get_plan_city_pic(),
					background, this.mainActivity.displayOptions);
			this.mainActivity.planAdapter.refresh(this.mainActivity.viewPager, index);
			this.mainActivity.needsRefresh = true;
			// The refresh left page 0 current: setCurrentItem(0) fires no page change, so select it here.
			if (index == 0) {
				this.mainActivity.selectPlan(0);
			} else {
				this.mainActivity.viewPager.setCurrentItem(index);
			}
			AppUtil.showShortToast(this.mainActivity.context, "保存成功");
			break;
		default:
			break;
		}
	}
}
