// Stand-in for MPAndroidChart's Utils (com.github.mikephil.charting.utils), a chart renderer no
// registry here serves.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public abstract class Utils {

    /** dp to pixels at the device's density. */
    public static float convertDpToPixel(float dp) {
        // Needs no Utils.init call here, unlike the library's version, which returns dp unchanged
        // until Utils.init has run.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
