// Stand-in for the channel platform's SDK, which no registry reached here serves.
package com.zixiao.platformsdk.interfaces;

import com.zixiao.platformsdk.model.CYPlatformSdkUser;

public interface CYPlatformSdkPlatLoginListener {

    void onSuccess(String msg, CYPlatformSdkUser user);

    void onFailture(int status, String msg);

    void onRegSuccess(String msg, CYPlatformSdkUser user);
}
