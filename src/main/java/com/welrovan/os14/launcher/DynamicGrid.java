package com.welrovan.os14.launcher;

/** The grid of the workspace, made for the screen it runs on. */
public class DynamicGrid {
    private final DeviceProfile mProfile;

    DynamicGrid(float density, int availableHeightPx) {
        mProfile = new DeviceProfile(density, availableHeightPx);
    }

    public DeviceProfile getDeviceProfile() {
        return mProfile;
    }
}
