/*
 * Write-only body with an extension, a Base64 text and an int id. It has setters and no getters,
 * so it is only built for serialization.
 */
package com.calsalin.engilsh.bean.mine;

public class FileBoby {

    private String Extension;
    private String Base64;
    private int Id;

    public void setExtension(String Extension) {
        this.Extension = Extension;
    }

    public void setBase64(String Base64) {
        this.Base64 = Base64;
    }

    public void setId(int Id) {
        this.Id = Id;
    }
}
