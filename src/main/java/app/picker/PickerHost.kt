package app.picker

/** An owner of a photo picker registered by MediaPickerHelper.registerPicker. */
interface PickerHost {
    companion object {
        @JvmField
        val launchers: MutableMap<PickerHost, PickerLaunchers> = HashMap()
    }
}
