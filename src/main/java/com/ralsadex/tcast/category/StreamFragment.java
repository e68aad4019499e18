/*
 * Shows stream channels as a three-column grid of icons with names, fetched through RequestUtil.
 * onAttach stores the activity as the context, and onCreateView registers for refresh events and
 * computes 12dp spacing. onViewCreated then sets up the empty/loading view and the grid before it
 * starts the first request. Each request callback stores the list in titleBean and posts a message
 * to the main-thread handler, which hides the loading view and attaches or notifies the adapter; a
 * failure shows the error view instead. The error button, the empty button and refresh events all
 * rerun the request, and tapping an icon reports the click and opens CategoryActivity for that
 * channel.
 */
package com.ralsadex.tcast.category;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.category.youtube.CategoryActivity;
import com.ralsadex.tcast.databean.TempChannelItemBean;
import com.ralsadex.tcast.databinding.FragmentCategoryRvItemBinding;
import com.ralsadex.tcast.databinding.FragmentStreamBinding;
import com.ralsadex.tcast.onlinevideo.RefreshOLSourceImpl;
import com.ralsadex.tcast.onlinevideo.RefreshOLSourceListener;
import com.ralsadex.tcast.util.BIReportUtil;
import com.ralsadex.tcast.util.DensityUtils;
import com.ralsadex.tcast.util.RequestUtil;

import java.util.List;

public class StreamFragment extends Fragment implements RefreshOLSourceListener {
    public static final String TAG = "StreamFragment";
    private FragmentStreamBinding fragmentStreamBinding;
    private Context mContext;
    private List<TempChannelItemBean> titleBean;
    private MyAdapter myRVAdapter;
    /**
     * Both spacings are in pixels and are set in onCreateView. MyDecoration and calcViewParams
     * read them, so they must be set before initViews and before the adapter is built.
     */
    private int itemVerticalMargin = 0;
    private int itemHorizontalMargin = 0;

    public StreamFragment(){
        LogUtils.d(TAG,"StreamFragment StreamFragment hashcode = " + this.hashCode());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d(TAG,"StreamFragment onCreateView ");
        // Paired with the unregister in onDestroyView, so refresh events only arrive while this
        // fragment's view exists.
        RefreshOLSourceImpl.registRefreshListener(this);
        fragmentStreamBinding = FragmentStreamBinding.inflate(inflater, container, false);
        View view = fragmentStreamBinding.getRoot();
        // mContext is already set because onAttach runs before onCreateView.
        itemVerticalMargin = DensityUtils.dp2px(mContext,12);
        itemHorizontalMargin = DensityUtils.dp2px(mContext,12);
        return view;
    }

    @Override
    public void onDestroyView() {
        RefreshOLSourceImpl.unRegistRefreshListener(this);
        super.onDestroyView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stores the host activity rather than the context passed in; it is used later for
        // resources, Glide and the window metrics.
        this.mContext = getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The request must start after initViews, because its result handling uses the binding's
        // empty view and grid.
        startTaskRequestStreamData();
    }

