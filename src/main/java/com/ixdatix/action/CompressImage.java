package com.ixdatix.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a smaller JPEG copy of a picked or captured picture before it is sent as base64.
 */
public class CompressImage {

    /**
     * The longest side of the copy, in pixels; smaller pictures keep their size.
     */
    private static final int MAX_SIDE = 1024;

    private Context context;

    public CompressImage(Context context) {
        this.context = context;
    }

    /**
     * Scales the picture at {@code path} down to at most MAX_SIDE pixels on its longest side and
     * writes it as a JPEG into the app's Images folder (or its cache folder when that can't be
     * written). Returns the copy's path, or {@code path} itself when the picture can't be read.
     */
    public String compressImage(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= MAX_SIDE || bounds.outHeight / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIDE) {
            float scale = MAX_SIDE / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        File out;
        try {
            out = new File(Webservice.createFolders(context, "i"), name);
        } catch (IllegalArgumentException e) {
            // Without external storage createFolders asks getDir for a nested name, which it refuses.
            out = new File(context.getCacheDir(), name);
        }
        if (!write(bitmap, out)) {
            out = new File(context.getCacheDir(), name);
            if (!write(bitmap, out)) {
                return path;
            }
        }
        return out.getAbsolutePath();
    }

    /**
     * Writes the bitmap to {@code file} as JPEG at quality 80; false when the file can't be written.
     */
    private boolean write(Bitmap bitmap, File file) {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
