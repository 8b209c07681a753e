/*
 * Compresses a bitmap to bytes, lowering quality in steps of 10 until the output fits maxSize, and
 * can recycle the bitmap afterwards.
 */
package com.tj.union.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    // 压缩图片，降低质量直到不超过maxSize字节
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle, Bitmap.CompressFormat format, int maxSize) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(format, quality, output);
        // Quality runs 100, 90, ... down to 10 at most. If even quality 10 exceeds maxSize, that
        // oversized result is returned.
        while (output.size() > maxSize && quality > 10) {
            quality -= 10;
            output.reset();
            bmp.compress(format, quality, output);
        }
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
