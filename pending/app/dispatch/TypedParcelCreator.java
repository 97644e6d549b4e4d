/*
 * Unparcels objects and allocates arrays for a family of Parcelable types through one
 * Parcelable.Creator, with the type given at construction picking the class. createFromParcel and
 * newArray share the same numbering, 0 to 23 plus a HotWordInfo fallback, so a creator must be
 * built with the number of the class it serves. Many types read themselves in their own parcel
 * constructors, and the rest are filled here field by field. Those reads must follow exactly the
 * order in which the writer put values into the parcel, since a Parcel carries no field names.
 * Cases 9 and 10 use the SafeParcelReader tagged format instead, which tolerates reordered and
 * unknown fields.
 */
package app.dispatch;

import ads_mobile_sdk.qh2;
import ads_mobile_sdk.sh2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.iconback.IconBackOption;
import com.android.customization.model.mask.IconMaskOption;
import com.android.customization.model.shape.IconShapeOption;
import com.android.wallpaper.model.CurrentWallpaperInfoVN;
import com.android.wallpaper.model.ImageWallpaperInfo;
import com.example.search.model.HotWordInfo;
import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.gallery.imageselector.CropBitmapItem;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.liblauncher.clean.model.AndroidAppProcess;
import com.liblauncher.clean.model.Cgroup;
import com.liblauncher.clean.model.ProcFile;
import com.liblauncher.clean.model.Statm;
import com.liblauncher.compat.ComponentKey;
import com.liblauncher.freestyle.util.FreeStyleAppInfo;
import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.particle.PictureParticleItem;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.RGBLightItem;

import java.util.ArrayList;

public final class TypedParcelCreator implements Parcelable.Creator {

    /**
     * Chooses the class created, and the same value must pick the same class in both methods.
     */
    public final int type;

