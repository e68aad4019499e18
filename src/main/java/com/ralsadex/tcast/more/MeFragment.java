/*
 * Builds the account and settings page: most rows open another screen, clicks are reported through
 * BiReporter, and a horizontal list shows local play history read from HistoryDao. The fragment
 * registers on the event bus and adds a DeviceManager listener in onCreate, and drops both in
 * onDestroy. Those callbacks show or hide the e-manual row, which onResume also sets from whether
 * an e-manual URL exists. Login state lives in PreferenceStore under token, username and
 * refresh-token keys; the views read it to show the name, and checkTokenValidity can refresh or
 * clear it. Tapping a history item either plays it on the current device and saves a new history
 * entry, or opens the video detail page.
 */
package com.ralsadex.tcast.more;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralsadex.tcast.MainActivity;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.onlinevideo.VideoDetailActivity;
import com.ralsadex.tcast.onlinevideo.home.HomeFavoriteActivity;
import com.ralsadex.tcast.onlinevideo.home.HomeHistoryActivity;
import com.ralsadex.tcast.settings.AboutSettingsActivity;
import com.ralsadex.tcast.settings.EManualActivity;
import com.ralsadex.tcast.settings.FeedBackActivity;
import com.ralsadex.tcast.settings.LanguageSettings;
import com.ralsadex.tcast.settings.PageSettings;
import com.ralsadex.tcast.settings.UserCenter.view.LoginActivity;
import com.ralsadex.tcast.settings.UserCenter.view.LogoutActivity;
import com.ralsadex.tcast.settings.UserCenter.view.ServiceCenterActivity;
import com.ralsadex.tcast.view.SwitchView;
import com.ixralor.main.R;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CardItem;
import unnamed.DeviceManager;
import unnamed.DensityUtil;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.HistoryDao;
import unnamed.ImageConfig;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.AccountManager;
import unnamed.BiReporter;
import unnamed.LoginHelper;
import unnamed.PlayHelper;
import unnamed.PlayItem;
import unnamed.PlayerListener;
import unnamed.PreferenceStore;
import unnamed.RemoteDevice;
import unnamed.Subscribe;
import unnamed.TokenCheckResult;
import unnamed.TokenData;
import unnamed.VideoHistory;

/**
 * The "Me" page
 *
 *
 */
public class MeFragment extends Fragment {

    /**
     * Used both as the analytics event name and as the key of its only bundle parameter.
     */
    private final String eManualEventName = "CLICK_E_MANUAL_ENTRANCE";
    private FirebaseAnalytics analytics;
    private View userLoginLayout;  // login, logout
    private TextView userNameView;  // show user name
    private View favoritesLayout;  // to favorites list
    private View historyLayout;    // to view histories
    private View customerLayout;    // login or Customer Service
    private RecyclerView historyList; //local playing records
    private View feedbackLayout; // to feedback activity
    private View languageLayout; // to language activity
    private View defaultPageLayout;
    private View aboutLayout; // to about activity
    private View eManualLayout; // to emanual activity
    private SwitchView vibrateSwitch; // vibrate switch

    /**
     * Created by loadHistory the first time it runs, then reused so later loads only swap the
     * list.
     */
    private VideoHistoryAdapter historyAdapter;

    /**
     * Created once in loadHistory and given to the adapter, which hands it to every row holder.
     */
    private OnItemClickListener historyItemListener;

    /**
     * Kept in a field so onDestroy can remove the instance that registerEManualListener added.
     */
    private PlayerListener eManualListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is skipped when it is already in place, so a second onCreate on the same
        // instance does not add the fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        registerEManualListener();

        // The analytics instance is kept for the e-manual click event.
        analytics = FirebaseAnalytics.getInstance(MainActivity.context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Removes the listener added in onCreate, pairing the two lifecycle calls.
        DeviceManager.getInstance().removeListener(eManualListener);
    }

