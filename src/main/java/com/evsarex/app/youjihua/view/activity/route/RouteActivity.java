/*
 * Plans routes on an AMap map from the device's current location to a destination, which the
 * launching intent can supply under "endpoint". Location fixes arrive through activate and
 * onLocationChanged. While searchState is 0, each new fix starts a multi-route drive plan on the
 * AMapNavi engine. onCalculateMultipleRoutesSuccess then builds one tab and one RouteOverLay per
 * route and sets routeCalculated. The bus and walk tabs query RouteSearch asynchronously and draw
 * in onBusRouteSearched and onWalkRouteSearched. The two navigation buttons open
 * SimpleNaviActivity only after routeCalculated is true.
 */
package com.evsarex.app.youjihua.view.activity.route;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.enums.PathPlanningStrategy;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.BusRouteQuery;
import com.amap.api.services.route.RouteSearch.DriveRouteQuery;
import com.amap.api.services.route.RouteSearch.FromAndTo;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.RouteSearch.WalkRouteQuery;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.youjihua.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RouteActivity extends Activity implements View.OnClickListener,
		AMapLocationListener, InfoWindowAdapter, OnInfoWindowClickListener,
		OnMapClickListener, OnMarkerClickListener, LocationSource,
		AMapNaviListener, OnRouteSearchListener {
	/**
	 * Page name passed to both MobclickAgent.onPageStart in onResume and onPageEnd in onPause, so
	 * the two calls stay paired under one string.
	 */
	private final String tag = "RouteActivity";
	Context appContext;

	private AMap aMap;
	private MapView mapView;

	private RelativeLayout mapOverlayLayout;
	private LinearLayout infoLayout;
	private LinearLayout busResultLayout;
	private LinearLayout walkResultLayout;

	private LinearLayout walkBottomLayout;

	private Marker startMarker;
	private Marker endMarker;
	private Marker midMarker;

	private ImageView busIcon;
	private ImageView driveIcon;
	private ImageView walkIcon;
	private ListView busRouteList;

	private OnLocationChangedListener locationListener;
	private AMapLocationClient locationClient;
	/**
	 * Null until the first successful fix. searchRoute and onDriveClick refuse to plan while it is
	 * null, and startDriveRoute reads it without a check.
	 */
	private LatLonPoint currentLocation;
	/**
	 * Default end point, replaced in onCreate only when the intent carries a non-null "endpoint"
	 * extra.
	 */
	private LatLonPoint destination = new LatLonPoint(30.256684, 120.125224);
	private AMapLocationClientOption locationOption;

	private RouteSearch routeSearch;

	private BusRouteResult busResult;
	private DriveRouteResult driveResult;
	WalkRouteResult walkResult;

	/**
	 * Route type codes that searchRoute compares against; any other value starts no query.
	 */
	private final int busType = 1;
	private final int driveType = 2;
	private final int walkType = 3;

	private ProgressDialog progressDialog = null;
	/**
	 * City sent with every bus query in searchRoute.
	 */
	private String cityName = "杭州市";

	/**
	 * Keyed by the navi engine's route id. Rebuilt on every successful multi-route plan and read
	 * by selectRoute through routeIds[i].
	 */
	private HashMap<Integer, RouteOverLay> routeOverlays = new HashMap<Integer, RouteOverLay>();
	/**
	 * onLocationChanged starts a drive plan only while this is 0. startDriveRoute resets it to 0
	 * and a success sets it to 1, so fixes keep re-planning until a plan succeeds.
	 */
	private int searchState = 0; // 规划状态：0，未开始；1，已完成
	private AMapNavi naviEngine;
	private TabHost routeTabHost;
	private boolean routeCalculated;
	/**
	 * Index into routeIds of the route shown as chosen; reset to 0 after every successful plan.
	 */
	private int selectedRouteIndex;
	/**
	 * Ids from the last multi-route success, in the engine's order; index 0 is the one highlighted
	 * by default.
	 */
	private int[] routeIds;
	/**
	 * Both points are overwritten by startDriveRoute from currentLocation and destination before
	 * each plan.
	 */
	NaviLatLng naviEndPoint = new NaviLatLng(39.955846, 116.352765);
	NaviLatLng naviStartPoint = new NaviLatLng(39.925041, 116.437901);
	/**
	 * startDriveRoute fills each list with the one point of the plan it starts.
	 */
	List driveStartPoints = new ArrayList();
	List driveEndPoints = new ArrayList();
	private SdkHelper sdkHelper;

	/**
	 * Adds three icon-only markers with no position set here. The aMap.clear() in any route
	 * callback removes them again.
	 */
	private void addMarkers() {
		startMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.start))));
		endMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.end))));
		midMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.amap_bus))));
	}

	// 初始化
	private void initViews() {
		// onCreate has already fetched the map, so this normally keeps that instance.
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		// Needs aMap to exist, which is why it runs after the null check above.
		setupMapListeners();
		// routeSearch exists only after initViews, which onCreate calls only when a network is
		// present. Bus and walk searches depend on it.
		routeSearch = new RouteSearch(this);
		routeSearch.setRouteSearchListener(this);

		// 添加公交路线空间的引用
		busResultLayout = (LinearLayout) findViewById(R.id.bus_result);
		// 标签图标
		busIcon = (ImageView) findViewById(R.id.bus_icon);
		driveIcon = (ImageView) findViewById(R.id.drive_icon);
		walkIcon = (ImageView) findViewById(R.id.walk_icon);
		// 获取公交路线的列表框
		busRouteList = (ListView) findViewById(R.id.bus_route_list);
		mapOverlayLayout = (RelativeLayout) findViewById(R.id.normal_route);
		walkResultLayout = (LinearLayout) findViewById(R.id.bottom_l);
		// Filled by onWalkRouteSearched with the walking time and distance.
		durationText = (TextView) findViewById(R.id.firstline);
		infoLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		walkBottomLayout = (LinearLayout) findViewById(R.id.walk_bottom);

		// Both navigation labels go through onClick, which dispatches on the view id.
		TextView simulateText = (TextView) findViewById(R.id.simu_nav);
		simulateText.setOnClickListener(this);

		TextView gpsText = (TextView) findViewById(R.id.gps_nav);
		gpsText.setOnClickListener(this);

	}

	private void setupMapListeners() {
		// 设置地图的点击
		aMap.setOnMapClickListener(this);
		// 设置标记的点击
		aMap.setOnMarkerClickListener(this);
		// 设置地图的窗口点击
		aMap.setOnInfoWindowClickListener(this);
		// 设置自定义的窗口
		aMap.setInfoWindowAdapter(this);
		// 设置定位源
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		// With this activity set as location source, enabling the location layer leads the map to
		// call activate, which starts the location client.
		aMap.setMyLocationEnabled(true);
	}

	private TextView durationText;

	/**
	 * Reuses one dialog across searches. It is cancelable, so the user can close it, and each
	 * route search callback dismisses it.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("正在搜索");
		progressDialog.show();
	}

	/**
	 * Does nothing if showProgress never ran.
	 */
	private void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {

	}

	@Override
	public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {

	}

	/**
	 * routeCalculated is set only by onCalculateMultipleRoutesSuccess, so navigation opens only
	 * after a successful multi-route drive plan.
	 */
	public void startRealNavi() {

		if (this.routeCalculated) {
			Intent gpsintent = new Intent(this, SimpleNaviActivity.class);
			// Passes true under "gps"; startSimulatedNavi opens the same activity with false.
			gpsintent.putExtra("gps", true);
			startActivity(gpsintent);
		} else {
			Toast.makeText(this, "请先算路，选路", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * i is an index into routeIds and must be within its length. Every overlay is dimmed to 0.7,
	 * then the chosen one is removed and added back so it is drawn after the others, and the
	 * engine is told which route id to use.
	 */
	public void selectRoute(int i) {

		if (!this.routeCalculated) {
			Toast.makeText(this, "请先算路", Toast.LENGTH_SHORT).show();

		} else {
			Iterator it = this.routeOverlays.values().iterator();
			while (it.hasNext()) {
				((RouteOverLay) it.next()).setTransparency(0.7F);
			}
			this.routeOverlays.get(Integer
					.valueOf(this.routeIds[i])).removeFromMap();
			this.routeOverlays.get(Integer
					.valueOf(this.routeIds[i])).addToMap();
			this.naviEngine.selectRouteId(this.routeIds[i]);
			this.selectedRouteIndex = i;
		}
	}

	/**
	 * mode is passed unchanged as the query mode; the shown callers pass 0. The progress dialog
	 * stays up until the matching search callback dismisses it.
	 */
	public void searchRoute(int routeType, int mode) {
		if (currentLocation == null) {
			ToastUtil.showToast(appContext, "定位中，稍后再试...");
		} else {
			if (destination == null) {
				ToastUtil.showToast(appContext, "终点未设置");
			}

			showProgress();
			// Start is always the latest fix and end the current destination.
			final FromAndTo ft = new FromAndTo(currentLocation, destination);
			if (routeType == busType) {// 公交路径规划
				BusRouteQuery query = new BusRouteQuery(ft, mode, cityName, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算
				routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
			} else if (routeType == driveType) {// 驾车路径规划

				DriveRouteQuery query = new DriveRouteQuery(ft, mode, null,
						null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
				routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
			} else if (routeType == walkType) {// 步行路径规划
				WalkRouteQuery query = new WalkRouteQuery(ft, mode);
				routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
			}
		}
	}

	// 定位监听

	@Override
	public void activate(OnLocationChangedListener listener) {
		// Kept so that onLocationChanged can forward each fix to the map's location layer.
		locationListener = listener;
		// The client is built once. Later calls only replace the listener until deactivate nulls
		// the client, after which the next activate builds a new one.
		if (locationClient == null) {
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
			locationClient.setLocationListener(this);
			// 设置定位精度
			locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
			// 设置定位参数
			locationClient.setLocationOption(locationOption);
			// 启动定位
			locationClient.startLocation();
		}
	}

	public void startSimulatedNavi() {

		if (this.routeCalculated) {
			Intent simulatedIntent = new Intent(this, SimpleNaviActivity.class);
			simulatedIntent.putExtra("gps", false);
			startActivity(simulatedIntent);
		} else {
			Toast.makeText(this, "请先算路，选路", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Switches the screen to the drive tab and asks the engine for several driving routes from
	 * currentLocation to destination. Results arrive in onCalculateMultipleRoutesSuccess.
	 * currentLocation must be non-null: onDriveClick checks it, and onLocationChanged sets it
	 * before calling.
	 */
	public void startDriveRoute() {
		System.out.println("进入路径规划方法");
		busIcon.setImageResource(R.drawable.bus_normal);
		driveIcon.setImageResource(R.drawable.drive_select);
		walkIcon.setImageResource(R.drawable.walk_normal);

		mapView.setVisibility(View.VISIBLE);
		busResultLayout.setVisibility(View.GONE);
		mapOverlayLayout.setVisibility(View.VISIBLE);
		routeTabHost.setVisibility(View.VISIBLE);
		infoLayout.setVisibility(View.VISIBLE);
		walkResultLayout.setVisibility(View.GONE);
		walkBottomLayout.setVisibility(View.GONE);

		naviStartPoint = new NaviLatLng(currentLocation.getLatitude(),
				currentLocation.getLongitude());
		naviEndPoint = new NaviLatLng(destination.getLatitude(),
				destination.getLongitude());
		this.driveStartPoints.clear();
		this.driveEndPoints.clear();
		this.driveStartPoints.add(this.naviStartPoint);
		this.driveEndPoints.add(this.naviEndPoint);
		// Passes no waypoints. With DRIVING_MULTIPLE_ROUTES, success is delivered to
		// onCalculateMultipleRoutesSuccess, not the empty onCalculateRouteSuccess.
		naviEngine.calculateDriveRoute(driveStartPoints, driveEndPoints, null,
				PathPlanningStrategy.DRIVING_MULTIPLE_ROUTES);
		System.out.println("路径规划开始接收回调");
		// Back to 0, so later fixes with a new position start another plan until one succeeds.
		searchState = 0;

	}

	@Override
	public void deactivate() {
		// Stops and destroys the client and clears the fields, so a later activate starts from
		// scratch. onDestroy also calls this.
		locationListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationOption = null;
		locationClient = null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Returning null here and from getInfoWindow leaves marker info windows to the map's
		// default look.
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	public void hideCross() {

	}

	@Override
	public void hideLaneInfo() {

	}

	@Override
	public void notifyParallelRoad(int type) {

	}

	@Override
	public void onArriveDestination() {

	}

	@Override
	public void onArrivedWayPoint(int index) {

	}

	/**
	 * The search is requested first. If there is no fix yet, searchRoute only shows a toast, but
	 * the screen still switches to the bus list with the map hidden.
	 */
	public void onBusClick(View v) {
		searchRoute(busType, 0);
		busIcon.setImageResource(R.drawable.bus_select);
		driveIcon.setImageResource(R.drawable.drive_normal);
		walkIcon.setImageResource(R.drawable.walk_normal);
		mapView.setVisibility(View.GONE);

		routeTabHost.setVisibility(View.GONE);
		busResultLayout.setVisibility(View.VISIBLE);
		mapOverlayLayout.setVisibility(View.GONE);
		infoLayout.setVisibility(View.GONE);

	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
		// Clears every overlay, including markers and any drawn drive routes, before showing the
		// result.
		dismissProgress();
		aMap.clear();// 清理地图上的所有覆盖物
		// Three outcomes. A success with at least one path fills the list through RouteBusAdapter.
		// A success with null or empty paths shows no_result. Any other code shows the fixed
		// message that there are no bus lines between the two cities.
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getPaths() != null) {
				if (result.getPaths().size() > 0) {
					busResult = result;
					busRouteList.setAdapter(new RouteBusAdapter(
							appContext, busResult));

				} else {
					ToastUtil.showToast(appContext, R.string.no_result);
				}
			} else {
				ToastUtil.showToast(appContext, R.string.no_result);
			}
		} else {
			AppUtil.showShortToast(appContext, "两个城市间没有公交线路");
		}
	}

	@Override
	public void onCalculateMultipleRoutesSuccess(int[] ids) {
		System.out.println("驾车路径规划开始");
		this.routeIds = ids;
		this.aMap.clear();
		// Drops the tabs and change listener of a previous plan. The new TabChangeListener is
		// attached only after all the new tabs exist.
		if (routeTabHost.getTabWidget().getChildCount() > 0) {
			routeTabHost.clearAllTabs();
			routeTabHost.setOnTabChangedListener(null);
		}
		this.routeOverlays.clear();
		for (int i = 0; i < ids.length; i++) {

			AMapNaviPath path = naviEngine.getNaviPaths().get(Integer
					.valueOf(ids[i]));
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.tab_view, null);
			TextView routeTextView = (TextView) view
					.findViewById(R.id.route_name);
			if (i == 0) {
				routeTextView.setText("时间最短");
			} else
				routeTextView.setText("方案" + (i + 1));
			TextView routeTime = (TextView) view.findViewById(R.id.route_time);
			routeTime.setText(RouteFormatter.formatDuration(path.getAllTime()));
			TextView routeDistance = (TextView) view
					.findViewById(R.id.route_distance);
			routeDistance.setText(RouteFormatter.formatDistance(path
					.getAllLength()));
			// The TabHost needs a content view for each tab, so one placeholder with id view_temp
			// is created on the first pass and shared by every tab.
			FrameLayout contentView = (FrameLayout) findViewById(android.R.id.tabcontent);
			if (contentView.getChildCount() == 0) {
				View v = new View(this);
				v.setId(R.id.view_temp);
				contentView.addView(v, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
			}
			routeTabHost.addTab(routeTabHost.newTabSpec(String.valueOf(i))
					.setIndicator(view).setContent(R.id.view_temp));
			// Draws the path with traffic colouring and records it under its route id for later
			// selection.
			RouteOverLay routeOverlay = new RouteOverLay(aMap, path, this);
			routeOverlay.setTrafficLine(true);
			routeOverlay.addToMap();
			this.routeOverlays.put(ids[i], routeOverlay);
		}

		Iterator it = this.routeOverlays.values().iterator();
		while (it.hasNext()) {
			((RouteOverLay) it.next()).setTransparency(0.7F);
		}

		routeTabHost.setOnTabChangedListener(new TabChangeListener(this));
		// Removing and re-adding the first overlay after dimming all of them redraws it after the
		// others, the same step selectRoute takes for a chosen route.
		this.routeOverlays.get(Integer.valueOf(ids[0]))
				.removeFromMap();
		this.routeOverlays.get(Integer.valueOf(ids[0]))
				.addToMap();
		this.routeOverlays.get(Integer.valueOf(ids[0]))
				.zoomToSpan();
		// If an earlier plan had another route chosen, the tab goes back to the first one so it
		// matches the highlighted overlay.
		if (this.selectedRouteIndex != 0) {
			routeTabHost.setCurrentTab(0);
		}
		// Enables both navigation buttons and stops onLocationChanged from planning again.
		this.routeCalculated = true;
		this.searchState = 1;
		this.selectedRouteIndex = 0;
		System.out.println("驾车路径规划结束");
	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {

	}

	@Override
	public void onCalculateRouteSuccess() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.simu_nav:
			startSimulatedNavi();
			break;

		case R.id.gps_nav:
			startRealNavi();
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.route_activity);

		// A TabHost found by id must have setup() called before tabs can be added.
		routeTabHost = ((TabHost) findViewById(R.id.tabhost));

		routeTabHost.setup();

		appContext = this.getApplicationContext();

		Intent intent = getIntent();
		LatLonPoint endpoint = intent.getParcelableExtra("endpoint");
		if (endpoint != null) {
			destination = endpoint;
		}
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);// 此方法必须调用
		aMap = mapView.getMap();
		// A shared engine instance; registering this activity routes planning callbacks here.
		// onDestroy stops, destroys and deactivates it.
		this.naviEngine = AMapNavi.getInstance(appContext);
		this.naviEngine.addAMapNaviListener(this);

		this.sdkHelper = SdkHelper.create(this.appContext);

		this.sdkHelper.initialize();
		this.sdkHelper.start();
		
		// Views, map listeners and route search are set up only when a network is present at
		// creation. Without one nothing can be searched, so the screen closes after saying so.
		if (!AppUtil.isNetworkAvailable(appContext)) {
			AppUtil.showShortToast(appContext, "当前没有网络!");
			finish();

		} else {
			initViews();
			addMarkers();

		}

	}

	@Override
	protected void onDestroy() {
		// mapView and naviEngine are assigned in onCreate before the network check, so this also
		// runs when onCreate finished early. The broadcast announces the close to any receiver of
		// that action.
		super.onDestroy();
		mapView.onDestroy();
		naviEngine.stopNavi();
		naviEngine.destroy();
		deactivate();
		Intent closeIntent = new Intent();
		closeIntent.setAction("com.evsarex.app.youjihua.NsviClose");
		sendBroadcast(closeIntent);

	}

	public void onDriveClick(View v) {
		// Before the first fix there is no start to plan from, as searchRoute tells the other tabs.
		if (currentLocation == null) {
			ToastUtil.showToast(appContext, "定位中，稍后再试...");
			return;
		}
		startDriveRoute();
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
		dismissProgress();
		// Like the bus and walk callbacks, it clears all overlays, including the multi-route
		// overlays, before drawing.
		aMap.clear();// 清理地图上的所有覆盖物
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getPaths() != null) {
				if (result.getPaths().size() > 0) {
					driveResult = result;
					// Only the first returned path is drawn and zoomed to.
					DrivePath drivePath = driveResult.getPaths().get(0);
					DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
							this, aMap, drivePath, driveResult.getStartPos(),
							driveResult.getTargetPos());
					drivingRouteOverlay.removeFromMap();
					drivingRouteOverlay.addToMap();
					drivingRouteOverlay.zoomToSpan();

					int dis = (int) drivePath.getDistance();
					int dur = (int) drivePath.getDuration();
					String des = RouteFormatter.formatDuration(dur) + "("
							+ RouteFormatter.formatDistance(dis) + ")";

					int taxiCost = (int) driveResult.getTaxiCost();

				} else if (result != null && result.getPaths() == null) {
					ToastUtil.showToast(appContext, R.string.no_result);
				}
			} else {
				ToastUtil.showToast(appContext, R.string.no_result);
			}
		} else {
			// Any non-success code is passed on for its own message.
			ToastUtil.showCodeToast(this.getApplicationContext(), rCode);
		}
		System.out.println("驾车路径规划结束");
	}

	@Override
	public void onEndEmulatorNavi() {

	}

	@Override
	public void onGetNavigationText(int type, String text) {

	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {

	}

	@Override
	public void onInfoWindowClick(Marker marker) {

	}

	@Override
	public void onInitNaviFailure() {

	}

	@Override
	public void onInitNaviSuccess() {

	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {

	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Ignores fixes while deactivated. A nonzero error code is only logged under "AmapErr". A
		// good fix is forwarded to the map first.
		if (locationListener != null && location != null) {
			if (location != null && location.getErrorCode() == 0) {
				System.out.println("定位已接受到");
				locationListener.onLocationChanged(location);
				LatLonPoint point = new LatLonPoint(location.getLatitude(),
						location.getLongitude());
				// Replans only when the position changes. The first fix A differs from null, so it
				// is stored and a plan starts. A repeat of A does nothing. A new fix B before any
				// success plans again. After a success, B is only stored.
				if (!point.equals(currentLocation)) {
					currentLocation = point;
					if (this.searchState == 0) {
						startDriveRoute();
					}

				}

			} else {
				String errText = "定位失败," + location.getErrorCode() + ": "
						+ location.getErrorInfo();
				Log.e("AmapErr", errText);
			}
		}
	}

	@Override
	public void onMapClick(LatLng latLng) {

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {

	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwards the pause to the map view; the analytics page end pairs with onResume's page
		// start.
		mapView.onPause();
		MobclickAgent.onPageEnd(tag);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {

	}

	@Override
	public void onReCalculateRouteForYaw() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		MobclickAgent.onPageStart(tag);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onStartNavi(int type) {

	}

	@Override
	public void onTrafficStatusUpdate() {

	}

	/**
	 * Requests a walk search, then shows the map with the walk result panels and hides the route
	 * tabs and bus list.
	 */
	public void onWalkClick(View v) {
		searchRoute(walkType, 0);
		busIcon.setImageResource(R.drawable.bus_normal);
		driveIcon.setImageResource(R.drawable.drive_normal);
		walkIcon.setImageResource(R.drawable.walk_select);
		mapView.setVisibility(View.VISIBLE);
		mapOverlayLayout.setVisibility(View.VISIBLE);
		walkResultLayout.setVisibility(View.VISIBLE);
		walkBottomLayout.setVisibility(View.VISIBLE);
		routeTabHost.setVisibility(View.GONE);
		busResultLayout.setVisibility(View.GONE);
		infoLayout.setVisibility(View.VISIBLE);

	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
		dismissProgress();
		aMap.clear();// 清理地图上的所有覆盖物
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getPaths() != null) {
				if (result.getPaths().size() > 0) {
					walkResult = result;
					// Only the first walking path is drawn, with its step node icons hidden.
					WalkPath walkPath = walkResult.getPaths().get(0);
					WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
							this, this, aMap, walkPath,
							walkResult.getStartPos(),
							walkResult.getTargetPos());
					walkRouteOverlay.setNodeIconVisibility(false);
					walkRouteOverlay.removeFromMap();
					walkRouteOverlay.addToMap();
					walkRouteOverlay.zoomToSpan();

					// Also asks the navi engine for a walk route between the same two points. This
					// does not set routeCalculated, so the navigation buttons still require a
					// successful drive plan.
					this.naviEngine.calculateWalkRoute(new NaviLatLng(
							this.walkResult.getStartPos().getLatitude(),
							this.walkResult.getStartPos().getLongitude()),
							new NaviLatLng(this.walkResult.getTargetPos()
									.getLatitude(), this.walkResult
									.getTargetPos().getLongitude()));

					int dis = (int) walkPath.getDistance();
					int dur = (int) walkPath.getDuration();
					String des = RouteFormatter.formatDuration(dur) + "("
							+ RouteFormatter.formatDistance(dis) + ")";

					// Shows the formatted duration followed by the formatted distance in
					// parentheses.
					durationText.setText(des);

					// Tapping the result panel hands the drawn walking path to WalkClickListener.
					walkResultLayout.setOnClickListener(new WalkClickListener(
							this, walkPath));

				} else if (result != null && result.getPaths() == null) {
					ToastUtil.showToast(appContext, R.string.no_result);
				}
			} else {
				ToastUtil.showToast(appContext, R.string.no_result);
			}
		} else {
			ToastUtil.showCodeToast(this.getApplicationContext(), rCode);
		}

	}

	@Override
	public void showCross(AMapNaviCross cross) {

	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

	}

}
