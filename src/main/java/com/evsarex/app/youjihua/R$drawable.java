/*
 * Maps each drawable resource name to the integer ID used to load it as an image or background.
 * Values share the prefix 0x7f02 and mostly follow the character order of names, so numbered names
 * do not count up in numeric order, and code should name each field rather than step from one ID
 * to another. The two ..._platfrom_cell_back_* entries are the exceptions and hold the highest
 * values.
 */
package com.evsarex.app.youjihua;

/**
 * Every field is a static final int set from a literal, so the Java compiler copies these values
 * into the classes that read them; after a renumbering, each such class must be recompiled or it
 * keeps the old ID.
 */
public final class R$drawable {
        public static final int address_icon = 0x7f020000;
        public static final int arrow_right_blue = 0x7f020001;
        public static final int back = 0x7f020002;
        public static final int bg_black = 0x7f020003;
        public static final int bg_bottom_bar = 0x7f020004;
        public static final int bg_content_black = 0x7f020005;
        public static final int bg_content_white = 0x7f020006;
        public static final int bg_content_white_small = 0x7f020007;
        public static final int bg_edit_step = 0x7f020008;
        public static final int bg_float = 0x7f020009;
        public static final int bg_footer = 0x7f02000a;
        public static final int bg_guide_1 = 0x7f02000b;
        public static final int bg_guide_foot = 0x7f02000c;
        public static final int bg_input = 0x7f02000d;
        public static final int bg_main = 0x7f02000e;
        public static final int bg_main_foot = 0x7f02000f;
        public static final int bg_pop_dialog = 0x7f020010;
        public static final int bg_poster_step_chosse_hover = 0x7f020011;
        public static final int bg_travel_type = 0x7f020012;
        public static final int border_bg = 0x7f020013;
        public static final int btn_bg_step_add = 0x7f020014;
        public static final int btn_bg_step_add_hover = 0x7f020015;
        public static final int btn_cancel_bg = 0x7f020016;
        public static final int btn_delete_icos = 0x7f020017;
        public static final int btn_edit_bg = 0x7f020018;
        public static final int btn_edit_hover_bg = 0x7f020019;
        /**
         * Many images come as a base entry and a _hover entry with adjacent IDs, here 0x7f02001a
         * and 0x7f02001b. The style_btn_* entries at 0x7f0200b7 to 0x7f0200c2 reuse the same
         * stems, such as style_btn_footer_photo at 0x7f0200b9, but they are separate resources.
         */
        public static final int btn_footer_photo = 0x7f02001a;
        public static final int btn_footer_photo_hover = 0x7f02001b;
        public static final int btn_footer_setting = 0x7f02001c;
        public static final int btn_footer_setting_hover = 0x7f02001d;
        public static final int btn_footer_square = 0x7f02001e;
        public static final int btn_footer_square_hover = 0x7f02001f;
        public static final int btn_like_ico = 0x7f020020;
        public static final int btn_nolike_ico = 0x7f020021;
        public static final int btn_pop_black = 0x7f020022;
        public static final int btn_pop_black_hover = 0x7f020023;
        public static final int btn_pop_red = 0x7f020024;
        public static final int btn_pop_red_hover = 0x7f020025;
        public static final int btn_save_draft = 0x7f020026;
        public static final int btn_save_draft_hover = 0x7f020027;
        public static final int btn_share = 0x7f020028;
        public static final int btn_share_hover = 0x7f020029;
        public static final int btn_step_delete = 0x7f02002a;
        public static final int btn_voice = 0x7f02002b;
        public static final int cam = 0x7f02002c;
        public static final int cam_hover = 0x7f02002d;
        public static final int corners_5bg = 0x7f02002e;
        public static final int corners_bg = 0x7f02002f;
        public static final int corners_gray3_bg = 0x7f020030;
        public static final int corners_gray_bg = 0x7f020031;
        public static final int dark_dot = 0x7f020032;
        public static final int default_ptr_flip = 0x7f020033;
        public static final int default_user_image = 0x7f020034;
        /**
         * Values follow the character order of names, not the digits: dir1 is 0x7f020035, dir10 is
         * 0x7f020036 and dir2 is 0x7f02003c. So dir1 + 1 yields dir10, and code that picks dirN by
         * adding an offset to dir1 loads a different image than the name suggests.
         */
        public static final int dir1 = 0x7f020035;
        public static final int dir10 = 0x7f020036;
        public static final int dir11 = 0x7f020037;
        public static final int dir12 = 0x7f020038;
        public static final int dir13 = 0x7f020039;
        public static final int dir14 = 0x7f02003a;
        public static final int dir15 = 0x7f02003b;
        /**
         * dir2 through dir9 take 0x7f02003c to 0x7f020043 as a run of their own, after the six
         * two-digit entries dir10 to dir15; dir_end, dir_start and dir_station follow at
         * 0x7f020044 to 0x7f020046.
         */
        public static final int dir2 = 0x7f02003c;
        public static final int dir3 = 0x7f02003d;
        public static final int dir4 = 0x7f02003e;
        public static final int dir5 = 0x7f02003f;
        public static final int dir6 = 0x7f020040;
        public static final int dir7 = 0x7f020041;
        public static final int dir8 = 0x7f020042;
        public static final int dir9 = 0x7f020043;
        public static final int dir_end = 0x7f020044;
        public static final int dir_start = 0x7f020045;
        public static final int dir_station = 0x7f020046;
        public static final int dot = 0x7f020047;
        public static final int dotted_line_gray = 0x7f020048;
        public static final int down = 0x7f020049;
        public static final int end = 0x7f02004a;
        public static final int every_day = 0x7f02004b;
        public static final int filter_btn = 0x7f02004c;
        public static final int filter_btn_hover = 0x7f02004d;
        public static final int filter_button_bg = 0x7f02004e;
        public static final int flipper_head_back = 0x7f02004f;
        public static final int flipper_head_back_bg = 0x7f020050;
        public static final int flipper_head_back_hover = 0x7f020051;
        public static final int flipper_head_flip = 0x7f020052;
        public static final int flipper_head_flip_bg = 0x7f020053;
        public static final int flipper_head_flip_hover = 0x7f020054;
        public static final int flipper_head_menu_btn = 0x7f020055;
        public static final int flipper_head_menu_btn_bg = 0x7f020056;
        public static final int flipper_head_menu_btn_hover = 0x7f020057;
        public static final int gary_point = 0x7f020058;
        public static final int gray_white = 0x7f020059;
        /**
         * guide_pic1 to guide_pic4 are consecutive (0x7f02005a to 0x7f02005d), but nothing in this
         * class guarantees that. Code that walks the pictures should still list each field.
         */
        public static final int guide_pic1 = 0x7f02005a;
        public static final int guide_pic2 = 0x7f02005b;
        public static final int guide_pic3 = 0x7f02005c;
        public static final int guide_pic4 = 0x7f02005d;
        /**
         * R$id.guide_poster (0x7f090023) has the same name; this one is the drawable, at
         * 0x7f02005e.
         */
        public static final int guide_poster = 0x7f02005e;
        public static final int guide_start = 0x7f02005f;
        public static final int guide_start_bg = 0x7f020060;
        public static final int guide_start_hover = 0x7f020061;
        public static final int guide_to_publish_mask = 0x7f020062;
        public static final int guide_word = 0x7f020063;
        public static final int ic_launcher = 0x7f020064;
        public static final int icon_chat_talk_no = 0x7f020065;
        public static final int image_round = 0x7f020066;
        public static final int img_head = 0x7f020067;
        public static final int loading_bg = 0x7f020068;
        public static final int main_radius = 0x7f020069;
        public static final int main_toot = 0x7f02006a;
        public static final int marker_other_highlight = 0x7f02006b;
        public static final int page_indicator_focused = 0x7f02006c;
        public static final int personal = 0x7f02006d;
        public static final int photos = 0x7f02006e;
        public static final int photos_hover = 0x7f02006f;
        public static final int plus = 0x7f020070;
        /**
         * poi_marker_1 is 0x7f020071, and the next value, 0x7f020072, belongs to poi_marker_10,
         * not to poi_marker_2 (0x7f020073). A marker number n therefore cannot be mapped with
         * poi_marker_1 + n - 1: for n = 2 that gives poi_marker_10.
         */
        public static final int poi_marker_1 = 0x7f020071;
        public static final int poi_marker_10 = 0x7f020072;
        public static final int poi_marker_2 = 0x7f020073;
        public static final int poi_marker_3 = 0x7f020074;
        public static final int poi_marker_4 = 0x7f020075;
        public static final int poi_marker_5 = 0x7f020076;
        public static final int poi_marker_6 = 0x7f020077;
        public static final int poi_marker_7 = 0x7f020078;
        public static final int poi_marker_8 = 0x7f020079;
        public static final int poi_marker_9 = 0x7f02007a;
        public static final int poi_marker_pressed = 0x7f02007b;
        public static final int point = 0x7f02007c;
        public static final int poster_draft_bg = 0x7f02007d;
        public static final int poster_release_bg = 0x7f02007e;
        /**
         * progress_1 to progress_8 run without gaps from 0x7f02007f to 0x7f020086. A frame
         * sequence that needs them in order should still name each field, since the run is only a
         * property of the current numbering.
         */
        public static final int progress_1 = 0x7f02007f;
        public static final int progress_2 = 0x7f020080;
        public static final int progress_3 = 0x7f020081;
        public static final int progress_4 = 0x7f020082;
        public static final int progress_5 = 0x7f020083;
        public static final int progress_6 = 0x7f020084;
        public static final int progress_7 = 0x7f020085;
        public static final int progress_8 = 0x7f020086;
        public static final int q_publish_submit = 0x7f020087;
        public static final int q_publish_submit_bg = 0x7f020088;
        public static final int q_publish_submit_hover = 0x7f020089;
        public static final int ram_loading_bg = 0x7f02008a;
        public static final int ram_loading_fg = 0x7f02008b;
        /**
         * Two-digit suffixes keep name order and number order the same, so record_animate_01
         * (0x7f02008c) through record_animate_14 (0x7f020099) form an unbroken run of 14, unlike
         * the dir and poi_marker entries.
         */
        public static final int record_animate_01 = 0x7f02008c;
        public static final int record_animate_02 = 0x7f02008d;
        public static final int record_animate_03 = 0x7f02008e;
        public static final int record_animate_04 = 0x7f02008f;
        public static final int record_animate_05 = 0x7f020090;
        public static final int record_animate_06 = 0x7f020091;
        public static final int record_animate_07 = 0x7f020092;
        public static final int record_animate_08 = 0x7f020093;
        public static final int record_animate_09 = 0x7f020094;
        public static final int record_animate_10 = 0x7f020095;
        public static final int record_animate_11 = 0x7f020096;
        public static final int record_animate_12 = 0x7f020097;
        public static final int record_animate_13 = 0x7f020098;
        public static final int record_animate_14 = 0x7f020099;
        public static final int rounded_corner_rectangle = 0x7f02009a;
        /**
         * Each route_ image comes as a _normal and a _select entry with adjacent values, e.g.
         * 0x7f02009b and 0x7f02009c for the bus pair; their only link is the naming.
         */
        public static final int route_bus_normal = 0x7f02009b;
        public static final int route_bus_select = 0x7f02009c;
        public static final int route_drive_normal = 0x7f02009d;
        public static final int route_drive_select = 0x7f02009e;
        public static final int route_walk_normal = 0x7f02009f;
        public static final int route_walk_select = 0x7f0200a0;
        public static final int setps_bg = 0x7f0200a1;
        public static final int sign_button_bg = 0x7f0200a2;
        public static final int sign_in_button = 0x7f0200a3;
        public static final int sign_in_button_hover = 0x7f0200a4;
        /**
         * The ssdk_ entries run from 0x7f0200a5 to 0x7f0200b1 in name order, and two more sit at
         * the end of the table.
         */
        public static final int ssdk_auth_title_back = 0x7f0200a5;
        public static final int ssdk_back_arr = 0x7f0200a6;
        public static final int ssdk_logo = 0x7f0200a7;
        public static final int ssdk_oks_classic_email = 0x7f0200a8;
        /**
         * This entry is separate from the two ..._platfrom_cell_back_* names below; a reference to
         * one of the three names never reaches the others.
         */
        public static final int ssdk_oks_classic_platform_cell_back = 0x7f0200a9;
        /**
         * Listed here by name but numbered 0x7f0200d9, after white_point (0x7f0200d8), like the
         * _sel entry below at 0x7f0200da; these two are the highest drawable IDs in this class.
         */
        public static final int ssdk_oks_classic_platfrom_cell_back_nor = 0x7f0200d9;
        public static final int ssdk_oks_classic_platfrom_cell_back_sel = 0x7f0200da;
        public static final int ssdk_oks_classic_progressbar = 0x7f0200aa;
        public static final int ssdk_oks_classic_qq = 0x7f0200ab;
        public static final int ssdk_oks_classic_qzone = 0x7f0200ac;
        public static final int ssdk_oks_classic_sinaweibo = 0x7f0200ad;
        public static final int ssdk_oks_classic_wechat = 0x7f0200ae;
        public static final int ssdk_oks_classic_wechatfavorite = 0x7f0200af;
        public static final int ssdk_oks_classic_wechatmoments = 0x7f0200b0;
        public static final int ssdk_title_div = 0x7f0200b1;
        public static final int start = 0x7f0200b2;
        public static final int start_word = 0x7f0200b3;
        public static final int step_gallery_view_mask = 0x7f0200b4;
        public static final int steps_icos = 0x7f0200b5;
        public static final int steps_icos2 = 0x7f0200b6;
        public static final int style_btn_cam_bg = 0x7f0200b7;
        public static final int style_btn_edit_bg = 0x7f0200b8;
        public static final int style_btn_footer_photo = 0x7f0200b9;
        public static final int style_btn_footer_setting = 0x7f0200ba;
        public static final int style_btn_footer_square = 0x7f0200bb;
        public static final int style_btn_play_video_bg = 0x7f0200bc;
        public static final int style_btn_pop_black = 0x7f0200bd;
        public static final int style_btn_pop_red = 0x7f0200be;
        public static final int style_btn_save_draft_bg = 0x7f0200bf;
        public static final int style_btn_share_bg = 0x7f0200c0;
        public static final int style_btn_step_add_bg = 0x7f0200c1;
        public static final int style_btn_takephoto = 0x7f0200c2;
        public static final int style_guide_poster_choose = 0x7f0200c3;
        public static final int test = 0x7f0200c4;
        public static final int title_background = 0x7f0200c5;
        public static final int title_right_submit = 0x7f0200c6;
        public static final int title_right_submit_bg = 0x7f0200c7;
        public static final int title_right_submit_hover = 0x7f0200c8;
        public static final int trans_round_bg = 0x7f0200c9;
        /**
         * R$id also has tv_down_arrow, at 0x7f09005f. The drawable ID here is 0x7f0200ca, and the
         * two are not interchangeable even though both are plain ints.
         */
        public static final int tv_down_arrow = 0x7f0200ca;
        public static final int up = 0x7f0200cb;
        public static final int user = 0x7f0200cc;
        public static final int user_image = 0x7f0200cd;
        public static final int video = 0x7f0200ce;
        public static final int video_ico = 0x7f0200cf;
        public static final int video_ico_50 = 0x7f0200d0;
        public static final int video_ico_96_hover = 0x7f0200d1;
        public static final int videoing = 0x7f0200d2;
        public static final int way = 0x7f0200d3;
        public static final int welcome = 0x7f0200d4;
        /**
         * Same name as R$color.white (0x7f070051); this is the drawable entry, 0x7f0200d5, and
         * which class is named decides which resource is loaded.
         */
        public static final int white = 0x7f0200d5;
        public static final int white_dot = 0x7f0200d6;
        public static final int white_maginary = 0x7f0200d7;
        public static final int white_point = 0x7f0200d8;
    }
