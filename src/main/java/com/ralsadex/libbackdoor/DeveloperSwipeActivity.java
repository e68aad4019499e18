/*
 * Shows a list of 20 rows, each built around a DrawerLayout whose first child moves along as the
 * drawer slides. The adapter only inflates rows and binds no data. All row behaviour is set up in
 * the ViewHolder constructor.
 */
package com.ralsadex.libbackdoor;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.libbackdoor.databinding.DeveloperSwipeActivityBinding;
import com.ralsadex.libbackdoor.databinding.DeveloperSwipeItemBinding;

public class DeveloperSwipeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeveloperSwipeActivityBinding binding = DataBindingUtil.setContentView(this,R.layout.developer_swipe_activity);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.setAdapter(new RecyclerView.Adapter(){


            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflates with attachToRoot false, so RecyclerView can attach the row itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.developer_swipe_item,parent,false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public int getItemCount() {
                // Fixed count. Since onBindViewHolder does nothing, every row looks the same.
                return 20;
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // bind works on this view because developer_swipe_item is one of the layouts this
            // module's mapper resolves.
            DeveloperSwipeItemBinding binding = DataBindingUtil.bind(itemView);
            // A transparent scrim keeps the row from being dimmed while the drawer is open.
            binding.drawerLayout.setScrimColor(Color.TRANSPARENT);
            binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                    // Shifts the first child by the drawer's width times the slide offset. For
                    // example, a 200px drawer at offset 0.5 gives a translation of -100px, so the
                    // content moves with the drawer.
                    binding.drawerLayout.getChildAt(0).setTranslationX(-drawerView.getMeasuredWidth() * slideOffset);
                }

                @Override
                public void onDrawerOpened(@NonNull View drawerView) {

                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView) {

                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });
        }
    }
}
