package com.ironsource.sdk.controller;

/** Stand-in for an ironSource SDK controller, which can't be had here: it loads nothing. */
public class v_2 {
    public static void i(v_2 controller, String message) {
    }
}
