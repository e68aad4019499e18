/*
 * Shows search results as a grid in a RecyclerView, optionally headed by a filter row at adapter
 * position 0 with region, year, category and order-by choices. The current choice in each group is
 * held in adapter fields that FilterViewHolder sets up and that click handlers replace. Each
 * change sends the four content ids to FilterRefreshListener. The filter chips are rebuilt only
 * after notifyDataPreprared sets a one-shot flag and rebinds row 0. Grid cells are sized once in
 * the constructor from the screen width.
 */
package com.ralsadex.tcast.onlinevideo.stream;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempCategoryBean;
import com.ralsadex.tcast.databean.TempCategoryItemBean;
import com.ralsadex.tcast.databean.TempRegionBean;
import com.ralsadex.tcast.databean.TempRegionItemBean;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.databean.TempYearBean;
import com.ralsadex.tcast.databean.TempYearItemBean;
import com.ralsadex.tcast.main.common.CommonHelper;
import com.ralsadex.tcast.view.TCLHorizontalScrollView;

import java.util.List;

public class StreamFilterAdapter extends RecyclerView.Adapter<StreamFilterAdapter.MainHolder> {

    private int itemLayout = R.layout.tcast_gridview_item;
    private int filterLayout = R.layout.tcast_stream_filter_layout;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<TempSearchDatasBean> dataList;
    private TempRegionBean regions;
    private TempYearBean years;
    private TempCategoryBean cates;
    /**
     * Computed once in the constructor and applied to the poster image of every MyViewHolder; the
     * caption width uses itemWidth too.
     */
    private int itemWidth;
    private int itemHeight;

    /**
     * Default "all" boxes found in the filter layout. resetFilter clicks them, and
     * clearFilterItems keeps them when it clears the chips.
     */
    private FilterBoxView defaultRegion;
    private FilterBoxView defaultYear;
    private FilterBoxView defaultCate;

    /**
     * Currently selected box per group. The FilterViewHolder constructor sets all four, so
     * getFloatTitle and every click handler need a filter holder to have been created first.
     */
    private FilterBoxView regionSelect;
    private FilterBoxView yearSelect;
    private FilterBoxView cateSelect;
    private FilterBoxView orderBySelect;

    private RecyclerViewItemClickListener itemClickListener;
    private FilterRefreshListener refreshListener; // 筛选条件 改变时，通知内容 刷新
    /**
     * When true, position 0 is the filter header and every data index is shifted by one, in
     * getItemCount, getItemViewType and MyViewHolder.bindSelf.
     */
    private boolean fiterStatus;

    // 滑动事件回调监听
    public interface OnScrollListener {
        void onIdle();

        void onScrolling();
    }

    private OnScrollListener mOnScrollListener;

    //************************* 排 列 分 割 线 ***************************//
    public static final int TYPE_ITEM_LEFT = 0;
    public static final int TYPE_ITEM_MIDDLE = 1;
    public static final int TYPE_ITEM_RIGHT = 2;
    private static final int TYPE_FILTER = 3;

    /**
     * Passed to addFilterItem so that a chip's click handler knows which selection field to
     * replace.
     */
    private final int REGION_DATA_UPDATE = 2;
    private final int YEAR_DATA_UPDATE = 3;
    private final int CATE_DATA_UPDATE = 4;
    private final int ORDERBY_UPDATE = 5;

    private static final String TAG = "StreamFilterActivity";

    /**
     * The context is cast to Activity to read the display width, so it must be an Activity. The
     * list must be non-null here because its size is logged.
     */
    public StreamFilterAdapter(List<TempSearchDatasBean> list, TempRegionBean regions, TempYearBean years, TempCategoryBean cates, Context context, FilterRefreshListener mListener, boolean status) {
        mInflater = LayoutInflater.from(context);
        dataList = list;
        Log.v(TAG,"list.size = "+list.size());

        this.regions = regions;

        this.years = years;

        this.cates = cates;

        this.refreshListener = mListener;

        this.mContext = context;

        this.fiterStatus = status;

        int SCREEN_W = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();

        itemLayout = R.layout.tcast_gridview_item;

        // Three cells share the width left after 39dp is taken off. Example: a 1080 px screen at
        // density 3 gives 39dp = 117 px, so (1080 - 117) / 3 = 321 px per cell.
        itemWidth = (SCREEN_W - ConvertUtils.dp2px(39)) / 3;

        itemHeight = CommonHelper.caculateVVideoHeight(itemWidth);

    }

