/*
 * Builds the rows of a search result list from the Data items handed to CommonAdapter, using one
 * of four holder types: a tip line with the hit count and search key, a section title, a movie
 * card and an app card. Each holder binds its own model type and sends clicks straight to the
 * single OnClickInterface set on the adapter. The listener field is read when a click happens, so
 * it can be set or replaced after rows are bound. Movie rows report item clicks and the title's
 * "more" link; app rows report detail clicks and install-or-open clicks.
 */
package com.ralsadex.tcast.onlinevideo.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.AppsItemInfo;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.main.adapter.Data;
import com.ralsadex.tcast.main.common.CommonAdapter;
import com.ralsadex.tcast.main.common.CommonViewHolder;
import com.ralsadex.tcast.onlinevideo.search.model.SearchTipModel;
import com.ralsadex.tcast.onlinevideo.search.model.SearchTitleModel;
import com.ralsadex.tcast.view.AppStatusView;

import java.util.List;

/**
 * Description:
 * 搜索结果适配器
 */
public class SearchResultAdapter extends CommonAdapter {
    /**
     * View type codes matched in onCreateViewHolder; each one picks a holder class and its layout.
     */
    public static final int VIEW_TYPE_RESULT_TIP = 0;//搜索提示
    public static final int VIEW_TYPE_RESULT_TITLE = 1;//左侧标题
    public static final int VIEW_TYPE_RESULT_MOVIE = 2;//影视结果
    public static final int VIEW_TYPE_RESULT_APP = 3;//应用结果

    /**
     * Value of the movie's states field that marks a feature film and shows the badge in
     * SearchMovieViewHolder.
     */
    public static final String POSITIVE_MOVIE = "1";
    /**
     * Values compared with SearchTitleModel.type; only TITLE_MOVIE titles can show the "more"
     * link.
     */
    public static final int TITLE_MOVIE = 0;
    public static final int TITLE_APP = 1;
    private Context context;//上下文
    /**
     * May stay null; every click handler checks it before calling, so clicks then do nothing.
     */
    private OnClickInterface onItemClickListener;

    /**
     * The data list goes to CommonAdapter; the context is kept for inflating layouts, reading
     * strings and Glide loads.
     */
    public SearchResultAdapter(Context context, List<Data> data) {
        super(data);
        this.context = context;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        CommonViewHolder holder;
        // Each layout is inflated with the parent for its layout params but not attached, which
        // leaves attaching the row to the list.
        switch (viewType) {
            case VIEW_TYPE_RESULT_TIP://搜索提示
                holder = new SearchTipViewHolder(inflater.inflate(R.layout.tcast_item_search_tip, parent, false));
                break;
            case VIEW_TYPE_RESULT_TITLE://左侧标题
                holder = new SearchTitleViewHolder(inflater.inflate(R.layout.tcast_item_search_title, parent, false));
                break;
            case VIEW_TYPE_RESULT_MOVIE://影视结果
                holder = new SearchMovieViewHolder(inflater.inflate(R.layout.tcast_item_search_movie, parent, false));
                break;
            case VIEW_TYPE_RESULT_APP://应用结果
                holder = new SearchAppViewHolder(inflater.inflate(R.layout.tcast_search_app_list_item, parent, false));
                break;
            // An unknown view type falls back to a tip row instead of failing.
            default:
                holder = new SearchTipViewHolder(inflater.inflate(R.layout.tcast_item_search_tip, parent, false));
                break;
        }
        return holder;
    }

