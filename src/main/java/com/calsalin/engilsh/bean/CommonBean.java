package com.calsalin.engilsh.bean;

import java.io.Serializable;

/**
 * Result, Code and Message that the server adds inside data.
 */
public class CommonBean implements Serializable {

    private boolean Result;
    private int Code;
    private String Message;
}
