/*
 * Base class for push popup dialogs built from a JSON string passed in the arguments. initBinding
 * parses the string into the popup bean, its display data and a list of buttons, then reports an
 * exposure event. Subclasses call it first, bind their layout from popupDTO and call
 * addBottomBtnView. A button tap passes the button's text form to the listener, reports a click
 * with the same analytics object and marks the message read through the view model.
 */
package com.ralsadex.bmcomm.pushdialog.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ralsadex.bmcomm.pushdialog.bean.PopupButtonBean;
import com.ralsadex.bmcomm.pushdialog.bean.PushPopupBean;
import com.ralsadex.bmcomm.pushdialog.bean.PushPopupSensorsData;
import com.ralsadex.bmcomm.pushdialog.listener.OnDialogBtnListener;
import com.ralsadex.bmcomm.pushdialog.sensors.PushPopupSensorsUtils;
import com.ralsadex.bmcomm.pushdialog.viewmodel.PushMsgDialogViewModel;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmdialog.comm.BaseDialogFragment;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.List;

public class BasePushDialogFragment extends BaseDialogFragment<ViewDataBinding> {
    //传递数据的参数key
    protected static final String JSON_DATA = "jsonData";
    //传递过来的数据
    protected String jsonData;
    //按钮点击接口
    protected OnDialogBtnListener onDialogBtnListener;
    //通用bean
    protected PushPopupBean pushPopupBean;
    //通用文字图片对象
    protected PushPopupBean.PopupDTO popupDTO;
    //按钮列表
    protected List<PopupButtonBean> popupButtonBeans = new ArrayList<>();
    //接口请求
    protected PushMsgDialogViewModel viewModel;
    //神策数据
    protected PushPopupSensorsData sensorsData;


    /**
     * A tap made while no listener is set is not forwarded, though the click is still reported.
     */
    public void setOnDialogBtnListener(OnDialogBtnListener onDialogBtnListener) {
        this.onDialogBtnListener = onDialogBtnListener;
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        viewModel = getAppViewModelProvider().get(PushMsgDialogViewModel.class);
    }

    public void setListenerData(String buttonData) {
        if (null != onDialogBtnListener) {
            onDialogBtnListener.dialogBtnClick(buttonData);
        }
    }

    /**
     * Supplies no layout; each concrete dialog overrides this with its own layout id.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected WindowManager.LayoutParams initLayoutParams() {
        return null;
    }

    @Override
    protected void initBinding() {
        if (null != getArguments()) {
            jsonData = getArguments().getString(JSON_DATA);
        }
        // With no JSON, pushPopupBean, popupDTO and sensorsData stay null and no exposure is
        // reported, so subclasses check popupDTO before binding.
        if (!TextUtils.isEmpty(jsonData)) {
            //通用数据
            pushPopupBean = GsonUtils.fromJson(jsonData, PushPopupBean.class);
            popupDTO = pushPopupBean.getPopup();
            //获取按钮
            String stringBtns = popupDTO.getButton();
            CommonLogUtils.d(stringBtns);
            //解析按钮数组，默认显示的按钮也是json数组，通过解析进行遍历添加按钮
            if (!TextUtils.isEmpty(stringBtns)) {
                try {
                    JsonArray jsonArray = new JsonParser().parse(stringBtns).getAsJsonArray();
                    for (JsonElement jsonElement : jsonArray) {
                        PopupButtonBean popupButtonBean = new Gson().fromJson(jsonElement, PopupButtonBean.class);
                        popupButtonBeans.add(popupButtonBean);
                    }
                } catch (Exception e) {
                    CommonLogUtils.e(e.getMessage(), e);
                }
            }
            //进行神策数据推送
            sensorsData = new PushPopupSensorsData();
            //填写所需的神策数据
            sensorsData.setReason(pushPopupBean.getRequirementName());
            // Codes from the bean become readable labels before reporting; unknown codes become
            // empty strings.
            sensorsData.setPoppage_type(getPopupType(pushPopupBean.getPopupType()));
            sensorsData.setService_type(getBusinessPartyType(pushPopupBean.getBusinessPartyType()));
            sensorsData.setMessage_id(pushPopupBean.getRequestId());
            sensorsData.setMessage_type(getPushType(pushPopupBean.getPushType()));
            sensorsData.setArticle_id(pushPopupBean.getRequirementCode());
            sensorsData.setArticle_type(getDisplayType(pushPopupBean.getDisplayType()));
            sensorsData.setResource_content_title(popupDTO.getTitle());
            sensorsData.setResource_content_url(popupDTO.getImg());
            sensorsData.setRemind_desc(popupDTO.getContent());
            //行为为弹窗曝光
            sensorsData.setType(PushPopupSensorsData.SensorsType.PUSH_POPUP_VIEW);
            //添加数据
            PushPopupSensorsUtils.pushPopupSensorsData(sensorsData);
        }
    }

    /**
     * 添加底部按钮
     */
    protected void addBottomBtnView(LinearLayout linearLayout) {
        // Each button gets width 0 and weight 1, so the buttons share the row equally: three
        // buttons take a third each.
        if (popupButtonBeans.size() == 0) return;
        for (PopupButtonBean buttonBean : popupButtonBeans) {
            //添加按钮
            TextView textView = new TextView(requireContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setText(buttonBean.getContent());
            // The button's own color is used only when it passes isHexNumberRex, so
            // Color.parseColor never sees a malformed string; otherwise the default text color
            // applies.
            if (isHexNumberRex(buttonBean.getRgb())) {
                textView.setTextColor(Color.parseColor(buttonBean.getRgb()));
            } else {
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_comm_text));
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            linearLayout.addView(textView);
            //添加按钮点击事件
            textView.setOnClickListener(view -> {
                CommonLogUtils.d(buttonBean.toString());
                // The listener receives the button's toString text, not the bean itself.
                setListenerData(buttonBean.toString());
                // Click reporting and the read update run only when sensorsData exists, that is,
                // when initBinding parsed non-empty JSON. The exposure object is reused, switched
                // to a click and given the tapped button's text.
                if (null != sensorsData) {
                    //神策数据发送
                    sensorsData.setType(PushPopupSensorsData.SensorsType.PUSH_POPUP_CLICK);
                    sensorsData.setElement_name(buttonBean.getContent());
                    PushPopupSensorsUtils.pushPopupSensorsData(sensorsData);
                    //更新消息已读状态
                    updateMessageStatus();
                }
            });
        }
    }

