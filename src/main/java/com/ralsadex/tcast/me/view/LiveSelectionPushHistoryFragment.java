/*
 * Shows the push history of live selections as a list of rows grouped under a day header, with an
 * edit mode for checking and deleting entries. The presenter is created in onCreate and given this
 * view in onCreateView. It then calls back updateShortVideoPushHistoryList, which sorts and
 * flattens the histories into header and item rows through wrapData and hands them to the adapter
 * through updateList. Check state lives on the ItemData rows inside the adapter, and the presenter
 * reads and writes it by flat list position. Clicks on rows, on the delete button and on the
 * select-all area go to the presenter; delete clicks and each data reset also reach optional
 * outside listeners.
 */
package com.ralsadex.tcast.me.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.framework.history.repository.LiveSelectionPushHistory;
import com.ralsadex.tcast.me.contrack.LiveSelectionPushHistoryContract;
import com.ralsadex.tcast.me.presenter.LiveSelectionHistoryPresenter;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.utils.DialogHelper;
import com.ralsadex.tcast.onlinevideo.home.MyDateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the passive view of the contract: apart from building rows, each public method only
 * applies a state the presenter decides, or reports adapter state back to it.
 */
public class LiveSelectionPushHistoryFragment extends Fragment implements LiveSelectionPushHistoryContract.View {
    /**
     * Created in onCreate, released and set to null in onDestroy, so each use below checks for
     * null.
     */
    private LiveSelectionPushHistoryContract.Presenter mPresenter;
    private RecyclerView list;
    private CusAdapter mAdapter;
    /**
     * Wraps the RecyclerView so updateList can switch between the empty-history page and the list
     * itself.
     */
    private LoadService loadService;
    /**
     * Kept across onCreateView calls so the same view tree, with its listeners, is returned each
     * time.
     */
    private View mRootView;
    /**
     * Bottom bar holding the delete button and the select-all checkbox; hidden outside edit mode.
     */
    private View action_container;
    private TextView bt_delete;
    private CheckBox cb;
    private View all_container;
    /**
     * Optional outside listener, told after the presenter when delete is clicked.
     */
    private OnEditActionListener mOnEditActionListener;
    private DialogHelper dialogHelper;
    /**
     * Optional outside listener, relayed from the adapter each time its rows are replaced.
     */
    private OnDataChangeListener mOnDataSetChangedListener;

    public static final LiveSelectionPushHistoryFragment newInstance() {
        return new LiveSelectionPushHistoryFragment();
    }

    /**
     * Runs once per fragment instance, so the presenter outlives view recreation until onDestroy.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new LiveSelectionHistoryPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated only on the first call, so the null checks below set up the list, load service
        // and controls only once.
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.tcast_fragment_video_push_history, container, false);
        }

        if (null == list) {
            list = mRootView.findViewById(R.id.list);
            // Span count 1 gives a single column, so header rows and item rows both take the full
            // width; the lookup only matters for a larger count.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(container.getContext(), 1);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The lookup is asked only about adapter positions, which exist only after
                    // updateList has attached mAdapter.
                    if ((Data.VIEW_TYPE_GROUP == mAdapter.getItemViewType(position))) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
            list.setLayoutManager(gridLayoutManager);
            EmptyCallback emptyCallback = new EmptyCallback.Builder()
                    .setImg(R.drawable.tcast_pic_history)
                    .setTitle(getString(R.string.tcast_push_history_is_empty))
                    .setSubTitle(getString(R.string.tcast_his_no_record_tips))
                    .build();
            // Registering on the list places the LoadSir container where the list was, so
            // callbacks replace the list area rather than the whole page.
            loadService = new LoadSir.Builder().addCallback(emptyCallback).build().register(list);
        }

        if (null == action_container) {
            action_container = mRootView.findViewById(R.id.action_container);
            bt_delete = action_container.findViewById(R.id.bt_delete);
            cb = action_container.findViewById(R.id.cb);
            all_container = action_container.findViewById(R.id.all_container);
            // The presenter hears the click first, then the outside listener.
            bt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        mPresenter.onDeleteButtonClick();
                    }
                    if (mOnEditActionListener != null) {
                        mOnEditActionListener.onDeleteButtonClicked();
                    }
                }
            });

            all_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        mPresenter.onSelectAllButtonClick();
                    }
                }
            });

            // Stays hidden until setEditMode(true) shows it.
            action_container.setVisibility(View.GONE);
        }

        // Called on every onCreateView, after the views exist, so presenter callbacks such as
        // updateShortVideoPushHistoryList can reach the list and controls.
        mPresenter.onInit(this);
        return mRootView;
    }

    /**
     * Input comes from wrapData, which never returns null; an empty list shows the empty page. The
     * first call builds and attaches the adapter, while later calls replace its rows and redraw
     * them all.
     */
    private void updateList(List<Data> data) {
        if (null == data || 0 == data.size()) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }

