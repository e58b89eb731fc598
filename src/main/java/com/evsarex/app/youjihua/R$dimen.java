/*
 * Maps each dimension resource name to the integer ID used to resolve it. The 23 values run from
 * 0x7f080000 to 0x7f080016 in name order, and an ID carries no size of its own.
 */
package com.evsarex.app.youjihua;

public final class R$dimen {
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_vertical_margin = 0x7f080001;
        public static final int city_name_size = 0x7f080002;
        public static final int city_progress_size = 0x7f080003;
        public static final int city_size_size = 0x7f080004;
        /**
         * Value order follows the character order of names, so font_170 (0x7f080005) comes before
         * font_22 (0x7f080006), and font_58 closes the font_ run at 0x7f08000c; the digits in
         * these names do not order the values.
         */
        public static final int font_170 = 0x7f080005;
        public static final int font_22 = 0x7f080006;
        public static final int font_24 = 0x7f080007;
        public static final int font_26 = 0x7f080008;
        public static final int font_28 = 0x7f080009;
        public static final int font_30 = 0x7f08000a;
        public static final int font_32 = 0x7f08000b;
        public static final int font_58 = 0x7f08000c;
        public static final int margin_left = 0x7f08000d;
        public static final int margin_middle = 0x7f08000e;
        public static final int margin_right = 0x7f08000f;
        public static final int normal_margin = 0x7f080010;
        public static final int offline_down_title_hight = 0x7f080011;
        public static final int offset_title = 0x7f080012;
        public static final int poi_field_size = 0x7f080013;
        public static final int poi_title_size = 0x7f080014;
        public static final int title_text_size = 0x7f080015;
        public static final int width_title_leftImg = 0x7f080016;
    }
