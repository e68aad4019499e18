/*
 * Loads document categories from TCastLocalMedia, converts them into the screen's own
 * LocalDocCategory objects and pushes them to the attached view, and turns a category click into
 * an openCategoryList call carrying player type info. attachView must come first, since
 * loadCategories calls the view without a null check.
 */
package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;

import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.model.TCastLocalMedia;

import java.util.ArrayList;
import java.util.List;

public class LocalDocCategoryPresenter implements LocalDocCategoryContract.Presenter {

    private LocalDocCategoryContract.LocalDocCategoryView view;

    @Override
    public void attachView(@NonNull LocalDocCategoryContract.LocalDocCategoryView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void loadCategories() {
        Context context = view.getAppContext();
        if (context != null) {
            view.showLoading();
            // Loading is shown before the request; showContent follows only when a non-null list
            // is delivered, so a null result leaves the loading state on screen.
            TCastLocalMedia.getDocCategoryListAsync(context, new TCastLocalMedia.OnGetDocCategoryListAsyncCallback() {
                @Override
                public void onComplete(List<com.ralsadex.tcast.localmedia.localdoc.model.LocalDocCategory> found) {
                    List<LocalDocCategory> list = null;
                    if (found != null) {
                        list = new ArrayList<>();
                        // Each found item becomes one local category carrying its name, icon
                        // resource id and document list, in the same order.
                        for (com.ralsadex.tcast.localmedia.localdoc.model.LocalDocCategory item : found) {
                            LocalDocCategory category = new LocalDocCategory();
                            category.setName(item.getName());
                            category.setIcon(item.getIconSrcId());
                            category.setMediaList(item.getDocInfoList());
                            list.add(category);
                        }
                    }
                    // The view is checked again because onDestroy may have detached it before this
                    // callback runs.
                    if (view != null && list != null) {
                        if (list != null) {
                            view.showCategories(list);
                        }
                        view.showContent();
                    }
                }
            });
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void onCategoryClick(int position, LocalDocCategory category) {
        // Clicks on categories lacking a media list or name, or arriving after detach, are
        // dropped.
        if (category != null && category.getMediaList() != null && category.getName()!=null&&view!=null) {
            TempPlayerTypeItemBean playInfo = PlayerInfoFactory.getTempPlayerType(view.getAppContext(), "13");
            List<TCastLocalMedia> media = category.getMediaList();
            view.openCategoryList(position, category.getName(), (ArrayList<TCastLocalMedia>) media,playInfo);
        }
    }
}
