/*
 * Lists local documents and casts a tapped one to the connected TV. onCreate loads the document
 * list and the player configuration for the document source once. onCreateView shows an empty
 * notice when the list is null or empty, and wires the list clicks. A click sends the document
 * only when a device is connected, a player configuration was found and the player proxy reports
 * document support. Otherwise it shows an unsupported-function notice, or opens the connect screen
 * when nothing is connected.
 */
package com.ralsadex.tcast.localmedia;

import android.app.Fragment;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.JsonUtil;
import com.ralsadex.tcast.util.SourceConfigUtil;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLOnlineVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class LocalDocDirectoryFragment extends Fragment {

    /**
     * Source id passed to SourceConfigUtil.getPlayinfo to look up the document player settings.
     */
    private static final String DOC_SOURCE_ID = "13";
    private List<TCastLocalMedia> mDocInfoList;
    private TempPlayerTypeItemBean mPlayinfo;

    public  LocalDocDirectoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are loaded once per fragment creation and reused by every later
        // onCreateView; mPlayinfo may be null, which the click handler checks before casting.
        mDocInfoList = TCastLocalMedia.getDocInfoList(getActivity());
        mPlayinfo = SourceConfigUtil.getPlayinfo(getActivity(), DOC_SOURCE_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.fragment_local_doc, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        // The adapter is still attached below even when the list is empty; only the notice's
        // visibility changes.
        if (mDocInfoList == null || mDocInfoList.size() == 0){
            view.findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
        }
        listView.setAdapter(new LocalDocListAdapter(mDocInfoList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter's getItem returning the TCastLocalMedia at that
                // position.
                TCastLocalMedia tCastLocalMedia = (TCastLocalMedia) parent.getAdapter().getItem(position);
                if (TCLDeviceManager.getInstance().isConnected()) {
                    if (mPlayinfo != null && TCLOnlineVideoPlayerProxy.getInstance().isSupportDoc()) {
                        // Copies the eight player fields from the source configuration into the
                        // SDK's PlayerInfo that playOnlineVideo takes.
                        PlayerInfo playerInfo = new PlayerInfo();
                        playerInfo.setAction(mPlayinfo.getAction());
                        playerInfo.setApkUrl(mPlayinfo.getApkurl());
                        playerInfo.setClassName(mPlayinfo.getClassname());
                        playerInfo.setPackageName(mPlayinfo.getPackgename());
                        playerInfo.setPlayerName(mPlayinfo.getPlayername());
                        playerInfo.setPlayertype(mPlayinfo.getPlayertype());
                        playerInfo.setRunType(mPlayinfo.getRuntype());
                        playerInfo.setSourceName(mPlayinfo.getSourcename());
                        // The size becomes a string by concatenation, e.g. 2048 becomes "2048",
                        // and is packed with the title and URL into the JSON parameter.
                        String docParam = JsonUtil.changeDocParamToJson(tCastLocalMedia.getTitle(),tCastLocalMedia.getUrl(), tCastLocalMedia.getSize() + "");
                        TCLOnlineVideoPlayerProxy.getInstance().playOnlineVideo(playerInfo, docParam);
                        // Analytics and BI reports run only after the play request is issued, so
                        // unsupported or disconnected taps are not counted.
                        MobclickAgent.onEvent(getActivity(), "Local_doc_cast");
                        CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_local_doc_cast), "");
                        //发送离线文档到tv后，在Toast中提示doc名称
                        Toast.makeText(getActivity(), tCastLocalMedia.getTitle() + getString(R.string.string_sent), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), R.string.unsupportfunction, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // With no connected device nothing is sent; the user is taken to the connect
                    // screen instead.
                    Connect2Activity.startConnectActivity(getActivity());
                }
            }
        });
        return view;
    }
}
