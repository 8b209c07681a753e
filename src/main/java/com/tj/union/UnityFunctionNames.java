/*
 * String constants whose values equal their names, meant as Unity message method names such as
 * Callback's funcName. Each value must match a method on the receiving game object's script.
 */
package com.tj.union;

public class UnityFunctionNames {
    public static final String FnSdkInitSuccess = "FnSdkInitSuccess";
    public static final String FnSdkInitFailed = "FnSdkInitFailed";
    public static final String AppNeedUpdate = "AppNeedUpdate";
    public static final String FnSdkNotNewVersion = "FnSdkNotNewVersion";
    public static final String FnSdkInitSupprotFunction = "FnSdkInitSupprotFunction";
    public static final String LoginComplete = "LoginComplete";
    public static final String LoginCancel = "LoginCancel";
    public static final String LoginError = "LoginError";
    public static final String LoginException = "LoginException";
    public static final String LoginOutSuccess = "LoginOutSuccess";
    public static final String FnSdkPaySuccess = "FnSdkPaySuccess";
}