    /**
     * Delivered on the main thread, so the view can be changed directly. Only event type 1 is
     * handled, which shows the e-manual row; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        switch (event.getType()) {
            case 1:
                Log.d("MeFragment", "收到GET_E_MANUAL_SUCCESS消息");
                eManualLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("MeFragment", "onCreateView");
        View root = inflater.inflate(R.layout.fragment_me, container, false);

        userLoginLayout = root.findViewById(R.id.layout_to_userLogin);
        userNameView = root.findViewById(R.id.userName);
        customerLayout = root.findViewById(R.id.layout_to_customer);
        favoritesLayout = root.findViewById(R.id.layout_to_favorites);
        historyLayout = root.findViewById(R.id.layout_to_histories);
        historyList = root.findViewById(R.id.videoHistoryList);
        feedbackLayout = root.findViewById(R.id.layout_to_help_and_feedback);
        languageLayout = root.findViewById(R.id.layout_to_language);
        defaultPageLayout = root.findViewById(R.id.layout_to_defaultPage);
        aboutLayout = root.findViewById(R.id.layout_to_about);
        eManualLayout = root.findViewById(R.id.layout_to_emanual);
        vibrateSwitch = root.findViewById(R.id.toggle);

        // Both calls use the views found above, so they must stay after the findViewById block.
        updateAccountState();
        restoreVibrationSwitch();

        userLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty stored token means not logged in, so the row opens LoginActivity; any
                // other value opens LogoutActivity. Each branch reports a different first argument
                // to BiReporter.
                if ("".equals(PreferenceStore.getString("com.ralsadex.nscreen.usercenter.token"))) {
                        Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intentLogin);
                        BiReporter.report("\u672a\u767b\u5f55", "\u6211\u7684");
                } else {
                    Intent intentLogout = new Intent(getActivity(), LogoutActivity.class);
                    startActivity(intentLogout);
                    BiReporter.report("\u5df2\u767b\u5f55", "\u6211\u7684");
                }
            }
        });

        customerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same token test as the login row, but the report below runs for both branches.
                if ("".equals(PreferenceStore.getString("com.ralsadex.nscreen.usercenter.token"))) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), ServiceCenterActivity.class));
                }
                BiReporter.report("\u552e\u540e", "\u6211\u7684");
            }
        });

        favoritesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When login is disabled the favorites screen opens even without a token; only
                // with login enabled and an empty token is the user sent to LoginActivity.
                showToast(R.string.bi_me_favorite);
                //if login is enabled and user isn't logged in, navigate to login page
                if (LoginHelper.isLoginEnabled() && "".equals(PreferenceStore.getString("com.ralsadex.nscreen.usercenter.token"))) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), HomeFavoriteActivity.class);
                    startActivity(intent);
                }
            }
        });

        historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reported before the same login gate as favorites, so the click counts even when
                // the user is sent to log in instead of to the history screen.
                showToast(R.string.bi_history);
                //if login is enabled and user isn't logged in, go to login page
                if (LoginHelper.isLoginEnabled() && "".equals(PreferenceStore.getString("com.ralsadex.nscreen.usercenter.token"))) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), HomeHistoryActivity.class);
                    startActivity(intent);
                }
            }
        });

        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The language, default page, feedback and about rows each report their string
                // resource and then open their screen with no extras.
                showToast(R.string.bi_language);
                startActivity(new Intent(getActivity(), LanguageSettings.class));
            }
        });

        defaultPageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(R.string.bi_Default_page);
                startActivity(new Intent(getActivity(), PageSettings.class));
            }
        });

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(R.string.bi_feedback);
                Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(intent);
            }
        });

        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(R.string.bi_about);
                Intent intent = new Intent(getActivity(), AboutSettingsActivity.class);
                startActivity(intent);
            }
        });

        eManualLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(R.string.bi_emanual);
                Bundle bundle = new Bundle();
                bundle.putString(eManualEventName, "clicked");
                // Logs one analytics event whose bundle holds the string clicked under the event
                // name as its key.
                analytics.logEvent(eManualEventName, bundle);
                Intent destIntent = new Intent(getActivity(), EManualActivity.class);
                // The URL is read from the application at click time and passed to the e-manual
                // screen as the url extra.
                String destUrl = NScreenApplication.getInstance().getEManualUrl();
                destIntent.putExtra("url", destUrl);
                Log.d("MeFragment", "E-Manual put intent url = " + destUrl);
                startActivity(destIntent);
            }
        });

        vibrateSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(R.string.bi_vibrate_switch);
                // Saves the switch state as read from isOpened after the click.
                saveVibrationSwitch(vibrateSwitch.isOpened());
            }
        });

        // Lays history items out in one horizontal, non-reversed row.
        historyList.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.HORIZONTAL, false));
        //set margins
        historyList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Spacing depends on position: the first item gets only a 4dp right gap, the last
                // a 4dp left and 8dp right gap, and any middle item 4dp on each side. With three
                // items, position 0 gets right 4, position 1 left 4 and right 4, and position 2
                // left 4 and right 8.
                int itemPosition = parent.getChildAdapterPosition(view);
                // A single item matches this first branch, so it gets only the right gap.
                if (itemPosition == 0) {
                    outRect.right = DensityUtil.dp2px(parent.getContext(), 4d);
                } else {
                    if (parent.getAdapter().getItemCount() == itemPosition+1) {
                        outRect.left = DensityUtil.dp2px(parent.getContext(), 4d);
                        outRect.right = DensityUtil.dp2px(parent.getContext(), 8d);
                    } else {
                        outRect.left = DensityUtil.dp2px(parent.getContext(), 4d);
                        outRect.right = DensityUtil.dp2px(parent.getContext(), 4d);
                    }
                }
            }

        });

        return root;
    }

    /**
     * With login disabled the login and customer rows are hidden and no token check runs;
     * otherwise the name is shown and the stored token is checked.
     */
    public void updateAccountState() {
        if (LoginHelper.isLoginEnabled()) {
            updateUserName();
        } else {
            userLoginLayout.setVisibility(View.GONE);
            customerLayout.setVisibility(View.GONE);
            return;
        }
        //check Token is valid or not when login
        checkTokenValidity();
    }

