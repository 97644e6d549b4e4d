package com.welrovan.os14.launcher;

/** An item on the workspace. */
public class ItemInfo {
}
