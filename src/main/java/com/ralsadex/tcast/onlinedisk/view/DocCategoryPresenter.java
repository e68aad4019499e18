/*
 * Presenter for the document category screen. It keeps the view it is given, and its init and
 * destroy hooks, called by the activity, do nothing.
 */
package com.ralsadex.tcast.onlinedisk.view;

/**
 * <p><b>Description：</b> 文档投屏Presenter <br>
 */
public class DocCategoryPresenter implements DocCategoryContract.Presenter {

    private static final String TAG = DocCategoryPresenter.class.getSimpleName();
    private final DocCategoryContract.View mView;

    public DocCategoryPresenter (DocCategoryContract.View view) {
        this.mView = view;
    }

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
