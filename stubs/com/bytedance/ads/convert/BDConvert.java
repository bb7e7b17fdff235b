// Stand-in for the ad SDK's conversion reporter, which no registry reached here serves: it logs
// what it is given under the tag "BDConvert".
package com.bytedance.ads.convert;

import android.content.Context;
import android.util.Log;

import com.bytedance.applog.AppLog;

public class BDConvert {

    private static final BDConvert INSTANCE = new BDConvert();

    public static BDConvert getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AppLog appLog) {
        Log.i("BDConvert", "init " + context.getPackageName());
    }
}
