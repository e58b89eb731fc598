/*
 * Maps each layout resource name to the integer ID passed when inflating a layout or setting an
 * activity's content. Names are in character order and the 42 values rise by one per line from
 * 0x7f030000 to 0x7f030029; callers copy these constants when compiled, so a renumbering needs
 * every user rebuilt.
 */
package com.evsarex.app.youjihua;

public final class R$layout {
        public static final int act_add_text_step = 0x7f030000;
        public static final int act_guide_add = 0x7f030001;
        public static final int act_guide_gallery_list = 0x7f030002;
        public static final int act_guide_grid_list = 0x7f030003;
        public static final int act_guide_publish = 0x7f030004;
        public static final int act_guide_to_publish = 0x7f030005;
        public static final int act_step_gallery_list = 0x7f030006;
        public static final int activity_basic_navi = 0x7f030007;
        public static final int activity_login_web = 0x7f030008;
        public static final int activity_route_detail = 0x7f030009;
        public static final int activity_welcome = 0x7f03000a;
        public static final int activity_welcome_guide = 0x7f03000b;
        public static final int custom_progress_dialog = 0x7f03000c;
        public static final int grid_item_guide = 0x7f03000d;
        public static final int grid_item_guide_step = 0x7f03000e;
        public static final int item_bus_result = 0x7f03000f;
        public static final int item_bus_segment = 0x7f030010;
        public static final int item_bus_segment_ex = 0x7f030011;
        public static final int layout_crop_image_view = 0x7f030012;
        public static final int layout_dialog_poster_choose = 0x7f030013;
        public static final int layout_head_normal_back = 0x7f030014;
        public static final int layout_head_normal_flipper = 0x7f030015;
        public static final int layout_play_video = 0x7f030016;
        public static final int layout_slide_menu = 0x7f030017;
        public static final int layout_take_cemara = 0x7f030018;
        public static final int layout_take_photo = 0x7f030019;
        public static final int layout_view_poster = 0x7f03001a;
        public static final int main = 0x7f03001b;
        /**
         * main, main2, main_footer and main_frame are four separate layouts, 0x7f03001b to
         * 0x7f03001e; main2 sorts before main_footer because '2' precedes '_'.
         */
        public static final int main2 = 0x7f03001c;
        public static final int main_footer = 0x7f03001d;
        public static final int main_frame = 0x7f03001e;
        public static final int poiaroundsearch_activity = 0x7f03001f;
        public static final int pop_bottom_dialog_for_step = 0x7f030020;
        public static final int route_activity = 0x7f030021;
        /**
         * The step_item_edit_ and step_item_view_ layouts take 0x7f030022 to 0x7f030027. Several
         * view IDs in R$id share these prefixes, but nothing here links an ID to the layout that
         * contains it.
         */
        public static final int step_item_edit_guide_cover_page = 0x7f030022;
        public static final int step_item_edit_media_step = 0x7f030023;
        public static final int step_item_edit_text_step = 0x7f030024;
        public static final int step_item_view_guide_cover_page = 0x7f030025;
        public static final int step_item_view_media_step = 0x7f030026;
        public static final int step_item_view_text_step = 0x7f030027;
        public static final int tabmini = 0x7f030028;
        public static final int welcome_adapter = 0x7f030029;
    }
