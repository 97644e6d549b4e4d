package styles

import com.liblauncher.freestyle.FreeStyleSettingActivity
import com.liblauncher.freestyle.bean.FreeStyleItemBean

/** The style of one free-style item of the settings screen. */
class FreeStyleItem(val activity: FreeStyleSettingActivity, val bean: FreeStyleItemBean) : StyleItem()
