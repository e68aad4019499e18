/*
 * Binds a CommonBean into a list row with icon, title, subtitle and button. Only the button
 * navigates: it reports the click and then calls CommonHelper.jump.
 */
package com.ralsadex.tcast.main.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.middleware.glide.GlideApp;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;

public class IconTextViewHolder extends CommonViewHolder<CommonBean> {

    private ImageView icon;
    private TextView title;
    private TextView subtitle;
    private Button button;

    public static IconTextViewHolder createViewHolder(ViewGroup parent){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_game_list_item,parent,false);
        return new IconTextViewHolder(itemView);
    }

    public IconTextViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_title);
        subtitle = itemView.findViewById(R.id.tv_subtitle);
        icon = itemView.findViewById(R.id.iv_icon);
        button = itemView.findViewById(R.id.button);
    }

    @Override
    public void onBind(CommonBean data) {
        title.setText(data.title);
        subtitle.setText(data.sTitle);
        GlideApp.with(icon.getContext()).load(data.pictureUrl).into(icon);
        // The listener is replaced on every bind, so a recycled holder acts on its current data
        // and not on an earlier item.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.BIReport_Position_Click(data.getBIPostion());
                // Setting the url here keeps CommonHelper's empty-url default from applying.
                if(CommonHelper.TYPE_TV_MEMBER == data.type) {
                    data.url = Ivideoresource.htmlDomain + Ivideoresource.TV_MEMBER + "?channel=03";
                }
                CommonHelper.jump(data,v.getContext());
            }
        });
    }
}
