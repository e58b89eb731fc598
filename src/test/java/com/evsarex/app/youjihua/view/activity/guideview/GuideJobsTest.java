/*
 * Robolectric tests for making a guide: the guides tab, the new-guide screen, a guide's step grid,
 * the add-step popup with its photo, album, video and text screens, and the step editor. Helpers
 * put guides and steps in through GuideDaoImpl and StepManager, and the screens are then driven
 * with clicks, raw touch events, dialog buttons and faked system services: camera, recorder,
 * location, geocoder, speech recognizer and media metadata. Results are checked by reading the
 * app's cache SQLite database directly through one(). The app does part of its work on its own
 * threads, so tests wait with until(), which idles the main looper for up to 10 s. Each test first
 * grants fine location, so that new steps can get a place name.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.content.pm.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.location.*;
import android.media.*;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.*;
import android.widget.Button;
import android.widget.EditText;

import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.core.dao.GuideDaoImpl;
import com.evsarex.app.core.guide.StepManager;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.Screens;
import com.evsarex.app.youjihua.model.json.Guide;
import com.evsarex.app.youjihua.model.json.Step;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import javax.imageio.ImageIO;

/** Making a guide: the guides tab, a new guide, its grid, the four ways to add a step, the step editor. */
@RunWith(RobolectricTestRunner.class)
public class GuideJobsTest {
    /**
     * The storage subfolder that photoStep requires both a photo step's image and its thumbnail to
     * sit in.
     */
    private static final String IMAGES = "/evsarex.com/you/medias/image/";
    /**
     * A guide's step order_num values, sorted and joined with commas. "0,1,2,3,4" means all five
     * steps of the grid test are numbered from 0 with no gap or duplicate.
     */
    private static final String ORDER = "select group_concat(order_num) from (select order_num from step where g_id=? order by 1)";

