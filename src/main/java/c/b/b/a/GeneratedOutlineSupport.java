/*
 * Two static helpers: concat joins three strings in order, and textEquals reports whether a
 * TextView's current text equals the given string.
 */
package c.b.b.a;

import android.widget.TextView;

/**
 * Shared helpers for sequences that appear in many places: joining three strings, and comparing
 * a field's text with a value.
 */
public class GeneratedOutlineSupport {

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static boolean textEquals(TextView view, String text) {
        return view.getText().toString().equals(text);
    }
}
