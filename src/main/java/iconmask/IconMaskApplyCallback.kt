package iconmask

/** Marks the controller's mask as applied once it is stored. */
class IconMaskApplyCallback(val controller: IconMaskOptionsController) {
    fun onSuccess() {
        controller.applied = true
    }
}
