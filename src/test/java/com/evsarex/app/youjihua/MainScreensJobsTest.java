/*
 * Drives the welcome guide, the tab shell with its slide menu, SlidingLayout and the plans
 * timeline under Robolectric, after Screens.installed() prepares each test. Plan tests seed plans
 * through storePlans: one local plan plus the starter plans the backend creates for a new device
 * id, each written to the database and to app.plans. The screens are then read back through
 * helpers. card pages the ViewPager and returns the page at its scroll position, markers collects
 * the timeline's indicator views, label reads the highlighted date range, and highlightX reads the
 * highlight's left margin. Animations are advanced by frames, which steps the shadow clock and
 * draws the window. Work finished on other threads is awaited with waitFor, which sleeps and idles
 * the main looper until a condition holds.
 */
package com.evsarex.app.youjihua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsarex.android.common.http.HttpHelper;
import com.evsarex.android.common.slidemenu.SlideMenu;
import com.evsarex.app.CoreApplication;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.core.dao.PlanDaoImpl;
import com.evsarex.app.youjihua.model.json.Plan;
import com.evsarex.app.youjihua.view.activity.MainActivity;
import com.evsarex.app.youjihua.view.activity.SlidingLayout;
import com.evsarex.app.youjihua.view.activity.TabMainAct;
import com.evsarex.app.youjihua.view.activity.WelcomeGuideAct;
import com.evsarex.app.youjihua.view.activity.loginWebAct;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Issue 4: the welcome guide, the menu shell (TabMainAct) and the plans timeline (MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class MainScreensJobsTest {

    /**
     * This is the shared application object. Tests write token, loggedIn, avatarUrl and plans
     * straight into it to set up the app's state.
     */
    private final CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();

    @Before
    public void install() {
        Screens.installed();
    }

    @Test
    public void welcomeGuideHasFourPagesWithDotsAndScrollingPastTheLastOrItsJumpButtonOpensTheMainScreen() {
        WelcomeGuideAct guide = Robolectric.buildActivity(WelcomeGuideAct.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_viewpage);
        ViewGroup dots = guide.findViewById(R.id.dots_layout);
        // There are four pages, and a disabled dot marks the current page.
        assertEquals(4, pager.getAdapter().getCount());
        assertFalse(dots.getChildAt(0).isEnabled());

        pager.setCurrentItem(3, false);
        // After jumping to the last page, the first dot is enabled again and the fourth is
        // disabled.
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(3).isEnabled());
        // Reaching the last page alone starts nothing.
        assertNull(shadowOf(guide).getNextStartedActivity());
        pager.beginFakeDrag();
        // A drag of -60 pixels pulls past the last page, which must start TabMainAct and finish
        // the guide.
        pager.fakeDragBy(-60);
        pager.endFakeDrag();
        assertEquals(TabMainAct.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        WelcomeGuideAct again = Robolectric.buildActivity(WelcomeGuideAct.class).setup().get();
        ViewPager pages = again.findViewById(R.id.guide_viewpage);
        pages.setCurrentItem(3, false);
        // The pager keeps neighbouring pages as children too, so only a jump button that is
        // visible is clicked. That is the last page's button.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View jump = pages.getChildAt(i).findViewById(R.id.jumpButton);
            if (jump.getVisibility() == View.VISIBLE) {
                jump.performClick();
            }
        }
        assertEquals(TabMainAct.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The enter animation is the fade-in set by the jump button's listener.
        assertEquals(R.anim.fade_in, shadowOf(again).getPendingTransitionEnterAnimationResourceId());
        assertTrue(again.isFinishing());
    }

    @Test
    public void menuOpensAndClosesAndItsItemsOpenTheTabsAndPages() {
        app.token = new String(""); // an empty id read back from storage is not the "" literal
        TabMainAct tab = launchTabs();
        SlideMenu menu = tab.findViewById(R.id.id_menu);
        ViewGroup tabs = tab.findViewById(R.id.tab_container);
        // The tag of the container's first child names the screen currently hosted in the tab.
        assertEquals("MainActivity", tabs.getChildAt(0).getTag());

        tab.findViewById(R.id.mainmenu).performClick();
        // frames() runs the menu's opening animation before the test checks that it is open.
        frames(tab);
        assertTrue(menu.isOpen() && tab.findViewById(R.id.menu_tab2).isShown());
        tab.findViewById(R.id.menu_tab2).performClick();
        frames(tab);
        // Choosing the second item closes the menu and swaps the hosted screen to MainFrameAct.
        assertFalse(menu.isOpen() || tab.findViewById(R.id.menu_tab2).isShown());
        assertEquals("MainFrameAct", tabs.getChildAt(0).getTag());
        tab.findViewById(R.id.menu_tab1).performClick();
        // No frames are needed here, because switching the tab back happens at once on click.
        assertEquals("MainActivity", tabs.getChildAt(0).getTag());

        assertEquals("http://travelplan.example/front/setting/", nextUrl(tab, R.id.menu_tab3));
        assertEquals("https://travelplan.example/front/login/", nextUrl(tab, R.id.menu_tab4));
        // With an empty token, both the fourth menu item and the avatar open the login page.
        assertEquals("https://travelplan.example/front/login/", nextUrl(tab, R.id.header_image));
        app.token = "1001";
        // With a non-empty token, the same item opens the travel notes page.
        assertEquals("http://travelplan.example/travel_notes/show_travel_notes/", nextUrl(tab, R.id.menu_tab4));
    }

    @Test
    public void theSlidingLayoutSlidesItsContentToOpenTheMenuAndBack() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SlidingLayout sliding = new SlidingLayout(screen, null);
        // A 300-pixel menu view is added first and the 480-pixel content view second. Both are 800
        // pixels high.
        sliding.addView(new View(screen), new RelativeLayout.LayoutParams(300, 800));
        View content = new View(screen);
        sliding.addView(content, new RelativeLayout.LayoutParams(480, 800));
        screen.setContentView(sliding);
        frames(screen);

        sliding.openMenu();
        // An open menu shifts the content by the menu's width, shown as a right margin of -300.
        // waitFor polls because the slide happens over time.
        waitFor(screen, () -> ((ViewGroup.MarginLayoutParams) content.getLayoutParams()).rightMargin == -300);
        sliding.closeMenu();
        waitFor(screen, () -> ((ViewGroup.MarginLayoutParams) content.getLayoutParams()).rightMargin == 0);
    }

    @Test
    public void userLoginBroadcastRefreshesAvatarAndNameAndTheAvatarThenOpensTheUserPage() {
        TabMainAct tab = launchTabs();
        ImageView avatar = tab.findViewById(R.id.header_image);
        TextView name = tab.findViewById(R.id.username);
        // what login_success leaves behind
        app.loggedIn = true;
        // A new nanoTime path means no cache already holds the picture, so ImageLoader records a
        // loading uri for the avatar view.
        app.avatarUrl = "/media/header/" + System.nanoTime() + ".png"; // a picture no cache holds
        ConfigStore.getPreferences(app).edit().putString("mobile", "13800000001").commit();
        tab.sendBroadcast(new Intent("com.evsarex.app.youjihua.UserLogin"));
        // Idling the main looper delivers the broadcast to the tab screen's receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13800000001", name.getText().toString());
        // The avatar loads from the server host joined with the app's avatarUrl.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(avatar).startsWith("http://travelplan.example" + app.avatarUrl));

        avatar.performClick();
        ShadowActivity.IntentForResult userPage = shadowOf(tab).getNextStartedActivityForResult();
        assertEquals("http://travelplan.example/user/detail/", userPage.intent.getStringExtra("url"));
        app.avatarUrl += "?new"; // what modify_image leaves behind
        // A result with header_change set to true must reload the avatar from the changed
        // avatarUrl.
        shadowOf(tab).receiveResult(userPage.intent, Activity.RESULT_OK, new Intent().putExtra("header_change", true));
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(avatar).startsWith("http://travelplan.example" + app.avatarUrl));

        AppUtil.clearLoginInfo(app);
        tab.sendBroadcast(new Intent("com.evsarex.app.youjihua.UserLogin"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tab.getString(R.string.default_username), name.getText().toString());
        // After logout, the name falls back to the default string and the avatar to the header
        // drawable.
        assertEquals(R.drawable.header, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void twoBacksWithinTwoAndAHalfSecondsExit() {
        TabMainAct tab = launchTabs();
        long t = SystemClock.uptimeMillis();
        tab.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        // The first back only shows the toast and leaves the screen open.
        assertEquals("再次点击退出应用。", ShadowToast.getTextOfLatestToast());
        assertFalse(tab.isFinishing());
        // A second back 1500 ms later finishes the screen.
        tab.dispatchKeyEvent(new KeyEvent(t + 1500, t + 1500, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        assertTrue(tab.isFinishing());
    }

    @Test
    public void cardsAndTimelineShowEveryPlanWithTheLatestStartedOneSelected() throws Exception {
        List<Plan> plans = storePlans();
        MainActivity main = launchPlans();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Three stored plans give three pages.
        assertEquals(3, pager.getAdapter().getCount());
        // one bar, a marker per plan, today's mark, the highlight and its dates
        assertEquals(3, markers(main).size());
        // Seven children count as 1 bar + 3 markers + 1 today mark + 1 highlight + 1 date label.
        assertEquals(7, timeline(main).getChildCount());
        assertEquals(0, pager.getCurrentItem());
        // The own plan began 5 days ago and sorts first, so it is selected. Its label covers that
        // day and the next.
        assertEquals(dates(-5, 2), label(main));
        // The highlight's left margin sits at the selected marker's x, with a delta of 0.
        assertEquals(markers(main).get(0).getX(), highlightX(main), 0);

        Plan hz = plans.get(1);
        // Card 1 shows the first starter plan, in this order: city, day count, save date with the
        // update word, the cost label, the price, the strength, then the type.
        assertEquals(List.of(hz.get_planCityName(), "3天", hz.get_save_time_str() + "更新", "人均消费", "￥800", "轻松", "休闲"), texts(card(main, 1)));
        // The local plan built by plan() shows its tickets_money of 300 as "￥300", with strength
        // and type as given.
        assertEquals(List.of("西宁", "2天", "2026-01-02更新", "人均消费", "￥300", "适中", "美食"), texts(card(main, 0)));
        // The card's icon loads from the plan's plan_city_pic.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) card(main, 0).findViewById(R.id.plan_icon))
                .startsWith(plans.get(0).get_plan_city_pic()));
    }

    @Test
    public void aMarkerOrASwipeSelectsAPlanAndTouchingTheTimelineRedrawsTheHighlight() throws Exception {
        storePlans();
        MainActivity main = launchPlans();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The third marker belongs to the starter in 20 days, so clicking it pages to 2 and moves
        // both the label and the highlight there.
        markers(main).get(2).performClick();
        frames(main);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(dates(20, 2), label(main));
        assertEquals(markers(main).get(2).getX(), highlightX(main), 0);

        pager.beginFakeDrag();
        // A rightward drag of 70% of the page width goes back one page, to the starter in 7 days
        // lasting 3 days.
        pager.fakeDragBy(pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(dates(7, 3), label(main));

        View scroll = main.findViewById(R.id.timeline_scroll_view);
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Pressing on the timeline's scroll view removes the date label.
        assertNull(main.findViewById(R.id.timeline_text));
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        // Lifting the touch redraws the highlight, and the label comes back with the same
        // selection.
        waitFor(main, () -> main.findViewById(R.id.timeline_text) != null);
        assertEquals(dates(7, 3), label(main));
    }

    @Test
    public void aCardOpensItsPlanPage() throws Exception {
        List<Plan> plans = storePlans();
        MainActivity main = launchPlans();
        card(main, 1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(loginWebAct.class.getName(), next.getComponent().getClassName());
        // The plan page opens in loginWebAct, with a detail url built from the plan's
        // user_plan_id.
        assertEquals("http://app.example/front/plan_detail/" + plans.get(1).get_user_plan_id() + "/", next.getStringExtra("url"));
    }

    @Test
    public void aLongPressAsksThenDeletesThePlanOnTheServerAndLocallyAndRemovesItsCard() throws Exception {
        // Here the own plan starts in 30 days, so it sorts after both starters.
        List<Plan> plans = storePlans(30);
        app.plans.add(app.plans.remove(0));   // cards by date: the starters (in 7 and 20 days), then the own plan the server doesn't hold
        MainActivity main = launchPlans();
        // the first card, once shown, hands the highlight on
        markers(main).get(0).performClick();
        frames(main);
        card(main, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // A long press asks for confirmation before anything is deleted.
        assertEquals("是否确认删除行程？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes the first starter. The wait ends when only 2 markers remain.
        waitFor(main, () -> markers(main).size() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The removed card's selection passes to the next plan, the starter in 20 days.
        assertEquals(dates(20, 2), label(main));
        // each marker left still selects its own plan
        markers(main).get(1).performClick();
        frames(main);
        assertEquals(dates(30, 2), label(main));
        markers(main).get(0).performClick();
        frames(main);
        assertEquals(dates(20, 2), label(main));

        // the server refuses one it doesn't hold: the plan stays, here too, to be tried again
        confirmDelete(main, 1);
        // Card 1 is now the own plan, which the server does not hold, so the delete fails with a
        // server error toast.
        waitFor(main, () -> "服务器错误,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, markers(main).size());
        // After the failed delete, the plan is kept in the local database too.
        assertTrue(localIds().contains(plans.get(0).get_user_plan_id()));

        // plans.get(2) is the starter in 20 days, which is now card 0.
        int hz = plans.get(2).get_user_plan_id();
        confirmDelete(main, 0);
        waitFor(main, () -> markers(main).size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A successful delete removes the plan from both the server and the local database.
        assertTrue(Backend.get().plans().stream().noneMatch(p -> p.getIntValue("id") == hz));
        assertTrue(localIds().stream().noneMatch(id -> id == hz));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());
        // One page is left, and the label shows the own plan in 30 days.
        assertEquals(dates(30, 2), label(main));
    }

    @Test
    public void thePlanChangeBroadcastAddsTheNewPlansCardInDateOrder() throws Exception {
        storePlans();
        MainActivity main = launchPlans();
        // The id stays below 100000000 and differs from run to run.
        int id = (int) (System.currentTimeMillis() % 100000000);
        planChange(main, plan(id, "成都", 3, 2));

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A plan that starts in 3 days sorts between the own plan (5 days ago) and the starter in
        // 7 days, so it lands at card 1.
        assertEquals("成都", texts(card(main, 1)).get(0));
        assertEquals(4, markers(main).size());
        // One more marker takes the timeline from 7 children to 8.
        assertEquals(8, timeline(main).getChildCount());
        assertEquals(dates(3, 2), label(main));
        assertTrue(localIds().contains(id));

        // one dated before all the others lands first and is selected; the bar reaches a far one's marker
        planChange(main, plan(id + 1, "拉萨", -10, 2));
        assertEquals(dates(-10, 2), label(main));
        assertEquals("拉萨", texts(card(main, 0)).get(0));
        planChange(main, plan(id + 2, "三亚", 30, 2));
        View last = markers(main).get(5);
        // The first child is the bar. Its width must exceed the left margin of the sixth marker,
        // which belongs to the plan 30 days out.
        assertTrue(timeline(main).getChildAt(0).getLayoutParams().width > ((RelativeLayout.LayoutParams) last.getLayoutParams()).leftMargin);
    }

    // ---- helpers ----

    private TabMainAct launchTabs() {
        Screens.hostEmbeddedScreens();
        return Robolectric.buildActivity(TabMainAct.class).setup().get();
    }

    private MainActivity launchPlans() {
        // windowFocusChanged(true) also tells the activity its window has focus, which setup()
        // alone does not do.
        return Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
    }

    /** As the first run leaves them: the device's starter plans from the server (in 7 and 20 days), and one of its own, begun 5 days ago. */
    private List<Plan> storePlans() throws Exception {
        return storePlans(-5);
    }

    private List<Plan> storePlans(int ownStartInDays) throws Exception {
        Backend.get();
        // Each call uses a new device id, so the backend creates a fresh set of starter plans.
        String device = "issue4-" + System.nanoTime();
        ConfigStore.getPreferences(app).edit().putString("DeviceID", device).commit();
        // The create_first_plan endpoint returns the starters under data.tourist_list.
        JSONArray starters = JSON.parseObject(HttpHelper.httpPost("http://travel-api.example/mobileapi/create_first_plan/",
                Collections.singletonMap("deviceId", device))).getJSONObject("data").getJSONArray("tourist_list");
        List<Plan> plans = new ArrayList<>();
        // The own plan's id is 900000 plus nanoTime modulo 99999, which keeps it apart from the
        // server's ids.
        plans.add(new Plan(plan(900000 + (int) (System.nanoTime() % 99999), "西宁", ownStartInDays, 2)));
        for (Object o : starters) {
            plans.add(new Plan((JSONObject) o));
        }
        for (Plan p : plans) {
            PlanDaoImpl.getInstance().insertPlan(p);
            // Plans go into app.plans in list order: the own plan first, then the starters.
            app.plans.add(p);
        }
        return plans;
    }

    private static void confirmDelete(MainActivity main, int card) {
        card(main, card).performLongClick();
        // Idling shows the confirmation dialog before its positive button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void planChange(MainActivity main, JSONObject plan) {
        // The plan is wrapped in an envelope with retcode 1 and a tourist_list, sent as the
        // broadcast's plan_list extra.
        JSONObject list = JSON.parseObject("{\"retcode\":1,\"data\":{\"tourist_list\":[]}}");
        list.getJSONObject("data").getJSONArray("tourist_list").add(plan);
        main.sendBroadcast(new Intent("com.youjihua.www.planchange").putExtra("plan_list", list.toJSONString()));
        // Idling delivers the broadcast to the plans screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject plan(int id, String city, int startInDays, int days) {
        // Each plan has an empty user_id, costs 300, and has a start date of today plus
        // startInDays, written as an ISO date.
        return JSON.parseObject("{\"id\":" + id + ",\"user_id\":\"\",\"plan_id\":1,\"plan_days\":" + days + ",\"plan_city_name\":\"" + city
                + "\",\"plan_city_pic\":\"http://app.example/media/city" + id + ".jpg\",\"plan_play_type\":\"美食\",\"plan_play_strength\":\"适中\""
                + ",\"save_time\":\"2026-01-02 10:00\",\"tickets_money\":300,\"start_date\":\"" + LocalDate.now().plusDays(startInDays) + "\"}");
    }

    private static List<Integer> localIds() {
        List<Integer> ids = new ArrayList<>();
        // These are the plans stored with an empty user id, that is, those not owned by a
        // logged-in user.
        for (Object p : PlanDaoImpl.getInstance().listPlans("")) {
            ids.add(((Plan) p).get_user_plan_id());
        }
        return ids;
    }

    private static String dates(int startInDays, int days) {
        // The end date is the start plus days minus 1, so a 2-day plan ends the day after it
        // starts. Months and days are not zero-padded.
        LocalDate s = LocalDate.now().plusDays(startInDays), e = s.plusDays(days - 1);
        return s.getMonthValue() + "." + s.getDayOfMonth() + "-" + e.getMonthValue() + "." + e.getDayOfMonth();
    }

    private static View card(MainActivity main, int page) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(page, false);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            // After a jump without animation, the current page is the child whose left edge equals
            // the pager's scrollX. If none matches, null is returned.
            if (v.getLeft() == pager.getScrollX()) {
                return v;
            }
        }
        return null;
    }

    private static ViewGroup timeline(MainActivity main) {
        return main.findViewById(R.id.timeline_container);
    }

    private static List<View> markers(MainActivity main) {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < timeline(main).getChildCount(); i++) {
            // Markers are found by the plan_timeline_indicator id, in the timeline's child order.
            if (timeline(main).getChildAt(i).getId() == R.id.plan_timeline_indicator) {
                list.add(timeline(main).getChildAt(i));
            }
        }
        return list;
    }

    private static String label(MainActivity main) {
        return ((TextView) main.findViewById(R.id.timeline_text)).getText().toString();
    }

    private static int highlightX(MainActivity main) {
        return ((RelativeLayout.LayoutParams) main.findViewById(R.id.plan_time_line).getLayoutParams()).leftMargin;
    }

    private static List<String> texts(View v) {
        List<String> list = new ArrayList<>();
        // Unlike AppStartTest.texts, this collects every TextView depth-first, including hidden
        // ones and empty texts.
        if (v instanceof TextView) {
            list.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            list.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return list;
    }

    private static String nextUrl(Activity from, int clicked) {
        from.findViewById(clicked).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call reads
        // the intent started by this click.
        return shadowOf(from).getNextStartedActivity().getStringExtra("url");
    }

    /** Frames: the clock moves on and the window is drawn, which runs the views' scroll animations. */
    private static void frames(Activity a) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // 20 steps of 50 ms move the clock on by one second in total. Each step idles the main
        // looper and draws the window onto a 480 by 800 bitmap.
        for (int i = 0; i < 20; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            shadowOf(Looper.getMainLooper()).idle();
            a.getWindow().getDecorView().draw(canvas);
        }
    }

    private static void waitFor(Activity a, BooleanSupplier done) throws InterruptedException {
        // This waits at most 200 × 50 ms, about ten seconds. Each round idles the main looper so
        // that results posted from other threads can run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final check fails the test if the condition never became true.
        assertTrue(done.getAsBoolean());
    }
}
