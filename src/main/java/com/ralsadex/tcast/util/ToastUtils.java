/*
 * Shows short toasts, each with a custom layout, in the middle of the screen.
 * showCustomToastCenter backs the four showCenter variants: -1 means text only, and any other
 * value is a drawable shown as an icon above the text. showCustomToastH uses a horizontal layout
 * and sits 80dp below the center. A new Toast and view are made on every call.
 */
package com.ralsadex.tcast.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;

public class ToastUtils {
	public static void showCenter(Context context, String toastContent) {
		// -1 is the no-icon marker checked in showCustomToastCenter.
		showCustomToastCenter(context, toastContent, -1);
	}

	public static void showCenterTip(Context context, String toastContent) {
		showCustomToastCenter(context, toastContent, R.drawable.tcast_toast_ic_tip);
	}
	public static void showCenterFailed(Context context, String toastContent) {
		showCustomToastCenter(context, toastContent, R.drawable.tcast_toast_ic_failed);
	}
	public static void showCenterSuccess(Context context, String toastContent) {
		showCustomToastCenter(context, toastContent, R.drawable.tcast_toast_ic_success);
	}

	public static void showCustomToastCenter(Context context, String content, int drawableID) {
		// A null root means the layout's own root parameters are not applied to a parent.
		View view = LayoutInflater.from(context).inflate(R.layout.tcast_custom_toast,null);
		LinearLayout linearLayout = view.findViewById(R.id.tcast_toast_ll);
		// Alpha 128 of 255 makes the background about half transparent.
		linearLayout.getBackground().setAlpha(128);
		ImageView imageView = view.findViewById(R.id.tcast_toast_iv);
		// Without an icon the icon view is hidden and the minimum height dropped; with one, the
		// box is at least 96dp tall.
		if (drawableID == -1) {
			linearLayout.setMinimumHeight(0);
			imageView.setVisibility(View.GONE);
		} else {
			linearLayout.setMinimumHeight(ConvertUtils.dp2px(96f));
			imageView.setBackgroundResource(drawableID);
		}
		TextView textView = view.findViewById(R.id.tcast_toast_text);
		textView.setText(content);
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void showCustomToastH(Context context, String content,int drawableID) {
		View view = LayoutInflater.from(context).inflate(R.layout.tcast_custom_horizontal_toast,null);
		LinearLayout linearLayout = view.findViewById(R.id.app_custom_toast_ll);
		linearLayout.getBackground().setAlpha(128);
		ImageView imageView = view.findViewById(R.id.app_custom_toast_iv);
		if (drawableID == -1) {
			linearLayout.setMinimumHeight(0);
			imageView.setVisibility(View.GONE);
		} else {
			// The horizontal layout needs a smaller minimum height than the vertical one, 48dp.
			linearLayout.setMinimumHeight(ConvertUtils.dp2px(48));
			imageView.setBackgroundResource(drawableID);
		}
		TextView textView = view.findViewById(R.id.app_custom_toast_text);
		textView.setText(content);
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		// A positive y offset with CENTER gravity moves the toast down, here by 80dp.
		toast.setGravity(Gravity.CENTER, 0, ConvertUtils.dp2px(80f));
		toast.show();
	}

}