    /**
     * A null or empty stored username shows the login string instead of a name.
     */
    public void updateUserName() {
        String userName = PreferenceStore.getString("com.ralsadex.nscreen.usercenter.username");
        if (userName == null || "".equals(userName)) {
            userNameView.setText(getActivity().getResources().getString(R.string.login));
        } else {
            userNameView.setText(userName);
        }

        Log.i("MeFragment", "onResume--initUserName--name="+ userName);
    }

    /**
     * Runs only when a token is stored. A null check result starts a refresh: a new token replaces
     * the stored token and refresh token, while a null result or null token clears all login data.
     * A non-null check result only logs, whatever its error code, and errors from either call
     * change nothing.
     */
    public void checkTokenValidity() {
        String token = PreferenceStore.getString("com.ralsadex.nscreen.usercenter.token");
        if(TextUtils.isEmpty(token)) {
            return;
        }

        AccountManager.getInstance(getActivity()).checkToken(new AccountManager.Callback<TokenCheckResult>(){
            @Override
            public void onResult(TokenCheckResult result) {
                if (result == null) {
                    Log.i("MeFragment", "token is invalid");
                    AccountManager.getInstance(getActivity()).refreshToken(new AccountManager.Callback<TokenData>(){
                        public void onResult(TokenData result) {
                            String token = null;
                            // The assignment inside the condition reads the token once; the
                            // refresh token is stored only together with it.
                            if (result != null && (token = result.getToken()) != null) {
                                Log.i("MeFragment", "fresh token suc");
                                PreferenceStore.putString("com.ralsadex.nscreen.usercenter.token", token);
                                String freshToken = result.getRefreshToken();
                                PreferenceStore.putString("com.ralsadex.nscreen.usercenter.freshtoken", freshToken);
                            } else {
                                clearLoginData();
                            }
                        }

                        @Override
                        public void onError() {
                            Log.i("MeFragment", "fresh token network error");
                        }
                    });

                } else if (result.getErrorCode() == 0) {
                    Log.i("MeFragment", "token is ok");
                } else {
                    Log.i("MeFragment", "response errorcode !=0");
                }
            }

            @Override
            public void onError(){

            }
        });
    }

