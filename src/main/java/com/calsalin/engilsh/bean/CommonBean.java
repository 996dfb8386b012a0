package com.calsalin.engilsh.bean;

import java.io.Serializable;

/**
 * Base of the beans inside data; the app reads no field of it.
 */
public class CommonBean implements Serializable {
}
