/*
 * Writes log lines either to a file, appended with a timestamp, or to LogCat under the Unity tag,
 * and LogCat output is gated by Config.isLogEnabled. Until a path is set, file logging falls back
 * to LogCat.
 */
package com.tj.union.logger;

import android.util.Log;

import com.tj.union.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {

    private static final String TAG = "Unity";

    private static String mLogPath; // 日志文件路径

    public static void setLogPath(String path) {
        mLogPath = path;
    }

    // 追加一行带时间的日志到文件
    public static synchronized void logToFile(String content) {
        if (mLogPath == null) {
            logToLogCat(content);
            return;
        }
        File file = new File(mLogPath);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            FileWriter writer = new FileWriter(file, true);
            // Each line is the local time in yyyy-MM-dd HH:mm:ss form, a space, the content and a
            // newline. Append mode keeps the earlier lines.
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + content + "\n");
            writer.close();
        } catch (IOException e) {
            logToLogCat("logToFile IOException:" + e.getMessage());
        }
    }

    public static void logToLogCat(String msg) {
        if (Config.isLogEnabled) {
            Log.i(TAG, "" + msg);
        }
    }
}
