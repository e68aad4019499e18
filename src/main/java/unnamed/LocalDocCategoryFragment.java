/*
 * Shows local document categories in a list wrapped by a LoadSir load layout, handing loading and
 * clicks to a LocalDocCategoryPresenter. The presenter is created and attached in onCreate, asked
 * to load in onCreateView, and released and detached in onDestroy. It calls back showLoading,
 * showCategories and showContent, and on a row click openCategoryList starts
 * LocalDocInfoListActivity. CategoryAdapter draws each row's icon, name and item count.
 */
package unnamed;

import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.localmedia.localdoc.view.LocalDocInfoListActivity;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

public class LocalDocCategoryFragment extends Fragment implements LocalDocCategoryContract.LocalDocCategoryView{

    private LocalDocCategoryContract.Presenter presenter;
    private ListView listView;
    private LoadService loadService;
    private CategoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching here, before onCreateView, matters because loadCategories reads the view's
        // context straight away without a null check.
        presenter = new LocalDocCategoryPresenter();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = View.inflate(container.getContext(), R.layout.fragment_local_doc_category, null);
        listView = (ListView) contentView.findViewById(R.id.listView);
        // Registering wraps contentView in LoadSir's layout, so that layout, not contentView, is
        // what the fragment returns and what showLoading and showContent switch between.
        loadService = LoadSir.getDefault().register(contentView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (presenter != null) {
                    // The item comes from the adapter, so a null categories list yields null and
                    // the click is ignored.
                    Object categoryObject = parent.getAdapter().getItem(position);
                    LocalDocCategory category = (LocalDocCategory) categoryObject;
                    if (category != null) {
                        presenter.onCategoryClick(position, category);
                    }
                }
            }
        });
        // Starts a load each time the view is created; results come back through showCategories.
        presenter.loadCategories();
        return loadService.getLoadLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release runs before detachView, while the presenter still holds this view.
        presenter.release();
        presenter.detachView();
    }

    @Override
    public Context getAppContext() {
        Activity activity = getActivity();
        // Null when the fragment is detached from its activity; the presenter then skips loading
        // entirely.
        return activity != null ? activity.getApplicationContext() : null;
    }


    @Override
    public void showCategories(List<LocalDocCategory> list) {
        if (listView != null) {
            // The first result creates the adapter; later results swap its list in place and
            // re-bind it only if the ListView holds another adapter.
            if (adapter == null) {
                adapter = new CategoryAdapter();
                adapter.setCategories(list);
                listView.setAdapter(adapter);
            } else {
                adapter.setCategories(list);
                if (listView.getAdapter() != adapter) {
                    listView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void openCategoryList(int docType, String title, ArrayList<TCastLocalMedia> mediaList, TempPlayerTypeItemBean playInfo) {
        // The presenter supplies the clicked row position as docType, which is sent along with the
        // play info and title.
        Intent intent = new Intent(getActivity().getApplicationContext(), LocalDocInfoListActivity.class);
        intent.putExtra("extra_doc_type_position", docType);
        intent.putExtra("extra_play_info", playInfo);
        intent.putExtra("extra_title", title);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void showContent() {
        loadService.showSuccess();
    }

    static class CategoryAdapter extends BaseAdapter {
        private List<LocalDocCategory> categories;

        private CategoryAdapter() {}

        public void setCategories(List<LocalDocCategory> categories) {
            this.categories = categories;
        }

        @Override
        public int getCount() {
            return categories == null ? 0 : categories.size();
        }

        @Override
        public Object getItem(int position) {
            return categories == null ? null : categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; clicks are resolved by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Reuses the recycled row view when the ListView passes one, inflating only for new
            // rows.
            if (view == null) {
                view = View.inflate(viewGroup.getContext(), R.layout.item_local_doc_category, null);
            }
            ImageView icon = (ImageView) view.findViewById(R.id.ic);
            TextView name = (TextView) view.findViewById(com.ralsadex.common.R.id.title);
            TextView des = (TextView) view.findViewById(R.id.des);
            LocalDocCategory localMediaCategory = categories.get(position);
            icon.setImageResource(localMediaCategory.getIcon());
            name.setText(localMediaCategory.getName());
            // Example: 4 items show "4" followed by the unit string, while 0 items show the none
            // string instead.
            int size = localMediaCategory.getMediaList().size();
            if (size > 0) {
                des.setText(size + viewGroup.getContext().getString(R.string.unit));
            } else {
                des.setText(viewGroup.getContext().getString(R.string.none));
            }

            return view;
        }
    }
}
