/*
 * Defines how the document-category screen and its presenter talk. The presenter pulls a context
 * from the view and pushes the category list and loading state back. It then asks the view either
 * to open one category's document list with its player parameters or to report that those
 * parameters could not be obtained.
 */
package com.ralsadex.tcast.localmedia.localdoc.contract;

import android.content.Context;

import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.localmedia.localdoc.model.LocalDocCategory;
import com.ralsadex.tcast.model.TCastLocalMedia;

import java.util.ArrayList;
import java.util.List;

public interface LocalDocCategoryContract {

    interface View {
        Context getTheContext();

        void updateList(List<LocalDocCategory> docCategoryList);

        void navigateToLocalDocInfoList(int position, String title, ArrayList<TCastLocalMedia> mList, TempPlayerTypeItemBean playInfo);

        void showLoading();

        void hideLoading();

        void showGetDocParamsFailedMsg();
    }

    interface Presenter {

        /**
         * attachView must precede onInit, since the presenter reads the view there without a null
         * check.
         */
        void attachView(View mView);

        void detachView();

        void onInit();

        void onRelease();

        void onDocCategorySelected(int position, LocalDocCategory category);
    }

}
