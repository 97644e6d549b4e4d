package apps

import android.content.ComponentName

/** An app offered by the app chooser. */
class AppEntry(val label: String, val componentName: ComponentName)
