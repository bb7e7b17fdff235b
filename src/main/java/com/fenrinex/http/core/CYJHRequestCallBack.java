/*
 * Receives a request's outcome: a timeout, a success with two keys, or an error.
 */
package com.fenrinex.http.core;

public interface CYJHRequestCallBack {

    void onRequestTimeout(String message);

    void onRequestSuccess(String msg, String requestRandomKey, String requestKey);

    void onRequestError(String msg);
}
