/*
 * Holds a single constant, _all, whose value is zero.
 */
package com.jalraro.masoi;

public class BR {
    public static final int _all = 0;
}
