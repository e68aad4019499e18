/*
 * Shows a vertical list of tool groups and sends each tap on a tool to its screen or to a
 * permission request, chosen by the tool's integer type. initFunctionGroupList builds the starting
 * groups. updateTools stores them in mFunctionGroupList. notifyData wraps each group as one
 * adapter row. The mirroring (1668) and reminder (1669) tools are added to or removed from the
 * second group by public methods. Each of these waits 500 ms on a timer and then applies the
 * change on the main thread. Every subscription goes into mCompositeDisposable, which is cleared
 * in onDestroy.
 */
package com.ralsadex.tcast.tools.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;
import com.ralsadex.ff.component.rxresult.ResultEntity;
import com.ralsadex.ff.component.rxresult.RxResult;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.databinding.FragmentToolsBinding;
import com.ralsadex.tcast.localmedia.LocalMediaActivity;
import com.ralsadex.tcast.me.usercenter.util.ShareDataUtil;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.snapshot.view.ShotPicActivity;
import com.ralsadex.tcast.tools.data.entity.FunctionEntity;
import com.ralsadex.tcast.tools.data.entity.FunctionGroup;
import com.ralsadex.tcast.tools.data.entity.ToolsItemEntity;
import com.ralsadex.tcast.tools.util.ToolPreference;
import com.ralsadex.tcast.tools.view.activity.SmartCallActivity;
import com.ralsadex.tcast.tools.view.adapter.ToolsAdapter;
import com.ralsadex.tcast.tools.view.widget.LinearSpacingItemDecoration;
import com.ralsadex.tcast.util.CastUtils;
import com.ralsadex.tcast.util.FirebaseUtil;
import com.ralsadex.tcast.util.PermissionUtils;
import com.ralsadex.tcast.util.ToastUtil;
import com.ralsadex.tcast.view.ReminderEntryDialog;
import com.ralsadex.tcastsdk.mediacontroller.TCLChannelProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Entry point for the tools tab; the rows shown always mirror mFunctionGroupList as last passed
 * through updateTools.
 */
public class ToolsFragment extends BaseFragment {

    private static final String TAG = ToolsFragment.class.getSimpleName();

    /**
     * view binding
     */
    FragmentToolsBinding mBinding;
    private ToolsAdapter mToolsAdapter;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Current group list that the adapter was last built from; addToolItem and removeToolItem
     * start from it, and the reminder result callback rebuilds rows from it.
     */
    private List<FunctionGroup> mFunctionGroupList = new ArrayList<>();
    /**
     * Set in onCreateView after initialize, so code that runs at creation time must not rely on it
     * before that line; tap handlers run later and see it set.
     */
    private Context mContext;
    /**
     * Builds the list, then adds or drops the mirroring tool according to whether a TV is
     * connected at creation time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentToolsBinding.inflate(getLayoutInflater());
        initialize();

        // Must be assigned before addMirroringTool, which checks cast support against this
        // context.
        mContext = getActivity();
        if (TCLDeviceManager.getInstance().isConnected()) {
            addMirroringTool();
        } else {
            removeMirroringTool();
        }

        return mBinding.getRoot();
    }

    /**
     * Holds only the most recently started add/remove timer; every timer is also in
     * mCompositeDisposable, so clearing the composite covers earlier ones.
     */
    private Disposable mTimerDispose;

    /**
     * Disposing here stops pending timers and result subscriptions from touching the adapter after
     * the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimerDispose != null) {
            mTimerDispose.dispose();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    private void initialize() {
        initRecyclerView();
        updateTools(initFunctionGroupList());
    }

    /**
     * Sets up the adapter with no data and a single click listener that branches on the tapped
     * tool's type.
     */
    private void initRecyclerView() {
        mBinding.toolsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Ten dp of spacing between group rows.
        mBinding.toolsRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(ConvertUtils.dp2px(10)));

        mToolsAdapter = new ToolsAdapter(null);
        mBinding.toolsRecyclerView.setAdapter(mToolsAdapter);

