package com.welrovan.os14.launcher;

/** The sizes of the workspace's cells for one screen size. */
public class DeviceProfile {
    private static final int ROWS = 6;

    public final int cellHeightPx;
    public final int edgeMarginPx;

    DeviceProfile(float density, int availableHeightPx) {
        edgeMarginPx = Math.round(8 * density);
        cellHeightPx = (availableHeightPx - 2 * edgeMarginPx) / ROWS;
    }
}
