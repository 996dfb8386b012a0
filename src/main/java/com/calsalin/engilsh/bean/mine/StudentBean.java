/*
 * Holds no fields or methods, so any instance carries no data.
 */
package com.calsalin.engilsh.bean.mine;

public class StudentBean {
}
