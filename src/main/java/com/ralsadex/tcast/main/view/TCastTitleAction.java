/*
 * Wraps the title bar views inside a parent layout and switches their visibility, click listeners,
 * hint text and the first cover's height. Views are looked up once in the constructor, and every
 * method first checks its view for null, so a layout lacking a view makes that method do nothing.
 * Each listener interface is wrapped in a lambda, and passing null clears the click listener.
 */
package com.ralsadex.tcast.main.view;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;

public class TCastTitleAction {
    private final View mCoverOne;
    private final View mCoverTwo;
    private final TextView mAllChannel;
    private final View mQrCode;
    private final LinearLayout mSearch;
    private final TextView mSearchHint;

    /**
     * The parent must contain these ids; lookups are never repeated, so views added to the layout
     * later are not seen.
     */
    public TCastTitleAction(View parent) {
        mCoverOne = parent.findViewById(R.id.main_media_top_cover_one);
        mCoverTwo = parent.findViewById(R.id.main_media_top_cover_two);
        mAllChannel = parent.findViewById(R.id.action_all_channel);
        mQrCode = parent.findViewById(R.id.action_qr_code);
        mSearch = parent.findViewById(R.id.action_search);
        mSearchHint = parent.findViewById(R.id.action_search_hint);
    }

    public void showAllChannelAction(String text, OnAllChannelActionClickListener listener) {
        if (mAllChannel != null) {
            mAllChannel.setVisibility(View.VISIBLE);
            if (listener != null) {
                mAllChannel.setOnClickListener(v -> listener.onClick());
            } else {
                mAllChannel.setOnClickListener(null);
            }
        }
    }

    public void hideAllChannelAction() {
        if (mAllChannel != null) {
            // The listener is cleared as well as hidden, so a gone view keeps no reference to the
            // caller's listener.
            mAllChannel.setOnClickListener(null);
            mAllChannel.setVisibility(View.GONE);
        }
    }

    public void showScanAction(OnScanActionClickListener listener) {
        if (mQrCode != null) {
            mQrCode.setVisibility(View.VISIBLE);
            if (listener != null) {
                mQrCode.setOnClickListener(v -> listener.onClick());
            } else {
                mQrCode.setOnClickListener(null);
            }
        }
    }

    public void hideScanAction() {
        if (mQrCode != null) {
            mQrCode.setOnClickListener(null);
            mQrCode.setVisibility(View.GONE);
        }
    }

    public void showCoverTwo() {
        if (mCoverOne != null && mCoverTwo != null) {
            // The cast requires the first cover to sit in a RelativeLayout; any other layout
            // params type throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCoverOne.getLayoutParams();
            // Shrinks the first cover to 114 dp while the second is shown; hideCoverTwo restores
            // 130 dp, with dp2px converting to pixels for the screen density.
            params.height = ConvertUtils.dp2px(114f);
            mCoverOne.setLayoutParams(params);
            mCoverTwo.setVisibility(View.VISIBLE);
        }
    }

    public void hideCoverTwo() {
        if (mCoverOne != null && mCoverTwo != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCoverOne.getLayoutParams();
            params.height = ConvertUtils.dp2px(130f);
            mCoverOne.setLayoutParams(params);
            mCoverTwo.setVisibility(View.GONE);
        }
    }

    public void setSearchGravityCenter(boolean center) {
        if (mSearch != null) {
            mSearch.setGravity(center ? Gravity.CENTER : Gravity.START);
        }
    }

    public void setSearchHint(String hint) {
        if (mSearchHint != null) {
            mSearchHint.setText(hint);
        }
    }

    public String getSearchHint() {
        if (mSearchHint != null) {
            // Returns the current text, so a hint set by the cycler is read back as shown; with no
            // hint view the result is an empty string.
            return mSearchHint.getText().toString();
        }
        return "";
    }

    public void setOnSearchButtonClickListener(OnSearchButtonClickListener listener) {
        if (mSearch != null) {
            if (listener != null) {
                mSearch.setOnClickListener(v -> listener.onClick());
            } else {
                mSearch.setOnClickListener(null);
            }
        }
    }

    public interface OnAllChannelActionClickListener {
        void onClick();
    }

    public interface OnScanActionClickListener {
        void onClick();
    }

    public interface OnSearchButtonClickListener {
        void onClick();
    }
}
