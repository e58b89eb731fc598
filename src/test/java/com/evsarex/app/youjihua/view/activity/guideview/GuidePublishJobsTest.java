/*
 * Robolectric tests drive the guide screens end to end: each test seeds a local draft or published
 * guide through the DAO and manager singletons, opens a screen with an intent, and checks what it
 * stores, shows and starts. The publish screen is fed results from the photo grid, camera and
 * album screens, and its upload is followed from the login check through zipping to the notes,
 * media and likes read back from Backend.get(). Work that the screens run on other threads is
 * awaited with until, which idles the main looper between polls so posted results reach the UI.
 * Results come back through giveResult in the order pause, result, resume, and every test starts
 * from freshInstall's directories and tables.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsarex.app.CoreApplication;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.core.dao.GuideDaoImpl;
import com.evsarex.app.core.dao.LikeDaoImpl;
import com.evsarex.app.core.dao.StepDaoImpl;
import com.evsarex.app.core.guide.GuideManager;
import com.evsarex.app.core.guide.StepManager;
import com.evsarex.app.youjihua.AppStartTest;
import com.evsarex.app.youjihua.Backend;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.data.local.LocalDatabase;
import com.evsarex.app.youjihua.model.json.Guide;
import com.evsarex.app.youjihua.model.json.Step;
import com.evsarex.app.youjihua.view.activity.AppStartAct;
import com.evsarex.app.youjihua.view.activity.loginWebAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

/** Publishing a guide (cover, zip, upload) and viewing a published one (steps, like, share). */
@RunWith(RobolectricTestRunner.class)
public class GuidePublishJobsTest {

    /**
     * Relative paths handed to ConfigStore.getStoragePath: IMAGES is where file() writes test
     * pictures and where the camera photo must land, ZIPS is where the publish screen must write
     * its zip.
     */
    static final String IMAGES = "/evsarex.com/you/medias/image/", ZIPS = "/evsarex.com/you/caches/zip/";
    /**
     * Set in freshInstall; logIn changes its login fields directly.
     */
    CoreApplication app;

    @Before
    public void freshInstall() throws Exception {
        Backend.get();
        app = (CoreApplication) RuntimeEnvironment.getApplication();
        // The activity is only built, not taken through its lifecycle; createAppDirectories is
        // called on it by hand.
        Robolectric.buildActivity(AppStartAct.class).get().createAppDirectories();
        LocalDatabase.getInstance().createMissingTables(AppUtil.getTableNames());   // AppStartAct's way to make the missing tables
    }

