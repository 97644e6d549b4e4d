/*
 * Builds EditorViewModel with the application and path, since a no-argument factory could not
 * supply them. Any other requested class throws IllegalArgumentException.
 */
package app.editor

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EditorViewModelFactory(val application: Application, val path: String): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also passes when a supertype of EditorViewModel is requested, such as ViewModel
        // itself.
        if (modelClass.isAssignableFrom(EditorViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EditorViewModel(application, path) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
