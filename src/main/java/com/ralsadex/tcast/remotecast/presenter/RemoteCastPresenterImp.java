/*
 * Drives the remote-cast family screen: on init it either accepts a pending invite or fetches the
 * family, caches the returned FamilyResultBean in mFamilyInfo, and switches the view between the
 * family-with-devices state and the no-device state. Later actions (leaving the family, removing a
 * device, opening detail, device or QR pages, the admin check) all read that cached family, so
 * they expect a load to have succeeded first. setIntent must run before onInit, because onInit
 * reads mWithBind. onRelease nulls the view, and the callbacks that touch the view check for null
 * so late responses are dropped.
 */
package com.ralsadex.tcast.remotecast.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.remotecast.contract.IBase;
import com.ralsadex.tcast.remotecast.contract.IRemoteCast;
import com.ralsadex.tcast.remotecast.model.RemoteCastData;
import com.ralsadex.tcast.remotecast.model.api.AcceptInviteApi;
import com.ralsadex.tcast.remotecast.model.api.FamilyInfoApi;
import com.ralsadex.tcast.remotecast.model.api.OutFamilyApi;
import com.ralsadex.tcast.remotecast.model.api.RemoveDeviceApi;
import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;
import com.ralsadex.tcast.remotecast.model.bean.DeviceBean;
import com.ralsadex.tcast.remotecast.model.bean.FamilyResultBean;
import com.ralsadex.tcast.remotecast.model.bean.FamilyResultResponse;
import com.ralsadex.tcast.remotecast.model.bean.MemberBean;
import com.ralsadex.tclsdk.TclSdkApi;

import java.io.Serializable;
import java.util.List;

public class RemoteCastPresenterImp implements IRemoteCast.IPresenter {

    /**
     * Assigned in onInit and set to null in onRelease; the async callbacks treat null as "screen
     * gone" and return early.
     */
    private IRemoteCast.IView mView;

    /**
     * Family from the last successful invite, load or updateFamilyData call; null after leaving
     * the family or when the server sent no data. The action methods below read it directly, so
     * they must only be called while a family is cached.
     */
    private FamilyResultBean mFamilyInfo;

    /**
     * Comes from the "extra_bind" intent extra and defaults to false when the extra is absent; it
     * is only read once, in onInit.
     */
    private boolean mWithBind;

    @Override
    public void setIntent(Intent intent) {
        mWithBind = intent.getBooleanExtra("extra_bind", false);
    }

    @Override
    public void onInit(IBase.IView view) {
        // Flags the shared singleton as active before any request starts; onRelease clears the
        // same flag.
        RemoteCastData.getInstance().setCurRemoteCast(true);
        this.mView = (IRemoteCast.IView) view;
        // With the bind flag the invite is accepted first, and loadData only runs later as a
        // fallback when the invite fails.
        if (mWithBind) {
            acceptInvite();
        } else {
            loadData();
        }
    }

    @Override
    public void onRelease() {
        RemoteCastData.getInstance().setCurRemoteCast(false);
        this.mView = null;
    }

    /**
     * 重新加载数据
     */
    @Override
    public void reloadData() {
        loadData();
    }




    /**
     * Lets a caller push a family without a network round trip. A null argument is ignored, which
     * keeps the current cache. Otherwise it renders the same way the load callbacks do.
     */
    @Override
    public void updateFamilyData(FamilyResultBean familyResultBean) {
        if (familyResultBean == null) {
            return;
        }
        mFamilyInfo = familyResultBean;
        List<DeviceBean> devices = mFamilyInfo.getDevices();
        if (devices == null || devices.size() == 0) {
            mView.showFamilyOrNoDevice(false);
        } else {
            mView.showFamilyOrNoDevice(true);
            mView.updateFamilyInfo(mFamilyInfo.getName());
            mView.updateDeviceAdapter(devices);
        }
    }

