package com.zalvotra.edu.teacher.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public class FileUtilS {
    /** Makes a downloaded video known to the gallery. */
    public static void saveVideo(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"video/mp4"}, null);
    }
}