    public void setOnItemClickListener(RecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Only replaces the reference. Chips are rebuilt from it on the next filter bind after
     * notifyDataPreprared.
     */
    public void updateRegion(TempRegionBean regionBean) {
        this.regions = regionBean;
    }

    public void updateYear(TempYearBean yearBean) {
        this.years = yearBean;
    }

    public void updateCategory(TempCategoryBean cateBean) {
        this.cates = cateBean;
    }

    @Override
    public MainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i(TAG, "onCreateViewHolder viewType = " + viewType);
        if (fiterStatus) {
            if (viewType == TYPE_FILTER) {
                return new FilterViewHolder(mInflater.inflate(filterLayout, parent, false),
                        mOnScrollListener);
            } else if (viewType == TYPE_ITEM_LEFT || viewType == TYPE_ITEM_RIGHT || viewType == TYPE_ITEM_MIDDLE) {
                return new MyViewHolder(mInflater.inflate(itemLayout, parent, false),
                        itemClickListener);
            }
        } else {
            if (viewType == TYPE_ITEM_LEFT || viewType == TYPE_ITEM_RIGHT || viewType == TYPE_ITEM_MIDDLE) {
                return new MyViewHolder(mInflater.inflate(itemLayout, parent, false),
                        itemClickListener);
            }
        }
        return new MyViewHolder(mInflater.inflate(itemLayout, parent, false),
                itemClickListener);
    }

    /**
     * Set by notifyDataPreprared and cleared by FilterViewHolder.bindSelf after it rebuilds the
     * chips, so later rebinds of row 0 leave the chips and the current selection alone.
     */
    private boolean isPreparedData = false;

    public void notifyDataPreprared(){
        isPreparedData = true;
        notifyItemChanged(0); // 通知更新 条件内容
    }

    /**
     * Does not notify the adapter. The listener reaches only filter holders created after this
     * call, because each holder keeps its own copy from its constructor.
     */
    public void updateFilterStatus(boolean status, OnScrollListener listener) {
        this.fiterStatus = status;
        this.mOnScrollListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MainHolder holder, int position) {
        Log.i(TAG, "onBindViewHolder");
        holder.bindSelf(position);
    }


    @Override
    public int getItemCount() {
        if (fiterStatus) {
            if (dataList == null) {
                return 1;
            }
            return dataList.size() + 1;
        } else {
            if (dataList == null) {
                return 0;
            }
            return dataList.size();
        }
    }


    @Override
    public int getItemViewType(int position) {
        int type = TYPE_FILTER;
        if (fiterStatus) {
            if (position == 0) { //顶部有筛选排序条件
                type = TYPE_FILTER;
            } else {
                type = (position - 1) % 3; // 0,1,2 从零开始
            }
        } else {
            type = position % 3;
        }
        Log.i(TAG, "getItemViewType--position=" + position + ",type=" + type);
        return type;
    }

    /**
     * Clicks each default box in code, in the order category, year, region. A box is skipped while
     * no filter holder has been created and it is still null.
     */
    public void resetFilter() {
        if (defaultCate != null)
            defaultCate.callOnClick();
        if (defaultYear != null)
            defaultYear.callOnClick();
        if (defaultRegion != null)
            defaultRegion.callOnClick();
    }

    /**
     * Joins the four selected texts in the order order-by, region, category, year; selections A,
     * B, C, D give "A | B | C | D".
     */
    public String getFloatTitle(){
        String orderByTxt = orderBySelect.getText();
        String regionTxt= regionSelect.getText();
        String cateTxt = cateSelect.getText();
        Log.i(TAG,"cateSelect="+cateSelect.getText());
        String yearTxt = yearSelect.getText();
        String floatTitle = orderByTxt+" | "+regionTxt+" | "+cateTxt+" | "+yearTxt;
        return floatTitle;
    }


    /**
     * Lets onBindViewHolder call bindSelf without checking which kind of holder it has.
     */
    protected abstract static class MainHolder extends RecyclerView.ViewHolder {
        public MainHolder(View itemView) {
            super(itemView);
        }

        abstract void bindSelf(int position);
    }

