package com.calsalin.engilsh.bean;

import java.io.Serializable;

/**
 * Base of the beans inside data. The server adds Result, Code and Message there too; the app
 * reads none of them.
 */
public class CommonBean implements Serializable {
}
