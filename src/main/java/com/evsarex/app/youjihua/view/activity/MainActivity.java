/*
 * Drives the home screen, pairing a horizontal day timeline with a ViewPager of plan cards built
 * from the application's shared plan list. onCreate runs initViews, then loadPlans, which sizes
 * the timeline from the plan dates, draws a span bar, one marker per plan and a today line, picks
 * a default plan and builds one card per plan. The highlight for the selected plan is drawn later,
 * once the window has focus and marker positions are laid out. Two broadcast receivers reload or
 * extend the list at runtime, and tapping a marker moves the pager to that plan's page.
 */
package com.evsarex.app.youjihua.view.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evsarex.android.common.util.JsonUtil;
import com.evsarex.app.CoreApplication;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.core.db.dao.PlanDao;
import com.evsarex.app.core.dao.PlanDaoImpl;
import com.evsarex.app.exception.AppException;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Plan;
import com.evsarex.app.youjihua.view.activity.route.ToastUtil;
import com.evsarex.app.youjihua.view.adapter.PlanPagerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
    private String   pageName = "MainActivity";
    HorizontalScrollView timelineScroll;
    ViewGroup timelineContainer;
    ArrayList<ViewGroup> pageViews;
    ArrayList<ImageView> markerViews;
    ViewPager viewPager;
    ArrayList<Plan> plans = new ArrayList<Plan>();
    PlanPagerAdapter planAdapter;
    EdgeEffectCompat leftEdge;
    EdgeEffectCompat rightEdge;
    LinearLayout timelineBackground;  
    CoreApplication application;
    /**
     * Sentinel meaning no plan has been chosen yet; addPlanMarkers resets it to 1000 and only
     * treats smaller day counts as real picks.
     */
    private int nearestDayOffset = 1000;
    private Plan selectedPlan;
    /**
     * Index into plans, pageViews and markerViews alike, since all three are filled in the same
     * order.
     */
    int selectedIndex;
    private ImageView selectedMarker;
    private int selectedPlanDays = 0;
    private Date today;
    private String dateRange;
    private Calendar todayCalendar;
    Context context;
    /**
     * When true, the next window focus gain redraws the highlight; set on creation, on restart and
     * after a login broadcast.
     */
    Boolean needsRefresh = true;
    private Date timelineStart;
    private Date timelineEnd;
    /**
     * Computed as screen width divided by 14, then used as a number of days of padding around the
     * plans, not as a pixel width.
     */
    private int dayWidth;
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;
    private SharedPreferences preferences;
    Handler handler = new MainActivityHandler(this);
    PlanDao planRepository;
    int screenWidth;
    private userChangeBroadcast userChangeReceiver;
    /**
     * 创建数据广播接收
     */
    private planChangeBroadcast planReceiver;

    /**
     * Adds 0.5 before the int cast so the value rounds to the nearest pixel, e.g. density 1.5 and
     * 25 dp gives 37.5 + 0.5 = 38.
     */
    public static int dpToPx(Context context, float dip) {  
        return (int)(context.getResources().getDisplayMetrics().density * dip + 0.5f);  
    }
    /**
     * Reads ViewPager's private edge-glow fields by reflection; if a field is absent
     * getDeclaredField throws, the trace is printed and leftEdge and rightEdge stay null.
     */
    private void initEdgeEffects() {

        try {
            Field leftEdgeField = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field rightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);
                leftEdge = (EdgeEffectCompat) leftEdgeField.get(viewPager);
                rightEdge = (EdgeEffectCompat) rightEdgeField.get(viewPager);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Each receiver is stored in a field so onDestroy can unregister the same instance.
     */
    private void registerPlanReceiver(){
        this.planReceiver = new planChangeBroadcast(this);
    	IntentFilter filter = new IntentFilter("com.youjihua.www.planchange");
        this.registerReceiver(this.planReceiver, filter);
    }
    private void registerUserChangeReceiver(){
    	this.userChangeReceiver = new userChangeBroadcast(this);
    	IntentFilter filter = new IntentFilter("com.evsarex.app.youjihua.UserLogin");
    	this.registerReceiver(this.userChangeReceiver, filter);
    }
    
    /**
     * Builds one pager page: an outer panel holding an inset card whose picture and info panel
     * share the height by layout weights 1 and 3. The picture gets the plan_icon id so
     * addPlanCards can later find it and load the city image into it.
     */
    public ViewGroup createPlanCard(Plan plan) {
                    LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                            LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                    cardParams.gravity = Gravity.CENTER;
                    LinearLayout timelineItem = new LinearLayout(this);
                    timelineItem.setLayoutParams(cardParams);
                    timelineItem.setOrientation(LinearLayout.VERTICAL);
                    timelineItem.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.bg_timeline_panel));
                    
                    //设置各个尺寸和距离
                    int MarginTopItem = dpToPx(this, 25);
                    int MarginLeftRightItem = dpToPx(this, 25);
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    		LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
                    itemParams.topMargin = MarginTopItem;
                    itemParams.leftMargin = MarginLeftRightItem;
                    itemParams.rightMargin = MarginLeftRightItem;
                    LinearLayout cardPanel = new LinearLayout(this);
                    cardPanel.setOrientation(LinearLayout.VERTICAL);
                    cardPanel.setBackgroundResource(R.drawable.bg_timeline_panel_small);
                    cardPanel.setLayoutParams(itemParams);
                    timelineItem.addView(cardPanel,itemParams);
                    
                    //插入城市图片
                    LinearLayout.LayoutParams picParams = new LinearLayout.LayoutParams(
                    		LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
                    picParams.weight = 1;
                    int  picRadius = dpToPx(this, 8);	
                    int PaddingLeftButtom = dpToPx(this, 12); 
                    int Line2LabelHeight = dpToPx(this, 13); 
                    RoundedImageView picView = new RoundedImageView(this);
            		picView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            		picView.setImageResource(R.drawable.default_cityimage);
            		picView.setId(R.id.plan_icon);
            		picView.setCornerRadius( picRadius,  picRadius, 0, 0);
                    // Only the top two corners are rounded so the picture sits flush on the text
                    // area below it.
                    cardPanel.addView(picView, picParams);
                    //插入底部文字
                    LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
                    		LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
                    descParams.weight = 3;
                    descParams.gravity = Gravity.CENTER_HORIZONTAL;
                    RelativeLayout infoPanel = new RelativeLayout(this);
                    cardPanel.addView(infoPanel, descParams);
                    //插入分割线
                    LayoutParams lineParams = new LayoutParams(
                    		LayoutParams.MATCH_PARENT,1);
                    lineParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    lineParams.leftMargin = PaddingLeftButtom;
                    lineParams.rightMargin = PaddingLeftButtom;
                    View splitLine = new View(this);
                    splitLine.setBackgroundColor(getResources().getColor(R.color.light_red));
                    splitLine.setId(R.id.split_line);
                    infoPanel.addView(splitLine,lineParams);
                    
                    //插入第一行：plan_city_name
                    LayoutParams textParams = new LayoutParams(
                    		LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                    textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    textParams.addRule(RelativeLayout.ABOVE,R.id.split_line);
                    textParams.leftMargin = PaddingLeftButtom;
                    textParams.bottomMargin = Line2LabelHeight; 
                    TextView plan_city_name = new TextView(this);
                    plan_city_name.setTextSize(15f);
                    plan_city_name.setId(R.id.plan_city_name);
                    plan_city_name.setTextColor(getResources().getColor(R.color.grey_transparent_2));
                    plan_city_name.setText(plan.get_planCityName());
                    infoPanel.addView(plan_city_name,textParams);
                    
                    //插入第一行：plan_day
                    int TextPadding = dpToPx(this, 9);
                    
                    LayoutParams planTextParams = new LayoutParams(
                    		LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                    // Placed RIGHT_OF the city name, so the city name view must already carry its
                    // id.
                    planTextParams.addRule(RelativeLayout.RIGHT_OF, R.id.plan_city_name);
                    planTextParams.addRule(RelativeLayout.ABOVE,R.id.split_line);
                    planTextParams.leftMargin = TextPadding;
                    planTextParams.bottomMargin = Line2LabelHeight; 
                    TextView planDay = new TextView(this);
                    planDay.setTextSize(15f);
                    planDay.setTextColor(getResources().getColor(R.color.grey_transparent_2));
                    planDay.setText(plan.get_planDay() + "天");
                    infoPanel.addView(planDay, planTextParams);
                   
                    //插入第一行：更新时间
                    int UpdateTimeHeight = dpToPx(this, 16);
                    LayoutParams UpdateTimeParams = new LayoutParams(
                    		LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                    UpdateTimeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    UpdateTimeParams.addRule(RelativeLayout.ABOVE,R.id.split_line);
                    UpdateTimeParams.rightMargin = PaddingLeftButtom;
                    UpdateTimeParams.bottomMargin = UpdateTimeHeight; 
                    TextView upDateTime = new TextView(this);
                    upDateTime.setTextSize(12f);
                    upDateTime.setTextColor(getResources().getColor(R.color.light_red));
                    upDateTime.setText(plan.get_save_time_str() + "更新");
                    infoPanel.addView(upDateTime, UpdateTimeParams);
                    
                  //插入第二行：人均消费    
                    LayoutParams amountStringParams = new LayoutParams(
                    		LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                    amountStringParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    amountStringParams.addRule(RelativeLayout.BELOW,R.id.split_line);
                    amountStringParams.leftMargin = PaddingLeftButtom;
                    amountStringParams.topMargin = UpdateTimeHeight; 
                    TextView amountString = new TextView(this);
                    amountString.setTextSize(12f);
                    amountString.setTextColor(getResources().getColor(R.color.grey_transparent_2));
                    amountString.setText("人均消费");
                    amountString.setId(R.id.plan_amount_string);
                    infoPanel.addView(amountString,amountStringParams);
                    //插入第二行：金额
                    int moneyLeftPadding = dpToPx(this, 5);
                    LayoutParams moneyParams = new LayoutParams(
                    		LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                    moneyParams.addRule(RelativeLayout.BELOW, R.id.split_line);
                    // Anchored to the label's id set just above, giving the amount directly after
                    // the "per person" text.
                    moneyParams.addRule(RelativeLayout.RIGHT_OF, R.id.plan_amount_string);
                    moneyParams.leftMargin = moneyLeftPadding;
                    moneyParams.topMargin = UpdateTimeHeight; 
                    TextView amount = new TextView(this);
                    amount.setTextSize(12f);
                    amount.setTextColor(getResources().getColor(R.color.light_blue));
                    amount.setText("￥" + plan.get_tickets_money());
                    infoPanel.addView(amount,moneyParams);
                    //插入第二行:玩法和游玩强度 
                    int Line2rightPadding= dpToPx(this, 10);
                    LayoutParams TypeAndStrengthParams = new LayoutParams(
                    		LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                    TypeAndStrengthParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    TypeAndStrengthParams.addRule(RelativeLayout.BELOW,R.id.split_line);
                    TypeAndStrengthParams.rightMargin = PaddingLeftButtom;
                    TypeAndStrengthParams.topMargin = Line2rightPadding; 
                    //下面动态插入游玩强度和玩法标签
                    LinearLayout contentItem = new LinearLayout(this);
                    infoPanel.addView(contentItem,TypeAndStrengthParams);
                    
                    // Exactly two chips are made, play strength first and play type second, each
                    // 65 by 28 dp with a 7 dp left gap.
                    ArrayList<String> tags = new ArrayList<String>();
                    tags.add(plan.get_plan_play_strength());
                    tags.add(plan.get_planPlayType());
                    for(int i = 0; i < tags.size(); i++){
              		   int buttonLeftPadding = dpToPx(this, 7);
              		   int buttonWidth = dpToPx(this, 65);
              		   int buttonHeight = dpToPx(this, 28);
              		   LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth,buttonHeight);
              		   buttonParams.leftMargin = buttonLeftPadding;
	              	   TextView tv = new TextView(this);
	              	   tv.setTextSize(12f);
	              	   tv.setGravity(Gravity.CENTER);
	                   tv.setTextColor(getResources().getColor(R.color.grey_transparent_2));  
	                   tv.setBackgroundResource(R.drawable.bg_timeline_button);  
	                   tv.setText(tags.get(i));
	                   contentItem.addView(tv, buttonParams);
                    }
		return timelineItem;
    }


    /**
     * Each day is 14 px wide, so the marker's left margin is dayOffset * 14; a plan starting 40
     * days after the timeline start sits at 560 px.
     */
    public ImageView createMarker(int dayOffset, int pageIndex) {
        RelativeLayout.LayoutParams markerParams = new RelativeLayout.LayoutParams(
                14, 84);
        markerParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        markerParams.leftMargin = dayOffset * 14;
        ImageView marker = new ImageView(this);
        marker.setImageResource(R.drawable.line_top);
        marker.setId(R.id.plan_timeline_indicator);
        // The tag carries the pager index that onClick reads back when the marker is tapped.
        marker.setTag(pageIndex);
        marker.setScaleType(ScaleType.FIT_CENTER);
        marker.setLayoutParams(markerParams);
        marker.setOnClickListener(this);
        // Padding of 2 and 37 px on a 14 by 84 px view leaves a 10 by 10 px image area while
        // keeping a taller touch target.
        marker.setPadding(2, 37, 2, 37);
        return marker;
    }

    /**
     * Must run before loadPlans, which needs screenWidth, dayWidth, the timeline views and the
     * image loader set here.
     */
    protected void initViews() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth(); 
        // For a 1080 px wide screen this gives 77, later used as 77 days of padding before today
        // and 38 after the last plan.
        dayWidth = screenWidth / 14;
        application = (CoreApplication)getApplication();
        timelineContainer = (ViewGroup)this
                .findViewById(R.id.timeline_container);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        timelineBackground = (LinearLayout)findViewById(R.id.timeline_background);
        LinearLayout homepageInfo = (LinearLayout)findViewById(R.id.id_homepage_info);
        timelineScroll = (HorizontalScrollView)findViewById(R.id.timeline_scroll_view);
        homepageInfo.setOnClickListener(this);
        timelineScroll.setOnTouchListener(this);
        imageLoader = ImageLoader.getInstance();
        // The default city image stands in while loading, for an empty URI and on failure, and
        // results are cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.default_cityimage)
        .showImageForEmptyUri(R.drawable.default_cityimage)
        .showImageOnFail(R.drawable.default_cityimage)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build();
        this.initEdgeEffects();     
    }

    /**
     * Clears the old highlight, rebuilds dateRange for the plan at index and highlights its
     * marker; the index must be valid for both plans and markerViews.
     */
    public void selectPlan(int index){
    	 this.clearHighlight();
    	 Plan plan = plans.get(index);
         Calendar startCal = Calendar.getInstance();
         Calendar endCal = Calendar.getInstance();
         startCal.setTime(plan.get_start_time());
         // Calendar months are zero based, hence the +1; a 3 day plan starting 30 March yields
         // "3.30-4.1" because days - 1 is added for an inclusive end.
         dateRange = (startCal.get(Calendar.MONTH) + 1) + "." + startCal.get(Calendar.DATE);
         endCal.setTime(timelineStart);
         selectedPlanDays = plan.get_planDay();
         startCal.add(Calendar.DATE, (selectedPlanDays - 1));
         dateRange += "-" + (startCal.get(Calendar.MONTH) + 1) + "."
                 + startCal.get(Calendar.DATE);
	     selectedMarker = markerViews.get(index);
	     this.highlightSelected();
    }
   
    /**
     * Sends the delete request with the app's token and stored device id; the callback keeps the
     * page position and plan id for handling the result.
     */
    public void deletePlan(Integer planId, Integer position){
    	 String token = application.token;
    	 String deviceId = this.preferences.getString("DeviceID", "");
    	 ResultCallback callback = new ResultCallback(this, position, planId);
    	 application.api.deletePlan(callback, planId, token, deviceId);
    }

    protected void loadPlans() {
    	// Uses the application's list object itself, so changes made through application.plans are
    	// seen here.
    	this.plans = application.plans;
        pageViews = new ArrayList<ViewGroup>();
        today = new Date();
        // Clears the hour, minute and second fields of the reference day used for day offsets in
        // addPlanMarkers.
        todayCalendar = Calendar.getInstance();
        todayCalendar.setTime(today);
        todayCalendar.set(Calendar.HOUR, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        // With no plans the timeline is hidden and its background removed, leaving pageViews empty
        // and selectedIndex unchanged.
        if(plans == null || plans.isEmpty()){
        	timelineScroll.setVisibility(View.GONE);
        	timelineBackground.setBackgroundResource(0);
        } else {
        	this.updateTimelineRange();
        	this.addPlanCards();   	
        }
    }
    
    /**
     * Recomputes the visible date range; when either bound differs from the stored Date object the
     * container is emptied and the bar and markers are redrawn from scratch.
     */
    public void updateTimelineRange() {
    	timelineScroll.setVisibility(View.VISIBLE);
    	timelineBackground.setBackgroundResource(R.drawable.bg_timeline_scroll_view);
    	Date start = this.getTimelineStart();
        Date end = this.getTimelineEnd();
        if(this.timelineStart != start || this.timelineEnd != end){
        	timelineContainer.removeAllViews();
        	this.timelineStart = start;
        	this.timelineEnd = end; 
            this.addPlanSpanBar();
            this.addPlanMarkers();   
        }
    }
    
    /**
     * Takes the first plan's start minus dayWidth/2 days and today minus dayWidth days and returns
     * whichever is earlier, as compareTo != -1 means the plan-based date is not before the
     * today-based one.
     */
    public Date getTimelineStart(){
    	Date start = plans.get(0).get_start_time();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        calendar.add(Calendar.DATE, -(dayWidth/2));
        Date minStart = calendar.getTime();
        calendar.setTime(today);
        calendar.add(Calendar.DATE, -dayWidth);
        Date todayStart = calendar.getTime();
        start = minStart.compareTo(todayStart) != -1 ? todayStart : minStart;
        return start;
    }
    
    /**
     * Finds the latest end time across all plans, pads it by dayWidth/2 days, and returns the
     * later of that and today plus dayWidth days.
     */
    public Date getTimelineEnd(){
    	Date end = plans.get(0).get_end_time();
    	//max date
        for (int i = 0; i < plans.size(); i++) {
           Plan p = plans.get(i);
           // Date.compareTo returns 1 only when p ends strictly later, so ties keep the earlier
           // found plan.
           if(p.get_end_time().compareTo(end) == 1){
        	   end = plans.get(i).get_end_time(); 
           }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(end);
        calendar.add(Calendar.DATE, dayWidth/2);
        Date maxEnd = calendar.getTime();
        calendar.setTime(today);
        calendar.add(Calendar.DATE, dayWidth);
        Date todayEnd = calendar.getTime();
        end = maxEnd.compareTo(todayEnd) == 1 ? maxEnd : todayEnd;
        return end;
    }
    
    /**
     * The bar spans the whole timeline at 14 px per day, e.g. 120 whole days gives a 1680 by 2 px
     * bar; the division truncates any partial day.
     */
    public void addPlanSpanBar(){
    	//background bar
        Calendar timelineStartCal = Calendar.getInstance();
        Calendar timelineEndCal = Calendar.getInstance();
        timelineStartCal.setTime(timelineStart);
        timelineEndCal.setTime(timelineEnd);
        int span = (int)((timelineEndCal.getTimeInMillis() - timelineStartCal.getTimeInMillis())/86400000); 
    	RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(span*14,2);
        barParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        ImageView barImage= new ImageView(this);
        barImage.setLayoutParams(barParams);
        barImage.setBackgroundResource(R.drawable.line_bg);
        timelineContainer.addView(barImage);
    }
    
    /**
     * Adds one marker per plan, picks the default selection, builds its date range and draws the
     * today line; needs timelineStart, todayCalendar and a non-empty plans list.
     */
    public void addPlanMarkers(){
    	 Calendar startCal = Calendar.getInstance();
         startCal.setTime(timelineStart);
         Calendar planCal = Calendar.getInstance();
         markerViews = new ArrayList<ImageView>();
         nearestDayOffset = 1000;
         // Among plans starting before today, keeps the one with the largest (least negative)
         // daysFromToday, i.e. the most recent start; starts at -10 and -3 days pick the latter.
         for (int i = 0; i < plans.size(); i++) {
             planCal.setTime(plans.get(i).get_start_time());
             
             int dayOffset = (int) ((planCal.getTimeInMillis() - startCal
                     .getTimeInMillis()) / 86400000);
             int daysFromToday =(int)((planCal.getTimeInMillis() - todayCalendar
                     .getTimeInMillis()) / 86400000);
       
             ImageView markImage = createMarker(dayOffset, i);
             markerViews.add(markImage);
             timelineContainer.addView(markImage);
             if ((nearestDayOffset == 1000 || nearestDayOffset < daysFromToday)
                     && (plans.get(i).get_start_time().compareTo(today) == -1)) {
                 nearestDayOffset = daysFromToday;
                 selectedPlan = plans.get(i);
                 selectedIndex = i;
             }
         }

         // No plan started before today, so the last plan in the list is selected instead.
         if (nearestDayOffset == 1000) {
             selectedPlan = plans.get(plans.size() - 1);
             selectedIndex = plans.size() - 1;
         }
         selectedPlanDays = selectedPlan.get_planDay();
         Calendar dateCal = Calendar.getInstance();

         dateCal.setTime(selectedPlan.get_start_time());
         dateRange = (dateCal.get(Calendar.MONTH) + 1) + "."
                 + dateCal.get(Calendar.DATE);
         dateCal.add(Calendar.DATE, selectedPlanDays - 1);
         dateRange += "-" + (dateCal.get(Calendar.MONTH) + 1) + "."
                 + dateCal.get(Calendar.DATE);

         // The selected marker is only recorded here; its highlight is drawn later once layout has
         // given it an X position.
         selectedMarker = markerViews.get(selectedIndex);

         int todayOffset = (int) ((todayCalendar.getTimeInMillis() - startCal
                 .getTimeInMillis()) / 86400000);
         RelativeLayout.LayoutParams todayParams = new RelativeLayout.LayoutParams(
                 2, RelativeLayout.LayoutParams.FILL_PARENT);
         // The 2 px line is shifted 6 px into today's 14 px cell, so 6 + 2 + 6 centres it.
         todayParams.leftMargin = todayOffset * 14 + 6;
         ImageView todayMark = new ImageView(this);
         todayMark.setLayoutParams(todayParams);
         todayMark.setBackgroundResource(R.drawable.today_mark);
         timelineContainer.addView(todayMark);
        
    }
    
    /**
     * A card that throws while being built or loaded is logged and skipped, so pageViews can end
     * up shorter than plans.
     */
    public void addPlanCards() {
        for (int i = 0; i < plans.size(); i++) {
        	try{
               ViewGroup card = this.createPlanCard(plans.get(i));
               pageViews.add(card);
               ImageView plan_icon = (ImageView) card
                        .findViewById(R.id.plan_icon);
               String urlStr =  this.plans.get(i).get_plan_city_pic();
               // Loads the city picture asynchronously into the card's plan_icon view using the
               // shared display options.
               imageLoader.displayImage(urlStr, plan_icon, displayOptions);
                
        	}catch(Exception e){
        		e.printStackTrace();
        	}
         
        }
    }
    
    /**
     * Uses View.getX, which needs API 11, and reads marker positions, so it only works after
     * layout has run.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void highlightSelected() {
        // Scrolls so the middle of the plan span sits mid-screen: marker x 560, 5 days gives 2 *
        // 14 = 28 and a 1080 px screen gives 560 + 28 - 540 = 48.
        int scrollOffset = (int) (selectedMarker.getX()
                + (selectedPlanDays / 2) * 14 - screenWidth / 2);
        if (scrollOffset != 0) {
            timelineScroll.smoothScrollTo(scrollOffset, 0);
        }

        // The highlight bar is days * 14 px wide, one cell per day of the plan, and starts at the
        // marker's X.
        RelativeLayout.LayoutParams highlightParams = new RelativeLayout.LayoutParams(
                selectedPlanDays * 14, 14);
        ImageView highlight = new ImageView(this);
        highlightParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        highlightParams.leftMargin = (int) selectedMarker.getX();
        highlight.setLayoutParams(highlightParams);
        highlight.setBackgroundResource(R.drawable.bg_time_line);
        highlight.setId(R.id.plan_time_line);

        // Any earlier highlight with the same id is removed first, so at most one span bar remains
        // in the container.
        ImageView dureationHighlight = (ImageView) timelineContainer
                .findViewById(R.id.plan_time_line);
        if (dureationHighlight != null) {
            timelineContainer.removeView(dureationHighlight);
        }

        timelineContainer.addView(highlight);

        TextView timeline = new TextView(this);
        RelativeLayout.LayoutParams timelineParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        timelineParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        timelineParams.leftMargin = (int) selectedMarker.getX();
        timeline.setLayoutParams(timelineParams);
        timeline.setTextColor(Color.parseColor("#FFFFFF"));
        timeline.setTextSize(11f);
        timeline.setId(R.id.timeline_text);
        // Top padding of 49 px pushes the date text below the centre line where the bar and
        // markers sit.
        timeline.setPadding(0, 49, 0, 0);
        timeline.setText(dateRange);

        // Same replace-by-id step for the date label, keeping a single label on the timeline.
        TextView dureationTimeline = (TextView) timelineContainer
                .findViewById(R.id.timeline_text);
        if (dureationTimeline != null) {
            timelineContainer.removeView(dureationTimeline);
        }

        timelineContainer.addView(timeline);

        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.plan_highlight);
        highlight.startAnimation(animation);
    }
    
    /**
     * Removes the span bar and date label added by highlightSelected; called before each new
     * selection and when a touch on the timeline starts.
     */
    public void clearHighlight() {
    	ImageView dureationHighlight = (ImageView) timelineContainer
                .findViewById(R.id.plan_time_line);
        TextView dureationTimeline = (TextView) timelineContainer
                .findViewById(R.id.timeline_text);
        timelineContainer.removeView(dureationHighlight);
        timelineContainer.removeView(dureationTimeline);
	}

    @Override
    public void onClick(View v) {
        Intent i;
        // Both click targets are ignored while the network is down; only a short toast is shown.
        if (!AppUtil.isNetworkAvailable(context)){
        	AppUtil.showShortToast(context, "当前没有网络!");
        } else {
        	switch (v.getId()) {
        	case R.id.plan_timeline_indicator:
        		// The tag was set to the plan index in createMarker, so the pager jumps to that
        		// plan's card.
        		int page = (Integer)v.getTag();
        		viewPager.setCurrentItem(page);
        		break;
        	case R.id.id_homepage_info:
        		// The stored device id is appended to the page URL as the unique_code query value
        		// before opening loginWebAct.
        		String deviceId = this.preferences.getString("DeviceID", "");
        		i = new Intent(this, loginWebAct.class);
        		String url = "http://app.example/front/?unique_code="+deviceId;
        		i.putExtra("url", url);
        		this.startActivity(i);
        	}
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main);
        context = this.getApplicationContext();
        planRepository = PlanDaoImpl.getInstance();
        preferences = ConfigStore.getPreferences(context);
        // Order matters: views first, then plans, so pageViews and selectedIndex exist before the
        // adapter is built and the pager is positioned.
        this.initViews();
        this.loadPlans();
        planAdapter = new PlanPagerAdapter(context, handler, pageViews, plans);
        viewPager.setAdapter(planAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        viewPager.setCurrentItem(selectedIndex);
        // Receivers are registered only after the adapter exists, because both broadcast handlers
        // use planAdapter or handler state.
        this.registerPlanReceiver();
        this.registerUserChangeReceiver();
    }
    
    @Override
    public void onDestroy() {
        // Unregisters the same two receivers registered in onCreate.
        this.unregisterReceiver(planReceiver);
        this.unregisterReceiver(userChangeReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRestart() {
        if(plans != null && !plans.isEmpty()){       
        }
        // Forces the highlight to be redrawn the next time the window regains focus.
        needsRefresh = true;
        super.onRestart();
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);           
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Posts an empty message with what 275 to the activity's handler on every start.
        handler.sendEmptyMessage(275);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The highlight is removed as soon as a finger touches the timeline, while it
                // scrolls.
                this.clearHighlight();
                break;
            }
            case MotionEvent.ACTION_UP: {
            	 // Release handling runs a TouchReleaseRunnable on a new thread rather than on the
            	 // UI thread.
            	 new Thread(new TouchReleaseRunnable(this)).start();
                break;
            }
        }
        // Returning false leaves the event to the scroll view, so normal scrolling still works.
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Markers only have valid X positions after layout, so the highlight waits for focus and
        // runs once per refresh request.
        if (hasFocus && needsRefresh) {
        	if(plans == null || plans.isEmpty()){
        		
        	} else {
        		this.highlightSelected(); 
        	}
            needsRefresh = false;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Static receiver holding an explicit reference to the activity, so it can reach the
     * repository, application and handler.
     */
    public static class planChangeBroadcast extends BroadcastReceiver {
    	final MainActivity activity;
        public planChangeBroadcast(MainActivity activity) {
    		super();
    		this.activity = activity;
    	}

    	@Override
        public void onReceive(Context context, Intent intent) {
    		// Expects JSON with retcode 1 and data.tourist_list; any other retcode or a null parse
    		// result does nothing.
    		String  jsonStr = intent.getStringExtra("plan_list");
    		Plan plan;
    		ArrayList<Plan> planList = new ArrayList<Plan>();
    		try{
    			 JSONObject jsondata = JsonUtil.parseJson(jsonStr);
    			 if(jsondata != null){
    		         int retcode = jsondata.getIntValue("retcode");
    		         if(retcode == 1){
    		        	JSONObject  data = jsondata.getJSONObject("data");
    		 			JSONArray infoArray = data.getJSONArray("tourist_list");
    		 			if(infoArray.size() > 0){
    		 				for(Object item : infoArray){
    		 					JSONObject dataJson = (JSONObject) item;
    		 					plan = new Plan(dataJson);
    		 					planList.add(plan);
    		 				}
    		 			}

    		 			// Only the first parsed plan is saved to the database and inserted into
    		 			// the application's list; the returned index goes to the handler with what
    		 			// 272.
    		 			if(!planList.isEmpty()){
    		 				try {
    							activity.planRepository.insertPlan(planList.get(0));
    							int idx = activity.application.insertPlanSorted(planList.get(0));
    							Message msg = new Message();
    		 					msg.what = 272;
    		 					msg.obj = idx;
    		 					activity.handler.sendMessage(msg);
    						} catch (DBException e) {
    							e.printStackTrace();
    						}
    		 			}
    		         }
    		 			
    			 }
    		} catch(AppException e){
    			e.printStackTrace();
    			ToastUtil.showToast(activity.context, "保存失败");
    		} 		
        }
    }

    /**
     * Reloads plan data after a login state broadcast from the application.
     */
    public static class userChangeBroadcast extends BroadcastReceiver {
    	
    	final MainActivity activity;
    	
        public userChangeBroadcast(MainActivity activity) {
    		super();
    		this.activity = activity;
    	}

    	@Override
        public void onReceive(Context context, Intent intent) {
    		//用户变化后重新加载内容
    		if(activity.application.loggedIn){	
    			activity.loadPlans();
    			activity.planAdapter.setData(activity.pageViews, activity.plans);
                activity.viewPager.setCurrentItem(activity.selectedIndex);
                activity.needsRefresh = true;
    		} else {
    			// When logged out, plans are reloaded, the timeline is cleared of all markers and
    			// bars, and the adapter gets the new page list.
    			activity.loadPlans();
    			activity.timelineContainer.removeAllViews();
    			activity.planAdapter.setData(activity.pageViews, activity.plans);
    		}
    		
        }
    }

}
