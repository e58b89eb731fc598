/*
 * Static Android helpers for the app's local SQLite schema and upgrades, image decoding, rotation
 * and saving, toasts, error and share dialogs, login and preference state, network checks and
 * device identity. Preference reads and writes go through the ConfigStore singleton, and login
 * state lives in fields of the CoreApplication passed in. The class keeps two pieces of shared
 * static state. One is the tableSchemas map, filled once in the static block. The other is
 * lastToast, which the toast methods share so each new toast cancels the one before.
 * getOrCreateDeviceId chains getDeviceId, generateUuid and saveMsKey, which stores the ID under
 * the "ms" preference key.
 */
package com.evsarex.app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.webkit.CookieManager;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.evsarex.android.common.util.DeviceUtil;
import com.evsarex.android.common.util.FileUtils;
import com.evsarex.app.CoreApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.data.local.LocalDatabase;
import com.evsarex.app.youjihua.view.activity.loginWebAct;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

public class AppUtil {
    /**
     * Maps each table name to its CREATE TABLE statement; the raw Map type means readers cast keys
     * and values themselves, as getTableNames does.
     */
    public static final Map tableSchemas = new HashMap();
    /**
     * The toast most recently shown by showToast or showShortToast, held so the next call can
     * cancel it before showing its own.
     */
    private static Toast lastToast = null;

    /**
     * The same five CREATE TABLE statements as tableSchemas, in fixed array order; a schema change
     * has to be made in both places to keep them matching.
     */
    public static final String[] createTableSql = new String[]{
            "CREATE TABLE [plan] ([id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,[user_plan_id] INTEGER NOT NULL,[user_id] VARCHAR(11),[plan_id] INTEGER,[plan_days] INTEGER,[plan_city_name] VARCHAR(200),[plan_city_pic] VARCHAR(1000),[plan_play_type] VARCHAR(200),[plan_play_strength] VARCHAR(200),[plan_category] VARCHAR(200),[plan_plan_content] LONGTEXT,[plan_count] VARCHAR(200),[plan_create_time] VARCHAR(200),[plan_score] FLOAT,[plan_ver] INTEGER,[save_time] VARCHAR(200),[use_time] VARCHAR(200),[finish_time] VARCHAR(200),[status] INTEGER,[tickets_money] INTEGER,[start_date] VARCHAR(200))"
            , "CREATE TABLE [guide] ([id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,[guide_id] INTEGER(20),[user_id] INTEGER(20),[name] VARCHAR(50),[description] VARCHAR(400),[create_time] INTEGER NOT NULL,[update_time] INTEGER,[sync_time] INTEGER,[poster] VARCHAR(150),[thumbnail] VARCHAR(150),[os_type] INTEGER(1) NOT NULL DEFAULT 1,[like_num] INTEGER DEFAULT 0,[view_num] INTEGER DEFAULT 0,[share_num] INTEGER DEFAULT 0,[step_num] INTEGER DEFAULT 0,[state] INTEGER NOT NULL DEFAULT 1,[audit_status] INTEGER NOT NULL DEFAULT 1,[start_date] VARCHAR(150),[end_date] VARCHAR(150),[change_time] VARCHAR(150),[del_status] INTEGER NOT NULL DEFAULT 0,[user_use_plan_id] INTEGER(20))"
            , "CREATE TABLE [step] ([id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,[step_id] INTEGER(20),[type] INTEGER NOT NULL DEFAULT 2,[attr] INTEGER,[create_time] INTEGER,[update_time] INTEGER,[description] VARCHAR(400),[poster] VARCHAR(150),[thumbnail] VARCHAR(150),[video_path] VARCHAR(150),[state] INTEGER(1) DEFAULT 1,[order_num] INTEGER DEFAULT 0,[g_id] INTEGER(20),[guide_id] INTEGER(20),[lat] VARCHAR(50),[lng] VARCHAR(50),[location] VARCHAR(100))"
            , "CREATE TABLE [sys_upload_log] ([id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,[file_path] VARCHAR(150),[file_name] VARCHAR(50),[file_size] INTEGER,[target_id] INTEGER(20),[resource_id] INTEGER(20),[resource_type] INTEGER(1) NOT NULL DEFAULT 1,[position] INTEGER NOT NULL DEFAULT 0,[state] INTEGER NOT NULL DEFAULT 0)"
            , "CREATE TABLE [liked] ([id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,[like_id] INTEGER(20),[guide_id] INTEGER(20) NOT NULL,[user_id] INTEGER(20),[del_status] INTEGER,[create_time] INTEGER)"
    };


