package com.ralsadex.tcast;

/**
 * Ids of the data-binding variables, as com.ralsadex.tcast.DataBinderMapperImpl numbers them.
 * 0 (_all) stands for every variable.
 */
public class BR {
  public static final int _all = 0;
  public static final int connectViewModel = 1;
  public static final int version = 2;
  public static final int videoDetailViewModel = 3;
  public static final int viewModel = 4;
  public static final int viewmodel = 5;
}
