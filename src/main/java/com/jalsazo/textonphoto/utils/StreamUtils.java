/*
 * Turns an input stream into a String without closing it.
 */
package com.jalsazo.textonphoto.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    /**
     * Reads the whole stream as UTF-8 text. The caller closes the stream.
     */
    public static String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        // Holds the whole content in memory; read returns -1 at the end of the stream.
        while ((count = is.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        // Decoding once after all bytes are in keeps a multi-byte UTF-8 character split across two
        // reads intact.
        return out.toString("UTF-8");
    }

    /**
     * Another name for readStream, with the same behaviour.
     */
    public static String convertStreamToString(InputStream is) throws IOException {
        return readStream(is);
    }
}
