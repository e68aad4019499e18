/*
 * Builds an episode picker from a TempPlayListBean array. A row of range tabs covers 10 items each
 * in number mode or 5 in detail mode, and an item area is rebuilt whenever a tab is clicked.
 * updateTitles creates the tabs and clicks one in code, which runs updateSelections (two rows of
 * numbered buttons) or updateDetails (one row of named buttons). Item clicks move the highlight
 * and pass the item's bean to the ISelectionClicked listener; tab rebuilds only re-highlight.
 */
package com.ralsadex.tcast.onlinevideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ixralor.main.R;

@SuppressLint("NewApi")
public class SelectionsLayout extends LinearLayout{

	private Context mContext;
	
	private TempPlayListBean[] tempPlayList;
	
	private LinearLayout selections_a;
	
	private LinearLayout selections_b;
	
	private LinearLayout selections;
	
	private LinearLayout selections_detail;
	
	/**
	 * The highlighted tab; each tab click unhighlights it before highlighting the clicked tab.
	 */
	private DramaBoxTitleView selectedSelections;
	
	/**
	 * The highlighted item. Item views are replaced on every tab click, so the update methods
	 * re-highlight the new view that has the same index.
	 */
	private DramaBoxTextView selectedItem;
	
	private ISelectionClicked selectedListener;
	
	/**
	 * The item to highlight first. Zero or less selects the first tab; otherwise it is read as a
	 * 1-based episode number.
	 */
	private int lastIndex;
	
	private boolean showDetail;
	
	public interface ISelectionClicked{
		public void onSelected(TempPlayListBean bean);
	}
	
	/**
	 * The constructor used from code. initItem becomes lastIndex, and showDetail picks 5-item tabs
	 * with named buttons over 10-item numbered tabs.
	 */
	public SelectionsLayout(Context context, TempPlayListBean[] tempPlayList, ISelectionClicked listener, int initItem, boolean showDetail){
		super(context);
		this.tempPlayList = tempPlayList;
		this.mContext = context;
		this.selectedListener = listener;
		this.lastIndex = initItem;
		this.showDetail = showDetail;
		initView(context);
	}
	
