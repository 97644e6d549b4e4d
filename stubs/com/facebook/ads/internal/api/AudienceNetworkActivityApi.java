// Stand-in for the Meta Audience Network SDK's AudienceNetworkActivityApi: the ad activity's lifecycle forwarded to the SDK.
package com.facebook.ads.internal.api;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface AudienceNetworkActivityApi {
    void onCreate(Bundle bundle);
    void onStart();
    void onPause();
    void onResume();
    void onStop();
    void onSaveInstanceState(Bundle bundle);
    void finish(int reason);
    void onDestroy();
    void onBackPressed();
    void onConfigurationChanged(Configuration configuration);
    boolean onTouchEvent(MotionEvent motionEvent);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void dump(String prefix, FileDescriptor descriptor, PrintWriter writer, String[] args);
}
