/*
 * Hosts login and other site pages in a WebView and feeds results back into the page through
 * javascript: URLs. It wires up the page clients, a JavaScript bridge named AppClient and a
 * message handler. onCreate sets the order: the layout and app references come first, then
 * initView builds the views and the bridge, then initData reads the intent and loads the page.
 * Back handling, the file picker, hotel picks and location fixes all end in script calls on the
 * current page, while plan sync closes the screen. currentUrl, set first from the intent and then
 * by the page client, steers back handling and onStop.
 */
package com.evsarex.app.youjihua.view.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evsarex.app.CoreApplication;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.dao.GuideDaoImpl;
import com.evsarex.app.core.guide.StepManager;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Guide;
import com.evsarex.app.youjihua.view.activity.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class loginWebAct extends BaseActivity implements AMapLocationListener {

    /**
     * Read by the handler, the listeners and the callbacks in this package, so initView must set
     * it before any of them run.
     */
    WebView webView;
    private TextView titleView;
    private ImageView backButton;
    private JsBridge jsBridge;
    private String pageTitle;

    CoreApplication app;
    String currentUrl;
    final int loadingState = 2;
    final int errorState = -2;
    Context appContext;
    /**
     * Created in the constructor, before onCreate, so initView can hand it to the bridge.
     */
    Handler messageHandler;

    /**
     * Requests the plan list from the API; PlanSyncCallback then stores it, broadcasts and closes
     * this screen.
     */
    final void syncPlans() {
        PlanSyncCallback callback = new PlanSyncCallback(this);
        this.app.api.loadPlanList(callback);
    }
    @Override
    protected void initView() {
        this.webView = (WebView)this.findViewById(R.id.bill_login_webview);
        this.titleView = (TextView)this.findViewById(R.id.tv_head_center_title);
        this.backButton = (ImageView)this.findViewById(R.id.iv_flip);
        this.backButton.setVisibility(View.VISIBLE);
        // Needs messageHandler, which the constructor already set; the bridge is attached to the
        // page only later, in initData.
        this.jsBridge = new JsBridge(this, this, this.messageHandler);
    }



    public loginWebAct() {
        this.messageHandler = new ActivityMessageHandler(this);
    }



    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Runs only for request code 1 and only while a picker callback is waiting; the callback
        // is then answered once and cleared.
        if(requestCode == 1 && this.uploadMessages != null) {
            Uri[] results = null;
            // A cancelled pick or absent data sends null to the page.
            if(resultCode == RESULT_OK) {
                if(data == null) {
                    results = null;
                } else {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // A multi-select result gives one URI per clip item; for example, three picked
                    // files give an array of length 3.
                    if(clipData != null) {
                        results = new Uri[clipData.getItemCount()];

                        for(int index = 0; index < clipData.getItemCount(); ++index) {
                            ClipData.Item item = clipData.getItemAt(index);
                            results[index] = item.getUri();
                        }
                    } else {
                        results = null;
                    }

                    // When the result carries a data string, the page gets that single URI in
                    // place of the clip list.
                    if(dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }

            this.uploadMessages.onReceiveValue(results);
            this.uploadMessages = null;
        }

    }

    public void sendLocation(String latitude, String longitude) {
        // The values are placed into the script unquoted, so they must be numeric strings such as
        // 30.5 and 120.1.
        this.webView.loadUrl("javascript:get_location(" + latitude + "," + longitude + ")");
    }

    public void assignGuestGuides(String userId) {
        // The task runs off the UI thread and receives this activity and the user id.
        AssignGuestGuidesTask task = new AssignGuestGuidesTask(this, userId);
        (new Thread(task)).start();
    }

    /**
     * Returns the new row id, or null when a DBException is thrown.
     */
    public Long saveGuide(Guide guide) {
        Long guideId;

        try {
            guideId = GuideDaoImpl.getInstance().insertGuide(guide);
            // The id is set on the guide before the step is built, because the step is built from
            // that guide.
            guide.setId(guideId);
            StepManager.getInstance().addStep(StepManager.buildStepFromGuide(guide));
        } catch (DBException e) {
            e.printStackTrace();
            guideId = null;
        }

        return guideId;
    }

    private final String tag = "loginWebAct";
    /**
     * Returned to the caller under header_change when the handler's code 19 closes the screen.
     */
    boolean headerChanged = false;
    /**
     * Created only for pages whose URL contains /front/?unique_code, and released after the first
     * good fix.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    @Override
    protected void initData() {
        this.titleView.setText(this.getString(R.string.app_name));
        this.currentUrl = this.getIntent().getStringExtra("url");
        // A missing or empty url extra falls back to the default login page.
        if(this.currentUrl == null || this.currentUrl.equals("")) {
            this.currentUrl = "https://travelplan.example/mviews/mlogin/";
        }

        // Location starts before the page loads; the fix reaches the page through get_location
        // when it arrives.
        if(this.currentUrl.contains("/front/?unique_code")) {
            this.setUpLocationClient();
            this.locationClient.startLocation();
        }

        this.pageTitle = this.getIntent().getStringExtra("title");
        // Without a title extra, the app name set above stays.
        if(this.pageTitle != null && !"".equals(this.pageTitle)) {
            this.titleView.setText(this.pageTitle);
        }

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Remote debugging is enabled only in debuggable builds on KitKat or later, where this API
        // exists.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ApplicationInfo info = this.getApplicationInfo();
            if((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        this.webView.setWebViewClient(new WebPageClient(this));
        this.webView.loadUrl(this.currentUrl);
        this.webView.setWebChromeClient(new WebChromeClientImpl(this));
        // Page scripts reach the bridge under the name AppClient.
        this.webView.addJavascriptInterface(this.jsBridge, "AppClient");
        this.backButton.setOnClickListener(new BackClickListener(this));
    }



    private ValueCallback uploadMessage;
    /**
     * Set by the chrome client when the page opens a file picker, and cleared once answered.
     */
    ValueCallback uploadMessages;

    public void setUpLocationClient() {
        this.locationClient = new AMapLocationClient(this.getApplicationContext());
        this.locationOption = new AMapLocationClientOption();
        this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        this.locationClient.setLocationListener(this);
        // Continuous updates are requested, but onLocationChanged tears the client down after the
        // first good fix, so the page gets one location.
        this.locationOption.setOnceLocation(false);
        this.locationClient.setLocationOption(this.locationOption);
    }


    /**
     * Sends the given plan ids to be saved; the same PlanSyncCallback then stores any returned
     * list and closes the screen.
     */
    public void syncUserPlans(String planIds) {
        PlanSyncCallback callback = new PlanSyncCallback(this);
        this.app.api.savePlanList(callback, planIds);
    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the file picker, 16 reads a guideId, and 17 reads a hotel pick; other codes
        // are ignored.
        switch(requestCode) {
            case 1:
                if (this.uploadMessage != null || this.uploadMessages != null) {
                    Uri uri = null;
                    // uri is used only on the single-callback path; handleFileChooserResult reads
                    // data itself.
                    if (data != null && resultCode == RESULT_OK) {
                        uri = data.getData();
                    }

                    if (this.uploadMessages != null) {
                        this.handleFileChooserResult(requestCode, resultCode, data);
                    } else if (this.uploadMessage != null) {
                        this.uploadMessage.onReceiveValue(uri);
                        this.uploadMessage = null;
                    }
                }
                break;
            case 16:
                if (data != null) {
                    long guideId = data.getLongExtra("guideId", 0L);
                    // An absent extra reads as 0, so only a nonzero id shows the toast.
                    if (guideId != 0L) {
                        AppUtil.showShortToast(this, "保存成功");
                    }
                }
                break;
            case 17:
                // A result without hotel_id sends nothing to the page.
                if (data != null && data.getStringExtra("hotel_id") != null) {
                    String hotelId = data.getStringExtra("hotel_id");
                    String hotelName = data.getStringExtra("hotel_name");

                    JSONObject hotel = new JSONObject();
                    hotel.put("hotel_id", hotelId);
                    hotel.put("hotel_name", hotelName);
                    this.webView.loadUrl("javascript:plan_bridge_callback(" + hotel + ")");
                }
                break;
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login_web);
        this.app = (CoreApplication)this.getApplication();
        this.appContext = this.getApplicationContext();
        // initView must run before initData, which uses the title view, the WebView and the bridge
        // that initView creates.
        this.initView();
        this.initData();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same order as BackClickListener; any other key, and a back press with nothing to handle,
        // goes to default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && this.currentUrl.indexOf("/user/detail/") > 0) {
            this.webView.loadUrl("javascript:get_user_header()");
        } else if(keyCode == KeyEvent.KEYCODE_BACK && this.currentUrl.indexOf("front/order/status") > 0) {
            this.webView.loadUrl("javascript:go_back()");
        } else if(keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            return super.onKeyDown(keyCode, event);
        }

        // Returning true marks the back key as consumed, so the screen stays open.
        return true;
    }

    public void onLocationChanged(AMapLocation location) {
        // Error code 0 marks a good fix; failed fixes are ignored and the client keeps running.
        if(location != null && location.getErrorCode() == 0) {
            Log.i("Location-->", String.valueOf(location.getLongitude()) + String.valueOf(location.getLatitude()) + location.getPoiName());
            String latitude = String.valueOf(location.getLatitude());
            String longitude = String.valueOf(location.getLongitude());
            location.getPoiName();
            // Example: a fix at 30.5, 120.1 calls get_location(30.5,120.1) on the page.
            this.sendLocation(latitude, longitude);
            // Destroyed and nulled here, so onDestroy does not destroy it a second time.
            this.locationClient.onDestroy();
            this.locationClient = null;
            this.locationOption = null;
        }

    }

    public void onPause() {
        super.onPause();
        // Page end is logged before the session pause, mirroring page start after resume in
        // onResume.
        MobclickAgent.onPageEnd("loginWebAct");
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("loginWebAct");
        MobclickAgent.onResume(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Null when location was never set up or a fix has already arrived.
        if(this.locationClient != null) {
            this.locationClient.onDestroy();
        }
    }

    protected void onStop() {
        super.onStop();
        // indexOf > 0 does not count a match at the very start of the URL; a match of any of these
        // parts sends the broadcast when the screen stops.
        if(this.currentUrl.indexOf("login") > 0 || this.currentUrl.indexOf("quit") > 0 || this.currentUrl.indexOf("mpurchase") > 0 || this.currentUrl.indexOf("mborrow") > 0 || this.currentUrl.indexOf("mwithdraw") > 0) {
            Intent intent = new Intent();
            intent.setAction("com.zjhjb.www.WindowClose");
            this.sendBroadcast(intent);
        }

    }
}
