/*
 * Shows a list popup built as a LinearLayout: init inflates the popup layout into this view and
 * sets up its RecyclerView, and each constructor then gives that RecyclerView an adapter. The
 * adapter is either one supplied by the caller or an internal TextAdapter over a list of strings.
 * Taps on the root or the cancel button call onDismiss, and taps on a text row call onItemSelect,
 * both through the listener given to the string constructor. Showing or hiding the container is
 * left to the caller.
 */
package com.ralsadex.tcast.onlinevideo.presentation.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.common.SimpleHorizontalDivider;

import java.util.List;

public class ListPopupWindow extends LinearLayout {
    private OnItemSelectListener itemSelectListener;
    private RecyclerView recyclerView;
    private TextAdapter textAdapter;

    /**
     * With a caller's adapter no listener is set, so taps on the root and on the cancel button do
     * nothing.
     */
    public ListPopupWindow(Context context, RecyclerView.Adapter adapter) {
        super(context);

        // init must run before setAdapter, because init is what assigns recyclerView.
        init();
        recyclerView.setAdapter(adapter);
    }

    public ListPopupWindow(Context context, List<String> textList, OnItemSelectListener listener) {
        super(context);
        itemSelectListener = listener;
        init();

        textAdapter = new TextAdapter(context, textList);
        recyclerView.setAdapter(textAdapter);
    }

    private void init() {
        // Inflated with attachToRoot false and then added with addView below, so its layout
        // parameters are generated for this container.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.tcast_view_popup_list , this , false);

        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemSelectListener != null){
                    itemSelectListener.onDismiss();
                }
            }
        });

        root.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemSelectListener != null){
                    itemSelectListener.onDismiss();
                }
            }
        });

        addView(root);

        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new SimpleHorizontalDivider());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public interface OnItemSelectListener{
        void onItemSelect(int selectedIdx);
        void onDismiss();
    }

    private class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextViewHolder> {

        private Context context;

        private List<String> list;

        public TextAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.tcast_view_text , parent , false);
            return new TextViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(TextViewHolder textViewHolder, int i) {
            textViewHolder.onBind(list.get(i), i);
        }

        /**
         * A null list shows as an empty list rather than failing.
         */
        @Override
        public int getItemCount() {
            if(list == null) return 0;
            return list.size();
        }

        protected class TextViewHolder extends RecyclerView.ViewHolder {

            private TextView textView;

            public TextViewHolder(View itemView) {
                super(itemView);

                textView = itemView.findViewById(R.id.textview);

            }

            /**
             * The click listener is set again on each bind and reports the position captured at
             * that bind.
             */
            public void onBind(String text , final int position) {
                textView.setText(text);

                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemSelectListener != null){
                                    itemSelectListener.onItemSelect(position);
                        }
                    }
                });

            }

        }
    }
}
