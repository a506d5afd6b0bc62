/*
 * Copies a file byte for byte, overwriting the destination, with both streams closed even on
 * failure.
 */
package com.jalsazo.textonphoto.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

    /**
     * Copies src over dst.
     */
    public static void copyFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        // The nested try makes sure the input is closed even if opening the destination throws.
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buffer = new byte[8192];
                int count;
                // read returns -1 at the end of the file; only count bytes are written, so a short
                // final read copies no stale buffer data.
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Same copy for path strings.
     */
    public static void copyFile(String src, String dst) throws IOException {
        copyFile(new File(src), new File(dst));
    }
}
