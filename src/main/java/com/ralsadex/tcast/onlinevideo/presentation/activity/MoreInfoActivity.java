/*
 * Shows a titled three-column grid of PlayListItemBean entries from the intent's "data" and
 * "title" extras. Picking one returns it and its position as RESULT_OK extras "data" and
 * "position", then finishes. calculateOffSet must run before setup because the decoration reads
 * offset, and findViews must run before setup because setup uses the views.
 */
package com.ralsadex.tcast.onlinevideo.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.base.TCastFloatActivity;
import com.ralsadex.tcast.onlinevideo.presentation.adatpers.MoreInfoAdapter;
import com.ralsadex.tcast.onlinevideo.presentation.logs.L;
import com.ralsadex.tcast.onlinevideo.presentation.model.PlayListItemBean;
import com.ralsadex.tcast.view.TitleItem;

import java.util.ArrayList;

public class MoreInfoActivity extends TCastFloatActivity implements MoreInfoAdapter.OnPlayItemSelectedListener {

    public static final String TAG = "MoreInfoActivity";
    public static final String MORE_INFO_ACTIVITY_ACTION = "com.ralsadex.tcast.onlinevideo.presentation.activity.MoreInfoActivity";
    public static final String SELECTED_POSITION = "selected-position";

    private Context mContext;
    private TitleItem mTvTitle;
    private RecyclerView mRvContent;
    /**
     * Spacing unit in pixels: one twelfth of the screen width left over after three 106.67dp
     * images.
     */
    private int offset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_more_info);
        mContext = getApplicationContext();
        calculateOffSet();
        findViews();
        setup();
    }

    private void calculateOffSet() {
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int imageWidth = ConvertUtils.dp2px
                (106.67f);
        // For example, on a 1080px screen at density 3, the images take 3 × 320 = 960px, so offset
        // is 120 / 12 = 10. Integer division drops any remainder. A screen narrower than three
        // images makes offset negative.
        offset = (screenWidth - imageWidth * 3) / 12;
        L.d("OFFSET:" + offset + ",screenWidth:" + screenWidth + ",imageWidth:" + imageWidth);
    }

    @SuppressWarnings("unchecked")
    private void setup() {
        try {
            // The cast is unchecked. Missing extras or data throw here, and the catch below only
            // prints the trace, which leaves the grid empty and the title unset.
            ArrayList<PlayListItemBean> data = (ArrayList<PlayListItemBean>) getIntent().getExtras().getSerializable("data");
            L.d("data ---->>" + data);
            // This activity is passed in as the listener, so a tapped item reaches
            // onPlayItemSelected.
            MoreInfoAdapter adapter = new MoreInfoAdapter(getLayoutInflater(), data, this);
            mTvTitle.setTitle(getIntent().getStringExtra("title"));
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            mRvContent.setLayoutManager(layoutManager);
            mRvContent.addItemDecoration(new ReferencesDecoration());
            mRvContent.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void findViews() {
        mTvTitle = findViewById(R.id.ti_more_info_title);
        mTvTitle.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRvContent = findViewById(R.id.rv_see_info);
    }

    @Override
    public void onPlayItemSelected(PlayListItemBean mResults, int position) {
        L.d(mResults + ":" + position);
        setResultAndFinish(mResults,position);
    }

    private void setResultAndFinish(PlayListItemBean mResults, int position) {
        Intent data = new Intent();
        data.putExtra("data",mResults);
        data.putExtra("position",position);
        setResult(RESULT_OK,data);
        finish();
    }

    /**
     * Column 0 gets offset on the left ×3 and right ×1, column 1 gets ×2 and ×2, and column 2 gets
     * ×1 and ×3. Every cell loses 4 offsets, so items stay equal width, and the three cells take
     * 12 offsets in total, which is all of the leftover width. This gives 3-offset gaps at both
     * edges and between columns. The top margin of 45 is raw pixels. Position -1 gives -1 % 3 =
     * -1, which matches no branch, so that view gets no offset.
     */
    private class ReferencesDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int flag = parent.getChildAdapterPosition(view) % 3;
            if (flag == 0) {
                outRect.set(3 * offset, 45, offset, 0);
            } else if (flag == 1) {
                outRect.set(2 * offset, 45, 2 * offset, 0);
            } else if (flag == 2) {
                outRect.set(offset, 45, 3 * offset, 0);
            }
        }
    }
}
