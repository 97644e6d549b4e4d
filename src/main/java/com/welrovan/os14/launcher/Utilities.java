package com.welrovan.os14.launcher;

/** Build-wide flags of the launcher. */
public final class Utilities {
    /** This build is the OS14 (iOS-style) launcher. */
    public static final boolean IS_IOS_LAUNCHER = true;
    public static final boolean IS_S20_LAUNCHER = false;
}
