package apps

import android.content.ComponentName

/** An app offered by the app chooser. */
class AppInfo2(val label: String, val componentName: ComponentName)
