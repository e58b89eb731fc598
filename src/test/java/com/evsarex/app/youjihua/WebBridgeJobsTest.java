/*
 * Robolectric tests that open the web screen (loginWebAct), read its WebView through
 * ShadowWebView, and call the object it registers as "AppClient" the way page script would. Each
 * test opens a screen with open(), which replaces the web field, so view() and webView() always
 * read the screen opened last. The call helper invokes a bridge method by reflection on a thread
 * of its own, waits for it, then idles the main looper so that work the bridge posted there has
 * run. Assertions then read the last URL loaded into the WebView (mostly javascript: callbacks),
 * the next started activity, toasts, preferences, broadcasts or the screen's result.
 */
package com.evsarex.app.youjihua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.evsarex.app.CoreApplication;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.core.guide.GuideManager;
import com.evsarex.app.youjihua.view.activity.guideview.GuideGridAct;
import com.evsarex.app.youjihua.view.activity.guideview.StepGalleryViewAct;
import com.evsarex.app.youjihua.view.activity.guideview.TakePhotoAct;
import com.evsarex.app.youjihua.view.activity.guideview.TakeTextAct;
import com.evsarex.app.youjihua.view.activity.guideview.TakeVideoAct;
import com.evsarex.app.youjihua.view.activity.loginWebAct;
import com.evsarex.app.youjihua.view.activity.route.PoiAroundSearchActivity;
import com.evsarex.app.youjihua.view.activity.route.RouteActivity;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Issue 4: the web page screen (loginWebAct) and each call its pages make on window.AppClient (JsBridge). */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeJobsTest {

    /**
     * The running application, cast so tests can set its loggedIn flag to switch the bridge
     * between its logged-out and logged-in branches, and read avatarUrl after modify_image.
     */
    private final CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();
    private loginWebAct web;
    /**
     * A numeric plan id taken from the clock for each test instance. step_handle receives it as
     * text, and the guide made for it is looked up again with Long.valueOf(planId).
     */
    private final String planId = String.valueOf(System.nanoTime());

    @Before
    public void install() {
        Screens.installed();
    }

    // ---- the screen ----

    @Test
    public void loadsTheLoginPageOrTheGivenUrlWithTheBridgeTitleBarAndBack() {
        // A null "url" extra makes the screen load its own login page. With no "title" extra, the
        // title bar shows the app name.
        open(null);
        assertEquals("https://travelplan.example/mviews/mlogin/", webView().getLastLoadedUrl());
        assertEquals("JsBridge", webView().getJavascriptInterface("AppClient").getClass().getSimpleName());
        assertEquals(web.getString(R.string.app_name), ((TextView) web.findViewById(R.id.tv_head_center_title)).getText().toString());

        // Built directly rather than through open() because this screen also needs a "title"
        // extra, which the title bar then shows in place of the app name.
        web = Robolectric.buildActivity(loginWebAct.class, new Intent().putExtra("url", "http://travelplan.example/front/setting/")
                .putExtra("title", "设置")).setup().get();
        assertEquals("http://travelplan.example/front/setting/", webView().getLastLoadedUrl());
        assertEquals("设置", ((TextView) web.findViewById(R.id.tv_head_center_title)).getText().toString());
        // The back arrow in the title bar finishes the screen.
        web.findViewById(R.id.iv_flip).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void theHomePageGetsTheLocation() {
        // Without this grant the screen has no location to send, and neither part of this test
        // could get its coordinates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // left before there is a fix, it asks for none afterwards
        ActivityController<loginWebAct> left = Robolectric.buildActivity(loginWebAct.class,
                new Intent().putExtra("url", "http://app.example/front/?unique_code=dev1")).setup();
        // This screen is destroyed before any fix exists. The URL check below shows that the fix
        // arriving later sends no get_location call into it.
        left.pause().stop().destroy();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Runs main-looper tasks due within the next five seconds, so that any delayed location
        // request has had its chance to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("http://app.example/front/?unique_code=dev1", shadowOf((WebView) left.get().findViewById(R.id.bill_login_webview)).getLastLoadedUrl());

        // A screen opened once the fix is set passes it straight to the page: latitude 30.25 and
        // longitude 120.16 become the two get_location arguments, in that order.
        open("http://app.example/front/?unique_code=dev1");
        assertEquals("javascript:get_location(30.25,120.16)", webView().getLastLoadedUrl());

        // a page that asks the WebView itself gets it only once the user allows it
        AtomicReference<Boolean> allowed = new AtomicReference<>();
        // The callback records the allow flag. It is still null right after the prompt, which
        // shows the grant waits for the dialog to be answered.
        webView().getWebChromeClient().onGeolocationPermissionsShowPrompt("http://maps.example", (origin, allow, retain) -> allowed.set(allow));
        assertNull(allowed.get());
        // Pressing the negative button and idling delivers false to the page's geolocation
        // callback.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, allowed.get());
    }

    @Test
    public void backOnTheUserPageAsksThePageAndOtherKeysStayWithTheSystem() {
        open("http://travelplan.example/user/detail/");
        // Keys other than back return false, so the system keeps handling them, and the page is
        // left unchanged.
        assertFalse(web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals("http://travelplan.example/user/detail/", webView().getLastLoadedUrl());
        // On the user detail page, back is consumed (true) and asks the page through
        // get_user_header rather than closing the screen.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("javascript:get_user_header()", webView().getLastLoadedUrl());
    }

    @Test
    public void aLinkNoAppOpensLeavesThePageAsItIs() {
        open("http://travel.example/front/plan/1/");
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent. The weixin: link resolves nothing, yet the client still reports the
        // URL as handled and starts nothing.
        shadowOf(app).checkActivities(true);
        assertTrue(webView().getWebViewClient().shouldOverrideUrlLoading(view(), "weixin://dl/chat"));
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void resultsOfThePagesItOpensGoBackToThePage() throws Exception {
        open("http://travel.example/front/plan/1/");
        // The hotel page is started for a result. Answering it with hotel_id and hotel_name makes
        // the screen pass those extras to plan_bridge_callback as a JSON object.
        call("open_window", "/front/hotel/9/");
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("hotel_id", "9").putExtra("hotel_name", "西湖宾馆"));
        assertEquals("javascript:plan_bridge_callback({\"hotel_id\":\"9\",\"hotel_name\":\"西湖宾馆\"})", webView().getLastLoadedUrl());

        // Returning a guideId from the step screen opened by step_handle ends in the save toast.
        call("step_handle", "add_text", planId);
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("guideId", 7L));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        AtomicReference<Uri[]> picked = new AtomicReference<>();
        // The chooser callback records the Uris it is handed. The picked photo comes back as the
        // first element of that array.
        webView().getWebChromeClient().onShowFileChooser(view(), (ValueCallback<Uri[]>) picked::set, null);
        Uri photo = Uri.parse("content://media/external/images/1");
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked.get()[0]);
    }

    // ---- the bridge calls, each made from a thread of its own as the WebView makes them ----

    @Test
    public void alertShowsAToast() throws Exception {
        open(null);
        call("alert", "你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkLoginAnswersThePageOrOpensTheLogin() throws Exception {
        open(null);
        // Logged out, check_login opens the login page in a new web screen. Logged in, it answers
        // the page through check_call_back with is_login true.
        call("check_login");
        assertEquals("https://travel.example/front/login/", shadowOf(web).getNextStartedActivity().getStringExtra("url"));
        app.loggedIn = true;
        call("check_login");
        assertEquals("javascript:check_call_back({\"is_login\":true})", webView().getLastLoadedUrl());
    }

    @Test
    public void loginOpensTheLoginPage() throws Exception {
        open("http://travel.example/front/plan/1/");
        // login starts a web screen without a "url" extra, which then falls back to its own login
        // page, as in the first test.
        call("login");
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(loginWebAct.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("url"));
    }

    @Test
    public void openWindowOpensThePathInANewWebScreen() throws Exception {
        open(null);
        // The path is joined onto the travel.example base. A plain page is started normally, while
        // the hotel path is started for a result with request code 17, the result that
        // resultsOfThePagesItOpensGoBackToThePage feeds back to the page.
        call("open_window", "/front/order/list/");
        assertEquals("http://travel.example/front/order/list/", shadowOf(web).getNextStartedActivity().getStringExtra("url"));
        call("open_window", "/front/hotel/9/");
        IntentForResult hotel = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(17, hotel.requestCode);
        assertEquals("http://travel.example/front/hotel/9/", hotel.intent.getStringExtra("url"));
    }

    @Test
    public void searchKeyOpensThePlaceSearch() throws Exception {
        open(null);
        call("search_key", "西湖");
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(PoiAroundSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("西湖", next.getStringExtra("search_key"));
    }

    @Test
    public void shareSendsThePlansLinkToThePlatformGiven() throws Exception {
        open(null);
        // The started intent carries an ACTION_SEND intent under EXTRA_INTENT. Its text is built
        // from the city and a plan link that ends in the id 88; the fourth argument does not
        // appear in it.
        call("share", "wechat", "88", "杭州", "西湖三日");
        Intent send = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("我的杭州专属行程，欢迎围观。\n杭州\nhttp://travel.example/front/extend_plan2/88", send.getStringExtra(Intent.EXTRA_TEXT));
        // For the "email" platform, share starts nothing at all.
        call("share", "email", "88", "杭州", "西湖三日");
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void clipDataCopiesTheText() throws Exception {
        open(null);
        call("clip_data", "订单号 YJH501");
        assertEquals("订单号 YJH501", ((ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("已经复制相应信息。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startNaviOpensTheRouteOrTheLogin() throws Exception {
        open(null);
        // Logged out, navigation opens the login page instead of the route.
        call("start_navi", "30.25,120.16");
        assertEquals("https://travel.example/front/login/", shadowOf(web).getNextStartedActivity().getStringExtra("url"));
        app.loggedIn = true;
        // The "lat,lng" text is split into the LatLonPoint endpoint. A delta of 0 demands exactly
        // 30.25 and 120.16.
        call("start_navi", "30.25,120.16");
        Intent route = shadowOf(web).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        LatLonPoint end = route.getParcelableExtra("endpoint");
        assertEquals(30.25, end.getLatitude(), 0);
        assertEquals(120.16, end.getLongitude(), 0);
    }

    @Test
    public void payGetsTheSignedOrderPaysAndTellsThePageTheAnswer() throws Exception {
        // Gets the test backend before the screen exists, so that pay can fetch the signed order
        // from it.
        Backend.get();
        open(null);
        call("pay", "501");
        // Payment answers asynchronously. This polls at most 100 times, 50 ms apart (about 5 s),
        // idling the main looper each time until a bridge_callback URL has been loaded.
        for (int i = 0; i < 100 && !webView().getLastLoadedUrl().startsWith("javascript:bridge_callback"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String js = webView().getLastLoadedUrl();
        // The trade number is chosen by the backend, so it is pulled out of the callback and then
        // checked twice: as part of the whole string, and as the key under which the backend
        // recorded order 501.
        String tradeNo = js.replaceAll(".*\"outTradeNo\":\"([^\"]+)\".*", "$1");
        assertEquals("javascript:bridge_callback({\"outTradeNo\":\"" + tradeNo + "\",\"resultStr\":\"6001\"})", js);
        assertEquals(Long.valueOf(501), Backend.get().orders().get(tradeNo));
    }

    @Test
    public void reloadPlanBroadcastsThePlansAndCloses() throws Exception {
        open(null);
        // reload_plan sends the plan JSON unchanged in a planchange broadcast, then finishes the
        // screen.
        call("reload_plan", "{\"retcode\":1}");
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.youjihua.www.planchange", sent.getAction());
        assertEquals("{\"retcode\":1}", sent.getStringExtra("plan_list"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void popBackReturnsTheHotelAndCloses() throws Exception {
        open(null);
        // pop_back sets RESULT_OK with hotel_id and hotel_name as the screen's result, which is
        // what the hotel page hands back to its opener, then finishes.
        call("pop_back", "9", "西湖宾馆");
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertEquals("9", shadowOf(web).getResultIntent().getStringExtra("hotel_id"));
        assertEquals("西湖宾馆", shadowOf(web).getResultIntent().getStringExtra("hotel_name"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void popWindowCloses() throws Exception {
        open(null);
        call("pop_window");
        assertTrue(web.isFinishing());
    }

    @Test
    public void stepHandleMakesThePlansGuideOnceAndOpensEachStepScreen() throws Exception {
        open(null);
        // The first step_handle for a plan creates its guide and opens TakeTextAct with request
        // code 16. The guide id it passes is the id that GuideManager then finds for the plan.
        call("step_handle", "add_text", planId);
        IntentForResult text = shadowOf(web).getNextStartedActivityForResult();
        long guideId = text.intent.getLongExtra("guideId", 0);
        assertEquals(TakeTextAct.class.getName(), text.intent.getComponent().getClassName());
        assertEquals(16, text.requestCode);
        assertEquals(guideId, (long) GuideManager.getInstance().findGuide(Long.valueOf(planId)).getId());

        // Later calls for the same plan pass that same guide id rather than making another guide.
        // add_photo also passes cameraDirection 0.
        call("step_handle", "add_photo", planId);
        Intent photo = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(TakePhotoAct.class.getName(), photo.getComponent().getClassName());
        assertEquals(guideId, photo.getLongExtra("guideId", 0));
        assertEquals(0, photo.getIntExtra("cameraDirection", -1));
        call("step_handle", "add_video", planId);
        Intent video = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(TakeVideoAct.class.getName(), video.getComponent().getClassName());
        assertEquals(guideId, video.getLongExtra("guideId", 0));
        // step_list opens the guide's grid with a plain start, not for a result.
        call("step_handle", "step_list", planId);
        Intent list = shadowOf(web).getNextStartedActivity();
        assertEquals(GuideGridAct.class.getName(), list.getComponent().getClassName());
        assertEquals(guideId, list.getLongExtra("guideId", 0));
    }

    @Test
    public void travelNotesDetailOpensTheNoteOnceLoggedIn() throws Exception {
        open(null);
        // Logged out, opening a note only shows the toast.
        call("travel_notes_detail", "301");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        app.loggedIn = true;
        // Logged in, the note id "301" is passed to the gallery as a long guideId, together with
        // isOnLine 1.
        call("travel_notes_detail", "301");
        Intent note = shadowOf(web).getNextStartedActivity();
        assertEquals(StepGalleryViewAct.class.getName(), note.getComponent().getClassName());
        assertEquals(301L, note.getLongExtra("guideId", 0));
        assertEquals(1, note.getIntExtra("isOnLine", 0));
    }

    @Test
    public void modifyImageStoresTheNewAvatarAndNameAndReturnsHeaderChange() throws Exception {
        open("http://travelplan.example/user/detail/");
        // The new avatar path and name are written to preferences and the avatar to the
        // application, then the screen finishes with header_change true in its result.
        call("modify_image", "/media/header/new.png", "小游");
        assertEquals("/media/header/new.png", ConfigStore.getPreferences(app).getString("user_header", null));
        assertEquals("小游", ConfigStore.getPreferences(app).getString("user_name", null));
        assertEquals("/media/header/new.png", app.avatarUrl);
        assertTrue(shadowOf(web).getResultIntent().getBooleanExtra("header_change", false));
        assertTrue(web.isFinishing());
    }

    // ---- helpers ----

    private void open(String url) {
        // setup() takes the screen through create, start and resume. The new screen replaces web
        // for every helper below.
        web = Robolectric.buildActivity(loginWebAct.class, new Intent().putExtra("url", url)).setup().get();
    }

    private WebView view() {
        return web.findViewById(R.id.bill_login_webview);
    }

    private ShadowWebView webView() {
        return shadowOf(view());
    }

    /** Calls window.AppClient.name(args) the way the WebView does: by reflection, on its own bridge thread. */
    private void call(String name, Object... args) throws Exception {
        // Read from the current screen on each call, so it is the bridge of the screen opened
        // last.
        Object bridge = webView().getJavascriptInterface("AppClient");
        AtomicReference<Throwable> failed = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                // Every public method with a matching name is invoked with the same arguments. An
                // overload taking other parameters would throw IllegalArgumentException, which is
                // caught below and reported.
                for (Method m : bridge.getClass().getMethods()) {
                    if (m.getName().equals(name)) {
                        m.setAccessible(true);
                        m.invoke(bridge, args);
                    }
                }
            } catch (Throwable e) {
                // Method.invoke wraps whatever the bridge method threw in an
                // InvocationTargetException. Unwrapping it reports the bridge's own failure.
                failed.set(e.getCause() != null ? e.getCause() : e);
            }
        }, "JavaBridge");
        thread.start();
        // Joining makes sure the bridge method has returned before the test goes on.
        thread.join();
        if (failed.get() != null) {
            // An exception on the other thread would not fail the test by itself, so it is
            // rethrown here on the test thread.
            throw new AssertionError(name + " failed on the bridge thread", failed.get());
        }
        // Bridge methods run off the main thread, so whatever they post there (loadUrl, starting
        // screens, toasts) runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
