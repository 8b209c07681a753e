/*
 * Holds static settings that other classes read at run time.
 */
package com.tj.union;

public class Config {
    // 管理器回调的Unity对象名，与UnityCallBack默认值相同
    public static final String UNITY_NAME = "GameStarter";

    // 是否输出日志到LogCat，由UnityMainActivity.setLogEnabled设置
    public static boolean isLogEnabled = true;
}
