/*
 * Exposes native actions to the page loaded in loginWebAct's WebView. Each @JavascriptInterface
 * method is called from JavaScript on the WebView's bridge thread, not the UI thread, so toasts
 * and loadUrl are posted with runOnUiThread. The methods read and update login state held in
 * webAct.app and mirrored in the shared preferences, and they open other activities through
 * webAct. Results go back to the page by a JavaScript call, or out to the app by broadcasts,
 * activity results or messages to webAct.messageHandler. Payment hands the signed order to
 * PayRunnable, which posts its result to the same handler.
 */
package com.evsarex.app.youjihua.view.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.core.db.dao.PlanDao;
import com.evsarex.app.core.dao.PlanDaoImpl;
import com.evsarex.app.core.guide.GuideManager;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.model.json.Guide;
import com.evsarex.app.youjihua.remote.ApiClient;
import com.evsarex.app.youjihua.remote.HttpUtil;
import com.evsarex.app.youjihua.view.activity.guideview.GuideGridAct;
import com.evsarex.app.youjihua.view.activity.guideview.StepGalleryViewAct;
import com.evsarex.app.youjihua.view.activity.guideview.TakePhotoAct;
import com.evsarex.app.youjihua.view.activity.guideview.TakeTextAct;
import com.evsarex.app.youjihua.view.activity.guideview.TakeVideoAct;
import com.evsarex.app.youjihua.view.activity.route.PoiAroundSearchActivity;
import com.evsarex.app.youjihua.view.activity.route.RouteActivity;

		class JsBridge {
			final loginWebAct webAct;
			Activity activity;
			
			public JsBridge(loginWebAct webAct, Activity activity, Handler handler){
				this.webAct = webAct;
				this.activity = activity;
			}
			
			 @JavascriptInterface  //必须有这个，不然无法使用，被标示该方法可以被JS调用
		    public void alert(String message){
				 webAct.runOnUiThread(() -> AppUtil.showShortToast(webAct.app, message));
			}
			   @JavascriptInterface
			   public void check_login(){
				    //系统中已经登录了
					   if(webAct.app.loggedIn){
						   // Only the logged-in case answers the page, calling check_call_back
						   // with {"is_login":true}; the other branch opens the login page in a
						   // new loginWebAct and sends no callback.
						   JSONObject json = new JSONObject();
						   json.put("is_login", true);
						   webAct.runOnUiThread(() -> webAct.webView.loadUrl("javascript:check_call_back("+json+")"));
					   }else{
						   Intent intent = new Intent(webAct, loginWebAct.class);
						   intent.putExtra("url", "https://travel.example/front/login/");
						   webAct.startActivity(intent);
					   }
			   } 
			   @JavascriptInterface
			   public void login(){
					// Unlike check_login, no url extra is set here, so the new loginWebAct gets an
					// Intent without one.
					Intent intent = new Intent(webAct.app, loginWebAct.class);
				    webAct.startActivity(intent);
				}
			   
			   @JavascriptInterface
			   public void login_success(String userId, String mobile, String userHeader, String userName) {
						// In-memory fields are set first so code reading webAct.app sees the login
						// at once; the user id also serves as the token.
						webAct.app.loggedIn = true;
						webAct.app.phone = mobile;
						webAct.app.avatarUrl = userHeader;
						webAct.app.token = userId;
						webAct.app.userName = userName;
						// commit() writes synchronously, so the stored copy is complete before
						// plan syncing starts below.
						SharedPreferences.Editor editor = loginWebAct.sharedPrefs.edit();
						editor.putString("user_id", userId);
						editor.putString("mobile", mobile);
						editor.putString("user_header", userHeader);
						editor.putString("user_name", userName);
						editor.commit();
						
						PlanDao planDao = PlanDaoImpl.getInstance();
						// Guest guides are reassigned to the new user before any plan sync runs.
						webAct.assignGuestGuides(userId);
							try {
								String localPlanIds = planDao.getPlanIdsWithoutUser();
								// A null id list means no local plan lacks an owner, so a plain
								// syncPlans runs; otherwise those ids go through syncUserPlans.
								if(localPlanIds == null){
									webAct.syncPlans();
								}else{
									Log.i("localPlanId-->", localPlanIds);
									// The last character of the returned id string is dropped
									// before it is sent.
									localPlanIds = localPlanIds.substring(0, localPlanIds.length()-1);
									webAct.syncUserPlans(localPlanIds);
								}
							} catch (DBException e) {
								// A database error is only printed, and neither sync runs in that
								// case.
								e.printStackTrace();
							}
						
					}
				   
				   @JavascriptInterface 
				   public void logout_success() {
					   // Clears stored login data, empties the cached plan list when present, then
					   // broadcasts the UserLogin action so listening screens can react to the
					   // logout.
					   AppUtil.clearLoginInfo(webAct.app);
						if(webAct.app.plans != null){
							webAct.app.plans.clear();
						}
						Intent intent = new Intent();
						intent.setAction("com.evsarex.app.youjihua.UserLogin");
						webAct.sendBroadcast(intent);
					}
		   @JavascriptInterface
		   public void modify_image(String userHeader, String userName){
			   // Each field is compared and persisted only when it differs; a new avatar also sets
			   // headerChanged for the activity to act on.
			   if(!webAct.app.avatarUrl.equals(userHeader)){
				   webAct.headerChanged = true;
				   webAct.app.avatarUrl = userHeader;
				   SharedPreferences.Editor editor = loginWebAct.sharedPrefs.edit();
				   editor.putString("user_header", userHeader);
				   editor.commit();
			   }
			   if(!webAct.app.userName.equals(userName)){
				   webAct.app.userName = userName;
				   SharedPreferences.Editor editor = loginWebAct.sharedPrefs.edit();
				   editor.putString("user_name", userName);
				   editor.commit();
			   }
			   // Message 19 goes to the handler whether or not anything changed.
			   webAct.messageHandler.sendEmptyMessage(19);
			   
		   }
		   @JavascriptInterface
		   public void open_window(String url){
				 if(!AppUtil.isNetworkAvailable(webAct.appContext)){
						webAct.runOnUiThread(() -> AppUtil.showShortToast(webAct.appContext, "当前没有网络!"));
						return ;
					}
					Intent intent = new Intent(webAct.app, loginWebAct.class);
					
					// The page passes a site-relative path, which is appended to the fixed host.
					intent.putExtra("url", "http://travel.example"+url);
					// Hotel pages start for a result with request code 17; pop_back is the bridge
					// call that returns hotel_id and hotel_name to that request.
					if(url.startsWith("/front/hotel/")){
						webAct.startActivityForResult(intent, 17);
					}else{
						webAct.startActivity(intent);
					}
					
				}
		   @JavascriptInterface
		   public void search_key(String query){
				Intent intent = new Intent(webAct, PoiAroundSearchActivity.class);
				intent.putExtra("search_key", query);
				webAct.startActivity(intent);
				
			}
		   
		   @JavascriptInterface
		   public void share(String platform, String urlPath, String name, String desc) {
				// For name "Chengdu" the title reads 我的Chengdu专属行程，欢迎围观。 and urlPath is appended
				// to the extend_plan2 path to form the shared link.
				String title = "我的" +name+"专属行程，欢迎围观。";
				String url = "http://travel.example/front/extend_plan2/"+urlPath;
				// Only wechat, weibo and qq are mapped, to the share targets WechatMoments,
				// SinaWeibo and QQ; any other value does nothing.
				if(platform.equals("wechat")){
					AppUtil.showShareDialog(webAct.appContext, "WechatMoments", title, url, name, desc, url, null);
				}else if(platform.equals("weibo")){
					AppUtil.showShareDialog(webAct.appContext, "SinaWeibo", title, url, name, desc, url, null);
				}else if(platform.equals("qq")){
					AppUtil.showShareDialog(webAct.appContext, "QQ", title, url, name, desc, url, null);
				}
				
			}
		   
		   @JavascriptInterface
		   @TargetApi(Build.VERSION_CODES.HONEYCOMB)
		   public void clip_data(String text) {
				// 得到剪贴板管理器
				ClipboardManager clipboard = (ClipboardManager) webAct.getSystemService(Context.CLIPBOARD_SERVICE);
			    // The text is stored as plain text under the fixed clip label "label".
			    clipboard.setPrimaryClip(ClipData.newPlainText("label", text));
				webAct.runOnUiThread(() -> AppUtil.showShortToast(webAct.app, "已经复制相应信息。"));
			}
		   
		   @JavascriptInterface
		   public void start_navi(String latLng) {
		       // Navigation needs a login; without one the login page opens instead, but only when
		       // the network is available.
		       if(webAct.app.loggedIn){
		    	   // latLng is "latitude,longitude": "30.66,104.06" becomes LatLonPoint(30.66,
		    	   // 104.06), which RouteActivity receives as the endpoint extra.
		    	   String[] array = latLng.split(",");
		    	   LatLonPoint endpoint = new LatLonPoint(Double.parseDouble(array[0]),Double.parseDouble(array[1]));
		    	   Intent intent = new Intent(webAct, RouteActivity.class);
		    	   intent.putExtra("endpoint", endpoint);
		    	   webAct.startActivity(intent);
		       }else{
		    	    if(!AppUtil.isNetworkAvailable(webAct.appContext)){
						webAct.runOnUiThread(() -> AppUtil.showShortToast(webAct.appContext, "当前没有网络!"));
						return ;
					}
					Intent intent = new Intent(webAct, loginWebAct.class);
					
		    	   intent.putExtra("url", "https://travel.example/front/login/");
					webAct.startActivity(intent);
		       }
			}
		   
		   /**
		    * 支付宝支付
		    * @param payinfoId
		    */
		   @JavascriptInterface
		   public void pay(String payinfoId){
			   // The order is fetched synchronously on the bridge thread with a fresh auth token,
			   // and getJson is also handed the message handler.
			   String url = "https://travel.example/mobileapi/get_payinfo_and_sign/?payinfo_id="+payinfoId;
				ApiClient apiClient = ApiClient.getInstance();
				String userToken = HttpUtil.createAuthToken();
				JSONObject result = apiClient.getJson(url, userToken, webAct.messageHandler);
				if(result != null){
					// retcode 1 means the server returned sign_data; PayRunnable then runs the
					// blocking payment on its own thread.
					if(result.getIntValue("retcode") == 1){
						String signData = result.getString("sign_data");
						PayRunnable payRunnable = new PayRunnable(this, signData);
					    // 在子线程中调用支付
					    Thread payThread = new Thread(payRunnable);
					    payThread.start();
					}else{
						webAct.runOnUiThread(() -> AppUtil.showShortToast(webAct.appContext, "未获取到订单,请重试"));
					}
				}else{
					// A null result sends message 16 to the handler instead of showing a toast.
					webAct.messageHandler.sendEmptyMessage(16);
				}
				
		   }
		   
		   /**
		    * 广播变更后的行程列表并关闭页面
		    * @param planListJson
		    */
		   @JavascriptInterface
		   public void reload_plan(String planListJson){
			   // Any receiver registered for the planchange action gets the updated plan JSON, and
			   // then this page closes.
			   Intent intent = new Intent();
			   intent.setAction("com.youjihua.www.planchange");
			   intent.putExtra("plan_list", planListJson);
			   webAct.sendBroadcast(intent);
			   webAct.finish();
		   }
		   @JavascriptInterface
		   public void pop_back(String hotelId, String hotelName){
			   Intent intent = new Intent();
			   intent.putExtra("hotel_id", hotelId);
			   intent.putExtra("hotel_name", hotelName);
			   // Returns the chosen hotel to whichever activity started this one for a result,
			   // such as the request-code-17 launch in open_window.
			   webAct.setResult(Activity.RESULT_OK, intent);
			  webAct.finish();
		   }
		   @JavascriptInterface
		   public void pop_window(){
			   webAct.finish();
		   }
		   @JavascriptInterface
			public void step_handle(String type, String planId) {
				// The guide is looked up by plan id; when none exists, a blank one is built,
				// linked to the plan and saved so it gets an id.
				Guide guide = GuideManager.getInstance().findGuide(
						Long.valueOf(planId));
				if (guide == null) {
					guide = new Guide();
					guide.setName("");
					guide.setGuideId(0L);
					guide.setUserId(0L);
					guide.setCreateTime(System.currentTimeMillis());
					guide.setLikeNum(0L);
					guide.setViewNum(0L);
					guide.setStepNum(0);
					guide.setState(1);
					guide.setAuditStatus(1);
					
					SharedPreferences prefs = ConfigStore.getPreferences(webAct.getApplicationContext());
					// Without a stored user_id, the new guide's owner falls back to 1.
					String userId = prefs.getString("user_id", "1");
					
					guide.setUserId(Long.parseLong(userId));
					if (planId != null) {
						guide.setUserUsePlanId(Long.valueOf(planId));
					}
					// In this branch the editors receive the id returned by saveGuide; the
					// found-guide branch passes guide.getId() instead.
					Long guideId = webAct.saveGuide(guide);
					// add_text, add_photo and add_video open editors with request code 16 so their
					// results return to webAct; step_list opens the grid without a result; any
					// other type opens nothing, though the new guide is already saved.
					if (type.equals("add_text")) {
						Intent intent = new Intent(webAct, TakeTextAct.class);
						intent.putExtra("guideId", guideId);
						webAct.startActivityForResult(intent, 16);

					} else if (type.equals("add_photo")) {
						Intent intent = new Intent(webAct.getApplicationContext(),TakePhotoAct.class);
						intent.putExtra("backActivity", "");
						intent.putExtra("guideId", guideId);
						intent.putExtra("cameraDirection", 0);
						webAct.startActivityForResult(intent, 16);
					} else if (type.equals("add_video")) {
						Intent intent = new Intent(webAct,TakeVideoAct.class);
						intent.putExtra("guideId", guideId);
						webAct.startActivityForResult(intent, 16);

					} else if (type.equals("step_list")) {
						Intent intent = new Intent(webAct,GuideGridAct.class);
						intent.putExtra("guideId", guideId);
						webAct.startActivity(intent);
					}
				} else {
					if (type.equals("add_text")) {
						Intent intent = new Intent(webAct, TakeTextAct.class);
						intent.putExtra("guideId",guide.getId());
						webAct.startActivityForResult(intent, 16);

					} else if (type.equals("add_photo")) {
						Intent intent = new Intent(webAct.getApplicationContext(),TakePhotoAct.class);
						intent.putExtra("backActivity","");
						intent.putExtra("guideId",guide.getId());
						intent.putExtra("cameraDirection",0);
						webAct.startActivityForResult(intent, 16);
					} else if (type.equals("add_video")) {
						Intent intent = new Intent(webAct,TakeVideoAct.class);
						intent.putExtra("guideId",guide.getId());
						webAct.startActivityForResult(intent, 16);

					} else if (type.equals("step_list")) {
						Intent intent = new Intent(webAct,GuideGridAct.class);
						intent.putExtra("guideId",guide.getId());
						webAct.startActivity(intent);
					}
				}

			}
		   
		   @JavascriptInterface
			public void travel_notes_detail(String noteId) {
		       // Network is checked before login, so an offline user sees the no-network toast
		       // even when not logged in.
		       if(!AppUtil.isNetworkAvailable(webAct.appContext)){
					webAct.runOnUiThread(() -> AppUtil.showShortToast(webAct.appContext, "当前没有网络!"));
					return ;
				}
		       if(webAct.app.loggedIn){
					Intent intent = new Intent(webAct, StepGalleryViewAct.class);
					// noteId must be numeric text; the parsed id is passed as a long along with
					// isOnLine 1.
					long guideId = Long.parseLong(noteId);
					intent.putExtra("guideId", guideId);
					intent.putExtra("isOnLine", 1);
					
					webAct.startActivity(intent);
		       }else{
		    	   webAct.runOnUiThread(() -> AppUtil.showShortToast(webAct.appContext, "请先登录"));
		       }
			}
		}
