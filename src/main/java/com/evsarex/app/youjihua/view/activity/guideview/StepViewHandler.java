/*
 * Main-thread handler for the step viewer. Message 1 shows the loaded steps and then queries the
 * like state, and 279 merges the server's like record into local storage and the like buttons.
 * Message 276 applies the result of a like toggle, while 0 and 277 show error toasts. The views
 * txt_play_like and txt_play_unlike are always switched as a pair, one shown and one hidden.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.dao.LikeDaoImpl;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Like;

import java.util.Map;

class StepViewHandler extends Handler {

	final StepGalleryViewAct owner;

	StepViewHandler(StepGalleryViewAct owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Nothing is shown if the load left steps null.
		case 1:
			// 处理获取到的步骤数据
			if (owner.steps != null) {
        		owner.items.addAll(owner.steps);
        		owner.titleView.setText(owner.guide.getName());
        		owner.stepAdapter.setGuide(owner.guide);
        		owner.stepAdapter.notifyDataSetChanged();
        		if (owner.position != -1) {
        			owner.gallery.setSelection(owner.position);
        		}
        		// 查询是否已经点赞
        		owner.fetchLike(owner.guide.getGuideId());
            }
			break;
		case 0:
			// 处理获取失败情况
			AppUtil.showShortToast(owner.getApplicationContext(),
					"获取游记出错");
			break;
		case 279:
			Map<String, Object> result = (Map<String, Object>) msg.obj;
			Integer retcode = (Integer) result.get("retcode");
			// retcode must be present in the map, because a missing value fails when it is
			// unboxed.
			if (retcode == 1) {
				Like like = (Like) result.get("like");
				// Only a new or changed record is saved. When a record already exists, its id is
				// copied onto the new one.
				if (owner.likeInfo == null || !owner.likeInfo.equal(like)) {
					if (owner.likeInfo != null) {
						like.setId(owner.likeInfo.getId());
					}
					owner.likeInfo = like;
					try {
						LikeDaoImpl.getInstance().insertLike(owner.likeInfo);
						// A delStatus of 0 shows the unlike view and hides the like view; any
						// other value does the reverse.
						if (owner.likeInfo.getDelStatus() == 0) {
							owner.findViewById(R.id.txt_play_like)
									.setVisibility(View.GONE);
							owner.findViewById(R.id.txt_play_unlike)
									.setVisibility(View.VISIBLE);
						} else {
							owner.findViewById(R.id.txt_play_like)
									.setVisibility(View.VISIBLE);
							owner.findViewById(R.id.txt_play_unlike)
									.setVisibility(View.GONE);
						}
					} catch (DBException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		case 277:
			AppUtil.showShortToast(owner.getApplicationContext(), "服务器出错,请稍后重试");
			break;
		case 276:
			// obj must be a Boolean that tells whether the server accepted the toggle.
			boolean accepted = (Boolean) msg.obj;
			if (accepted) {
				if (owner.likeInfo != null) {
					try {
						if (LikeDaoImpl.getInstance().updateLike(
								owner.likeInfo.getGuideId(),
								owner.likeInfo.getUserId(),
								owner.likeInfo.getDelStatus())) {
							// Flips delStatus between 0 and 1 (0 becomes 1, and 1 becomes 0), but
							// only when the update reports success.
							owner.likeInfo.setDelStatus((1 - owner.likeInfo.getDelStatus()));
						}
					} catch (DBException e) {
						e.printStackTrace();
					}
				}
				// The buttons are swapped based on their current visibility, even when there is no
				// local record.
				if (owner.findViewById(R.id.txt_play_like).getVisibility() == View.VISIBLE) {
					owner.findViewById(R.id.txt_play_like).setVisibility(
							View.GONE);
					owner.findViewById(R.id.txt_play_unlike).setVisibility(
							View.VISIBLE);
				} else {
					owner.findViewById(R.id.txt_play_like).setVisibility(
							View.VISIBLE);
					owner.findViewById(R.id.txt_play_unlike).setVisibility(
							View.GONE);
				}
			} else {
				AppUtil.showShortToast(owner,
						"服务器出错,请稍后重试");
			}

			break;
		default:
			break;
		}
	}
}