    @Test
    public void coverFromOwnPhotoStepsThenPublishAfterLogin() throws Exception {
        // User 1 with no poster, so the publish screen opens with its hint showing.
        long id = draftGuide(1, null);
        ActivityController<GuideToPublishAct> c = toPublish(id);
        GuideToPublishAct act = c.get();
        assertEquals(View.VISIBLE, act.hintView.getVisibility());

        // The photo choice asks for GuideGridViewAct; the grid is built from that very intent, so
        // it sees the extras the publish screen put there.
        IntentForResult pick = choose(act, R.id.text_photo);
        GuideGridViewAct grid = Robolectric.buildActivity(GuideGridViewAct.class, pick.intent).setup().get();
        until(() -> grid.adapter.getCount() == 1);   // the photo step alone
        // Tapping the single photo ends the grid with a result whose "path" extra is the chosen
        // cover file.
        shadowOf((AdapterView<?>) grid.findViewById(R.id.guideDetailsList)).performItemClick(0);
        String cover = shadowOf(grid).getResultIntent().getStringExtra("path");
        assertTrue(grid.isFinishing() && new File(cover).isFile());

        giveResult(c, pick, new Intent().putExtra("path", cover));
        until(() -> cover.equals(poster(id)) && View.GONE == act.hintView.getVisibility());
        // The first step in the list is the one draftGuide built from the guide itself, and it
        // must carry the new cover as well.
        assertEquals(cover, ((Step) StepManager.getInstance().getStepList(id).get(0)).getPoster());

        // freshInstall does not call logIn, so this first tap opens the login page instead of
        // publishing.
        act.findViewById(R.id.right_button).performClick();
        assertEquals(loginWebAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        logIn();   // back from the login page
        // Once logged in, the same button starts GuidePublishAct for a result, with the draft in
        // the "data" bundle under "guide".
        act.findViewById(R.id.right_button).performClick();
        Intent publish = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(GuidePublishAct.class.getName(), publish.getComponent().getClassName());
        assertEquals(id, (long) ((Guide) publish.getBundleExtra("data").get("guide")).getId());
    }

    @Test
    public void coverFromCameraAndAlbum() throws Exception {
        long id = draftGuide(1, null);
        ActivityController<GuideToPublishAct> c = toPublish(id);

        IntentForResult shoot = choose(c.get(), R.id.text_camera);
        // The camera screen is told which screen asked for it through the "backActivity" extra.
        assertEquals("GuideToPublishAct", shoot.intent.getStringExtra("backActivity"));
        TakePhotoAct cam = Robolectric.buildActivity(TakePhotoAct.class, shoot.intent).setup().get();
        SurfaceView surface = cam.findViewById(R.id.take_photo_surface);
        // The test calls surfaceCreated on every callback the camera screen registered, as a real
        // surface would when it appears.
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(shadowOf(surface).getFakeSurfaceHolder());
        }
        cam.pictureCallback.onPictureTaken(jpeg(), cam.camera);   // the camera hands over its JPEG
        String photo = shadowOf(cam).getResultIntent().getStringExtra("path");
        assertEquals(new File(ConfigStore.getStoragePath(IMAGES)), new File(photo).getParentFile());
        giveResult(c, shoot, shadowOf(cam).getResultIntent());
        until(() -> photo.equals(poster(id)) && new File(photo).isFile());
        // draftGuide made three steps (guide, photo, text) and setting a camera cover keeps that
        // count at 3.
        assertEquals(3, StepManager.getInstance().getStepList(id).size());   // a cover is no step

        // The stored poster is not album.jpg itself: the assertion below wants a file whose name
        // starts with "guide_".
        giveResult(c, choose(c.get(), R.id.text_album), new Intent().setData(Uri.fromFile(file("album.jpg", jpeg()))));
        until(() -> !photo.equals(poster(id)));
        String picked = poster(id);
        assertTrue(picked, new File(picked).isFile() && new File(picked).getName().startsWith("guide_"));

        giveResult(c, choose(c.get(), R.id.text_album), new Intent().setData(Uri.fromFile(file("IMG_0001.JPG", jpeg()))));
        until(() -> !picked.equals(poster(id)));   // a camera's upper-case name is a picture too
        String upper = poster(id);

        giveResult(c, choose(c.get(), R.id.text_album), new Intent().setData(Uri.fromFile(file("notes.txt", new byte[1]))));
        assertEquals("请选择图片文件", ShadowToast.getTextOfLatestToast());
        // Clearing the toast makes the next assertion prove that the path-less item raised its own
        // toast.
        ShadowToast.reset();
        giveResult(c, choose(c.get(), R.id.text_album), new Intent().setData(withoutPath()));
        assertEquals("请选择图片文件", ShadowToast.getTextOfLatestToast());
        // Gives any background work time to run before checking that neither rejected pick changed
        // the poster.
        Thread.sleep(300);
        assertEquals(upper, poster(id));
    }

    @Test
    public void publishUploadsTheZipAndStoresTheServerIds() throws Exception {
        // Logged in first, so the publish button goes straight to GuidePublishAct.
        logIn();
        // User 1001 matches the token set by logIn and the userId asserted on the uploaded note.
        long id = draftGuide(1001, file("cover.jpg", jpeg()).getPath());
        step(id, 0, "再走走", null, null);   // the user adds a step and deletes the one before it: order numbers 0, 1, 3
        // The list is now guide step, photo step, "湖边走走", "再走走"; index 2 removes the draft's text
        // step, leaving three steps for the server.
        StepDaoImpl.getInstance().deleteStep(((Step) StepManager.getInstance().getStepList(id).get(2)).getId());
        ActivityController<GuideToPublishAct> c = toPublish(id);
        c.get().findViewById(R.id.right_button).performClick();
        GuidePublishAct pub = Robolectric.buildActivity(GuidePublishAct.class, shadowOf(c.get()).getNextStartedActivityForResult().intent).setup().get();
        // The publish screen finishes itself once the upload is done.
        until(pub::isFinishing);

        assertEquals(app.getString(R.string.guide_success_publish), ShadowToast.getTextOfLatestToast());
        assertEquals("100%", pub.infoView.getText().toString());
        assertTrue(c.get().isFinishing());
        assertEquals(new File(ConfigStore.getStoragePath(ZIPS)), pub.zipFile.getParentFile());
        List<String> entries = new ArrayList<>();
        try (ZipFile zip = new ZipFile(pub.zipFile)) {
            zip.stream().forEach(e -> entries.add(e.getName()));
        }
        // Only files the guide and its steps point to are zipped: cover.jpg, then a.jpg with its
        // thumbnail a_s.jpg; text steps add none.
        assertEquals("[request_guide.json, cover.jpg, a.jpg, a_s.jpg]", entries.toString());

        Guide local = GuideManager.getInstance().getGuide(id);
        // The state moves from the draft's 1 to 4, the value the published guide in the last test
        // is given.
        assertEquals(4, (int) local.getState());
        JSONObject note = Backend.get().travelNote(local.getGuideId());
        assertEquals("西湖一日", note.getString("name"));
        assertEquals(1001L, (long) note.getLong("userId"));
        assertTrue(Backend.get().media(note.getString("poster")).length > 0);
        JSONArray steps = note.getJSONArray("steps");
        assertEquals(3, steps.size());
        // Server and local steps are matched by position: each local step must hold its server
        // step's id and the note's id.
        for (int i = 0; i < 3; i++) {
            Step s = (Step) local.getSteps().get(i);
            assertEquals(steps.getJSONObject(i).getLong("id"), s.getStepId());
            assertEquals(local.getGuideId(), s.getGuideId());
        }
    }

