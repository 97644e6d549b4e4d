package billing

/** Holds the billing objects that purchase callbacks report to. */
interface BillingHolder {
    val manager: Any?
    val updater: Any?
}
