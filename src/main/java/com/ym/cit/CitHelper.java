/*
 * Counts taps on one instance and, on every fifth tap (5, 10, 15…), shows a long toast with the
 * variantName and packageTime parameters.
 */
package com.ym.cit;

import android.widget.Toast;

import com.ym.sdk.YMSDK;

public class CitHelper {

    private static final int CLICKS_TO_SHOW = 5;
    private int clickCount;

    public void clickOnce() {
        clickCount++;
        if (clickCount % CLICKS_TO_SHOW == 0) {
            String info = YMSDK.getParams("variantName") + "\n" + YMSDK.getParams("packageTime");
            Toast.makeText(YMSDK.mainappref, info, Toast.LENGTH_LONG).show();
        }
    }
}
