package com.gallery.imageselector

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/** Opens ImageSelectorActivity (only GIFs when gif) and gives back the first image picked, or null. */
class ImageSelectContract(private val gif: Boolean) : ActivityResultContract<Any?, Uri?>() {
    override fun createIntent(context: Context, input: Any?): Intent =
        Intent(context, ImageSelectorActivity::class.java).putExtra("gif", gif)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.getParcelableArrayListExtra<Uri>("select_result")?.firstOrNull() else null
}
