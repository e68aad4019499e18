/*
 * Header layout with a tappable rule area that opens the /vip/rule route. All three constructors
 * lead into init.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.libaarwrapper.R;

public class GradeHeadErrorView extends ConstraintLayout {
    private RelativeLayout mRule;



    public GradeHeadErrorView(Context context) {
        this(context,null);
    }

    public GradeHeadErrorView(Context context, AttributeSet attrs) {
        this(context, attrs,0);

    }


    public GradeHeadErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates with this view as the root, so the layout's contents become children of this
        // ConstraintLayout.
        inflate(getContext(), R.layout.grade_head_eror,this);
        mRule = findViewById(R.id.layout_rule);
        mRule.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转规则界面
                TclRouter.getInstance().from(v).build("/vip/rule").withString("needLogin","true").withString("selectedIndex","1").navigation();
            }
        });
    }
}
