/*
 * Turns this module's layout resource ids and inflated root views into data binding objects.
 * getDataBinder maps a resource id to a local number through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the tag string expected for that layout and constructs the
 * matching binding class. getLayoutId works in the other direction, turning a tag string into a
 * resource id through InnerLayoutIdLookup, and convertBrIdToString names binding-variable ids
 * through InnerBrLookup. The three tables are static, filled once in static initialisers, and
 * nothing in this class writes to them after that.
 */
package com.welrovan.os14.launcher;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.databinding.ActivityPrimeSubSectionAllBindingImpl;
import com.welrovan.os14.launcher.databinding.ActivityPrimeSubSectionBindingImpl;
import com.welrovan.os14.launcher.databinding.ActivityPrimeSubSectionRemoveadBindingImpl;
import com.welrovan.os14.launcher.databinding.ActivityPrimeSubSectionUnlockFeatureBindingImpl;
import com.welrovan.os14.launcher.databinding.ActivityPrimeSubSectionUnlockThemeBindingImpl;
import com.welrovan.os14.launcher.databinding.ActivitySettingChooseBindingImpl;
import com.welrovan.os14.launcher.databinding.ClockFreeStyleTextClockLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.ClockThemeListViewBindingImpl;
import com.welrovan.os14.launcher.databinding.ClockWidgetIos4x2BindingImpl;
import com.welrovan.os14.launcher.databinding.ClockWidgetIos4x4BindingImpl;
import com.welrovan.os14.launcher.databinding.ClockWidgetIosBindingImpl;
import com.welrovan.os14.launcher.databinding.ColorIconEditBottomLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.ColorIconEditTabLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.CustomCalendarLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.CustomTextClockLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.CustomWidgetImageViewChildBindingImpl;
import com.welrovan.os14.launcher.databinding.CustomWidgetMarqueeTextViewChildBindingImpl;
import com.welrovan.os14.launcher.databinding.CustomWidgetShapeImageViewChildBindingImpl;
import com.welrovan.os14.launcher.databinding.CustomWidgetTextClockChildBindingImpl;
import com.welrovan.os14.launcher.databinding.CustomWidgetTextViewChildBindingImpl;
import com.welrovan.os14.launcher.databinding.DownloadProgressContentDialogBindingImpl;
import com.welrovan.os14.launcher.databinding.FlipWidgetAddBindingImpl;
import com.welrovan.os14.launcher.databinding.FlipWidgetConfigItemBindingImpl;
import com.welrovan.os14.launcher.databinding.FlipWidgetConfigLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.FlipWidgetItemEditLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.FolderExpandLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.FolderSuperConfigMainLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.FolderSuperConfigSectionBackgroundBindingImpl;
import com.welrovan.os14.launcher.databinding.FolderSuperConfigSectionGridBindingImpl;
import com.welrovan.os14.launcher.databinding.FolderSuperConfigSectionSwipeActionBindingImpl;
import com.welrovan.os14.launcher.databinding.FolderSuperConfigSectionTitleBindingImpl;
import com.welrovan.os14.launcher.databinding.FolderSuperConfigTabLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.FolderSuperConfigViewPagerBindingImpl;
import com.welrovan.os14.launcher.databinding.ItemColorConfigOptionBindingImpl;
import com.welrovan.os14.launcher.databinding.ItemColorOptionBindingImpl;
import com.welrovan.os14.launcher.databinding.ItemDecorationOptionBindingImpl;
import com.welrovan.os14.launcher.databinding.ItemShapeOptionBindingImpl;
import com.welrovan.os14.launcher.databinding.LibClockWidgetLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.PrimeGuideActivityBindingImpl;
import com.welrovan.os14.launcher.databinding.PrimeGuideDialogLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.SearchBarPictureLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.SearchBindingImpl;
import com.welrovan.os14.launcher.databinding.SuperFolderLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.TabColorConfigContentBindingImpl;
import com.welrovan.os14.launcher.databinding.TabColorContentBindingImpl;
import com.welrovan.os14.launcher.databinding.TabDecorationContentBindingImpl;
import com.welrovan.os14.launcher.databinding.TabShapeContentBindingImpl;
import com.welrovan.os14.launcher.databinding.ThemeIconShapeLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.ThemeIconShapeLayoutBindingLandImpl;
import com.welrovan.os14.launcher.databinding.ThemeSelectItemLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.ThemeSelectLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.WallpaperSelectItemLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.WallpaperSelectLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.WidgetThemesItemLayoutBindingImpl;

