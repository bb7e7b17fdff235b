// Stand-in for the ad SDK's sub-package channel reader, which no registry reached here serves: the
// channel is the system property "hume.channel", null where it is not set.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getChannel(Context context) {
        return System.getProperty("hume.channel");
    }

    public static String getVersion() {
        return "stand-in";
    }
}
