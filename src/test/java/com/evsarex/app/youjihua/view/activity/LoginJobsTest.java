package com.evsarex.app.youjihua.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsarex.app.CoreApplication;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.core.dao.GuideDaoImpl;
import com.evsarex.app.core.dao.PlanDaoImpl;
import com.evsarex.app.youjihua.AppStartTest;
import com.evsarex.app.youjihua.Backend;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.Screens;
import com.evsarex.app.youjihua.model.json.Guide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Login and logout as the web page drives them: it holds the session cookie and calls AppClient.login_success / logout_success. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Test
    public void loginClaimsTheDevicesPlansAndGuidesAndLogoutClearsThem() throws Exception {
        Backend.get();
        Screens.waitForNext(Robolectric.buildActivity(AppStartAct.class).setup().get(), 30000);   // first run: the device's plans
        List<JSONObject> devicePlans = AppStartTest.devicePlans();
        long planId = devicePlans.get(0).getLongValue("id");
        Guide guide = new Guide();   // a guide made while logged out, as the web screen saves it
        guide.setUserId(1L);
        guide.setUserUsePlanId(planId);
        guide.setCreateTime(System.currentTimeMillis());
        Long guideId = bridge().webAct.saveGuide(guide);
        Screens.hostEmbeddedScreens();
        TabMainAct main = Robolectric.buildActivity(TabMainAct.class).setup().get();
        View plans = ((ViewGroup) main.findViewById(R.id.tab_container)).getChildAt(0);   // the embedded plans screen

        String token = Backend.get().login("13800000002", "");   // the login page's part: session cookie, then login_success
        CookieManager.getInstance().setCookie("http://travel-api.example/", "sessionid=" + token);
        CookieManager.getInstance().setCookie("http://api.example/", "sessionid=" + token);
        JsBridge bridge = bridge();
        bridge.login_success("1002", "13800000002", "", "旅人");
        finish(bridge.webAct);
        assertTrue(bridge.webAct.isFinishing());

        CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();
        List<Long> mine = AppStartTest.ids(PlanDaoImpl.getInstance().listPlans("1002"));
        for (JSONObject p : Backend.get().plans()) {
            if (devicePlans.contains(p) || "1002".equals(p.getString("user_id"))) {
                assertEquals("1002", p.getString("user_id"));
                assertTrue(mine.contains(p.getLong("id")));
            }
        }
        assertEquals(mine, AppStartTest.ids(app.plans));
        assertEquals(1002L, GuideDaoImpl.getInstance().queryGuide(guideId).getUserId().longValue());
        assertEquals("13800000002", ((TextView) main.findViewById(R.id.username)).getText().toString());
        assertTrue(AppStartTest.shownPlans(plans).contains(devicePlans.get(0).getString("plan_city_name")));

        bridge().logout_success();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.loggedIn || ConfigStore.getPreferences(app).contains("user_id"));
        assertTrue(app.plans.isEmpty() && AppStartTest.shownPlans(plans).isEmpty());
        assertEquals(main.getString(R.string.default_username), ((TextView) main.findViewById(R.id.username)).getText().toString());
    }

    /**
     * The bridge of a web screen (by default the login page), as the screen hands it to its page (window.AppClient). Created, not
     * resumed: under the host, the statistics SDK's onResume starts a thread that crashes without the platform's URI-grants service.
     */
    static JsBridge bridge() {
        loginWebAct web = Robolectric.buildActivity(loginWebAct.class).create().get();
        return (JsBridge) shadowOf(web.webView).getJavascriptInterface("AppClient");
    }

    static void finish(Activity screen) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !screen.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
