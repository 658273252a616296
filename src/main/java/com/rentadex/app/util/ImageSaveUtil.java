/*
 * Writes a bitmap into the shared image collection through MediaStore's content resolver.
 */
package com.rentadex.app.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

public class ImageSaveUtil {
    /**
     * Adds the bitmap to the album; the new image's address, or null when it could not be written.
     */
    public static Uri saveAlbum(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean recycle) {
        ContentValues values = new ContentValues();
        // Names the file after the current time in milliseconds. PNG gets .png, and every other
        // format gets .jpg and is typed image/jpeg.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
        values.put(MediaStore.Images.Media.MIME_TYPE, format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            // A failure to open or write the stream turns the result into null.
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                bitmap.compress(format, quality, out);
            } catch (IOException e) {
                e.printStackTrace();
                uri = null;
            }
        }
        // The bitmap is recycled whether or not saving worked, so a caller passing true must not
        // draw it afterwards.
        if (recycle) {
            bitmap.recycle();
        }
        return uri;
    }
}
