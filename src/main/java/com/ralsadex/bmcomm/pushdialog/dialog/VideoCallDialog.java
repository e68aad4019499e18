/*
 * Shows a video-call style push popup. The payload arrives as a JSON string in the fragment
 * arguments, and the inherited binding is filled from the parsed popup data. Up to three action
 * buttons are wired to click listeners. Each click passes the button's string form to the
 * inherited listener hook; when sensor data is present it also reports a click event to analytics
 * and updates the message status.
 */
package com.ralsadex.bmcomm.pushdialog.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.bmcomm.databinding.DialogVideoCallBinding;
import com.ralsadex.bmcomm.pushdialog.bean.PushPopupSensorsData;
import com.ralsadex.bmcomm.pushdialog.sensors.PushPopupSensorsUtils;
import com.ralsadex.libaarwrapper.R;

public class VideoCallDialog extends BasePushDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_call;
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        // If the inherited binding is null, binding setup is skipped entirely, so neither the
        // avatar nor any button listener is set.
        if (null != binding) {
            DialogVideoCallBinding imageTitleBinding = (DialogVideoCallBinding) binding;
            if (null != popupDTO) {
                imageTitleBinding.setPopupDTO(popupDTO);
                // The avatar is loaded circle-cropped, with a placeholder drawable shown until the
                // load finishes.
                Glide.with(requireContext()).load(popupDTO.getImg())
                        .placeholder(ContextCompat.getDrawable(requireContext(), R.drawable.push_dialog_head_place))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imageTitleBinding.ivHead);
            }
            // Buttons are matched by list position: 0 goes to ivRefuse, 1 to ivOpen and 2 to
            // ivPhone. Extra entries are ignored, and missing ones leave those views without a
            // listener.
            for (int i = 0; i < popupButtonBeans.size(); i++) {
                String listenerData = popupButtonBeans.get(i).toString();
                String content = popupButtonBeans.get(i).getContent();
                if (i == 0) {
                    imageTitleBinding.ivRefuse.setOnClickListener(new OnListener(listenerData, content));
                } else if (i == 1) {
                    imageTitleBinding.ivOpen.setOnClickListener(new OnListener(listenerData, content));
                } else if (i == 2) {
                    imageTitleBinding.ivPhone.setOnClickListener(new OnListener(listenerData, content));
                }
            }
        }
    }

    @Override
    protected WindowManager.LayoutParams initLayoutParams() {
        return setBottomHeightLp(WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * The payload is stored in the arguments bundle under "jsonData", which Android keeps when the
     * fragment is recreated.
     */
    public static VideoCallDialog getInstance(String jsonData) {
        VideoCallDialog fragment = new VideoCallDialog();
        Bundle bundle = new Bundle();
        bundle.putString("jsonData", jsonData);
        fragment.setArguments(bundle);
        return fragment;
    }

    private class OnListener implements View.OnClickListener {
        private final String listenerData;
        private final String content;

        public OnListener(String listenerData, String content) {
            this.listenerData = listenerData;
            this.content = content;
        }

        @Override
        public void onClick(View view) {
            setListenerData(listenerData);
            // Both the analytics report and the status update depend on sensorsData; without it
            // only setListenerData runs.
            if (null != sensorsData) {
                sensorsData.setType(PushPopupSensorsData.SensorsType.PUSH_POPUP_CLICK);
                sensorsData.setElement_name(content);
                PushPopupSensorsUtils.pushPopupSensorsData(sensorsData);
                updateMessageStatus();
            }
        }
    }
}
