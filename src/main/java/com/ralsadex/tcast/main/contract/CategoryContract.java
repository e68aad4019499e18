/*
 * View and presenter interfaces for a category screen: the presenter is bound to its view through
 * onInit and is told to let go through onRelease.
 */
package com.ralsadex.tcast.main.contract;

import android.app.Activity;
import android.content.Context;

public interface CategoryContract {
    interface View {


        Context getContext();

        Activity getActivity();

        void updateListView();
        void updateData();

    }

    interface Presenter {

        void onInit(CategoryContract.View view);

        void onRelease();

    }
}
