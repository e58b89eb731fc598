/*
 * Main screen that shows the current user's guides in a CustomGallery backed by
 * GuideGalleryAdapter over items, with a mode for marking guides. onStart and every gain of window
 * focus start a GuideLoadTask thread. queryGuides reads the guides for the logged-in user's token,
 * or for user 1 when logged out, and returns null on a DBException. toggleEditMode switches mode
 * and the adapter between 0 and 1 and shows or hides check marks on the gallery children that are
 * laid out, each wired to GuideDeleteClickListener. The adapter is given the same handler as this
 * activity.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evsarex.app.CoreApplication;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.core.guide.GuideManager;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.model.json.Guide;
import com.evsarex.app.youjihua.view.adapter.GuideGalleryAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class MainFrameAct extends Activity{
   String pageName = "MainFrameAct";
   //--------------------------------------------------------------------------
   RelativeLayout headerBar;
   ImageView checkMark;
   Button editButton;
   private RelativeLayout bottomBar;
   /**
    * The adapter is built over this same list object. toggleEditMode reads its size.
    */
   List<Guide> items = new ArrayList<Guide>();
   GuideGalleryAdapter adapter;
   List guides;
   /**
    * Always set together with adapter.setMode to 0 or 1.
    */
   Integer mode = 0;
   Handler handler = new MainFrameHandler(this);
   private CustomGallery gallery;
   /**
    * Unboxed in updateCheckMarks when the gallery has more than one child, so it must be set
    * before that point.
    */
   Integer selectedPosition;
   private CoreApplication app;
   Guide guide;

   /**
    * When logged in, the token must parse as a long, or Long.valueOf throws NumberFormatException,
    * which is not caught here.
    */
   final List queryGuides(){
      List guideList = null;
      try {
         // 查询个人所需的游记数据
         if(app.loggedIn){
            guideList =  GuideManager.getInstance().getGuidesByUser(Long.valueOf(app.token));
         }else{
            guideList =  GuideManager.getInstance().getGuidesByUser(Long.valueOf(1));
         }
      } catch (DBException e) {
         e.printStackTrace();
      }
      return guideList;
   }

   //-----------------------------------------------------
   //初始化界面
   protected void initViews(){
      LinearLayout planButton = (LinearLayout) findViewById(R.id.right_button_plan);
      // The plan and edit buttons each get their own MainFrameClickListener instance.
      planButton.setOnClickListener(new MainFrameClickListener(this));

      headerBar =(RelativeLayout) findViewById(R.id.header_bar);
      editButton = (Button) findViewById(R.id.button_edit);
      editButton.setOnClickListener(new MainFrameClickListener(this));

      gallery = (CustomGallery) findViewById(R.id.guide_pager);
      adapter = new GuideGalleryAdapter(this, items, handler);
      gallery.setAdapter(adapter);
      gallery.setOnItemSelectedListener(new GuideItemSelectedListener(this));
      gallery.setOnItemClickListener(new GuideItemClickListener(this));

      bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
   }

   //-----------------------------------------------------
   // 更新编辑按钮状态
   public void setupCheckClick(ImageView mark){
      mark.setOnClickListener(new GuideDeleteClickListener(this));
   }

   //-----------------------------------------------------
   // 配置编辑状态
   private void updateCheckMarks(Integer visibility){
      int cnt = gallery.getChildCount();
      if(cnt > 1 && selectedPosition > 0){
      }
      // Gallery children are only the views currently laid out; each tag is the child's adapter
      // position. Every child must be a RelativeLayout or the cast throws.
      for(int i = 0; i < gallery.getChildCount(); i++){
         RelativeLayout container = (RelativeLayout) gallery.getChildAt(i);
         int num = container.getChildCount();
         for(int j = 0; j < num; j++){
            View child = container.getChildAt(j);
            if(child.getId() == R.id.guide_check){
               // Keeps the last check mark found, which toggleEditMode hides when there is one.
               checkMark = (ImageView) child;
               // For example, with first visible position 5, the child at i = 2 is tagged 7.
               checkMark.setTag(gallery.getFirstVisiblePosition() + i);
               checkMark.setVisibility(visibility);
               setupCheckClick(checkMark);
            }
         }
      }
   }

   //-----------------------------------------------------
   // 刷新列表
   protected void refreshData(){
      // Each call starts a new thread. A return to this screen triggers both onStart and the focus
      // gain, so two loads can run at once.
      new Thread(new GuideLoadTask(this)).start();
   }


   //-----------------------------------------------------
   // 编辑按钮状态转换
   public void toggleEditMode(){
      // The mode is read from the button text. Any text other than the edit label means marking is
      // on, and this branch turns it off.
      if(!editButton.getText().toString().equals(getString(R.string.edit))){
         editButton.setText(getString(R.string.edit));
         if(items.size() > 0){
            // checkMark is set only once updateCheckMarks has found one; the list may have filled
            // since edit mode began.
            if (checkMark != null) {
               checkMark.setVisibility(View.INVISIBLE);
            }
            updateCheckMarks(View.INVISIBLE);
         }
         adapter.setMode(0);
         mode = 0;
      }else{
         mode = 1;
         adapter.setMode(1);
         editButton.setText(getString(R.string.okdone));
         // Only the children laid out now get visible marks. Views laid out later are not touched
         // here.
         updateCheckMarks(View.VISIBLE);
      }
   }

   //-----------------------------------------------------
   // 创建主窗口
   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      setContentView(R.layout.activity_main);
      app = (CoreApplication) getApplication();

      initViews();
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
      MobclickAgent.onPageStart(pageName);
      MobclickAgent.onResume(this);
   }

   //--------------------------------------------------------------------------

   @Override
   public void onStart(){
      super.onStart();
      refreshData();
   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus){
      super.onWindowFocusChanged(hasFocus);
      if (hasFocus) {
         // Losing focus does nothing, and every regain reloads the list.
         refreshData();
      }
   }

}
