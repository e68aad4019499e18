/*
 * Lists a given set of local documents and sends a tapped one to the connected device. newInstance
 * packs the media list and player type info into the fragment arguments, which onCreate reads
 * back, so the fragment must be built through newInstance. A tap either opens the connect screen,
 * shows an unsupported-function toast, or reports the document to PlaybackProxy as file JSON.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class LocalDocListFragment extends Fragment {

    private TempPlayerTypeItemBean playInfo;

    private ArrayList<TCastLocalMedia> mediaList;

    public static LocalDocListFragment newInstance(ArrayList<TCastLocalMedia> mediaList, TempPlayerTypeItemBean playInfo) {

        Bundle args = new Bundle();
        args.putParcelableArrayList("args_local_doc_list", mediaList);
        args.putParcelable("ARGS_PLAY_INFO", playInfo);
        LocalDocListFragment fragment = new LocalDocListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read on every onCreate, so they are available again when the framework
        // re-creates the fragment.
        Bundle args = getArguments();
        mediaList = args.getParcelableArrayList("args_local_doc_list");
        playInfo = (TempPlayerTypeItemBean) args.getParcelable("ARGS_PLAY_INFO");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.fragment_local_doc, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        // The tv_empty view replaces the list while the adapter has no items.
        listView.setEmptyView(view.findViewById(R.id.tv_empty));
        listView.setAdapter(new LocalDocListAdapter(mediaList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final TCastLocalMedia model = (TCastLocalMedia) parent.getAdapter().getItem(position);
                // Order of checks: no connection goes to the connect screen; a connection without
                // play info or an open channel gets the unsupported toast.
                if (DeviceManager.getInstance().isConnected()) {
                    if (playInfo != null && PlaybackProxy.getInstance().isChannelOpen()) {
                        // PlayerInfo is filled field by field from the player type bean before
                        // being reported.
                        final PlayerInfo info = new PlayerInfo();
                        info.setAction(playInfo.getAction());
                        info.setApkUrl(playInfo.getApkurl());
                        info.setClassName(playInfo.getClassname());
                        info.setPackageName(playInfo.getPackgename());
                        info.setPlayerName(playInfo.getPlayername());
                        info.setPlayertype(playInfo.getPlayertype());
                        info.setRunType(playInfo.getRuntype());
                        info.setSourceName(info.getSourceName());
                        // Size is turned into a string by concatenation, e.g. 2048 becomes "2048".
                        final String json = PlayJsonBuilder.toFileJson(model.getTitle(), model.getUrl(), "" + model.getSize());
                        PlaybackProxy.getInstance().reportPlayer(info, json);
                        // An analytics event is recorded for each successful send.
                        MobclickAgent.onEvent(getActivity(), "Local_doc_cast");
                        // The toast text is the title followed by the sent string.
                        ToastUtil.showToast(getActivity().getApplicationContext(), model.getTitle() + getString(R.string.string_sent));
                    } else {
                        Toast.makeText(getActivity(), R.string.unsupportfunction, Toast.LENGTH_LONG).show();
                    }
                } else {
                    ConnectLauncher.navigateToConnect(getActivity(), false);
                }
            }
        });
        return view;
    }
}
