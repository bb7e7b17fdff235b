/*
 * Reads the device's Android ID from Settings.Secure through the content resolver of the Context
 * given at construction.
 */
package com.fenrinex.toolspublic;

import android.content.Context;
import android.provider.Settings;

public class CYJHOutilInfoTools {

    private final Context context;

    public CYJHOutilInfoTools(Context context) {
        this.context = context;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
