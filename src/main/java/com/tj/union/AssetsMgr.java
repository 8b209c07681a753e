/*
 * Copies one asset file, or a whole asset directory tree, to a filesystem path on a background
 * thread, while callers poll whether the copy is running and how many files it has written so far.
 * The start method sets the running flag and resets the counter before the thread starts, so a
 * poll right after the call sees a running copy with a count of zero. The thread clears the flag
 * when the recursive walk ends or an IOException stops it, and files written before a failure stay
 * in place and are counted.
 */
package com.tj.union;

import android.app.Activity;
import android.content.res.AssetManager;

import com.tj.union.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsMgr {

    private Activity mActivity;
    private volatile boolean mIsCopying = false;
    private volatile long mCopyedCount = 0;

    public AssetsMgr(Activity activity) {
        mActivity = activity;
    }

    // 在后台线程把assets里的文件或文件夹复制到dest
    public void copyAssetToSDCard(final String source, final String dest) {
        mIsCopying = true;
        mCopyedCount = 0;
        new Thread(new Runnable() {
            public void run() {
                try {
                    copy(mActivity.getAssets(), source, dest);
                } catch (IOException e) {
                    Logger.logToLogCat("copyAssetToSDCard IOException:" + e.getMessage());
                }
                mIsCopying = false;
            }
        }).start();
    }

    private void copy(AssetManager assets, String source, String dest) throws IOException {
        String[] names = assets.list(source);
        // A non-empty listing marks a directory, and each entry is copied under the same relative
        // name. For example, source data and entry a.txt map to dest/a.txt, so the result mirrors
        // the asset tree.
        if (names != null && names.length > 0) { // 文件夹
            for (String name : names) {
                copy(assets, source + "/" + name, dest + "/" + name);
            }
            return;
        }
        InputStream input = assets.open(source); // 不存在时抛出异常，不留下空文件
        File file = new File(dest);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        OutputStream output = new FileOutputStream(file);
        byte[] buffer = new byte[4096];
        int len;
        while ((len = input.read(buffer)) != -1) {
            output.write(buffer, 0, len);
        }
        output.close();
        input.close();
        mCopyedCount++;
    }

    public boolean isCopying() {
        return mIsCopying;
    }

    public long getCopyedCount() {
        return mCopyedCount;
    }
}
