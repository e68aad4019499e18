/*
 * Lists one category's local documents and, when a TV connection is up, casts the tapped document
 * to the TV through the shared online-player proxy. It uses the play parameters passed in the
 * arguments. The fragment also registers as the proxy's status listener in onCreate and clears it
 * in onDestroy; status codes from the proxy become short toasts on the main thread.
 * currentFileName links the two paths: a tap records the cast file's title, and a later status 0
 * report names that file.
 */
package com.ralsadex.tcast.localmedia.localdoc.view;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.localmedia.LocalDocListAdapter;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.util.JsonUtil;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLOnlineVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;
import com.ralsadex.tcastsdk.util.MediaInfo;
import com.ralsadex.tcastsdk.util.MediaUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

public class LocalDocDirectoryFragmentV2 extends Fragment {

    private static final String TAG = "LocalDocDirectoryFragmentV2";

    private static final String ARGS_LOCAL_DOC_LIST = "args_local_doc_list";
    private static final String ARGS_PLAY_INFO = "ARGS_PLAY_INFO";

    private ArrayList<TCastLocalMedia> mDocInfoList;
    private TempPlayerTypeItemBean mPlayinfo;

    /**
     * Empty until the first cast, so a status 0 report before any tap shows the notice with no
     * file name.
     */
    private String currentFileName = "";

    /**
     * The list and play info travel as parcelables in the arguments bundle rather than as
     * constructor parameters.
     */
    public static LocalDocDirectoryFragmentV2 newInstance(ArrayList<TCastLocalMedia> mList, TempPlayerTypeItemBean playInfo) {
        LocalDocDirectoryFragmentV2 fragment = new LocalDocDirectoryFragmentV2();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGS_LOCAL_DOC_LIST, mList);
        args.putParcelable(ARGS_PLAY_INFO, playInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getArguments is assumed non-null, so the fragment must be created through newInstance.
        this.mDocInfoList = args.getParcelableArrayList(ARGS_LOCAL_DOC_LIST);
        this.mPlayinfo = args.getParcelable(ARGS_PLAY_INFO);

        // The proxy is a singleton holding one callback, so this replaces any earlier listener
        // until onDestroy clears it.
        TCLOnlineVideoPlayerProxy.getInstance().setOnGetStatusCallback(new TCLOnlineVideoPlayerProxy.OnGetStatusCallback() {
            @Override
            public void onGetStatus(String s, String s1) {
                // A non-numeric status leaves type at -1, and the report is dropped after logging.
                int type = -1;
                try {
                    type = Integer.parseInt(s1);
                } catch (NumberFormatException e) {
                    LogUtils.e(TAG, e.getMessage());
                }
                if (type >= 0) {
                    int finalType = type;
                    // Hops to the main thread through a one-item Observable before showing a
                    // toast.
                    Observable.just(true).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    // Status 0 shows the pushed notice with currentFileName,
                                    // status 3 shows a please-wait download notice, and other
                                    // non-negative codes show nothing.
                                    if (finalType == 0) {
                                        ToastUtils.showShort(currentFileName + "已推送");
                                    } else if (finalType == 3) {
                                        ToastUtils.showShort("正在下载WPS，请稍后");
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = View.inflate(container.getContext(), R.layout.tcast_fragment_local_doc, null);

        ListView listView = root.findViewById(R.id.listView);

        // tv_empty is displayed when the passed list gives the adapter no rows.
        listView.setEmptyView(root.findViewById(R.id.tv_empty));
        listView.setAdapter(new LocalDocListAdapter(mDocInfoList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TCastLocalMedia docItem = (TCastLocalMedia) parent.getAdapter().getItem(position);
                // Without a connected device, the tap opens the connect page instead of casting.
                if (TCLDeviceManager.getInstance().isConnected()) {
                    // Casting needs both play parameters and document support reported by the
                    // proxy; otherwise a long unsupported-function toast appears.
                    if (mPlayinfo == null || !TCLOnlineVideoPlayerProxy.getInstance().isSupportDoc()) {
                        Toast.makeText(getActivity(), R.string.tcast_unsupportfunction, Toast.LENGTH_LONG).show();
                    } else {
                        //悬浮球展开
                        final Intent intent = new Intent("open_tv_show_float_action");
                        LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
                        //悬浮球展开
                        PlayerInfo playerInfo = new PlayerInfo();
                        playerInfo.setAction(mPlayinfo.getAction());
                        playerInfo.setApkUrl(mPlayinfo.getApkurl());
                        playerInfo.setClassName(mPlayinfo.getClassname());
                        playerInfo.setPackageName(mPlayinfo.getPackgename());
                        playerInfo.setPlayerName(mPlayinfo.getPlayername());
                        playerInfo.setPlayertype(mPlayinfo.getPlayertype());
                        playerInfo.setRunType(mPlayinfo.getRuntype());
                        playerInfo.setSourceName(playerInfo.getSourceName());

                        // The document title, URL and size, with the size turned into a string,
                        // are packed into the JSON sent with the play request.
                        String json = JsonUtil.changeDocParamToJson(docItem.getTitle(), docItem.getUrl(), docItem.getSize() + "");
                        MediaInfo mediaInfo = new MediaInfo(3, docItem.getFilePath());

                        // The media info is set on MediaUtil before playOnlineVideo is called.
                        MediaUtil.getInstance().setMediaInfo(mediaInfo);
                        TCLOnlineVideoPlayerProxy.getInstance().playOnlineVideo(playerInfo, json);
                        MobclickAgent.onEvent(LocalDocDirectoryFragmentV2.this.getActivity(), "Local_doc_cast");
                        // Recorded after the play request so the status callback's toast can name
                        // the file.
                        currentFileName = docItem.getTitle();
                    }
                } else {
                    SkipHelper.skipConnectPage(getActivity(), false);
                }
            }
        });

        return root;
    }

    @Override
    public void onDestroy() {
        // Clearing the singleton's callback stops later status reports from reaching this
        // destroyed fragment.
        TCLOnlineVideoPlayerProxy.getInstance().setOnGetStatusCallback(null);
        super.onDestroy();
    }


}
