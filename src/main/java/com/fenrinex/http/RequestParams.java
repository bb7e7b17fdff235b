/*
 * Collects form fields in insertion order and renders them as an application/x-www-form-urlencoded
 * body for CYJHAppHttpClient.
 */
package com.fenrinex.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** The fields of a form request; toString gives the URL-encoded form body. */
public class RequestParams {

    /**
     * Keeps insertion order; putting an existing key replaces its value but keeps its first
     * position.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    @Override
    public String toString() {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) body.append('&');
                // Keys and values are UTF-8 percent-encoded with spaces as '+', and a null value
                // becomes empty: put("a","x y") then put("b",null) gives "a=x+y&b=".
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return body.toString();
    }
}
