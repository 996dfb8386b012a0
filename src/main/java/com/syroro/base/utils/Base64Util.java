/*
 * Reads a whole file into memory and returns its bytes Base64 encoded, as one string.
 */
package com.syroro.base.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;

public class Base64Util {

    /**
     * The whole file as one line of standard Base64.
     */
    public static String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream in = new FileInputStream(file);
        // The buffer is sized from the file length, so the whole file is held in memory at once.
        byte[] buffer = new byte[(int) file.length()];
        int read = 0;
        // read may return fewer bytes than asked, hence the loop; if the file shrank, n < 0 ends
        // it early and only the bytes read are encoded.
        while (read < buffer.length) {
            int n = in.read(buffer, read, buffer.length - read);
            if (n < 0) break;
            read += n;
        }
        in.close();
        return Base64.encodeToString(buffer, 0, read, Base64.NO_WRAP);
    }
}
