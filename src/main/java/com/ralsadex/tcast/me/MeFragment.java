/*
 * Shows a personal page of entry rows that open account, favorites, history, settings, help,
 * e-manual and billing screens, plus a vibration switch and a horizontal strip of recently watched
 * videos. onCreateView inflates the binding, creates the view model, sets row visibility and wires
 * the click listeners. onResume then refreshes the history strip, the user name, the e-manual row
 * and the billing title each time the page comes back. Several rows share two checks: whether the
 * user center is enabled and whether the saved token is empty. An EventBus subscription lets other
 * code reveal the e-manual row or re-run the user-center setup, and history rows flow from the
 * local database through the nested adapter and holder to the view model on tap.
 */
package com.ralsadex.tcast.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.CastApplication;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.ads.Advertising;
import com.ralsadex.tcast.databinding.FragmentMeBinding;
import com.ralsadex.tcast.databinding.ItemVideoListMeBinding;
import com.ralsadex.tcast.event.MeFragmentEvent;
import com.ralsadex.tcast.googlepay.BillingActivity;
import com.ralsadex.tcast.home.OnlineVideoSQLiteUtil;
import com.ralsadex.tcast.me.defaultpage.PageSettings;
import com.ralsadex.tcast.me.favorites.HomeFavoriteActivity;
import com.ralsadex.tcast.me.feedback.FeedBackActivity;
import com.ralsadex.tcast.me.history.HomeHistoryActivity;
import com.ralsadex.tcast.me.language.LanguageSettings;
import com.ralsadex.tcast.me.privacy.SendDataUseSwitchActivity;
import com.ralsadex.tcast.me.usercenter.MeFragmentViewModel;
import com.ralsadex.tcast.me.usercenter.util.ShareDataUtil;
import com.ralsadex.tcast.me.usercenter.view.LoginActivity;
import com.ralsadex.tcast.me.usercenter.view.LogoutActivity;
import com.ralsadex.tcast.middleware.data.preference.GlobalConfigPreference;
import com.ralsadex.tcast.more.ServiceCenter;
import com.ralsadex.tcast.settings.AboutSettingsActivity;
import com.ralsadex.tcast.settings.EManualActivity;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.util.AdvertisingConfigUtil;
import com.ralsadex.tcast.util.BIReportUtil;
import com.ralsadex.tcast.util.FirebaseUtil;
import com.ralsadex.tcast.util.Ivideoresource;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends Fragment  {
    private final static String TAG = MeFragment.class.getSimpleName();
    /**
     * Assigned in onCreateView; every listener, event handler and onResume reads it, so they all
     * rely on the view having been created first.
     */
    private FragmentMeBinding binding;
    private MeFragmentViewModel meFragmentViewModel;
    /**
     * Taken from getActivity() rather than from the argument passed to onAttach; it is used for
     * the history database query and for Glide in each holder.
     */
    private Context mContext;
    /**
     * Created once on the first history refresh and kept across view recreation, together with the
     * adapter below.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Outlives any single RecyclerView: updateVideoHistoryList attaches it to each newly created
     * list and replaces its data on every resume.
     */
    private VideoHistoryListAdapter mVideoHistoryListAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so the check avoids that
        // failure; the subscription lasts until onDestroy, which is longer than the view's
        // lifetime.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because both cases touch views. Id 1 makes the e-manual row
     * visible, id 2 re-runs initUserCenter, and any other id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MeFragmentEvent event) {
        int eventId = event.getEventId();
        switch (eventId) {
            case 1:
                LogUtils.d(TAG, "收到GET_E_MANUAL_SUCCESS消息");
                binding.layoutToEmanual.setVisibility(View.VISIBLE);
                break;
            case 2:
                initUserCenter();
                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me, container, false);
        View root = binding.getRoot();
        // create is called on the factory directly instead of through a ViewModelProvider, so each
        // onCreateView builds a fresh view model that no ViewModelStore keeps.
        meFragmentViewModel =
                ViewModelProvider.AndroidViewModelFactory.getInstance(CastApplication.getInstance().getApplication()).create(MeFragmentViewModel.class);
        initUserCenter();
        initRemoteControllerVibrateSwitch();
        // initListener is called only from here, so the stored hide_ads_enter flag it reads takes
        // effect only when the view is rebuilt.
        initListener();
        meFragmentViewModel.showCustomerService();
        binding.videoHistoryList.setLayoutManager(new LinearLayoutManager(container.getContext(), RecyclerView.HORIZONTAL, false));
        // Gaps are in dp. The first item gets only a 4dp right gap, the last gets 4dp left and 8dp
        // right, and the others get 4dp on each side. With three items, position 0 gets right 4,
        // position 1 gets left and right 4, and position 2 gets left 4 and right 8. A single item
        // matches the first case, so it gets only the 4dp right gap.
        binding.videoHistoryList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if(position == 0) {
                    outRect.right = CommonUtil.dip2px(parent.getContext(),4);
                } else if (parent.getAdapter().getItemCount() == position + 1) {
                    outRect.left = CommonUtil.dip2px(parent.getContext(),4);
                    outRect.right = CommonUtil.dip2px(parent.getContext(),8);
                } else {
                    outRect.left = CommonUtil.dip2px(parent.getContext(),4);
                    outRect.right = CommonUtil.dip2px(parent.getContext(),4);
                }
            }
        });
        return root;
    }

    private void initListener() {
        binding.layoutToUserLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty token sends the user to LoginActivity; any other value
                // opens LogoutActivity. Each branch reports the click with its own label.
                if ("".equals(ShareDataUtil.getInstance().getTokenString())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    BIReportUtil.BIReport_Button_Click("未登录", "我的");
                } else {
                    Intent intent = new Intent(getActivity(), LogoutActivity.class);
                    startActivity(intent);
                    BIReportUtil.BIReport_Button_Click("已登录", "我的");
                }
            }
        });
        binding.layoutToCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ServiceCenter.class));
                BIReportUtil.BIReport_Button_Click("售后", "我的");
            }
        });
        binding.layoutToFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report_Button_Click(R.string.bi_me_favorite);
                // With the user center enabled, favorites need a non-empty token and otherwise
                // redirect to login; with it disabled, the favorites page opens directly. The
                // click is reported before either branch.
                if (AdvertisingConfigUtil.showUserCenter()) {
                    if ("".equals(ShareDataUtil.getInstance().getTokenString())) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), HomeFavoriteActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), HomeFavoriteActivity.class);
                    startActivity(intent);
                }
            }
        });
        binding.layoutToHistories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report_Button_Click(R.string.bi_history);
                // Same login gate as the favorites row, applied to the history screen.
                if (AdvertisingConfigUtil.showUserCenter()) {
                    if ("".equals(ShareDataUtil.getInstance().getTokenString())) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), HomeHistoryActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), HomeHistoryActivity.class);
                    startActivity(intent);
                }
            }
        });
        binding.layoutToLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report_Button_Click(R.string.bi_language);
                startActivity(new Intent(getActivity(), LanguageSettings.class));
            }
        });
        binding.layoutToDefaultPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report_Button_Click(R.string.bi_Default_page);
                startActivity(new Intent(getActivity(), PageSettings.class));
            }
        });
        binding.layoutToHelpAndFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report_Button_Click(R.string.bi_feedback);
                Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(intent);
            }
        });
        binding.layoutToAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report_Button_Click(R.string.bi_about);
                Intent intent = new Intent(getActivity(), AboutSettingsActivity.class);
                startActivity(intent);
            }
        });
        binding.layoutToPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report_Button_Click(R.string.me_model_privacy);
                startActivity(new Intent(getActivity(), SendDataUseSwitchActivity.class));
            }
        });
        binding.layoutToEmanual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report_Button_Click(R.string.bi_emanual);
                FirebaseUtil.logEvent("CLICK_E_MANUAL_ENTRANCE", "clicked");
                Intent intent = new Intent(getActivity(), EManualActivity.class);
                // The URL is read at click time. onResume checks the same stored value to decide
                // whether this row is visible at all.
                String url = GlobalConfigPreference.getInstance().getEManualUrl();
                intent.putExtra("url",url);
                LogUtils.d(TAG, "E-Manual put intent url = " + url);
                startActivity(intent);
            }
        });
        binding.vibrateToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report_Button_Click(R.string.bi_vibrate_switch);
                // Saves the toggle's opened state, as read after the click, under
                // vibration_switch, the key initRemoteControllerVibrateSwitch reads on the next
                // view creation.
                onVibrateSwitchCheckChanged(binding.vibrateToggle.isOpened());
            }
        });
        boolean hideAdsEnter = ShareData.getShareBooleanData("hide_ads_enter");
        LogUtils.d(TAG, "hideAdsEnter = " + hideAdsEnter);
        // When hidden, no click listener is attached, so the billing row has no action.
        if (hideAdsEnter) {
            binding.billingRelative.setVisibility(View.GONE);
        } else {
            binding.billingRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BillingActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Also called from the event handler. Showing only makes the login row visible and asks the
     * view model to load the name and info. Hiding also hides the customer-service row, which this
     * method never makes visible again.
     */
    private void initUserCenter() {
        if (AdvertisingConfigUtil.showUserCenter()) {
            binding.layoutToUserLogin.setVisibility(View.VISIBLE);
            meFragmentViewModel.initUserName();
            meFragmentViewModel.initUserInfo();
        } else {
            binding.layoutToUserLogin.setVisibility(View.GONE);
            binding.layoutToCustomer.setVisibility(View.GONE);
        }
    }

    private void initRemoteControllerVibrateSwitch() {

        // Defaults to off when nothing has been saved yet.
        boolean vibrationSwitchValue = ShareData.getShareBooleanData("vibration_switch", false);
        binding.vibrateToggle.setOpened(vibrationSwitchValue);
    }

    private void onVibrateSwitchCheckChanged(boolean isChecked) {

        ShareData.setShareBooleanData("vibration_switch", isChecked);
    }

    /**
     * Re-reads the whole history table on every resume and replaces the adapter's list. The
     * listener and adapter are built once on the first run and reused, and the adapter is set on
     * each newly created RecyclerView.
     */
    private void updateVideoHistoryList() {
        // Query and bind after the list is laid out
        binding.videoHistoryList.post(new Runnable() {
            @Override
            public void run() {
                // The query runs on the main thread when the posted Runnable fires.
                List<HisDateItemBean> list = OnlineVideoSQLiteUtil.queryDBTableALLName(mContext, "HistoryTableName");
                // Built lazily inside the Runnable, so the listener exists before the adapter that
                // holds it is created; later resumes reuse both.
                if (mOnItemClickListener == null) {
                    mOnItemClickListener = new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, HisDateItemBean wrappedVideo) {
                            // Opening the video is left to the view model; the position argument
                            // is not used here.
                            meFragmentViewModel.startAct(wrappedVideo);
                        }
                    };
                }

                if (mVideoHistoryListAdapter == null) {
                    mVideoHistoryListAdapter = new VideoHistoryListAdapter(mOnItemClickListener);
                }
                // Comparing by identity skips setAdapter when this list already holds the adapter,
                // so views are not rebuilt on every resume. A recreated RecyclerView starts
                // without an adapter and gets it here.
                if (binding.videoHistoryList.getAdapter() != mVideoHistoryListAdapter) {
                    binding.videoHistoryList.setAdapter(mVideoHistoryListAdapter);
                }
                // update stores the list reference and calls notifyDataSetChanged, so every
                // visible row is rebound.
                mVideoHistoryListAdapter.update(list);
            }
        });

    }

    /**
     * Receives the position captured at bind time and the row's bean.
     */
    interface OnItemClickListener {
        void onItemClick(int position, HisDateItemBean wrappedVideo);

    }

    /**
     * Non-static inner class, so onBind can use the fragment's mContext for Glide.
     */
    class VideoHistoryHolder extends RecyclerView.ViewHolder {
        private OnItemClickListener onItemClickListener;
        private ItemVideoListMeBinding mBinding;
        VideoHistoryHolder(ItemVideoListMeBinding binding, OnItemClickListener onItemClickListener) {
            super(binding.getRoot());
            this.onItemClickListener = onItemClickListener;
            this.mBinding = binding;
        }
        void onBind(int position, HisDateItemBean wrappedVideoHistory) {

            // The same default drawable is shown while loading and when loading fails.
            Glide.with(mContext)
                    .load(wrappedVideoHistory.getPic())
                    .placeholder(R.drawable.default_image_online)
                    .error(R.drawable.default_image_online)
                    .into(mBinding.image);

            // The constants are compared against getFrom, so a null source falls through to the
            // default. Any source other than the two named ones gets the YouTube logo.
            if (Ivideoresource.sourceId_arre.equals(wrappedVideoHistory.getFrom())) {
                mBinding.logoImg.setImageResource(R.drawable.arre_icon);
            } else if (Ivideoresource.SOURCEID_TWITCH.equals(wrappedVideoHistory.getFrom())) {
                mBinding.logoImg.setImageResource(R.drawable.twitch_tag);
            } else {
                mBinding.logoImg.setImageResource(R.drawable.youtube_logo);
            }
            String title = wrappedVideoHistory.getItemname();
            mBinding.title.setText(title);
            // The listener is replaced on each bind, so the captured position and bean match the
            // row currently shown in this recycled view.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, wrappedVideoHistory);
                    }
                }
            });
        }
    }

    /**
     * Holds the list it was last given, by reference. Before the first update it reports zero
     * items.
     */
    private class VideoHistoryListAdapter extends RecyclerView.Adapter<VideoHistoryHolder> {
        private List<HisDateItemBean> mWrappedVideoList;
        private OnItemClickListener onItemClickListener;

        VideoHistoryListAdapter(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @NonNull
        @Override
        public VideoHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemVideoListMeBinding binding = ItemVideoListMeBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            return new VideoHistoryHolder(binding, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull VideoHistoryHolder holder, int position) {
            // Indexes the stored list directly; getItemCount reports its size, so the positions
            // passed here stay within it.
            holder.onBind(position, mWrappedVideoList.get(position));
        }

        @Override
        public int getItemCount() {
            return mWrappedVideoList == null ? 0 : mWrappedVideoList.size();
        }


        public void update(List<HisDateItemBean> list) {
            mWrappedVideoList = list;
            notifyDataSetChanged();
        }
    }

    private void report_Button_Click(int resid) {
        // Reports the resolved text of the given string resource with an empty second argument.
        // getResources needs the fragment to be attached.
        BIReportUtil.BIReport_Button_Click(getResources().getString(resid), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // All of these refreshes run on every resume, so data changed on other screens shows when
        // the page returns.
        updateVideoHistoryList();
        LogUtils.i(TAG, "onResume");
        meFragmentViewModel.initUserName();
        // An empty or null stored URL hides the e-manual row and a non-empty one shows it. This
        // also overrides an earlier reveal from event id 1.
        binding.layoutToEmanual.setVisibility(TextUtils.isEmpty(GlobalConfigPreference.getInstance().getEManualUrl())? View.GONE: View.VISIBLE);
        // When ads are not shown, the title reads as already upgraded; otherwise it offers the
        // upgrade.
        if (!Advertising.getInstance().isShowAds()) {
            binding.billingTitle.setText(getString(R.string.premium_upgraded));
        } else {
            binding.billingTitle.setText(getString(R.string.update_premium));
        }
    }
}
