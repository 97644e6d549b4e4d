package sidebar

/** Told when the sidebar goes back. */
interface SidebarCallback {
    fun back(str: String)
}
