/*
 * Transparent card that inflates the login layout and wires its login button. A click first
 * records the element label for login reporting. It then asks AccountHelper to start login from a
 * page wrapper around this view.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.ralsadex.bmcomm.ui.view.BaseCardView;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.LoginDotReport;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.libaarwrapper.R;

public class ServiceLoginView extends BaseCardView {

	public ServiceLoginView(final Context context) {
		super(context);
		init(context);
	}

	public ServiceLoginView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(final Context context) {
		setBackgroundColor(Color.TRANSPARENT);
		inflate(context, R.layout.service_login, this);

		findViewById(R.id.btn_login).setOnClickListener(v -> {
			// Set before login() so the report carries this entry point.
			LoginDotReport.getInstance().setElement("会员首页登录");
			AccountHelper.getInstance().from(new WrapperPage(this)).login();
		});
	}
}
