/*
 * Upload response bean that adds to the common result fields a FilePathBean naming the stored
 * file.
 */
package com.calsalin.engilsh.bean.mine;

import com.calsalin.engilsh.bean.CommonBean;

import java.io.Serializable;

public class FileBean extends CommonBean implements Serializable{

    /**
     * File : {"FilePath":"a2d3dba2caa2fe5fdba11b52ccf0e19e.png"}
     * Result : true
     * Code : 0
     * Message :
     */

    private FilePathBean File;

    /**
     * Null when the response carries no File object.
     */
    public FilePathBean getFile() {
        return File;
    }

    public void setFile(FilePathBean File) {
        this.File = File;
    }

}