    @Before
    public void startedApp() {
        Screens.installed();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void guidesTabListsNewestFirstAndDeletesAGuideWithItsSteps() throws Exception {
        // edit mode entered on an empty list is left again once guides have come in meanwhile
        ActivityController<MainFrameAct> shown = Robolectric.buildActivity(MainFrameAct.class).setup();
        MainFrameAct tab = shown.get();
        Button edit = tab.findViewById(R.id.button_edit);
        edit.performClick();
        // Creation times one and two seconds ahead of now, so newer must come first in a
        // newest-first list.
        long older = guide("Older", System.currentTimeMillis() + 1000);
        long newer = guide("Newer", System.currentTimeMillis() + 2000);
        // Takes the screen through stop and back to resumed. The wait that follows shows the list
        // then holds both guides, added after edit mode was entered.
        shown.pause().stop().restart().start().resume();
        until(() -> tab.items.size() > 1);
        // This click leaves edit mode, which restores the button's edit label.
        edit.performClick();
        assertEquals(tab.getString(R.string.edit), edit.getText().toString());

        assertEquals(newer, (long) tab.items.get(0).getId());
        assertEquals(older, (long) tab.items.get(1).getId());
        tab.findViewById(R.id.right_button_plan).performClick();
        assertEquals(GuideAddAct.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());

        // Enters edit mode again. The first cell is newer, so its check mark, once confirmed,
        // deletes that guide.
        tab.findViewById(R.id.button_edit).performClick();
        View mark = ((CustomGallery) tab.findViewById(R.id.guide_pager)).getChildAt(0).findViewById(R.id.guide_check);
        assertEquals(View.VISIBLE, mark.getVisibility());
        mark.performClick();
        confirm();
        until(() -> tab.items.get(0).getId() == older);
        assertEquals(older, (long) tab.items.get(0).getId());
        assertEquals("0", one("select count(*) from guide where id=?", newer));
        assertEquals("0", one("select count(*) from step where g_id=?", newer));
        // Each guide made by guide() has exactly one step, its start step, so one remaining row
        // shows older's steps were left alone.
        assertEquals("1", one("select count(*) from step where g_id=?", older));
        // in edit mode each cell also carries its own delete cover
        View cover = ((CustomGallery) tab.findViewById(R.id.guide_pager)).getChildAt(0).findViewById(R.id.deleteGuideCover);
        assertEquals(View.VISIBLE, cover.getVisibility());
        // The cover of the now-first cell belongs to older. Confirming it removes that guide and
        // its step as well.
        cover.performClick();
        confirm();
        until(() -> "0".equals(one("select count(*) from guide where id=?", older)));
        assertEquals("0", one("select count(*) from step where g_id=?", older));
        assertEquals("0", one("select count(*) from guide where id=?", older));
    }

    @Test
    public void newGuideFromATypedAndDictatedNameOpensItsGrid() throws Exception {
        GuideAddAct add = Robolectric.buildActivity(GuideAddAct.class).setup().get();
        ((EditText) add.findViewById(R.id.guideNameText)).setText("Hangzhou ");
        // The dictated words are added to the typed "Hangzhou ", so name and start step both read
        // "Hangzhou West Lake".
        dictate(add, add.findViewById(R.id.descSpeechButton), "West Lake");
        add.findViewById(R.id.popBannerBtnRight).performClick();

        Intent grid = Screens.waitForNext(add, 5000);
        assertEquals(GuideGridAct.class.getName(), grid.getComponent().getClassName());
        long id = grid.getLongExtra("guideId", 0);
        // The new guide is stored for user 1 with state 1, and its name is also the description of
        // its type 0 start step.
        assertEquals("Hangzhou West Lake", one("select name from guide where id=? and user_id=1 and state=1", id));
        assertEquals("Hangzhou West Lake", one("select description from step where g_id=? and type=0", id));
        // what the new guide and its start step leave unset is stored as NULL (del_status its default 0), not the text null
        assertEquals("1", one("select count(*) from guide where id=? and description is null and poster is null and del_status=0", id));
        assertEquals("1", one("select count(*) from step where g_id=? and type=0 and video_path is null and lat is null", id));
    }

    @Test
    public void gridReordersByDragKeepsTheOrderOpensAStepAndPublishes() throws Exception {
        long id = guide("Grid", 1L);
        // Four text steps follow the start step, whose description is the guide's name, so the
        // grid reads Grid, A, B, C, D.
        for (String d : new String[]{"A", "B", "C", "D"}) step(id, 0, d, null);
        GuideGridAct grid = grid(id);
        assertEquals("[Grid, A, B, C, D]", names(grid.stepItems));
        // long press on C, drag it onto A's cell, lift
        View from = grid.gridView.getChildAt(3), to = grid.gridView.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        grid.gridView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.getLeft() + 9, from.getTop() + 9, 0));
        // Holding for 800 ms outlasts the long-press timeout, so the grid starts a drag before the
        // move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        grid.gridView.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, to.getLeft() + 9, to.getTop() + 9, 0));
        grid.gridView.dispatchTouchEvent(MotionEvent.obtain(t, t + 999, MotionEvent.ACTION_UP, to.getLeft() + 9, to.getTop() + 9, 0));
        // Dropping C on A's cell puts C before A and moves A and B one place on.
        assertEquals("[Grid, C, A, B, D]", names(grid.stepItems));
        until(() -> "0,1,2,3,4".equals(one(ORDER, id)));
        assertEquals("0,1,2,3,4", one(ORDER, id));

