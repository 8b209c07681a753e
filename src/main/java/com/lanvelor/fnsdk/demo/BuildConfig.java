package com.lanvelor.fnsdk.demo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
