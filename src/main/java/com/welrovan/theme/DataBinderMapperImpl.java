package com.welrovan.theme;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.theme.databinding.ActivityThemeSearchMainBindingImpl;
import com.welrovan.theme.databinding.ItemShapeBinding;
import com.welrovan.theme.databinding.ThemeItemInfo;
import com.welrovan.theme.databinding.ThemeLatestViewItemBindingImpl;
import com.welrovan.theme.databinding.WallpaperFeedItemViewBinding;

import databinding.FragmentShapePickerBinding;
import databinding.ItemPageBinding;


import databinding.DetailBinding;
import databinding.PreviewBinding;

/** This module's data-binding mapper: the theme search screen and its result cards, the shape picker and its option cells, the theme preview and its icon cells, the wallpaper search cards. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (layoutId == R.layout.activity_theme_search_main && "layout/activity_theme_search_main_0".equals(tag)) {
      return new ActivityThemeSearchMainBindingImpl(component, view);
    }
    if (layoutId == R.layout.theme_latest_view_item && "layout/theme_latest_view_item_0".equals(tag)) {
      return new ThemeLatestViewItemBindingImpl(component, view);
    }
    if (layoutId == R.layout.item_feed && "layout/item_feed_0".equals(tag)) {
      return new ThemeLatestViewItemBindingImpl(component, view);
    }
    if (layoutId == R.layout.item_theme_info && "layout/item_theme_info_0".equals(tag)) {
      return new ThemeItemInfo(component, view);
    }
    if (layoutId == R.layout.detail && "layout/detail_0".equals(tag)) {
      return new DetailBinding(component, view);
    }
    if (layoutId == R.layout.fragment_shape_picker && "layout/fragment_shape_picker_0".equals(tag)) {
      return new FragmentShapePickerBinding(component, view);
    }
    if (layoutId == R.layout.item_page && "layout/item_page_0".equals(tag)) {
      return new ItemPageBinding(component, view);
    }
    if (layoutId == R.layout.activity_preview && "layout/activity_preview_0".equals(tag)) {
      return new PreviewBinding(component, view);
    }
    if (layoutId == R.layout.item_shape && "layout/item_shape_0".equals(tag)) {
      return new ItemShapeBinding(component, view);
    }
    if (layoutId == R.layout.wallpaper_feed_item_view && "layout/wallpaper_feed_item_view_0".equals(tag)) {
      return new WallpaperFeedItemViewBinding(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_theme_search_main_0".equals(tag)) {
      return R.layout.activity_theme_search_main;
    }
    if ("layout/item_feed_0".equals(tag)) {
      return R.layout.item_feed;
    }
    if ("layout/item_theme_info_0".equals(tag)) {
      return R.layout.item_theme_info;
    }
    if ("layout/detail_0".equals(tag)) {
      return R.layout.detail;
    }
    if ("layout/fragment_shape_picker_0".equals(tag)) {
      return R.layout.fragment_shape_picker;
    }
    if ("layout/item_page_0".equals(tag)) {
      return R.layout.item_page;
    }
    if ("layout/activity_preview_0".equals(tag)) {
      return R.layout.activity_preview;
    }
    if ("layout/item_shape_0".equals(tag)) {
      return R.layout.item_shape;
    }
    if ("layout/wallpaper_feed_item_view_0".equals(tag)) {
      return R.layout.wallpaper_feed_item_view;
    }
    return "layout/theme_latest_view_item_0".equals(tag) ? R.layout.theme_latest_view_item : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
