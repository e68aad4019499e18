/*
 * Builds the rows of a category list, each either a title header or a category entry that shows a
 * Function's icon and name. The list of Data items goes to CommonAdapter, and onCreateViewHolder
 * turns each view type into the matching holder. Tapping a category entry passes the Function last
 * bound to that holder to the ICategoryClickCallback given at construction.
 */
package com.ralsadex.tcast.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.common.CommonAdapter;
import com.ralsadex.tcast.main.common.CommonViewHolder;
import com.ralsadex.tcast.middleware.tcast.utils.Function;

import java.util.List;

public class CategoryAdapter extends CommonAdapter {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CATEGORY = 2;

    private Context context;

    private LayoutInflater layoutInflater;

    private ICategoryClickCallback iCategoryClickCallback;

    public CategoryAdapter(Context context, List<Data> list, ICategoryClickCallback iCategoryClickCallback) {
        super(list);
        this.context = context;
        this.iCategoryClickCallback = iCategoryClickCallback;
        // The inflater is built once from the adapter's context and reused for every holder this
        // adapter creates.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder commonViewHolder;
        // Any view type other than TYPE_TITLE, including unknown values, falls through to the
        // category layout and a CategoryHolder.
        switch (viewType) {
            case TYPE_TITLE:
                commonViewHolder = new TitleHolder(layoutInflater.inflate(R.layout.tcast_view_channel_title, parent, false));
                break;
            case TYPE_CATEGORY:
            default:
                commonViewHolder = new CategoryHolder(layoutInflater.inflate(R.layout.tcast_item_main_category, parent, false));
                break;
        }
        return commonViewHolder;
    }

    /**
     * 分类点击回调
     */
    public interface ICategoryClickCallback {

        void onCategoryClick(Function function);
    }

    protected class CategoryHolder extends CommonViewHolder<Function> {

        public ImageView imageView;

        private Function function;

        private TextView textView;

        public CategoryHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.category_imageview);
            // The listener reads the function field when the click happens, so it reports the
            // Function most recently bound to this holder, or null if the row is tapped before its
            // first bind; a null callback makes clicks do nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iCategoryClickCallback != null) {
                        iCategoryClickCallback.onCategoryClick(function);
                    }
                }
            });
            textView = view.findViewById(R.id.title);
        }

        @Override
        public void onBind(Function function) {
            this.function = function;
            // Glide loads the icon into the same ImageView each time a recycled holder is rebound,
            // using the adapter's context rather than the view's.
            Glide.with(context).load(this.function.getIcon()).into(imageView);
            textView.setText(function.getFunctionName());
        }
    }

    /**
     * 标题Holder
     */
    protected class TitleHolder extends CommonViewHolder {

        private TextView titleTV;

        public TitleHolder(View view) {
            super(view);
            titleTV = view.findViewById(R.id.tv_channel_name);
        }

        @Override
        public void onBind(Object data) {
            // The data argument is ignored, so every title row shows the same fixed string
            // resource.
            titleTV.setText(R.string.tcast_other_catogery);
        }
    }
}
