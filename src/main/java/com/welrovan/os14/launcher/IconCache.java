package com.welrovan.os14.launcher;

/** The icons and titles of the installed apps. */
public class IconCache {
}
