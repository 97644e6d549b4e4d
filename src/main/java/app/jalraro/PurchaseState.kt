package app.jalraro

import purchase.BillingUpdater

/** A purchase under way: the billing updater and the key of the item bought. */
class PurchaseState(@JvmField val updater: BillingUpdater, @JvmField val key: String?)
