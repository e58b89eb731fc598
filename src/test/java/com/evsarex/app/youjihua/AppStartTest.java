/*
 * Runs the start screen (AppStartAct) under Robolectric against the backend from Backend.get(),
 * and checks where it leads and what it leaves behind: the next screen's intent, the cache
 * database's tables and schema version, the stored plans and the plan cards that MainActivity
 * shows. start() is the shared entry point: it makes sure the server is up, builds AppStartAct and
 * hands it to Screens.waitForNext, whose intent names the next screen. devicePlans, ids,
 * shownPlans and texts read the server's, the database's and the screen's view of the plans, so
 * the tests can compare them by id or by city name. The second test calls start() three times and
 * changes preferences, stored plans and cookies between the runs, so its order of steps matters.
 */
package com.evsarex.app.youjihua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsarex.app.CoreApplication;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.core.dao.PlanDaoImpl;
import com.evsarex.app.youjihua.model.json.Plan;
import com.evsarex.app.youjihua.view.activity.AppStartAct;
import com.evsarex.app.youjihua.view.activity.MainActivity;
import com.evsarex.app.youjihua.view.activity.TabMainAct;
import com.evsarex.app.youjihua.view.activity.WelcomeGuideAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The start job, from a clean install. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * With no prior run, the start screen must lead to the welcome guide and leave the database
     * and the server filled.
     */
    @Test
    public void firstRunRegistersTheDeviceStoresItsStarterPlansAndShowsThem() throws Exception {
        Intent next = start();

        assertEquals(WelcomeGuideAct.class.getName(), next.getComponent().getClassName());
        // Opening read-only at the path ConfigStore gives lets the test inspect the app's database
        // without changing it.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(ConfigStore.getCacheDbPath(), null, SQLiteDatabase.OPEN_READONLY);
        for (String table : AppUtil.getTableNames()) {
            // Each name from AppUtil.getTableNames() must appear exactly once as a table in
            // sqlite_master. The table name is the assertion message, so a failure names the
            // missing table.
            assertEquals(table, 1, DatabaseUtils.queryNumEntries(db, "sqlite_master", "type='table' and name=?", new String[]{table}));
        }
        // The single row of sql_ver must hold version 2.
        assertEquals(2, DatabaseUtils.longForQuery(db, "select ver from sql_ver", null));
        db.close();
        List<JSONObject> mine = devicePlans();
        // The server must hold exactly two plans tied to the device id this run registered.
        assertEquals(2, mine.size());
        // listPlans("") returns the plans stored with an empty user id, which is how plans without
        // a logged-in user are kept.
        List<Long> ids = ids(PlanDaoImpl.getInstance().listPlans(""));
        // A freshly built MainActivity is paged through card by card, and every visible text is
        // collected.
        List<String> shown = shownPlans(Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView());
        for (JSONObject p : mine) {
            assertTrue(ids.contains(p.getLong("id")));
            // Each device plan must be stored locally by id and shown by its city name. The whole
            // shown list is the failure message.
            assertTrue(shown.toString(), shown.contains(p.getString("plan_city_name")));
        }
    }

    @Test
    public void laterRunLoadsTheSavedUsersPlansWhileTheSessionLastsElseShowsTheDevicesOwn() throws Exception {
        // The first start registers the device and stores its plans, as in the first test.
        start();
        CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = ConfigStore.getPreferences(app);
        prefs.edit().putString("user_id", "1001").putString("mobile", "13800000001").commit();   // no session: expired
        // a plan stored without a play type or strength (the server left them out)
        PlanDaoImpl.getInstance().insertPlan(new Plan(JSONObject.parseObject("{\"id\":" + (System.nanoTime() % 100000000)
                + ",\"user_id\":\"\",\"plan_days\":2,\"plan_city_name\":\"敦煌\",\"save_time\":\"2026-01-02 10:00\"}")));

        // Even with an expired session, the later start goes straight to the main tab screen, not
        // the welcome guide.
        assertEquals(TabMainAct.class.getName(), start().getComponent().getClassName());
        // The expired session must leave the app logged out, with the saved user id removed from
        // the preferences.
        assertFalse(app.loggedIn || prefs.contains("user_id"));
        // Each plan the server holds for this device must be in the plans the app loaded.
        for (JSONObject p : devicePlans()) assertTrue(ids(app.plans).contains(p.getLong("id")));
        // While logged out, the app loads only plans with an empty user id.
        for (Object p : app.plans) assertEquals("", ((Plan) p).get_userId());
        List<String> shown = shownPlans(Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView());
        // The plan inserted without play type or strength must still get a card, and no card may
        // print "null" for the missing fields.
        assertTrue(shown.toString(), shown.contains("敦煌") && !shown.contains("null"));

        // The user id is written again because the previous start removed it.
        prefs.edit().putString("user_id", "1001").putString("mobile", "13800000001").commit();
        // Logging in on the backend gives a session token, which is set below as the sessionid
        // cookie for both API hosts the app calls.
        String token = Backend.get().login("13800000001", "123456");
        CookieManager.getInstance().setCookie("http://travel-api.example/", "sessionid=" + token);
        CookieManager.getInstance().setCookie("http://api.example/", "sessionid=" + token);
        assertEquals(TabMainAct.class.getName(), start().getComponent().getClassName());
        // With a live session, the start keeps the user logged in.
        assertTrue(app.loggedIn);
        List<Long> stored = ids(PlanDaoImpl.getInstance().listPlans("1001"));
        for (JSONObject p : Backend.get().plans()) {
            // Every server plan owned by user 1001 must now be stored locally under that user.
            if ("1001".equals(p.getString("user_id"))) assertTrue(stored.contains(p.getLong("id")));
        }
        assertTrue(stored.contains(201L));
        // List.equals compares order too, so the app's plans must match the stored ones id for id,
        // in the same order.
        assertEquals(stored, ids(app.plans));
    }

    /**
     * A database path that cannot be opened must not stop the start screen from moving on.
     */
    @Test
    public void aDatabaseThatCannotBeOpenedStillLeadsOnToTheMainScreen() throws Exception {
        // mkdirs() returns true only when it creates the folders, so this also confirms nothing
        // stood at that path before.
        assertTrue(new java.io.File(ConfigStore.getCacheDbPath()).mkdirs());   // a folder where the database file goes

        assertEquals(TabMainAct.class.getName(), start().getComponent().getClassName());
    }

    private static Intent start() throws Exception {
        // The server is started before the activity is built, so the start screen's network calls
        // have something to reach.
        Backend.get();
        // setup() takes the activity through create, start and resume. waitForNext gets the
        // activity and 30000, and the intent it returns names the next screen.
        return Screens.waitForNext(Robolectric.buildActivity(AppStartAct.class).setup().get(), 30000);
    }

    /** The server's plans of the device this run registered. */
    public static List<JSONObject> devicePlans() throws Exception {
        // DeviceID is written by a start that registered the device. Without one, device is null
        // and the equals call below throws NullPointerException.
        String device = ConfigStore.getPreferences(RuntimeEnvironment.getApplication()).getString("DeviceID", null);
        List<JSONObject> out = new ArrayList<>();
        // A plan is kept when the server maps its id to this device through deviceOfPlan.
        for (JSONObject p : Backend.get().plans()) if (device.equals(Backend.get().deviceOfPlan(p.getLongValue("id")))) out.add(p);
        return out;
    }

    public static List<Long> ids(List<?> plans) {
        List<Long> out = new ArrayList<>();
        // Each element must be a Plan, or the cast throws ClassCastException. The id used is the
        // plan's user_plan_id, widened to long.
        for (Object p : plans) out.add(((Plan) p).get_user_plan_id().longValue());
        return out;
    }

    /** The texts of the plans screen's cards, paging through them as a user swipes. */
    public static List<String> shownPlans(View screen) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        List<String> out = new ArrayList<>();
        // A pager with no adapter yields an empty list.
        for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            // Idling the main looper lets the pager lay out the page it just switched to before
            // its texts are read.
            shadowOf(Looper.getMainLooper()).idle();
            // The whole pager is walked on each pass, so texts from pages kept beside the current
            // one can repeat. Callers only test the list with contains.
            texts(pager, out);
        }
        return out;
    }

    public static List<String> texts(View v, List<String> out) {
        // Only a visible TextView with non-empty text is added.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        // Descent stops at any view that is not VISIBLE, so texts inside hidden or gone groups are
        // skipped.
        for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}
