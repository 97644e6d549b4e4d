package com.welrovan.os14.launcher;

import app.picker.MediaPickerHelper;

import java.util.HashMap;

/**
 * Tag-to-layout-id table read by getLayoutId. Every tag accepted by getDataBinder must appear here
 * with the R.layout id that maps to the matching local id in INTERNAL_LAYOUT_ID_LOOKUP.
 */
abstract class DataBinderMapperImpl$InnerLayoutIdLookup {
  /**
   * Capacity 54 is one tag for each of the 53 layouts plus the extra "layout-land" tag for
   * theme_icon_shape_layout.
   */
  static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(54);

  static {
    // Each call names two layouts in list order, each given with its R.layout id and its
    // "layout/<name>_0" tag. The order follows INTERNAL_LAYOUT_ID_LOOKUP.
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
    // Direct puts take over where the pairing would otherwise split theme_icon_shape_layout's two
    // tags. From here the entries are keyed by tag with the layout id as the value.
    sKeys.put("layout/tab_shape_content_0", com.welrovan.os14.launcher.R.layout.tab_shape_content);
    sKeys.put("layout/theme_icon_shape_layout_0", com.welrovan.os14.launcher.R.layout.theme_icon_shape_layout);
    // The landscape tag maps to the same id as the portrait tag. getLayoutId therefore cannot tell
    // the two variants apart; only getDataBinder can, through the tag.
    sKeys.put("layout-land/theme_icon_shape_layout_0", com.welrovan.os14.launcher.R.layout.theme_icon_shape_layout);
    sKeys.put("layout/theme_select_item_layout_0", com.welrovan.os14.launcher.R.layout.theme_select_item_layout);
    MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.theme_select_layout, sKeys, "layout/theme_select_layout_0", com.welrovan.os14.launcher.R.layout.wallpaper_select_item_layout, "layout/wallpaper_select_item_layout_0");
    MediaPickerHelper.putPair(com.welrovan.os14.launcher.R.layout.wallpaper_select_layout, sKeys, "layout/wallpaper_select_layout_0", com.welrovan.os14.launcher.R.layout.widget_themes_item_layout, "layout/widget_themes_item_layout_0");
  }
}