    @Test
    public void publishCancelledRefusedOrBadlyAnswered() throws Exception {
        logIn();
        long id = draftGuide(1001, file("cover.jpg", jpeg()).getPath());
        Bundle data = new Bundle();
        data.putSerializable("guide", GuideManager.getInstance().getGuide(id));
        Intent publish = new Intent().putExtra("data", data);
        // None of the three runs below may add a travel note.
        int notes = Backend.get().travelNoteIds().size();

        ActivityController<GuidePublishAct> cc = Robolectric.buildActivity(GuidePublishAct.class, publish);
        // Queued on the main looper instead of clicked now, so the click runs when the looper is
        // next idled after setup has built the views.
        new Handler(Looper.getMainLooper()).post(() -> cc.get().findViewById(R.id.upload_cancel).performClick());   // while it zips
        GuidePublishAct cancelled = cc.setup().get();
        until(() -> cancelled.zipName != null);
        // Gives the worker time to go on past the zip step; idling then runs whatever it posted,
        // and the screen must have finished with no note sent.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isFinishing());
        assertEquals(notes, Backend.get().travelNoteIds().size());

        // Kept so the finally block restores it for the runs and tests that follow.
        String host = System.getProperty("youjihua.upload.host");
        System.setProperty("youjihua.upload.host", "127.0.0.254");   // nothing listens there
        try {
            GuidePublishAct refused = Robolectric.buildActivity(GuidePublishAct.class, publish).setup().get();
            // A refused connection shows the net_close text in the hint.
            until(() -> app.getString(R.string.net_close).equals(refused.hintView.getText().toString()));
        } finally {
            System.setProperty("youjihua.upload.host", host);
        }

        ActivityController<GuidePublishAct> bc = Robolectric.buildActivity(GuidePublishAct.class, publish);
        // spoilZip runs on the main thread and blocks it while it polls for the zip, then
        // overwrites the zip.
        new Handler(Looper.getMainLooper()).post(() -> spoilZip(bc.get()));   // before its upload starts
        GuidePublishAct bad = bc.setup().get();
        until(() -> "文件解压失败".equals(bad.hintView.getText().toString()));
        assertEquals(notes, Backend.get().travelNoteIds().size());
        // A failed upload leaves the local draft at state 1.
        assertEquals(1, (int) GuideManager.getInstance().getLocalGuide(id).getState());
    }

