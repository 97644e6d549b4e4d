package iconpack

/** An icon pack offered in the section, under the tab named by tag. */
open class IconPackOption(@JvmField val tag: String, @JvmField val packageName: String?) {
    /** Active when it is the pack in use (the manager's package name). */
    open fun isActive(manager: String?): Boolean = packageName != null && packageName == manager
}
