/*
 * Serializable wrapper that holds a single ConfigBean in its config field; getConfig returns null
 * until setConfig is called.
 */
package com.calsalin.engilsh.bean;

import java.io.Serializable;

public class TableConfigBean implements Serializable {
    private ConfigBean config;

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }
}
