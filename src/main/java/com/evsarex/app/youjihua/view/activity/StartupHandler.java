package com.evsarex.app.youjihua.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.view.activity.base.BaseActivity;

import java.util.ArrayList;

/**
 * Runs on the looper of the thread that created it. It handles the push status message and the two
 * session-check results posted by StartupCallback; AppStartAct posts the failed one (-2) too when its
 * own setup fails.
 */
class StartupHandler extends Handler {

	final AppStartAct startupAct;

	StartupHandler(AppStartAct startupAct) {
		this.startupAct = startupAct;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 17: { // 百度推送channelID请求完成
			SharedPreferences.Editor editor = BaseActivity.getSharedPrefs().edit();

			// msg.obj must not be null. Only "1" is stored as "yes"; any other value is stored as
			// "no".
			if (msg.obj.equals("1")) // 在线
			{
				editor.putString("baidu_channelID_isonline", "yes");
			} else // 不在线
			{
				editor.putString("baidu_channelID_isonline", "no");
			}
			editor.commit();
		}
			break;
		case -2: // 检查会话失败
			Log.d("checksession-->", "FAILED");
			try {
				// Without a user id, it loads the plans stored under "", the same key the
				// logged-out paths of this startup flow use.
				if (this.startupAct.userId != null && this.startupAct.userId.length() > 0) {
					this.startupAct.app.plans = (ArrayList) this.startupAct.planDao
							.listPlans(this.startupAct.userId);
				} else {
					this.startupAct.app.plans = (ArrayList) this.startupAct.planDao.listPlans("");
				}
			} catch (DBException e) {
				// A database failure is only printed. Startup still moves on to TabMainAct with
				// app.plans unchanged.
				e.printStackTrace();
			}

			this.startupAct.startActivity(new Intent(this.startupAct, TabMainAct.class));
			this.startupAct.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			this.startupAct.finish();
			break;
		case 2: // 检查会话完成
			// msg.obj must be a String. "true" clears the login and loads logged-out plans; any
			// other value marks the user logged in and continues with loadPlans.
			if (((String) msg.obj).equals("true")) {
				AppUtil.clearLoginInfo(this.startupAct.app);
				try {
					this.startupAct.app.plans = (ArrayList) this.startupAct.planDao.listPlans("");
				} catch (DBException e) {
					e.printStackTrace();
				}
				this.startupAct.startActivity(new Intent(this.startupAct, TabMainAct.class));
				this.startupAct.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				this.startupAct.finish();
			} else {
				this.startupAct.app.loggedIn = true;
				this.startupAct.loadPlans();
			}
			break;
		}
	}
}
