/*
 * Rebuilds one of many object types from a Parcel, with the type chosen by the typeId fixed when
 * the creator is made. createFromParcel switches on typeId in one of three ways: it passes the
 * parcel to the type's own constructor, or reads fields one by one in a fixed order and assigns
 * them, or, for ids 8 to 11, parses SafeParcelReader's header-tagged format. newArray uses the
 * same typeId to make a typed array of nulls, so both methods must map each id to the same type.
 * Any id outside 0 to 23, negative ones included, falls through to WallpaperItem. A Parcel is read
 * in sequence, so each branch must read in the same order the object was written.
 */
package app.dispatch

import ads_mobile_sdk.dt0
import ads_mobile_sdk.ft0
import ads_mobile_sdk.we0
import ads_mobile_sdk.wl0

import android.os.Parcel
import android.os.Parcelable

import com.android.customization.model.decorator.IconMarkBean
import com.android.customization.model.shadow.IconShadowOption
import com.android.customization.model.stroke.IconStrokeOption
import com.android.customization.picker.data.config.LauncherResetConfig
import com.android.customization.picker.data.config.LayoutGravity
import com.android.customization.picker.data.config.WidgetConfig
import com.android.wallpaper.model.AppResourceWallpaperInfo
import com.android.wallpaper.model.DefaultWallpaperInfo
import com.android.wallpaper.model.NetworkWallpaperInfo
import com.android.wallpaper.util.WallpaperColorWrap
import com.daasuu.mp4compose.FillModeCustomItem
import com.gallery.imageselector.entry.Image
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.liblauncher.clean.model.AndroidProcess
import com.liblauncher.clean.model.ControlGroup
import com.liblauncher.clean.model.Stat
import com.liblauncher.clean.model.Status
import com.liveeffectlib.newtoncradle.NewtonCradleItem
import com.liveeffectlib.wallpaper.WallpaperItem

/**
 * One instance serves one type: typeId is read on every call and never changes, so callers keep a
 * separate creator for each id they need.
 */
