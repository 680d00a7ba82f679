/*
 * Stand-in for the AdBrix Remastered commerce events (see AdBrixRm.java): an event is only counted.
 */
package com.igaworks.v2.core;

public class AbxCommerce {

    public static void viewHome() {
        AdBrixRm.event();
    }
}
