/*
 * Sends a form POST off the calling thread and reports the outcome through an Android Handler, so
 * the reply is handled on that Handler's Looper. The Context argument is not used.
 */
package com.fenrinex.http.core;

import android.content.Context;
import android.os.Handler;

import com.fenrinex.http.RequestParams;
import com.fenrinex.msdk.CYJHBaseCore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CYJHAppHttpClient {

    /**
     * Posts the params as a form on a background thread, then sends what == 1 with the body, or
     * what == -1, to the handler.
     */
    public static void postAbsoluterUrl(Context context, final String url, final RequestParams params, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Connect and read each time out after 10 s, and a timeout lands in the catch
                    // below like any other failure.
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(params.toString().getBytes("UTF-8"));
                    out.close();
                    // Any status other than 200, including other 2xx codes, counts as failure and
                    // yields what == -1.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IllegalStateException("HTTP " + conn.getResponseCode());
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // Reads until end of stream, when read returns -1.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                    // The message object is the whole body decoded as UTF-8; the handler's Looper
                    // must run for the message to be delivered.
                    handler.obtainMessage(1, body.toString("UTF-8")).sendToTarget();
                } catch (Exception e) {
                    CYJHBaseCore.sendLog("post " + url + " failed: " + e);
                    handler.obtainMessage(-1).sendToTarget();
                }
            }
        }).start();
    }
}
