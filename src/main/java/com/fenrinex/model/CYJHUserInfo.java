/*
 * Holds the device's OAID as a process-wide static string, initially empty.
 */
package com.fenrinex.model;

public class CYJHUserInfo {

    public static String ChenYouOAID = "";
}
