package net

import java.net.NetworkInterface

/** Whether any network interface other than loopback is up. */
object NetworkChecker {
    @JvmStatic
    fun isAvailable(): Boolean =
        NetworkInterface.getNetworkInterfaces()?.toList()?.any { it.isUp && !it.isLoopback } ?: false
}
