package task

/** Told when the date changes. */
interface DateObserver {
    fun onDateChange()
}
