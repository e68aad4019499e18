/*
 * Displays a mixed list of rows for three templates, 204, 205 and 206, where each template has a
 * group header row and a clickable item row. getItemViewType reads the view type stored on each
 * item. createTemplateViewHolder turns that number into a holder with its layout, and
 * onBindViewHolder hands the item at that position to the holder's bind, which fills the text and
 * requests images through RequestManagerFactory. Item holders report clicks to per-template
 * listeners kept by the adapter, and these forward the data object to the single ItemClickListener
 * passed to setData. Until setData is called the list is null, so no rows appear.
 */
package com.ralsadex.tcast.live.tvlive.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralor.main.R;

import java.util.List;

import unnamed.BeanJumper;
import unnamed.BiPositionInfo;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.CommonUtil;
import unnamed.RequestManagerFactory;
import unnamed.RequestOptions2;

public class TemplateAdapter extends RecyclerView.Adapter {

    /**
     * Backing list assigned by setData; getItemCount treats null as empty. The adapter keeps the
     * caller's list object itself, so the caller's later edits to it show only after a notify
     * call.
     */
    private List<BaseTemplateItem> items;
    /**
     * Receives item clicks from all three item templates; it may be null, and the forwarding
     * listeners below then drop the click.
     */
    private ItemClickListener listener;
    /**
     * Image size for 205 item rows, computed on first need by createItemLayoutParams and then
     * shared as one instance by every 205 item holder this adapter creates.
     */
    private ViewGroup.LayoutParams itemLayoutParams;

    /**
     * Common base for every holder the adapter creates, so onBindViewHolder can call bind without
     * knowing the concrete type.
     */
    abstract static class TemplateViewHolder<T extends BaseTemplateItem> extends RecyclerView.ViewHolder {
        public TemplateViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Fills the holder from item; position is the adapter position at bind time, and the item
         * click listeners later receive that same value.
         */
        public abstract void bind(int position, T item);
    }

    /**
     * Base for all row data. viewType must match the data subclass, because bind is reached
     * through a raw holder, and a mismatched item fails with a ClassCastException when the typed
     * bind runs.
     */
    public static class BaseTemplateItem extends BiPositionInfo {
        private String identifier;
        private int viewType;

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

    }

    /**
     * Data for a 204 item row: a title, an optional second title and description, and an image URL
     * for the card.
     */
    public static final class Template204ItemData extends BaseTemplateItem {

        private String title;
        private String imageUrl;
        private String secondTitle;
        private String description;
        private boolean highlighted;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSecondTitle() {
            return secondTitle;
        }

        public void setSecondTitle(String secondTitle) {
            this.secondTitle = secondTitle;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
        }
    }

    /**
     * Holder for 204 item rows; it looks up its views once in the constructor and reuses them on
     * each bind.
     */
    static class Template204ItemHolder extends TemplateViewHolder<Template204ItemData> {

        interface Template204ClickListener {
            void onItemClick(int position, Template204ItemData item);
        }

        private ImageView imageView;
        private TextView titleView;
        private TextView secondTitleView;
        private TextView descView;
        private Template204ClickListener listener;

        public Template204ItemHolder(View itemView, Template204ClickListener listener) {
            super(itemView);
            this.listener = listener;
            imageView = (ImageView) itemView.findViewById(com.ralsadex.common.R.id.image);
            titleView = (TextView) itemView.findViewById(com.ralsadex.common.R.id.title);
            secondTitleView = (TextView) itemView.findViewById(R.id.second_title);
            descView = (TextView) itemView.findViewById(R.id.desc);
        }

