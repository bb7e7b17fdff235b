// Stand-in for the ad/analytics SDK's AppLog settings, which no registry reached here serves: it
// keeps what it is given, and toString shows it.
package com.bytedance.applog;

import java.util.LinkedHashMap;
import java.util.Map;

public class InitConfig {

    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public InitConfig(String appId, String channel) {
        values.put("appId", appId);
        values.put("channel", channel);
    }

    public void setUriConfig(int uriConfig) {
        values.put("uriConfig", uriConfig);
    }

    public void setImeiEnable(boolean enable) {
        values.put("imeiEnable", enable);
    }

    public void setAutoTrackEnabled(boolean enable) {
        values.put("autoTrackEnabled", enable);
    }

    public void setLogEnable(boolean enable) {
        values.put("logEnable", enable);
    }

    public void setEnablePlay(boolean enable) {
        values.put("enablePlay", enable);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