    /**
     * 接受邀请
     */
    private void acceptInvite() {
        mView.showNetLoading();
        // Sends the stored bind code. Success is handled exactly like loadData, but a server error
        // code or a network failure shows a toast and then falls back to loadData, so the screen
        // still ends up showing the current family.
        ApiExecutor.execute(new AcceptInviteApi(RemoteCastData.getInstance().getBindCode()).build(), new ApiSubscriber<FamilyResultResponse>() {
            @Override
            public void onNext(FamilyResultResponse familyResultResponse) {
                if (mView == null) {
                    return;
                }
                mView.showNetSuccess();
                // An error code of "0" means success; TextUtils.equals treats null as unequal, so
                // a missing code takes the failure branch.
                if (TextUtils.equals(familyResultResponse.getErrorcode(), "0")) {
                    mFamilyInfo = familyResultResponse.getData();
                    // Success without a data payload is shown as the no-device state rather than
                    // an error.
                    if (mFamilyInfo == null) {
                        mView.showFamilyOrNoDevice(false);
                        return;
                    }
                    List<DeviceBean> devices = mFamilyInfo.getDevices();
                    if (devices == null || devices.size() == 0) {
                        mView.showFamilyOrNoDevice(false);
                    } else {
                        mView.showFamilyOrNoDevice(true);
                        mView.updateFamilyInfo(mFamilyInfo.getName());
                        mView.updateDeviceAdapter(devices);
                    }
                } else {
                    ToastUtils.showShort(familyResultResponse.getErrormsg());
                    loadData();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (mView == null) {
                    return;
                }
                mView.showNetSuccess();
                ToastUtils.showLong("接受邀请失败！");
                loadData();
            }
        });
        // The code was already read when the API object was built, so clearing it here does not
        // affect the request in flight; it only changes what later reads of the bind code return.
        RemoteCastData.getInstance().setBindCode("");
    }

    /**
     * The plain load path. reloadData reruns this same request. Unlike the invite path, a server
     * error code switches to the no-device state and shows the server message, while a network
     * failure leaves the view in its error state.
     */
    private void loadData() {
        mView.showNetLoading();
        ApiExecutor.execute(new FamilyInfoApi().build(), new ApiSubscriber<FamilyResultResponse>() {
            @Override
            public void onNext(FamilyResultResponse familyResultResponse) {
                if (mView == null) {
                    return;
                }
                mView.showNetSuccess();
                if (TextUtils.equals(familyResultResponse.getErrorcode(), "0")) {
                    mFamilyInfo = familyResultResponse.getData();
                    if (mFamilyInfo == null) {
                        mView.showFamilyOrNoDevice(false);
                        return;
                    }
                    List<DeviceBean> devices = mFamilyInfo.getDevices();
                    if (devices == null || devices.size() == 0) {
                        mView.showFamilyOrNoDevice(false);
                    } else {
                        mView.showFamilyOrNoDevice(true);
                        mView.updateFamilyInfo(mFamilyInfo.getName());
                        mView.updateDeviceAdapter(devices);
                    }
                } else {
                    mView.showFamilyOrNoDevice(false);
                    ToastUtils.showShort(familyResultResponse.getErrormsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                if (mView == null) {
                    return;
                }
                // Uses showNetError instead of showNetSuccess, so the loading state is replaced by
                // the error state.
                mView.showNetError();

            }
        });
    }

    /**
     * 从家庭中移出自己
     */
    @Override
    public void handleOutFamily() {
        // On success the cache is cleared and the no-device state is shown; a server error shows
        // its message, and a network failure is ignored without any feedback.
        ApiExecutor.execute(new OutFamilyApi(mFamilyInfo.getFamilyId()).build(), new ApiSubscriber<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (mView == null) {
                    return;
                }
                if (TextUtils.equals(baseResponse.getErrorcode(), "0")) {
                    // After this, any method that reads mFamilyInfo needs a fresh load or
                    // updateFamilyData first.
                    mFamilyInfo = null;
                    mView.showFamilyOrNoDevice(false);
                } else {
                    ToastUtils.showShort(baseResponse.getErrormsg());
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * 是否是管理员
     */
    @Override
    public boolean isCurUserAdmin() {
        // Finds the member whose huan id equals the signed-in account id and returns whether that
        // member's role is "owner". The first match decides; a null list or no match gives false.
        // For example, members [A: "member", B: "owner"] with current account B give true.
        List<MemberBean> members = mFamilyInfo.getMembers();
        if (members == null) {
            return false;
        }
        String curUserId = CA.of(TclSdkApi.class).getAccountId();
        for (MemberBean bean : members) {
            if (TextUtils.equals(bean.getHuanId(), curUserId)) {
                return TextUtils.equals(bean.getRole(), "owner");
            }
        }
        return false;
    }

    /**
     * 跳转到家庭详情
     */
    @Override
    public void navigateToFamilyDetail() {
        Bundle bundle = new Bundle();
        // The whole cached family is passed as a Serializable under "familyInfo".
        bundle.putSerializable("familyInfo", mFamilyInfo);
        mView.navigateToFamilyDetail(bundle);
    }

    /**
     * 设备条目点击
     */
    @Override
    public void onDeviceClick(int position) {
        Bundle bundle = new Bundle();
        // position indexes the cached device list, which is the same list handed to the adapter.
        // The cast is needed because putSerializable takes a Serializable.
        bundle.putSerializable("deviceInfo", (Serializable) mFamilyInfo.getDevices().get(position));
        mView.navigateToDeviceDetail(bundle);
    }

    /**
     * 添加设备按钮点击
     */
    @Override
    public void onDeviceAdd() {
        Bundle bundle = new Bundle();
        // The QR page only receives the family id, under the key "familyId".
        bundle.putString("familyId", mFamilyInfo.getFamilyId());
        mView.navigateToQRCode(bundle);
    }

    /**
     * @param position 删除位置
     */
    @Override
    public void onDeviceRemove(int position) {
        // position picks the device for the request; onNext removes that device at its current
        // index, so the local list and the adapter stay aligned even if the list changed between.
        final DeviceBean device = mFamilyInfo.getDevices().get(position);
        ApiExecutor.execute(new RemoveDeviceApi(mFamilyInfo.getFamilyId(), device.getDeviceId()).build(), new ApiSubscriber<FamilyResultResponse>() {
            @Override
            public void onNext(FamilyResultResponse familyResultResponse) {
                if (mView == null) {
                    return;
                }
                if (TextUtils.equals(familyResultResponse.getErrorcode(), "0")) {
                    // indexOf relies on DeviceBean equality. For example, after removing position
                    // 2 from [a, b, c] while a was removed in the meantime, c is now found at 1
                    // and index 1 is removed and notified. A device that is no longer in the list
                    // gives -1, and the UI is left untouched.
                    int index = mFamilyInfo.getDevices().indexOf(device);
                    if (index < 0) {
                        return;
                    }
                    mFamilyInfo.getDevices().remove(index);
                    // Removing the last device switches to the no-device state instead of
                    // notifying the adapter.
                    if (mFamilyInfo.getDevices().size() == 0) {
                        mView.showFamilyOrNoDevice(false);
                    } else {
                        mView.notifyAdapterDelete(index);
                    }
                } else {
                    ToastUtils.showShort(familyResultResponse.getErrormsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                // This path only toasts, so it does not need the view null check.
                ToastUtils.showShort("删除失败，请稍后重试！");
            }
        });
    }
}
