package app.theme.ui

import beans.ThemeDataBeans

/** Orders themes; kind 1 puts the most liked first. */
class ThemeComparator(val kind: Int) : Comparator<ThemeDataBeans> {
    override fun compare(a: ThemeDataBeans, b: ThemeDataBeans): Int = b.mThemeLike.compareTo(a.mThemeLike)
}
