/*
 * Names the one XML resource, settings, by ID 0x7f050000.
 */
package com.evsarex.app.youjihua;

public final class R$xml {
        /**
         * Preferences
         */
        public static final int settings=0x7f050000;
    }