    static {
        // Runs once when the class loads, so tableSchemas has these five entries before any static
        // method here can read it.
        tableSchemas.put("plan", "CREATE TABLE [plan] ([id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,[user_plan_id] INTEGER NOT NULL,[user_id] VARCHAR(11),[plan_id] INTEGER,[plan_days] INTEGER,[plan_city_name] VARCHAR(200),[plan_city_pic] VARCHAR(1000),[plan_play_type] VARCHAR(200),[plan_play_strength] VARCHAR(200),[plan_category] VARCHAR(200),[plan_plan_content] LONGTEXT,[plan_count] VARCHAR(200),[plan_create_time] VARCHAR(200),[plan_score] FLOAT,[plan_ver] INTEGER,[save_time] VARCHAR(200),[use_time] VARCHAR(200),[finish_time] VARCHAR(200),[status] INTEGER,[tickets_money] INTEGER,[start_date] VARCHAR(200))");

        tableSchemas.put("guide", "CREATE TABLE [guide] ([id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,[guide_id] INTEGER(20),[user_id] INTEGER(20),[name] VARCHAR(50),[description] VARCHAR(400),[create_time] INTEGER NOT NULL,[update_time] INTEGER,[sync_time] INTEGER,[poster] VARCHAR(150),[thumbnail] VARCHAR(150),[os_type] INTEGER(1) NOT NULL DEFAULT 1,[like_num] INTEGER DEFAULT 0,[view_num] INTEGER DEFAULT 0,[share_num] INTEGER DEFAULT 0,[step_num] INTEGER DEFAULT 0,[state] INTEGER NOT NULL DEFAULT 1,[audit_status] INTEGER NOT NULL DEFAULT 1,[start_date] VARCHAR(150),[end_date] VARCHAR(150),[change_time] VARCHAR(150),[del_status] INTEGER NOT NULL DEFAULT 0,[user_use_plan_id] INTEGER(20))");

        tableSchemas.put("step", "CREATE TABLE [step] ([id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,[step_id] INTEGER(20),[type] INTEGER NOT NULL DEFAULT 2,[attr] INTEGER,[create_time] INTEGER,[update_time] INTEGER,[description] VARCHAR(400),[poster] VARCHAR(150),[thumbnail] VARCHAR(150),[video_path] VARCHAR(150),[state] INTEGER(1) DEFAULT 1,[order_num] INTEGER DEFAULT 0,[g_id] INTEGER(20),[guide_id] INTEGER(20),[lat] VARCHAR(50),[lng] VARCHAR(50),[location] VARCHAR(100))");

        tableSchemas.put("sys_upload_log", "CREATE TABLE [sys_upload_log] ([id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,[file_path] VARCHAR(150),[file_name] VARCHAR(50),[file_size] INTEGER,[target_id] INTEGER(20),[resource_id] INTEGER(20),[resource_type] INTEGER(1) NOT NULL DEFAULT 1,[position] INTEGER NOT NULL DEFAULT 0,[state] INTEGER NOT NULL DEFAULT 0)");

        tableSchemas.put("liked", "CREATE TABLE [liked] ([id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,[like_id] INTEGER(20),[guide_id] INTEGER(20) NOT NULL,[user_id] INTEGER(20),[del_status] INTEGER,[create_time] INTEGER)");
    }


