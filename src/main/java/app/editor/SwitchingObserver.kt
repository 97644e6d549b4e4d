/*
 * Adapts one of three callback classes to a LiveData Observer, picking the class by type. Type 0
 * is DecorationObserver, 1 is CompletionCallback, and any other value is BoundCallback. onChanged,
 * getFunctionDelegate, equals and hashCode all cast by the same type. A callback of another class
 * therefore throws ClassCastException on first use.
 */
package app.editor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an Observer; type tells which function class is wrapped
class SwitchingObserver(val type: Int, val callback: Function1<*, *>) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                (callback as DecorationObserver).invoke(value)
            }

            1 -> {
                (callback as androidx.room.support.CompletionCallback).invoke(value)
            }

            else -> {
                (callback as androidx.room.BoundCallback).invoke(value)
            }
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return when (type) {
            0 -> callback as DecorationObserver
            1 -> callback as androidx.room.support.CompletionCallback
            else -> callback as androidx.room.BoundCallback
        }
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, so two wrappers
     * of one callback match. hashCode uses the callback's hash to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return when (type) {
            0 -> other is Observer<*> && other is FunctionAdapter &&
                    (callback as DecorationObserver) == other.getFunctionDelegate()
            1 -> other is Observer<*> && other is FunctionAdapter &&
                    (callback as androidx.room.support.CompletionCallback) == other.getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter &&
                    (callback as androidx.room.BoundCallback) == other.getFunctionDelegate()
        }
    }

    override fun hashCode(): Int {
        return when (type) {
            0 -> (callback as DecorationObserver).hashCode()
            1 -> (callback as androidx.room.support.CompletionCallback).hashCode()
            else -> (callback as androidx.room.BoundCallback).hashCode()
        }
    }
}
