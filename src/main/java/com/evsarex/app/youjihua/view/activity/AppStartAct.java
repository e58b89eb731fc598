/*
 * Runs the splash screen at app start: it shows a full-screen loading layout, fades in the splash
 * image and copies the stored login values from preferences into the application object. It then
 * runs itself on a background thread, which creates the storage directories, opens or builds the
 * local database and brings it to the schema version, waits two seconds, and then either registers
 * the device on first run or checks the session. Results come back through callback objects and a
 * handler, each built with this activity. playSplashAnimation must run before loadUserPreferences,
 * because it assigns app.
 */
package com.evsarex.app.youjihua.view.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;

import com.evsarex.app.CoreApplication;
import com.evsarex.app.core.ActivityManager;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.core.dao.PlanDaoImpl;
import com.evsarex.app.core.db.dao.PlanDao;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.data.local.LocalDatabase;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class AppStartAct extends Activity implements Runnable {

    /**
     * Page name passed to the analytics page start and end calls in onResume and onPause.
     */
    private final String pageName = "AppStartAct";
    /**
     * Set true only when createAppDirectories finds the sys directory absent and creates it.
     */
    private boolean sysDirCreated = false;
    /**
     * Schema version that initDatabase compares with the ver value stored in the sql_ver table.
     */
    final int targetSqlVersion = 2;
    /**
     * Message code that run posts to the handler from the worker thread when any startup step
     * throws.
     */
    final int sessionFailedMsg = -2;
    private String cachedName = "";
    private String cachedIcon = "";
    private String cachedCode = "";
    /**
     * Read from the user_id preference, or an empty string if none is stored; it is also copied
     * into app.token.
     */
    String userId;
    CoreApplication app;
    SharedPreferences prefs;
    PlanDao planDao;
    Handler handler = new StartupHandler(this);

    /**
     * First-run path: sends the new device id through createFirstPlan, and the reply goes to a
     * guide callback bound to this activity.
     */
    private void uploadDeviceId(String deviceId) {
        PlanSyncGuideCallback guideCallback = new PlanSyncGuideCallback(this);
        app.api.createFirstPlan(guideCallback, deviceId);
    }

    /**
     * Path for every later launch; userId may be empty when no user has been saved.
     */
    private void checkSession() {

        StartupCallback startupCallback = new StartupCallback(this);
        app.api.checkSession(startupCallback, userId);

    }

    /**
     * Requests the plan list; the results go to a tab callback bound to this activity.
     */
    final void loadPlans() {
        PlanSyncTabCallback tabCallback = new PlanSyncTabCallback(this);
        app.api.loadPlanList(tabCallback);
    }

    /**
     * Handles three cases: no file, so the tables are created; a file with none of the expected
     * tables, so it is deleted and rebuilt; or any other file, where only the missing tables are
     * added.
     */
    private void initDatabase() throws DBException {
        String dataPath = ConfigStore.getCacheDbPath();
        Log.i("datapath-->", dataPath);
        File file = new File(dataPath);
        LocalDatabase localDatabase = LocalDatabase.getInstance();
        //如果不存在DB文件，就创建DB
        int dbVer;

        if (!file.exists()) {
            localDatabase.executeStatements(AppUtil.createTableSql);
        } else {
            String[] tableNames = AppUtil.getTableNames();
            int tableCount = localDatabase.countTables(tableNames);
            if (tableCount == 0) {//如果表不存在， 说明数据文件没被创建
                localDatabase.deleteFile(file.getPath());
                localDatabase.executeStatements(AppUtil.createTableSql);
            } else {
                localDatabase.createMissingTables(tableNames);
            }
        }

        Cursor tableCurr = localDatabase.getDbHelper().query("select count(*) as 'count' from sqlite_master where type ='table' and name = 'sql_ver'", null);
        int count = tableCurr.getInt(tableCurr.getColumnIndex("count"));
        tableCurr.close();
        // A count above zero means sql_ver exists, so its first row holds the current version.
        if (count > 0) {
            tableCurr = localDatabase.getDbHelper().query("select ver from sql_ver limit 0,1", null);
            dbVer = tableCurr.getInt(tableCurr.getColumnIndex("ver"));
            tableCurr.close();
        } else {
            // A database without sql_ver is treated as version 1, so a new table is seeded with 1.
            localDatabase.getDbHelper().execSql("CREATE TABLE [sql_ver] ([ver] INT);");
            localDatabase.getDbHelper().execSql("insert into sql_ver(ver) values (1);");
            dbVer = 1;
        }
        // For example, a freshly seeded database has dbVer 1 against a target of 2, so
        // upgradeDatabase(1, 2) runs.
        if (dbVer != this.targetSqlVersion) {
            AppUtil.upgradeDatabase(dbVer, this.targetSqlVersion);
        }
    }

    /**
     * Besides the animation, assigns app, which loadUserPreferences and onCreate use next.
     */
    protected void playSplashAnimation() {
        ImageView imgSplash = (ImageView) findViewById(R.id.splash);
        app = (CoreApplication) getApplication();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1f);
        // Fades the image from 30% to full opacity over 2000 ms, the same time run sleeps before
        // continuing.
        alphaAnimation.setDuration(2000);
        imgSplash.setAnimation(alphaAnimation);
    }

    /**
     * Any missing preference falls back to an empty string, and the worker thread starts only
     * after prefs is assigned, because run reads it.
     */
    protected void loadUserPreferences() {
        CookieSyncManager.createInstance(this);
        app.api.init(app);
        prefs = ConfigStore.getPreferences(this);
        userId = prefs.getString("user_id", "");
        app.phone = prefs.getString("mobile", "");
        app.avatarUrl = prefs.getString("user_header", "");
        app.token = userId;
        app.userName = prefs.getString("user_name", "");
        new Thread(this).start();
    }

    /**
     * Creates each directory only if it is absent; mkdirs also creates any missing parent folders.
     */
    public void createAppDirectories() {
        File psysDir = new File(ConfigStore.getStoragePath("/evsarex.com/you/sys/"));
        if (!psysDir.exists()) {
            psysDir.mkdirs();
            this.sysDirCreated = true;
        }
        File pcachesDir = new File(ConfigStore.getStoragePath("/evsarex.com/you/caches/"));
        if (!pcachesDir.exists()) {
            pcachesDir.mkdirs();
        }
        File plogDir = new File(ConfigStore.getStoragePath("/evsarex.com/you/log/"));
        if (!plogDir.exists()) {
            plogDir.mkdirs();
        }
        File pimageDir = new File(ConfigStore.getStoragePath("/evsarex.com/you/medias/image/"));
        if (!pimageDir.exists()) {
            pimageDir.mkdirs();
        }
        File paudioDir = new File(ConfigStore.getStoragePath("/evsarex.com/you/medias/audio/"));
        if (!paudioDir.exists()) {
            paudioDir.mkdirs();
        }
        File pvideoDir = new File(ConfigStore.getStoragePath("/evsarex.com/you/medias/video/"));
        if (!pvideoDir.exists()) {
            pvideoDir.mkdirs();
        }
        File szipDir = new File(ConfigStore.getStoragePath("/evsarex.com/you/caches/zip/"));
        if (!szipDir.exists()) {
            szipDir.mkdirs();
        }
    }

    // 启动页屏蔽返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both the press and the release of the back key, so the splash cannot be closed
        // with it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_loading);
        ActivityManager.getInstance().addActivity(this);
        planDao = PlanDaoImpl.getInstance();

        playSplashAnimation();

        loadUserPreferences();

        // Runs after loadUserPreferences, which has already started the worker thread.
        AppUtil.restoreLoginInfo(app);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onPageStart and onResume calls in onResume.
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }


    /**
     * Runs on the thread started by loadUserPreferences, so the file and database work stays off
     * the UI thread.
     */
    @Override
    public void run() {
        try {
            createAppDirectories();
            initDatabase();
            Thread.sleep(2000);
            // 首次运行时保存并上报设备ID
            if (prefs.getBoolean("isFirstRun", true)) {
                String deviceId = AppUtil.getDeviceId(app);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("isFirstRun", false);
                editor.putString("DeviceID", deviceId);
                // commit writes synchronously, so the flag is saved before the upload starts, and
                // the next launch takes the checkSession path.
                editor.commit();
                uploadDeviceId(deviceId);
            } else {
                checkSession();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Startup goes on as when the session check fails: the main screen with the plans that can be read.
            handler.sendEmptyMessage(sessionFailedMsg);
        }
    }
}
