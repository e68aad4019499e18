/*
 * Declares the empty View and Presenter interfaces that pair ShortPlayActivity with
 * ShortPlayPresenter on top of the base MVP contracts.
 */
package com.ralsadex.tcast.shortplay.view;

import com.ralsadex.ff.component.frame.mvp.contract.BasePresenter;
import com.ralsadex.ff.component.frame.mvp.contract.BaseView;

public class ShortPlayContract {

  interface View extends BaseView {

  }

  interface Presenter extends BasePresenter {

  }

}