    public TypedParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0: {
                // The parcel constructor consumes its own fields first, so the extra fields below
                // follow them in the stream.
                CurrentWallpaperInfoVN wallpaperInfo = new CurrentWallpaperInfoVN(parcel);
                wallpaperInfo.attributions = new ArrayList<>();
                // readStringList fills the list it is given, which is why the list is created just
                // before.
                parcel.readStringList(wallpaperInfo.attributions);
                wallpaperInfo.which = parcel.readInt();
                wallpaperInfo.actionUrl = parcel.readString();
                wallpaperInfo.collectionId = parcel.readString();
                wallpaperInfo.actionLabelRes = parcel.readInt();
                wallpaperInfo.actionIconRes = parcel.readInt();
                return wallpaperInfo;
            }
            case 1: return new ImageWallpaperInfo(parcel);
            case 2: return new AndroidAppProcess(parcel);
            case 3: return new Cgroup(parcel);
            case 4: return new ProcFile(parcel);
            case 5: return new Statm(parcel);
            case 6: return new IconDecOption(parcel);
            case 7: return new ComponentKey(parcel);
            case 8: return new IconBackOption(parcel);
            case 9: {
                int firstInt = 0; String thirdString = null; String fourthString = null;
                // validateObjectHeader reads the object header and returns the end position of
                // this object's payload, which bounds the loop.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int secondInt = 0, fifthInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // Field ids 1 to 5 map to values, and any other id is skipped by its encoded
                    // length, so fields may arrive in any order and absent ones keep 0 or null.
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1: firstInt = SafeParcelReader.readInt(parcel, header); break;
                        case 2: secondInt = SafeParcelReader.readInt(parcel, header); break;
                        case 3: thirdString = SafeParcelReader.createString(parcel, header); break;
                        case 4: fourthString = SafeParcelReader.createString(parcel, header); break;
                        case 5: fifthInt = SafeParcelReader.readInt(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                // Fails when the reads stopped anywhere other than the end position, which rejects
                // a malformed payload.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow constructor order: the ints for ids 1, 2 and 5, then the
                // strings for ids 3 and 4.
                return new qh2(firstInt, secondInt, fifthInt, thirdString, fourthString);
            }
            case 10: {
                byte[] bytes = null; int firstInt = 0, thirdInt = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // Same tagged layout as case 9: id 1 is an int, id 2 a byte array and id 3 an
                    // int, and a missing array stays null.
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1: firstInt = SafeParcelReader.readInt(parcel, header); break;
                        case 2: bytes = SafeParcelReader.createByteArray(parcel, header); break;
                        case 3: thirdInt = SafeParcelReader.readInt(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The byte array comes first, then the ints for ids 1 and 3.
                return new sh2(bytes, firstInt, thirdInt);
            }
            // These four share simple names with the classes of cases 2 to 5, so they must be
            // written with full names.
            case 11: return new com.jaredrummler.android.processes.models.AndroidAppProcess(parcel);
            case 12: return new com.jaredrummler.android.processes.models.Cgroup(parcel);
            case 13: return new com.jaredrummler.android.processes.models.ProcFile(parcel);
            case 14: return new com.jaredrummler.android.processes.models.Statm(parcel);
            case 15: return new IconMaskOption(parcel);
            case 16: {
                FreeStyleAppInfo appInfo = new FreeStyleAppInfo();
                appInfo.index = -1;
                appInfo.index = parcel.readInt();
                // Passing the ComponentKey class loader lets the nested Parcelable class be
                // resolved.
                appInfo.componentKey = (ComponentKey) parcel.readParcelable(ComponentKey.class.getClassLoader());
                return appInfo;
            }
            case 17: return new WrappedParcelable(parcel);
            case 18: return new IconShapeOption(parcel);
            case 19: {
                CropBitmapItem item = new CropBitmapItem();
                item.path = parcel.readString();
                item.name = parcel.readString();
                // Booleans travel as a byte, and any nonzero value reads as true.
                item.selected = parcel.readByte() != 0;
                // A null loader makes readParcelable use the default class loader for the Uri.
                item.uri = (Uri) parcel.readParcelable(null);
                return item;
            }
            case 20: {
                // After the constructor's own reads, seven values follow in this order: count,
                // rotate byte, speed float, fromBottom byte, minimum size, maximum size and image
                // path.
                PictureParticleItem item = new PictureParticleItem(parcel);
                item.fromBottom = false;
                item.particleCount = parcel.readInt();
                item.rotate = parcel.readByte() != 0;
                item.speed = parcel.readFloat();
                item.fromBottom = parcel.readByte() != 0;
                item.minSize = parcel.readInt();
                item.maxSize = parcel.readInt();
                item.imagePath = parcel.readString();
                return item;
            }
            case 21: {
                // The constructor's reads are followed by a color int array, border width,
                // brightness float, duration and a reversed byte.
                BreathLightItem item = new BreathLightItem(parcel);
                item.duration = 4000;
                item.borderWidth = 32;
                item.brightness = 0.8F;
                item.colors = parcel.createIntArray();
                item.borderWidth = parcel.readInt();
                item.brightness = parcel.readFloat();
                item.duration = parcel.readInt();
                item.reversed = parcel.readByte() != 0;
                return item;
            }
            case 22: {
                // The parcel supplies thirteen values after the constructor's: shape, color array,
                // speed, two radii, border width, notch flag, five notch sizes and the hole flag.
                RGBLightItem item = new RGBLightItem(parcel);
                item.topRadius = 30;
                item.bottomRadius = 30;
                item.borderWidth = 20;
                item.notchEnabled = false;
                item.notchTopWidth = 300;
                item.notchBottomWidth = 300;
                item.notchHeight = 100;
                item.notchTopRadius = 50;
                item.notchBottomRadius = 50;
                item.shape = parcel.readInt();
                item.colors = parcel.createIntArray();
                item.speed = parcel.readInt();
                item.topRadius = parcel.readInt();
                item.bottomRadius = parcel.readInt();
                item.borderWidth = parcel.readInt();
                item.notchEnabled = parcel.readByte() != 0;
                item.notchTopWidth = parcel.readInt();
                item.notchBottomWidth = parcel.readInt();
                item.notchHeight = parcel.readInt();
                item.notchTopRadius = parcel.readInt();
                item.notchBottomRadius = parcel.readInt();
                item.holeEnabled = parcel.readByte() != 0;
                return item;
            }
            case 23: return new JalraRoItem(parcel);
        }
        // Any type outside 0 to 23 reaches here and reads nine strings in a fixed order, keyword
        // first and extra last.
        HotWordInfo hotWord = new HotWordInfo();
        hotWord.keyword = parcel.readString();
        hotWord.link = parcel.readString();
        hotWord.iconUrl = parcel.readString();
        hotWord.type = parcel.readString();
        hotWord.source = parcel.readString();
        hotWord.packageName = parcel.readString();
        hotWord.title = parcel.readString();
        hotWord.summary = parcel.readString();
        hotWord.extra = parcel.readString();
        return hotWord;
    }

    @Override
    public Object[] newArray(int size) {
        // Each case returns an empty array of the class that createFromParcel builds for the same
        // type, so Parcel can fill typed arrays.
        switch (type) {
            case 0: return new CurrentWallpaperInfoVN[size];
            case 1: return new ImageWallpaperInfo[size];
            case 2: return new AndroidAppProcess[size];
            case 3: return new Cgroup[size];
            case 4: return new ProcFile[size];
            case 5: return new Statm[size];
            case 6: return new IconDecOption[size];
            case 7: return new ComponentKey[size];
            case 8: return new IconBackOption[size];
            case 9: return new qh2[size];
            case 10: return new sh2[size];
            case 11: return new com.jaredrummler.android.processes.models.AndroidAppProcess[size];
            case 12: return new com.jaredrummler.android.processes.models.Cgroup[size];
            case 13: return new com.jaredrummler.android.processes.models.ProcFile[size];
            case 14: return new com.jaredrummler.android.processes.models.Statm[size];
            case 15: return new IconMaskOption[size];
            case 16: return new FreeStyleAppInfo[size];
            case 17: return new WrappedParcelable[size];
            case 18: return new IconShapeOption[size];
            case 19: return new CropBitmapItem[size];
            case 20: return new PictureParticleItem[size];
            case 21: return new BreathLightItem[size];
            case 22: return new RGBLightItem[size];
            case 23: return new JalraRoItem[size];
        }
        // Any type outside 0 to 23 is a HotWordInfo, as in createFromParcel.
        return new HotWordInfo[size];
    }
}
