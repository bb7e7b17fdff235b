// Stand-in for the channel platform's SDK, which no registry reached here serves.
package com.zixiao.platformsdk.contact.finalUrl;

public class CYPlatformSdkContactFinalString {

    public static String ChenYouOAID = "";
}
