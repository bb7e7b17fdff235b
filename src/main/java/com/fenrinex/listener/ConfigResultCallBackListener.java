/*
 * Declares no methods; CYJHSdkPlatform.RealName takes it as its callback parameter.
 */
package com.fenrinex.listener;

public interface ConfigResultCallBackListener {
}
