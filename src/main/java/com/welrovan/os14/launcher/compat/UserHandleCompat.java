/*
 * Wraps the current process's UserHandle, and instances are made only through myUserHandle.
 */
package com.welrovan.os14.launcher.compat;

import android.os.Process;
import android.os.UserHandle;

/** A user of the device. */
public class UserHandleCompat {
    final UserHandle mUser;

    private UserHandleCompat(UserHandle user) {
        mUser = user;
    }

    public static UserHandleCompat myUserHandle() {
        return new UserHandleCompat(Process.myUserHandle());
    }
}