    /**
     * Blanks the token, username and refresh token, then redraws the name, which now shows the
     * login string.
     */
    private void clearLoginData() {
        Log.i("MeFragment", "fresh token fail");
        PreferenceStore.putString("com.ralsadex.nscreen.usercenter.token", "");
        PreferenceStore.putString("com.ralsadex.nscreen.usercenter.username", "");
        PreferenceStore.putString("com.ralsadex.nscreen.usercenter.freshtoken", "");
        updateUserName();
        return;
    }

    //restore the state of vibration switch
    public void restoreVibrationSwitch() {
        // Initializes PreferenceStore with the current activity before reading, as
        // saveVibrationSwitch does before writing.
        PreferenceStore.init(getActivity());
        // Without a saved value the switch starts opened.
        boolean isOpened = PreferenceStore.getBoolean("vibration_switch", true);
        vibrateSwitch.setOpened(isOpened);
    }

    //save the state of vibration switch
    public void saveVibrationSwitch(boolean isOpened) {
        PreferenceStore.init(getActivity());
        PreferenceStore.putBoolean("vibration_switch", isOpened);
    }

    /**
     * Posts the work to the list view so it runs later on the UI thread. It then queries the
     * HistoryTableName table and hands the whole result to the adapter, creating the listener and
     * adapter only on the first run.
     */
    public void loadHistory() {
        historyList.post(new Runnable() {
            @Override
            public void run() {
                List<VideoHistory> list = HistoryDao.queryAll(getActivity(), "HistoryTableName");

                if (historyItemListener == null) {
                    historyItemListener = new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, VideoHistory history) {
                            onHistoryItemSelected(history);
                        }
                    };
                }

                if (historyAdapter == null) {
                    historyAdapter = new VideoHistoryAdapter(historyItemListener);
                    historyList.setAdapter(historyAdapter);
                }

                // setItems replaces the list and redraws all rows, so an empty query result shows
                // no items.
                historyAdapter.setItems(list);
            }
        });
    }

    /**
     * Reports the text of the given string resource to BiReporter with an empty second argument.
     */
    private void showToast(int eventID) {
        BiReporter.report(getResources().getString(eventID), "");
    }

    /**
     * Open a history item selected in the history list
     * @param history: selected history item
     */
    private void onHistoryItemSelected(VideoHistory history) {
        // Items whose hasPart is exactly "1" are played directly on the current device; any other
        // value, including null, opens the detail page.
        if (history.getHasPart() != null && history.getHasPart().equals("1")) {
            // A new history entry is saved only when play returns true. It copies the old entry
            // but forces index 1, takes the source id from the application, and sets the type to
            // the vid when one exists, else to empty.
            PlayItem cardItem = new PlayItem();
            cardItem.setIndex("1");
            cardItem.setName(history.getItemname());
            cardItem.setLink(history.getLink());

            // on success, store an updated history entry
            if (PlayHelper.play(cardItem, getActivity(), PlayHelper.getCurrentDevice(getActivity()))) {
                VideoHistory historyItem = new VideoHistory();
                historyItem.setFrom(((NScreenApplication) getActivity().getApplicationContext()).getSourceId());
                historyItem.setType("");
                historyItem.setPic(history.getPic());
                historyItem.setVid(history.getVid());
                historyItem.setItemname(history.getItemname());
                historyItem.setPosition(history.getPosition());
                historyItem.setIndex("1");
                historyItem.setHasPart(history.getHasPart());
                historyItem.setLink(history.getLink());
                historyItem.setPublishTime(history.getPublishTime());

                if (history.getVid() != null) {
                    historyItem.setType(history.getVid());
                }

                PlayHelper.saveHistory(historyItem, getActivity().getApplicationContext());
            }
        } else {
            //otherwise open the video detail page
            CardItem videoItem = new CardItem();
            videoItem.setVid(history.getVid());
            videoItem.setPictureUrl(history.getPic());
            videoItem.setLink(history.getLink());
            videoItem.setTitle(history.getItemname());
            videoItem.setSourceId(history.getFrom());
            // The flag is true only for the string "0"; null or any other value gives false.
            videoItem.setHasPart("0".equals(history.getHasPart()));
            videoItem.setChannelId(history.getPosition());
            VideoDetailActivity.start(getActivity(), videoItem);

            showToast(R.string.bi_history);
        }
    }

    /**
     * Row tap callback passed from the fragment through the adapter to each holder.
     */
    interface OnItemClickListener {
        void onItemClick(int position, VideoHistory item);
    }

    /**
     * Holds one history row; the listener comes from the adapter at creation, so every row reports
     * to the same fragment callback.
     */
    static class VideoHistoryViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnailView;
        TextView titleView;
        ImageView logoView;
        private OnItemClickListener listener;

        public VideoHistoryViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            thumbnailView = itemView.findViewById(com.ralsadex.common.R.id.image);
            titleView = itemView.findViewById(androidx.media.R.id.title);
            logoView = itemView.findViewById(R.id.logo_img);
        }

        /**
         * The click handler keeps the position given at bind time and passes it along with the
         * item.
         */
        public void bind(final int position, final VideoHistory item) {
            ImageOptions options = ImageConfig.DEFAULT_OPTIONS;
            ImageLoader.getInstance().displayImage(item.getPic(), thumbnailView, options);
            String titileStr = item.getItemname();
            titleView.setText(titileStr);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, item);
                    }
                }
            });

        }
    }

    static class VideoHistoryAdapter extends RecyclerView.Adapter {

        private List<VideoHistory> items;
        private OnItemClickListener listener;

        public VideoHistoryAdapter(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public VideoHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return buildViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((VideoHistoryViewHolder) holder, position);
        }

        public VideoHistoryViewHolder buildViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout attributes on the XML root are not applied
            // as layout params.
            View contentView = View.inflate(parent.getContext(), R.layout.item_video_list_me, null);
            return new VideoHistoryViewHolder(contentView, listener);
        }

        public void bindViewHolder(VideoHistoryViewHolder holder, int position) {
            holder.bind(position, items.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty until setItems is first called.
            return items == null ? 0 : items.size();
        }

        public void setItems(List<VideoHistory> items) {
            this.items = items;
            notifyDataSetChanged();
        }

    }
    @Override
    public void onResume() {
        super.onResume();

        // History and name are reloaded on every resume, so changes made in screens opened from
        // here show on return.
        loadHistory();
        Log.i("MeFragment", "onResume");
        updateUserName();
        // The e-manual row is shown only when the application holds a non-empty e-manual URL; the
        // bus event and the disconnect listener can change it later.
        eManualLayout.setVisibility(TextUtils.isEmpty(NScreenApplication.getInstance().getEManualUrl()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Register to device manager to listen if a device is connected or disconnected
     * for updating the UI
     */
    private void registerEManualListener() {
        // On disconnect the e-manual row is hidden. A connect does nothing here, so the row comes
        // back only through onResume or the bus event.
        eManualListener = new PlayerListener() {
            @Override
            public void onDeviceDisconnected(RemoteDevice device) {
                eManualLayout.setVisibility(View.GONE);
            }

            @Override
            public void onDeviceConnected(RemoteDevice device) {
            }
        };
        DeviceManager.getInstance().addListener(eManualListener);
    }

}
