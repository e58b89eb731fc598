/*
 * Screen where a guide is prepared for publishing, and also the screen that picks its poster.
 * onCreate builds the views and caches CoreApplication. Every onResume reruns initData, which
 * reads "gid" and "path" from the intent, shows a poster, queues GuideToPublishLoadRunnable on the
 * shared single-thread worker and fills in the user's name and avatar. The poster click opens a
 * dialog with three sources: camera (request 34), step photos (33) and the system album (17).
 * onActivityResult turns each source into a file path and queues UpdatePosterRunnable on the same
 * worker. Publishing needs login and a usable poster, and it disables both buttons until request 6
 * returns.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarex.app.CoreApplication;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.core.guide.GuideManager;
import com.evsarex.app.core.guide.UploadLogManager;
import com.evsarex.app.youjihua.model.json.DownloadResource;
import com.evsarex.app.youjihua.model.json.Guide;
import com.evsarex.app.youjihua.model.json.Step;
import com.evsarex.app.youjihua.view.activity.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 回复或添加游记
 *
 */
public class GuideToPublishAct extends BaseActivity implements View.OnClickListener {

   private CoreApplication app;
   /**
    * Raw list whose elements are cast to Step. While it is null, or holds no photo step, the
    * step-photo option in the poster dialog stays disabled.
    */
   List steps;
   UploadLogManager uploadLogManager;
   String pageName = "GuideToPublishAct";
   DownloadResource logEntry = null;
   /**
    * Publish, poster display and poster update each check this for null before using it.
    */
   Guide guide = null;
   private ImageView backButton;
   private ImageView publishButton;
   private Button cancelButton;
   ImageView posterView;
   private ImageView avatarView;
   private TextView nicknameView;
   private TextView titleView;
   TextView hintView;
   AlertDialog.Builder dialogBuilder;
   AlertDialog dialog;
   /**
    * Comes from the "gid" extra and is 0 when that extra is absent. It is passed to the camera and
    * grid screens and names the saved album poster.
    */
   private Long guideId;

   ImageLoader imageLoader;

   /**
    * Runs the guide loads and the poster updates one after another, in the order they are asked for.
    */
   static final ExecutorService worker = Executors.newSingleThreadExecutor();

   /**
    * initData calls this on every resume.
    */
   private void loadGuide(long guideid){
      worker.execute(new GuideToPublishLoadRunnable(this, guideid));
   }

   //--------------------------------------------------------------------------

   private void startPublish(DownloadResource log, Guide guide) {
      if(guide != null){
         Intent intent = new Intent(getApplicationContext(), GuidePublishAct.class);
         Bundle bundle = new Bundle();
         //Bundle信息
         if (log != null && !"null".equals(log)) {
            bundle.putSerializable("log", log);
         }
         if (guide != null && !"null".equals(guide)) {
            bundle.putSerializable("guide",  guide);
         }
         intent.putExtra("data", bundle);
         // onActivityResult matches request code 6 and re-enables both buttons whatever the result
         // code is.
         startActivityForResult(intent, 6);
         publishButton.setEnabled(false);
         cancelButton.setEnabled(false);
      }else{
         AppUtil.showToast(getApplicationContext(), getString(R.string.toast_retry), 10);
      }
   }

   //--------------------------------------------------------------------------

   /**
    * 事件处理过程
    */
   Handler handler = new GuideToPublishHandler(this);

   //--------------------------------------------------------------------------

