/*
 * Shows a full-width popup for adding a step to a guide by picking an image, taking a photo,
 * recording video or writing text. onClick starts a child activity with request code 17, 16, 18 or
 * 19. onActivityResult packs the child's media path, thumbnail path or text plus guideId into a
 * RESULT_OK intent and finishes. Only a picked image is processed here: it is decoded, its EXIF
 * GPS is read, poster and thumbnail files are written, and a photo Step is handed to a
 * SaveStepTask on a new thread. requestAddress starts a reverse geocode whose answer
 * onRegeocodeSearched writes into the stored step with id stepId.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.evsarex.android.common.util.StringUtil;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.core.dao.StepDaoImpl;
import com.evsarex.app.core.guide.StepManager;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Step;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

/**
 * One instance is both the click listener for all five buttons and the receiver of geocodeSearch
 * results, so onClick has to tell the buttons apart by view id.
 */
public class PopAddStepAct extends Activity implements OnClickListener, OnGeocodeSearchListener {

    private final String TAG = "PopAddStepAct";
    private Button pickImageButton;
    private Button takePhotoButton;
    private Button videoButton;
    private Button textButton;
    private Button cancelButton;
    /**
     * mediaPath, thumbnailPath and textContent keep the last values taken from a child result. A
     * later result without the expected extra returns these old values, which are null if nothing
     * was set before.
     */
    private String thumbnailPath;
    private String mediaPath;
    private String textContent;
    /**
     * Starts as the launch intent's guideId (0 when absent) and is replaced by the child's guideId
     * whenever a child result carries its path or text.
     */
    private Long guideId;
    private GeocodeSearch geocodeSearch;
    /**
     * Assigned in onActivityResult only when a picked image carries all four EXIF GPS tags.
     */
    LatLonPoint location = null;
    /**
     * A value of 0 means there is no stored step to update, and onRegeocodeSearched then ignores
     * the address.
     */
    Long stepId = 0l;
    
    /**
     * Must run after setContentView, since findViewById looks in that layout; guideId defaults to
     * 0 when the launch intent has none.
     */
    protected void initViews() {
        pickImageButton = (Button) findViewById(R.id.buttonPickImage);
        takePhotoButton = (Button) findViewById(R.id.buttonTakePhoto);
        videoButton = (Button) findViewById(R.id.buttonVideo);
        textButton = (Button) findViewById(R.id.buttonText);
        cancelButton = (Button) findViewById(R.id.buttonCancel);
        pickImageButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        guideId = getIntent().getLongExtra("guideId", 0l);
    }
    
