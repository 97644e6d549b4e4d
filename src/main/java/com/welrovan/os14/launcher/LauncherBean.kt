package com.welrovan.os14.launcher

/** A suggestion folder: its name, the packages it gathers and the installed apps found for them. */
class LauncherBean(private val name: String, private val pkgs: ArrayList<String>) {
    private val apps = ArrayList<ShortcutInfo>()

    fun getName() = name
    fun getPkgs() = pkgs
    fun getApps() = apps
}
