package com.ralsadex.bmnewzone.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;

import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmnewzone.databinding.ViewCouponNewerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponNewerViewTest {

    @Test
    public void totalPriceShowsAfterExecutePendingBindingsAndChangesRebind() {
        CouponNewerView view = new CouponNewerView(RuntimeEnvironment.getApplication());
        ViewCouponNewerBinding binding = DataBindingUtil.bind(view.getChildAt(0));
        assertNotNull(binding);

        view.initData("199");
        binding.executePendingBindings();
        assertEquals("199", binding.txtPrice.getText().toString());
        assertEquals("199", binding.txtPriceShader.getText().toString());
        assertEquals(CommConst.SYMBOL_MONEY, binding.symbolMoney.getText().toString());

        view.initData("5");
        assertEquals("199", binding.txtPrice.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", binding.txtPrice.getText().toString());
        assertEquals("5", binding.txtPriceShader.getText().toString());
    }
}
