/*
 * Properties set that holds its constructor argument both in a field and under the key "ms".
 */
package com.evsarex.app.core;

import java.util.Properties;

final class MsProperties extends Properties {

    final String ms;

    MsProperties(String ms) {
        this.ms = ms;
        this.setProperty("ms", ms);
    }
}
