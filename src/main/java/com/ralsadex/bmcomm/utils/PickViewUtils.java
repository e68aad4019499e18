/*
 * Builds wheel pickers with the pickerview library. There are option pickers with up to three
 * columns that share one style, and a time picker that shows only hour and minute over a fixed
 * date range. Each getOptionPicker overload forwards to initOptionPicker, which styles the picker
 * through initPicker, loads the data with setPicker and shows it at once. initNOptionPicker
 * follows the same steps but loads data with setNPicker. The time picker is returned without being
 * shown, so its caller must call show().
 */
package com.ralsadex.bmcomm.utils;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Calendar;
import java.util.List;

/**
 * One instance per process. It keeps no picker; each get/init call builds and returns a new
 * one.
 */
public class PickViewUtils {

    private OptionsPickerView<IPickerViewData> pvCustomOptions;
    private TimePickerView pvCustomTime;
    private static PickViewUtils pickViewUtils;

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static PickViewUtils getPickViewUtils() {
        if (pickViewUtils == null) {
            pickViewUtils = new PickViewUtils();
        }
        return pickViewUtils;
    }

    /**
     * 获取值，单选
     */
    public OptionsPickerView<IPickerViewData> getOptionPicker(Context context, List result, OnOptionsSelectListener listener) {
        // Passing null for both child lists gives a picker with a single column.
        return initOptionPicker(context, result, null, null, listener);
    }

    /**
     * 获取值，2级联选择
     */
    public OptionsPickerView<IPickerViewData> getOptionPicker(Context context, List result, List childResult, OnOptionsSelectListener listener) {
        // The child list goes straight to setPicker as the second column. With the third column
        // null, the picker has two columns.
        return initOptionPicker(context, result, childResult, null, listener);
    }

    /**
     * 获得picker
     */
    public OptionsPickerView<IPickerViewData> getOptionPicker(Context context, List result, List childResult, List childResults, OnOptionsSelectListener listener) {
        return initOptionPicker(context, result, childResult, childResults, listener);
    }

    /**
     * 初始化picker
     */
    private OptionsPickerView<IPickerViewData> initOptionPicker(Context context, List result, List childResult, List childResults, OnOptionsSelectListener optionsSelectListener) {
        // This local shares a name with the field, so only the local holds the new picker and the
        // field is left untouched.
        OptionsPickerView<IPickerViewData> pvCustomOptions = initPicker(context, optionsSelectListener);
        // Data must be set before show() so the wheels have items when the picker appears.
        pvCustomOptions.setPicker(result, childResult, childResults);
        pvCustomOptions.show();
        return pvCustomOptions;
    }

    //类型不同构建多级联动
    public OptionsPickerView<IPickerViewData> initNOptionPicker(Context context, List<IPickerViewData> result, List<IPickerViewData> childResult, List<IPickerViewData> childResults, OnOptionsSelectListener optionsSelectListener) {
        OptionsPickerView<IPickerViewData> pvCustomOptions = initPicker(context, optionsSelectListener);
        // Same sequence as initOptionPicker, but the three lists are handed to setNPicker instead
        // of setPicker.
        pvCustomOptions.setNPicker(result, childResult, childResults);
        pvCustomOptions.show();
        return pvCustomOptions;
    }

    private OptionsPickerView<IPickerViewData> initPicker(Context context, OnOptionsSelectListener optionsSelectListener) {
        // isRestoreItem(true) resets the lower wheels to their first item when a higher wheel
        // changes. setOutSideCancelable(true) lets a tap outside the picker dismiss it.
        OptionsPickerView<IPickerViewData> pvCustomOptions = new OptionsPickerBuilder(context, optionsSelectListener)
                .setTextColorCenter(Color.BLACK)
                .setLineSpacingMultiplier(2.5f)
                .setBgColor(Color.WHITE)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .isDialog(false)
                .setOutSideCancelable(true)
                .build();
        return pvCustomOptions;
    }

    /**
     * 获取时间选择控件
     *
     * @param context
     * @param layoutRes               自定义布局
     * @param listener                选择器确定事件
     * @param customListener          自定义布局监听事件
     * @param pickerViewChangeListener 滚轮滑动监听事件
     */
    public TimePickerView getDatePickerByCareTV(Context context, int layoutRes, OnTimeSelectListener listener, CustomListener customListener, OnTimeSelectChangeListener pickerViewChangeListener) {
        // Color.parseColor reads "#99000000" as ARGB, giving black at alpha 0x99 for the
        // translucent area outside the picker.
        String lightColor = "#e6e6e6";
        String blackColor = "#2D3132";
        String whiteColor = "#ffffff";
        String colorTransparency = "#99000000";

        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 here is February and month 2 below is March.
        // The time-of-day fields keep the current values from getInstance.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        //时间选择器
        TimePickerView pvCustomTime = new TimePickerBuilder(context, listener)
                .setDividerColor(Color.parseColor(lightColor))
                .setTextColorCenter(Color.parseColor(blackColor))
                .setLineSpacingMultiplier(2.0f)
                .setBgColor(Color.parseColor(whiteColor))
                .setOutSideColor(Color.parseColor(colorTransparency))
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setLayoutRes(layoutRes, customListener)
                .setTimeSelectChangeListener(pickerViewChangeListener)
                .setContentTextSize(18)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "时", "分", "")
                .isCenterLabel(true)
                .setOutSideCancelable(false)
                .build();
        // The picker is returned without show(), so the caller decides when it appears.
        return pvCustomTime;
    }

}
