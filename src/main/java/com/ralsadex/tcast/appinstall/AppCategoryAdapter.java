/*
 * Shows a list of app categories, each row holding the category name and a poster image loaded
 * through ImageLoader, and forwards taps to a listener the caller supplies. onCreateViewHolder
 * inflates the item layout. onBindViewHolder fills a holder from the list position and stores the
 * bound category on it. The click handler reads that stored category when the row is tapped.
 */
package com.ralsadex.tcast.appinstall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralor.main.R;

import java.util.List;

import unnamed.AppCategory;
import unnamed.ImageConfig;
import unnamed.ImageLoader;

/**
 * adapter to display the category of apps
 */

public class AppCategoryAdapter extends RecyclerView.Adapter<AppCategoryAdapter.ViewHolder> {

    /**
     * The caller's list is kept as given; getItemCount and binding both read it directly.
     */
    private final List<AppCategory>items;
    private CategoryClickListener listener;

    /**
     * Category click listener
     */
    public interface CategoryClickListener {
        void onCategoryClick(AppCategory category);
    }

    public AppCategoryAdapter(List<AppCategory> items, CategoryClickListener listener) {
        this.items = items;
        this.listener = listener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Rewritten on every bind, so a recycled row's click reports the category it currently
         * shows.
         */
        public AppCategory category;
        public final View container;
        public final TextView title;
        public final ImageView icon;

        public ViewHolder(View view) {
            super(view);
            this.container = view;
            // Both ids come from the androidx.media R class, so the item layout must use those ids
            // or findViewById returns null here.
            this.title = view.findViewById(androidx.media.R.id.title);
            this.icon = view.findViewById(androidx.media.R.id.icon);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_appcategory_item, parent, false);
        return new ViewHolder (view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.category = items.get(position);
        holder.title.setText(holder.category.getName());
        ImageLoader.getInstance().load(holder.category.getPoster(), holder.icon, ImageConfig.DEFAULT);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; taps are then ignored.
                if (AppCategoryAdapter.this.listener != null)
                    AppCategoryAdapter.this.listener.onCategoryClick(holder.category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