    /**
     * Parses an EXIF-style rational triple "deg/den,min/den,sec/den" into decimal degrees. For
     * example "30/1,15/1,3000/100" gives d=30, m=15, s=30, so 30 + 15/60 + 30/3600 = 30.258333.
     * Input with fewer than three comma parts or a part without "/" throws
     * ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
     */
    public static float convertDmsToDecimal(String dmsString, String direction) {
        String[] dms = dmsString.split(",");
        String[] degrees = dms[0].split("/");
        double d = Double.parseDouble(degrees[0].trim()) / Double
                .parseDouble(degrees[1].trim());
        String[] minute = dms[1].split("/");
        double m = Double.parseDouble(minute[0].trim()) / Double.parseDouble(minute[1].trim());
        String[] seconds = dms[2].split("/");
        double s = Double.parseDouble(seconds[0].trim()) / Double.parseDouble(seconds[1].trim());

        double coordinate = (s / 3600) + (d + (m / 60));

        // Only the exact uppercase strings "S" and "W" negate the result; any other direction,
        // including lowercase, leaves it positive.
        if (direction.equals("S") || direction.equals("W")) {
            return (float) -coordinate;
        } else {
            return (float) coordinate;
        }
    }


    /**
     * Applies schema steps from oldver up to newver one version at a time and records the reached
     * version in the sql_ver table. For oldver=1, newver=3 the loop runs the version 1 step (two
     * ALTER TABLE plan statements), finds nothing for version 2, ends with oldver=3, writes ver =
     * 3 and returns 3. If oldver is already equal to or above newver, no step runs and oldver
     * itself is written back. Any DBException, from an ALTER or the final update, makes the method
     * return 0.
     */
    public static int upgradeDatabase(int oldver, int newver) {
        LocalDatabase db = LocalDatabase.getInstance();
        try {
            if (oldver != newver) {
                // Each step is keyed by the version being upgraded from, so a database several
                // versions behind runs every step in order; a new migration goes in as another if
                // inside this loop.
                for (; oldver < newver; oldver++) {
                    if (1 == oldver) {
                        LocalDatabase.getInstance().getDbHelper().execSql("ALTER TABLE plan ADD pic2 VARCHAR; ");
                        LocalDatabase.getInstance().getDbHelper().execSql("ALTER TABLE plan ADD pic_thumbnail2 VARCHAR");
                    }
                }
            }
            // Runs even when oldver equals newver, so the stored version is rewritten on every
            // call.
            db.getDbHelper().execSql("update sql_ver set ver = " + oldver + " ;");
        } catch (DBException e) {
            oldver = 0;
        }
        return oldver;
    }

    /**
     * Reads the MediaStore orientation column for a content URI, in degrees. The result is 0 when
     * the query returns no cursor, the cursor has no rows, or the value is NULL; only the first
     * row is read.
     */
    public static int getImageOrientation(Uri uri, Context context) {
        int orientation = 0;
        String imageOrientationColumn = MediaStore.Images.ImageColumns.ORIENTATION;
        String[] orientationColumn = {
                imageOrientationColumn
        };
        Cursor cur = context.getContentResolver().query(uri, orientationColumn,
                null, null, null);
        if (null != cur) {
            int columnIndex = cur.getColumnIndex(imageOrientationColumn);
            if (cur.moveToFirst()) {
                if (cur.isNull(columnIndex)) {
                    orientation = 0;
                } else {
                    orientation = cur.getInt(columnIndex);
                }
            }
            // Reached whenever a cursor was returned, including the empty-row case.
            cur.close();
        }
        return orientation;
    }