        /**
         * Second title and description are hidden when null or empty. Each branch sets visibility
         * both ways because a recycled holder may still carry the hidden or shown state of the
         * previous item.
         */
        @Override
        public void bind(final int position, final Template204ItemData item) {
            String title = item.getTitle();
            String secondTitle = item.getSecondTitle();
            String desc = item.getDescription();
            String imageUrl = item.getImageUrl();

            titleView.setText(title);
            if (TextUtils.isEmpty(secondTitle)) {
                secondTitleView.setVisibility(View.GONE);
            } else {
                secondTitleView.setText(secondTitle);
                secondTitleView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(desc)) {
                descView.setVisibility(View.GONE);
            } else {
                // The description is not shown as is but inserted into the next_to_play string
                // resource with String.format, read through the view's context.
                descView.setText(String.format(descView.getContext().getString(R.string.next_to_play), desc));
                descView.setVisibility(View.VISIBLE);
            }
            // Both the placeholder and the error image are bg_video_live, with
            // DiskCacheStrategy.ALL, so a slow or failed load shows the same background.
            RequestOptions2 options2 = new RequestOptions2()
                    .placeholder(R.drawable.bg_video_live)
                    .error(R.drawable.bg_video_live)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .build();
            RequestManagerFactory.with(itemView.getContext()).load(imageUrl).apply(options2).into(imageView);
            // A new click listener is set on every bind, replacing the one left from the holder's
            // previous item; it captures this bind's position and item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onItemClick(position, item);
                    }
                }
            });
        }
    }

    /**
     * Header data for a 204 group; imageUrl is a public field that the holder reads directly, not
     * through an accessor.
     */
    public static final class Template204GroupData extends BaseTemplateItem {

        private String title;
        public String imageUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Header holder for 204 groups; headers get no click listener, so tapping one reports nothing.
     */
    class Template204GroupHolder extends TemplateViewHolder<Template204GroupData> {

        private TextView titleView;
        private ImageView iconView;

        public Template204GroupHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(com.ralsadex.common.R.id.title);
            iconView = (ImageView) itemView.findViewById(com.ralsadex.common.R.id.icon);
        }

        /**
         * The icon is hidden when imageUrl is null or empty and shown after a load request
         * otherwise, which also restores a recycled header whose icon was hidden.
         */
        @Override
        public void bind(int position, Template204GroupData item) {
            String title = item.getTitle();
            titleView.setText(title);
            if (TextUtils.isEmpty(item.imageUrl)) {
                iconView.setVisibility(View.GONE);
            } else {
                RequestManagerFactory.with(iconView.getContext()).load(item.imageUrl).into(iconView);
                iconView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Data for a 205 item row: title, description and image URL.
     */
    public static final class Template205ItemData extends BaseTemplateItem {

        private String title;
        private String imageUrl;
        private String description;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Holder for 205 item rows; unlike the other holders, its image view size is given by the
     * caller.
     */
    static class Template205ItemHolder extends TemplateViewHolder<Template205ItemData> {

        interface Template205ClickListener {
            void onItemClick(int position, Template205ItemData item);
        }

        private TextView titleView;
        private TextView descView;
        private ImageView imageView;
        private Template205ClickListener listener;

        /**
         * layoutParams replaces the image view's own params, so every 205 card image takes its
         * size from createItemLayoutParams rather than from the inflated layout.
         */
        public Template205ItemHolder(View itemView, Template205ClickListener listener, ViewGroup.LayoutParams layoutParams) {
            super(itemView);
            this.listener = listener;
            titleView = (TextView) itemView.findViewById(com.ralsadex.common.R.id.title);
            descView = (TextView) itemView.findViewById(R.id.desc);
            imageView = (ImageView) itemView.findViewById(com.ralsadex.common.R.id.image);
            imageView.setLayoutParams(layoutParams);
        }

        @Override
        public void bind(final int position, final Template205ItemData item) {
            String title = item.getTitle();
            String description = item.getDescription();
            String imageUrl = item.getImageUrl();

            // The description is set directly and never hidden when empty, unlike in the 204 row.
            titleView.setText(title);
            descView.setText(description);
            RequestOptions2 options2 = new RequestOptions2()
                    .placeholder(R.drawable.bg_video_live)
                    .error(R.drawable.bg_video_live)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .build();
            RequestManagerFactory.with(itemView.getContext()).load(imageUrl).apply(options2).into(imageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onItemClick(position, item);
                    }
                }
            });
        }
    }

    /**
     * Header data for a 205 group, with the same shape as the 204 header.
     */
    public static final class Template205GroupData extends BaseTemplateItem {

        private String title;
        public String imageUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Header holder for 205 groups, bound the same way as the 204 header.
     */
    class Template205GroupHolder extends TemplateViewHolder<Template205GroupData> {

        private TextView titleView;
        private ImageView iconView;

        public Template205GroupHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(com.ralsadex.common.R.id.title);
            iconView = (ImageView) itemView.findViewById(com.ralsadex.common.R.id.icon);
        }

        @Override
        public void bind(int position, Template205GroupData item) {
            String title = item.getTitle();
            titleView.setText(title);
            if (TextUtils.isEmpty(item.imageUrl)) {
                iconView.setVisibility(View.GONE);
            } else {
                RequestManagerFactory.with(iconView.getContext()).load(item.imageUrl).into(iconView);
                iconView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Data for a 206 item row: only a title and an image URL.
     */
    public static final class Template206ItemData extends BaseTemplateItem {

        private String title;
        private String imageUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * Holder for 206 item rows, with a title, an image and a click callback.
     */
    static class Template206ItemHolder extends TemplateViewHolder<Template206ItemData> {

        interface Template206ClickListener {
            void onItemClick(int position, Template206ItemData item);
        }

        private TextView titleView;
        private ImageView imageView;
        private Template206ClickListener listener;

        public Template206ItemHolder(View itemView, Template206ClickListener listener) {
            super(itemView);
            this.listener = listener;
            titleView = (TextView) itemView.findViewById(com.ralsadex.common.R.id.title);
            imageView = (ImageView) itemView.findViewById(com.ralsadex.common.R.id.image);
        }

        @Override
        public void bind(final int position, final Template206ItemData item) {
            String title = item.getTitle();
            String imageUrl = item.getImageUrl();

            titleView.setText(title);
            // The image loads with no request options, so this code sets no placeholder, error
            // image or cache strategy, unlike the 204 and 205 items.
            RequestManagerFactory.with(itemView.getContext()).load(imageUrl).into(imageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onItemClick(position, item);
                    }
                }
            });
        }
    }

    /**
     * Header data for a 206 group, with the same shape as the other headers.
     */
    public static final class Template206GroupData extends BaseTemplateItem {

        private String title;
        public String imageUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Header holder for 206 groups, bound like the 204 and 205 headers.
     */
    class Template206GroupHolder extends TemplateViewHolder<Template206GroupData> {

        private TextView titleView;
        private ImageView iconView;

        public Template206GroupHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(com.ralsadex.common.R.id.title);
            iconView = (ImageView) itemView.findViewById(com.ralsadex.common.R.id.icon);
        }

        @Override
        public void bind(int position, Template206GroupData item) {
            String title = item.getTitle();
            titleView.setText(title);
            if (TextUtils.isEmpty(item.imageUrl)) {
                iconView.setVisibility(View.GONE);
            } else {
                RequestManagerFactory.with(iconView.getContext()).load(item.imageUrl).into(iconView);
                iconView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Bridges 204 holders to ItemClickListener. It drops the position, and the argument's static
     * type selects the Template204ItemData overload. The listener field is read at click time, so
     * a later setData changes where clicks go.
     */
    private Template204ItemHolder.Template204ClickListener template204Listener = new Template204ItemHolder.Template204ClickListener() {
        @Override
        public void onItemClick(int position, Template204ItemData item) {
            if (null != listener) {
                listener.onItemSelected(item);
            }
        }
    };

    /**
     * Same bridge for 205 items, selecting the Template205ItemData overload of onItemSelected.
     */
    private Template205ItemHolder.Template205ClickListener template205Listener = new Template205ItemHolder.Template205ClickListener() {
        @Override
        public void onItemClick(int position, Template205ItemData item) {
            if (null != listener) {
                listener.onItemSelected(item);
            }
        }
    };

    /**
     * Same bridge for 206 items, selecting the Template206ItemData overload of onItemSelected.
     */
    private Template206ItemHolder.Template206ClickListener template206Listener = new Template206ItemHolder.Template206ClickListener() {
        @Override
        public void onItemClick(int position, Template206ItemData item) {
            if (null != listener) {
                listener.onItemSelected(item);
            }
        }
    };

    /**
     * Delegates so that the mapping from view type to holder lives in one public method.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTemplateViewHolder(parent, viewType);
    }

    /**
     * The cast holds because createTemplateViewHolder only returns TemplateViewHolder subclasses.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTemplateViewHolder((TemplateViewHolder) holder, position);
    }

    /**
     * Called only for positions below getItemCount, so items is non-null here whenever a row
     * exists.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    // 6, 7 and 8 are the group headers of templates 206, 205 and 204; 6xx and 7xx are their items
    public TemplateViewHolder createTemplateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TemplateViewHolder viewHolder;

        // Template 206 uses four item view types, 600 to 603, and all four build the same holder
        // and layout.
        if (6 == viewType) {
            viewHolder = new Template206GroupHolder(inflater.inflate(R.layout.group_template_206, parent, false));
        } else if (600 == viewType) {
            viewHolder = new Template206ItemHolder(inflater.inflate(R.layout.item_template_206, parent, false), template206Listener);
        } else if (601 == viewType) {
            viewHolder = new Template206ItemHolder(inflater.inflate(R.layout.item_template_206, parent, false), template206Listener);
        } else if (602 == viewType) {
            viewHolder = new Template206ItemHolder(inflater.inflate(R.layout.item_template_206, parent, false), template206Listener);
        } else if (603 == viewType) {
            viewHolder = new Template206ItemHolder(inflater.inflate(R.layout.item_template_206, parent, false), template206Listener);
        } else if (7 == viewType) {
            viewHolder = new Template205GroupHolder(inflater.inflate(R.layout.group_template_205, parent, false));
        } else if (700 == viewType) {
            viewHolder = new Template205ItemHolder(inflater.inflate(R.layout.item_template_205, parent, false), template205Listener
                    , createItemLayoutParams(parent.getContext()));
        } else if (701 == viewType) {
            viewHolder = new Template205ItemHolder(inflater.inflate(R.layout.item_template_205, parent, false), template205Listener
                    , createItemLayoutParams(parent.getContext()));
        } else if (8 == viewType) {
            viewHolder = new Template204GroupHolder(inflater.inflate(R.layout.group_template_204, parent, false));
        } else if (700 == viewType) {
            viewHolder = new Template204ItemHolder(inflater.inflate(R.layout.item_template_204, parent, false), template204Listener);
        } else {
            viewHolder = new Template204ItemHolder(inflater.inflate(R.layout.item_template_204, parent, false), template204Listener);
        }

        return viewHolder;
    }

    /**
     * Returns the cached params when present. Otherwise it computes them once from the display
     * width and keeps them, so later calls reuse that size even if the display changes.
     */
    private ViewGroup.LayoutParams createItemLayoutParams(Context context) {
        if (null != itemLayoutParams) {
            return itemLayoutParams;
        }

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        // Half of the display width after removing 30 dp. For a 1080 px display where 30 dp comes
        // to 90 px, width is (1080 - 90) / 2 = 495; integer division drops any odd pixel, so 1081
        // px also gives 495.
        int width = (wm.getDefaultDisplay().getWidth() - CommonUtil.dpToPx(context, 30.0)) / 2;
        // The height comes from BeanJumper.to16By9Height applied to that width.
        int height = BeanJumper.to16By9Height(width);

        itemLayoutParams = new FrameLayout.LayoutParams(width, height);
        return itemLayoutParams;
    }

    /**
     * Passes the data object at position to the holder. The holder's generic type is unchecked
     * here, so only the view type rule on BaseTemplateItem keeps the call from failing.
     */
    public void bindTemplateViewHolder(TemplateViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    /**
     * Replaces the list and the listener together and redraws every row; passing null items shows
     * an empty list.
     */
    public void setData(List<BaseTemplateItem> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    /**
     * One overload for each item template; headers never call it.
     */
    public interface ItemClickListener {
        void onItemSelected(Template204ItemData item);
        void onItemSelected(Template205ItemData item);
        void onItemSelected(Template206ItemData item);
    }
}
