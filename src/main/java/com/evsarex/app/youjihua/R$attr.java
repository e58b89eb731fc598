/*
 * Assigns an ID to each custom attribute that the app's views read from XML. R$styleable groups
 * these IDs into arrays sorted by value, and views read each attribute at its array index, so an
 * ID here and its index there must change together.
 */
package com.evsarex.app.youjihua;

public final class R$attr {
        /**
         * 右侧菜单样式。
         */
        public static final int slideMenuStyle=0x7f010000;
        /**
         * 按钮样式。
         */
        public static final int buttonBarButtonStyle=0x7f010002;
        /**
         * R$styleable.ButtonBarContainerTheme lists 0x7f010001 before 0x7f010002, so this
         * attribute is read at index 0 and buttonBarButtonStyle, declared above it, at index 1.
         */
        public static final int buttonBarStyle=0x7f010001;
        /**
         * Crop的风格
         */
        public static final int aspectRatioX=0x7f010005;
        public static final int aspectRatioY=0x7f010006;
        public static final int fixAspectRatio=0x7f010004;
        public static final int guidelines=0x7f010003;
        public static final int imageResource=0x7f010007;
        /**
         * 圆角或圆形
         */
        public static final int riv_border_color=0x7f01000e;
        public static final int riv_border_width=0x7f01000d;
        public static final int riv_corner_radius=0x7f010008;
        public static final int riv_corner_radius_bottom_left=0x7f01000b;
        public static final int riv_corner_radius_bottom_right=0x7f01000c;
        public static final int riv_corner_radius_top_left=0x7f010009;
        public static final int riv_corner_radius_top_right=0x7f01000a;
        public static final int riv_mutate_background=0x7f01000f;
        public static final int riv_oval=0x7f010010;
        public static final int riv_tile_mode=0x7f010011;
        public static final int riv_tile_mode_x=0x7f010012;
        public static final int riv_tile_mode_y=0x7f010013;
        /**
         * 右侧菜单样式。
         */
        public static final int primaryShadowWidth=0x7f010014;
        public static final int secondaryShadowWidth=0x7f010015;
        public static final int primaryShadowDrawable=0x7f010016;
        public static final int secondaryShadowDrawable=0x7f010017;
        public static final int edgeSlide=0x7f010018;
        public static final int edgeSlideWidth=0x7f010019;
        public static final int slideDirection=0x7f01001a;
        public static final int interpolator=0x7f01001b;
        /**
         * Sole member of R$styleable.SlideMenu_Layout, so it is read at index 0 there; the other
         * slide menu attributes, 0x7f010014 to 0x7f01001b, make up the separate SlideMenu array.
         */
        public static final int layout_role=0x7f01001c;
    }
