/*
 * Shows search result beans as a three-column grid of posters with a title and an episode-count
 * label. It shares the list passed in by reference, so the caller's in-place changes show after a
 * notify call. Cell size is computed once from the display width in the constructor and applied to
 * each holder's views when the holder is created. A tap opens one of three destinations chosen by
 * the bean's type: type 44 goes through CommonHelper after a remote-cast check, type 45 goes
 * through ARouter to the ShortPlayActivity route, and any other type opens
 * GestureVideoDetailActivity.
 */
package com.ralsadex.tcast.onlinevideo.stream;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.detail.GestureVideoDetailActivity;
import com.ralsadex.tcast.main.common.CommonHelper;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.remotecast.model.RemoteCastData;

import java.util.List;

public class AllVideoAdapter extends RecyclerView.Adapter<AllVideoAdapter.VideoHolder> {
    private Context context;
    private List<TempSearchDatasBean> tempSearchDatasBeans;
    private int itemWidth;
    private int itemHeight;

    public AllVideoAdapter(Context context, List<TempSearchDatasBean> data){
        this.context = context;
        tempSearchDatasBeans = data;
        // Takes the display width less ConvertUtils.dp2px(35) and splits it into three columns.
        // For example, if that call returned 105 on a 1080-pixel display, each cell is (1080 -
        // 105) / 3 = 325 pixels wide, and the height then comes from CommonHelper. The context
        // must be an Activity, or the cast fails.
        itemWidth =(((Activity)context).getWindowManager().getDefaultDisplay().getWidth() - ConvertUtils.dp2px(35))/3;
        itemHeight = CommonHelper.caculateVVideoHeight(itemWidth);
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.tcast_gridview_item, viewGroup, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder videoHolder, int i) {
        videoHolder.onBind(tempSearchDatasBeans.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return tempSearchDatasBeans!=null?tempSearchDatasBeans.size():0;
    }

    protected class VideoHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView text_title;
        private TextView set_text;
        private TempSearchDatasBean tempSearchDatasBean;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            text_title = itemView.findViewById(R.id.text_title);
            set_text = itemView.findViewById(R.id.set_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean is set only in onBind, so a tap on a holder that was never bound
                    // does nothing.
                    if (tempSearchDatasBean == null)
                        return;
                    if (tempSearchDatasBean.getType() == 44) {
                        CommonUtil.BIReport_Position_Click("更多短剧|" + tempSearchDatasBean.getTitle());
                        // While remote casting is active, this type only shows a toast and opens
                        // nothing.
                        if (RemoteCastData.getInstance().isCurRemoteCast()){
                            ToastUtils.showShort(context.getString(R.string.tcast_no_support_cast_play));
                            return;
                        }
                        CommonBean bean = new CommonBean();
                        bean.link = tempSearchDatasBean.link;
                        bean.packageName = tempSearchDatasBean.getPackageName();
                        CommonHelper.freeNoticeWithWxProgram(context, bean);
                        return;
                    } else if (tempSearchDatasBean.getType() == 45){
                        // Passes the bean's vid as albumId with fromPage set to 1.
                        ARouter.getInstance().build("/tcast/shortplay/ShortPlayActivity")
                                .withString("albumId", tempSearchDatasBean.getVid())
                                .withInt("fromPage", 1).navigation();
                    }
                    else {
                        GestureVideoDetailActivity.startActivity(view.getContext(), tempSearchDatasBean.sourceId, tempSearchDatasBean.vid);
                    }
                }
            });
            // The image gets the full cell size and the label gets the cell width; these casts
            // require FrameLayout parents in the item layout.
            FrameLayout.LayoutParams imgLayoutParams = (FrameLayout.LayoutParams)img.getLayoutParams();
            imgLayoutParams.width = itemWidth;
            imgLayoutParams.height = itemHeight;
            FrameLayout.LayoutParams textLayoutParams = (FrameLayout.LayoutParams)set_text.getLayoutParams();
            textLayoutParams.width = itemWidth;
        }

        public void onBind(TempSearchDatasBean dataBean) {
            tempSearchDatasBean = dataBean;
            text_title.setText(dataBean.title);
            // A null or empty last-update value hides the label. Otherwise the code uses the "all
            // items" format when getLastUpdateSet() equals getSetCount(), and the "update items"
            // format when they differ, filling in the last-update value in either case.
            if(!TextUtils.isEmpty(tempSearchDatasBean.getLastUpdateSet())){
                String updateStr;
                if (tempSearchDatasBean.getLastUpdateSet().equals(tempSearchDatasBean.getSetCount())){
                    updateStr = String.format(set_text.getResources().getString(R.string.tcast_all_items), tempSearchDatasBean.getLastUpdateSet());
                }else {
                    updateStr = String.format(set_text.getResources().getString(R.string.tcast_update_items), tempSearchDatasBean.getLastUpdateSet());
                }
                set_text.setText(updateStr);
                set_text.setVisibility(View.VISIBLE);
            }else {
                set_text.setVisibility(View.GONE);
            }
            // Glide shows the placeholder until the poster loads, and binding the same ImageView
            // again replaces its pending request.
            Glide.with(context).load(dataBean.getPictureUrl()).placeholder(R.drawable.tcast_default_image_home).into(img);
        }
    }
}