        // A fresh grid reads the steps back from the database, so the same order here proves it
        // was saved.
        grid = grid(id);
        assertEquals("[Grid, C, A, B, D]", names(grid.stepItems));
        // Item 2 is A in the new order. Its position goes to the editor as the "position" extra.
        grid.gridView.performItemClick(grid.gridView.getChildAt(2), 2, 2);
        Intent edit = shadowOf(grid).getNextStartedActivity();
        assertEquals(StepGalleryEditAct.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("position", -1));
        grid.findViewById(R.id.popBannerBtnRight).performClick();
        Intent publish = shadowOf(grid).getNextStartedActivity();
        assertEquals(GuideToPublishAct.class.getName(), publish.getComponent().getClassName());
        assertEquals(id, publish.getLongExtra("gid", 0));
    }

    @Test
    public void albumPhotoBecomesAPhotoStepPlacedByItsExif() throws Exception {
        long id = guide("Album", 1L);
        PopAddStepAct pop = popup(id);
        // The popup's geocoder sits inside its geocodeSearch field. Giving it a result supplies
        // the place name the step will get.
        place(ReflectionHelpers.getField(ReflectionHelpers.getField(pop, "geocodeSearch"), "geocoder"), "Leifeng Pagoda");
        File picked = jpeg("picked.jpg");
        ExifInterface exif = new ExifInterface(picked.getPath());
        // EXIF degrees, minutes, seconds as rationals: 30 + 13/60 + 51.96/3600 = 30.2311 and 120 +
        // 8/60 + 54.96/3600 = 120.1486, which round to the 30.231,120.149 checked below.
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "30/1,13/1,5196/100");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "120/1,8/1,5496/100");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
        exif.saveAttributes();

        pop.findViewById(R.id.buttonPickImage).performClick();
        IntentForResult pick = shadowOf(pop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A picked Uri with no file path behind it is refused with a toast, and the popup stays
        // open for another pick.
        shadowOf(pop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(GuidePublishJobsTest.withoutPath()));
        assertEquals("请选择图片文件", ShadowToast.getTextOfLatestToast());
        assertTrue(!pop.isFinishing());
        shadowOf(pop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The place name is looked up off the main thread, so this waits for it before reading the
        // popup's result.
        placed(id);
        String path = photoStep(id, pop, "Leifeng Pagoda");
        assertEquals("30.231,120.149", one("select round(lat,3)||','||round(lng,3) from step where poster=?", path));
    }

    @Test
    public void cameraPhotoBecomesAPhotoStepPlacedWhereItWasTaken() throws Exception {
        long id = guide("Camera", 1L);
        PopAddStepAct pop = popup(id);
        pop.findViewById(R.id.buttonTakePhoto).performClick();
        IntentForResult open = shadowOf(pop).getNextStartedActivityForResult();
        // The camera screen is built with the exact intent the popup started, so it sees the
        // popup's extras.
        TakePhotoAct take = Robolectric.buildActivity(TakePhotoAct.class, open.intent).setup().get();
        surfaceCreated(take, R.id.take_photo_surface);
        fix(take.locationClient, "Broken Bridge");
        // the shutter: the camera hands its JPEG to the callback
        take.pictureCallback.onPictureTaken(Files.readAllBytes(jpeg("shot.jpg").toPath()), take.camera);
        placed(id);
        shadowOf(pop).receiveResult(open.intent, shadowOf(take).getResultCode(), shadowOf(take).getResultIntent());
        photoStep(id, pop, "Broken Bridge");
    }

    @Test
    public void cameraVideoBecomesAVideoStepWithItsThumbnail() throws Exception {
        long id = guide("Video", 1L);
        PopAddStepAct pop = popup(id);
        // Registers a back camera as camera 0 and a high-quality recording profile for it, the
        // camera setup the video screen is given to work with.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(
                30, CamcorderProfile.QUALITY_HIGH, 2, 2, 12000000, 30, 1920, 1080, 3, 128000, 48000, 2));
        pop.findViewById(R.id.buttonVideo).performClick();
        IntentForResult open = shadowOf(pop).getNextStartedActivityForResult();
        TakeVideoAct take = Robolectric.buildActivity(TakeVideoAct.class, open.intent).setup().get();
        surfaceCreated(take, R.id.take_video_surface);
        fix(take.locationClient, "Su Causeway");

        // The first click starts recording. The shadow recorder writes nothing, so the test writes
        // a file of 1024 bytes at its output path.
        take.recordBtn.performClick();
        // the recorder writes the video; the middle frame makes the thumbnail
        String video = shadowOf((MediaRecorder) ReflectionHelpers.getField(take, "mediaRecorder")).getOutputPath();
        Files.write(new File(video).toPath(), new byte[1024]);
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The 2000 ms duration puts the middle at 1000 ms. The retriever takes frame times in
        // microseconds, so the frame is added at 1,000,000.
        ShadowMediaMetadataRetriever.addFrame(video, 1000000L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        Thread.sleep(1100); // a recording lasts over a second
        // The second click stops recording and saves the step.
        take.recordBtn.performClick();
        placed(id);

        shadowOf(pop).receiveResult(open.intent, shadowOf(take).getResultCode(), shadowOf(take).getResultIntent());
        assertEquals(video, shadowOf(pop).getResultIntent().getStringExtra("path"));
        // Attr 2 marks the video step, followed by the place name the geocoder gave.
        assertEquals("2 Su Causeway", one("select attr||' '||location from step where g_id=? and video_path=?", id, video));
        // The poster column holds the path of the thumbnail made from that middle frame, and the
        // file must not be empty.
        assertTrue(new File(one("select poster from step where video_path=?", video)).length() > 0);
    }

    @Test
    public void typedTextBecomesATextStep() throws Exception {
        long id = guide("Text", 1L);
        PopAddStepAct pop = popup(id);
        pop.findViewById(R.id.buttonText).performClick();
        IntentForResult open = shadowOf(pop).getNextStartedActivityForResult();
        TakeTextAct take = Robolectric.buildActivity(TakeTextAct.class, open.intent).setup().get();
        ((EditText) take.findViewById(R.id.take_text_input)).setText("Rain, then sun");
        take.findViewById(R.id.take_text_save).performClick();
        // The text step (type 2) is written off the main thread, so this waits for its row before
        // relaying the result.
        until(() -> one("select id from step where g_id=? and type=2", id) != null);
        shadowOf(pop).receiveResult(open.intent, shadowOf(take).getResultCode(), shadowOf(take).getResultIntent());
        assertEquals("Rain, then sun", shadowOf(pop).getResultIntent().getStringExtra("text"));
        // Attr 0 is the text kind, as set by the step() helper for steps without media.
        assertEquals("Rain, then sun", one("select description from step where g_id=? and type=2 and attr=0", id));
    }

    @Test
    public void stepEditorEditsRenamesDeletesAndOpensPhotoAndVideo() throws Exception {
        long id = guide("Trip", 1L);
        File photo = jpeg("edit.jpg");
        // Positions in the editor: 0 the start step, 1 photo, 2 video, 3 the "Old" text, 4 a text
        // step with no description.
        long photoStep = step(id, 1, "Photo", photo.getPath());
        long videoStep = step(id, 2, "Video", "/sdcard/v.mp4");
        long textStep = step(id, 0, "Old", null);
        step(id, 0, null, null);

        StepGalleryEditAct edit = editor(id, 0);
        // A null event is enough here, since the test passes no KeyEvent at all.
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, null);   // nothing edited yet: back just leaves
        assertTrue(edit.isFinishing());
        // a text page recycled for a step without text shows none of the other's
        View old = edit.stepAdapter.getView(3, null, edit.gallery);
        // The page made for position 3 holds "Old". Reusing it as the convert view for position 4
        // must clear that text, since that step has none.
        assertEquals("", ((EditText) edit.stepAdapter.getView(4, old, edit.gallery).findViewById(R.id.step_edit_text)).getText().toString());

        edit = editor(id, 0);
        swipe(edit.gallery, 1);
        swipe(edit.gallery, 2);
        // Clicking the video page starts the player with that step's path.
        edit.gallery.performItemClick(edit.gallery.getSelectedView(), 2, videoStep);
        PlayVideoAct player = Robolectric.buildActivity(PlayVideoAct.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        assertEquals("file:////sdcard/v.mp4", shadowOf(player.videoView).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());
        // Only the focused field is saved on back, which is why the test requests focus before
        // typing.
        EditText text = swipe(edit.gallery, 3).findViewById(R.id.step_edit_text);
        text.requestFocus();
        text.setText("New text");
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("New text", one("select description from step where id=?", textStep));

        edit = editor(id, 0);
        // Position 0 is the start step, whose cover field renames the guide itself.
        EditText cover = edit.gallery.getSelectedView().findViewById(R.id.cover_edit);
        cover.requestFocus();
        cover.setText("Trip to Hangzhou");
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("Trip to Hangzhou", one("select name from guide where id=?", id));

        StepGalleryEditAct photoPage = editor(id, 1);
        // Clicking the photo page opens the photo viewer with that step.
        photoPage.gallery.performItemClick(photoPage.gallery.getSelectedView(), 1, photoStep);
        Intent view = shadowOf(photoPage).getNextStartedActivity();
        assertEquals(ViewPhotoAct.class.getName(), view.getComponent().getClassName());
        photoPage.gallery.getSelectedView().findViewById(R.id.step_edit_del_button).performClick();
        confirm();
        // Five steps drop to four once the photo step is deleted. The list then shows the renamed
        // cover, Video, the edited text and the step with no text.
        until(() -> photoPage.steps.size() == 4);
        assertEquals("0", one("select count(*) from step where id=?", photoStep));
        assertEquals("[Trip to Hangzhou, Video, New text, null]", names(photoPage.steps));

        // long press: a copy in the gallery's folder (no camera folder here: the app's temp folder)
        ViewPhotoAct viewer = Robolectric.buildActivity(ViewPhotoAct.class, view).setup().get();
        File gallery = new File(ConfigStore.getStoragePath("/temp/"));
        // Files already in the folder are noted first, so the single new name found later is the
        // copy.
        List<String> copies = new ArrayList<>(Arrays.asList(gallery.exists() ? gallery.list() : new String[0]));
        viewer.findViewById(R.id.photo).performLongClick();
        until(() -> gallery.exists() && gallery.list().length > copies.size());
        List<String> now = new ArrayList<>(Arrays.asList(gallery.list()));
        now.removeAll(copies);
        assertEquals(1, now.size());
        File copy = new File(gallery, now.get(0));
        // The copy is written in the background, so this waits until it has the photo's full
        // length.
        until(() -> copy.length() == photo.length());
        assertEquals(photo.length(), copy.length());
    }

    /**
     * Inserts a guide for user 1 with state 1 and audit status 1, then adds the start step built
     * from it. That is why every guide made here has exactly one step, described by its name.
     * Returns the new row id.
     */
    private static long guide(String name, long created) {
        Guide g = new Guide();
        g.setName(name); g.setGuideId(0L); g.setCreateTime(created); g.setLikeNum(0L); g.setViewNum(0L);
        g.setStepNum(0); g.setState(1); g.setAuditStatus(1); g.setUserId(1L);
        g.setId(GuideDaoImpl.getInstance().insertGuide(g));
        StepManager.getInstance().addStep(StepManager.buildStepFromGuide(g));
        return g.getId();
    }

    /**
     * Adds a type 2 step to a guide. Attr 1 stores the media as the poster (photo), attr 2 as the
     * video path; any other attr leaves only the text. Returns the id given by addStep.
     */
    private static long step(long gid, int attr, String text, String media) {
        Step s = new Step();
        s.setType(2); s.setAttr(attr); s.setDescription(text); s.setgId(gid);
        if (attr == 1) s.setPoster(media);
        if (attr == 2) s.setVideoPath(media);
        return StepManager.getInstance().addStep(s);
    }

    /**
     * Steps load in the background; the screen is returned once at least one has arrived, or after
     * the 10 s wait runs out.
     */
    private static GuideGridAct grid(long id) throws Exception {
        GuideGridAct grid = Robolectric.buildActivity(GuideGridAct.class, new Intent().putExtra("guideId", id)).setup().get();
        until(() -> !grid.stepItems.isEmpty());
        return grid;
    }

    /**
     * Opens the guide's grid, presses its add-step button and builds the popup from the intent the
     * grid started for a result, so that the popup's answer can later be fed back to it.
     */
    private static PopAddStepAct popup(long id) throws Exception {
        GuideGridAct grid = grid(id);
        grid.findViewById(R.id.stepButton).performClick();
        IntentForResult open = shadowOf(grid).getNextStartedActivityForResult();
        return Robolectric.buildActivity(PopAddStepAct.class, open.intent).setup().get();
    }

    private static StepGalleryEditAct editor(long id, int position) throws Exception {
        // offline: Robolectric's spinner reports a selection without its view, which this screen reads only online
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Waits, as grid() does, for the steps to load before handing the screen back.
        StepGalleryEditAct edit = Robolectric.buildActivity(StepGalleryEditAct.class,
                new Intent().putExtra("guideId", id).putExtra("position", position)).setup().get();
        until(() -> !edit.steps.isEmpty());
        return edit;
    }

    /**
     * A quick drag of 120 px to the left over 20 ms, starting at three quarters of the width,
     * flings the gallery one item on.
     */
    private static View swipe(CustomGallery gallery, int to) {
        long t = SystemClock.uptimeMillis();
        int y = gallery.getHeight() / 2, x = gallery.getWidth() * 3 / 4;
        gallery.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - 60, y, 0));
        gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x - 120, y, 0));
        // Sixty frames of 16 ms each advance the clock about a second, running one main-looper
        // task per frame so that the fling can settle before the selection is checked.
        for (int frame = 0; frame < 60; frame++) { // the fling runs frame by frame
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(to, gallery.getSelectedItemPosition());
        return gallery.getSelectedView();
    }

    /**
     * Presses the positive button of the dialog shown last, confirming the delete asked about.
     */
    private static void confirm() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static void dictate(Activity screen, View speechButton, String words) {
        // Registers a recognizer activity for the speech intent, so the screen finds one and
        // starts it.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "speech";
        recognizer.activityInfo.name = "speech.Recognizer";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        speechButton.performClick();
        IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        // The same launch is also queued as a plain started activity. Taking it off here keeps a
        // later wait for the next screen from picking up the recognizer.
        shadowOf(screen).getNextStartedActivity();
        // Hands back the words as the single entry of the recognizer's results list.
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words))));
    }

    private static void surfaceCreated(Activity screen, int surfaceId) {
        SurfaceView surface = screen.findViewById(surfaceId);
        // Calls the screen's own surface callbacks, as the platform would once the surface exists.
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(surface.getHolder());
    }

    /** The device's position fix, and the place name the geocoder knows there. */
    private static void fix(Object locationClient, String name) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.259);
        here.setLongitude(120.15);
        // The fix is stamped with the current time.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        place(ReflectionHelpers.getField(locationClient, "geocoder"), name);
    }

    private static void place(Object geocoder, String name) {
        // The shadow geocoder answers each query with this one address. Its feature name is what
        // ends up in the step's location column.
        Address address = new Address(Locale.CHINA);
        address.setFeatureName(name);
        address.setAddressLine(0, "West Lake, Hangzhou");
        shadowOf((Geocoder) geocoder).setFromLocation(Arrays.asList(address));
    }

    private static File jpeg(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An all-black 640 by 480 RGB JPEG written to the cache folder, real enough to decode, to
        // copy and to carry EXIF tags.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private static String photoStep(long gid, PopAddStepAct pop, String place) {
        Intent result = shadowOf(pop).getResultIntent();
        String path = result.getStringExtra("path");
        // Both the photo and its thumbnail ("thpath") must be non-empty files in the image folder.
        for (String file : new String[]{path, result.getStringExtra("thpath")}) {
            assertEquals(new File(ConfigStore.getStoragePath(IMAGES)), new File(file).getParentFile());
            assertTrue(new File(file).length() > 0);
        }
        // Type 2, attr 1 (photo), then the place name; the step row is found by its poster path.
        assertEquals("2 1 " + place, one("select type||' '||attr||' '||location from step where g_id=? and poster=?", gid, path));
        return path;
    }

    private static String one(String sql, Object... args) {
        // Each argument is turned into text with String.valueOf, since rawQuery takes only string
        // selection arguments.
        String[] a = new String[args.length];
        for (int i = 0; i < a.length; i++) a[i] = String.valueOf(args[i]);
        // Opened read-only for each query and closed after it, so nothing stays open alongside the
        // app's own connection.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(ConfigStore.getCacheDbPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery(sql, a);
        // Null both when no row matches and when the first column is SQL NULL.
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        db.close();
        return value;
    }

    private static String names(List<Step> steps) {
        List<String> n = new ArrayList<>();
        // Descriptions in list order. A step without one shows as "null" in the joined text.
        for (Step s : steps) n.add(s.getDescription());
        return n.toString();
    }

    /** Runs the main looper while the app's worker threads go on, until done (at most 10 s). */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Gives up quietly after 10 s, so callers check the outcome with their own assertion.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !done.getAsBoolean(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Until the newest step of the guide has its place name. */
    private static void placed(long gid) throws InterruptedException {
        // Steps without a place name may hold the text "null" or SQL NULL. The <> test excludes
        // both, since a comparison with NULL is never true.
        until(() -> one("select location from step where g_id=? and type=2 and location<>'null'", gid) != null);
    }
}
