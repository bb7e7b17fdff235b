/*
 * Stores and reads values as strings in the private preferences file "cyjh_sp".
 */
package com.fenrinex.toolspublic;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept in SharedPreferences, as strings. */
public class CYJHSPTools {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cyjh_sp", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        // Values are stored through toString, so get returns a String whatever type was put. A
        // null value removes the key, and apply writes to disk in the background while the
        // in-memory value changes at once.
        prefs(context).edit().putString(key, value == null ? null : value.toString()).apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return prefs(context).getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
