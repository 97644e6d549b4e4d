package extraoptions

import android.view.View
import customize.ApplyStateModel

/** A section whose options are saved; sectionView is null until the section is shown. */
class OptionSaveTask(@JvmField val container: View) {
    @JvmField
    var sectionView: View? = null
    @JvmField
    val viewModel = ApplyStateModel()
}
