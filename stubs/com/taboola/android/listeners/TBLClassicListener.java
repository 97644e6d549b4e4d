// Stand-in for the Taboola Android SDK (com.taboola.android:android-sdk): the listener of a classic unit.
package com.taboola.android.listeners;

public abstract class TBLClassicListener {
    public void onAdReceiveSuccess() {
    }

    public void onAdReceiveFail(String error) {
    }
}
