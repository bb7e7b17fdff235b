// Stand-in for the channel platform's SDK, which no registry reached here serves.
package com.zixiao.platformsdk.interfaces;

import android.os.Bundle;

public interface CYPlatformSdkPlatInitListener {

    void onSuccess(Bundle bundle);

    void onFailture(String msg);

    void loginOut(int status);
}
