package com.fenrinex.toolspublic;

import android.content.Context;

import com.fenrinex.msdk.CYJHBaseCore;

import java.io.InputStream;
import java.util.Properties;

public class CYJHToolClass {

    /** The named properties file from the app's assets; empty where it is missing. */
    public static Properties readPropertites(Context context, String fileName) {
        Properties properties = new Properties();
        try {
            InputStream in = context.getAssets().open(fileName);
            properties.load(in);
            in.close();
        } catch (Exception e) {
            CYJHBaseCore.sendLog("readPropertites " + fileName + ": " + e);
        }
        return properties;
    }
}
