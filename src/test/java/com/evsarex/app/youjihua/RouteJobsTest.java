/*
 * Exercises the route-planning screens the way a logged-in web page opens them through its
 * JavaScript bridge, then builds each screen from the intent the bridge started. The device's
 * position is the last known GPS fix set on Robolectric's location manager, so each test's fix, or
 * the lack of one, decides what can be planned. The main looper is idled after each setup and
 * click so planning callbacks run. One test also swaps the location service binder so it answers
 * place-name searches, and puts it back afterwards.
 */
package com.evsarex.app.youjihua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.location.Address;
import android.location.ILocationManager;
import android.location.Location;
import android.location.LocationManager;
import android.location.provider.ForwardGeocodeRequest;
import android.location.provider.IGeocodeCallback;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.evsarex.app.CoreApplication;
import com.evsarex.app.youjihua.view.activity.loginWebAct;
import com.evsarex.app.youjihua.view.activity.route.PoiAroundSearchActivity;
import com.evsarex.app.youjihua.view.activity.route.RouteActivity;
import com.evsarex.app.youjihua.view.activity.route.SimpleNaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RouteJobsTest {

    /** A logged-in user's web page calls the bridge as its script would; returns the screen it opens. */
    private static Intent fromPage(String method, String arg) {
        // loggedIn is set on the shared application object, so it stays set for the rest of the
        // test.
        CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();
        app.loggedIn = true;
        // Only create() runs. That is enough for the page to register its bridge, which is read
        // right after.
        loginWebAct page = Robolectric.buildActivity(loginWebAct.class).create().get();
        // loginWebAct clears the app's ApplicationInfo flags (shell-remote.md slip 16); Robolectric then
        // takes the app for not installed and starts none of its screens.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_INSTALLED;
        // The private webView field is read by reflection. Its shadow keeps the objects added as
        // JavaScript interfaces by name.
        WebView web = ReflectionHelpers.getField(page, "webView");
        Object bridge = shadowOf(web).getJavascriptInterface("AppClient");
        // Calls the named bridge method with one String argument, e.g. start_navi with
        // "30.2467,120.2097" as the destination.
        ReflectionHelpers.callInstanceMethod(bridge, method, ClassParameter.from(String.class, arg));
        // This is null if the call opened no screen. Callers pass the result straight to
        // buildActivity.
        return shadowOf(page).getNextStartedActivity();
    }

    private static void deviceAt(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix is stamped with the current time and replaces any earlier last known GPS
        // location.
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both text helpers cast the found view to TextView. An id for another kind of view fails with
     * ClassCastException, and a missing id fails with NullPointerException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void drivePlansShowAsTabsBusAsAListWalkWithItsTimeAndDistance() {
        deviceAt(30.2741, 120.1551);
        ActivityController<RouteActivity> c = Robolectric.buildActivity(RouteActivity.class,
                fromPage("start_navi", "30.2467,120.2097")).setup();
        RouteActivity route = c.get();
        idle();
        // about 6.1 km apart: 40 km/h by car, 20 by bus, 5 on foot. Robolectric's TabHost hangs the
        // tab indicators in the screen itself.
        assertEquals("时间最短", text(route, R.id.route_name));
        // The fix and the destination lie about 6.07 km apart. At 40 km/h that is about 9.1
        // minutes, shown as 9分钟, and the distance is shown with one decimal as 6.1公里.
        assertEquals("9分钟", text(route, R.id.route_time));
        assertEquals("6.1公里", text(route, R.id.route_distance));

        route.findViewById(R.id.bus_icon).performClick();
        idle();
        ListView bus = route.findViewById(R.id.bus_route_list);
        assertEquals(View.VISIBLE, route.findViewById(R.id.bus_result).getVisibility());
        // There is one bus plan. Its row shows about 18.2 minutes (6.07 km at 20 km/h) as 18分钟,
        // with the distance on the second line.
        assertEquals(1, bus.getAdapter().getCount());
        View plan = bus.getAdapter().getView(0, null, bus);
        assertEquals("18分钟", text(plan, android.R.id.text1));
        assertEquals("6.1公里", text(plan, android.R.id.text2));

        route.findViewById(R.id.walk_icon).performClick();
        idle();
        assertEquals(View.VISIBLE, route.findViewById(R.id.bottom_l).getVisibility());
        // On foot at 5 km/h the 6.07 km take about 72.8 minutes, shown as 1小时12分钟, so minutes are
        // not rounded up. Time and distance share one line.
        assertEquals("1小时12分钟(6.1公里)", text(route, R.id.firstline));

        // planned again from the drive tab: from here to there, with no earlier plan's points
        route.findViewById(R.id.drive_icon).performClick();
        idle();
        // Each point list holds exactly one entry after replanning, so the drive tab rebuilds the
        // lists instead of adding to the first plan's.
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(route, "driveStartPoints")).size());
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(route, "driveEndPoints")).size());
        c.destroy();
    }

    @Test
    public void theDriveTabBeforeAFixAsksToWaitAndWithoutANetworkTheScreenCloses() {
        ActivityController<RouteActivity> c = Robolectric.buildActivity(RouteActivity.class,
                fromPage("start_navi", "30.2467,120.2097")).setup();   // the device has no fix yet
        idle();
        // Without any last known fix, pressing the drive tab only shows a toast asking the user to
        // wait while locating.
        c.get().findViewById(R.id.drive_icon).performClick();
        assertEquals("定位中，稍后再试...", ShadowToast.getTextOfLatestToast());
        // The first screen is destroyed before the offline case, so only the second screen's toast
        // and finishing state are checked.
        c.destroy();

        // A null active network counts as offline. The screen then shows a toast and finishes
        // during setup.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RouteActivity offline = Robolectric.buildActivity(RouteActivity.class, fromPage("start_navi", "30.2467,120.2097")).setup().get();
        assertEquals("当前没有网络!", ShadowToast.getTextOfLatestToast());
        assertTrue(offline.isFinishing());
    }

    @Test
    public void noWalkRouteShowsNoResult() {
        deviceAt(30.2741, 120.1551);
        // about 165 km: farther than a walk is planned
        ActivityController<RouteActivity> c = Robolectric.buildActivity(RouteActivity.class,
                fromPage("start_navi", "31.2304,121.4737")).setup();
        idle();
        c.get().findViewById(R.id.walk_icon).performClick();
        idle();
        // With the destination about 165 km away, the walk search finds nothing: a no-result toast
        // appears and the walk summary line stays empty.
        assertEquals("没有找到结果", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(c.get(), R.id.firstline));
        c.destroy();
    }

    @Test
    public void naviButtonsOpenNavigationInTheirModeOnceARouteIsChosen() {
        ActivityController<RouteActivity> c = Robolectric.buildActivity(RouteActivity.class,
                fromPage("start_navi", "30.2467,120.2097")).setup();
        RouteActivity route = c.get();
        idle();
        // Before any route exists, the simulate button only shows a toast and the GPS button
        // starts no screen.
        route.findViewById(R.id.simu_nav).performClick();
        assertEquals("请先算路，选路", ShadowToast.getTextOfLatestToast());
        route.findViewById(R.id.gps_nav).performClick();
        assertNull(shadowOf(route).getNextStartedActivity());

        deviceAt(30.2741, 120.1551);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the next fix plans the route
        ((TabHost) route.findViewById(R.id.tabhost)).setCurrentTab(0);
        route.findViewById(R.id.simu_nav).performClick();
        Intent simulated = shadowOf(route).getNextStartedActivity();
        route.findViewById(R.id.gps_nav).performClick();
        Intent gps = shadowOf(route).getNextStartedActivity();
        // The checks use defaults opposite to the expected values, so a missing gps extra fails:
        // false means simulated, true means live.
        assertFalse(simulated.getBooleanExtra("gps", true));
        assertTrue(gps.getBooleanExtra("gps", false));

        SimpleNaviActivity navi = Robolectric.buildActivity(SimpleNaviActivity.class, simulated).setup().get();
        idle();
        assertEquals("模拟导航中", text(navi, R.id.navi_state));
        // The remaining distance and time repeat the drive plan's 6.1 km and 9 minutes.
        assertEquals("剩余6.1公里，约9分钟", text(navi, R.id.navi_retain));
        navi.finish();
        // The live-navigation screen is built only after the simulated one finishes, and its state
        // line reads live navigation instead.
        navi = Robolectric.buildActivity(SimpleNaviActivity.class, gps).setup().get();
        idle();
        assertEquals("实时导航中", text(navi, R.id.navi_state));
        c.destroy();
    }

    /** The device's geocoding service, as the location service answers Geocoder's name searches. */
    public static class GeocodeService {
        /**
         * This is the one name the service recognises, with the places it returns for it in the
         * given order.
         */
        final String word;
        final List<Address> places;

        GeocodeService(String word, Address... places) {
            this.word = word;
            this.places = Arrays.asList(places);
        }

        /**
         * Reached through the delegating proxy registered below. Only an exact match of the
         * requested name gets the places; any other name gets an empty list, answered at once on
         * the calling thread.
         */
        public void forwardGeocode(ForwardGeocodeRequest request, IGeocodeCallback callback) throws RemoteException {
            callback.onResults(word.equals(request.getLocationName()) ? places : Collections.<Address>emptyList());
        }
    }

    /**
     * Builds an Address with just a feature name, one address line and coordinates, in the China
     * locale.
     */
    private static Address place(String name, String line, double lat, double lng) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setAddressLine(0, line);
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }

    @Test
    public void placesForTheWordAroundTheFixNearestFirst() throws Exception {
        deviceAt(30.2741, 120.1551);
        // Robolectric's ShadowGeocoder keeps its answers per Geocoder and the app makes its own, so the
        // test answers for the device's location service instead.
        Map<String, Object> services = ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices");
        Object device = services.get(Context.LOCATION_SERVICE);
        // Registers a proxy of ILocationManager that sends the forwardGeocode call to the
        // GeocodeService, so a search for 西湖 returns the two places.
        ShadowServiceManager.addBinderService(Context.LOCATION_SERVICE, ILocationManager.class,
                ReflectionHelpers.createDelegatingProxy(ILocationManager.class, new GeocodeService("西湖",
                        place("西湖风景区", "龙井路1号", 30.2590, 120.1410),
                        place("西湖文化广场", "中山北路", 30.2780, 120.1640))));
        try {
            PoiAroundSearchActivity poi = Robolectric.buildActivity(PoiAroundSearchActivity.class,
                    fromPage("search_key", "西湖")).setup().get();
            ListView list = poi.findViewById(R.id.poi_list);
            // The adapter appears only once the search result has come back. The loop idles the
            // looper and sleeps 50 ms at a time, giving up after 10 seconds, and the asserts below
            // then fail on a null adapter.
            for (long end = System.currentTimeMillis() + 10000; list.getAdapter() == null && System.currentTimeMillis() < end; ) {
                idle();
                Thread.sleep(50);
            }
            assertEquals("“西湖”附近的地点", text(poi, R.id.poi_title));
            assertEquals(2, list.getAdapter().getCount());
            View first = list.getAdapter().getView(0, null, list);
            // Nearest first reverses the given order. From the fix, 西湖文化广场 is about 958 m away and
            // 西湖风景区 about 2.16 km, shown as 2.2公里. Each second line joins the address and the
            // distance with a middle dot.
            assertEquals("西湖文化广场", text(first, android.R.id.text1));
            assertEquals("中山北路 · 958米", text(first, android.R.id.text2));
            assertEquals("龙井路1号 · 2.2公里", text(list.getAdapter().getView(1, null, list), android.R.id.text2));
        } finally {
            // This runs even if an assertion fails, putting the device's location binder back into
            // the shared map.
            services.put(Context.LOCATION_SERVICE, device);
        }
    }
}
