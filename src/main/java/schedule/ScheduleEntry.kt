package schedule

import strategy.DefaultStrategy

/** A job run every intervalMs by its strategy. */
class ScheduleEntry {
    @JvmField
    var intervalMs: Long = 0L

    @JvmField
    var strategy: DefaultStrategy? = null
}