    /**
     * Returns a new bitmap rotated by orientationDegree with filtered sampling. On any Throwable,
     * including OutOfMemoryError, it logs the message and returns null, so callers must handle a
     * null result.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientationDegree) {
        Matrix matrix = new Matrix();
        matrix.setRotate(orientationDegree);
        Bitmap result = null;

        try {
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        } catch (Throwable ex) {
            Log.e("appUtil", ex.getMessage());

            if (ex instanceof OutOfMemoryError) {
                // Requests a garbage collection after running out of memory; the method still
                // returns null.
                System.gc();
            }
        }
        return result;
    }


    /**
     * Decodes an image file scaled down by a power of two while both sides stay at least reqWidth.
     * With a 4000x3000 file and reqWidth 1000, the first pass halves to 2000x1500 (sample 2); the
     * next halving would drop the height to 750, below 1000, so the file decodes with inSampleSize
     * 2 at about 2000x1500. The smaller side therefore decides when halving stops.
     */
    public static Bitmap decodeSampledFile(String pathName,
                                           int reqWidth) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // Reset before the real decode below; left on, that decode would return no bitmap.
        options.inJustDecodeBounds = false;

        // Halve the sample size while both halved dimensions still reach reqWidth
        int inSampleSize = 1;

        int width = options.outWidth;
        int height = options.outHeight;
        while (width / 2 >= reqWidth && height / 2 >= reqWidth) {
            width /= 2;
            height /= 2;
            inSampleSize *= 2;
        }

