/*
 * Reacts to radio group changes for two screens, chosen by kind. Kind 0 switches the store
 * activity between its four tab fragments, and any other kind sets where one color in a
 * ColorPickerFragment gets its value. target is cast to that screen's type on each change, so a
 * kind that doesn't match target throws ClassCastException.
 */
package app.theme.ui

import android.view.View
import android.widget.RadioGroup
import com.iconlib.edit.studio.bean.ColorInfo
import com.welrovan.theme.R
import com.welrovan.theme.store.SimpleStoreActivity
import app.editor.ColorPickerFragment
import shape.picker.LiveWallpaperFragment
import shape.picker.MineFragment
import shape.picker.ThemeListFragment
import wallpaper.WallpaperFragment

class RadioCheckListener(val target: Any, val kind: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (kind) {
            0 -> with(target as SimpleStoreActivity) {
                // lastFragment is preferred, and the container lookup covers the case where it is
                // still null.
                val currentFragment = lastFragment ?: supportFragmentManager.findFragmentById(R.id.fragment_container)

                if (checkedId == R.id.tab_theme) {
                    // Each tab's fragment is created on first selection and kept in the activity,
                    // so later switches reuse the same instance.
                    if (themeFragment == null) {
                        themeFragment = ThemeListFragment()
                    }
                    switchFragment(currentFragment, themeFragment!!, "THEME")

                } else if (checkedId == R.id.tab_wallpaper) {
                    if (wallpaperFragment == null) {
                        wallpaperFragment = WallpaperFragment()
                    }
                    switchFragment(currentFragment, wallpaperFragment!!, "WALLPAPER")

                } else if (checkedId == R.id.tab_livewallpaper) {
                    if (liveWallpaperFragment == null) {
                        liveWallpaperFragment = LiveWallpaperFragment()
                    }
                    switchFragment(currentFragment, liveWallpaperFragment!!, "LIVE_WALLPAPER")

                } else if (checkedId == R.id.tab_mine) {
                    if (mineFragment == null) {
                        mineFragment = MineFragment()
                    }
                    switchFragment(currentFragment, mineFragment!!, "MINE")

                }
            }
            else -> with(target as ColorPickerFragment) {
                when (checkedId) {
                    R.id.rb_pick -> {
                        binding.pickerLayout.setVisibility(View.VISIBLE)
                        colorInfo!!.colorSource[colorIndex] = ColorInfo.FIXED
                    }
                    R.id.rb_source -> {
                        // INVISIBLE hides the picker but keeps its space, so the layout does not
                        // shift between the two choices.
                        binding.pickerLayout.setVisibility(View.INVISIBLE)
                        colorInfo!!.colorSource[colorIndex] = ColorInfo.SOURCE
                    }
                }
                // Runs for any checkedId, including ids matched by neither branch.
                notifyColorChanged()
            }
        }
    }
}
