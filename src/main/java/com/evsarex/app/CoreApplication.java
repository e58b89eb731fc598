/*
 * Application object that holds session and user state in public, unsynchronised fields, a list of
 * plans kept in start-time order, and dialog sizes derived from the screen. onCreate configures
 * the shared ImageLoader, then computes the dialog sizes, then installs the default uncaught
 * exception handler, in that order.
 */
package com.evsarex.app;

import android.app.Application;
import android.content.Context;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.exception.AppException;
import com.evsarex.app.youjihua.data.ServiceLocator;
import com.evsarex.app.youjihua.model.json.Plan;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

public class CoreApplication extends Application {
	/**
	 * Created together with the application object, before onCreate runs.
	 */
	public ServiceLocator api = new ServiceLocator();
	/**
	 * insertPlanSorted assumes this list is already ordered by start time.
	 */
	public ArrayList plans;

	public boolean loggedIn = false;

	public String nickname;
	public String token;
	public String phone;
	public String avatarUrl;
	public String userName;

	public boolean nightMode;

	public String deviceId;

	public String version;

	public boolean debugMode;
	
	/**
	 * Sizes in pixels; dialogWidth staying 0 tells initDialogSizes that nothing has been computed
	 * yet.
	 */
	private int dialogWidth = 0;
	private int dialogHeight = 0;
	private int marginX = 0;
	private int marginY = 0;
	private int smallWidth = 0;
	private int smallHeight = 0;

	/**
	 * Strings start empty rather than null, so they can be read without null checks.
	 */
	public CoreApplication() {
		plans = new ArrayList();
		this.token = "";
		this.nickname = "";
		this.phone = "";
		this.avatarUrl = "";
		this.userName = "";

		this.nightMode = false;

		deviceId = "";
		version = "";

		debugMode = false;
	}

	// Initialize the image cache.
	private void initImageLoader(Context context) {
		// Uses three worker threads at priority 3 and keeps one cached size per image in memory.
		// The disk cache is unlimited, under ConfigStore's storage path, with MD5-hashed file
		// names. LIFO order means the most recently requested images load first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(3)
				.threadPoolSize(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCache(new UnlimitedDiskCache(
						new File(ConfigStore
								.getStoragePath("/evsarex.com/you/caches/"))))
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// The shared loader needs this init before it is used anywhere.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Inserts the plan before the first one whose start-time compareTo result is exactly 1, or
	 * appends it if none matches, and returns the new plan's index. A null or empty list gets a
	 * fresh list and index 0. A plan with an equal start time goes after the existing one.
	 */
	public int insertPlanSorted(Plan plan) {
		if (plans == null || plans.isEmpty()) {
			plans = new ArrayList();
			plans.add(plan);
			return plans.size() - 1;
		}
		for (int i = 0; i < plans.size(); i++) {
			Plan curr = (Plan) plans.get(i);
			if (curr.get_start_time().compareTo(plan.get_start_time()) == 1) {
				plans.add(i, plan);
				return i;
			}
		}
		plans.add(plan);
		return plans.size() - 1;
	}
	
	/**
	 * Runs its body only while dialogWidth is 0, so later calls keep the first result. Screens up
	 * to 480 wide get 90% width dialogs and wider ones 95%; every other fraction is the same in
	 * both branches. For example, a 480x800 screen gives a 432x560 dialog and a 336x480 small
	 * size.
	 */
	public void initDialogSizes() {
		if (dialogWidth == 0) {
			if (AppUtil.getScreenWidth(this) <= 480) {
				dialogWidth = (int) (AppUtil.getScreenWidth(this) * 0.90);
				dialogHeight = (int) (AppUtil.getScreenHeight(this) * 0.70);
				marginX = (int) (AppUtil.getScreenWidth(this) * 0.20);
				marginY = (int) (AppUtil.getScreenHeight(this) * 0.20);
				smallWidth = (int) (AppUtil.getScreenWidth(this) * 0.70);
				smallHeight = (int) (AppUtil.getScreenHeight(this) * 0.60);
			} else {
				dialogWidth = (int)(AppUtil.getScreenWidth(this) * 0.95);
				dialogHeight = (int)(AppUtil.getScreenHeight(this) * 0.70);
				marginX = (int) (AppUtil.getScreenWidth(this) * 0.20);
				marginY = (int) (AppUtil.getScreenHeight(this) * 0.20);
				smallWidth = (int) (AppUtil.getScreenWidth(this) * 0.70);
				smallHeight = (int) (AppUtil.getScreenHeight(this) * 0.60);
			}
		}
	}

	public int getDialogWidth() {
		return dialogWidth;
	}

	public int getDialogHeight() {
		return dialogHeight;
	}

	public int getSmallWidth() {
		return smallWidth;
	}

	public int getSmallHeight() {
		return smallHeight;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

		// init universal image cache
		initImageLoader(getApplicationContext());

		// Initialize dialog sizes
		initDialogSizes();
		
		// install the app exception handler
		Thread.setDefaultUncaughtExceptionHandler(AppException
				.getAppExceptionHandler());
	}
}
