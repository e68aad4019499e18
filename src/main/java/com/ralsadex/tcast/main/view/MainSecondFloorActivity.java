/*
 * Shows a two-column grid of extra entry points taken from the function manager's group, each
 * drawn with an icon and a name. A tap looks up the function id at the tapped position, maps it to
 * one of three actions, runs it and sends a click report labeled with the position. If the group
 * is null, no adapter is set and the grid stays empty.
 */
package com.ralsadex.tcast.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.TCastApplication;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Function;
import com.ralsadex.tcast.middleware.ui.adapter.GridSpacingItemDecoration;
import com.ralsadex.tcast.onlinedisk.manager.CheckAuth;
import com.ralsadex.tcast.remotecontrol.VoiceActivity;

import java.util.List;

public class MainSecondFloorActivity extends TCastBarActivity {

   /* ------------------------------------- Activity触发 -------------------------------------- */

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      BarUtils.setStatusBarLightMode(getActivity(), false);
      // An ARGB value of 0 makes the status bar fully transparent.
      BarUtils.setStatusBarColor(getActivity(), 0);
      setContentView(R.layout.tcast_activity_main_second_floor);

      findViewById(R.id.floor_back_home).setOnClickListener(view -> this.finish());

      RecyclerView floorRecyclerView = findViewById(R.id.floor_rv);
      GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
      floorRecyclerView.setLayoutManager(layoutManager);
      // Two columns with 16 dp between cells, matching the span count of the layout manager.
      floorRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ConvertUtils.dp2px(16), false));
      FunctionGroup extraUpStairs = TCastApplication.getInstance().getFunctionManager().getExtraUpStairs();
      // 设置功能入口的图标和文字
      if (extraUpStairs != null) {
         FloorEntranceAdapter adapter = new FloorEntranceAdapter(extraUpStairs.getFunctionList());
         adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The id is read from the same list that was given to the adapter, so the position
            // maps directly to a function.
            String functionId = extraUpStairs.getFunctionList().get(position).getFunctionId();
            int type = -1;
            // The id is first mapped to a number from 0 to 2. Any other id leaves type at -1,
            // which matches no case, so the tap does nothing and sends no report.
            switch (functionId) {
               case "210":
                  type = 0;
                  break;
               case "208":
                  type = 1;
                  break;
               case "211":
                  type = 2;
                  break;
            }
            switch (type) {
               case 0:
                  // 语音
                  Intent intent = new Intent(getContext(), VoiceActivity.class);
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  getContext().startActivity(intent);
                  // The report label joins the section text with the position, so a tap at
                  // position 1 gives a label ending in "-1".
                  CommonUtil.BIReport_Position_Click("二楼|语音-"+position);
                  break;
               case 1:
                  // 远程控制
                  Postcard routeInfo = CA.of(TCastApi.class).getRemoteCastRoute();
                  // The route can be null; then nothing opens, but the click is still reported.
                  if (null != routeInfo) {
                     routeInfo.navigation();
                  }
                  CommonUtil.BIReport_Position_Click("二楼|远程控制-"+position);
                  break;
               case 2:
                  // 百度网盘
                  new CheckAuth(MainSecondFloorActivity.this).freeNotice();
                  CommonUtil.BIReport_Position_Click("二楼|百度网盘-"+position);
                  break;
            }
         });
         floorRecyclerView.setAdapter(adapter);
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
   }

   /* ------------------------------------ RecyclerView适配 ------------------------------------- */

   private static class FloorEntranceAdapter extends BaseQuickAdapter<Function, BaseViewHolder> {
      public FloorEntranceAdapter(List<Function> data) {
         super(R.layout.tcast_item_second_floor_entrance, data);
      }

      @Override
      protected void convert(BaseViewHolder helper, Function item) {
         // Each row loads its icon with Glide into the entrance image and sets the function name
         // as its title.
         Glide.with(getContext())
                 .load(item.getIcon())
                 .into((ImageView) helper.getView(R.id.floor_entrance_image));
         helper.setText(R.id.floor_entrance_title, item.getFunctionName());
      }
   }
}
