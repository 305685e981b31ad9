/*
 * Static holder for the application reference, the ydk setting and a lookup in Params.ADParameter.
 */
package com.ym.sdk;

import android.app.Application;

import com.Params;

public class YMSDK {

    public static Application mainappref;
    public static String ydk = "";

    public static String getParams(String key) {
        String value = Params.ADParameter.get(key);
        // A missing key gives "" rather than null, so callers can concatenate the result directly.
        return value == null ? "" : value;
    }

    private YMSDK() {

    }
}