class ParcelCreator(
    val typeId: Int,
) : Parcelable.Creator<Any> {
    /**
     * The result is typed Any, so callers cast it to the type that belongs to typeId. Each branch
     * moves the parcel's read position past exactly the data it consumes.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (typeId) {
            0 -> {
                // The constructor reads its share of the parcel first. The three extra fields are
                // then read after it, so a writer must put them after the constructor's data, in
                // this order.
                val appResourceWallpaperInfo = AppResourceWallpaperInfo(parcel)
                appResourceWallpaperInfo.packageName = parcel.readString()
                appResourceWallpaperInfo.thumbRes = parcel.readInt()
                appResourceWallpaperInfo.fullRes = parcel.readInt()
                appResourceWallpaperInfo
            }
            // Ids 1 to 7 and 12 to 17, 19 and 21 hand the whole parcel to the type's constructor,
            // which decides what is read.
            1 -> DefaultWallpaperInfo(parcel)
            2 -> NetworkWallpaperInfo(parcel)
            3 -> AndroidProcess(parcel)
            4 -> ControlGroup(parcel)
            5 -> Stat(parcel)
            6 -> Status(parcel)
            7 -> IconMarkBean(parcel)
            8 -> {
                // validateObjectHeader reads the object header and returns the position where the
                // object ends. The loop reads tagged fields up to that position, so field order in
                // the parcel does not matter. A field that never appears keeps its default: number
                // 0, strings null.
                val objectEnd = SafeParcelReader.validateObjectHeader(parcel)
                var number = 0
                var firstText: String? = null
                var secondText: String? = null
                while (parcel.dataPosition() < objectEnd) {
                    val header = SafeParcelReader.readHeader(parcel)
                    val fieldId = SafeParcelReader.getFieldId(header)
                    if (fieldId == 1) {
                        number = SafeParcelReader.readInt(parcel, header)
                    } else if (fieldId == 2) {
                        firstText = SafeParcelReader.createString(parcel, header)
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header)
                    } else {
                        secondText = SafeParcelReader.createString(parcel, header)
                    }
                }
                // ensureAtEnd checks that reading stopped exactly at objectEnd and fails if it did
                // not. This catches a field whose size disagrees with its header.
                SafeParcelReader.ensureAtEnd(parcel, objectEnd)
                dt0(number, firstText, secondText)
            }
            9 -> {
                // Same tagged layout as id 8, with an int in field 1 and a byte array in field 2.
                // If field 2 is absent, bytes is null.
                val objectEnd = SafeParcelReader.validateObjectHeader(parcel)
                var number = 0
                var bytes: ByteArray? = null
                while (parcel.dataPosition() < objectEnd) {
                    val header = SafeParcelReader.readHeader(parcel)
                    val fieldId = SafeParcelReader.getFieldId(header)
                    if (fieldId == 1) {
                        number = SafeParcelReader.readInt(parcel, header)
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header)
                    } else {
                        bytes = SafeParcelReader.createByteArray(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, objectEnd)
                ft0(number, bytes)
            }
            10 -> {
                // Only field 1, a string, is kept. Every other field is skipped, and an object
                // without field 1 gives null text.
                val objectEnd = SafeParcelReader.validateObjectHeader(parcel)
                var text: String? = null
                while (parcel.dataPosition() < objectEnd) {
                    val header = SafeParcelReader.readHeader(parcel)
                    if (SafeParcelReader.getFieldId(header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header)
                    } else {
                        text = SafeParcelReader.createString(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, objectEnd)
                we0(text)
            }
            11 -> {
                // Same field ids as id 9, but in reverse roles: field 1 is the string and field 2
                // is the int.
                val objectEnd = SafeParcelReader.validateObjectHeader(parcel)
                var text: String? = null
                var number = 0
                while (parcel.dataPosition() < objectEnd) {
                    val header = SafeParcelReader.readHeader(parcel)
                    val fieldId = SafeParcelReader.getFieldId(header)
                    if (fieldId == 1) {
                        text = SafeParcelReader.createString(parcel, header)
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header)
                    } else {
                        number = SafeParcelReader.readInt(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, objectEnd)
                wl0(text, number)
            }
            12 -> WallpaperColorWrap(parcel)
            13 -> com.jaredrummler.android.processes.models.AndroidProcess(parcel)
            14 -> com.jaredrummler.android.processes.models.ControlGroup(parcel)
            15 -> com.jaredrummler.android.processes.models.Stat(parcel)
            16 -> com.jaredrummler.android.processes.models.Status(parcel)
            17 -> IconShadowOption(parcel)
            18 -> {
                val newtonCradleItem = NewtonCradleItem(parcel)
                // The boolean is stored as one byte: 0 is false and any other value is true.
                newtonCradleItem.enabled = parcel.readByte().toInt() != 0
                newtonCradleItem.speed = parcel.readFloat()
                newtonCradleItem.count = parcel.readInt()
                newtonCradleItem
            }
            19 -> IconStrokeOption(parcel)
            20 -> {
                // Image is built with no arguments, so all four of its fields come from here:
                // path, time, name and size, in that order.
                val image = Image()
                image.path = parcel.readString()
                image.time = parcel.readLong()
                image.name = parcel.readString()
                image.size = parcel.readLong()
                image
            }
            21 -> FillModeCustomItem(parcel)
            22 -> {
                // A count prefix comes first, then that many WidgetConfig records, each read by
                // WidgetConfig.CREATOR. With a count of 2, two records are read before the gravity
                // string. A negative count makes the ArrayList constructor throw.
                val count = parcel.readInt()
                val widgets = ArrayList<WidgetConfig>(count)
                for (index in 0 until count) {
                    widgets.add(WidgetConfig.CREATOR.createFromParcel(parcel) as WidgetConfig)
                }
                // Kotlin evaluates arguments left to right, so the reads come in this order:
                // gravity name, an int treated as a flag (nonzero is true), an int, a long. A null
                // gravity string throws at the !! operator. A name that LayoutGravity does not
                // define makes valueOf throw.
                LauncherResetConfig(widgets, LayoutGravity.valueOf(parcel.readString()!!), parcel.readInt() != 0, parcel.readInt(), parcel.readLong())
            }
            // Eight reads in argument order: four strings, then four ints.
            23 -> WidgetConfig(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
            else -> {
                // WallpaperItem is also built with no arguments. Its nineteen fields are read in
                // this fixed order, with three booleans each stored as one byte.
                val wallpaperItem = WallpaperItem()
                wallpaperItem.name = parcel.readString()
                wallpaperItem.previewUrl = parcel.readString()
                wallpaperItem.downloadUrl = parcel.readString()
                wallpaperItem.isDownloaded = parcel.readByte().toInt() != 0
                // createStringArray reads a length-prefixed array and can return null, so
                // imageUrls and imagePaths can be null.
                wallpaperItem.imageUrls = parcel.createStringArray()
                wallpaperItem.imagePaths = parcel.createStringArray()
                wallpaperItem.savePath = parcel.readString()
                wallpaperItem.size = parcel.readLong()
                wallpaperItem.width = parcel.readInt()
                wallpaperItem.height = parcel.readInt()
                wallpaperItem.type = parcel.readInt()
                wallpaperItem.version = parcel.readInt()
                wallpaperItem.category = parcel.readString()
                wallpaperItem.tags = parcel.readString()
                wallpaperItem.md5 = parcel.readString()
                wallpaperItem.updateTime = parcel.readLong()
                wallpaperItem.isNew = parcel.readByte().toInt() != 0
                wallpaperItem.downloadCount = parcel.readLong()
                wallpaperItem.isVip = parcel.readByte().toInt() != 0
                wallpaperItem
            }
        }
    }

    /**
     * size is the requested length. Every slot is null, and the element type follows the same id
     * mapping as createFromParcel.
     */
    override fun newArray(size: Int): Array<Any?> {
        // JVM arrays are covariant, so the typed array passes the cast to Array<Any?>. Storing an
        // element of another type in it later would throw ArrayStoreException.
        @Suppress("UNCHECKED_CAST")
        return when (typeId) {
            0 -> arrayOfNulls<AppResourceWallpaperInfo>(size)
            1 -> arrayOfNulls<DefaultWallpaperInfo>(size)
            2 -> arrayOfNulls<NetworkWallpaperInfo>(size)
            3 -> arrayOfNulls<AndroidProcess>(size)
            4 -> arrayOfNulls<ControlGroup>(size)
            5 -> arrayOfNulls<Stat>(size)
            6 -> arrayOfNulls<Status>(size)
            7 -> arrayOfNulls<IconMarkBean>(size)
            8 -> arrayOfNulls<dt0>(size)
            9 -> arrayOfNulls<ft0>(size)
            10 -> arrayOfNulls<we0>(size)
            11 -> arrayOfNulls<wl0>(size)
            12 -> arrayOfNulls<WallpaperColorWrap>(size)
            13 -> arrayOfNulls<com.jaredrummler.android.processes.models.AndroidProcess>(size)
            14 -> arrayOfNulls<com.jaredrummler.android.processes.models.ControlGroup>(size)
            15 -> arrayOfNulls<com.jaredrummler.android.processes.models.Stat>(size)
            16 -> arrayOfNulls<com.jaredrummler.android.processes.models.Status>(size)
            17 -> arrayOfNulls<IconShadowOption>(size)
            18 -> arrayOfNulls<NewtonCradleItem>(size)
            19 -> arrayOfNulls<IconStrokeOption>(size)
            20 -> arrayOfNulls<Image>(size)
            21 -> arrayOfNulls<FillModeCustomItem>(size)
            22 -> arrayOfNulls<LauncherResetConfig>(size)
            23 -> arrayOfNulls<WidgetConfig>(size)
            else -> arrayOfNulls<WallpaperItem>(size)
        } as Array<Any?>
    }
}
