package com.fenverex.apps.channel.util;

import java.io.File;
import java.io.IOException;

/**
 * Image files for the camera and the crop, in the app's image folder on external storage.
 */
public class ImageFileUtils {

    /**
     * Creates a new empty jpg file with a unique name.
     */
    public static File createImageFile() throws IOException {
        File dir = new File(FileUtil.getAppDirectory() + "image");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", dir);
    }
}
