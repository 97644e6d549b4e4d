package com.welrovan.os14.launcher;

import android.util.SparseArray;

/**
 * BR id-to-name table read by convertBrIdToString. The module declares no binding variables, so it
 * holds only BR._all (0).
 */
abstract class DataBinderMapperImpl$InnerBrLookup {
  static final SparseArray<String> sKeys = new SparseArray<String>(1);

  static {
    sKeys.put(0, "_all");
  }
}
