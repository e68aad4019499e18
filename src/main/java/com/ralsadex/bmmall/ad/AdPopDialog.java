/*
 * Dialog that shows an ad image from a local file with rounded corners. Clicking the image reports
 * the click, passes the ad entity to AdUtils.adSkip and then dismisses the dialog. The cancel view
 * only dismisses it. Each time the dialog is shown, a view event is reported. Call initData before
 * the dialog is shown, because the reports and adSkip read the entity through getResource and
 * receive null if it was never set.
 */
package com.ralsadex.bmmall.ad;

import android.os.Bundle;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.sensors.AdSensorsReport;
import com.ralsadex.bmcomm.utils.AdUtils;
import com.ralsadex.bmdialog.comm.BaseDialogFragment;
import com.ralsadex.bmmall.databinding.DialogAdPopBinding;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libad.model.AdResourceEntity;

import java.io.File;

import me.jessyan.autosize.utils.AutoSizeUtils;

@SensorsPagerName(parentName = "com.ralsadex.bmmain.HomeActivity", value = "商城首页")
public class AdPopDialog extends BaseDialogFragment<DialogAdPopBinding> {

    private File imageFile;
    private AdResourceEntity resourceEntity;

    /**
     * The file is kept here and only loaded into the image view later, in initBinding.
     */
    public AdPopDialog(File imageFile) {
        this.imageFile = imageFile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ad_pop;
    }

    @Override
    protected void initBinding() {
        canceledOnTouchOutside();
        // 12 dp is converted to pixels for the current screen; for example, at a density of 3 the
        // corner radius is 36 px.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(AutoSizeUtils.dp2px(getContext(), 12)));
        Glide.with(binding.imgPop).load(imageFile).apply(options).into(binding.imgPop);
        binding.cancel.setOnClickListener(view -> dismiss());
        // The click is reported and adSkip runs before dismiss, so both still get the image view
        // while the dialog is open.
        binding.imgPop.setOnClickListener(v -> {
            AdSensorsReport.trackAdClick(binding.imgPop, 0, AdSensorsReport.FULL_SCREEN_AD, getResource());
            AdUtils.adSkip(getContext(), binding.imgPop, getResource());
            dismiss();
        });
        // The show listener fires on every show, so a view event is reported each time the dialog
        // appears, not just once when it is bound.
        requireDialog().setOnShowListener(dialog -> {
            AdSensorsReport.trackAdView(binding.imgPop, 0, AdSensorsReport.FULL_SCREEN_AD, getResource());
        });
    }

    @Override
    protected WindowManager.LayoutParams initLayoutParams() {
        return null;
    }

    public void initData(AdResourceEntity resourceEntity) {
        this.resourceEntity = resourceEntity;
    }

    public AdResourceEntity getResource() {
        return resourceEntity;
    }
}
