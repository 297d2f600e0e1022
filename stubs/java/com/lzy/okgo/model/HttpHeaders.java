/*
 * Stand-in for OkGo 3.x's HttpHeaders (com.lzy.okgo.model.HttpHeaders), written from the app's
 * calls: an ordered name/value map; null names or values are not kept.
 */
package com.lzy.okgo.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }

    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : headersMap.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
