/*
 * Single-choice category list. bindData replaces the data and click listener and redraws every
 * row. Each row captures its own position. A click first moves choosedPosition, which redraws
 * every row, and then reports the click to the listener. The selected row is drawn in bold with a
 * highlight colour and a visible left marker.
 */
package com.ralsadex.bmmall.procate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class ProCateAdapter extends RecyclerView.Adapter<ProCateAdapter.CateViewHolder> {

    /**
     * Null until bindData is called, and getItemCount returns 0 until then.
     */
    List<ProcateEntity> procateEntities;
    private OnItemClickListener onItemClickListener;
    /**
     * Row 0 is highlighted by default. bindData does not reset it, so a new list keeps the
     * previously selected index.
     */
    private int choosedPosition = 0;

    @Override
    public CateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.procate_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CateViewHolder holder, int position) {
        // The highlight is reapplied on every bind, because recycled views may still carry the
        // previous row's style.
        holder.bindData(procateEntities.get(position).getCategoryName(), position, onItemClickListener);
        holder.refreshChoosedPositionUI(choosedPosition, position);
    }


    public void bindData(List<ProcateEntity> procateEntities, OnItemClickListener onItemClickListener) {
        this.procateEntities = procateEntities;
        this.onItemClickListener = onItemClickListener;
        // The whole list is redrawn because the new list can differ in size and content.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        if (ValidUtils.isValidData(procateEntities)) {

            return procateEntities.size();
        }
        return 0;
    }

    public class CateViewHolder extends RecyclerView.ViewHolder {


        private TextView tv;
        private View leftImg;

        public CateViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_cate);
            leftImg = itemView.findViewById(R.id.left_img);

        }


        public void bindData(String name, int position, OnItemClickListener onItemClickListener) {

            tv.setText(name);
            itemView.setOnClickListener(v -> {
                // Without a listener a click changes nothing, not even the highlight.
                if (onItemClickListener != null) {
                    // The highlight moves before the listener runs, so the list already shows the
                    // new choice when the detail page changes.
                    setChoosedPosition(position);
                    onItemClickListener.onItemClick(v, position);

                }
            });
        }

        private void refreshChoosedPositionUI(int choosedPosition, int currentPosition) {
            if (currentPosition == choosedPosition) {
                tv.getPaint().setFakeBoldText(true);
                tv.setTextColor(ColorUtils.getColor(R.color.color_E64C3D));
                leftImg.setVisibility(View.VISIBLE);

            } else {
                tv.getPaint().setFakeBoldText(false);
                tv.setTextColor(ColorUtils.getColor(R.color.color_2D3132));
                // INVISIBLE rather than GONE keeps the marker's space, so text does not shift
                // between selected and unselected rows.
                leftImg.setVisibility(View.INVISIBLE);
            }

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setChoosedPosition(int choosedPosition) {
        this.choosedPosition = choosedPosition;
        // Redrawing every row clears the old highlight as well as drawing the new one.
        notifyDataSetChanged();
    }
}