        mToolsAdapter.setListener((toolsEntity) -> {
            int toolsType = toolsEntity.getType();
            // The three cast-media types need both storage permissions before LocalMediaActivity
            // opens with that same type.
            if (toolsType == 1001 ||
                toolsType == 1002 ||
                toolsType == 1003) {
                if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PermissionChecker.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PermissionChecker.PERMISSION_GRANTED) {
                    LocalMediaActivity.startActivity(mContext, toolsType);
                } else {
                    // The tool type is used as the request code so onRequestPermissionsResult can
                    // reopen the matching media screen, e.g. a denied-then-granted photo tap
                    // arrives there as 1001.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, toolsType);
                }
            } else if (toolsType == 1667) {
                Intent intent = new Intent(mContext, ShotPicActivity.class);
                mContext.startActivity(intent);
            } else if (toolsType == 1668) {
                // The system cast settings action may have no handler on some devices; the failure
                // is caught and a toast is shown instead of crashing.
                try {
                    Intent intent = new Intent("android.settings.CAST_SETTINGS");
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showMessage(mContext, "Not support");
                }
                // The click event is logged whether or not the settings screen opened.
                FirebaseUtil.logEvent("CLICK_MIRRORING_TOOL", "clicked");
            } else if (toolsType == 1669) {
                // A non-null, non-empty token decides between opening the reminder screen and
                // showing the entry dialog.
                if (ShareDataUtil.getInstance().getTokenString() != null && !ShareDataUtil.getInstance().getTokenString().isEmpty()) {
                    // Tapping clears the reminder badge flag before navigating.
                    ToolPreference.getInstance().setShowReminderDot(false);
                    Postcard postcard = ARouter.getInstance().build("/reminder/view/activity/ReminderActivity");
                    postcard.withString("uid", ShareDataUtil.getInstance().getUserNameString()).
                            withString("nickname",ShareDataUtil.getInstance().getNickNameString());
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null) {
                        // When the reminder screen returns any result, rows are rebuilt from
                        // mFunctionGroupList so badge state is redrawn; no request is made if
                        // there is no fragment manager.
                        mCompositeDisposable.add(new RxResult(fragmentManager)
                                .startForResult(postcard)
                                .subscribe(new Consumer<ResultEntity>() {
                                    @Override
                                    public void accept(@NonNull ResultEntity resultEntity) throws Exception {
                                        notifyData(mFunctionGroupList);
                                    }
                                }));
                    }
                } else {
                    new ReminderEntryDialog(mContext).show();
                }
                FirebaseUtil.logEvent("CLICK_REMINDER_ICON", "clicked");
            } else if (toolsType == 1670) {
             // App management needs a connected TV; otherwise the connect screen is opened
             // instead.
             if (!TCLDeviceManager.getInstance().isConnected()) {
                Connect2Activity.startConnectActivity(mContext);
             } else {
                 ToolPreference.getInstance().setShowAppManagerDot(false);
                 Postcard postcard;
                 // The route depends on what the channel proxy reports: the TV app manager screen
                 // when it supports selection, the local app list otherwise.
                 if (TCLChannelProxy.getInstance().isSupportSelected()) {
                     postcard = ARouter.getInstance().build("/tcast/tools/view/activity/TVAppManagerActivity");
                 }else {
                     postcard = ARouter.getInstance().build("/tcast/tools/view/activity/TVLocalAppActivity");
                 }
                 if(getFragmentManager() != null){
                     mCompositeDisposable.add(new RxResult(getFragmentManager())
                             .startForResult(postcard)
                             .subscribe(new Consumer<ResultEntity>() {
                                 @Override
                                 public void accept(@NonNull ResultEntity resultEntity) throws Exception {
                                     // Row 0 is the group holding the app manager tool, so only
                                     // that row is refreshed when the screen returns.
                                     mToolsAdapter.notifyItemChanged(0);
                                 }
                             }));
                 }
              }
            } else if (toolsType == 1671) {
                // Smart call also needs a connected TV, and it clears the reminder badge flag
                // before starting SmartCallActivity.
                if (!TCLDeviceManager.getInstance().isConnected()) {
                    Connect2Activity.startConnectActivity(mContext);
                } else {
                    ToolPreference.getInstance().setShowReminderDot(false);
                    Intent intent = new Intent(mContext, SmartCallActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Handles the storage request raised by the media tools; other request codes only reach the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if ((requestCode == 1001
                || requestCode == 1002
                || requestCode == 1003)) {
            // Only the first result is checked, which is READ_EXTERNAL_STORAGE as ordered in the
            // request array; an empty result counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.d(TAG, "Allowed:requestCode = PERMISSION_REQUEST_READ_EXTERNAL_STORAGE");
                LocalMediaActivity.startActivity(mContext,requestCode);

            } else {
                LogUtils.d(TAG, "Denied:requestCode = PERMISSION_REQUEST_READ_EXTERNAL_STORAGE");
                // On denial, control passes to PermissionUtils with its own code.
                PermissionUtils.rejectPermission(mContext, 1005);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Replaces the stored list and the adapter rows; a null list is logged and leaves both
     * unchanged.
     */
    private void updateTools(List<FunctionGroup> functions) {
        if (functions == null) {
            LogUtils.w(TAG, "tool function empty!");
            return;
        }
        // The caller's list is copied after clearing, so callers must pass a separate list and not
        // mFunctionGroupList itself, or clear would empty the source first.
        mFunctionGroupList.clear();
        mFunctionGroupList.addAll(functions);
        notifyData(functions);
    }

    /**
     * Produces one adapter row per group and replaces the adapter data; with the two starting
     * groups the list has two rows.
     */
    private void notifyData(List<FunctionGroup> functions) {
        List<ToolsItemEntity> toolsItemEntityList = new ArrayList<>();
        for (FunctionGroup functionGroup : functions) {
            toolsItemEntityList.add(new ToolsItemEntity(functionGroup));
        }
        mToolsAdapter.setNewData(toolsItemEntityList);
    }

    /**
     * Builds the starting layout: group 0 (style 1) holds only the app manager tool, and group 1
     * (style 2) holds music, photo, video, screenshot and smart call in that order.
     */
    private List<FunctionGroup> initFunctionGroupList() {
        List<FunctionGroup> functionGroups = new ArrayList<>();
        //local apps
        FunctionGroup functionGroup = new FunctionGroup();
        List<FunctionEntity> functions = new ArrayList<>();

        FunctionEntity appManagerFunction = new FunctionEntity(1670,
                getString(R.string.tv_app_manager), R.drawable.icon_application);
        functions.add(appManagerFunction);

        functionGroup.setFunctionList(functions);
        functionGroup.setStyle(1);
        functionGroups.add(functionGroup);

        //cast media
        functionGroup = new FunctionGroup();
        functions = new ArrayList<>();
        FunctionEntity musicFunction = new FunctionEntity(1003,
                getString(R.string.cast_music), R.drawable.icon_music);
        functions.add(musicFunction);
        FunctionEntity photoFunction = new FunctionEntity(1001,
                getString(R.string.cast_photo), R.drawable.icon_images);
        functions.add(photoFunction);

        FunctionEntity videoFunction = new FunctionEntity(1002,
                getString(R.string.cast_video), R.drawable.icon_video);
        functions.add(videoFunction);

        FunctionEntity snapshotFunction = new FunctionEntity(1667,
                getString(R.string.shot_screen), R.drawable.icon_screenshots);
        functions.add(snapshotFunction);

        FunctionEntity smartCallFunction = new FunctionEntity(1671,
                getString(R.string.incoming_call_title), R.drawable.icon_smartcall);
        functions.add(smartCallFunction);

        functionGroup.setFunctionList(functions);
        // Group 1 is the one that addToolItem and removeToolItem edit, so it must stay at index 1.
        functionGroup.setStyle(2);
        functionGroups.add(functionGroup);

        return functionGroups;
    }

    /**
     * Appends a mirroring or reminder tool to group 1 unless a tool of that type is already there;
     * any other type builds no entity and does nothing.
     */
    private void addToolItem(int toolType) {
        // A separate list is needed for updateTools; the group objects are shared, so the tool is
        // added directly into the same group held by mFunctionGroupList.
        List<FunctionGroup> functionGroupList = new ArrayList<>();
        functionGroupList.clear();
        functionGroupList.addAll(mFunctionGroupList);
        FunctionGroup functionGroup = null;
        // At least two groups are required; with fewer, nothing changes.
        if (functionGroupList.size() > 1) {
            functionGroup = functionGroupList.get(1);
            if (functionGroup != null) {
                List<FunctionEntity> functionToolList = functionGroup.getFunctionList();
                FunctionEntity toolEntity = null;
                boolean bToAdd = true;
                if (toolType == 1668) {
                    toolEntity = new FunctionEntity(1668,
                            getString(R.string.cast_mirroring), R.drawable.icon_mirror);
                } else if (toolType == 1669) {
                    toolEntity = new FunctionEntity(1669,
                            getString(R.string.reminder_title), R.drawable.icon_reminder);
                }
                // Duplicate check: calling twice for 1668 adds the tool on the first call, then
                // finds it and skips both the add and the refresh.
                if (toolEntity != null && functionToolList != null) {
                    for (FunctionEntity item : functionToolList) {
                        if (item != null && item.getType() == toolType) {
                            bToAdd = false;
                        }
                    }
                    // Rows are rebuilt only when a tool was actually appended.
                    if (bToAdd == true) {
                        functionToolList.add(toolEntity);
                        updateTools(functionGroupList);
                    }
                }
            }
        }
    }


    /**
     * Removes every tool of the given type from group 1, editing the shared group list in place,
     * then rebuilds rows even if nothing matched.
     */
    private void removeToolItem(int toolType) {
        List<FunctionGroup> functionGroupList = new ArrayList<>();
        functionGroupList.clear();
        functionGroupList.addAll(mFunctionGroupList);
        if (functionGroupList.size() > 1) {
            FunctionGroup functionGroup = functionGroupList.get(1);
            if (functionGroup != null) {
                List<FunctionEntity> functionToolList = functionGroup.getFunctionList();
                // The iterator's remove is used so entries can be dropped while looping without a
                // concurrent modification error.
                for (Iterator iterator = functionToolList.iterator(); iterator.hasNext(); ) {
                    FunctionEntity item = (FunctionEntity)iterator.next();
                    if (item != null && item.getType() == toolType) {
                        iterator.remove();
                    }
                }
                updateTools(functionGroupList);
            }
        }
    }

    /**
     * Schedules the mirroring tool only when Play services are available, Chromecast is supported
     * and a cast activity exists; otherwise the list is left as it is.
     */
    public void addMirroringTool() {
        if(CastUtils.isSupportPlayService(mContext) && SearchDeviceService.isSupportChromeCast() && CastUtils.hasCastActivity(mContext)){
            // The 500 ms delay runs on the timer's scheduler, and observeOn moves the adapter
            // update back to the main thread.
            mTimerDispose = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            addToolItem(1668);
                        }
                    });
            mCompositeDisposable.add(mTimerDispose);
        }

    }

    /**
     * Schedules removal of the mirroring tool after the same 500 ms main-thread delay, with no
     * capability check.
     */
    public void removeMirroringTool() {
        mTimerDispose = Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        removeToolItem(1668);
                    }
                });
        mCompositeDisposable.add(mTimerDispose);
    }

    /**
     * Schedules adding the reminder tool to group 1 after 500 ms; the duplicate check in
     * addToolItem makes repeated calls harmless.
     */
    public void addReminderTool() {
        mTimerDispose = Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        addToolItem(1669);
                    }
                });
        mCompositeDisposable.add(mTimerDispose);
    }

    /**
     * Schedules removal of every reminder tool from group 1 after 500 ms.
     */
    public void removeReminderTool() {
        mTimerDispose = Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        removeToolItem(1669);
                    }
                });
        mCompositeDisposable.add(mTimerDispose);
    }
}
