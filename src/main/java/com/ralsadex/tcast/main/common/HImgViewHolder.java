/*
 * Shows one full-width banner image for a CommonBean and turns a tap on the whole row into
 * navigation. The factory inflates the row. The constructor sizes the image from the screen width
 * and installs a single click listener. onBind stores the bean that listener reads and loads its
 * picture with Glide.
 */
package com.ralsadex.tcast.main.common;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.middleware.glide.GlideApp;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.onlinevideo.stream.AllVideoActivity;

public class HImgViewHolder extends CommonViewHolder<CommonBean> {

    private ImageView iv;
    private CommonBean bean;

    public static HImgViewHolder createViewHolder(ViewGroup parent){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_view_img,parent,false);
        return new HImgViewHolder(itemView);
    }

    public HImgViewHolder(View itemView) {
        super(itemView);
        iv = itemView.findViewById(R.id.img);
        // Sizing happens once per holder in the constructor, not on each bind.
        caculateParam(iv.getContext());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the bean stored by the latest onBind, so a recycled holder acts on the
                // item it currently shows.
                CommonUtil.BIReport_Position_Click(bean.getBIPostion());
                // Topics open AllVideoActivity directly here, without the empty-param check that
                // CommonHelper.jump applies.
                if (bean.type == CommonHelper.TYPE_TOPIC) {
                    AllVideoActivity.startActivity(v.getContext(), bean.title, bean.param);
                } else {
                    if(CommonHelper.TYPE_TV_MEMBER == bean.type) {
                        // Overwrites url on the bound bean at each click, so the member page opens
                        // with this channel value instead of CommonHelper's default.
                        bean.url = Ivideoresource.htmlDomain + Ivideoresource.TV_MEMBER + "?channel=03";
                    }
                    CommonHelper.jump(bean, v.getContext());
                }
            }
        });
    }

    private void caculateParam(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Screen width minus 16dp on each side, with the height set to 86/337 of that width: a
        // 1080px screen at 3x density gives 1080 - 96 = 984 and 84624 / 337 = 251. The existing
        // LayoutParams object is edited in place.
        int width = wm.getDefaultDisplay().getWidth() - ConvertUtils.dp2px(16 * 2);
        int height = width * 86 / 337;
        Log.i("shenzy", "getTwoItemParams: width:" + width + ",height:" + height);
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        params.width = width;
        params.height = height;
    }

    @Override
    public void onBind(CommonBean dataBean) {
        this.bean = dataBean;
        GlideApp.with(iv.getContext()).load(bean.pictureUrl).into(iv);
    }
}
