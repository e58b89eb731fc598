/*
 * Maps each color resource name to the integer ID used to resolve it, so Java code can refer to
 * colors by constant. Every value shares the prefix 0x7f07: in Android's numbering the top byte
 * marks the app's own package, the next byte the resource type, and the low 16 bits the entry. The
 * ID says nothing about the color itself, which is read from the resource table at run time.
 */
package com.evsarex.app.youjihua;

/**
 * Each field is a constant expression, so it can serve as a case label in a switch over color IDs,
 * and classes that read it keep the copied value until they are recompiled.
 */
public final class R$color {
        public static final int act_background = 0x7f070000;
        public static final int base_background = 0x7f070001;
        public static final int base_bg_color = 0x7f070002;
        public static final int base_bg_color_hover = 0x7f070003;
        public static final int bg = 0x7f070004;
        public static final int bg_cost_money = 0x7f070005;
        public static final int bg_gray = 0x7f070006;
        public static final int bg_line = 0x7f070007;
        /**
         * Listed in name order but numbered last: this entry and bg_tab_time hold 0x7f070054 and
         * 0x7f070055, just past yellow at 0x7f070053, so a color's place in this list does not
         * predict its value.
         */
        public static final int bg_tab_num = 0x7f070054;
        public static final int bg_tab_time = 0x7f070055;
        public static final int bg_title = 0x7f070008;
        public static final int black = 0x7f070009;
        public static final int black2 = 0x7f07000a;
        public static final int black_overlay = 0x7f07000b;
        public static final int blue = 0x7f07000c;
        public static final int bt_buy = 0x7f07000d;
        public static final int change_password_hint_text_color = 0x7f07000e;
        public static final int change_password_input_text_color = 0x7f07000f;
        public static final int coffee = 0x7f070010;
        /**
         * R$string also has a custom_plan field, at 0x7f0a0034; a color lookup needs this one,
         * 0x7f070011.
         */
        public static final int custom_plan = 0x7f070011;
        public static final int dark_grey = 0x7f070012;
        public static final int dialog_title_blue = 0x7f070013;
        public static final int doyouknow = 0x7f070014;
        public static final int flipper_head_title_wrapper_black_transparent = 0x7f070015;
        public static final int focused = 0x7f070016;
        public static final int gray = 0x7f070017;
        public static final int gray2 = 0x7f070018;
        public static final int guide_bg = 0x7f070019;
        public static final int half_alpha_black = 0x7f07001a;
        public static final int head_title_right_btn_bg = 0x7f07001b;
        public static final int home_buttom_front_color = 0x7f07001c;
        public static final int index_line_color = 0x7f07001d;
        public static final int light_blue = 0x7f07001e;
        public static final int light_gray = 0x7f07001f;
        /**
         * light_gray, light_grey and lightgrey are three separate entries, 0x7f07001f, 0x7f070020
         * and 0x7f070023, as are light_blue and lightblue, and light_orange and lightorange;
         * changing the color behind one name leaves the others as they were.
         */
        public static final int light_grey = 0x7f070020;
        public static final int light_orange = 0x7f070021;
        public static final int lightblue = 0x7f070022;
        public static final int lightgrey = 0x7f070023;
        public static final int lightorange = 0x7f070024;
        public static final int likeNum_bg = 0x7f070025;
        public static final int line = 0x7f070026;
        /**
         * Shares its name with R$string.my_travel_note (0x7f0a0070); here it is the color ID
         * 0x7f070027.
         */
        public static final int my_travel_note = 0x7f070027;
        public static final int mycoininfo_background = 0x7f070028;
        public static final int mycoininfo_line = 0x7f070029;
        public static final int mycoininfo_text_color = 0x7f07002a;
        public static final int mycoininfo_title_text_color = 0x7f07002b;
        public static final int nomalGray = 0x7f07002c;
        public static final int notifacation_txt_color = 0x7f07002d;
        public static final int orange = 0x7f07002e;
        public static final int orange_red = 0x7f07002f;
        public static final int phone_bg = 0x7f070030;
        public static final int popupwindow_background = 0x7f070031;
        public static final int poster_bg = 0x7f070032;
        public static final int progress_bg = 0x7f070033;
        /**
         * q_operation_submit_btn and its _hover entry are adjacent, 0x7f070034 and 0x7f070035, as
         * are base_bg_color and base_bg_color_hover and the two subject_btn_color entries; nothing
         * here ties the two colors of a pair together beyond their names.
         */
        public static final int q_operation_submit_btn = 0x7f070034;
        public static final int q_operation_submit_btn_hover = 0x7f070035;
        public static final int red = 0x7f070036;
        public static final int register_background = 0x7f070037;
        public static final int register_edittext_hint_color = 0x7f070038;
        public static final int selected = 0x7f070039;
        public static final int semitransparent = 0x7f07003a;
        public static final int setting_click_color = 0x7f07003b;
        public static final int setting_separated_line = 0x7f07003c;
        public static final int subject_btn_color = 0x7f07003d;
        public static final int subject_btn_color_hover = 0x7f07003e;
        public static final int teacher_list_border_color = 0x7f07003f;
        public static final int teacher_name_color = 0x7f070040;
        public static final int teacher_school_color = 0x7f070041;
        public static final int teacher_text_blue_color = 0x7f070042;
        public static final int teacher_text_green_color = 0x7f070043;
        public static final int teacher_text_grey_color = 0x7f070044;
        public static final int text_num_gray = 0x7f070045;
        public static final int transparent = 0x7f070046;
        public static final int transparent_black = 0x7f070047;
        public static final int transparent_white = 0x7f070048;
        public static final int transparentdarkgray = 0x7f070049;
        public static final int transparentgray = 0x7f07004a;
        public static final int txt_blue = 0x7f07004b;
        public static final int txt_gray = 0x7f07004c;
        public static final int txt_orange = 0x7f07004d;
        public static final int unlogin_memu_text_color = 0x7f07004e;
        public static final int userinfo_text_color = 0x7f07004f;
        public static final int welcome_bg_color = 0x7f070050;
        /**
         * R$drawable also declares white, at 0x7f0200d5; both compile wherever an int is expected,
         * so the class named in the reference decides whether the color entry or the drawable
         * entry is resolved.
         */
        public static final int white = 0x7f070051;
        public static final int whiteGray = 0x7f070052;
        public static final int yellow = 0x7f070053;
    }