        if (null == mAdapter) {
            mAdapter = new CusAdapter();
            mAdapter.setOnItemSelectedListener(new CusAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(final int position, final Data data, final boolean isEditMode) {
                    // Only item rows carry a history; header rows are ignored here.
                    if ((Data.VIEW_TYPE_ITEM_LEFT == data.getViewType())
                            || (Data.VIEW_TYPE_ITEM_CENTER == data.getViewType())
                            || (Data.VIEW_TYPE_ITEM_RIGHT == data.getViewType())) {
                        LiveSelectionPushHistory videoHistory = ((ItemData) data).getVideoHistory();
                        if (null != mPresenter) {
                            mPresenter.onItemSelected(position, videoHistory, isEditMode);
                        }
                    }
                }
            });
            // Fires synchronously inside each setData, including the first one below.
            mAdapter.setOnDataSetChangedListener(new OnDataChangeListener() {
                @Override
                public void onDataChanged() {
                    if (mOnDataSetChangedListener != null) {
                        mOnDataSetChangedListener.onDataChanged();
                    }
                }
            });
            // Rows are loaded before the adapter is attached, so the first layout already sees
            // them.
            mAdapter.setData(data);
            list.setAdapter(mAdapter);
        } else {
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Holds one flat list of header and item rows and binds each by its view type; check state is
     * kept on the row objects, not on the views.
     */
    static class CusAdapter extends RecyclerView.Adapter {
        private List<Data> mDataList = new ArrayList<>();
        private LayoutInflater mInflate;
        private OnItemSelectedListener mOnItemSelectedListener;
        private OnDataChangeListener mOnDataChangedListener;
        /**
         * Passed to each holder at bind time; changing it redraws nothing until the caller
         * notifies the adapter.
         */
        private boolean isEditMode;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (null == mInflate) {
                mInflate = LayoutInflater.from(parent.getContext());
            }
            BaseViewHolder baseViewHolder;
            // Headers get the group layout; every other type, known or not, gets the item layout
            // and holder.
            if (Data.VIEW_TYPE_GROUP == viewType) {
                View group = mInflate.inflate(R.layout.tcast_item_video_push_history_group, parent, false);
                baseViewHolder = new GroupViewHolder(group);
            } else if ((Data.VIEW_TYPE_ITEM_LEFT == viewType) || (Data.VIEW_TYPE_ITEM_CENTER == viewType) || (Data.VIEW_TYPE_ITEM_RIGHT == viewType)) {
                View item = mInflate.inflate(R.layout.tcast_item_live_selection_push_history, parent, false);
                baseViewHolder = new ItemViewHolder(item, mOnItemSelectedListener);
            } else {
                View item = mInflate.inflate(R.layout.tcast_item_live_selection_push_history, parent, false);
                baseViewHolder = new ItemViewHolder(item, mOnItemSelectedListener);
            }
            return baseViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Data entity = mDataList.get(position);
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            // Each holder casts the entity to its own row class, so view type and row class must
            // match as wrapData builds them.
            baseViewHolder.onBind(position, entity, isEditMode);
        }

        @Override
        public int getItemViewType(int position) {
            Data entity = mDataList.get(position);
            return entity.getViewType();
        }

        @Override
        public int getItemCount() {
            // Includes header rows, so it counts more than the number of histories whenever rows
            // exist.
            return null == mDataList ? 0 : mDataList.size();
        }

        /**
         * Copies the rows into the adapter's own list, so later changes to the caller's list have
         * no effect here. No redraw happens; callers notify after this.
         */
        public void setData(List<Data> dataList) {
            mDataList.clear();
            mDataList.addAll(dataList);
            if (mOnDataChangedListener != null) {
                mOnDataChangedListener.onDataChanged();
            }
        }

        public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
            mOnItemSelectedListener = onItemSelectedListener;
        }

        public void setEditMode(boolean isEditMode) {
            this.isEditMode = isEditMode;
        }

        /**
         * Common base so onBindViewHolder can bind any row through one call.
         */
        abstract private class BaseViewHolder extends RecyclerView.ViewHolder {

            public BaseViewHolder(@NonNull View itemView) {
                super(itemView);
            }

            public abstract void onBind(int position, Data entity, boolean isEditMode);
        }

        private class GroupViewHolder extends BaseViewHolder {

            private TextView lable;

            public GroupViewHolder(@NonNull View itemView) {
                super(itemView);
                lable = itemView.findViewById(R.id.lable);
            }

            /**
             * Sets the day text produced by wrapData.
             */
            @Override
            public void onBind(int position, Data entity, boolean isEditMode) {
                String text = ((GroupData) entity).getText();
                lable.setText(text);
            }
        }

        /**
         * Binds one history row: cover image, title, optional checkbox and a click handler.
         */
        private class ItemViewHolder extends BaseViewHolder {

            private ImageView image;
            private TextView title;
            private TextView des;
            private CheckBox cb;
            private OnItemSelectedListener mOnItemSelectedListener;

            /**
             * The listener is taken at creation, so holders keep the one set before they were
             * built.
             */
            public ItemViewHolder(@NonNull View itemView, OnItemSelectedListener onItemSelectedListener) {
                super(itemView);
                mOnItemSelectedListener = onItemSelectedListener;
                image = itemView.findViewById(R.id.image);
                title = itemView.findViewById(R.id.title);
                des = itemView.findViewById(R.id.des);
                cb = itemView.findViewById(R.id.cb);
            }

            @Override
            public void onBind(final int position, final Data entity, final boolean isEditMode) {
                ItemData tvItemData = (ItemData) entity;
                LiveSelectionPushHistory videoHistory = tvItemData.getVideoHistory();
                String coverUrl = videoHistory.getLiveSelection().getIcon();
                String titel = videoHistory.getLiveSelection().getTitle();

                // The same placeholder is used while loading and on failure; dontAnimate stops a
                // fade when recycled rows get new images.
                final RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.tcast_default_image_home)
                        .error(R.drawable.tcast_default_image_home)
                        .dontAnimate();
                Glide.with(itemView.getContext()).load(coverUrl).apply(requestOptions).into(image);

                title.setText(titel);

                // The handler is replaced on every bind and captures the bind-time position, row
                // and edit mode, so after a mode change rows must be rebound before clicks report
                // the new mode.
                if (null != mOnItemSelectedListener) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mOnItemSelectedListener) {
                                mOnItemSelectedListener.onItemSelected(position, entity, isEditMode);
                            }
                        }
                    });
                }

                // The check state is applied even while the box is hidden, so a recycled holder
                // never shows another row's stale state.
                boolean isChecked = tvItemData.isChecked();
                if (isEditMode) {
                    cb.setVisibility(View.VISIBLE);
                } else {
                    cb.setVisibility(View.GONE);
                }
                cb.setChecked(isChecked);
            }
        }

        /**
         * Unchecks every item row in the data only; the caller redraws.
         */
        public void clearItemCheckState() {
            int size = mDataList.size();
            for (int i = 0; i < size; i++) {
                Data data = mDataList.get(i);
                if ((null != data) && (data instanceof ItemData)) {
                    ItemData t = (ItemData) data;
                    t.setChecked(false);
                }
            }
        }

        /**
         * Returns a new list, empty when nothing is checked, in flat row order, which after
         * wrapData is newest push first.
         */
        public List<LiveSelectionPushHistory> getCheckedItemList() {
            List<LiveSelectionPushHistory> list;
            int size = mDataList.size();
            list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                Data data = mDataList.get(i);
                if (data instanceof ItemData) {
                    ItemData t = (ItemData) data;
                    if (t.isChecked()) {
                        list.add(t.getVideoHistory());
                    }
                }
            }
            return list;
        }

        /**
         * True when no item row is unchecked, so a list with no item rows, such as an empty list,
         * also counts as all checked.
         */
        public boolean isAllChecked() {
            boolean isAllChecked;
            int size = mDataList.size();
            isAllChecked = true;
            for (int i = 0; i < size; i++) {
                Data data = mDataList.get(i);
                if (data instanceof ItemData) {
                    ItemData t = (ItemData) data;
                    if (!t.isChecked()) {
                        isAllChecked = false;
                        break;
                    }
                }
            }
            return isAllChecked;
        }

        /**
         * Positions index the flat list including headers; positions at or past the end are
         * skipped and header positions are ignored. The flag is the state set on every listed row,
         * true or false.
         */
        public void setItemListChecked(List<Integer> list, boolean isAllChecked) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Integer position = list.get(i);
                if (mDataList.size() > position) {
                    Data data = mDataList.get(position);
                    if (data instanceof ItemData) {
                        ItemData t = (ItemData) data;
                        t.setChecked(isAllChecked);
                    }
                }
            }
        }

        /**
         * Returns false for positions past the end and for header rows.
         */
        public boolean isItemChecked(int position) {
            boolean checked = false;
            if (mDataList.size() > position) {
                Data data = mDataList.get(position);
                if ((null != data) && (data instanceof ItemData)) {
                    ItemData t = (ItemData) data;
                    checked = t.isChecked();
                }
            }
            return checked;
        }

        /**
         * Finds the row by position alone; positions past the end and header rows are left as they
         * are.
         */
        public void setItemChecked(int position, LiveSelectionPushHistory videoHistory, boolean isChecked) {
            if (mDataList.size() > position) {
                Data data = mDataList.get(position);
                if ((null != data) && (data instanceof ItemData)) {
                    ItemData t = (ItemData) data;
                    t.setChecked(isChecked);
                }
            }
        }

        /**
         * Reports the flat position, the bound row and the edit mode captured at bind time.
         */
        interface OnItemSelectedListener {
            void onItemSelected(int pos, Data entity, boolean is);
        }

        public void setOnDataSetChangedListener(OnDataChangeListener onDataChangedListener) {
            mOnDataChangedListener = onDataChangedListener;
        }

    }

    /**
     * Base row type; the view type decides the layout, and for items the left, center or right
     * column place used by the spacing decoration.
     */
    private static class Data {
        public static final int VIEW_TYPE_GROUP = 1;
        public static final int VIEW_TYPE_ITEM_LEFT = 2;
        public static final int VIEW_TYPE_ITEM_CENTER = 3;
        public static final int VIEW_TYPE_ITEM_RIGHT = 4;

        private int viewType;

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

    }

    /**
     * Header row carrying the day text shown above its items.
     */
    private static class GroupData extends Data {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Item row pairing one history with its check state, which survives redraws because it lives
     * here.
     */
    private static class ItemData extends Data {
        private boolean isChecked;
        private LiveSelectionPushHistory videoHistory;

        public LiveSelectionPushHistory getVideoHistory() {
            return videoHistory;
        }

        public void setVideoHistory(LiveSelectionPushHistory videoHistory) {
            this.videoHistory = videoHistory;
        }

        /**
         * Called by the select, clear and set-all paths; the view reads it only on the next bind.
         */
        public void setChecked(boolean impl_isChecked) {
            isChecked = impl_isChecked;
        }

        public boolean isChecked() {
            return isChecked;
        }
    }

    /**
     * Does nothing when the fragment is detached or its list is not built yet. The span count is
     * read from the layout manager, so wrapData's column assignment matches the grid.
     */
    @Override
    public void updateShortVideoPushHistoryList(final List<LiveSelectionPushHistory> list) {
        FragmentActivity activity = getActivity();
        if ((null != activity) && (null != this.list)) {
            Context context = activity.getApplicationContext();
            RecyclerView.LayoutManager layoutManager = this.list.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                List<Data> data = wrapData(list, context, spanCount);
                updateList(data);
            }
        }
    }

    // Sorts the histories newest first and groups them under a header per push day.
    private List<Data> wrapData(final List<LiveSelectionPushHistory> list, final Context context, final int spanCount) {
        List<Data> data = new ArrayList<>();
        if (null != list) {
            // Sorts the caller's list in place, newest push first; equal timestamps keep their
            // order because Collections.sort is stable.
            Collections.sort(list, new Comparator<LiveSelectionPushHistory>() {
                @Override
                public int compare(final LiveSelectionPushHistory history, final LiveSelectionPushHistory other) {
                    long time = history.getPushTimeStamp();
                    long ot = other.getPushTimeStamp();
                    if (time > ot) {
                        return -1;
                    } else if (time < ot) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            int size = list.size();
            // A LinkedHashMap keeps groups in insertion order, which after the sort puts the day
            // holding the newest push first.
            Map<String, List<Data>> map = new LinkedHashMap<String, List<Data>>();
            for (int i = 0; i < size; i++) {
                LiveSelectionPushHistory videoHistory = list.get(i);
                long pushTimeStamp = videoHistory.getPushTimeStamp();
                // The header key is a day string built from the push timestamp; histories with
                // equal strings share one group.
                String title = MyDateUtils.modifyMyTimeV2(context, MyDateUtils.formatDateTime(MyDateUtils.getCurrentDateYearMonthDay(new Date(pushTimeStamp))));
                if (!map.containsKey(title)) {
                    map.put(title, new ArrayList<Data>());
                }
                List<Data> itemDataList = map.get(title);
                ItemData itemData = new ItemData();
                int viewType;
                // The column comes from the count already in this day's group, so it restarts at
                // each header. With 3 columns the items get left, center, right, then left again;
                // with the one column used here the remainder is always 0, so each item is left.
                int mod = itemDataList.size() % spanCount;
                if (mod == 0) {
                    viewType = Data.VIEW_TYPE_ITEM_LEFT;
                } else if (1 == mod) {
                    viewType = Data.VIEW_TYPE_ITEM_CENTER;
                } else {
                    viewType = Data.VIEW_TYPE_ITEM_RIGHT;
                }
                itemData.setViewType(viewType);
                itemData.setVideoHistory(videoHistory);
                itemDataList.add(itemData);
            }
            // Flattens each group as its header row followed by its items.
            Iterator<Map.Entry<String, List<Data>>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<Data>> entry = iterator.next();
                String key = entry.getKey();
                GroupData groupData = new GroupData();
                groupData.setViewType(Data.VIEW_TYPE_GROUP);
                groupData.setText(key);
                data.add(groupData);
                data.addAll(entry.getValue());
            }
        }
        // Empty when the input is null, so updateList then shows the empty page.
        return data;
    }

    /**
     * Builds spacing that gives outer columns the full edge gap and inner edges half. With offset
     * 20, a left item gets 20 left and 10 right, a center item 10 and 10, and a right item 10 left
     * and 20 right, so two neighbours are 20 apart. Header rows get no horizontal offset.
     */
    private RecyclerView.ItemDecoration getItemOffsetDecoration(final int offset) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull final Rect outRect, final @NonNull View view, final @NonNull RecyclerView parent, final @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                int viewType = adapter.getItemViewType(pos);
                if (Data.VIEW_TYPE_ITEM_LEFT == viewType) {
                    outRect.left = offset;
                    outRect.right = offset / 2;
                } else if (Data.VIEW_TYPE_ITEM_RIGHT == viewType) {
                    outRect.left = offset / 2;
                    outRect.right = offset;
                } else if (Data.VIEW_TYPE_ITEM_CENTER == viewType) {
                    outRect.left = offset / 2;
                    outRect.right = offset / 2;
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting it to null makes later button and item callbacks skip the presenter.
        if (null != mPresenter) {
            mPresenter.onRelease();
            mPresenter = null;
        }
    }

    @Override
    public void navigateToDetail(final LiveSelectionPushHistory videoHistory) {
    }

    @Override
    public void showToConnectDeviceAlter() {
        // Created on first use and reused; its handler is bound to the main looper.
        if (null == dialogHelper) {
            dialogHelper = new DialogHelper(getContext(), new Handler(Looper.getMainLooper()));
        }

        dialogHelper.showConnectDialog();
    }

    @Override
    public void showUnSupportTip() {
        ToastUtils.showShort(getContext().getString(R.string.tcast_unsupportfunction));
    }

    @Override
    public void showPushSuccessTip() {
        ToastUtils.showShort(getContext().getString(R.string.tcast_video_detail_push_success));
    }

    /**
     * Null before the first data load, otherwise a list that may be empty.
     */
    @Override
    public List<LiveSelectionPushHistory> getCheckedItemList() {
        if (null != mAdapter) {
            return mAdapter.getCheckedItemList();
        }
        return null;
    }

    /**
     * Entering edit mode shows the bar with a plain, disabled delete button. In either mode all
     * checks are cleared and every row is rebound, so checkboxes and click handlers pick up the
     * mode, and the select-all box is unchecked.
     */
    @Override
    public void setEditMode(final boolean isEditMode) {
        if (null != action_container) {
            if (isEditMode) {
                bt_delete.setText(getString(R.string.tcast_delete));
                bt_delete.setEnabled(false);
                action_container.setVisibility(View.VISIBLE);
            } else {
                action_container.setVisibility(View.GONE);
            }
        }
        if (null != mAdapter) {
            mAdapter.clearItemCheckState();
            mAdapter.setEditMode(isEditMode);
            mAdapter.notifyDataSetChanged();
        }
        if (null != cb) {
            cb.setChecked(false);
        }
    }

    /**
     * Counts header rows too, matching the adapter's flat list; 0 before the first load.
     */
    @Override
    public int getItemCount() {
        if (null != mAdapter) {
            return mAdapter.getItemCount();
        }
        return 0;
    }

    @Override
    public boolean isAllChecked() {
        boolean isAllChecked = false;
        if (null != mAdapter) {
            isAllChecked = mAdapter.isAllChecked();
        }
        return isAllChecked;
    }

    /**
     * Redraws every row because the listed positions may be spread over the whole list.
     */
    @Override
    public void setItemListChecked(final List<Integer> list, final boolean isChecked) {
        if (null != mAdapter) {
            mAdapter.setItemListChecked(list, isChecked);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setDeleteButtonNumber(final int num) {
        if (null != bt_delete) {
            if (num > 0) {
                bt_delete.setText(getString(R.string.tcast_delete) + getString(R.string.tcast_left_parenthesis) + num + getString(R.string.tcast_right_parenthesis));
                bt_delete.setEnabled(true);
            } else {
                bt_delete.setText(getString(R.string.tcast_delete));
                bt_delete.setEnabled(false);
            }
        }
    }

    /**
     * Only sets the box; rows are changed separately through setItemListChecked.
     */
    @Override
    public void setAllCheckButtonState(final boolean isAllChecked) {
        if (null != cb) {
            cb.setChecked(isAllChecked);
        }
    }

    /**
     * Returns false until both the list and the adapter exist.
     */
    @Override
    public boolean isItemChecked(final int pos) {
        boolean checked = false;
        if (null != this.list) {
            if (null != mAdapter) {
                checked = mAdapter.isItemChecked(pos);
            }
        }
        return checked;
    }

    /**
     * Redraws just that row, so its checkbox reflects the new state.
     */
    @Override
    public void setItemChecked(final int pos, final LiveSelectionPushHistory videoHistory, final boolean isChecked) {
        if (null != mAdapter) {
            mAdapter.setItemChecked(pos, videoHistory, isChecked);
            mAdapter.notifyItemChanged(pos);
        }
    }

    public void setOnEditActionListener(final OnEditActionListener onEditActionListener) {
        mOnEditActionListener = onEditActionListener;
    }

    public void setOnListDateChangeListener(final OnDataChangeListener onDataSetChangedListener) {
        mOnDataSetChangedListener = onDataSetChangedListener;
    }
}
