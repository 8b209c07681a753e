// Stand-in for the FN SDK's parameter map (com.lanvelor.fnsdk.core.SsjjFNParams).
package com.lanvelor.fnsdk.core;

import java.util.HashMap;

public class SsjjFNParams {

    private final HashMap<String, Object> values = new HashMap<String, Object>();

    public void add(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void addObj(String key, Object value) {
        values.put(key, value);
    }

    public String get(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public Object getObj(String key) {
        return values.get(key);
    }
}
