package customize

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Whether the customization being edited is applied. */
class ApplyStateModel : ViewModel() {
    private val applyState = MutableLiveData<Boolean>()

    fun getApplyState(): MutableLiveData<Boolean> = applyState
}
