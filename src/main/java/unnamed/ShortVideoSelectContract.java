/*
 * Contract between a presenter that loads data and an attached view that lists common beans and
 * shows short video selections.
 */
package unnamed;

import com.ralsadex.tcast.main.shortvideo.ShortVideoSelectionListAdapter;
import com.ralsadex.tcast.main.video.CommonBean;

import java.util.List;

public interface ShortVideoSelectContract {
    interface ShortVideoSelectView extends ListContract.ListView2<CommonBean> {

        void showSelections(List<ShortVideoSelectionListAdapter.Data> selections);
    }

    interface Presenter {
        void loadData();

        void attachView(ShortVideoSelectView view);
    }
}
