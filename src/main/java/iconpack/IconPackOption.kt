package iconpack

/** An icon pack offered in the section, under the tab named by tag. */
open class IconPackOption(@JvmField val tag: String, @JvmField val packageName: String?) {
    /** Active when it is the pack in use (activePackage). */
    open fun isActive(activePackage: String?): Boolean = packageName != null && packageName == activePackage
}