    @Override
    public void onRefreshOLSource() {
        LogUtils.i("RequestUtil", "getConfigInfo Stream onRefreshSource");
        startTaskRequestStreamData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG,"StreamFragment onCreate ");
    }

    private void initViews(View view) {
        fragmentStreamBinding.streamFragmentEmpty.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTaskRequestStreamData();
            }
        });

        fragmentStreamBinding.streamFragmentEmpty.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTaskRequestStreamData();
            }
        });

        fragmentStreamBinding.streamFragmentEmpty.showLoading();

        // The column count of 3 matches the divide-by-three in calcViewParams.
        fragmentStreamBinding.categoryRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        fragmentStreamBinding.categoryRv.setHasFixedSize(true);
        fragmentStreamBinding.categoryRv.addItemDecoration(new StreamFragment.MyDecoration(getActivity()));
    }

    /**
     * Request callbacks post here so UI work runs on the main thread. what 1000 means the data
     * arrived, 404 means the request failed. The adapter is created on the first success; later
     * successes attach it to a recreated list view, or else only notify it.
     */
    public Handler mhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1000:
                    fragmentStreamBinding.streamFragmentEmpty.hide();
                    if (myRVAdapter == null) {
                        myRVAdapter = new MyAdapter();
                        fragmentStreamBinding.categoryRv.setAdapter(myRVAdapter);
                    } else if (fragmentStreamBinding.categoryRv.getAdapter() != myRVAdapter) {
                        fragmentStreamBinding.categoryRv.setAdapter(myRVAdapter);
                    } else {
                        myRVAdapter.notifyDataSetChanged();
                    }
                    break;
                case 404:
                    fragmentStreamBinding.streamFragmentEmpty.showError();
                    break;
                default:
                    break;
            }
        }
    };

    private void reportData(String contentName) {
        if (!TextUtils.isEmpty(contentName)) {
            // The button name is built as the localized category label, a dash, then the channel
            // name; the action path is sent empty.
            String button_name = mContext.getResources().getString(R.string.bi_category) + "-" + contentName;
            String action_path = "";
            BIReportUtil.BIReport_Button_Click(button_name, action_path);
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<StreamFragment.MyViewHolder> {
        private ViewGroup.MarginLayoutParams itemLayoutParams;
        MyAdapter() {
            // One params object is built here and set on every item root, so each cell gets the
            // same size. The 0.9 ratio makes a cell taller than it is wide.
            itemLayoutParams = new ViewGroup.MarginLayoutParams(0, 0);
            calcViewParams(itemLayoutParams, mContext, 0.9f);
        }
        @NonNull
        @Override
        public StreamFragment.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FragmentCategoryRvItemBinding binding = FragmentCategoryRvItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.getRoot().setLayoutParams(itemLayoutParams);
            return new StreamFragment.MyViewHolder(binding);
        }
        @Override
        public void onBindViewHolder(@NonNull StreamFragment.MyViewHolder holder, int position) {
            // Reads titleBean at bind time; the success callback replaces the list before it posts
            // the message that leads to this bind.
            holder.binding.categoryRvItem.setText(titleBean.get(position).getName());
            Glide.with(mContext).load(titleBean.get(position).getIcon()).into(holder.binding.categoryLogoItem);
            holder.binding.categoryLogoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StreamFragment.this.reportData(titleBean.get(position).getName());
                    Intent intent = new Intent(getActivity(), CategoryActivity.class);
                    // Passes the tapped channel's id and name to CategoryActivity under these two
                    // keys.
                    intent.putExtra("ChannelId", titleBean.get(position).getChannelId());
                    intent.putExtra("Channel", titleBean.get(position).getName());
                    startActivity(intent);
                }
            });
        }
        @Override
        public int getItemCount() {
            // titleBean is non-null here because the adapter is only created after a success has
            // set it.
            return titleBean.size();
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        FragmentCategoryRvItemBinding binding;
        MyViewHolder(FragmentCategoryRvItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Each item gets half the spacing on every side, so neighbouring cells end up one full spacing
     * apart (6dp plus 6dp) and the outer cells sit half a spacing from the edge.
     */
    private class MyDecoration extends RecyclerView.ItemDecoration {
        private int marginLeft = 0;
        private int marginRight = 0;
        private int marginTop = 0;
        private int marginBottom = 0;
        MyDecoration(Context context) {
            // The left and right offsets use itemVerticalMargin and the top and bottom use
            // itemHorizontalMargin; both are 12dp, so every side gets 6dp.
            marginLeft = itemVerticalMargin / 2;
            marginRight = itemVerticalMargin / 2;
            marginTop = itemHorizontalMargin / 2;
            marginBottom = itemHorizontalMargin / 2;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.set(marginLeft, marginTop, marginRight, marginBottom);
        }

    }

    private void startTaskRequestStreamData() {
        // Loading is shown again for every request, including retries and refreshes.
        fragmentStreamBinding.streamFragmentEmpty.showLoading();
        RequestUtil.getInstance(getActivity()).getChannelInfos(new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List rsp) {
                // The raw List is stored on the callback's thread before the message is sent, so
                // the handler reads the new data when it runs.
                titleBean = rsp;
                Message m = mhandler.obtainMessage();
                m.what = 1000;
                mhandler.sendMessage(m);
            }
            @Override
            public void onErrorResponse() {
                Message m = mhandler.obtainMessage();
                m.what = 404;
                mhandler.sendMessage(m);
            }
        });
    }

    // Item size for a three-column grid, height derived from the given width/height ratio
    private <T extends ViewGroup.LayoutParams> void calcViewParams(T params, Context context, float imgRatio) {
        // Measures the full screen width from the default display, not the width of the
        // RecyclerView.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        // Example: at 1080px wide with 36px spacing (12dp at 3x), width = (1080 - 144) / 3 = 312
        // and height = 312 / 0.9 = 346.67, truncated to 346.
        float width = (metric.widthPixels - itemVerticalMargin * 4) / 3f;
        params.width = (int) width;
        params.height = (int) (width / imgRatio);
    }
}
