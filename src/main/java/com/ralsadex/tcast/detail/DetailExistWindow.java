/*
 * Builds a panel that lists the entries of a TempExistBean and keeps the chosen one centred. The
 * constructor stores the bean, listener and selected index, then init inflates the layout and
 * picks a layout manager and item spacing by listStyle. It then attaches an ExistWindowAdapter
 * and, after the first layout pass, scrolls the selected entry to the middle. Close and entry taps
 * go out through DetailExistWindowListener, and each entry tap also recentres the list on that
 * entry.
 */
package com.ralsadex.tcast.detail;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempExistBean;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.main.common.OnItemClickListener;

public class DetailExistWindow  extends LinearLayout {

    private TempExistBean existBean;
    private DetailExistWindowListener detailExistWindowListener;

    private int selectPosition;

    private LinearLayoutManager manager;

    private RecyclerView recyclerView;

    public DetailExistWindow(Context context,TempExistBean bean,DetailExistWindowListener listener,int position,String title){
        super(context);
        // Fields are set before init because init reads existBean, selectPosition and the
        // listener.
        existBean = bean;
        selectPosition = position;
        this.detailExistWindowListener = listener;
        init(title);
    }

    private void init(String title){
        // Inflated without attaching, then added by hand as this LinearLayout's child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tcast_view_popup_video_detail, this, false);
        this.addView(view);

        findViewById(R.id.close_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(detailExistWindowListener!=null){
                    detailExistWindowListener.onDismiss();
                }
            }
        });
        // 初始化RecyclerView
        recyclerView = view.findViewById(R.id.recyclerview);

        TextView titleTV = view.findViewById(R.id.title);

        titleTV.setText(title);

        // Styles 1, 2 and any unlisted value all get the same single-column vertical list; only
        // style 3 uses a grid.
        switch (existBean.listStyle){
            case 1:
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() { // 画布间距
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int position = parent.getChildAdapterPosition(view);

                        // Every row gets the outer horizontal margin on both sides, and only the
                        // first row gets a top offset.
                        final int h = getResources().getDimensionPixelSize(R.dimen.tcast_common_margin_horizontal_outer);
                        final int v = position==0 ?  getResources().getDimensionPixelSize(R.dimen.tcast_detail_exist_windwo_count_v_offset) : 0;
                        outRect.set(h, v, h, 0);
                    }
                });
                manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

                break;
            case 2:
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() { // 画布间距
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int position = parent.getChildAdapterPosition(view);

                        final int h = getResources().getDimensionPixelSize(R.dimen.tcast_common_margin_horizontal_outer);
                        final int v = position==0 ?  getResources().getDimensionPixelSize(R.dimen.tcast_detail_exist_windwo_count_v_offset) : 0;
                        outRect.set(h, v, h, 0);
                    }
                });
                manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                break;
            case 3:// 5列GridLayout
                final int h = getResources().getDimensionPixelSize(R.dimen.tcast_common_margin_horizontal_outer);
                final int w = getResources().getDimensionPixelSize(R.dimen.tcast_detail_exist_windwo_count_item_width);
                // Gap between neighbouring columns when five items of width w plus outer padding h
                // on each side fill the screen, so 5w + 2h + 4·margin equals the screen width,
                // rounded down.
                final int margin = (getScreenWidth() - w * 5 - h*2)/4;
                // Spare width per column. GridLayoutManager gives all five spans equal width, so,
                // assuming the list spans the screen, each column's left plus right offset must
                // equal margin1 for every item to stay w wide.
                int margin1 = (getScreenWidth() - w * 5)/5;
                final int v = getResources().getDimensionPixelSize(R.dimen.tcast_detail_exist_windwo_count_v_offset);
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() { // 画布间距
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int position = parent.getChildAdapterPosition(view);
                        // Left/right offsets by column, using the numbers above: 30/6, 24/12,
                        // 18/18, 12/24, 6/30. The first and last columns get h on their outer
                        // side.
                        int i = position%5;
                        int left = 0,right = 0,top = 0;
                        // Each column's left plus right stays margin1, while the inner offsets of
                        // neighbours add to margin, e.g. column 0's right (margin1-h) plus column
                        // 1's left (margin-(margin1-h)) equals margin.
                        switch (i){
                            case 0:
                                left = h;
                                right = margin1-h;
                                break;
                            case 1:
                                left = margin - (margin1-h);
                                right = margin1 - left;
                                break;
                            case 2:
                                left = margin1/2;
                                right = margin1/2;
                                break;
                            case 3:
                                right = margin - (margin1-h);
                                left = margin1 - right;
                                break;
                            case 4:
                                right = h;
                                left = margin1-h;
                                break;
                        }
                        // Only the first row, positions 0 to 4, gets a top offset; every item gets
                        // the same dimension as bottom spacing.
                        if(position<5){
                            top = getResources().getDimensionPixelSize(R.dimen.tcast_detail_exist_windwo_count_v_offset);
                        }
                        outRect.set(left, top, right, v);
                    }
                });
                // GridLayoutManager extends LinearLayoutManager, so the manager field and
                // scrollToPositionWithOffset also work for this style.
                manager = new GridLayoutManager(getContext(),5);
                break;
            default://list列表
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() { // 画布间距
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int position = parent.getChildAdapterPosition(view);

                        final int h = getResources().getDimensionPixelSize(R.dimen.tcast_common_margin_horizontal_outer);
                        final int v = position==0 ?  getResources().getDimensionPixelSize(R.dimen.tcast_detail_exist_windwo_count_v_offset) : 0;
                        outRect.set(h, v, h, 0);
                    }
                });
                manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                break;
        }
        recyclerView.setLayoutManager(manager);
        // The adapter receives the style and the starting selection. On a tap, the index comes
        // from indexOf, which finds the first equal entry and returns -1 if the entry is absent.
        ExistWindowAdapter adapter = new ExistWindowAdapter(existBean.listStyle,existBean.list, new OnItemClickListener<TempPlayListBean>() {
            @Override
            public void OnItemClick(TempPlayListBean playListBean) {
                if(detailExistWindowListener!=null){
                    detailExistWindowListener.onItemSelect(existBean.list.indexOf(playListBean));
                }
                // The listener is told first, then the list scrolls to centre the tapped entry.
                existToPosition(existBean.list.indexOf(playListBean));
            }
        },selectPosition);
        recyclerView.setAdapter(adapter);
        // Deferred with post so the RecyclerView has a height and children by the time the
        // centring offset is measured.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                existToPosition(selectPosition);
            }
        });
    }

    /**
     * Cached centring offset; 0 means not yet measured, so measuring is retried on each call until
     * a child exists.
     */
    private int middleOffset = 0;
    private void existToPosition(int position){
        // Places the item's top middleOffset pixels below the list's top, which centres it.
        manager.scrollToPositionWithOffset(position,getExistMiddleOffset());
    }

    /*
     * get playing item position view center offset
     * */
    private int getExistMiddleOffset(){
        if(middleOffset<=0){
            // A negative result when nothing is visible, or one at or past the child count, falls
            // back to the first child.
            int first = manager.findFirstVisibleItemPosition();
            if(first<0||first>=manager.getChildCount()){
                first=0;
            }
            View view = recyclerView.getChildAt(first);
            if(view!=null){
                // E.g. a list 600 px high with an item 100 px high gives 300 - 50 = 250; with no
                // child the offset stays 0 and the item scrolls to the top.
                middleOffset = recyclerView.getHeight()/2-view.getHeight()/2;
            }
        }
        return middleOffset;
    }

    /**
     * This class calls only onDismiss, from the close button, and onItemSelect, from entry taps.
     */
    public interface DetailExistWindowListener{
        void onCast(String ip);
        void onRemote();
        void onLocalWatch();
        void onDismiss();
        void onItemSelect(int index);
    }

    /**
     * -1 until first read; the measured width is then reused by later calls.
     */
    int screenWidth = -1;

    /*
     * get screen width px
     * */
    private int getScreenWidth(){
        if(screenWidth<=0){
            WindowManager wm = (WindowManager)
                    getContext().getSystemService(Context.WINDOW_SERVICE);
            screenWidth = wm.getDefaultDisplay().getWidth();
        }
        return screenWidth;
    }
}
