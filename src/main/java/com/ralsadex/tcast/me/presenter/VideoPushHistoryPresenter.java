/*
 * Drives the video push history list. onInit stores the view, takes the shared HistoryManager,
 * syncs the delete-count and select-all buttons, and starts an async load whose result replaces
 * the view's list. A tap in edit mode flips that row's check mark and resyncs both buttons;
 * outside edit mode it opens the item's detail. Delete removes the checked rows and reloads, and
 * select-all toggles every row. onRelease drops both references, so late callbacks leave the view
 * alone.
 */
package com.ralsadex.tcast.me.presenter;

import com.ralsadex.tcast.framework.history.HistoryManager;
import com.ralsadex.tcast.framework.history.repository.VideoPushHistory;
import com.ralsadex.tcast.framework.mode.repository.AsyncTaskCallback;
import com.ralsadex.tcast.me.contrack.VideoPushHistoryContract;

import java.util.ArrayList;
import java.util.List;

/**
 * VideoPushHistory列表页面Presenter实现
 */
public class VideoPushHistoryPresenter implements VideoPushHistoryContract.Presenter {

    /**
     * 入口View层
     */
    private VideoPushHistoryContract.View mView;

    /**
     * 历史管理器
     */
    private HistoryManager mHistoryManager;

    /**
     * 初始化
     * @param view 视图引用
     */
    @Override
    public void onInit(VideoPushHistoryContract.View view) {
        mView = view;
        mHistoryManager = HistoryManager.getInstance();
        // Runs before the async load, so the buttons start from whatever check state the view
        // holds before any data arrives.
        checkAllCheckAndDeleteButtonState();
        fetchDataAndUpdateUI();
    }

    /**
     * Returns at once after onRelease. Otherwise the callback replaces the list, checking the view
     * again because it may have been released in the meantime.
     */
    private void fetchDataAndUpdateUI(){
        if(mHistoryManager == null){
            return;
        }
        //获取数据并更新UI列表
        mHistoryManager.fetchVideoPushHistory(new AsyncTaskCallback<List<VideoPushHistory>>() {
            @Override
            public void onSuccess(List<VideoPushHistory> result) {
                if(mView != null){
                    mView.updateVideoPushHistoryList(result);
                }
            }

            // A failed load keeps the current list and shows nothing.
            @Override
            public void onError() {

            }
        });
    }

    /**
     * 资源释放
     */
    @Override
    public void onRelease() {
        mHistoryManager = null;
        mView = null;
    }

    /**
     * Item被点击时的回调接口
     */
    @Override
    public void onItemSelected(int position, VideoPushHistory item, boolean isEditMode) {
        // The edit-mode flag comes from the caller, not from presenter state.
        if(isEditMode){
            if(mView != null){
                //取反而已
                boolean isChecked = mView.isItemChecked(position);
                mView.setItemChecked(position,item,!isChecked);
                checkAllCheckAndDeleteButtonState();
            }
        }else{
            if(mView != null){
                mView.navigateToDetail(item);
            }
        }

    }

    /**
     * Item删除
     */
    @Override
    public void onDeleteButtonClick() {
        if(mView != null){
            List<VideoPushHistory> itemList = mView.getCheckedItemList();
            if(itemList != null && itemList.size() > 0){
                //删除选中Items
                mHistoryManager.removeAllNetPushHistoryList(itemList, new AsyncTaskCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if(mView != null){
                            mView.showDeleteSuccessToast();
                        }
                        fetchDataAndUpdateUI();
                    }

                    @Override
                    public void onError() {
                        fetchDataAndUpdateUI();
                    }
                });
            }else{
                if(mView != null){
                    mView.setEditMode(false);
                }
            }
        }
    }

    /**
     * 全选按钮被点击事件处理
     */
    @Override
    public void onSelectAllButtonClick() {
        if(mView != null){
            // For example, 4 rows give indexes [0, 1, 2, 3], all set to the inverse of
            // isAllChecked. A fully checked list is cleared, and anything else becomes fully
            // checked.
            int allItemsCount = mView.getItemCount();
            List<Integer> indexList = new ArrayList<>();
            for(int i = 0; i < allItemsCount;i++){
                indexList.add(i);
            }
            //获取当前全选按钮的状态,取反后则是目标状态
            boolean nextCheckSate = !mView.isAllChecked();
            mView.setItemListChecked(indexList,nextCheckSate);
            checkAllCheckAndDeleteButtonState();
        }
    }

    //当全选按钮状态与删除按钮状态发生变化时，应该及时更新显示
    private void checkAllCheckAndDeleteButtonState(){
        checkDeleteButtonState();
        checkIsAllChecked();
    }

    //每次选中或取消选中某一项后，删除按钮上的数字应该同步更新
    private void checkDeleteButtonState(){
        if(mView != null){
            //每次选中项有变化时应该同步更新删除个数
            List<VideoPushHistory> checkedItemList = mView.getCheckedItemList();
            // A null or empty list shows 0; otherwise the button shows the number of checked rows.
            if(checkedItemList != null && checkedItemList.size() > 0){
                int checkedItemsCount = checkedItemList.size();
                mView.setDeleteButtonNumber(checkedItemsCount);
            }else{
                mView.setDeleteButtonNumber(0);
            }
        }
    }

    //每次选中项变化后，判断是否已经全选
    private void checkIsAllChecked(){
        if(mView.isAllChecked()){
            mView.setAllCheckButtonState(true);
        }else{
            mView.setAllCheckButtonState(false);
        }
    }
}
