package billing

import com.android.billingclient.api.BillingResult

/** Keeps the purchases the billing client reported; none while billing is unavailable. */
class BillingManager {
    @JvmField
    val purchases = ArrayList<Any?>()

    companion object {
        @JvmStatic
        fun handlePurchasesUpdated(manager: BillingManager, result: BillingResult?, list: List<*>?) {
            if (result?.a != 0 || list == null) return
            manager.purchases.clear()
            manager.purchases.addAll(list)
        }
    }
}