    @Test
    public void publishedGuideFromTheTabAndTheBridgeShowsStepsLikesAndShares() throws Exception {
        logIn();
        Guide uploaded = new Guide();
        uploaded.setName("西安四日");
        uploaded.setGuideId(301L);
        uploaded.setUserId(1001L);
        uploaded.setCreateTime(System.currentTimeMillis());
        uploaded.setState(4);
        // Stored as published: state 4, server id 301, owned by the logged-in user 1001.
        GuideDaoImpl.getInstance().insertGuide(uploaded);
        MainFrameAct tab = Robolectric.buildActivity(MainFrameAct.class).setup().get();
        until(() -> tab.items.size() > 0);
        shadowOf((AdapterView<?>) tab.findViewById(R.id.guide_pager)).performItemClick(0);
        // Tapping the first item opens StepGalleryViewAct with the server id, not the local one,
        // as "guideId".
        Intent fromTab = shadowOf(tab).getNextStartedActivity();
        assertEquals(StepGalleryViewAct.class.getName(), fromTab.getComponent().getClassName());
        assertEquals(301L, fromTab.getLongExtra("guideId", 0));

        Integer before = serverLike(301, 1001);   // null: never liked, 0: liked, 1: unliked
        // Liked only when the server has a row with del_status 0, so the test holds whichever
        // state Backend holds.
        boolean liked = before != null && before == 0;
        StepGalleryViewAct view = Robolectric.buildActivity(StepGalleryViewAct.class, fromTab).setup().get();
        // Three items are the steps loaded for note 301; the like button appears only once
        // likeInfo is known.
        until(() -> view.items.size() == 3 && view.likeInfo != null && view.findViewById(R.id.like_this_plan) != null);
        assertEquals("西安四日", view.titleView.getText().toString());
        // a page recycled for another kind of step shows that step's own content
        View media = view.stepAdapter.getView(1, null, view.gallery);
        // The page for item 2 is handed back as the recycled view for item 1, which must still
        // show its caption "兵马俑".
        View article = view.stepAdapter.getView(2, media, view.gallery);
        assertTrue(AppStartTest.texts(view.stepAdapter.getView(1, article, view.gallery), new ArrayList<>()).contains("兵马俑"));
        Step bare = new Step();   // a photo without a caption
        bare.setAttr(1);
        bare.setPoster("/media/notes/301/bmy.jpg");
        // The caption-less photo is item 3; a view reused from item 1 must not keep item 1's
        // caption.
        view.items.add(bare);
        media = view.stepAdapter.getView(1, null, view.gallery);
        assertFalse(AppStartTest.texts(view.stepAdapter.getView(3, media, view.gallery), new ArrayList<>()).contains("兵马俑"));
        // Removed again so later checks see the three loaded steps.
        view.items.remove(bare);
        assertEquals(liked, view.findViewById(R.id.txt_play_unlike).getVisibility() == View.VISIBLE);
        // A local like row exists even when never liked; for before == null, liked is false and
        // delStatus must be 1.
        assertEquals(liked ? 0 : 1, (int) LikeDaoImpl.getInstance().getLike(301L, 1001L).getDelStatus());

        view.findViewById(R.id.like_this_plan).performClick();
        // One tap flips the state: if liked, the unlike label hides and the server row's
        // del_status becomes 1, otherwise it shows and becomes 0.
        until(() -> view.findViewById(R.id.txt_play_unlike).getVisibility() == (liked ? View.GONE : View.VISIBLE));
        assertEquals(liked ? 1 : 0, (int) serverLike(301, 1001));
        assertEquals(liked ? 1 : 0, (int) LikeDaoImpl.getInstance().getLike(301L, 1001L).getDelStatus());

        // The map button starts a chooser whose wrapped intent carries the note's web link.
        view.findViewById(R.id.map_button).performClick();
        Intent share = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("http://app.example/travel_notes/weixin_travel_note/301/"));

