// Stand-in for the channel platform's SDK, which no registry reached here serves.
package com.zixiao.platformsdk.interfaces;

public interface CYPlatformSdkPlatCommonListener {

    void onCallBack(int status, String content);
}
