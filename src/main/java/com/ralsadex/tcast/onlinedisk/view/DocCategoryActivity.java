/*
 * Shows the document category screen and opens the document cast screen through ARouter when a
 * category is picked. Each go method passes three string extras: a comma-separated extension
 * filter, a source tag and a display label. onCreate sets the layout, then initialize styles the
 * status bar and creates the presenter, and onDestroy hands the presenter its destroy call. The go
 * methods and goBack take a View, which is the form Android requires for handlers named in an XML
 * onClick attribute.
 */
package com.ralsadex.tcast.onlinedisk.view;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.ScreenUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;

/**
 * <p><b>Description：</b> 文档投屏 <br>
 */
public class DocCategoryActivity extends TCastBarActivity implements DocCategoryContract.View {

    private static final String TAG = DocCategoryActivity.class.getSimpleName();

    private DocCategoryContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_doc_category);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter stays null until initPresenter runs, hence the guard.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    private void initialize() {
        // The window is taken out of full screen, and the status bar gets light-mode icons on the
        // theme background colour.
        ScreenUtils.setNonFullScreen(this);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.tcast_theme_bg));
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new DocCategoryPresenter(this);
        mPresenter.init();
    }

    public void goBack (View view) {
        finish();
    }

    /**
     * Type filter and label are both empty here with source "all". goDocOther also sends an empty
     * filter, so the two requests differ only in mFrom and mDocString.
     */
    public void goDocCast (View view) {
        ARouter.getInstance().build("/tcast/onlinedisk/view/DocCastActivity")
                .withString("mDocType","")
                .withString("mFrom","all")
                .withString("mDocString","")
                .navigation();
    }

    /**
     * mDocType lists every extension for the category, separated by commas, for example "ppt,pptx"
     * covering both PowerPoint formats.
     */
    public void goDocPpt (View view) {
        ARouter.getInstance().build("/tcast/onlinedisk/view/DocCastActivity")
                .withString("mDocType","ppt,pptx")
                .withString("mFrom","ppt")
                .withString("mDocString","PPT文档")
                .navigation();
    }

    public void goDocWord (View view) {
        ARouter.getInstance().build("/tcast/onlinedisk/view/DocCastActivity")
                .withString("mDocType","doc,docx")
                .withString("mFrom","doc")
                .withString("mDocString","WORD文档")
                .navigation();
    }

    public void goDocExcel (View view) {
        ARouter.getInstance().build("/tcast/onlinedisk/view/DocCastActivity")
                .withString("mDocType","xls,xlsx")
                .withString("mFrom","excel")
                .withString("mDocString","EXCEL文档")
                .navigation();
    }

    public void goDocPdf (View view) {
        ARouter.getInstance().build("/tcast/onlinedisk/view/DocCastActivity")
                .withString("mDocType","pdf")
                .withString("mFrom","pdf")
                .withString("mDocString","PDF文档")
                .navigation();
    }

    public void goDocOther (View view) {
        ARouter.getInstance().build("/tcast/onlinedisk/view/DocCastActivity")
                .withString("mDocType","")
                .withString("mFrom","other")
                .withString("mDocString","其它文档")
                .navigation();
    }
}