import app.picker.MediaPickerHelper;
import util.ActionNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to binding classes. Layout ids it does not know get null,
 * so the listed dependency mappers can try them. Adding a layout means touching three places that
 * must agree: INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder, and the tag map in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local number from 1 to 53, and that number selects a switch
   * case in getDataBinder. SparseIntArray.get returns 0 for an absent key, so 0 is never assigned
   * here and stands for "not one of this module's layouts". The capacity of 53 equals the number
   * of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // The numbers follow the alphabetical order of the layout names and must equal the case labels
    // in both getDataBinder methods. If two values here were swapped without swapping their cases,
    // layout A would reach the case that expects B's tag, and the tag check would then throw for
    // every correctly inflated A.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.activity_prime_sub_section, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_all, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_removead, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_unlock_feature, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_unlock_theme, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.activity_setting_choose, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.clock_free_style_text_clock_layout, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.clock_theme_list_view, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.clock_widget_ios, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.clock_widget_ios_4x2, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.clock_widget_ios_4x4, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.color_icon_edit_bottom_layout, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.color_icon_edit_tab_layout, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.custom_calendar_layout, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.custom_text_clock_layout, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.custom_widget_image_view_child, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.custom_widget_marquee_text_view_child, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.custom_widget_shape_image_view_child, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.custom_widget_text_clock_child, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.custom_widget_text_view_child, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.download_progress_content_dialog, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.flip_widget_add, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.flip_widget_config_item, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.flip_widget_config_layout, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.flip_widget_item_edit_layout, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.folder_expand_layout, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.folder_super_config_main_layout, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.folder_super_config_section_background, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.folder_super_config_section_grid, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.folder_super_config_section_swipe_action, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.folder_super_config_section_title, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.folder_super_config_tab_layout, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.folder_super_config_view_pager, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.item_color_config_option, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.item_color_option, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.item_decoration_option, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.item_shape_option, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.lib_clock_widget_layout, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.prime_guide_activity, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.prime_guide_dialog_layout, 40);
    // search gets 41 and search_bar_picture_layout gets 42, because the shorter name sorts first.
    // A new layout must be slotted into this order consistently with its case label, or appended
    // with the next free number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.search, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.search_bar_picture_layout, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.super_folder_layout, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.tab_color_config_content, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.tab_color_content, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.tab_decoration_content, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.tab_shape_content, 47);
    // This layout has one entry even though getDataBinder accepts two tags for it. The default and
    // layout-land variants share a resource id, so one local number serves both.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.theme_icon_shape_layout, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.theme_select_item_layout, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.theme_select_layout, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.wallpaper_select_item_layout, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.wallpaper_select_layout, 52);
    // This is the last entry and the highest local number. A put with a number that has no
    // matching case would make getDataBinder fall out of its switch and return null for a layout
    // this class does know.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.widget_themes_item_layout, 53);
  }

  /**
   * Builds a new list of new mapper instances on every call, and nothing is cached in this class.
   * The 15 entries exactly fill the capacity given to the ArrayList. The order of the adds is the
   * order in which the caller receives them.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    // This first entry is the base adapters mapper from the data binding library itself. The
    // remaining entries are the mappers of the other packages of the program.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.wallpaper.DataBinderMapperImpl());
    result.add(new com.da.config.DataBinderMapperImpl());
    result.add(new com.example.search.DataBinderMapperImpl());
    result.add(new com.extra.iconshape.DataBinderMapperImpl());
    result.add(new com.welrovan.editlib.DataBinderMapperImpl());
    result.add(new com.welrovan.select.DataBinderMapperImpl());
    result.add(new com.welrovan.theme.DataBinderMapperImpl());
    result.add(new com.welrovan.toolboxlib.DataBinderMapperImpl());
    result.add(new com.liblauncher.freestyle.DataBinderMapperImpl());
    result.add(new com.liblauncher.util.DataBinderMapperImpl());
    result.add(new com.liblauncher.wallpaperwall.DataBinderMapperImpl());
    result.add(new com.liveeffectlib.DataBinderMapperImpl());
    result.add(new com.widgetbox.lib.framewidget.DataBinderMapperImpl());
    // This is the fifteenth and last add, which matches the initial capacity of 15.
    result.add(new com.yanzhenjie.recyclerview.swipe.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Looks up the name for a BR id in InnerBrLookup. The result for an id
    // that table lacks is whatever its sKeys.get returns.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Binds a layout whose root is a single view. An id that is not in INTERNAL_LAYOUT_ID_LOOKUP
   * gives null. For a known id the method returns a binding or throws, and never returns null. A
   * view whose tag disagrees with the id therefore fails here instead of being passed along.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for ids that are absent from the table, such as layouts that
    // belong to another package's mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only numbers from 1 to 53 are stored, so a positive value is exactly the "known layout"
    // case. A value of 0 skips straight to the final return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Any known layout whose root carries no tag fails here with a RuntimeException, before any
      // case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so no case falls through into the next one.
      switch(localizedLayoutId) {
        // Worked example: the resource id of activity_prime_sub_section maps to local 1. A root
        // tagged "layout/activity_prime_sub_section_0" yields ActivityPrimeSubSectionBindingImpl.
        // Any other non-null tag, for example the tag string of a different layout, ends in the
        // IllegalArgumentException below.
        case  1: {
          if("layout/activity_prime_sub_section_0".equals(tag)) {
            return new ActivityPrimeSubSectionBindingImpl(view, component);
          }
          // The exception message is built by ActionNames.concat from the received tag and fixed
          // text that names the expected layout. This throw means the id was known but the view's
          // tag did not match it, so the caller's layout id and the inflated view disagree.
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for activity_prime_sub_section is invalid. Received: "));
        }
        case  2: {
          if("layout/activity_prime_sub_section_all_0".equals(tag)) {
            return new ActivityPrimeSubSectionAllBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for activity_prime_sub_section_all is invalid. Received: "));
        }
        case  3: {
          if("layout/activity_prime_sub_section_removead_0".equals(tag)) {
            return new ActivityPrimeSubSectionRemoveadBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for activity_prime_sub_section_removead is invalid. Received: "));
        }
        case  4: {
          if("layout/activity_prime_sub_section_unlock_feature_0".equals(tag)) {
            return new ActivityPrimeSubSectionUnlockFeatureBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for activity_prime_sub_section_unlock_feature is invalid. Received: "));
        }
        case  5: {
          if("layout/activity_prime_sub_section_unlock_theme_0".equals(tag)) {
            return new ActivityPrimeSubSectionUnlockThemeBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for activity_prime_sub_section_unlock_theme is invalid. Received: "));
        }
        case  6: {
          if("layout/activity_setting_choose_0".equals(tag)) {
            return new ActivitySettingChooseBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for activity_setting_choose is invalid. Received: "));
        }
        case  7: {
          if("layout/clock_free_style_text_clock_layout_0".equals(tag)) {
            return new ClockFreeStyleTextClockLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for clock_free_style_text_clock_layout is invalid. Received: "));
        }
        case  8: {
          if("layout/clock_theme_list_view_0".equals(tag)) {
            return new ClockThemeListViewBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for clock_theme_list_view is invalid. Received: "));
        }
        case  9: {
          if("layout/clock_widget_ios_0".equals(tag)) {
            // clock_widget_ios is the only layout whose binding constructor takes a component and
            // a View array. Here the single root is wrapped in a one-element array, so the same
            // constructor serves both getDataBinder overloads.
            return new ClockWidgetIosBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for clock_widget_ios is invalid. Received: "));
        }
        case  10: {
          if("layout/clock_widget_ios_4x2_0".equals(tag)) {
            return new ClockWidgetIos4x2BindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for clock_widget_ios_4x2 is invalid. Received: "));
        }
        case  11: {
          if("layout/clock_widget_ios_4x4_0".equals(tag)) {
            return new ClockWidgetIos4x4BindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for clock_widget_ios_4x4 is invalid. Received: "));
        }
        case  12: {
          if("layout/color_icon_edit_bottom_layout_0".equals(tag)) {
            return new ColorIconEditBottomLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for color_icon_edit_bottom_layout is invalid. Received: "));
        }
        case  13: {
          if("layout/color_icon_edit_tab_layout_0".equals(tag)) {
            return new ColorIconEditTabLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for color_icon_edit_tab_layout is invalid. Received: "));
        }
        case  14: {
          if("layout/custom_calendar_layout_0".equals(tag)) {
            return new CustomCalendarLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for custom_calendar_layout is invalid. Received: "));
        }
        case  15: {
          if("layout/custom_text_clock_layout_0".equals(tag)) {
            return new CustomTextClockLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for custom_text_clock_layout is invalid. Received: "));
        }
        case  16: {
          if("layout/custom_widget_image_view_child_0".equals(tag)) {
            return new CustomWidgetImageViewChildBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for custom_widget_image_view_child is invalid. Received: "));
        }
        case  17: {
          if("layout/custom_widget_marquee_text_view_child_0".equals(tag)) {
            return new CustomWidgetMarqueeTextViewChildBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for custom_widget_marquee_text_view_child is invalid. Received: "));
        }
        case  18: {
          if("layout/custom_widget_shape_image_view_child_0".equals(tag)) {
            return new CustomWidgetShapeImageViewChildBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for custom_widget_shape_image_view_child is invalid. Received: "));
        }
        case  19: {
          if("layout/custom_widget_text_clock_child_0".equals(tag)) {
            return new CustomWidgetTextClockChildBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for custom_widget_text_clock_child is invalid. Received: "));
        }
        case  20: {
          if("layout/custom_widget_text_view_child_0".equals(tag)) {
            return new CustomWidgetTextViewChildBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for custom_widget_text_view_child is invalid. Received: "));
        }
        case  21: {
          if("layout/download_progress_content_dialog_0".equals(tag)) {
            return new DownloadProgressContentDialogBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for download_progress_content_dialog is invalid. Received: "));
        }
        case  22: {
          if("layout/flip_widget_add_0".equals(tag)) {
            return new FlipWidgetAddBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for flip_widget_add is invalid. Received: "));
        }
        case  23: {
          if("layout/flip_widget_config_item_0".equals(tag)) {
            return new FlipWidgetConfigItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for flip_widget_config_item is invalid. Received: "));
        }
        case  24: {
          if("layout/flip_widget_config_layout_0".equals(tag)) {
            return new FlipWidgetConfigLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for flip_widget_config_layout is invalid. Received: "));
        }
        case  25: {
          if("layout/flip_widget_item_edit_layout_0".equals(tag)) {
            return new FlipWidgetItemEditLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for flip_widget_item_edit_layout is invalid. Received: "));
        }
        case  26: {
          if("layout/folder_expand_layout_0".equals(tag)) {
            return new FolderExpandLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for folder_expand_layout is invalid. Received: "));
        }
        case  27: {
          if("layout/folder_super_config_main_layout_0".equals(tag)) {
            return new FolderSuperConfigMainLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for folder_super_config_main_layout is invalid. Received: "));
        }
        case  28: {
          if("layout/folder_super_config_section_background_0".equals(tag)) {
            return new FolderSuperConfigSectionBackgroundBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for folder_super_config_section_background is invalid. Received: "));
        }
        case  29: {
          if("layout/folder_super_config_section_grid_0".equals(tag)) {
            return new FolderSuperConfigSectionGridBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for folder_super_config_section_grid is invalid. Received: "));
        }
        case  30: {
          if("layout/folder_super_config_section_swipe_action_0".equals(tag)) {
            return new FolderSuperConfigSectionSwipeActionBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for folder_super_config_section_swipe_action is invalid. Received: "));
        }
        case  31: {
          if("layout/folder_super_config_section_title_0".equals(tag)) {
            return new FolderSuperConfigSectionTitleBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for folder_super_config_section_title is invalid. Received: "));
        }
        case  32: {
          if("layout/folder_super_config_tab_layout_0".equals(tag)) {
            return new FolderSuperConfigTabLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for folder_super_config_tab_layout is invalid. Received: "));
        }
        case  33: {
          if("layout/folder_super_config_view_pager_0".equals(tag)) {
            return new FolderSuperConfigViewPagerBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for folder_super_config_view_pager is invalid. Received: "));
        }
        case  34: {
          if("layout/item_color_config_option_0".equals(tag)) {
            return new ItemColorConfigOptionBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for item_color_config_option is invalid. Received: "));
        }
        case  35: {
          if("layout/item_color_option_0".equals(tag)) {
            return new ItemColorOptionBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for item_color_option is invalid. Received: "));
        }
        case  36: {
          if("layout/item_decoration_option_0".equals(tag)) {
            return new ItemDecorationOptionBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for item_decoration_option is invalid. Received: "));
        }
        case  37: {
          if("layout/item_shape_option_0".equals(tag)) {
            return new ItemShapeOptionBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for item_shape_option is invalid. Received: "));
        }
        case  38: {
          if("layout/lib_clock_widget_layout_0".equals(tag)) {
            return new LibClockWidgetLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for lib_clock_widget_layout is invalid. Received: "));
        }
        case  39: {
          if("layout/prime_guide_activity_0".equals(tag)) {
            return new PrimeGuideActivityBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for prime_guide_activity is invalid. Received: "));
        }
        case  40: {
          if("layout/prime_guide_dialog_layout_0".equals(tag)) {
            return new PrimeGuideDialogLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for prime_guide_dialog_layout is invalid. Received: "));
        }
        case  41: {
          if("layout/search_0".equals(tag)) {
            return new SearchBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for search is invalid. Received: "));
        }
        case  42: {
          if("layout/search_bar_picture_layout_0".equals(tag)) {
            return new SearchBarPictureLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for search_bar_picture_layout is invalid. Received: "));
        }
        case  43: {
          if("layout/super_folder_layout_0".equals(tag)) {
            return new SuperFolderLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for super_folder_layout is invalid. Received: "));
        }
        case  44: {
          if("layout/tab_color_config_content_0".equals(tag)) {
            return new TabColorConfigContentBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for tab_color_config_content is invalid. Received: "));
        }
        case  45: {
          if("layout/tab_color_content_0".equals(tag)) {
            return new TabColorContentBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for tab_color_content is invalid. Received: "));
        }
        case  46: {
          if("layout/tab_decoration_content_0".equals(tag)) {
            return new TabDecorationContentBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for tab_decoration_content is invalid. Received: "));
        }
        case  47: {
          if("layout/tab_shape_content_0".equals(tag)) {
            return new TabShapeContentBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for tab_shape_content is invalid. Received: "));
        }
        // theme_icon_shape_layout accepts two tags, one for the default layout folder and one for
        // layout-land, and each has its own binding class. Both variants share local number 48 and
        // one resource id, so only the tag decides which class is built.
        case  48: {
          if("layout/theme_icon_shape_layout_0".equals(tag)) {
            return new ThemeIconShapeLayoutBindingImpl(view, component);
          }
          // The layout-land tag is tested only after the default tag fails to match. A tag that
          // matches neither one falls through to the throw below.
          if("layout-land/theme_icon_shape_layout_0".equals(tag)) {
            return new ThemeIconShapeLayoutBindingLandImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for theme_icon_shape_layout is invalid. Received: "));
        }
        case  49: {
          if("layout/theme_select_item_layout_0".equals(tag)) {
            return new ThemeSelectItemLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for theme_select_item_layout is invalid. Received: "));
        }
        case  50: {
          if("layout/theme_select_layout_0".equals(tag)) {
            return new ThemeSelectLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for theme_select_layout is invalid. Received: "));
        }
        case  51: {
          if("layout/wallpaper_select_item_layout_0".equals(tag)) {
            return new WallpaperSelectItemLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for wallpaper_select_item_layout is invalid. Received: "));
        }
        case  52: {
          if("layout/wallpaper_select_layout_0".equals(tag)) {
            return new WallpaperSelectLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for wallpaper_select_layout is invalid. Received: "));
        }
        // This last case, 53, is the highest number in INTERNAL_LAYOUT_ID_LOOKUP. Any number added
        // there also needs a case here, or the switch exits without a match and the method returns
        // null.
        case  53: {
          if("layout/widget_themes_item_layout_0".equals(tag)) {
            return new WidgetThemesItemLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for widget_themes_item_layout is invalid. Received: "));
        }
      }
    }
    // This is reached only when the table lookup gave 0, meaning the resource id is not one of
    // this module's 53 layouts.
    return null;
  }

  /**
   * Reverse lookup from a view tag to its layout resource id. Both a null tag and an unknown tag
   * give 0, so 0 doubles as "not found". Example: "layout-land/theme_icon_shape_layout_0" and
   * "layout/theme_icon_shape_layout_0" both return the resource id of theme_icon_shape_layout.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map returns null for an absent key. Testing for null before returning keeps the
    // automatic unboxing to int from throwing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Binds a layout whose root consists of several views. The tag is taken from the first view, and
   * the whole array is handed to the binding constructor.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any table lookup, which also keeps views[0] below
    // from being read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same table as the single-view overload, so the local numbers mean the same
    // thing in both methods.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other elements are passed on unchanged to the
      // constructor.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only local number 9 has a case here. Any other known layout passes the null-tag check and
      // then leaves the switch without a match, returning null, so a null tag on views[0] still
      // throws even for those layouts.
      switch(localizedLayoutId) {
        case  9: {
          // The expected tag is the same string the single-view overload checks for
          // clock_widget_ios, so both paths accept the same inflated root.
          if("layout/clock_widget_ios_0".equals(tag)) {
            return new ClockWidgetIosBindingImpl(component, views);
          }
          throw new IllegalArgumentException(ActionNames.concat(tag, "The tag for clock_widget_ios is invalid. Received: "));
        }
      }
    }
    // This is reached for an unknown id, and also for a known id other than clock_widget_ios whose
    // first view does carry a tag.
    return null;
  }

  /**
   * BR id-to-name table read by convertBrIdToString. The module declares no binding variables, so it
   * holds only BR._all (0).
   */
  abstract static class InnerBrLookup {
    /**
     * The capacity of 1 fits the single put below. SparseArray.get returns null for an absent key,
     * so every id other than 0 has no name here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-resource-id table read by getLayoutId. Its keys must be the same strings getDataBinder
   * compares against root-view tags. If a tag is changed in one place only, getLayoutId and
   * getDataBinder disagree about that layout.
   */
  abstract static class InnerLayoutIdLookup {
    /**
     * The capacity of 54 equals the number of tag strings passed in below: 25 putPair calls with
     * two tags each, plus four direct puts. That is one more than the 53 layouts, because
     * theme_icon_shape_layout also has a layout-land tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(54);

    static {
      // Each putPair call is given two layouts at once, with arguments in the order first resource
      // id, the map, first tag, second resource id, second tag. The layouts appear in the same
      // alphabetical order as in INTERNAL_LAYOUT_ID_LOOKUP.
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.activity_prime_sub_section, sKeys, "layout/activity_prime_sub_section_0", com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_all, "layout/activity_prime_sub_section_all_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_removead, sKeys, "layout/activity_prime_sub_section_removead_0", com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_unlock_feature, "layout/activity_prime_sub_section_unlock_feature_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_unlock_theme, sKeys, "layout/activity_prime_sub_section_unlock_theme_0", com.welrovan.os14.launcher.R.layout.activity_setting_choose, "layout/activity_setting_choose_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.clock_free_style_text_clock_layout, sKeys, "layout/clock_free_style_text_clock_layout_0", com.welrovan.os14.launcher.R.layout.clock_theme_list_view, "layout/clock_theme_list_view_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.clock_widget_ios, sKeys, "layout/clock_widget_ios_0", com.welrovan.os14.launcher.R.layout.clock_widget_ios_4x2, "layout/clock_widget_ios_4x2_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.clock_widget_ios_4x4, sKeys, "layout/clock_widget_ios_4x4_0", com.welrovan.os14.launcher.R.layout.color_icon_edit_bottom_layout, "layout/color_icon_edit_bottom_layout_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.color_icon_edit_tab_layout, sKeys, "layout/color_icon_edit_tab_layout_0", com.welrovan.os14.launcher.R.layout.custom_calendar_layout, "layout/custom_calendar_layout_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.custom_text_clock_layout, sKeys, "layout/custom_text_clock_layout_0", com.welrovan.os14.launcher.R.layout.custom_widget_image_view_child, "layout/custom_widget_image_view_child_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.custom_widget_marquee_text_view_child, sKeys, "layout/custom_widget_marquee_text_view_child_0", com.welrovan.os14.launcher.R.layout.custom_widget_shape_image_view_child, "layout/custom_widget_shape_image_view_child_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.custom_widget_text_clock_child, sKeys, "layout/custom_widget_text_clock_child_0", com.welrovan.os14.launcher.R.layout.custom_widget_text_view_child, "layout/custom_widget_text_view_child_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.download_progress_content_dialog, sKeys, "layout/download_progress_content_dialog_0", com.welrovan.os14.launcher.R.layout.flip_widget_add, "layout/flip_widget_add_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.flip_widget_config_item, sKeys, "layout/flip_widget_config_item_0", com.welrovan.os14.launcher.R.layout.flip_widget_config_layout, "layout/flip_widget_config_layout_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.flip_widget_item_edit_layout, sKeys, "layout/flip_widget_item_edit_layout_0", com.welrovan.os14.launcher.R.layout.folder_expand_layout, "layout/folder_expand_layout_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.folder_super_config_main_layout, sKeys, "layout/folder_super_config_main_layout_0", com.welrovan.os14.launcher.R.layout.folder_super_config_section_background, "layout/folder_super_config_section_background_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.folder_super_config_section_grid, sKeys, "layout/folder_super_config_section_grid_0", com.welrovan.os14.launcher.R.layout.folder_super_config_section_swipe_action, "layout/folder_super_config_section_swipe_action_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.folder_super_config_section_title, sKeys, "layout/folder_super_config_section_title_0", com.welrovan.os14.launcher.R.layout.folder_super_config_tab_layout, "layout/folder_super_config_tab_layout_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.folder_super_config_view_pager, sKeys, "layout/folder_super_config_view_pager_0", com.welrovan.os14.launcher.R.layout.item_color_config_option, "layout/item_color_config_option_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.item_color_option, sKeys, "layout/item_color_option_0", com.welrovan.os14.launcher.R.layout.item_decoration_option, "layout/item_decoration_option_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.item_shape_option, sKeys, "layout/item_shape_option_0", com.welrovan.os14.launcher.R.layout.lib_clock_widget_layout, "layout/lib_clock_widget_layout_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.prime_guide_activity, sKeys, "layout/prime_guide_activity_0", com.welrovan.os14.launcher.R.layout.prime_guide_dialog_layout, "layout/prime_guide_dialog_layout_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.search, sKeys, "layout/search_0", com.welrovan.os14.launcher.R.layout.search_bar_picture_layout, "layout/search_bar_picture_layout_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.super_folder_layout, sKeys, "layout/super_folder_layout_0", com.welrovan.os14.launcher.R.layout.tab_color_config_content, "layout/tab_color_config_content_0");
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.tab_color_content, sKeys, "layout/tab_color_content_0", com.welrovan.os14.launcher.R.layout.tab_decoration_content, "layout/tab_decoration_content_0");
      // From tab_shape_content through theme_select_item_layout the entries are written as direct
      // puts, keyed by tag, and the two-at-a-time pattern pauses. The extra layout-land tag sits
      // inside this run, and pairing resumes at theme_select_layout.
      sKeys.put("layout/tab_shape_content_0", com.welrovan.os14.launcher.R.layout.tab_shape_content);
      sKeys.put("layout/theme_icon_shape_layout_0", com.welrovan.os14.launcher.R.layout.theme_icon_shape_layout);
      // The default and layout-land tags map to the same resource id, so getLayoutId cannot tell
      // the two variants apart. Only case 48 in getDataBinder uses that difference, to pick a
      // binding class.
      sKeys.put("layout-land/theme_icon_shape_layout_0", com.welrovan.os14.launcher.R.layout.theme_icon_shape_layout);
      sKeys.put("layout/theme_select_item_layout_0", com.welrovan.os14.launcher.R.layout.theme_select_item_layout);
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.theme_select_layout, sKeys, "layout/theme_select_layout_0", com.welrovan.os14.launcher.R.layout.wallpaper_select_item_layout, "layout/wallpaper_select_item_layout_0");
      // This last pair ends with widget_themes_item_layout, the layout numbered 53 in
      // INTERNAL_LAYOUT_ID_LOOKUP, which completes the 54 tag strings counted in the capacity
      // above.
      MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.wallpaper_select_layout, sKeys, "layout/wallpaper_select_layout_0", com.welrovan.os14.launcher.R.layout.widget_themes_item_layout, "layout/widget_themes_item_layout_0");
    }
  }
}
