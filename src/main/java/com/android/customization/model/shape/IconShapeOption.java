package com.android.customization.model.shape;

import android.os.Parcel;
import android.os.Parcelable;

/** An icon shape offered by title. */
public class IconShapeOption implements Parcelable {
    public final String title;

    public IconShapeOption(String title) {
        this.title = title;
    }

    public IconShapeOption(Parcel parcel) {
        this(parcel.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
