package frame

/** A saved photo-frame entry: its index, its image files and its value. */
class SavedEntry {
    @JvmField var id: Int = 0
    @JvmField var fileNames: ArrayList<String>? = null
    @JvmField var value: String? = null
}
