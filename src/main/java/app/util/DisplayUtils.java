/*
 * Holds one shared DisplayMetrics and an API level check that is true on Lollipop (API 21) and
 * later.
 */
package app.util;

import android.os.Build;
import android.util.DisplayMetrics;

public class DisplayUtils {

	public static DisplayMetrics displayMetrics = new DisplayMetrics();
	
	public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