        // the travel notes page opens the same screen through the bridge
        loginWebAct web = Robolectric.buildActivity(loginWebAct.class, new Intent().putExtra("url", "http://travelplan.example/travel_notes/show_travel_notes/")).setup().get();
        // The bridge is the object the page registered as "AppClient" on the private webView
        // field.
        Object bridge = shadowOf((WebView) ReflectionHelpers.getField(web, "webView")).getJavascriptInterface("AppClient");
        Method detail = bridge.getClass().getMethod("travel_notes_detail", String.class);
        // Lets the call through even if the bridge's class is not public.
        detail.setAccessible(true);
        // The page passes the id as the string "301"; it must arrive as the long extra 301.
        detail.invoke(bridge, "301");
        Intent fromBridge = shadowOf(web).getNextStartedActivity();
        assertEquals(StepGalleryViewAct.class.getName(), fromBridge.getComponent().getClassName());
        assertEquals(301L, fromBridge.getLongExtra("guideId", 0));
    }

    // ---- helpers ----

    void logIn() {
        // Sets the login fields directly instead of going through the login page.
        app.loggedIn = true;
        app.token = "1001";
    }

    /** A draft as GuideAddAct and the add-step screens leave it: the cover step, a photo step and a text step. */
    static long draftGuide(long userId, String poster) throws Exception {
        Guide g = new Guide();
        g.setName("西湖一日");
        // Server guide id 0 and state 1 make this a local, unpublished draft.
        g.setGuideId(0L);
        g.setCreateTime(System.currentTimeMillis());
        g.setState(1);
        g.setAuditStatus(1);
        g.setUserId(userId);
        g.setPoster(poster);
        // insertGuide returns the local id, which is set back so the guide step and the added
        // steps link to it.
        g.setId(GuideDaoImpl.getInstance().insertGuide(g));
        // The guide's own step comes first, so every draft has three steps: the guide step, a
        // photo with a thumbnail, and a text step.
        StepManager.getInstance().addStep(StepManager.buildStepFromGuide(g));
        step(g.getId(), 1, "断桥", file("a.jpg", jpeg()).getPath(), file("a_s.jpg", jpeg()).getPath());
        step(g.getId(), 0, "湖边走走", null, null);
        return g.getId();
    }

    static void step(long guideId, int attr, String text, String poster, String thumb) {
        Step s = new Step();
        s.setType(Step.TYPE_STEP);
        // In these tests attr 1 marks a photo step and attr 0 a text step.
        s.setAttr(attr);
        s.setDescription(text);
        s.setPoster(poster);
        s.setThumbnail(thumb);
        s.setgId(guideId);
        StepManager.getInstance().addStep(s);
    }

    static String poster(long guideId) {
        // Read fresh from the local store on each call, so until can poll it.
        return GuideManager.getInstance().getLocalGuide(guideId).getPoster();
    }

    static File file(String name, byte[] data) throws Exception {
        // Writes into the IMAGES folder, replacing any file of the same name.
        File f = new File(ConfigStore.getStoragePath(IMAGES), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return f;
    }

    static byte[] jpeg() {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // A blank 64×48 bitmap compressed at quality 80 gives real JPEG bytes that image decoding
        // accepts.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, b);
        return b.toByteArray();
    }

    static ActivityController<GuideToPublishAct> toPublish(long guideId) throws Exception {
        ActivityController<GuideToPublishAct> c = Robolectric.buildActivity(GuideToPublishAct.class, new Intent().putExtra("gid", guideId)).setup();
        // The screen fills steps off the main thread; callers get it only once they are loaded.
        until(() -> c.get().steps != null);
        return c;
    }

    /** Taps the cover and one choice of its dialog; returns the screen asked for. */
    static IntentForResult choose(GuideToPublishAct act, int choice) {
        // Tapping the cover opens the choice dialog; clicking one of its texts starts the screen
        // for a result.
        act.posterView.performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return shadowOf(act).getNextStartedActivityForResult();
    }

    /** The user comes back from the screen asked for: pause, its result, resume. */
    /** An album item the media store holds no row for, so it gives no file path. */
    static Uri withoutPath() {
        return Uri.parse("content://media/external/images/media/77");
    }

    static void giveResult(ActivityController<GuideToPublishAct> c, IntentForResult asked, Intent result) {
        // onActivityResult runs between onPause and onResume, as on a real return, so the screen
        // sees the result before it resumes.
        c.pause();
        shadowOf(c.get()).receiveResult(asked.intent, Activity.RESULT_OK, result);
        c.resume();
    }

    /** Waits for the zip to be written and spoils it: the server can't unpack what it gets. */
    static void spoilZip(GuidePublishAct act) {
        try {
            // Polls at most 200 × 50 ms = 10 s; if zipName is still null, new File with a null
            // child throws and the test fails.
            for (int i = 0; i < 200 && act.zipName == null; i++) Thread.sleep(50);
            try (FileOutputStream out = new FileOutputStream(new File(ConfigStore.getStoragePath(ZIPS), act.zipName))) {
                out.write("no zip at all".getBytes());
            }
        } catch (Exception e) {
            // Checked exceptions are wrapped because the posted Runnable cannot throw them.
            throw new RuntimeException(e);
        }
    }

    static Integer serverLike(long note, long user) throws Exception {
        for (JSONObject l : Backend.get().likes()) {
            // Returns del_status of the first row for this note and user; null when there is no
            // row.
            if (l.getLongValue("travel_notes") == note && l.getLongValue("user") == user) return l.getInteger("del_status");
        }
        return null;
    }

    /** Runs the main looper while the worker threads go on, until the condition holds (at most 20 s). */
    static void until(Callable<Boolean> done) throws Exception {
        // At most 400 rounds of 50 ms, about 20 s; the looper is idled before each check so posted
        // results run first.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(50);
        }
        // One last check after the loop, so a timeout fails with "timed out" instead of returning
        // quietly.
        assertTrue("timed out", done.call());
    }
}
