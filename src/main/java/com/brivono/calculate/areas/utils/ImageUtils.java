/*
 * Saves a Bitmap as a JPEG at path/folderName/fileName.jpg. prepareImageFile first creates the
 * folder and an empty target file, then saveImage streams the compressed bytes into it. Failures
 * are logged or printed, never thrown to the caller.
 */
package com.brivono.calculate.areas.utils;

import android.graphics.Bitmap;

import com.brivono.calculate.areas.activities.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {
    /**
     * Returns a fresh, empty file at path/folderName/fileName, replacing any existing file there.
     */
    public static File prepareImageFile(String path, String folderName, String fileName) {
        // mkdirs also returns false when the folder already exists, so this debug line is logged
        // on every save after the first, and the code carries on either way.
        if (!new File(path + "/" + folderName).mkdirs()) {
            Logger.getInstance().logDebug(ImageUtils.class, "Directory not created 1");
        }
        File file = new File(path + "/" + folderName + "/" + fileName);
        try {
            // A false result means the file already existed; deleting and recreating it drops its
            // old contents. On IOException the File is still returned.
            if (!file.createNewFile()) {
                file.delete();
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void saveImage(Bitmap bitmap, String path, String folderName, String fileName, int quality) {
        // The ".jpg" extension is added here, so callers pass fileName without it.
        // Try-with-resources closes the stream even when compress fails.
        try (OutputStream fos = new FileOutputStream(prepareImageFile(path, folderName, fileName + ".jpg"))) {
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
        } catch (Throwable e) {
            Logger.getInstance().logInfo(ImageUtils.class, "saveImageToInternalStorage" + e.getMessage());
        }
    }

}
