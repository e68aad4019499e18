/*
 * Defines the list view contract and a base presenter that blocks overlapping requests. refresh()
 * and loadMore() each set a flag and call the subclass hook, and further calls are ignored until
 * the subclass calls refreshComplete() or loadComplete(). destroy() drops the view, and
 * isDestroyed() lets callbacks and posted tasks skip their work after that.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class ListContract {

    public interface ListView2<T> {

        void refeshData(List<T> data);

        void moreData(List<T> data);

        void showError();

        void showLoadError();

        void showNoMore();

        List<T> getData();

        Context getContext();
    }

    public static abstract class ListPresenter {

        protected ListView2 mView;
        protected Handler uiHandler;
        /**
         * Set by refresh() and cleared only by refreshComplete(); if a subclass never calls that,
         * every later refresh is ignored.
         */
        private boolean refreshing = false;
        private boolean loading = false;

        public ListPresenter(ListView2 view) {
            mView = view;
            uiHandler = new Handler(Looper.getMainLooper());
        }

        /**
         * isDestroyed is checked when the task runs on the main thread, not when it is posted, so
         * a destroy in between drops the task.
         */
        protected void runOnUiThread(final Runnable runnable) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed()) {
                        runnable.run();
                    }
                }
            });
        }

        public void refresh() {
            if (refreshing) {
                return;
            }
            refreshing = true;
            refreshActal();
        }

        protected abstract void refreshActal();

        protected void refreshComplete() {
            refreshing = false;
        }

        public boolean isRefreshing() {
            return refreshing;
        }

        public void loadMore() {
            if (loading) {
                return;
            }
            loading = true;
            loadActal();
        }

        protected abstract void loadActal();

        protected void loadComplete() {
            loading = false;
        }

        public boolean isLoading() {
            return loading;
        }

        public void destroy() {
            mView = null;
        }

        protected boolean isDestroyed() {
            return mView == null;
        }
    }

}
