// Stand-in for the FN SDK's invoke callback (com.lanvelor.fnsdk.core.SsjjFNListener).
package com.lanvelor.fnsdk.core;

public interface SsjjFNListener {
    void onCallback(int code, String msg, SsjjFNParams data);
}
