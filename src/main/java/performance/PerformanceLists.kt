package performance

/** Entries enabled for each performance tier (HIGH, MEDIUM, LOW). */
object PerformanceLists {
    @JvmField
    val firstTierItems = listOf<String>()

    @JvmField
    val secondTierItems = listOf<String>()

    @JvmField
    val thirdTierItems = listOf<String>()
}
