package com.welrovan.os14.launcher.dialog

/** Handles a click on an item, given the item. */
fun interface ClickHandler {
    fun invoke(item: Any?)
}
