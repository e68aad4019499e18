/*
 * Presenter for ShortPlayActivity that only holds its view; init and destroy, called from the
 * activity's onCreate and onDestroy, do nothing.
 */
package com.ralsadex.tcast.shortplay.view;

public class ShortPlayPresenter implements ShortPlayContract.Presenter {

  private static final String TAG = ShortPlayPresenter.class.getSimpleName();

  private final ShortPlayContract.View mView;

  public ShortPlayPresenter(ShortPlayContract.View view) {
    mView = view;
  }

  @Override
  public void init() {

  }

  @Override
  public void destroy() {

  }

}