        // Decode bitmap with inSampleSize set
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(pathName, options);
    }


    /**
     * Decodes image bytes with inSampleSize set to the truncated ratio of the image height to
     * reqHeight, so width plays no part. For a 3000-pixel-high image and reqHeight 1000 the ratio
     * is 3; for 2500 it truncates to 2; images no taller than reqHeight decode at full size with
     * sample 1.
     */
    public static Bitmap decodeSampledBytes(byte[] data,
                                            int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        // Calculate inSampleSize
        int inSampleSize = 1;
        if (options.outHeight > reqHeight) {
            inSampleSize = (int) (((float) options.outHeight) / reqHeight);
        }

        // Keeps the sample at least 1, for example when a negative reqHeight makes the ratio
        // negative.
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }

        // Decode bitmap with inSampleSize set
        options.inSampleSize = inSampleSize;
        // Switched off after the bounds pass so this decode returns pixels.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }


    /**
     * Builds a plain-text crash report: app version name and code, Android release and device
     * model, screen size in pixels, total memory from DeviceUtil, the throwable's message, then
     * each stack frame on its own line. Only ex's own frames are listed; its cause chain is not
     * walked.
     */
    public static String buildErrorReport(Activity activity, Throwable ex) {

        PackageInfo pi = DeviceUtil.getPackageInfo(activity);

        StringBuffer sb = new StringBuffer();
        sb.append("Version: " + pi.versionName + "(" + pi.versionCode + ")\n");
        sb.append("Android: " + Build.VERSION.RELEASE + "(" + Build.MODEL + ")\n");
        sb.append("Screen: width:" + getScreenWidth(activity) + "/ height:" + getScreenHeight(activity) + "\n");
        sb.append("Ram:" + DeviceUtil.getTotalMemory(activity) + "\n");
        // A throwable without a message appears as "Exception:null", since string concatenation
        // renders null that way.
        sb.append("Exception:" + ex.getMessage() + "\n");


        StackTraceElement[] elems = ex.getStackTrace();
        for (int i = 0; i < elems.length; i++) {
            sb.append(elems[i].toString() + "\n");
        }

        return sb.toString();
    }

    /**
     * Reads the WebView CookieManager cookie header for url and returns the value of the first
     * space-separated token containing "sessionid", or "" when there is no cookie or no such
     * token. Tokens keep their separators: for "a=1; sessionid=abc; b=2" the token is
     * "sessionid=abc;" and the result is "abc;". Any name containing "sessionid", such as
     * "jsessionid", also matches.
     */
    public static String getSessionId(String url) {
        String sessionid = "";

        CookieManager cookieManager = CookieManager.getInstance();

        String cookie = cookieManager.getCookie(url);
        if (cookie == null) {
            return sessionid;
        }

        String[] tokens = cookie.split(" ");

        for (String token : tokens) {
            if (token.indexOf("sessionid") != -1) {
                // Takes the text between the first and second "=", so a value that itself contains
                // "=" is cut off there.
                sessionid = token.split("=")[1];
                break;
            }
        }

        return sessionid;
    }


    /**
     * Shared read path for restoreLoginInfo and getMsKey, which pass their keys straight to the
     * ConfigStore singleton.
     */
    public static String readPref(String key, CoreApplication application) {
        ConfigStore config = ConfigStore.getInstance(application);
        return config.getProperty(key);
    }

    /**
     * Shows a short toast centered on screen from a string resource, cancelling whatever lastToast
     * still holds so rapid calls replace messages instead of queueing them.
     */
    public static void showToast(Context context, int strId) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(context, strId, Toast.LENGTH_SHORT);
        lastToast.setGravity(Gravity.CENTER, 0, 0);
        lastToast.show();
    }


    /**
     * Both buttons end by finishing every activity through ActivityManager. The report button first
     * offers body for sending by email.
     */
    public static void showErrorDialog(Context context, String body) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setIcon(android.R.drawable.ic_dialog_info);
        dialog.setTitle(R.string.app_error_title);
        dialog.setMessage(R.string.app_error_message);
        dialog.setPositiveButton(R.string.app_error_report, new ErrorReportClickListener(context, body));
        dialog.setNegativeButton(R.string.app_error_exit, new CancelClickListener(context));
        dialog.show();
    }

    /**
     * Same cancel-then-show pattern as the resource overload, with caller-chosen text and
     * duration.
     */
    public static void showToast(Context context, String message, int duration) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(context, message, duration);
        lastToast.setGravity(Gravity.CENTER, 0, 0);
        lastToast.show();
    }

    /**
     * Initializes ShareSDK and opens its classic one-key share dialog with the given content, with
     * single sign-on turned off for authorization. A null platformToShare leaves the platform
     * unset; the other arguments are passed as given, and url doubles as the site URL. Site and
     * venue names are fixed strings, not arguments.
     */
    public static void showShareDialog(Context context, String platformToShare,
                                       String title, String titleUrl, String text, String imageUrl,
                                       String url, String comment) {
        // Runs on every share, before the OnekeyShare object is configured.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(false);
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(titleUrl);
        oks.setText(text);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.setComment(comment);
        oks.setSite("游计划");
        oks.setSiteUrl(url);
        oks.setVenueName("游计划");
        oks.setVenueDescription("This is a beautiful place!");
        oks.show(context);
    }

    /**
     * token and loggedIn are set only when a non-empty "user.token" is stored. nightMode is set to
     * true regardless.
     */
    public static void restoreLoginInfo(CoreApplication application) {
        Log.i("application", "initLoginInfo");

        String token = readPref("user.token", application);

        if (!TextUtils.isEmpty(token)) {
            application.token = token;
            application.loggedIn = true;
        }
        application.nightMode = true;
    }

    /**
     * Stores uuid under the "ms" key through savePreferences, building a one-entry Properties in
     * an anonymous subclass initializer; getMsKey reads it back.
     */
    public static void saveMsKey(CoreApplication application, String uuid) {
        savePreferences(new Properties() {
            {
                setProperty("ms", uuid);
            }
        }, application);
    }

    /**
     * Writes bm to f as JPEG at quality 80 whatever f's extension; an IOException is printed and
     * not rethrown, and the method returns nothing to report the outcome.
     */
    public static void saveBitmap(File f, Bitmap bm) {
        try {
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Hands the properties to ConfigStore.updateProperties; saveMsKey is the caller inside this
     * class.
     */
    public static void savePreferences(Properties properties, CoreApplication application) {
        ConfigStore config = ConfigStore.getInstance(application);
        config.updateProperties(properties);
    }

    /**
     * True when the active network is connected or still connecting, so a link that is coming up
     * counts as available; false when there is no active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if ((networkInfo != null) && (networkInfo.isConnectedOrConnecting()))
            return true;
        return false;
    }


    /**
     * Returns the keys of tableSchemas as an array by joining them with commas and splitting
     * again, after substring drops the trailing comma. The order follows HashMap iteration, which
     * is unspecified and need not match createTableSql. An empty map would make sb.length() - 1
     * negative and substring throw; the static block puts five entries in it.
     */
    public static String[] getTableNames() {
        StringBuffer sb = new StringBuffer();

        for (Map.Entry entry : (Set<Map.Entry>) AppUtil.tableSchemas.entrySet()) {
            String key = (String) entry.getKey();
            sb.append(key).append(",");
        }

        return sb.substring(0, sb.length() - 1).split(",");
    }

    /**
     * Returns Build.VERSION.SDK_INT; the value 3 comes back only if reading it throws an
     * Exception.
     */
    public static int getSdkVersion() {
        int sdk = 3;
        try {
            sdk = android.os.Build.VERSION.SDK_INT;
        } catch (Exception e) {

        }

        return sdk;
    }

    /**
     * Width in pixels from the display metrics of the context's resources; buildErrorReport uses
     * this and getScreenHeight.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Reads the value stored by saveMsKey, including the ID saved by getOrCreateDeviceId.
     */
    public static String getMsKey(CoreApplication application) {
        return readPref("ms", application);
    }

    public static void showShortToast(Context context, String message) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        lastToast.setGravity(Gravity.CENTER, 0, 0);
        lastToast.show();
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Resets the in-memory login fields to false and empty strings, then removes five stored keys
     * in one editor. commit writes synchronously and returns whether the write succeeded; that
     * result is ignored here.
     */
    public static void clearLoginInfo(CoreApplication application) {
        application.loggedIn = false;
        application.phone = "";
        application.token = "";
        application.avatarUrl = "";
        application.userName = "";

        android.content.SharedPreferences.Editor editor = ConfigStore.getPreferences(application).edit();

        editor.remove("user_id");
        editor.remove("mobile");
        editor.remove("user_header");
        editor.remove("session_id");
        editor.remove("user_name");

        editor.commit();
    }

    /**
     * Copies an image into the first existing camera folder among three fixed paths, or the app's
     * temp storage path if none exists. It names the file with the current time in milliseconds
     * plus ".png", registers it with MediaStore and broadcasts a media scan. photo may be a local
     * file path, copied directly, or a URI that ImageLoader downloads into its disk cache and that
     * is then copied from there. Any exception returns false without the scan broadcast.
     */
    public static boolean saveImageToGallery(Context context, String photo) {
        String cameraFolderPath = "";
        if (new File("/mnt/sdcard/DCIM/Camera/").exists()) {
            cameraFolderPath = "/mnt/sdcard/DCIM/Camera/";
        } else if (new File("/mnt/external1/DCIM/Camera/").exists()) {
            cameraFolderPath = "/mnt/external1/DCIM/Camera/";
        } else if (new File("/storage/sdcard1/DCIM/Camera/").exists()) {
            cameraFolderPath = "/storage/sdcard1/DCIM/Camera/";
        } else {
            cameraFolderPath = ConfigStore.getStoragePath("/temp/");
        }

        // The bytes are copied unchanged, so the .png name does not convert the image format.
        String cameraImgName = System.currentTimeMillis() + ".png";
        String cameraImgPath = cameraFolderPath + cameraImgName;
        try {
            File file = new File(photo);
            if (file.exists()) {
                FileUtils.copyFile(photo, cameraImgPath);
            } else {
                // Loads synchronously with disk caching on, so the cache lookup on the next line
                // can find the downloaded file; this blocks the calling thread.
                ImageLoader.getInstance().loadImageSync(photo, new DisplayImageOptions.Builder().cacheOnDisk(true).build());
                file = ImageLoader.getInstance().getDiskCache().get(photo);
                FileUtils.copyFile(file, cameraImgPath);
            }
            MediaStore.Images.Media.insertImage(context.getContentResolver(), cameraImgPath, "test", null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + cameraImgPath)));
        return true;
    }

    /**
     * context must be the CoreApplication instance, because of the cast below. When the
     * device gives no ID, the current time in milliseconds is used. The value is stored under "ms"
     * either way.
     */
    public static String getOrCreateDeviceId(Context context) {
        String deviceId = getDeviceId(context);
        if ((deviceId == null) || (deviceId.equals(""))) {

            deviceId = String.valueOf(new Date().getTime());
        }

        saveMsKey((CoreApplication) context, deviceId);
        return deviceId;
    }

    /**
     * Starts loginWebAct with the URL in the "url" extra; no FLAG_ACTIVITY_NEW_TASK is set, so
     * Android expects context to be an Activity here.
     */
    public static void openLoginWeb(Context context, String url) {
        Intent intent = new Intent(context, loginWebAct.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 获取设备ID
     *
     * @param context
     * @return 首先通过手机信息获取方式尝试获取设备ID，首选IMEI，其次尝试使用Android Wi-Fi mac地址或SIM卡的序列号，
     * 如果均未获取到则通过java的UUID组件生成随机ID
     */
    public static String getDeviceId(Context context) {
        // The result always starts with "a", then a source tag and value from the first non-empty
        // of IMEI ("imei"), Wi-Fi MAC ("wifi"), SIM serial ("sn"), else a random UUID ("id"). For
        // IMEI "123456" it returns "aimei123456". A null from any getter throws
        // NullPointerException at isEmpty, and a missing permission throws SecurityException.
        // Either way the catch appends "id" and a new UUID, giving "aid" plus 36 characters.
        StringBuilder deviceId = new StringBuilder();
        deviceId.append("a");
        try {
            // IMEI（imei）
            TelephonyManager tm = (TelephonyManager) context.
                    getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (!imei.isEmpty()) {
                deviceId.append("imei");
                deviceId.append(imei);
                Log.i("getDeviceId : ", deviceId.toString());
                return deviceId.toString();
            }
            // Wi-Fi MAC地址（wifi）
            WifiManager wifi = (WifiManager) context.getSystemService
                    (Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            if (!mac.isEmpty()) {
                deviceId.append("wifi");
                deviceId.append(mac);
                Log.e("getDeviceId : ", deviceId.toString());
                return deviceId.toString();
            }
            // SIM卡序列号（sn）
            String sn = tm.getSimSerialNumber();
            if (!sn.isEmpty()) {
                deviceId.append("sn");
                deviceId.append(sn);
                Log.e("getDeviceId : ", deviceId.toString());
                return deviceId.toString();
            }
            // 如果上面都没有， 则生成一个id：随机码
            String uuid = AppUtil.generateUuid(context);
            // generateUuid never returns an empty string, so this branch always returns and the
            // final lines run only after the catch.
            if (!uuid.isEmpty()) {
                deviceId.append("id");
                deviceId.append(uuid);
                Log.e("getDeviceId : ", deviceId.toString());
                return deviceId.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            deviceId.append("id").append(generateUuid(context));
        }
        Log.e("getDeviceId : ", deviceId.toString());
        return deviceId.toString();
    }

    /**
     * 使用Java生成一个随机的Uuid
     */
    public static String generateUuid(Context context) {
        // A fresh random UUID in 36-character hyphenated form on each call; nothing is stored, so
        // repeated getDeviceId fallbacks give different IDs.
        String uid = UUID.randomUUID().toString();
        Log.e("getUUID", "getUUID : " + uid);
        return uid;

    }


    /**
     * 检查设备是否支持语音识别
     */
    public static boolean isSpeechRecognitionAvailable(Context context) {
        // True when at least one installed activity can handle ACTION_RECOGNIZE_SPEECH.
        return (context.getPackageManager()
                .queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).size()
                != 0);
    }
}