   @Override
   public void onClick(View view) {
      switch(view.getId())
      {
      case R.id.back_button: finish(); break;
      case R.id.right_button:
         // 发布游记
         if (app.loggedIn) {
            // The poster must be non-null, non-empty and not the literal text "null". For example,
            // a poster of "null" shows the title alert instead of publishing.
            if (guide != null && guide.getPoster() != null && !guide.getPoster().equals("") && !guide.getPoster().equals("null")){
               com.baidu.mobstat.StatService.onEvent(GuideToPublishAct.this, "publishGuide", "发布游记",1);
               startPublish(logEntry, guide);
            } else {
               AppUtil.showShortToast(app, getString(R.string.guide_title_alert));
            }
         } else {
            // When logged out, the click only opens the login page and does not remember the
            // publish request.
            AppUtil.openLoginWeb(this, "https://travel-notes.example/front/login/");
         }
         break;
      case R.id.cancel_button: finish(); break;
      case R.id.guide_poster:
         // flag becomes 1 at the first step whose attr equals ATTR_PHOTO, and the loop stops
         // there. Each step checked needs a non-null attr, because intValue is called on it.
         int flag = 0;

         if (steps != null) {
            Iterator iterator = steps.iterator();
            while (iterator.hasNext()) {
               Step step = (Step) iterator.next();
               if(step.getAttr().intValue() == Step.ATTR_PHOTO){
                  flag = 1;
                  break;
               }
            }
         }

         // A new layout and dialog are built on each click. The dialog field is replaced each
         // time, so the dismiss calls below close the most recent dialog.
         View layout = getLayoutInflater().inflate(R.layout.dialog_photo_select, (ViewGroup)findViewById(R.id.dialog_layout));

         TextView cameraText = (TextView) layout.findViewById(R.id.text_camera);
         TextView photoText = (TextView) layout.findViewById(R.id.text_photo);
         TextView albumText = (TextView) layout.findViewById(R.id.text_album);

         cameraText.setOnClickListener(this);
         if(flag == 1){
            photoText.setOnClickListener(this);
         }else{
            // With no photo step, the option is greyed out and gets no listener.
            photoText.setEnabled(false);
            photoText.setTextColor(getResources().getColor(R.color.dialog_light_color));
         }
         albumText.setOnClickListener(this);

         dialogBuilder = new AlertDialog.Builder(this);
         dialogBuilder.setTitle(getString(R.string.guide_upload_select_btn));
         dialogBuilder.setView(layout);
         dialog = dialogBuilder.create();
         dialog.show();

         break;
      case R.id.text_camera:
         AppUtil.showShortToast(this, getString(R.string.guide_photo_camera_hint));
         Intent cameraIntent = new Intent(getApplicationContext(), TakePhotoAct.class);
         cameraIntent.putExtra("guideId", guideId);
         cameraIntent.putExtra("backActivity", "GuideToPublishAct");
         cameraIntent.putExtra("cameraDirection", 0);
         // Request 34; onActivityResult reads the "path" extra from the returned intent.
         startActivityForResult(cameraIntent, 34);
         dialog.dismiss();
         break;
      case R.id.text_photo:
         AppUtil.showToast(this, R.string.guide_tpl_select_tip);
         AppUtil.showToast(this, R.string.guide_tpl_select_tip);
         Intent stepPhotoIntent = new Intent(getApplicationContext(), GuideGridViewAct.class);
         stepPhotoIntent.putExtra("guideId", guideId);
         stepPhotoIntent.putExtra("backActivity", "GuideToPublishAct");
         // Request 33; onActivityResult reads the result the same way as for the camera.
         startActivityForResult(stepPhotoIntent, 33);
         dialog.dismiss();
         break;
      case R.id.text_album:
         // 打开相册选择
         AppUtil.showShortToast(this, getString(R.string.guide_photo_album_hint));
         // Request 17 is the only result that is decoded and saved here as a new image file.
         Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
         intent.setType("image/*");
         startActivityForResult(intent, 17);
         dialog.dismiss();
         break;
      }
   }

   //--------------------------------------------------------------------------

   /**
    * 初始化视图
    */
   @Override
   protected void initView() {
      titleView = (TextView) findViewById(R.id.title_view);
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(getString(R.string.right_text_publish));
      publishButton = (ImageView) findViewById(R.id.right_button);
      publishButton.setVisibility(View.VISIBLE);
      publishButton.setOnClickListener(this);
      posterView = (ImageView) findViewById(R.id.guide_poster);
      posterView.setOnClickListener(this);
      hintView = (TextView) findViewById(R.id.guide_upload_image_hint);
      cancelButton = (Button) findViewById(R.id.cancel_button);
      cancelButton.setOnClickListener(this);
      backButton = (ImageView) findViewById(R.id.back_button);
      backButton.setOnClickListener(this);
      avatarView = (ImageView) findViewById(R.id.user_avatar);
      nicknameView = (TextView) findViewById(R.id.user_nickname);
      imageLoader = ImageLoader.getInstance();
   }

   /**
    * 初始化数据
    */
   @Override
   protected void initData() {
      // Re-read on every resume. A missing extra gives 0, and loadGuide still queues a load for id
      // 0.
      guideId = getIntent().getLongExtra("gid", 0L);

      String path = getIntent().getStringExtra("path");
      // The guide's own poster wins over the intent's "path" extra. Until a guide is set, only the
      // extra can be shown.
      if(guide != null && guide.getPoster() != null && !guide.getPoster().equals("null")){
         imageLoader.displayImage("file:///" + guide.getPoster(), posterView);
      }else{
         if (path != null && !path.equals("")) {
            imageLoader.displayImage("file:///" + path, posterView);
         }
      }

      // guide
      loadGuide(guideId);

      //user
      if(app != null && app.loggedIn){
         if(app.userName != null && app.userName.length() > 0){
            nicknameView.setText(app.userName);
         }
         if(app.avatarUrl != null && app.avatarUrl.length() > 0){
            // avatarUrl is appended to a fixed host prefix, so it is expected to be a path on that
            // host.
            imageLoader.displayImage("http://travel-notes.example" + app.avatarUrl, avatarView);
         }
      }else{
         nicknameView.setText(getString(R.string.default_any_title));
      }
   }

