package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A wallpaper downloaded from its URL. */
public class NetworkWallpaperInfo implements Parcelable {
    public final String imageUrl;

    public NetworkWallpaperInfo(Parcel parcel) {
        imageUrl = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
