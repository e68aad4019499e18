/*
 * Pairs the category screen's view with its presenter: the presenter loads categories and handles
 * clicks, then calls back into the view to toggle loading, render rows or open one category's
 * list.
 */
package unnamed;

import android.content.Context;

import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.model.TCastLocalMedia;

import java.util.ArrayList;
import java.util.List;

public interface LocalDocCategoryContract {

    interface LocalDocCategoryView{
        void showCategories(List<LocalDocCategory> list);

        Context getAppContext();

        /**
         * docType receives the clicked row position from the presenter.
         */
        void openCategoryList(int docType,String title,ArrayList<TCastLocalMedia> list, TempPlayerTypeItemBean playInfo);

        void showLoading();

        void showContent();
    }

    interface Presenter{
        void attachView(LocalDocCategoryView view);

        void detachView();

        void loadCategories();

        void release();

        void onCategoryClick(int position, LocalDocCategory category);
    }

}
