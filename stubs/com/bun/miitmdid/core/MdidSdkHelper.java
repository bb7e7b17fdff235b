// Stand-in for the device-id SDK, which no registry reached here serves. The device's OAID is the
// system property "mdid.oaid"; without it the device has no id service and InitSdk throws.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final String oaid = System.getProperty("mdid.oaid");
        Log.i("MdidSdkHelper", "InitSdk oaid:" + oaid);
        if (oaid == null) {
            throw new IllegalStateException("no device id service");
        }
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public String getVAID() {
                return "";
            }

            @Override
            public String getAAID() {
                return "";
            }
        });
        return 0;
    }
}
