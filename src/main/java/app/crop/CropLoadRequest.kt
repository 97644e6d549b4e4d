package app.crop

import android.net.Uri

/** The image a crop screen is loading. */
class CropLoadRequest(val uri: Uri?)
