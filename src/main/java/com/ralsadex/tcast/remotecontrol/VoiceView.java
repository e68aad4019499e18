/*
 * Custom FrameLayout holding the voice screen: a bar with a back control, a voice button with a
 * tip, an animated image shown while listening, and a list of spoken-command hints. Both
 * constructors run init, which binds the views, starts an idle animation on the button, attaches
 * the hint adapter and requests hints for the device language before adding the inflated layout.
 * Hints arrive asynchronously: a successful response is flattened into mHintData and the adapter
 * is notified. startVoiceAnim and stopVoiceAnim swap between the idle button with its tip and the
 * animated image.
 */
package com.ralsadex.tcast.remotecontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempVoiceTipsBean;
import com.ralsadex.tcast.databean.TempVoiceTipsItemBean;
import com.ralsadex.tcast.middleware.tcast.floatbutton.FrameAnimationUtil;
import com.ralsadex.tcast.remotecontrol.data.api.PromtApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VoiceView extends FrameLayout {

    private View mVoiceBarLayout;
    private View mVoiceBarBack;
    private RecyclerView mVoiceHintRv;
    private View mVoiceBtnTip;
    private ImageView mVoiceBtn;
    private ImageView mVoiceBtnAnim;
    private HintAdapter mHintAdapter;
    private List<String> mHintData;
    private FrameAnimationUtil mAnimUtil;
    /**
     * Kept from init for the listening animation and the list's layout manager.
     */
    private Context mContext;

    public VoiceView(Context context) {
        super(context);
        init(context);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The bar stays hidden until this is called; the listener goes on the back control, not the
     * whole bar.
     */
    public void showBarLayout(OnClickListener listener) {
        mVoiceBarLayout.setVisibility(View.VISIBLE);
        mVoiceBarBack.setOnClickListener(listener);
    }

    public void startVoiceAnim() {
        mVoiceBtnAnim.setVisibility(View.VISIBLE);
        mVoiceBtnTip.setVisibility(View.GONE);
        mVoiceBtn.setVisibility(View.GONE);
        // A new animator is created on each start, and stopVoiceAnim stops only the most recent
        // one.
        mAnimUtil = new FrameAnimationUtil(mVoiceBtnAnim, mContext);
        mAnimUtil.startAnimation();
    }

    public void stopVoiceAnim() {
        // Null when stop is called before any start, so the visibility swap still runs without an
        // animator.
        if (mAnimUtil != null) {
            mAnimUtil.stop();
        }
        mVoiceBtnAnim.setVisibility(View.GONE);
        mVoiceBtnTip.setVisibility(View.VISIBLE);
        mVoiceBtn.setVisibility(View.VISIBLE);
    }

    public void setVoiceTouch(OnTouchListener listener) {
        mVoiceBtn.setOnTouchListener(listener);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated without attaching so the views can be bound first; addView at the end of init
        // attaches it.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.tcast_view_voice, this, false);
        mVoiceBarLayout = v.findViewById(R.id.voice_action_bar);
        mVoiceBarBack = v.findViewById(R.id.voice_bar_back);
        mVoiceHintRv = v.findViewById(R.id.voice_hint_rv);
        mVoiceBtnTip = v.findViewById(R.id.voice_btn_tip);
        mVoiceBtn = v.findViewById(R.id.voice_btn);
        // Runs a frame animation on the idle button itself, separate from the one on
        // mVoiceBtnAnim.
        new FrameAnimationUtil(mVoiceBtn, context, false).startAnimation();
        mVoiceBtnAnim = v.findViewById(R.id.voice_btn_anim);

        mHintAdapter = new HintAdapter();
        mVoiceHintRv.setLayoutManager(new LinearLayoutManager(mContext));
        mVoiceHintRv.setAdapter(mHintAdapter);
        initHintData();
        addView(v);
    }

    private void initHintData() {
        // The language code of the current locale, such as "en", selects which hint set the
        // request returns.
        String language = getResources().getConfiguration().locale.getLanguage();
        ApiExecutor.execute(new PromtApi(language).build(), new ApiSubscriber<TempVoiceTipsBean>() {
            @Override
            public void onNext(TempVoiceTipsBean tempVoiceTipsBean) {
                // Only a result flagged OK replaces the hints; a failed result or an error leaves
                // the list as it was.
                if (tempVoiceTipsBean.resultOk()) {
                    translateData(tempVoiceTipsBean.getData());
                    mHintAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        });

    }

    /**
     * Flattens every item's children into one list, in order: items with children [a, b] and [c]
     * give [a, b, c]. The old contents are cleared first, so each response replaces the list
     * instead of appending; a null or empty array leaves it empty.
     */
    private void translateData(TempVoiceTipsItemBean[] data) {
        if (mHintData == null) {
            mHintData = new ArrayList<>();
        } else {
            mHintData.clear();
        }
        if (data != null && data.length > 0) {
            for (TempVoiceTipsItemBean bean : data) {
                mHintData.addAll(Arrays.asList(bean.getChildren()));
            }
        }
    }

    private class HintAdapter extends RecyclerView.Adapter<HintAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_item_voice_hint, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // position is always below mHintData.size(), because getItemCount reports that size.
            holder.itemTitle.setText(mHintData.get(position));
        }

        @Override
        public int getItemCount() {
            // mHintData stays null until the first successful response, so the list shows no rows
            // before then.
            if (mHintData == null) {
                return 0;
            }
            return mHintData.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            TextView itemTitle;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                itemTitle = itemView.findViewById(R.id.voice_item_title);
            }
        }
    }
}
