/*
 * Keeps pictures as files in two folders under G.APPIMAGE: a puzzle folder with an existence
 * check, a write and a decode, and an archive folder whose writes are also announced to the media
 * scanner. Both kinds of write go through write, which picks PNG or JPEG by the file's extension.
 */
package com.renvovel.student.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.renvovel.student.common.constants.G;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures kept as files: the puzzle pictures (G.APPIMAGE/puzzle/) and the pictures saved from the
 * growth archive (G.APPIMAGE/archive/, shown in the gallery).
 */
public class FileUtil {

    private static final String PUZZLE_DIR = G.APPIMAGE + "puzzle/";
    private static final String ARCHIVE_DIR = G.APPIMAGE + "archive/";

    /** The name after the last '/' of a path. */
    public static String getFileName(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return "";
        }
        // With no '/', lastIndexOf gives -1, so the whole path is returned; "a/b.png" gives
        // "b.png".
        return filePath.substring(filePath.lastIndexOf('/') + 1);
    }

    public static boolean puzzleBitMapExist(String fileName) {
        return new File(PUZZLE_DIR + fileName).exists();
    }

    public static boolean writeBitMap(Bitmap bitmap, String fileName) {
        return write(bitmap, new File(PUZZLE_DIR + fileName));
    }

    /** The puzzle picture of that name, or null. */
    public static Bitmap getBitMap(String fileName) {
        return BitmapFactory.decodeFile(PUZZLE_DIR + fileName);
    }

    public static boolean archiveBitMapExist(String fileName) {
        return new File(ARCHIVE_DIR + fileName).exists();
    }

    /** Saves the picture and tells the gallery about it. */
    public static boolean writeArchiveBitMap(Context context, Bitmap bitmap, String fileName) {
        File file = new File(ARCHIVE_DIR + fileName);
        if (!write(bitmap, file)) {
            return false;
        }
        // This line is reached only after write succeeded, so the scanner is asked only about a
        // file that was written.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    public static void delArchiveBitMapExist(String fileName) {
        new File(ARCHIVE_DIR + fileName).delete();
    }

    private static boolean write(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        // Creates the puzzle or archive folder on first use; its result is not checked, and a
        // missing folder surfaces as an IOException from the stream below.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // A name ending in .png, in any case, is stored as PNG; every other name, such as
                // "x.jpg", is stored as JPEG.
                Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                        ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                return bitmap.compress(format, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // A failed open or write deletes the file, so a partly written file is not left for
            // the exist checks to find.
            file.delete();
            return false;
        }
    }
}
