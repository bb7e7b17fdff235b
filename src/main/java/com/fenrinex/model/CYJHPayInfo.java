/*
 * Holds one process-wide pay extension string, shared state that CYJHSdkPlatform.pay resets before
 * each order.
 */
package com.fenrinex.model;

public class CYJHPayInfo {

    private static String payExtString = "";

    public static String getPayExtString() {
        return payExtString;
    }

    public static void setPayExtString(String extString) {
        payExtString = extString;
    }
}
