package dialog

import android.app.Activity
import android.app.ProgressDialog

/** The store's spinner while its catalogue loads. */
class LoadingDialog(activity: Activity) : ProgressDialog(activity)