   //--------------------------------------------------------------------------

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      // Stays "" when a branch produces nothing, so the final check skips the poster update.
      String path = "";
      if(requestCode == 17){
         if(resultCode == RESULT_OK){
            if (data != null) {
               Bitmap bitmap = null;
               Bundle extras = data.getExtras();
               // A Bitmap returned under "data" is used as is. Otherwise the image's file path is
               // looked up from the returned URI.
               if (extras != null && extras.get("data") != null) {
                  bitmap = (Bitmap) extras.get("data");
               } else {
                  // 获取选择图片的URI
                  Uri selectImageUri = data.getData();
                  String[] filePathColumn = {MediaStore.Images.Media.DATA};
                  Cursor cursor = getContentResolver().query(selectImageUri, filePathColumn, null, null, null);
                  String picturePath;
                  if(cursor != null){
                     // 从游标中获取路径 (none when the provider has no row or no file path)
                     int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                     picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                     cursor.close();
                  }else{
                     picturePath = selectImageUri.toString().replace("file://", "");
                  }
                  // Only names ending in png, jpg or jpeg, in any case, are decoded. Any other
                  // file, or no path, leaves bitmap null.
                  String lowerPath = picturePath == null ? "" : picturePath.toLowerCase();
                  if (lowerPath.endsWith("png") || lowerPath.endsWith("jpg") || lowerPath.endsWith("jpeg")) {
                     bitmap = AppUtil.decodeSampledFile(picturePath, 300);
                     // Rotation is applied only on SDK versions below Honeycomb, and only when the
                     // reported orientation is exactly 90.
                     if (AppUtil.getSdkVersion() < Build.VERSION_CODES.HONEYCOMB && AppUtil.getImageOrientation(selectImageUri, getApplicationContext()) == 90) {
                        bitmap = AppUtil.rotateBitmap(bitmap, 90);
                     }
                  }
               }
               if (bitmap == null) {
                  AppUtil.showShortToast(this, "请选择图片文件");
                  return;
               }
               //保存图片
               String storagePath = ConfigStore.getStoragePath("/evsarex.com/you/medias/image/");
               GuideManager.getInstance();
               // The image is saved in the image storage directory under the name posterFileName
               // gives for guideId, and path becomes that file's absolute path.
               String bitmapName = GuideManager.posterFileName(guideId);
               File bitmapFile = new File(storagePath, bitmapName);
               path = bitmapFile.getAbsolutePath();
               AppUtil.saveBitmap(bitmapFile, bitmap);
            } else {
               // Reached when RESULT_OK came back without an intent. A cancelled or failed pick
               // skips this whole block silently.
               AppUtil.showShortToast(this, "请选择图片文件");
            }
         }
      }else if(requestCode == 33){
         //自定义海报
         if (data != null) {
            // Requests 33 and 34 take the path whenever an intent came back, without checking
            // resultCode.
            path = data.getStringExtra("path");
         }
      }else if(requestCode == 34){
         //拍摄图片
         if (data != null) {
            path = data.getStringExtra("path");
         }
      }else if(requestCode == 6){
         //返回发布结果
         publishButton.setEnabled(true);
         cancelButton.setEnabled(true);
      }

      // The new poster goes to both the guide and the first step on the worker, after the load
      // under way and before the reload that onResume asks for.
      if(guide != null && path != null && !path.equals("")){
         worker.execute(new UpdatePosterRunnable(this, path));
      }
   }

   //--------------------------------------------------------------------------

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_to_publish);
      initView();
      // Assigned after initView and before the first onResume, whose initData reads app.
      app = ((CoreApplication) getApplicationContext());
   }

   @Override
   public void onPause() {
      super.onPause();
      MobclickAgent.onPageEnd(pageName);
      MobclickAgent.onPause(this);
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Runs after returning from any started screen as well, so each return re-reads the intent
      // and queues a fresh load behind any poster update.
      initData();
      MobclickAgent.onPageStart(pageName);
      MobclickAgent.onResume(this);
   }

}