    public void setOnItemClickListener(OnClickInterface onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for every clickable part of the result rows; the movie click passes the bound bean
     * and the row's position at click time.
     */
    public interface OnClickInterface {
        /**
         * 影视item点击事件
         *
         * @param item     子项
         * @param position 子项索引
         */
        void onMovieClick(TempSearchDatasBean item, int position);

        /**
         * 影视更多按钮点击事件
         */
        void onMovieMoreClick();

        /**
         * 应用进入详情点击事件
         *
         * @param item
         */
        void onAppIntoDetailClick(AppsItemInfo item);

        /**
         * 应用安装或者打开点击事件
         *
         * @param item
         */
        void onAppInstallOrOpenClick(AppsItemInfo item);
    }

    /**
     * 搜索结果提示
     */
    class SearchTipViewHolder extends CommonViewHolder<SearchTipModel> {
        private TextView search_tip;

        public SearchTipViewHolder(View itemView) {
            super(itemView);
            search_tip = (TextView) itemView.findViewById(R.id.search_tip);
        }

        @Override
        public void onBind(SearchTipModel model) {
            if (itemView == null) {
                return;
            }
            // The string resource takes the total first and the search key second; a total of 12
            // and key "abc" fill its two placeholders in that order.
            String searchTip = String.format(context.getString(R.string.tcast_search_tips), model.total, model.searchKey);
            if (search_tip != null && !TextUtils.isEmpty(searchTip)) {
                search_tip.setText(searchTip);
            }
        }
    }


    /**
     * 搜索结果标题
     */
    class SearchTitleViewHolder extends CommonViewHolder<SearchTitleModel> {
        private TextView search_title_name;//标题
        private LinearLayout item_search_more_container;//更多

        public SearchTitleViewHolder(View itemView) {
            super(itemView);
            search_title_name = (TextView) itemView.findViewById(R.id.search_title_name);
            item_search_more_container = (LinearLayout) itemView.findViewById(R.id.item_search_more_container);
        }

        @Override
        public void onBind(SearchTitleModel model) {
            if (itemView == null) {
                return;
            }

            if (search_title_name != null) {
                search_title_name.setText(model.titleName);
            }
            if (item_search_more_container != null) {
                // The link shows only for movie titles that have more results. It is hidden
                // otherwise because a recycled title row may still show it from an earlier bind.
                if (model.type == TITLE_MOVIE && model.hasMore) {//影视才需要更多提示
                    item_search_more_container.setVisibility(View.VISIBLE);
                    // A new listener is set on each bind, replacing the one from the row's
                    // previous model.
                    item_search_more_container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onMovieMoreClick();
                            }
                            LogUtils.v("item_search_more_container onclcik 点击更多");
                        }
                    });
                } else {
                    item_search_more_container.setVisibility(View.GONE);

                }
            }
        }
    }

    /**
     * 搜索结果影视内容
     */
    class SearchMovieViewHolder extends CommonViewHolder<TempSearchDatasBean> {
        private ImageView search_movie_image;
        private TextView search_movie_name;
        private TextView search_movie_item_states;//正片标示
        private TextView crawler;//资源标示
        private TextView set_text;//总集数

        public SearchMovieViewHolder(View itemView) {
            super(itemView);
            search_movie_image = (ImageView) itemView.findViewById(R.id.search_movie_image);
            crawler = (TextView) itemView.findViewById(R.id.crawler);
            search_movie_name = (TextView) itemView.findViewById(R.id.search_movie_name);
            search_movie_item_states = (TextView) itemView.findViewById(R.id.search_movie_item_states);
            set_text = (TextView) itemView.findViewById(R.id.set_text);
        }


        @Override
        public void onBind(TempSearchDatasBean tempSearchDatasBean) {
            search_movie_name.setText(tempSearchDatasBean.title);
            if (itemView == null) {
                return;
            }

            //设置总集数
            String lastUpdateSet = tempSearchDatasBean.getLastUpdateSet();
            // If the latest updated episode equals the total count, the all-items string is used,
            // else the update string; both get the latest value. For example, latest "20" with
            // count "20" gives the all-items text, and latest "12" with count "20" gives the
            // update text.
            if (lastUpdateSet != null && !"".equals(tempSearchDatasBean.getLastUpdateSet())) {
                String setCountText;
                if (tempSearchDatasBean.getLastUpdateSet().equals(tempSearchDatasBean.getSetCount())) {
                    setCountText = String.format(context.getResources().getString(R.string.tcast_all_items), tempSearchDatasBean.getLastUpdateSet());
                } else {
                    setCountText = String.format(context.getResources().getString(R.string.tcast_update_items), tempSearchDatasBean.getLastUpdateSet());
                }
                if (set_text != null && !TextUtils.isEmpty(setCountText)) {
                    set_text.setText(setCountText);
                    set_text.setVisibility(View.VISIBLE);
                }
            } else if (set_text != null) {
                set_text.setVisibility(View.GONE);
            }

            //设置资源
            if (tempSearchDatasBean.getCrawler()) {//资源
                if (crawler != null) {
                    crawler.setVisibility(View.VISIBLE);
                    String crawlerName = tempSearchDatasBean.getSourceName();
                    if (!TextUtils.isEmpty(crawlerName)) {
                        crawler.setText(crawlerName);
                    }
                }
            } else if (crawler != null) {
                crawler.setVisibility(View.GONE);
            }

            //是否是正片 1表示正片
            String states = tempSearchDatasBean.getStates();
            // Only the exact string "1" counts as a feature; null or any other value hides the
            // badge.
            boolean isZp = POSITIVE_MOVIE.equals(states);
            search_movie_item_states.setVisibility(isZp ? View.VISIBLE : View.GONE); //正片
            if (isZp) {
                search_movie_item_states.setBackgroundResource(R.drawable.tcast_icon_zp);
            }

            // Placeholder and error both use the default home image, and dontAnimate shows the
            // loaded picture without a fade.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.tcast_default_image_home)
                    .error(R.drawable.tcast_default_image_home)
                    .dontAnimate();
            //图片加载
            Glide.with(context).load(tempSearchDatasBean.getPictureUrl()).apply(options).into(search_movie_image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition is read at click time, so it gives the row's position
                        // then rather than when it was bound.
                        onItemClickListener.onMovieClick(tempSearchDatasBean, getAdapterPosition());
                    }
                }
            });

        }
    }

    /**
     * 搜索结果应用内容
     */
    class SearchAppViewHolder extends CommonViewHolder<AppsItemInfo> {

        View mView;
        ImageView mImageView;
        TextView mName;
        TextView mSubInfo;
        AppStatusView mStatusView;
        RequestOptions mRequestOptions;

        public SearchAppViewHolder(View itemView) {
            super(itemView);
            // Kept as an alias of itemView and used for the view lookups below.
            mView = itemView;
            this.mImageView = itemView.findViewById(R.id.iv_app_item_icon);
            this.mName = (TextView) mView.findViewById(R.id.tv_app_item_title);
            this.mSubInfo = (TextView) mView.findViewById(R.id.tv_app_item_info);
            this.mStatusView = (AppStatusView) mView.findViewById(R.id.asv_app_item);
            // Built once per holder and reused on every bind.
            mRequestOptions = getRequestOptions();
        }

        private RequestOptions getRequestOptions() {
            // MultiTransformation applies its steps in order: it first center-crops to the view
            // size, then rounds the corners by 13 dp, so rounding acts on the cropped image.
            return new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(13))))
                    .error(R.drawable.tcast_default_image)
                    .placeholder(R.drawable.tcast_default_image);
        }

        @Override
        public void onBind(AppsItemInfo tempSearchDatasBean) {
            if (itemView == null) {
                return;
            }
            // Title and icon come from the nested app bean and are skipped when it is null; the
            // title is written only when it is not empty.
            if (tempSearchDatasBean != null && tempSearchDatasBean.getAppItemBean() != null) {
                if (!TextUtils.isEmpty(tempSearchDatasBean.getAppItemBean().getTitle())) {
                    mName.setText(tempSearchDatasBean.getAppItemBean().getTitle());
                }
                Glide.with(context).load(tempSearchDatasBean.getAppItemBean().getIconUrl()).apply(mRequestOptions).into(mImageView);
            }

            if (tempSearchDatasBean != null) {
                if (tempSearchDatasBean.getAppItemBean() != null) {
                    // The size string resource formats the app bean's size value.
                    mSubInfo.setText(context.getResources().getString(R.string.tcast_app_size_str, tempSearchDatasBean.getAppItemBean().getSize()));
                }
                // Progress and status come from the outer item, so they are set even when the
                // nested app bean is missing.
                mStatusView.setProgress(tempSearchDatasBean.getProgress());
                mStatusView.setAppStatus(tempSearchDatasBean.getStatus());
            }

            // A tap on the row opens details, while the status view handles install or open; both
            // handlers skip a null item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null && tempSearchDatasBean != null) {
                        onItemClickListener.onAppIntoDetailClick(tempSearchDatasBean);
                    }
                }
            });

            mStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null && tempSearchDatasBean != null) {
                        onItemClickListener.onAppInstallOrOpenClick(tempSearchDatasBean);
                    }
                }
            });
        }

    }

}