    //***** 筛选条件 View Holder *****//
    protected class FilterViewHolder extends MainHolder implements View.OnClickListener {
        private OnScrollListener mOnScrollListener;
        private LinearLayout region_layout;
        private LinearLayout year_layout;
        private LinearLayout cate_layout;
        private LinearLayout orderby_layout;
        private TCLHorizontalScrollView region_layout_scroll;
        private TCLHorizontalScrollView year_layout_scroll;
        private TCLHorizontalScrollView cate_layout_scroll;
        private TCLHorizontalScrollView orderby_layout_scroll;
        /**
         * Each default box is marked selected before any chips exist, so every click handler finds
         * a non-null previous selection. The order-by row gets two fixed entries, "year" and
         * "iscore", and the first is selected. The default boxes and the order-by row stay hidden
         * until bindSelf runs with prepared data.
         */
        public FilterViewHolder(View view, OnScrollListener listener) {
            super(view);
            mOnScrollListener = listener;

            region_layout = view.findViewById(R.id.region_layout);
            orderby_layout = view.findViewById(R.id.orderby_layout);

            year_layout = view.findViewById(R.id.year_layout);

            cate_layout = view.findViewById(R.id.cate_layout);

            defaultRegion = view.findViewById(R.id.region_default);
            defaultRegion.setText(mContext.getResources().getString(R.string.tcast_all_region));
            defaultRegion.setFilterOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old box is cleared first, then the value returned by setSelectedView on
                    // the default box is stored as the new selection.
                    regionSelect.setSelectedView(false);
                    regionSelect = defaultRegion.setSelectedView(true);
                    // Ids are passed in the order category, region, year, order-by. Every handler
                    // in this holder uses the same order.
                    refreshListener.OnFilterRefreshListener(cateSelect.getContentId(),
                            regionSelect.getContentId(),
                            yearSelect.getContentId(),
                            orderBySelect.getContentId());
                }
            });
            regionSelect = defaultRegion.setSelectedView(true);

            defaultYear = view.findViewById(R.id.year_default);
            defaultYear.setText(mContext.getResources().getString(R.string.tcast_all_year));
            defaultYear.setFilterOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    yearSelect.setSelectedView(false);
                    yearSelect = defaultYear.setSelectedView(true);
                    refreshListener.OnFilterRefreshListener(cateSelect.getContentId(),
                            regionSelect.getContentId(),
                            yearSelect.getContentId(),
                            orderBySelect.getContentId());
                }
            });
            yearSelect = defaultYear.setSelectedView(true);

            defaultCate = view.findViewById(R.id.cate_default);
            defaultCate.setText(mContext.getResources().getString(R.string.tcast_all_cate));
            defaultCate.setFilterOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cateSelect.setSelectedView(false);
                    cateSelect = defaultCate.setSelectedView(true);
                    refreshListener.OnFilterRefreshListener(cateSelect.getContentId(),
                            regionSelect.getContentId(),
                            yearSelect.getContentId(),
                            orderBySelect.getContentId());
                }
            });
            cateSelect = defaultCate.setSelectedView(true);

            // Clears the layout so that exactly the two order-by entries added next are in it.
            orderby_layout.removeAllViews();
            orderBySelect = addFilterItem(orderby_layout, mContext.getResources().getString(R.string.tcast_newest),
                    "year", ORDERBY_UPDATE).setSelectedView(true);
            addFilterItem(orderby_layout, mContext.getResources().getString(R.string.tcast_Sore),
                    "iscore", ORDERBY_UPDATE);

            // Hidden until bindSelf makes them visible with prepared data.
            defaultCate.setVisibility(View.GONE);
            defaultRegion.setVisibility(View.GONE);
            defaultYear.setVisibility(View.GONE);
            orderby_layout.setVisibility(View.GONE);

            orderby_layout_scroll = view.findViewById(R.id.orderby_layout_scroll);
            region_layout_scroll = view.findViewById(R.id.region_layout_scroll);
            year_layout_scroll = view.findViewById(R.id.year_layout_scroll);
            cate_layout_scroll = view.findViewById(R.id.cate_layout_scroll);
            // Each of the four rows maps IDLE to onIdle and every other scroll type to
            // onScrolling. A null listener turns both into no-ops.
            orderby_layout_scroll.setScrollViewListener(new TCLHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(TCLHorizontalScrollView.ScrollType scrollType) {
                    if (TCLHorizontalScrollView.ScrollType.IDLE == scrollType) {
                        if (mOnScrollListener != null) {
                            mOnScrollListener.onIdle();
                        }
                    } else {
                        if (mOnScrollListener != null) {
                            mOnScrollListener.onScrolling();
                        }
                    }
                }
            });
            region_layout_scroll.setScrollViewListener(new TCLHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(TCLHorizontalScrollView.ScrollType scrollType) {
                    if (TCLHorizontalScrollView.ScrollType.IDLE == scrollType) {
                        if (mOnScrollListener != null) {
                            mOnScrollListener.onIdle();
                        }
                    } else {
                        if (mOnScrollListener != null) {
                            mOnScrollListener.onScrolling();
                        }
                    }
                }
            });
            year_layout_scroll.setScrollViewListener(new TCLHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(TCLHorizontalScrollView.ScrollType scrollType) {
                    if (TCLHorizontalScrollView.ScrollType.IDLE == scrollType) {
                        if (mOnScrollListener != null) {
                            mOnScrollListener.onIdle();
                        }
                    } else {
                        if (mOnScrollListener != null) {
                            mOnScrollListener.onScrolling();
                        }
                    }
                }
            });
            cate_layout_scroll.setScrollViewListener(new TCLHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(TCLHorizontalScrollView.ScrollType scrollType) {
                    if (TCLHorizontalScrollView.ScrollType.IDLE == scrollType) {
                        if (mOnScrollListener != null) {
                            mOnScrollListener.onIdle();
                        }
                    } else {
                        if (mOnScrollListener != null) {
                            mOnScrollListener.onScrolling();
                        }
                    }
                }
            });
        }

        /**
         * Creates a chip and adds it to the layout. Its click handler picks the selection field by
         * filterType, deselects the old box and stores the clicked one. Even an unknown type
         * reaches the refresh call, with the selections unchanged. The chip is returned so the
         * caller can mark it selected.
         */
        private FilterBoxView addFilterItem(LinearLayout layout, String text, String contentId, int filterType) {
            final FilterBoxView view = new FilterBoxView(mContext, text, contentId);
            view.setFilterOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (filterType) {
                        case REGION_DATA_UPDATE:
                            Log.i(TAG, "region select");
                            regionSelect.setSelectedView(false);
                            regionSelect = view.setSelectedView(true);
                            break;
                        case CATE_DATA_UPDATE:
                            Log.i(TAG, "cate select");
                            cateSelect.setSelectedView(false);
                            cateSelect = view.setSelectedView(true);
                            break;
                        case YEAR_DATA_UPDATE:
                            Log.i(TAG, "year select");
                            yearSelect.setSelectedView(false);
                            yearSelect = view.setSelectedView(true);
                            break;
                        case ORDERBY_UPDATE:
                            Log.i(TAG, "order select");
                            orderBySelect.setSelectedView(false);
                            orderBySelect = view.setSelectedView(true);
                            break;
                        default:
                            break;
                    }
                    refreshListener.OnFilterRefreshListener(
                            cateSelect.getContentId(),
                            regionSelect.getContentId(),
                            yearSelect.getContentId(),
                            orderBySelect.getContentId());
                }
            });
            layout.addView(view);
            return view;
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * A null bean or null data array adds no chips, and the row keeps only its default box.
         */
        private void addCateFilterView() {
            if (cates == null) {
                return;
            }
            if (cates.getData() == null) {
                return;
            }

            TempCategoryItemBean[] list = cates.getData();

            for (int i = 0; i < list.length; i++) {
                addFilterItem(cate_layout, list[i].getCate(), list[i].getCateId(), CATE_DATA_UPDATE);
            }
        }

        /**
         * Same as the category row: null bean or data leaves only the default year box, and each
         * chip's id is the item's year range.
         */
        private void addYearFilterView() {
            if (years == null) {
                return;
            }
            if (years.getData() == null) {
                return;
            }
            TempYearItemBean[] list = years.getData();
            for (int i = 0; i < list.length; i++) {
                addFilterItem(year_layout, list[i].getYear(), list[i].getYearRange(), YEAR_DATA_UPDATE);
            }
        }

        /**
         * Walks backwards so that a removal does not shift children not yet visited. Example:
         * children [default, A, B] lose index 2, then index 1, and keep index 0.
         */
        private void clearFilterItems(LinearLayout layout, View keep) {
            for (int i = layout.getChildCount() - 1; i >= 0; i--) {
                if (layout.getChildAt(i) != keep) {
                    layout.removeViewAt(i);
                }
            }
        }

        /**
         * Same as the other rows: null bean or data adds nothing, and each chip carries the region
         * id.
         */
        private void addRegionFilterView() {
            if (regions == null) {
                return;
            }
            if (regions.getData() == null) {
                return;
            }

            TempRegionItemBean[] list = regions.getData();

            for (int i = 0; i < list.length; i++) {
                addFilterItem(region_layout, list[i].getRegion(), list[i].getRegionId(), REGION_DATA_UPDATE);
            }
        }

        @Override
        void bindSelf(int position) {
            if(isPreparedData){
                clearFilterItems(cate_layout, defaultCate);
                clearFilterItems(year_layout, defaultYear);
                clearFilterItems(region_layout, defaultRegion);
                // A selected chip that was just removed has no parent, so its group falls back to
                // the default box. A chip that still has a parent, such as a default box, stays
                // selected.
                if (cateSelect.getParent() == null) cateSelect = defaultCate.setSelectedView(true);
                if (yearSelect.getParent() == null) yearSelect = defaultYear.setSelectedView(true);
                if (regionSelect.getParent() == null) regionSelect = defaultRegion.setSelectedView(true);
                addCateFilterView();
                addYearFilterView();
                addRegionFilterView();
                defaultCate.setVisibility(View.VISIBLE);
                defaultRegion.setVisibility(View.VISIBLE);
                defaultYear.setVisibility(View.VISIBLE);
                orderby_layout.setVisibility(View.VISIBLE);
                isPreparedData = false;
            }
        }
    }

    //**** Gridview Holder View *****//
    protected class MyViewHolder extends MainHolder {
        View holder;
        ImageView img;
        TextView text_title;
        TextView set_text;
        private RecyclerViewItemClickListener itemClickListener;
        public MyViewHolder(View view, RecyclerViewItemClickListener listener) {
            super(view);

            holder = view.findViewById(R.id.gridview_container);

            img = (ImageView) view.findViewById(R.id.img);

            text_title = (TextView) view.findViewById(R.id.text_title);

            set_text = (TextView) view.findViewById(R.id.set_text);
            // The casts require img and set_text to sit in FrameLayout parents in the item layout.
            FrameLayout.LayoutParams img_params = (FrameLayout.LayoutParams) img.getLayoutParams();
            img_params.width = itemWidth;
            img_params.height = itemHeight;

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) set_text.getLayoutParams();
            params.width = itemWidth;
            this.itemClickListener = listener;
        }

        @Override
        void bindSelf(int position) {
            // Turns the adapter position into a data index when the header row is present;
            // position 1 becomes data index 0.
            if (fiterStatus) {
                position -= 1;
            }

            TempSearchDatasBean item = dataList.get(position);

            text_title.setText(item.title);

            // When the last updated set equals the set count, the "all items" string is used,
            // otherwise the "update items" string. Either is formatted with the last set. Example:
            // "12" against "12" picks all items, and "8" against "12" picks update items. An empty
            // value hides the caption.
            if (!TextUtils.isEmpty(item.getLastUpdateSet())) {
                String updateText =item.getLastUpdateSet().equals(item.getSetCount())?
                        mContext.getResources().getString(R.string.tcast_all_items):mContext.getResources().getString(R.string.tcast_update_items);
                updateText = String.format(updateText, item.getLastUpdateSet());
                set_text.setText(updateText);
                set_text.setVisibility(View.VISIBLE);
            } else {
                set_text.setVisibility(View.GONE);
            }

            // The placeholder shows until the picture loads, and dontAnimate turns off Glide's
            // transition into the image.
            Glide.with(mContext)
                    .load(item.getPictureUrl())
                    .placeholder(R.drawable.tcast_default_image_home)
                    .dontAnimate()
                    .into(img);

            // The listener is set again on each bind and captures the data index, not the adapter
            // position, so clicks report an index into dataList.
            int finalMPosition = position;
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, finalMPosition);
                    }
                }
            });
        }
    }

    //*****列表单击事件监听接口********//
    public interface RecyclerViewItemClickListener {
        /**
         * m is the index into the data list, already corrected for the header row.
         */
        void onItemClick(View v, int m);
    }
}
