// Stand-in for the Taboola Android SDK (com.taboola.android:android-sdk): the SDK's entry point.
package com.taboola.android;

public class Taboola {
    public static TBLClassicPage getClassicPage(String pageUrl, String pageType) {
        return new TBLClassicPage();
    }
}
