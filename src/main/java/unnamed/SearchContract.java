/*
 * Pairs the search screen's presenter base with the view interface it drives. The presenter holds
 * the view until detachView clears it.
 */
package unnamed;

import com.ralsadex.tcast.main.adapter.Data;

import android.content.Context;

import java.util.List;

public class SearchContract {

    public static abstract class BasePresenter {
        protected SearchView view;

        public BasePresenter(SearchView pView) {
            this.view = pView;
        }

        /**
         * Subclasses use view without null checks, so no presenter method that touches the view
         * may run after this.
         */
        public void detachView() {
            view = null;
        }

    }

    public static interface SearchView {
        void showToast(String pMessage);

        void showErrorDialog(String pTitle, String pMessage);

        Context getContext();

        void showStatus(int pStatus);

        void refreshList();

        List<Data> getResultItems();

        void showEmptyView();
    }
}
