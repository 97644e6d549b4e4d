/** Stand-ins for the ironSource mediation SDK's adapters, which can't be had here: they load nothing. */
package com.ironsource.mediationsdk

import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseInterface

open class AbstractAdapter

class c_2 {
    companion object {
        @JvmStatic fun c(a: AbstractAdapter?, b: String?, c: List<*>?) {}
        @JvmStatic fun e(a: AdapterBaseInterface?, b: String?, c: List<*>?) {}
    }
}
