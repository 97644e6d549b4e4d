package app.taskholder

import android.content.Context

object PackageStrings {
    /** The app's package name followed by the suffix, appended to sb. */
    @JvmStatic
    fun withPackageName(context: Context, sb: StringBuilder, suffix: String): String = sb.append(context.packageName).append(suffix).toString()
}
