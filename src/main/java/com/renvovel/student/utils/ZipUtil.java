/*
 * Streams each zip entry through one 8 KB buffer into the target folder, creating folders as
 * needed and overwriting existing files. An entry whose resolved path falls outside the target
 * folder stops the whole unpacking with an IOException; files written before it stay on disk.
 */
package com.renvovel.student.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives.
 */
public class ZipUtil {

    /** Unpacks the archive into the folder, keeping its inner folders. */
    public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        File outDir = new File(outPathString);
        outDir.mkdirs();
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileString));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(outDir, entry.getName());
                // Canonical paths resolve ".." and links, e.g. entry "../x" under /a/out resolves
                // to /a/x and fails the check below.
                String base = outDir.getCanonicalPath();
                String target = file.getCanonicalPath();
                // The separator is appended so that a sibling such as /a/outer does not pass as a
                // child of /a/out.
                if (!target.equals(base) && !target.startsWith(base + File.separator)) {
                    throw new IOException("Entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A file entry may come before any entry for its folder, so the parent folders are
                // created here.
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    int len;
                    // ZipInputStream.read returns -1 at the end of the current entry, not of the
                    // archive, so this loop copies exactly one entry.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }
}
