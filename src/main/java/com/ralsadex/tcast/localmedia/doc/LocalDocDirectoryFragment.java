/*
 * Shows the device's local documents in a list and, when one is tapped, sends it to the connected
 * device to be opened there. onCreate loads the document list and builds a player description from
 * the source config entry for this fragment's source id. onCreateView then wraps the list in a
 * LocalDocListAdapter. The tap handler turns the player description and the document's title, url
 * and size into the call to TCLOnlineVideoPlayerProxy. When no device is connected, a tap opens
 * the connect screen instead of sending anything.
 */
package com.ralsadex.tcast.localmedia.doc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.settings.entity.PlayerTypeItemBean;
import com.ralsadex.tcast.util.BIReportUtil;
import com.ralsadex.tcast.util.JsonUtil;
import com.ralsadex.tcast.util.SourceConfigUtil;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLOnlineVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;

import java.util.List;

public class LocalDocDirectoryFragment extends Fragment {

    /**
     * Key used to look up the document player's entry in the source config.
     */
    private static final String DOC_SOURCE_ID = "13";
    private List<TCastLocalMedia> mDocInfoList;
    /**
     * Filled from the config in onCreate, or by the fallback on the first tap; once set, it stays
     * for later taps.
     */
    private PlayerTypeItemBean mPlayinfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the list is ready when the adapter is built. A
        // null list shows as an empty list, because the adapter treats null as zero items.
        mDocInfoList = TCastLocalMedia.getDocInfoList(getActivity());
        // The running config's entry, mapped as VideoCommonFun.playOnTV maps it.
        TempPlayerTypeItemBean tempBean = SourceConfigUtil.getPlayinfo(getActivity(), DOC_SOURCE_ID);
        // With no config entry, mPlayinfo stays null and the player is chosen later in the click
        // handler.
        if (tempBean != null) {
            mPlayinfo = new PlayerTypeItemBean();
            mPlayinfo.setSourceId(tempBean.getPlayertype());
            mPlayinfo.setPlayername(tempBean.getPlayername());
            mPlayinfo.setApkurl(tempBean.getApkurl());
            mPlayinfo.setRuntype(tempBean.getRuntype());
            mPlayinfo.setPackgename(tempBean.getPackgename());
            mPlayinfo.setClassname(tempBean.getClassname());
            mPlayinfo.setAction(tempBean.getAction());
            mPlayinfo.setSourcename(tempBean.getSourcename());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View docFragmentView = View.inflate(container.getContext(), R.layout.fragment_local_doc, null);
        ListView listView = docFragmentView.findViewById(R.id.listView);
        listView.setAdapter(new LocalDocListAdapter(mDocInfoList));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TCastLocalMedia docInfo = (TCastLocalMedia) parent.getAdapter().getItem(position);
                // The connection state decides the branch: either send the document, or send
                // nothing and open the connect screen.
                if (TCLDeviceManager.getInstance().isConnected()) {
                    // Without a configured player from onCreate, the built-in WPS player is used.
                    if (null == mPlayinfo) {
                        mPlayinfo = new PlayerTypeItemBean();
                        mPlayinfo.setPackgename("cn.wps.moffice_i18n_TV");
                        mPlayinfo.setClassname("cn.wps.moffice.documentmanager.PreStartActivity2");
                        mPlayinfo.setPlayername("WPS");
                        mPlayinfo.setRuntype("1");
                        mPlayinfo.setSourcename("WPS");
                    }
                    if (null == mPlayinfo) {
                        Toast.makeText(getActivity(), R.string.unsupportfunction, Toast.LENGTH_LONG).show();
                        return;
                    }

                    PlayerInfo playerinfo = new PlayerInfo();
                    playerinfo.setAction(mPlayinfo.getAction());
                    playerinfo.setApkUrl(mPlayinfo.getApkurl());
                    playerinfo.setClassName(mPlayinfo.getClassname());
                    playerinfo.setPackageName(mPlayinfo.getPackgename());
                    playerinfo.setPlayerName(mPlayinfo.getPlayername());
                    playerinfo.setPlayertype(mPlayinfo.getSourceId());
                    playerinfo.setRunType(mPlayinfo.getRuntype());
                    playerinfo.setSourceName(playerinfo.getSourceName());
                    // The document is described by title, url and size. The size becomes text by
                    // string concatenation, so a size of 2.5 is sent as "2.5".
                    String text = JsonUtil.changeDocParamToJson(docInfo.getTitle(), docInfo.getUrl(), docInfo.getSize() + "");
                    TCLOnlineVideoPlayerProxy.getInstance().playOnlineVideo(playerinfo, text);
                    // Reached only after the hand-off call returns. A push event is recorded, and
                    // the toast shows the title followed by the "sent" string.
                    BIReportUtil.BIReport_Local_Media_push("document");
                    Toast.makeText(getActivity(),docInfo.getTitle() + getString(R.string.string_sent), Toast.LENGTH_SHORT).show();
                } else {
                    // Nothing is queued here, so the user has to tap the document again after
                    // connecting.
                    Connect2Activity.startConnectActivity(getActivity());
                }
            }
        });

        return docFragmentView;
    }
}
