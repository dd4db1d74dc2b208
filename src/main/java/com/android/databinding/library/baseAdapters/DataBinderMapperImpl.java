/*
 * Maps nothing: both getDataBinder overloads return null, and getLayoutId returns 0 for every tag.
 * The only answer it gives is the name of binding id 0, "_all".
 */
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The mapper of the data-binding library's base adapters module, which the app's mapper names in
 * collectDependencies. The module has no layouts; its one BR id is 0, "_all".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 has no name here and yields null.
    return localId == 0 ? "_all" : null;
  }
}
