/*
 * Maps each view ID name to the integer that layouts give to views and that code passes to lookups
 * such as findViewById. Values share the prefix 0x7f09 but, unlike the string and layout IDs, are
 * not in name order, so neighbours in this list are not neighbours by value. An ID only names a
 * view; which layout holds that view is set by the layout files, not here.
 */
package com.evsarex.app.youjihua;

/**
 * Each field is a constant expression, so it can be used as a case label when one click handler
 * switches on the ID of the view it was given.
 */
public final class R$id {
        /**
         * Upper-case names sort ahead of lower-case ones, so CropOverlayView and ImageView_image
         * head the list, yet their values (0x7f090052 and 0x7f090051) sit in the middle of the
         * range.
         */
        public static final int CropOverlayView = 0x7f090052;
        public static final int ImageView_image = 0x7f090051;
        public static final int bill_login_webview = 0x7f09002a;
        public static final int boom_path = 0x7f09009b;
        public static final int btn_guide_delete = 0x7f09003a;
        /**
         * Listed among the btn_ names but numbered 0x7f09001b, right after
         * guide_grid_stepadd_dragGrid (0x7f090019) and guide_grid_stepadd_gridview (0x7f09001a).
         */
        public static final int btn_guide_grid_stepadd = 0x7f09001b;
        public static final int btn_guide_save_draft = 0x7f090027;
        public static final int btn_head_right = 0x7f09005a;
        public static final int btn_head_right_menu = 0x7f09005c;
        public static final int btn_q_publish = 0x7f09005b;
        /**
         * From 0x7f090044 to 0x7f090050 the values belong, in order, to bus_path_title,
         * bus_path_des, bus_seg_split_line, bus_route_direction, bus_dir_icon, bus_dir_icon_up,
         * bus_dir_icon_down, bus_item, bus_expand_image, bus_station_num, bus_line_name,
         * expand_content and bus_line_station_name. So bus_dir_icon_up (0x7f090049) comes before
         * bus_dir_icon_down (0x7f09004a) by value, although it is listed after it.
         */
        public static final int bus_dir_icon = 0x7f090048;
        public static final int bus_dir_icon_down = 0x7f09004a;
        public static final int bus_dir_icon_up = 0x7f090049;
        public static final int bus_expand_image = 0x7f09004c;
        public static final int bus_item = 0x7f09004b;
        public static final int bus_line_name = 0x7f09004e;
        public static final int bus_line_station_name = 0x7f090050;
        public static final int bus_path_des = 0x7f090045;
        public static final int bus_path_title = 0x7f090044;
        public static final int bus_result = 0x7f0900a5;
        public static final int bus_result_list = 0x7f0900a6;
        public static final int bus_route_direction = 0x7f090047;
        public static final int bus_seg_split_line = 0x7f090046;
        public static final int bus_segment_list = 0x7f090030;
        public static final int bus_station_num = 0x7f09004d;
        /**
         * The lowest values, 0x7f090000 to 0x7f090011, go in this order to city_id, cost_id,
         * img_plan, img_round, line_id, scale_line, scale_text, off, on, onTouch, clamp, mirror,
         * repeat, left, right, content, primaryMenu and secondaryMenu, which is not their name
         * order.
         */
        public static final int city_id = 0x7f090000;
        public static final int clamp = 0x7f09000a;
        /**
         * Distinct from the platform's android.R.id.content; code that wants the window's content
         * view must use that constant, while this field is the app's own ID 0x7f09000f.
         */
        public static final int content = 0x7f09000f;
        public static final int cost_id = 0x7f090001;
        public static final int exit_layout2 = 0x7f090090;
        public static final int expand_content = 0x7f09004f;
        public static final int firstline = 0x7f09002e;
        public static final int gallery_photo = 0x7f090037;
        public static final int gallery_relative_layout = 0x7f090017;
        public static final int guideAdd_guide_name = 0x7f090016;
        public static final int guidePages = 0x7f09007f;
        public static final int guide_gallery = 0x7f090018;
        public static final int guide_grid_step = 0x7f09003b;
        public static final int guide_grid_step_center_image = 0x7f09003c;
        public static final int guide_grid_step_guide_info = 0x7f090041;
        public static final int guide_grid_step_guide_name = 0x7f090042;
        public static final int guide_grid_step_image = 0x7f09003e;
        public static final int guide_grid_step_text = 0x7f09003d;
        public static final int guide_grid_step_text_part = 0x7f090040;
        public static final int guide_grid_stepadd_dragGrid = 0x7f090019;
        public static final int guide_grid_stepadd_gridview = 0x7f09001a;
        public static final int guide_item_edit_layout = 0x7f0900a7;
        public static final int guide_item_name = 0x7f0900a8;
        /**
         * Same name as R$drawable.guide_poster (0x7f02005e); as a view ID it is 0x7f090023.
         */
        public static final int guide_poster = 0x7f090023;
        public static final int guide_poster_step_choose = 0x7f090055;
        public static final int guide_poster_step_id = 0x7f090053;
        public static final int guide_poster_step_take_photo = 0x7f090054;
        public static final int guide_poster_step_take_photolib = 0x7f090056;
        public static final int guide_to_publish_line = 0x7f090022;
        public static final int img_plan = 0x7f090002;
        public static final int img_round = 0x7f090003;
        public static final int img_video_icon = 0x7f09003f;
        public static final int iv_customer_icon = 0x7f09006c;
        public static final int iv_flip = 0x7f090058;
        public static final int layout_content = 0x7f090088;
        public static final int layout_everyday_share = 0x7f090089;
        public static final int layout_guide_info = 0x7f0900b8;
        public static final int layout_progress = 0x7f09001d;
        public static final int left = 0x7f09000d;
        public static final int line_id = 0x7f090004;
        public static final int linearLayout01 = 0x7f09007b;
        public static final int linearLayout1 = 0x7f090074;
        public static final int linear_guide_poster = 0x7f090036;
        public static final int ll_add_guide = 0x7f090085;
        public static final int ll_bg_custom = 0x7f090080;
        public static final int ll_boom = 0x7f09007e;
        public static final int ll_custom = 0x7f090081;
        public static final int ll_dots = 0x7f090033;
        public static final int ll_slide_menu = 0x7f09006a;
        public static final int ll_walk_result = 0x7f09009d;
        public static final int loadingImageView = 0x7f090034;
        public static final int loading_tip = 0x7f090035;
        public static final int lv_daohang = 0x7f09009c;
        public static final int lv_slide_menu = 0x7f09005d;
        public static final int mainPages = 0x7f090083;
        public static final int main_guide_foot = 0x7f090084;
        public static final int main_title = 0x7f090086;
        public static final int main_title_right_button = 0x7f090087;
        public static final int mapView = 0x7f09008a;
        public static final int mirror = 0x7f09000b;
        public static final int mode_layout = 0x7f090057;
        public static final int mytab = 0x7f0900a0;
        public static final int name_tv = 0x7f09006d;
        public static final int navi_view = 0x7f090029;
        public static final int off = 0x7f090007;
        public static final int on = 0x7f090008;
        public static final int onTouch = 0x7f090009;
        public static final int path_detail = 0x7f09009e;
        public static final int photo_title = 0x7f090024;
        public static final int poi_address = 0x7f09008d;
        public static final int poi_detail = 0x7f09008b;
        public static final int poi_name = 0x7f09008c;
        public static final int poster_draft = 0x7f090038;
        public static final int poster_release = 0x7f090039;
        public static final int primaryMenu = 0x7f090010;
        public static final int recordtoggleimage = 0x7f090076;
        public static final int relativeLayout1 = 0x7f090072;
        public static final int repeat = 0x7f09000c;
        public static final int right = 0x7f09000e;
        public static final int rl_name_info = 0x7f09006b;
        public static final int route_bus = 0x7f090099;
        public static final int route_drive = 0x7f090098;
        public static final int route_map = 0x7f0900a4;
        public static final int route_title = 0x7f09002b;
        public static final int route_walk = 0x7f09009a;
        public static final int routemap_choose = 0x7f090097;
        public static final int routemap_header = 0x7f090096;
        public static final int scale_line = 0x7f090005;
        public static final int scale_text = 0x7f090006;
        public static final int scrollview_time = 0x7f09007c;
        public static final int secondaryMenu = 0x7f090011;
        public static final int secondline = 0x7f09002f;
        public static final int slide_menu = 0x7f090082;
        public static final int speech_recogniticgoition = 0x7f090015;
        public static final int start_image = 0x7f090031;
        public static final int step_gallery = 0x7f090028;
        public static final int step_image_detail = 0x7f09007a;
        /**
         * The step_item_edit_ IDs fill 0x7f0900a9 to 0x7f0900b7 except 0x7f0900b2, which is
         * tv_location. Several share prefixes with the step_item_edit_ layouts in R$layout, but
         * nothing here records which layout contains which ID.
         */
        public static final int step_item_edit_guide_cover_page_guide_name = 0x7f0900a9;
        public static final int step_item_edit_guide_cover_page_user_portrit = 0x7f0900aa;
        public static final int step_item_edit_image_layout = 0x7f0900b4;
        public static final int step_item_edit_media_description_layout = 0x7f0900ac;
        public static final int step_item_edit_media_step_content_scroll = 0x7f0900b0;
        public static final int step_item_edit_media_step_description_input = 0x7f0900b1;
        public static final int step_item_edit_media_step_img = 0x7f0900ad;
        public static final int step_item_edit_media_step_layout = 0x7f0900ab;
        public static final int step_item_edit_media_step_num = 0x7f0900b3;
        public static final int step_item_edit_step_delete_btn = 0x7f0900af;
        public static final int step_item_edit_text_step_content_input = 0x7f0900b6;
        public static final int step_item_edit_text_step_content_scroll = 0x7f0900b5;
        public static final int step_item_edit_text_step_num = 0x7f0900b7;
        public static final int step_item_edit_video_step_btn_playvideo = 0x7f0900ae;
        /**
         * The fifteen step_item_view_ IDs fill 0x7f0900b9 to 0x7f0900c7 with no other name in
         * between; name order shuffles them inside the block, e.g. poster_layout is 0x7f0900b9
         * while btn_share, listed first, is 0x7f0900ba.
         */
        public static final int step_item_view_guide_cover_page_btn_share = 0x7f0900ba;
        public static final int step_item_view_guide_cover_page_guide_title = 0x7f0900bc;
        public static final int step_item_view_guide_cover_page_like_image = 0x7f0900bf;
        public static final int step_item_view_guide_cover_page_nolike_image = 0x7f0900c0;
        public static final int step_item_view_guide_cover_page_poster = 0x7f0900bb;
        public static final int step_item_view_guide_cover_page_poster_layout = 0x7f0900b9;
        public static final int step_item_view_guide_cover_page_user_name = 0x7f0900be;
        public static final int step_item_view_guide_cover_page_user_portrit = 0x7f0900bd;
        public static final int step_item_view_media_step_description = 0x7f0900c1;
        public static final int step_item_view_media_step_img = 0x7f0900c2;
        public static final int step_item_view_media_step_num = 0x7f0900c4;
        public static final int step_item_view_text_step_content = 0x7f0900c6;
        public static final int step_item_view_text_step_layout = 0x7f0900c5;
        public static final int step_item_view_text_step_num = 0x7f0900c7;
        public static final int step_item_view_video_step_btn_playvideo = 0x7f0900c3;
        /**
         * The step_menu_ IDs run from 0x7f090091 to 0x7f090095 in the order addPic_album,
         * addPic_takephoto, addVideo, addText, addCancel, with exit_layout2 just below them at
         * 0x7f090090.
         */
        public static final int step_menu_addCancel = 0x7f090095;
        public static final int step_menu_addPic_album = 0x7f090091;
        public static final int step_menu_addPic_takephoto = 0x7f090092;
        public static final int step_menu_addText = 0x7f090094;
        public static final int step_menu_addVideo = 0x7f090093;
        public static final int surfaceView1 = 0x7f090073;
        public static final int tab_distance = 0x7f0900ca;
        public static final int tab_num = 0x7f0900c8;
        public static final int tab_time = 0x7f0900c9;
        public static final int takePICbutton = 0x7f090079;
        public static final int talkPhotoLinear = 0x7f090078;
        public static final int talkPhotoSurfaceView = 0x7f090077;
        public static final int text_step_content_input = 0x7f090013;
        public static final int text_step_content_scroll = 0x7f090012;
        public static final int text_step_length_reminder = 0x7f090014;
        public static final int timeElapsed = 0x7f090075;
        public static final int title_back = 0x7f09002c;
        public static final int title_center = 0x7f09002d;
        public static final int tv_distance = 0x7f09008f;
        /**
         * R$drawable.tv_down_arrow (0x7f0200ca) shares this name; this is the view ID 0x7f09005f,
         * and passing the wrong one to a lookup finds a different resource or none.
         */
        public static final int tv_down_arrow = 0x7f09005f;
        public static final int tv_goToEmulate = 0x7f0900a2;
        public static final int tv_goToGPS = 0x7f0900a3;
        public static final int tv_head_center_title = 0x7f090059;
        public static final int tv_head_filter_image = 0x7f090067;
        public static final int tv_head_filter_layout = 0x7f090066;
        public static final int tv_head_left_sign_layout = 0x7f090060;
        public static final int tv_head_question_fav_layout = 0x7f090063;
        public static final int tv_head_question_fav_progress_bar = 0x7f090065;
        public static final int tv_head_question_fav_text = 0x7f090064;
        public static final int tv_head_sign_image = 0x7f090061;
        public static final int tv_head_sign_progress_bar = 0x7f090062;
        public static final int tv_info = 0x7f09009f;
        public static final int tv_location = 0x7f0900b2;
        public static final int tv_my_travel = 0x7f09006e;
        public static final int tv_my_travel_note = 0x7f09006f;
        public static final int tv_point = 0x7f09008e;
        public static final int tv_selection_note = 0x7f090070;
        public static final int tv_setting = 0x7f090071;
        public static final int tv_title_and_arrow_layout = 0x7f09005e;
        public static final int tvcache = 0x7f090069;
        public static final int txt_cancel = 0x7f090021;
        public static final int txt_progress = 0x7f09001e;
        public static final int txt_state = 0x7f09001c;
        public static final int uploadbar = 0x7f09001f;
        public static final int user_head_image = 0x7f090025;
        public static final int user_name = 0x7f090043;
        public static final int user_nickname = 0x7f090026;
        public static final int videoview = 0x7f090068;
        public static final int viewGroup = 0x7f09007d;
        /**
         * welcome_adapter_image and welcome_adapter_text hold the two highest IDs, 0x7f0900cb and
         * 0x7f0900cc; their names match the welcome_adapter layout in R$layout.
         */
        public static final int welcome_adapter_image = 0x7f0900cb;
        public static final int welcome_adapter_text = 0x7f0900cc;
        public static final int welcome_viewPage = 0x7f090032;
        public static final int widget_layout_red = 0x7f0900a1;
        /**
         * Last by name, but by value zipBar (0x7f090020) lies between uploadbar (0x7f09001f) and
         * txt_cancel (0x7f090021).
         */
        public static final int zipBar = 0x7f090020;
    }
