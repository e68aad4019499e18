/*
 * Base presenter and view contract: the presenter allows one load in flight at a time and runs
 * view work on the main thread only while a view is attached.
 */
package unnamed;

import com.ralsadex.tcast.main.adapter.Data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class PresenterContract {

    public static abstract class BasePresenter {
        protected ContentView view;
        /**
         * Set by load and cleared only by onLoadFinished. Subclasses must call onLoadFinished on
         * every completion, or later loads are ignored.
         */
        private boolean loading = false;
        protected Handler handler;

        public BasePresenter(ContentView contentView) {
            view = contentView;
            handler = new Handler(Looper.getMainLooper());
        }

        /**
         * Posts to the main looper and checks attachment again when the task runs, so tasks queued
         * before detachView are dropped.
         */
        protected void postToView(final Runnable task) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isDetached()) {
                        task.run();
                    }
                }
            });
        }

        /**
         * Shows the loading state even when a load is already running; in that case no new request
         * is made.
         */
        public void reload() {
            view.showLoading();
            load();
        }

        public void load() {
            if (!loading) {
                loading = true;
                doLoad();
            }
        }

        protected abstract void doLoad();

        protected void onLoadFinished() {
            loading = false;
        }

        public void detachView() {
            // After this, view is null and isDetached returns true.
            view = null;
        }

        protected boolean isDetached() {
            return view == null;
        }
    }

    public interface ContentView<T> {
        List<Data> getItems();

        void notifyDataChanged();

        void showError();

        void showLoading();

        void hideLoading();

        Context getContext();
    }
}
