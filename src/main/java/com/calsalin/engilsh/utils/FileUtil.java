/*
 * Tells whether a file or folder exists at a given path.
 */
package com.calsalin.engilsh.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtil {

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }
}
