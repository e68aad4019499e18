/*
 * Shows the push history as a three-column grid split into date sections, driven by a presenter
 * through the contract's View methods. onCreateView builds the grid, the empty state and the
 * hidden delete bar, then hands itself to the presenter with onInit. The presenter pushes history
 * through updateVideoPushHistoryList. That method sorts the entries newest first, turns them into
 * header and item rows with a column position each, sizes the poster images and gives everything
 * to the adapter. The checked flags live in the adapter's ItemData rows, and the presenter reads
 * and changes them through the View methods below.
 */
package com.ralsadex.tcast.me.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.detail.GestureVideoDetailActivity;
import com.ralsadex.tcast.framework.history.repository.VideoPushHistory;
import com.ralsadex.tcast.me.contrack.VideoPushHistoryContract;
import com.ralsadex.tcast.me.presenter.VideoPushHistoryPresenter;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.utils.Const;
import com.ralsadex.tcast.onlinevideo.home.MyDateUtils;
import com.ralsadex.tcast.view.CommonDialog;
import com.ralsadex.tcast.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送历史视图
 *
 */
public class VideoPushHistoryFragment extends Fragment implements VideoPushHistoryContract.View
{

    private static final String TAG = "VideoPushHistoryFragment";
    public static final String PARAM_VIDEO_HISTORY_ARRAY_LIST = "videoHistoryArrayList";
    /**
     * Kept on the fragment instance, so a later onCreateView reuses the tree already inflated
     * instead of building a new one.
     */
    private View mRootView;
    /**
     * Also serves as a readiness check: updateVideoPushHistoryList and isItemChecked do nothing
     * until it has been found.
     */
    private RecyclerView list;
    /**
     * Created lazily by the first updateList call, so every wrapper method below checks it for
     * null first.
     */
    private CusAdapter mAdapter;
    private VideoPushHistoryContract.Presenter mPresenter;
    private LoadService loadService;
    /**
     * Outside listener told after the presenter whenever the delete button leads to a deletion.
     */
    private OnEditActionListener mOnEditActionListener;
    /**
     * Outside listener forwarded each time the adapter receives a new data set.
     */
    private OnDataChangeListener mOnDataSetChangedListener;
    private TextView bt_delete;
    private View action_container;
    private View all_container;
    /**
     * Spacing in pixels, shared by the item decoration and the image width calculation, so both
     * agree on the gaps.
     */
    private int mItemSpace;

    public VideoPushHistoryFragment()
    {

    }

