/*
 * Presenter for the family detail screen. setIntent loads the FamilyResultBean and immediately
 * pushes it to the view, so onInit must be called before setIntent. Admin rights come from
 * matching the signed-in account id against the member list. Renaming replaces the cached family
 * bean with the server copy. Inviting builds a share link from a new invite code. Deleting a
 * member removes it from the cached list and notifies the adapter.
 */
package com.ralsadex.tcast.remotecast.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.remotecast.contract.IBase;
import com.ralsadex.tcast.remotecast.contract.IRemoteCast;
import com.ralsadex.tcast.remotecast.model.api.InviteCodeApi;
import com.ralsadex.tcast.remotecast.model.api.RemoveMemberApi;
import com.ralsadex.tcast.remotecast.model.api.UpdateFamilyInfoApi;
import com.ralsadex.tcast.remotecast.model.bean.FamilyResultBean;
import com.ralsadex.tcast.remotecast.model.bean.FamilyResultResponse;
import com.ralsadex.tcast.remotecast.model.bean.InviteCodeBean;
import com.ralsadex.tcast.remotecast.model.bean.InviteCodeResponse;
import com.ralsadex.tcast.remotecast.model.bean.MemberBean;
import com.ralsadex.tclsdk.TclSdkApi;

import java.util.List;

/**
 * 家庭详情界面的Presenter实现类
 */
public class FamilyDetailPresenterImp implements IRemoteCast.IFamilyPresenter {

    private IRemoteCast.IFamilyView mView;

    private FamilyResultBean mFamilyInfo;

    @Override
    public void onInit(IBase.IView view) {
        mView = (IRemoteCast.IFamilyView) view;
    }

    @Override
    public void onRelease() {
        mView = null;
    }

    @Override
    public void setIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null){
            return;
        }

        mFamilyInfo = (FamilyResultBean) bundle.getSerializable("familyInfo");
        // initData calls mView directly with no null check. If no "familyInfo" extra is present,
        // both the bean and the view stay untouched.
        initData();
    }

    private void initData() {
        // 更新标题
        mView.updateFamilyName(mFamilyInfo.getName());
        // 设备列表展示
        mView.updateDeviceNum(mFamilyInfo.getDevices().size());
        // 成员列表展示
        mView.updateMemberNum(mFamilyInfo.getMembers().size());
        // 最大成员数
        mView.updateMemberMaxSize(8);
        // The adapter gets the same list instance that onMemberDelete later removes from. This
        // keeps the adapter and the cache in sync.
        mView.updateMemberAdapter(mFamilyInfo.getMembers());

        // 普通成员只能看不能编辑
        if (!isCurUserAdmin()){
            mView.hideEditView();
        }
    }

    @Override
    public boolean isCurUserAdmin() {
        // The first member whose huanId equals the current account id decides the result. Example:
        // that member has role "owner" → true; role "member" → false. If no member matches, or the
        // list is null, the result is false.
        List<MemberBean> memberList = mFamilyInfo.getMembers();
        if (memberList == null){
            return false;
        }

        String huanId = CA.of(TclSdkApi.class).getAccountId();
        for (MemberBean member: memberList){
            if (TextUtils.equals(member.getHuanId(), huanId)){
                return TextUtils.equals(member.getRole(), "owner");
            }
        }

        return false;
    }

    @Override
    public String getFamilyName() {
        return mFamilyInfo.getName();
    }

    @Override
    public void alterFamilyName(String newName) {
        ApiExecutor.execute(new UpdateFamilyInfoApi(mFamilyInfo.getFamilyId(), newName).build(), new ApiSubscriber<FamilyResultResponse>() {
            @Override
            public void onNext(FamilyResultResponse familyResultResponse) {
                if (TextUtils.equals(familyResultResponse.getErrorcode(), "0")){
                    // The whole cached bean, members and devices included, is replaced with the
                    // server copy. Only the title is refreshed on screen.
                    mFamilyInfo = familyResultResponse.getData();
                    if (mView != null){
                        mView.updateFamilyName(mFamilyInfo.getName());
                    }
                }else {
                    ToastUtils.showShort(familyResultResponse.getErrormsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showShort("修改失败，请稍后重试！");
            }
        });
    }

    @Override
    public void onMemberAdd() {
        ApiExecutor.execute(new InviteCodeApi(mFamilyInfo.getFamilyId()).build(), new ApiSubscriber<InviteCodeResponse>() {
            @Override
            public void onNext(InviteCodeResponse inviteCodeResponse) {
                if (TextUtils.equals(inviteCodeResponse.getErrorcode(), "0")){
                    InviteCodeBean inviteCodeBean = inviteCodeResponse.getData();
                    String title = "和我一起控制电视设备";
                    String content = "邀请码：" + inviteCodeBean.getCode();
                    // With code "AB12" the link becomes webViewUrl followed by
                    // "?tvtype=1&code=AB12&type=300&channel=remoteShare". The title and content
                    // strings are fixed apart from the code.
                    String url = inviteCodeBean.getWebViewUrl() + "?tvtype=1&code=" + inviteCodeBean.getCode() + "&type=300&channel=remoteShare";
                    if (mView != null){
                        mView.showShareDialog(title, content, R.drawable.tcast_ic_share_default, url);
                    }
                }else {
                    ToastUtils.showShort(inviteCodeResponse.getErrormsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showShort("生成邀请码失败，请稍后重试！");
            }
        });
    }

    /**
     * 删除家庭成员接口
     */
    @Override
    public void onMemberDelete(int position) {
        // The member is captured before the request. On success its current index is looked up
        // again and removed from the cached list and the adapter.
        MemberBean member = mFamilyInfo.getMembers().get(position);
        ApiExecutor.execute(new RemoveMemberApi(mFamilyInfo.getFamilyId(), member.getHuanId()).build(), new ApiSubscriber<FamilyResultResponse>() {
            @Override
            public void onNext(FamilyResultResponse familyResultResponse) {
                if (TextUtils.equals(familyResultResponse.getErrorcode(), "0")){
                    // The index can differ from position if the list changed while the request was
                    // running. It is -1 if the member is already gone, and then nothing is
                    // updated.
                    int index = mFamilyInfo.getMembers().indexOf(member);
                    if (index >= 0){
                        mFamilyInfo.getMembers().remove(index);
                        if (mView != null){
                            mView.updateMemberNum(mFamilyInfo.getMembers().size());
                            mView.notifyAdapterDelete(index);
                        }
                    }
                }else {
                    ToastUtils.showShort(familyResultResponse.getErrormsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Only a toast is shown. The cached list and the adapter stay unchanged.
                ToastUtils.showShort("删除失败，请稍后重试！");
            }
        });
    }
}
