package com.calsalin.engilsh.bean.mine;

import java.io.Serializable;

/**
 * Holds the server-side name of a stored file, made from a hexadecimal name plus its extension.
 */
public class FilePathBean implements Serializable {
    /**
     * FilePath : a2d3dba2caa2fe5fdba11b52ccf0e19e.png
     */

    private String FilePath;

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }


}
