/*
 * Maps each animation resource name to the integer ID used to load it. The twelve values rise by
 * one per line from 0x7f040000 to 0x7f04000b, and callers copy these constants in when they are
 * compiled.
 */
package com.evsarex.app.youjihua;

public final class R$anim {
        public static final int fade_in = 0x7f040000;
        public static final int fade_out = 0x7f040001;
        public static final int progress_round = 0x7f040002;
        public static final int push_bottom_in = 0x7f040003;
        public static final int push_bottom_out = 0x7f040004;
        public static final int push_top_in = 0x7f040005;
        public static final int roll = 0x7f040006;
        public static final int roll_up = 0x7f040007;
        public static final int rotate = 0x7f040008;
        public static final int scale_animation = 0x7f040009;
        public static final int slide_left_out = 0x7f04000a;
        public static final int slide_right_in = 0x7f04000b;
    }
