/*
 * Gives each theme and style resource its integer ID; the values rise by one per line from
 * 0x7f060000 to 0x7f060009, so declaration order, not name order, matches value order here.
 */
package com.evsarex.app.youjihua;

public final class R$style {
        public static final int AppBaseTheme = 0x7f060000;
        public static final int FullscreenActionBarStyle = 0x7f060001;
        public static final int FullscreenTheme = 0x7f060002;
        public static final int AnimBottom = 0x7f060003;
        public static final int AppTheme = 0x7f060004;
        public static final int CustomDialog = 0x7f060005;
        public static final int CustomProgressDialog = 0x7f060006;
        public static final int popDialogStyleBottom = 0x7f060007;
        public static final int slide_menu_ll_style = 0x7f060008;
        public static final int slide_menu_tv_style = 0x7f060009;
    }
