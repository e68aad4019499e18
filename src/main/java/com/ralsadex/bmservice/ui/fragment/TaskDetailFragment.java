/*
 * Shows one task's detail as a Tangram page whose request carries the taskId from the arguments. A
 * button click stores the cell's actionUrl and asks TaskViewModel whether the task is still valid.
 * If it is, the URL is opened, after a WeChat mini-program step when the URL targets /open/wechat
 * with a source. If it is not, the user sees a toast and the hosting activity finishes.
 */
package com.ralsadex.bmservice.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.tangram.annotation.TangramConfig;
import com.ralsadex.bmcomm.tangram.base.BaseTangramFragment;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.tangram.servicemanager.IButtonClick;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmservice.databinding.PointTaskDetailFragmentBinding;
import com.ralsadex.bmservice.viewmodel.PointMallDetailViewModel;
import com.ralsadex.bmservice.viewmodel.TaskViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libwechat.WxApiManager;

import java.util.Map;

@SensorsPagerName("任务详情")
@TangramConfig(
        version = "1.0", reqCode = 1007, cacheOnlyFist = false,
        recordTabIndex = true,
        refreshFooter = true, secondLoadShowLoading = true
)
public class TaskDetailFragment extends BaseTangramFragment<PointTaskDetailFragmentBinding> {

    private String taskId;
    private String actionUrl;
    private TaskViewModel taskViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.point_task_detail_fragment;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvTcl;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    protected Map<String, String> getTangramUrlParams() {
        // taskId is null until loadData has read the arguments, or when the arguments lack the
        // key.
        Map<String, String> map = new ArrayMap<>();
        map.put("taskId", taskId);
        return map;
    }

    @Override
    protected void loadData() {
        // taskId is read before super.loadData so getTangramUrlParams puts it into the request.
        Bundle arguments = getArguments();
        if (arguments != null) {

            taskId = arguments.getString("taskId");
        }
        super.loadData();

        // Shows the success state right after the load starts, without waiting for its result.
        showSuccess();
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();

        taskViewModel = getFragmentViewModelProvider().get(TaskViewModel.class);
        taskViewModel.init(this);

        taskViewModel.getValidLiveData().observe(this, aBoolean -> {
            if(aBoolean) {
                // Nothing happens when no button has set actionUrl yet.
                if(actionUrl == null) return;
                Uri uri = TangramCellClickSupport.getUri(actionUrl);
                // Opaque URIs such as "mailto:x" have no path or query, so they are ignored.
                if(uri.isOpaque()) return;

                String path = uri.getPath();
                Bundle bundle = TangramCellClickSupport.getBundle(uri);
                String source = bundle.getString("source");
                // For the WeChat path with a source, a missing WeChat app stops the flow with a
                // toast and no jump. Otherwise aboutApplets runs and the jump below still happens.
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
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initTangram() {
        super.initTangram();

        // actionUrl is stored before checkValid, so the validity observer reads this click's URL.
        mManager.register(IButtonClick.class, (IButtonClick) (view, data) -> {
            actionUrl = data.getString("actionUrl");
            taskViewModel.checkValid(taskId);
        });
    }
}
