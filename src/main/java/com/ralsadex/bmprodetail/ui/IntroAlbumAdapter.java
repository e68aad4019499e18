/*
 * Pages through a product's intro album, where each entry is an image or a video, and uses each
 * entry's type directly as the RecyclerView view type. Image pages load their URL with Glide.
 * Video pages take the first image entry in the list as their poster and autoplay only on Wi-Fi.
 * On its first setVideo call, each video holder subscribes to an activity-scoped VideoViewModel
 * and to the activity lifecycle, so that pause, resume and release follow the page. Player control
 * state flows back into the same ViewModel.
 */
package com.ralsadex.bmprodetail.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmcomm.utils.NetworkUtils;
import com.ralsadex.bmprodetail.databinding.ProdetailPageAlbumImgBinding;
import com.ralsadex.bmprodetail.databinding.ProdetailPageAlbumVideoBinding;
import com.ralsadex.bmprodetail.model.bean.IntroEntity;
import com.ralsadex.bmprodetail.viewmodel.VideoViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libcomm.global.AppGlobals;
import com.ralsadex.libmediaplayer.mediaplayer.BaseControlView;

import java.util.List;

public class IntroAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "IntroAlbumAdapter";
    /**
     * The list is held as given and never copied here; a null list is treated as empty by every
     * method.
     */
    private List<IntroEntity.Album> pics;
    /**
     * Video holders need the activity to scope the VideoViewModel and to observe its lifecycle.
     */
    private ProDetailActivity activity;

    public IntroAlbumAdapter(ProDetailActivity activity, List<IntroEntity.Album> list) {
        this.activity = activity;
        pics = list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any other type, including the default that getItemViewType returns for out-of-range
        // positions, gets an image holder.
        if (viewType == IntroEntity.Album.TYPE_VIDEO) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.prodetail_page_album_video, parent, false);
            return new VideoViewHolder(root);
        } else {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.prodetail_page_album_img, parent, false);
            return new PicViewHolder(root);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PicViewHolder) {
            PicViewHolder picViewHolder = (PicViewHolder) holder;
            // When the position is past the end of the list, nothing is bound and a recycled
            // holder keeps showing its old image.
            if (pics != null && pics.size() > position) {
                picViewHolder.setData(pics.get(position).getUrl());
            }
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            if (pics != null && pics.size() > position) {

                // The poster is the first TYPE_IMG entry anywhere in the list, not the entry next
                // to the video. For example, [video, imgA, imgB] gives imgA, and a list with no
                // image entry leaves the poster as "".
                String posterUrl = "";
                int size = pics.size();
                for (int i = 0; i < size; i++) {
                    if (pics.get(i).getType() == IntroEntity.Album.TYPE_IMG) {
                        posterUrl = pics.get(i).getUrl();
                        break;
                    }
                }
                videoViewHolder.setVideo(activity, pics.get(position).getUrl(),posterUrl);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero pages, so no bind is ever requested.
        if (pics == null) {
            return 0;
        } else {
            return pics.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An in-range position uses the entry's own type value, which onCreateViewHolder compares
        // against TYPE_VIDEO.
        if (pics != null && pics.size() > position) {
            return pics.get(position).getType();
        }
        return super.getItemViewType(position);
    }

    static class PicViewHolder extends RecyclerView.ViewHolder {

        /**
         * The binding is created once from the inflated view and reused across every later bind of
         * this holder.
         */
        private final ProdetailPageAlbumImgBinding bind;

        public PicViewHolder(@NonNull View itemView) {
            super(itemView);
            bind = DataBindingUtil.bind(itemView);
        }

        /**
         * The image view is reloaded on each bind, so a recycled page loads the new URL over a
         * fresh placeholder.
         */
        public void setData(String url) {
            Context context = bind.getRoot().getContext();
            Glide.with(context)
                    .load(url)
                    .placeholder(new PlaceHolderDrawable(context))
                    .into(bind.ivImg);
        }

    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {

        private final ProdetailPageAlbumVideoBinding bind;
        /**
         * Set on the first setVideo call so that the LiveData and lifecycle observers are added
         * once per holder rather than on every rebind.
         */
        private boolean observing;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            bind = DataBindingUtil.bind(itemView);
        }

        /**
         * The ViewModel is scoped to the activity, so every video page shares the same play, pause
         * and release signals. The first call on a holder adds observers to those LiveData objects
         * and to the activity lifecycle.
         */
        public void setVideo(ProDetailActivity activity, String url,String posterUrl) {

            //视频播放需要区分页面生命周期，获取/与activity 绑定
            VideoViewModel viewModel = new ViewModelProvider(activity).get(VideoViewModel.class);
            if (!observing) {
                observing = true;
                //观察当前页面是否播放
                viewModel.getPlayLiveData().observe(activity, aBoolean -> {

                });
                //观察是否暂停
                viewModel.getPauseLiveData().observe(activity, aBoolean -> {
                    Log.i(TAG, "setVideo: pause live data has changed : " + aBoolean);
                    // Only a true value pauses the player, and false leaves it in whatever state
                    // it is in.
                    if (aBoolean) {
                        bind.tclPlayer.pause();
                    }
                });
                //观察是否释放资源
                viewModel.getReleaseLiveData().observe(activity, aBoolean -> {
                    if (aBoolean) {
                        bind.tclPlayer.releasePlayer();
                    }
                });
                // The lifecycle observer keeps the player in step with the activity: it resumes on
                // ON_RESUME, pauses on ON_PAUSE and releases on ON_DESTROY.
                activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        Log.d(TAG, "onStateChanged: Event = " + event.name());
                        switch (event) {
                            case ON_RESUME:
                                // Playback restarts on resume only when the player reports that it
                                // is paused.
                                if (bind.tclPlayer.isPaused()) {
                                    bind.tclPlayer.restart();
                                }
                                break;
                            case ON_PAUSE:
                                bind.tclPlayer.pause();
                                break;
                            case ON_DESTROY:
                                bind.tclPlayer.releasePlayer();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }

            // The data source is set on every bind because a recycled holder may have been showing
            // a different video.
            bind.tclPlayer.setDataSource(url);

            BaseControlView baseControlView= bind.tclPlayer.getControlView();
            if(null!=baseControlView)
            {
                // Control-state changes from the player's control view are pushed into the
                // activity-scoped ViewModel. LiveData.setValue must run on the main thread, which
                // is where the control callback is expected to fire.
                baseControlView.setControlCallback(state -> {
                    viewModel.getControlStateLiveData().setValue(state);
                });
            }
            // The poster is set before the network check, so it is available when the poster
            // layout is shown instead of playback.
            bind.tclPlayer.setPosterImg(posterUrl);
            // On Wi-Fi the video starts at once; on any other connection only the poster layout is
            // shown, and playback waits for the user.
            if (NetworkUtils.isWifi(AppGlobals.getApplication())) {
                bind.tclPlayer.start();
            } else {
                bind.tclPlayer.showPosterLayout();
            }

        }

        /**
         * Pauses this holder's player directly, without going through the ViewModel signals.
         */
        public void pauseVideo() {
            bind.tclPlayer.pause();
        }

    }

    /**
     * Fills its image view with a solid placeholder drawable in a fixed color instead of loading
     * any URL, and skips the fill when the view has no binding.
     */
    static class InvalidViewHolder extends RecyclerView.ViewHolder {

        public InvalidViewHolder(@NonNull View itemView) {
            super(itemView);
            ProdetailPageAlbumImgBinding bind = DataBindingUtil.bind(itemView);
            if (bind != null) {
                Context context = bind.getRoot().getContext();
                Glide.with(context)
                        .load(new PlaceHolderDrawable(context, ContextCompat.getColor(context, R.color.color_F7FAFE)))
                        .into(bind.ivImg);
            }
        }
    }


}