    public static final VideoPushHistoryFragment newInstance()
    {
        return new VideoPushHistoryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onCreateView calls onInit on it.
        mPresenter = new VideoPushHistoryPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if (mRootView == null)
        {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            mRootView = inflater.inflate(R.layout.tcast_fragment_video_push_history, container, false);
        }

        mItemSpace = (int) getResources().getDimension(R.dimen.tcast_space_item_video_push_history);
        // Set up only once, so re-creating the view does not stack a second decoration or layout
        // manager on the same list.
        if (list == null)
        {
            list = mRootView.findViewById(R.id.list);
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(container.getContext(), 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
            {
                @Override
                public int getSpanSize(int position)
                {
                    // A header row takes the full span count (3), so every date section starts on
                    // a new row; an item takes one column.
                    int viewType = mAdapter.getItemViewType(position);
                    if (Data.VIEW_TYPE_GROUP == viewType)
                    {
                        int spanCount = gridLayoutManager.getSpanCount();
                        return spanCount;
                    }
                    return 1;
                }
            });
            list.setLayoutManager(gridLayoutManager);
            RecyclerView.ItemDecoration decor = getItemOffsetDecoration(mItemSpace);
            list.addItemDecoration(decor);

            EmptyCallback emptyCallback = new EmptyCallback.Builder()
                    .setImg(R.drawable.tcast_pic_history)
                    .setTitle(getString(R.string.tcast_push_history_is_empty))
                    .setSubTitle(getString(R.string.tcast_his_no_record_tips))
                    .build();
            // LoadSir wraps the list so the empty callback can take its place when updateList
            // receives no rows.
            loadService = new LoadSir.Builder()
                    .addCallback(emptyCallback)
                    .build()
                    .register(list);
        }

        if (action_container == null)
        {
            action_container = mRootView.findViewById(R.id.action_container);
            bt_delete = action_container.findViewById(R.id.bt_delete);
            all_container = action_container.findViewById(R.id.all_container);

            bt_delete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // If every item is checked, the user is asked to confirm the clear-all first;
                    // a partial selection is deleted straight away.
                    if (isAllChecked())
                    {
                        showSureDialog();
                    } else
                    {
                        onDeleteHandle();
                    }
                }
            });

            all_container.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (mPresenter != null)
                    {
                        mPresenter.onSelectAllButtonClick();
                    }
                }
            });
            // Stays hidden until setEditMode(true) shows it.
            action_container.setVisibility(View.GONE);
        }

        // Called after the views are bound, so presenter callbacks made during init find list and
        // bt_delete ready.
        mPresenter.onInit(this);

        return mRootView;
    }

    /**
     * 历史记录点击删除弹框，确认是否清空删除
     */
    private void showSureDialog()
    {
        CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
        // The positive button runs the same delete path as a partial delete and then dismisses;
        // the negative button only dismisses.
        CommonDialog commonDialog = builder.setTitle("清空").setMessage("确认清空所有影视历史吗").setPositiveButton(R.string.tcast_clear_ok, (dialog, which) ->
        {
            onDeleteHandle();
            dialog.dismiss();
        }).setNegativeButton(R.string.tcast_cancel, (dialog, which) ->
        {
            dialog.dismiss();
        }).create();
        commonDialog.show();
    }

    /**
     * The presenter handles the deletion first, then the outside listener is told, in that order.
     */
    private void onDeleteHandle()
    {
        if (mPresenter != null)
        {
            mPresenter.onDeleteButtonClick();
        }
        if (mOnEditActionListener != null)
        {
            mOnEditActionListener.onDeleteButtonClicked();
        }
    }

    private void updateList(List<Data> list, ViewGroup.LayoutParams itemImageLayoutParams)
    {
        // An empty or null row list switches to the empty callback, and any rows bring the list
        // back.
        if (list == null || list.size() == 0)
        {
            loadService.showCallback(EmptyCallback.class);
        } else
        {
            loadService.showSuccess();
        }

        // On the first call the listeners are attached before setData, so onDataChanged fires for
        // the first load as well.
        if (mAdapter == null)
        {
            mAdapter = new CusAdapter();
            mAdapter.setOnItemSelectedListener(new CusAdapter.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(int position, Data data, boolean isEditMode)
                {
                    // Taps on date headers are dropped; only item rows reach the presenter,
                    // together with their VideoPushHistory.
                    if (Data.VIEW_TYPE_ITEM_LEFT == data.getViewType() || Data.VIEW_TYPE_ITEM_CENTER == data.getViewType() || Data.VIEW_TYPE_ITEM_RIGHT == data.getViewType())
                    {
                        ItemData itemData = (ItemData) data;
                        VideoPushHistory videoHistory = itemData.getVideoHistory();
                        if (mPresenter != null)
                        {
                            mPresenter.onItemSelected(position, videoHistory, isEditMode);
                        }
                    }
                }
            });
            mAdapter.setOnDataSetChangedListener(new OnDataChangeListener()
            {
                @Override
                public void onDataChanged()
                {
                    if (mOnDataSetChangedListener != null)
                    {
                        mOnDataSetChangedListener.onDataChanged();
                    }
                }
            });
            mAdapter.setData(list, itemImageLayoutParams);
            // this.list is needed because the parameter named list hides the RecyclerView field.
            this.list.setAdapter(mAdapter);
        } else
        {
            mAdapter.setData(list, itemImageLayoutParams);
            // A full refresh is used because headers and item positions can all shift between
            // loads.
            mAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The presenter is released and cleared; later calls go through the null checks on
        // mPresenter.
        if (mPresenter != null)
        {
            mPresenter.onRelease();
            mPresenter = null;
        }
    }

    @Override
    public void setAllCheckButtonState(boolean state)
    {
    }

    /**
     * A positive count gives a label built from the delete, left-parenthesis and right-parenthesis
     * strings around the number, for example count 3 gives delete, "(", "3", ")", and enables the
     * button; zero or less shows the bare label and disables it.
     */
    @Override
    public void setDeleteButtonNumber(int count)
    {
        if (bt_delete != null)
        {
            if (count > 0)
            {
                bt_delete.setText(getString(R.string.tcast_delete) + getString(R.string.tcast_left_parenthesis) + count + getString(R.string.tcast_right_parenthesis));
                bt_delete.setEnabled(true);
            } else
            {
                bt_delete.setText(getString(R.string.tcast_delete));
                bt_delete.setEnabled(false);
            }
        }
    }

    /**
     * Every item cell gets 2/3 of space in total horizontal offset, so the three columns shrink
     * equally and adjacent items end up one space apart. For example space 30 gives left 0/20,
     * center 10/10 and right 20/0, so both gaps are 20+10=30. Header rows match no branch and keep
     * a zero offset.
     */
    private RecyclerView.ItemDecoration getItemOffsetDecoration(int space)
    {
        RecyclerView.ItemDecoration decor = new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
            {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                int itemViewType = parent.getAdapter().getItemViewType(childAdapterPosition);
                if (Data.VIEW_TYPE_ITEM_LEFT == itemViewType)
                {
                    outRect.left = 0;
                    outRect.right = space * 2 / 3;
                } else if (Data.VIEW_TYPE_ITEM_RIGHT == itemViewType)
                {
                    outRect.left = space * 2 / 3;
                    outRect.right = 0;
                } else if (Data.VIEW_TYPE_ITEM_CENTER == itemViewType)
                {
                    outRect.left = space / 3;
                    outRect.right = space / 3;
                }
            }
        };
        return decor;
    }

    /**
     * Base row type. viewType is both the RecyclerView view type and, for items, the column
     * position within the row.
     */
    private static class Data
    {
        public static final int VIEW_TYPE_GROUP = 1;
        public static final int VIEW_TYPE_ITEM_LEFT = 2;
        public static final int VIEW_TYPE_ITEM_CENTER = 3;
        public static final int VIEW_TYPE_ITEM_RIGHT = 4;

        private int viewType;

        public Data()
        {

        }

        public int getViewType()
        {
            return viewType;
        }

        public void setViewType(int viewType)
        {
            this.viewType = viewType;
        }
    }

    /**
     * Section header row holding the date label text.
     */
    private static class GroupData extends Data
    {
        private String text;

        private GroupData()
        {
        }

        public String getText()
        {
            return text;
        }

        public void setText(String text)
        {
            this.text = text;
        }
    }

    /**
     * One history entry plus its checked flag. The flag is kept in the row model, so it survives
     * view holder recycling.
     */
    private static class ItemData extends Data
    {
        private VideoPushHistory videoHistory;
        private boolean isChecked;

        private ItemData()
        {
        }

        public VideoPushHistory getVideoHistory()
        {
            return videoHistory;
        }

        public void setVideoHistory(VideoPushHistory videoHistory)
        {
            this.videoHistory = videoHistory;
        }

        public boolean isChecked()
        {
            return isChecked;
        }

        public void setChecked(boolean checked)
        {
            isChecked = checked;
        }
    }

    /**
     * Holds the flat list of header and item rows built by wrapData and the image size for item
     * cells. It keeps the edit-mode flag and the checked state that the fragment wrapper methods
     * read and change.
     */
    static class CusAdapter extends RecyclerView.Adapter
    {

        private List<Data> mDataList = new ArrayList<>();
        private ViewGroup.LayoutParams mItemImageLayoutParams;
        private LayoutInflater mInflate;
        private OnItemSelectedListener mOnItemSelectedListener;
        private OnDataChangeListener mOnDataChangedListener;
        private boolean isEditMode;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            if (mInflate == null)
            {
                // Cached from the first parent's context and reused for every later holder.
                mInflate = LayoutInflater.from(parent.getContext());
            }

            RecyclerView.ViewHolder viewHolder;
            // Left, center and right items share one layout and differ only in the decoration
            // offsets; any other type also falls back to the item layout.
            if (Data.VIEW_TYPE_GROUP == viewType)
            {
                View view = mInflate.inflate(R.layout.tcast_item_video_push_history_group, parent, false);
                viewHolder = new GroupViewHolder(view);
            } else if (Data.VIEW_TYPE_ITEM_LEFT == viewType || Data.VIEW_TYPE_ITEM_CENTER == viewType || Data.VIEW_TYPE_ITEM_RIGHT == viewType)
            {
                View view = mInflate.inflate(R.layout.tcast_item_video_push_history, parent, false);
                // The image size is applied in the holder constructor, so a size passed to setData
                // later only reaches holders created after it.
                viewHolder = new ItemViewHolder(view, mOnItemSelectedListener, mItemImageLayoutParams);
            } else
            {
                View view = mInflate.inflate(R.layout.tcast_item_video_push_history, parent, false);
                viewHolder = new ItemViewHolder(view, mOnItemSelectedListener, mItemImageLayoutParams);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            Data data = mDataList.get(position);
            // The cast holds because every holder made by onCreateViewHolder extends
            // BaseViewHolder.
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            baseViewHolder.onBind(position, data);
        }



        @Override
        public int getItemViewType(int position)
        {
            return mDataList.get(position).getViewType();
        }

        @Override
        public int getItemCount()
        {
            // Counts header rows as well as items.
            return mDataList == null ? 0 : mDataList.size();
        }

        /**
         * Copies the row references into the adapter's own list, then tells the data listener; the
         * caller is responsible for notifying the RecyclerView.
         */
        public void setData(List<Data> list, ViewGroup.LayoutParams itemImageLayoutParams)
        {
            this.mItemImageLayoutParams = itemImageLayoutParams;
            mDataList.clear();
            mDataList.addAll(list);
            if (mOnDataChangedListener != null)
            {
                mOnDataChangedListener.onDataChanged();
            }
        }

        public void setOnItemSelectedListener(OnItemSelectedListener listener)
        {
            this.mOnItemSelectedListener = listener;
        }

        /**
         * Unchecks every item without notifying; setEditMode rebinds afterwards.
         */
        public void clearItemCheckState()
        {
            for (int i = 0, length = mDataList.size(); i < length; i++)
            {
                Data data = mDataList.get(i);
                if (data != null && data instanceof ItemData)
                {
                    ItemData itemData = (ItemData) data;
                    itemData.setChecked(false);
                }
            }
        }

        /**
         * Read when a row is bound and when an item is clicked, so a rebind is needed for the
         * checkboxes to show or hide.
         */
        public void setEditMode(boolean editMode)
        {
            this.isEditMode = editMode;
        }

        /**
         * 获取已选中的视频理历史记录列表
         *
         * @return 已选中的视频理历史记录列表
         */
        public List<VideoPushHistory> getCheckedItemList()
        {
            // Collects the checked entries in display order, which is newest first after
            // wrapData's sort.
            List<VideoPushHistory> list = new ArrayList<>();
            for (int i = 0, length = mDataList.size(); i < length; i++)
            {
                Data data = mDataList.get(i);
                if (data instanceof ItemData)
                {
                    ItemData itemData = (ItemData) data;
                    if (itemData.isChecked())
                    {
                        list.add(itemData.getVideoHistory());
                    }
                }
            }
            return list;
        }

        /**
         * Headers are skipped; a list with no item rows at all yields true.
         */
        public boolean isAllChecked()
        {
            boolean isAllChecked = true;
            for (int i = 0, length = mDataList.size(); i < length; i++)
            {
                Data data = mDataList.get(i);
                if (data instanceof ItemData)
                {
                    ItemData itemData = (ItemData) data;
                    if (!itemData.isChecked())
                    {
                        isAllChecked = false;
                        break;
                    }
                }
            }
            return isAllChecked;
        }

        /**
         * Positions are adapter positions, which include headers. Positions past the end and
         * header positions are skipped.
         */
        public void setItemListChecked(List<Integer> positions, boolean checked)
        {
            for (int i = 0, length = positions.size(); i < length; i++)
            {
                Integer position = positions.get(i);
                if (mDataList.size() > position)
                {
                    Data data = mDataList.get(position);
                    if (data instanceof ItemData)
                    {
                        ItemData itemData = (ItemData) data;
                        itemData.setChecked(checked);
                    }
                }
            }
        }

        /**
         * Returns false for positions past the end and for header rows.
         */
        public boolean isItemChecked(int position)
        {
            if (mDataList.size() > position)
            {
                Data data = mDataList.get(position);
                if (data != null && data instanceof ItemData)
                {
                    ItemData itemData = (ItemData) data;
                    return itemData.isChecked();
                }
            }
            return false;
        }

        public void setItemChecked(int position, VideoPushHistory video, boolean checked)
        {
            // Looks the row up by position alone; header rows and positions past the end are left
            // untouched.
            if (mDataList.size() > position)
            {
                Data data = mDataList.get(position);
                if (data != null && data instanceof ItemData)
                {
                    ItemData itemData = (ItemData) data;
                    itemData.setChecked(checked);
                }
            }
        }

        /**
         * Common entry point, so onBindViewHolder can bind any row type with a single call.
         */
        private abstract class BaseViewHolder extends RecyclerView.ViewHolder
        {

            public BaseViewHolder(View itemView)
            {
                super(itemView);
            }

            public abstract void onBind(int position, Data data);

        }




        private class GroupViewHolder extends BaseViewHolder
        {


            private TextView lable;

            public GroupViewHolder(View itemView)
            {
                super(itemView);
                lable = itemView.findViewById(R.id.lable);
            }

            @Override
            public void onBind(int position, Data data)
            {
                // Only GroupData reaches this holder, because both the row and the holder are
                // keyed by VIEW_TYPE_GROUP.
                GroupData groupData = (GroupData) data;
                String text = groupData.getText();
                lable.setText(text);
            }
        }


        private class ItemViewHolder extends BaseViewHolder
        {
            private ImageView image;
            private TextView score;
            private TextView title;
            private TextView des;
            private OnItemSelectedListener mOnItemSelectedListener;
            private CheckBox cb;
            private TextView localTag;

            public ItemViewHolder(View itemView, OnItemSelectedListener listener, ViewGroup.LayoutParams itemImageLayoutParams)
            {
                super(itemView);
                this.mOnItemSelectedListener = listener;
                image = itemView.findViewById(R.id.image);
                score = itemView.findViewById(R.id.score);
                title = itemView.findViewById(R.id.title);
                des = itemView.findViewById(R.id.des);
                cb = itemView.findViewById(R.id.cb);
                localTag = itemView.findViewById(R.id.local_tag);
                // Replaces the layout's image size with the computed one, so each poster fills its
                // column and keeps the default aspect ratio.
                ViewGroup.LayoutParams imageLayoutParams = image.getLayoutParams();
                imageLayoutParams.width = itemImageLayoutParams.width;
                imageLayoutParams.height = itemImageLayoutParams.height;
                image.setLayoutParams(imageLayoutParams);
            }

            @Override
            public void onBind(int position, Data data)
            {
                ItemData itemData = (ItemData) data;

                boolean itemChecked = itemData.isChecked();

                VideoPushHistory videoHistory = itemData.getVideoHistory();
                String videoImgUrl = videoHistory.getVideoImgUrl();
                String videoName = videoHistory.getVideoName();

                // Score and local marker come from the entry's HisDateItemBean, not from the
                // VideoPushHistory itself.
                String score_str=videoHistory.getHisDateItemBean().getScore();
                String local_str=videoHistory.getHisDateItemBean().getLocal();

                // The same default drawable is shown while loading and on failure, and dontAnimate
                // skips Glide's crossfade.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.tcast_default_image_home)
                        .error(R.drawable.tcast_default_image_home)
                        .dontAnimate();
                Glide.with(itemView.getContext())
                        .load(videoImgUrl)
                        .apply(requestOptions)
                        .into(image);
                score.setText(score_str);

                // The value "1" sets the local icon; otherwise resource 0 clears the background,
                // which a recycled holder may still carry from an earlier item.
                if("1".equals(local_str)){
                    localTag.setBackgroundResource(com.ralsadex.tcast.R.drawable.tcast_phone_local_icon);
                }else {
                    localTag.setBackgroundResource(0);
                }
                title.setText(videoName);


                // The click listener is set again on each bind, so it holds the position and row
                // of this bind.
                if (mOnItemSelectedListener != null)
                {
                    itemView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            if (mOnItemSelectedListener != null)
                            {
                                // isEditMode is the adapter's field read at click time, so it
                                // reflects the mode in force when the tap happens.
                                mOnItemSelectedListener.onItemSelected(position, data, isEditMode);
                            }
                        }
                    });
                }

                //处于编辑状态，复选框显示出来
                if (isEditMode)
                {
                    cb.setVisibility(View.VISIBLE);
                } else
                {
                    cb.setVisibility(View.GONE);
                }
                // Set on every bind because recycled holders still show the checkbox state of
                // their previous row.
                cb.setChecked(itemChecked);
            }
        }

        /**
         * Callback from item taps carrying the adapter position, the row and the current edit
         * mode.
         */
        interface OnItemSelectedListener
        {
            void onItemSelected(int position, Data data, boolean isEditMode);
        }

        public void setOnDataSetChangedListener(OnDataChangeListener onDataSetChangedListener)
        {
            this.mOnDataChangedListener = onDataSetChangedListener;
        }
    }

    /**
     * Returns early if the fragment is detached or its views are not built yet. The span count
     * comes from the grid layout manager (3), and both the rows and the image size are derived
     * from it.
     */
    @Override
    public void updateVideoPushHistoryList(List<VideoPushHistory> list)
    {
        FragmentActivity activity = getActivity();
        if (activity == null || this.list == null)
        {
            return;
        }
        Context applicationContext = activity.getApplicationContext();

        RecyclerView.LayoutManager layoutManager = this.list.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager)
        {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            List<Data> wrapData = wrapData(list, applicationContext, spanCount);
            int defaultItemImageWidth = (int) getResources().getDimension(R.dimen.tcast_detail_title_icon_width);
            int defaultItemImageHeight = (int) getResources().getDimension(R.dimen.tcast_detail_title_icon_height);
            // Computed again on every update, so it follows the current screen width.
            ViewGroup.LayoutParams itemImageLayoutParams = getItemImageLayoutParams(mItemSpace, spanCount, defaultItemImageWidth, defaultItemImageHeight);
            updateList(wrapData, itemImageLayoutParams);
        }
    }

    /**
     * 跳转到详情
     *
     * @param videoHistory 视频历史记录
     */
    @Override
    public void navigateToDetail(VideoPushHistory videoHistory)
    {
        // The esport type has an empty branch; every other type opens the detail screen with the
        // bean's from value and vid.
        HisDateItemBean hisDateItemBean = videoHistory.getHisDateItemBean();
        String type = hisDateItemBean.getType();
        if (Const.DB_str.TYPE_ESPORT.equals(type))
        {

        } else
        {

            String shortdesc = hisDateItemBean.getFrom();
            String vid = hisDateItemBean.getVid();
            GestureVideoDetailActivity.startActivity(getActivity(), shortdesc, vid);
        }
    }

    /**
     * 展示已删除成功信息
     */
    @Override
    public void showDeleteSuccessToast()
    {
        // getString needs an attached fragment, so no toast is shown once the context is gone.
        if (getContext() != null)
        {
            ToastUtils.showShort(getString(R.string.tcast_tcast_delete_success));
        }
    }

    /**
     * 获取已选中的视频理历史记录列表
     *
     * @return 已选中的视频理历史记录列表
     */
    @Override
    public List<VideoPushHistory> getCheckedItemList()
    {
        // Returns null rather than an empty list before the first data load creates the adapter.
        List<VideoPushHistory> list = null;
        if (mAdapter != null)
        {
            list = mAdapter.getCheckedItemList();
        }
        return list;
    }

    /**
     * Sorts the caller's list in place, newest receivedtime first, and groups entries by a date
     * label, adding a header before each group. Each item's column comes from its index inside its
     * group: 0, 1 and 2 map to left, center and right, and 3 starts a new row as left again. For
     * example a group of four gives L, C, R, L.
     */
    private List<Data> wrapData(List<VideoPushHistory> list, Context context, int spanCount)
    {
        List<Data> result = new ArrayList<>();
        if (list != null)
        {
            Collections.sort(list, new Comparator<VideoPushHistory>()
            {
                @Override
                public int compare(VideoPushHistory o1, VideoPushHistory o2)
                {
                    String reeiveTime1 = o1.getReceivedtime();
                    String reeiveTime2 = o2.getReceivedtime();
                    // If either time is null the pair compares equal, and the stable sort keeps
                    // their order as given.
                    if (reeiveTime1 != null && reeiveTime2 != null)
                    {
                        long time1 = StringUtils.string2Long(reeiveTime1);
                        long time2 = StringUtils.string2Long(reeiveTime2);
                        if (time1 > time2)
                        {
                            return -1;
                        } else if (time1 < time2)
                        {
                            return 1;
                        }
                    }
                    return 0;
                }
            });

            int size = list.size();
            // LinkedHashMap keeps groups in the order they are first met, which is newest first
            // after the sort.
            Map<String, List<Data>> dataMap = new LinkedHashMap<>();


            for (int i = 0; i < size; i++)
            {
                VideoPushHistory videoHistory = list.get(i);
                String key = MyDateUtils.formatDateTime(videoHistory.getReceivedDate());
                // The label from modifyMyTimeV2 is the grouping key, so entries whose labels match
                // share one section.
                String temp = MyDateUtils.modifyMyTimeV2(context, key);
                if (!dataMap.containsKey(temp))
                {
                    dataMap.put(temp, new ArrayList<Data>());
                }
                List<Data> dataList = dataMap.get(temp);
                ItemData itemData = new ItemData();
                // The remainder counts only this group's items, because the full-width header
                // restarts the columns for every section.
                int remainder = (dataList.size() % spanCount);
                if (remainder == 0)
                {
                    itemData.setViewType(Data.VIEW_TYPE_ITEM_LEFT);
                } else if (1 == remainder)
                {
                    itemData.setViewType(Data.VIEW_TYPE_ITEM_CENTER);
                } else
                {
                    itemData.setViewType(Data.VIEW_TYPE_ITEM_RIGHT);
                }

                itemData.setVideoHistory(videoHistory);
                dataList.add(itemData);

            }

            // Each section emits its header row before its items, producing the flat list the
            // adapter shows.
            for (Map.Entry<String, List<Data>> entry : dataMap.entrySet())
            {
                String dateTimeStr = entry.getKey();
                GroupData groupData = new GroupData();
                groupData.setViewType(Data.VIEW_TYPE_GROUP);
                groupData.setText(dateTimeStr);
                result.add(groupData);

                List<Data> value = entry.getValue();
                result.addAll(value);
            }
        }
        return result;
    }

    /**
     * 获取Item图片布局参数
     *
     * @param space             item之间的间距
     * @param spanCount         横向分割的列数
     * @param defaultItemWidth  默认的Item宽度
     * @param defaultItemHeight 默认的Item高度
     * @return Item图片布局参数
     */
    private ViewGroup.LayoutParams getItemImageLayoutParams(int space, int spanCount, int defaultItemWidth,
                                                            int defaultItemHeight)
    {
        // Uses the full screen width from the default display, not the width of the list.
        int screenWidthPixels = getDisplayMetrics(getActivity().getApplicationContext()).widthPixels;
        // This equals space*(spanCount+3). For example space 30 and span 3 give 180, and a
        // 1080-pixel screen gives (1080-180)/3 = 300 per image.
        int totalSpace = space * (spanCount - 1 + 2 + 2);
        int itemImageWidth = (screenWidthPixels - totalSpace) / spanCount;
        // Keeps the default aspect ratio. For example a default of 200x280 at width 300 gives
        // 280*300/200 = 420, with integer division rounding down.
        int itemImageHeight = defaultItemHeight * itemImageWidth / defaultItemWidth;
        LogUtils.d(TAG, "getItemImageLayoutParams:itemSpace = " + space + ", spanCount = " + spanCount + ", defaultWidth = " + defaultItemWidth + ", defaultHeight = " + defaultItemHeight + ", screenWidthPixels = " + screenWidthPixels + ", totalSpace = " + totalSpace + ", itemImageWidth = " + itemImageWidth + ", itemImageHeight = " + itemImageHeight);
        return new ViewGroup.LayoutParams(itemImageWidth, itemImageHeight);
    }

    private DisplayMetrics getDisplayMetrics(Context context)
    {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics;
    }

    /**
     * Entering edit mode resets the delete label and disables it until something is checked. Both
     * directions clear all checks and rebind so the checkboxes appear or disappear.
     */
    @Override
    public void setEditMode(boolean editMode)
    {
        if (action_container != null)
        {
            if (editMode)
            {
                bt_delete.setText(getString(R.string.tcast_delete));
                bt_delete.setEnabled(false);
                action_container.setVisibility(View.VISIBLE);
            } else
            {
                action_container.setVisibility(View.GONE);
            }
        }
        if (mAdapter != null)
        {
            mAdapter.clearItemCheckState();
            mAdapter.setEditMode(editMode);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount()
    {
        // Includes header rows, and is 0 before the adapter exists.
        int itemCount = 0;
        if (mAdapter != null)
        {
            itemCount = mAdapter.getItemCount();
        }
        return itemCount;
    }

    @Override
    public boolean isAllChecked()
    {
        // Returns false before the adapter exists, unlike the adapter's own check, which is true
        // for an empty list.
        boolean isAllChecked = false;
        if (mAdapter != null)
        {
            isAllChecked = mAdapter.isAllChecked();
        }
        return isAllChecked;
    }

    @Override
    public void setItemListChecked(List<Integer> positions, boolean checked)
    {
        if (mAdapter != null)
        {
            mAdapter.setItemListChecked(positions, checked);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isItemChecked(int position)
    {
        boolean isItemChecked = false;
        // Needs both the list view and the adapter to exist; otherwise the answer is false.
        if (list != null)
        {
            if (mAdapter != null)
            {
                isItemChecked = mAdapter.isItemChecked(position);
            }
        }
        return isItemChecked;
    }

    @Override
    public void setItemChecked(int position, VideoPushHistory video, boolean checked)
    {
        if (mAdapter != null)
        {
            mAdapter.setItemChecked(position, video, checked);
            // Only the one row is rebound, so its checkbox updates without a full refresh.
            mAdapter.notifyItemChanged(position);
        }
    }

    public void setOnEditActionListener(OnEditActionListener listener)
    {
        this.mOnEditActionListener = listener;
    }

    /**
     * Stored here and forwarded by the adapter's data listener that updateList attaches.
     */
    public void setOnListDateChangeListener(OnDataChangeListener onDataSetChangedListener)
    {
        this.mOnDataSetChangedListener = onDataSetChangedListener;
    }
}
