package com.android.customization.model.mask;

import android.os.Parcel;
import android.os.Parcelable;

/** An icon mask offered by name, with its scale and offsets. */
public class IconMaskOption implements Parcelable {
    public final String iconMaskName;
    public final float scale;
    public final float offsetX;
    public final float offsetY;

    public IconMaskOption(String iconMaskName, float scale, float offsetX, float offsetY) {
        this.iconMaskName = iconMaskName;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public IconMaskOption(Parcel parcel) {
        this(parcel.readString(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconMaskName);
        dest.writeFloat(scale);
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
