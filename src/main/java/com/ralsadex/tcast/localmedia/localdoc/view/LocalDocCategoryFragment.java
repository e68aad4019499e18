/*
 * Shows the document categories in a list wrapped by a LoadSir load layout and forwards taps to a
 * LocalDocCategoryPresenter. The fragment creates and attaches that presenter in onCreate and
 * detaches it in onDestroy. onCreateView builds the list and the load service before calling
 * onInit, because the presenter immediately calls showLoading, which uses that service. Item
 * clicks are throttled and passed on as the category object. The presenter then calls back
 * navigateToLocalDocInfoList, which starts LocalDocInfoListActivity with the category position,
 * title and play parameters.
 */
package com.ralsadex.tcast.localmedia.localdoc.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jakewharton.rxbinding4.widget.RxAdapterView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.localmedia.localdoc.contract.LocalDocCategoryContract;
import com.ralsadex.tcast.localmedia.localdoc.model.LocalDocCategory;
import com.ralsadex.tcast.localmedia.localdoc.presenter.LocalDocCategoryPresenter;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.model.TCastLocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocalDocCategoryFragment extends Fragment implements LocalDocCategoryContract.View {
    private ListView listView;
    private CusAdapter mAdapter;

    private LocalDocCategoryContract.Presenter mPresenter;
    private LoadService loadService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView so the presenter exists and is attached before
        // onInit runs there.
        mPresenter = new LocalDocCategoryPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; LoadSir then wraps this root and the wrapper becomes the
        // fragment's view.
        View root = View.inflate(container.getContext(), R.layout.tcast_fragment_local_doc_category, null);

        listView = root.findViewById(R.id.listView);

        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .build().register(root);

        // used to avoid multi-click-event in a short-time span
        RxAdapterView.itemClickEvents(listView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(itemClickEvent -> {
                    if (mPresenter != null) {
                        AdapterView<?> parent = itemClickEvent.component1();
                        // component3 is the clicked position, used both to fetch the item and to
                        // pass to the presenter.
                        int position = itemClickEvent.component3();
                        LocalDocCategory category = (LocalDocCategory) parent.getAdapter().getItem(position);
                        if (category != null) {
                            mPresenter.onDocCategorySelected(position, category);
                        }
                    }
                });

        // Must follow loadService creation, since onInit calls showLoading on it.
        mPresenter.onInit();
        // Returns LoadSir's wrapper rather than root so the loading and success states can replace
        // the content.
        return this.loadService.getLoadLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release runs while the view is still attached; after detach, pending presenter callbacks
        // see a null view and do nothing.
        mPresenter.onRelease();
        mPresenter.detachView();
    }

    ///////////////////View implementation///////////////////

    @Override
    public Context getTheContext() {
        // Returns the application context, or null when the fragment has no activity; the
        // presenter stops on null.
        Activity activity = getActivity();
        if (activity != null) {
            return activity.getApplicationContext();
        }
        return null;
    }

    @Override
    public void updateList(List<LocalDocCategory> docCategoryList) {
        if (listView == null) {
            return;
        }

        // The adapter is created on the first update and reused afterwards, with
        // notifyDataSetChanged refreshing the rows.
        if (mAdapter == null) {
            mAdapter = new CusAdapter();
            mAdapter.updateData(docCategoryList);
            listView.setAdapter(mAdapter);
        } else {
            mAdapter.updateData(docCategoryList);
            if (listView.getAdapter() != mAdapter) {
                listView.setAdapter(mAdapter);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void navigateToLocalDocInfoList(int position, String title, ArrayList<TCastLocalMedia> mList, TempPlayerTypeItemBean playInfo) {
        // The list argument is not put into the intent, so the activity finds no document list
        // extra and reloads the categories, picking one by the position extra.
        Intent i = new Intent(getActivity().getApplicationContext(), LocalDocInfoListActivity.class);
        i.putExtra(LocalDocInfoListActivity.EXTRA_DOC_TYPE_POSITION, position);
        i.putExtra(LocalDocInfoListActivity.EXTRA_PLAY_INFO, playInfo);
        i.putExtra(LocalDocInfoListActivity.EXTRA_PLAY_TITLE, title);
        startActivity(i);
    }

    @Override
    public void showLoading() {
        this.loadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void hideLoading() {
        // showSuccess swaps the loading callback back to the original content.
        this.loadService.showSuccess();
    }

    @Override
    public void showGetDocParamsFailedMsg() {
        ToastUtils.showShort(R.string.tcast_msg_document_player_parameters_have_not_been_obtained);
    }

    private static class CusAdapter extends BaseAdapter {

        private List<LocalDocCategory> docCategoryList;

        public CusAdapter() {
            super();
        }

        public void updateData(List<LocalDocCategory> docCategoryList) {
            this.docCategoryList = docCategoryList;
        }

        @Override
        public int getCount() {
            // Before the first updateData the list is null and the adapter reports zero rows.
            return docCategoryList == null ? 0 : docCategoryList.size();
        }

        @Override
        public Object getItem(int i) {
            return docCategoryList == null ? null : docCategoryList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = View.inflate(viewGroup.getContext(), R.layout.tcast_item_local_doc_category, null);
            }

            ImageView img = view.findViewById(R.id.ic);
            TextView title = view.findViewById(R.id.title);
            TextView des = view.findViewById(R.id.des);

            // Each category here must have a non-null document list, as its size is read below
            // without a check.
            LocalDocCategory category = docCategoryList.get(i);
            img.setImageResource(category.getIconSrcId());
            title.setText(category.getName());

            // For example, 5 documents show "5" followed by the unit string, while 0 documents
            // show the none string instead.
            int size = category.getDocInfoList().size();
            if (size > 0) {
                StringBuilder desBuilder = new StringBuilder();
                desBuilder.append(size).append(viewGroup.getContext().getString(R.string.tcast_unit));
                des.setText(desBuilder.toString());
            } else {
                des.setText(viewGroup.getContext().getString(R.string.tcast_none));
            }

            return view;
        }

    }

}
