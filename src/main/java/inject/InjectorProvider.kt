package inject

import android.content.Context
import android.content.Context.MODE_PRIVATE

/** Gives the app's injector: per-context access to whether the customization is applied. */
object InjectorProvider {
    private val injector = Injector()

    @JvmStatic
    fun getInjector(): Injector = injector

    class Injector {
        fun forContext(context: Context): State = State(context)
    }

    class State(private val context: Context) {
        fun isActive(): Boolean = context.getSharedPreferences("customization", MODE_PRIVATE).getBoolean("applied", false)
    }
}
