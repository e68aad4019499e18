/*
 * Shows the price strip for a reserve-buy item. bindDataToUi reads the IntroReserveBuyEntity and
 * SKU from a ProDetailEntity and fills three things: the price, an optional struck-through list
 * price and a countdown. The countdown's tips text switches to an ended message when time runs
 * out. ReserveBuyCountDownEndListener is told of the end either from the countdown callback or at
 * once when no time remains. setCountDownTips writes into the same tips field, so its effect
 * depends on when it is called relative to a bind.
 */
package com.ralsadex.bmprodetail.ui.view.priceview;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmprodetail.databinding.ProdetailReservePriceLayoutBinding;
import com.ralsadex.bmprodetail.model.bean.IntroEntity;
import com.ralsadex.bmprodetail.model.bean.IntroReserveBuyEntity;
import com.ralsadex.bmprodetail.model.bean.ProDetailEntity;
import com.ralsadex.bmprodetail.model.bean.SkuEntity;
import com.ralsadex.bmprodetail.ui.view.countdownview.CountdownView;
import com.ralsadex.libaarwrapper.R;

import java.math.BigDecimal;

/**
 * Uses the same binding type as ReservePriceVeiw, so both strips have the same child views.
 */
public class ReserveBuyPriceVeiw extends LinearLayout{
	private ProdetailReservePriceLayoutBinding binding;
	/**
	 * This field is read when the end occurs. A listener set before bindDataToUi also catches the
	 * immediate call made when no time is left.
	 */
	private ReserveBuyCountDownEndListener reserveBuyCountDownEndListener;

	public ReserveBuyPriceVeiw(Context context) {
		this(context, null);
	}

	public ReserveBuyPriceVeiw(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ReserveBuyPriceVeiw(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public ReserveBuyPriceVeiw(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.prodetail_reserve_price_layout, this, true);
		setOrientation(HORIZONTAL);
		setBackgroundResource(R.color.color_white);
	}

	/**
	 * bindDataToUi writes tvTips on both of its timing branches. Text set here before a matching
	 * bind is overwritten; text set afterwards replaces the label and day count.
	 */
	public void setCountDownTips(int resId){
		binding.tvTips.setText(resId);
	}

	public void bindDataToUi(ProDetailEntity proDetailEntity) {
		IntroEntity introEntity = proDetailEntity.getIntroEntity();
		// Any other intro type skips every update below.
		if (introEntity instanceof IntroReserveBuyEntity) {
			IntroReserveBuyEntity introReserveBuyEntity = (IntroReserveBuyEntity) introEntity;
			SkuEntity skuEntity = proDetailEntity.getSkuEntity();
			// A non-empty SKU price text is preferred. Otherwise the reserve-buy price is shown
			// through String.valueOf.
			if(skuEntity != null && !TextUtils.isEmpty(skuEntity.getPriceText())){
				binding.tvPrice.setText(skuEntity.getPriceText());
			} else {
				binding.tvPrice.setText(String.valueOf(introReserveBuyEntity.getReserveBuyPrice()));
			}
			binding.tvLineatePrice.setText( CommConst.SYMBOL_MONEY+introReserveBuyEntity.getLineatePrice());
			binding.tvLineatePrice.getPaint().setFlags(binding.tvLineatePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

			// Zero or less hides the list price. A positive value is shown with the currency
			// symbol and a line through it, keeping the paint's other flags.
			if (introReserveBuyEntity.getLineatePrice().compareTo(BigDecimal.ZERO) <= 0) {
				binding.tvLineatePrice.setVisibility(GONE);
			} else {
				binding.tvLineatePrice.setVisibility(VISIBLE);
				binding.tvLineatePrice.setText(CommConst.SYMBOL_MONEY+introReserveBuyEntity.getLineatePrice());
				binding.tvLineatePrice.getPaint().setFlags(binding.tvLineatePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}

			long remindSeconds = introReserveBuyEntity.getRemindSeconds();
			if (remindSeconds > 0) {
				// Counts whole days at 86400 seconds each. For 172800 s the label is followed by
				// "2" and the day character. Anything under 86400 s adds nothing after the label.
				long days = remindSeconds / (24 * 60 * 60);
				binding.tvTips.setText(R.string.reserve_buy_time_till_end);
				if (days > 0) {
					binding.tvTips.append(String.valueOf(days));
					binding.tvTips.append("天");
				}

				// One second is added before converting to milliseconds, so 172800 s starts at
				// 172801000 ms.
				binding.countdownView.start((remindSeconds+1)*1000);
				binding.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
					@Override
					public void onEnd(CountdownView cv) {
						// The ended message replaces the countdown label before the host is
						// notified.
						binding.tvTips.setText(R.string.reserve_time_has_end);
						if (reserveBuyCountDownEndListener != null) {
							reserveBuyCountDownEndListener.onEnd();
						}
					}
				});
			} else {
				// No remaining time: the ended message is shown, and the listener runs
				// synchronously inside bindDataToUi.
				binding.tvTips.setText(R.string.reserve_time_has_end);
				if (reserveBuyCountDownEndListener != null) {
					reserveBuyCountDownEndListener.onEnd();
				}
			}

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is always exactly 56dp in pixels, whatever the parent's spec. The width
		// follows the parent.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(SizeUtils.dp2px(56), MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setReserveBuyCountDownEndListener(ReserveBuyCountDownEndListener reserveBuyCountDownEndListener) {
		this.reserveBuyCountDownEndListener = reserveBuyCountDownEndListener;
	}

	public interface ReserveBuyCountDownEndListener {
		void onEnd();
	}
}
