/*
 * Writes SDK log lines to Android's debug log under the tag "CYJHSDK".
 */
package com.fenrinex.msdk;

import android.util.Log;

public class CYJHBaseCore {

    public static void sendLog(String msg) {
        Log.d("CYJHSDK", msg);
    }
}
