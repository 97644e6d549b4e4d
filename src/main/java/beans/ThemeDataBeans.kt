package beans

import java.io.Serializable

/** A theme of the store as its catalogue lists it. */
class ThemeDataBeans : Serializable {
    var name: String = ""
    var previewUrl: String? = null
    var isNew: Boolean = false
    @JvmField
    var likeCount: Int = 0
    var mThemeName: String = ""
    var mThemePackageName: String = ""
    var mImgFilePath: String = ""
    var mZipUrl: String = ""
    var mPreviewUrl: String = ""
    var mCategoryName: String = ""
    var mThemeId = 0
    var mThemeLike = 0
    var mZipSize = 0.0
    var mPosition = 0
    var mCollectCount = 0
    var mIsPrime = false
    var mIsOnline = false
    var mIsDownloaded = false
    var mIsLike = false
    var mIsCollected = false
    var mHasIconConfig = false
    @JvmField
    var applied = false
    @JvmField
    var wallpaperPath = ""
    val mPreviewUrls = ArrayList<String>()
    val mTallPreviewUrls = ArrayList<String>()
    val mCategoryNames = ArrayList<String>()
    val mTagCategories = ArrayList<String>()
    val previews get() = mPreviewUrls
    val wallpaperPreviews = ArrayList<String>()
    val showBadge get() = isNew
    @JvmField
    var isFavorite = false
    /** Downloaded from the store into the theme folder, rather than an installed theme package. */
    @JvmField
    var isLocal = false
}