    /**
     * 判断是否为16进制颜色值
     */
    private boolean isHexNumberRex(String color) {
        // Needs a '#' somewhere, drops the first character and checks that the rest is 6 or 8 hex
        // digits in any case. "#FF6600" leaves "FF6600" and passes, and "#80FF6600" passes with 8
        // digits. "FF#6600" leaves "F#6600" and fails, so the '#' must come first.
        if (color == null || !color.contains("#")) return false;
        String substring = color.substring(1);
        String validate = "(?i)[0-9a-f]{6}([0-9a-f]{2})?";
        return substring.matches(validate);
    }

    /**
     * 根据类型生成文本
     */

    private String getPopupType(String type) {
        // Codes "1" to "4" map to text, image, video and call popup labels; null or any other code
        // gives an empty string.
        if (type == null) return "";
        switch (type) {
            case "1":
                return "文字弹窗";
            case "2":
                return "图片弹窗";
            case "3":
                return "视频弹窗";
            case "4":
                return "通话弹窗";
            default:
                return "";
        }
    }

    /**
     * 获取服务类型文案
     */
    private String getBusinessPartyType(String type) {
        // Codes "1" to "6" have labels; null or any other code gives an empty string.
        if (type == null) return "";
        switch (type) {
            case "1":
                return "电商";
            case "2":
                return "iot";
            case "3":
                return "账号";
            case "4":
                return "会员";
            case "5":
                return "用户运营";
            case "6":
                return "活动运营";
            default:
                return "";
        }
    }

    /**
     * 获取消息类型文案
     */
    private String getPushType(String type) {
        // Codes "1" to "4" have labels; null or any other code gives an empty string.
        if (type == null) return "";
        switch (type) {
            case "1":
                return "系统通知";
            case "2":
                return "活动";
            case "3":
                return "购物消息";
            case "4":
                return "设备消息";
            default:
                return "";
        }
    }


    /**
     * 获取资源类型文案
     */
    private String getDisplayType(String type) {
        // Unlike the other mappings this one starts at "0", so codes "0" to "5" have labels.
        if (type == null) return "";
        switch (type) {
            case "0":
                return "卡片类型";
            case "1":
                return "消息类型";
            case "2":
                return "不带图消息";
            case "3":
                return "带图居左";
            case "4":
                return "带图居中";
            case "5":
                return "活动类消息大图";
            default:
                return "";
        }
    }

    /**
     * 更新消息已读
     */
    public void updateMessageStatus() {
        // Sends the message's msgId with status "1"; does nothing before initViewModel or when no
        // JSON was parsed.
        if (null != viewModel && null != pushPopupBean) {
            viewModel.updateMessageStatusData(pushPopupBean.getMsgId(), "1");
        }
    }
}
