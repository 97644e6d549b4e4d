package app.picker

/** An owner of a photo picker registered by MediaPickerHelper.registerPicker. */
interface PickerHost {
    companion object {
        @JvmField
        val mo: MutableMap<PickerHost, PickerLaunchers> = HashMap()
    }
}
