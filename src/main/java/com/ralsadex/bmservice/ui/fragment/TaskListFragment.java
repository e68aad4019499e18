/*
 * Lists growth tasks in a custom container view instead of Tangram. TaskViewModel loads the list,
 * and the list LiveData chooses the error, empty or success state. A task click stores its
 * actionUrl and asks the view model to check the task. A valid task opens its URL, with the WeChat
 * mini-program step for /open/wechat links that carry a source. An expired task shows a toast and
 * reloads the list. Each onResume after the first reloads the list.
 */
package com.ralsadex.bmservice.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.bmbase.loadsir.ErrorCallback;
import com.ralsadex.bmbase.loadsir.HttpErrorCallback;
import com.ralsadex.bmbase.loadsir.LoadingCallback;
import com.ralsadex.bmcomm.base.BaseFragment2;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmservice.databinding.PointTaskListFragmentBinding;
import com.ralsadex.bmservice.ui.view.TaskEmptyCallback;
import com.ralsadex.bmservice.viewmodel.PointMallDetailViewModel;
import com.ralsadex.bmservice.viewmodel.TaskViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libwechat.WxApiManager;

/**
 * 积分成长任务的列表
 */
public class TaskListFragment extends BaseFragment2<PointTaskListFragmentBinding> {

    private TaskViewModel taskViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.point_task_list_fragment;
    }

    @Override
    protected LoadSir getLoadSir() {
        // TaskEmptyCallback must be registered here, or showEmpty below has nothing to show.
        return LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new TaskEmptyCallback())
                .addCallback(new HttpErrorCallback())
                .addCallback(new LoadingCallback())
                .build();
    }

    @Override
    protected void showEmpty() {
        if(mLoadService != null) {
            mLoadService.showCallback(TaskEmptyCallback.class);
        }
    }

    private String actionUrl;

    @Override
    protected void initBinding() {

        // actionUrl is saved before the check, so the validity observer uses the clicked task's
        // URL. The taskId is turned into a string by concatenation.
        mBinding.container.setClickCallback((taskId, actionUrl) -> {
            this.actionUrl = actionUrl;
            taskViewModel.checkValid("" + taskId);
        });
    }

    @Override
    protected void initViewModel() {

        taskViewModel = getFragmentViewModelProvider().get(TaskViewModel.class);
        taskViewModel.init(this);

        taskViewModel.getValidLiveData().observe(this, aBoolean -> {
            TLog.i("TaskLog","initViewModel: aBoolean = " + aBoolean);
            if(aBoolean) {
                // Nothing happens while no task has been clicked.
                if(actionUrl == null) return;
                Uri uri = TangramCellClickSupport.getUri(actionUrl);
                // Opaque URIs have no path or query, so they are ignored.
                if(uri.isOpaque()) return;

                String path = uri.getPath();
                Bundle bundle = TangramCellClickSupport.getBundle(uri);
                String source = bundle.getString("source");

                // A missing WeChat app stops the flow with a toast. Otherwise aboutApplets runs
                // and the jump below still happens.
                if("/open/wechat".equals(path) && !TextUtils.isEmpty(source)) {
                    if(!WxApiManager.getInstance().isWXAppInstalled(requireContext())) {
                        ToastPlus.showShort("请先安装微信app");
                        return;
                    }
                    PointMallDetailViewModel detailViewModel = getFragmentViewModelProvider().get(PointMallDetailViewModel.class);
                    detailViewModel.init(this);
                    detailViewModel.aboutApplets(source);
                }

                TangramCellClickSupport.jumpByUrl(rootView, actionUrl);

            }else{
                ToastPlus.showShort("任务已过期，已为您刷新列表");
                // Unlike the detail page, an expired task refreshes this list in place.
                loadData();
            }
        });

        taskViewModel.getListLiveData().observe(this, taskBeans -> {
            // A null list shows the error state, an empty list shows TaskEmptyCallback, and a
            // non-empty list shows success and is handed to the container.
            if(taskBeans == null) {
                showError();
            }else {
                if(taskBeans.size() == 0) {
                    showEmpty();
                }else{
                    showSuccess();
                    mBinding.container.refreshData(taskBeans);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        taskViewModel.requestTaskList();
    }

    /**
     * Skips only the first onResume; every later return to the page requests the list again.
     */
    boolean isFirst = true;
    @Override
    public void onResume() {
        super.onResume();

        if(isFirst) {
            isFirst = false;
        }else{
            loadData();
        }
    }
}