    /**
     * Asks for the address with a search radius of 200 and the "autonavi" coordinate type. The
     * call returns at once and the answer arrives in onRegeocodeSearched. It uses geocodeSearch,
     * so it must not be called before onCreate has created it.
     */
    public void requestAddress(LatLonPoint location){
    		RegeocodeQuery query = new RegeocodeQuery(location, 200,
    				"autonavi");
    		geocodeSearch.getFromLocationAsyn(query);
    }

    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes match the ones onClick passes to startActivityForResult: 16 for
        // photo, 17 for gallery pick, 18 for video and 19 for text.
        switch (requestCode) {
            // A photo result is returned with RESULT_OK even when data is null, for example when
            // the camera screen was left without a photo; the caller then gets the previous paths.
            case 16:
            	Intent intent = new Intent();
            	if(data != null && data.getStringExtra("photoPath") != null) {
	                mediaPath = data.getStringExtra("photoPath");
	                thumbnailPath = data.getStringExtra("thphotoPath");
	                guideId = data.getLongExtra("guideId", 0l);
            	}
                intent.putExtra("path", mediaPath);
                intent.putExtra("thpath", thumbnailPath);
                intent.putExtra("guideId", guideId);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Video results carry only a path, so no thumbnail path is returned to the caller.
            case 18:
            	Intent videoIntent = new Intent();
            	if(data != null && data.getStringExtra("path") != null) {
	                mediaPath = data.getStringExtra("path");
	                guideId = data.getLongExtra("guideId", 0l);
            	}
            	videoIntent.putExtra("path", mediaPath);
            	videoIntent.putExtra("guideId", guideId);
                setResult(RESULT_OK, videoIntent);
                finish();
                break;
            case 19:
            	Intent textIntent = new Intent();
            	if(data != null && data.getStringExtra("text") != null) {
	                textContent = data.getStringExtra("text");
	                guideId = data.getLongExtra("guideId", 0l);
            	}
                textIntent.putExtra("text", textContent);
                textIntent.putExtra("guideId", guideId);
                setResult(RESULT_OK, textIntent);
                finish();
                break;
            // A null result, such as one from a cancelled picker, falls through to the break with
            // no result set, and the popup stays open.
            case 17:
                if (data != null) {
                	Intent pickIntent = new Intent();
                    Bitmap bitmap = null;
                    double lat = 0.0;
                    double lng = 0.0;
                    Bundle extras = data.getExtras();
                    // A result holding an inline bitmap under "data" is used as is. This skips the
                    // file, EXIF and rotation steps, so such a step gets no coordinates.
                    if (extras != null && extras.get("data") != null) {
                        bitmap = (Bitmap) extras.get("data");
                    } else {
                        Uri uri = data.getData();
                        String[] projection = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

                        String uriPath = "";
                        if (cursor != null) {
                            // none when the provider has no row or no file path
                            int idx = cursor.getColumnIndex(projection[0]);
                            uriPath = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : null;
                            cursor.close();
                        } else {
                            uriPath = uri.toString().replace("file://", "");
                        }
                       
                        // png, jpg and jpeg names are accepted in any case; no path is not.
                        String lowerPath = uriPath == null ? "" : uriPath.toLowerCase();
                        // After lowercasing, /sdcard/DCIM/IMG_1.JPG passes as "jpg". A .gif
                        // instead shows a toast and breaks out with no result, leaving the popup
                        // open.
                        if (lowerPath.endsWith("png") || lowerPath.endsWith("jpg") || lowerPath.endsWith("jpeg")) {
                            bitmap = AppUtil.decodeSampledFile(uriPath, 400);
                            ExifInterface exif;
                            try {
                                // take the step location from the image's EXIF GPS tags
                                exif = new ExifInterface(uriPath);
                                String latstr = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                                String lngstr = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
   
                                String latRef = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                                String lngRef = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

                                // All four tags must be present; otherwise lat and lng stay 0.0
                                // and the step is saved without coordinates.
                                if ((latstr != null) && (latRef != null) && (lngstr != null)
                                        && (lngRef != null)) {
                                	lat = AppUtil.convertDmsToDecimal(latstr,
                                            latRef);
                                	lng = AppUtil.convertDmsToDecimal(lngstr,
                                            lngRef);
                                	location = new LatLonPoint(lat, lng);
                                }
                                
                            } catch (IOException e) {
                                // An unreadable EXIF block is only logged; the decoded bitmap is
                                // still saved, without coordinates.
                                e.printStackTrace();
                            }
                            int sdkVersion = AppUtil.getSdkVersion();
                            // The orientation is looked up from the content Uri only below
                            // Honeycomb, and only a value of exactly 90 rotates the bitmap; 180 or
                            // 270 is left as decoded.
                            if (sdkVersion < Build.VERSION_CODES.HONEYCOMB) {
                                int sourceOrientation = AppUtil
                                        .getImageOrientation(data.getData(), getApplicationContext());
                                if (sourceOrientation == 90) {
                                    bitmap = AppUtil.rotateBitmap(bitmap, 90);
                                }
                            }
                        } else {
                            AppUtil.showShortToast(this, "请选择图片文件");
                            break;
                        }
                    }
                    StringUtil.format("yyyyMMddHHmmssSSS");
                    String uploadPath = "/evsarex.com/you/medias/image/";
                    // mediaPath is replaced by the saved copy's path, so the caller receives the
                    // app's own poster file rather than the source image. Both file names come
                    // from StepManager for guideId.
                    File mediaFile = new File(ConfigStore.getStoragePath(uploadPath), StepManager.stepPosterFileName(guideId));  
                	mediaPath = mediaFile.getAbsolutePath(); 
                	
                    AppUtil.saveBitmap(mediaFile, bitmap);
                    
                    File thumbFile = new File(ConfigStore.getStoragePath(uploadPath), StepManager.stepThumbFileName(guideId));  
                    // extractThumbnail scales and centre-crops the bitmap to exactly 240 by 320
                    // pixels.
                    Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(bitmap, 240, 320);
                    

                    AppUtil.saveBitmap(thumbFile, thumbBitmap);
                    thumbnailPath = thumbFile.getAbsolutePath();
                    
                    Step step = new Step();
                    step.setType(Step.TYPE_STEP);
                    step.setAttr(Step.ATTR_PHOTO);
                    
                    // Each path is set on the step only if it is neither empty nor the literal
                    // string "null".
                    if(!StringUtil.isEmpty(mediaPath) && !"null".equals(mediaPath))
                    	step.setPoster(mediaPath);
                    if(!StringUtil.isEmpty(thumbnailPath) && !"null".equals(thumbnailPath))
                    	step.setThumbnail(thumbnailPath);
                    step.setgId(guideId);
                    
                    // A coordinate of exactly 0 on either axis counts as missing: lat 31.2 with
                    // lng 0.0 stores neither value.
                    if(lat != 0 && lng != 0){
                    	step.setLat(String.valueOf(lat));
                    	step.setLng(String.valueOf(lng));
                    }
						
					// The step is saved on a separate thread, and the result below is returned
					// without waiting for that save to finish.
					new Thread(new SaveStepTask(this, step)).start();
                    
                    pickIntent.putExtra("path", mediaPath);
                    pickIntent.putExtra("thpath",thumbnailPath);
                    pickIntent.putExtra("guideId", guideId);
                    setResult(RESULT_OK, pickIntent);
                    finish();
                }
                break;
        }
    }


    /**
     * Each media button starts its child with guideId and the request code that onActivityResult
     * switches on. Cancel and any other id close the popup without a result.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.buttonPickImage:
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("backActivity", "");
                intent.putExtra("guideId", guideId);
                startActivityForResult(intent, 17);
                break;
            case R.id.buttonTakePhoto:
                intent = new Intent(getApplicationContext(), TakePhotoAct.class);
                intent.putExtra("backActivity", "");
                intent.putExtra("guideId", guideId);
                intent.putExtra("cameraDirection", 0);
                startActivityForResult(intent, 16);
                break;
            case R.id.buttonVideo:
                intent = new Intent(getApplicationContext(), TakeVideoAct.class);
                intent.putExtra("guideId", guideId);
                startActivityForResult(intent, 18);
                break;
            case R.id.buttonText:
                intent = new Intent(getApplicationContext(), TakeTextAct.class);
                intent.putExtra("guideId", guideId);
                startActivityForResult(intent, 19);
                break;
            case R.id.buttonCancel:
            default:
                finish();
                break;
        }
    }

    /**
     * The window width is set to the display width so the popup spans the screen. initViews needs
     * the layout to be set first, and geocodeSearch is created last; requestAddress can be used
     * only after that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_addstep);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();
        getWindow().setAttributes(params);
        initViews();
        initData();
        
        geocodeSearch = new GeocodeSearch(this);  
        geocodeSearch.setOnGeocodeSearchListener(this);  
    }

	/**
	 * Forward geocoding is not used, so this listener method does nothing.
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
		
	}

	/**
	 * The page under TAG is ended here and started in onResume, so each active period is reported
	 * to the analytics SDK as one page visit.
	 */
	@Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }


	/**
	 * A failed search shows the numeric rCode as a toast. A success without a formatted address
	 * shows the no_result string.
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				// With stepId still 0 the address is discarded. Otherwise the stored step is
				// reloaded, given the first AOI name (else the address) as its location and saved again.
				if(stepId != 0){
					Step step;
					try {
						step = StepDaoImpl.getInstance().getStep(stepId);
						step.setLocation(result.getRegeocodeAddress().getAois().isEmpty() ? result.getRegeocodeAddress().getFormatAddress()
								: result.getRegeocodeAddress().getAois().get(0).getAoiName());
						StepDaoImpl.getInstance().insertStep(step);
					} catch (DBException e) {
						e.printStackTrace();
					}
					
				}
			} else {
				AppUtil.showToast(this, R.string.no_result);
			}
		} else {
			AppUtil.showShortToast(this, String.valueOf(rCode));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}



	/**
	 * Any touch that reaches the activity without being consumed by a button closes the popup with
	 * no result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
