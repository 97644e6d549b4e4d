package iconmask

/** The icon masks on offer, and where the chosen one is stored. */
class IconMaskOptionsController(val manager: IconMaskManager) {
    val options = ArrayList<Any>()
    var applied = false
}