	/**
	 * Inflating from XML sets no play list, so initView builds no tabs and the listener stays
	 * null.
	 */
	public SelectionsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView(context);
	}

	private void initView(Context context){
		LayoutInflater.from(context).inflate(R.layout.selections_layout, this);
		this.selections = (LinearLayout)findViewById(R.id.select);
		this.selections_a = (LinearLayout)findViewById(R.id.selections_a);
		this.selections_b = (LinearLayout)findViewById(R.id.selections_b);
		this.selections_detail = (LinearLayout)findViewById(R.id.selections_detail);
		
		if(tempPlayList != null){
			updateTitles();
		}
	}
	
	private void updateTitles(){
		
		// step is the number of items per tab; getSelectionTitle repeats the same choice.
		int step ;
		if(showDetail){
			step = 5;
		}else{
			step = 10;
		}
		
		// For 23 items and step 10: selectNum = 2 full tabs, and last = 3 items go in a third tab
		// labelled 21-23.
		final int last = tempPlayList.length % step;
		final int selectNum = tempPlayList.length / step;
		for(int i=0;i<selectNum;i++){
			final DramaBoxTitleView sort = new DramaBoxTitleView(mContext);
			sort.setIndex(i);
			sort.setIndexText(getSelectionTitle(i, step));
			sort.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(selectedSelections != null){
						selectedSelections.setSelectedView(false);
					}
					selectedSelections = sort.setSelectedView(true);
					if(showDetail){
						updateDetails(sort.getIndex(), 5);
					}else{
						// -1 tells updateSelections the tab is full with 10 items; the partial tab
						// below passes its item count instead.
						updateSelections(sort.getIndex(), -1);
					}
				}
			});
			selections.addView(sort, i);
		}
		
		// A tab for leftover items exists only when the count is not a multiple of step.
		if(last>0){
			final DramaBoxTitleView sort = new DramaBoxTitleView(mContext);
			sort.setIndex(selectNum);
			sort.setIndexText(getSelectionTitle(selectNum, last));
			sort.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(selectedSelections != null){
						selectedSelections.setSelectedView(false);
					}
					selectedSelections = sort.setSelectedView(true);
					if(showDetail){
						updateDetails(sort.getIndex(), last);
					}else{
						updateSelections(sort.getIndex(), last);
					}
				}
			});
			selections.addView(sort, selectNum);
		}
		// callOnClick runs the tab's handler, so the first item area is built and highlighted
		// without a tap and without calling selectedListener.
		if(lastIndex>0){
			// (lastIndex - 1) / step picks the tab, e.g. 22 / 10 gives tab 2.
			selections.getChildAt((lastIndex - 1) / step).callOnClick();
		}else{
			selections.getChildAt(0).callOnClick();
		}
			
	}
	
	//index: 1-10 11-20...
	private String getSelectionTitle(int index, int length){
		int step ;
		if(showDetail){
			step = 5;
		}else{
			step = 10;
		}
		
		String label;
		// For index 2, step 10 and length 3 the label is 21-23; a length of 1 gives just "21".
		if(length-1 > 0){
			label = (index*step + 1) + "-"
					+ (index*step + 1 + length-1);
		}else{
			label = (index*step + 1) + "";
		}
		return label;
	}
	
	/**
	 * i is the tab index, and last is a partial tab's item count or -1 for a full tab. Item
	 * numbers start at i*10+1 and array positions are number - 1. Numbers 1-5 of a tab go in
	 * selections_a, and 6-10 go in selections_b.
	 */
	private void updateSelections(int i,int last) {
				selections_a.removeAllViews();
				selections_b.removeAllViews();
				selections_b.setVisibility(View.VISIBLE);
				
				// Since last comes from length % 10 it is at most 9, so this return is not reached
				// from updateTitles.
				if(last > 9){
					return;
				}else if(last < 0){
					for (int j = 1; j < 6; j++) {
						final DramaBoxTextView sort = new DramaBoxTextView(mContext, false);
						sort.setIndexText(String.valueOf(i * 10 + j));
						sort.setIndex(i * 10 + j);
						sort.setPlaylistBean(tempPlayList[i * 10 + j - 1]);
						sort.setOnClickListener(new OnClickListener() {//the first line of selections list
							
							@Override
							public void onClick(View v) {
								if(selectedItem != null){
									selectedItem.setSelectedView(false);
								}
								selectedItem = sort.setSelectedView(true);
								
								selectedListener.onSelected(sort.getPlaylistBean());
								
							}
						});
						selections_a.addView(sort, j-1);//j 1-5
					}
					for (int j = 6; j < 11; j++) {
						final DramaBoxTextView sort = new DramaBoxTextView(mContext, false);
						sort.setIndexText(String.valueOf(i * 10 + j));
						sort.setIndex(i * 10 + j);
						sort.setPlaylistBean(tempPlayList[i * 10 + j - 1]);
						sort.setOnClickListener(new OnClickListener() {//the second line of selections list
	
							@Override
							public void onClick(View v) {
								if(selectedItem != null){
									selectedItem.setSelectedView(false);
								}
								
								selectedItem = sort.setSelectedView(true);
								selectedListener.onSelected(sort.getPlaylistBean());
							}
						});
						selections_b.addView(sort, j - 6);//j 6-10
					}
				}else if(last > 5){
					for (int j = 1; j < 6; j++) {
						final DramaBoxTextView sort = new DramaBoxTextView(mContext, false);
						sort.setIndexText(String.valueOf(i * 10 + j));
						sort.setIndex(i * 10 + j);
						sort.setPlaylistBean(tempPlayList[i * 10 + j - 1]);
						sort.setOnClickListener(new OnClickListener() {//the first line of selections list
							
							@Override
							public void onClick(View v) {
								if(selectedItem != null){
									selectedItem.setSelectedView(false);
								}
								selectedItem = sort.setSelectedView(true);
								
								selectedListener.onSelected(sort.getPlaylistBean());
								
							}
						});
						selections_a.addView(sort, j-1);//j 1-5
					}
					for (int j = 6; j < last+1; j++) {
						final DramaBoxTextView sort = new DramaBoxTextView(mContext, false);
						sort.setIndexText(String.valueOf(i * 10 + j));
						sort.setIndex(i * 10 + j);
						sort.setPlaylistBean(tempPlayList[i * 10 + j - 1]);
						sort.setOnClickListener(new OnClickListener() {//the second line of selections list
	
							@Override
							public void onClick(View v) {
								if(selectedItem != null){
									selectedItem.setSelectedView(false);
								}
								selectedItem = sort.setSelectedView(true);
								selectedListener.onSelected(sort.getPlaylistBean());
							}
						});
						selections_b.addView(sort, j - 6);//j 6-10
					}
				}else{
					// Five or fewer items fit in the first row, so the second row is hidden.
					selections_b.setVisibility(View.GONE);
					for (int j = 1; j < last+1; j++) {
						final DramaBoxTextView sort = new DramaBoxTextView(mContext, false);
						sort.setIndexText(String.valueOf(i * 10 + j));
						sort.setIndex(i * 10 + j);
						sort.setPlaylistBean(tempPlayList[i * 10 + j - 1]);
						sort.setOnClickListener(new OnClickListener() {//the first line of selections list
							
							@Override
							public void onClick(View v) {
								if(selectedItem != null){
									selectedItem.setSelectedView(false);
								}
								selectedItem = sort.setSelectedView(true);
								selectedListener.onSelected(sort.getPlaylistBean());
							}
						});
						selections_a.addView(sort, j-1);//j 1-5
					}
				}
				
				// The old highlighted view was removed above. If its number lies in this tab, the
				// matching new view is highlighted: number 17 gives (17-1)%10+1 = 7, which is
				// child 7-6 = 1 of selections_b. If it lies in another tab, nothing is highlighted
				// here.
				if(selectedItem != null){//selection item 被选中后再自动点亮
					int selectIndex = selectedItem.getIndex();
					if(selectIndex>i*10 && selectIndex <= i*10+10){//这句话的意思是说：最后一项 计算机从0 开始；人从1开始；
						int index = (selectIndex - 1)%10 + 1;
						if( index  <= 5){//第一行
							selectedItem = ((DramaBoxTextView)(selections_a.getChildAt(index-1))).setSelectedView(true);
						}else{
							selectedItem = ((DramaBoxTextView)(selections_b.getChildAt(index-6))).setSelectedView(true);
						}
					}
				}else if(lastIndex>i*10 && lastIndex <= i*10+10){
					int index = (lastIndex - 1)%10 + 1;
					if( index  <= 5){//第一行
						selectedItem = ((DramaBoxTextView)(selections_a.getChildAt(index-1))).setSelectedView(true);
					}else{
						selectedItem = ((DramaBoxTextView)(selections_b.getChildAt(index-6))).setSelectedView(true);
					}
				}else{
					selectedItem = ((DramaBoxTextView)(selections_a.getChildAt(0))).setSelectedView(true);//用来控制 刷新时 当前的播放节为第一集
				}
	}
	
	/**
	 * Detail mode builds one row of up to 5 buttons labelled with bean names. Here item indexes
	 * are 0-based (i*5+j), unlike the 1-based numbers in updateSelections.
	 */
	private void updateDetails(int i,int last){
		selections_detail.removeAllViews();
				
				if(last > 5 || last < 0){
					return;
				}else{
					for (int j = 0; j < last; j++) {
						final DramaBoxTextView sort = new DramaBoxTextView(mContext, true);
						sort.setIndexText(tempPlayList[i * 5 + j].getName());
						sort.setIndex(i * 5 + j);
						sort.setPlaylistBean(tempPlayList[i * 5 + j]);
						sort.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(selectedItem != null){
									selectedItem.setSelectedView(false);
								}
								selectedItem = sort.setSelectedView(true);
								
								selectedListener.onSelected(sort.getPlaylistBean());
								
							}
						});
						selections_detail.addView(sort, j);
					}
				}
				
				if(selectedItem != null){//selection item 被选中后再自动点亮
					int selectIndex = selectedItem.getIndex();
					Log.i("SelectionsLayout","selectIndex = "+ selectIndex);
					// Tab i holds 0-based indexes i*5 to i*5+4, so index 12 in tab 2 is child 12%5
					// = 2.
					if(selectIndex>=i*5 && selectIndex < i*5 + 5){
						int index = selectIndex%5;
						selectedItem = ((DramaBoxTextView)(selections_detail.getChildAt(index))).setSelectedView(true);
					}
				}else if(lastIndex>i*5 && lastIndex <= i*5+5){
					selectedItem = ((DramaBoxTextView)(selections_detail.getChildAt((lastIndex - 1)%5))).setSelectedView(true);
				}else{
					selectedItem = ((DramaBoxTextView)(selections_detail.getChildAt(0))).setSelectedView(true);//用来控制 刷新时 当前的播放节为第一集
				}
	}
}
