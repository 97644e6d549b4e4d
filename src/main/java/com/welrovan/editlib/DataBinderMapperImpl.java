/*
 * Maps the two layouts' ids and data-binding root tags to their binding classes. The two lookups
 * must agree, since getLayoutId turns a tag into the id that getDataBinder then checks.
 */
package com.welrovan.editlib;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.R;

import databinding.DecorationBinding;
import databinding.FragmentTextureBinding;

/** This module's data-binding mapper: the icon editor's decoration and texture panels. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    // Both the requested layout id and the root view's tag must match. A view from another layout,
    // or one with a different tag, gets null instead of the wrong binding.
    if (layoutId == R.layout.fragment_decoration && "layout/fragment_decoration_0".equals(tag)) {
      return new DecorationBinding(component, view);
    }
    if (layoutId == R.layout.fragment_texture && "layout/fragment_texture_0".equals(tag)) {
      return new FragmentTextureBinding(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here is bound from several root views, so every array request gets null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/fragment_decoration_0".equals(tag)) {
      return R.layout.fragment_decoration;
    }
    if ("layout/fragment_texture_0".equals(tag)) {
      return R.layout.fragment_texture;
    }
    // 0 means the tag belongs to no layout of this module.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
