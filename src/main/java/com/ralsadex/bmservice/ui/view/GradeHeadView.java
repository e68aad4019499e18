/*
 * Member-grade header that shows the current level's images, name, point value and next-level
 * goal. Callers pass a GradeHeadCell.GradeHeadBean to setVipLevel, which reads the level and hands
 * it to helpers for images, label text, text colors and the next-level block. Only levels 0 to 5
 * have cases, and level 5 is treated separately in most helpers. Views are looked up once in init,
 * which every constructor reaches, and the rule icon's layout drawable is saved there so it can be
 * restored on each update.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsadex.bmservice.ui.cell.GradeHeadCell;
import com.ralsadex.libaarwrapper.R;

public class GradeHeadView extends ConstraintLayout {
    private ImageView iv_bg;
    private ImageView iv_top_left;
    private TextView tv_vip_level;
    private TextView tv_rule;
    private TextView tv_next_level;
    private TextView tv_next_point;
    private TextView tv_vip_point;
    private ImageView iv_mid_left;
    private TextView tv_bottom_mid;
    private TextView tv_czz;
    private ImageView ruleIcon;
    /**
     * The drawable the layout gives the rule icon, kept so setIcon can put it back after level 5
     * has swapped it.
     */
    private Drawable ruleIconDefault;
    private RelativeLayout rVRule;
    private LinearLayout ll_g_tips;

    public GradeHeadView(Context context) {
        this(context, null);
    }

    public GradeHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public GradeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.grade_head, this);
        iv_bg = findViewById(R.id.iv_bg);
        iv_top_left = findViewById(R.id.iv_top_left);
        iv_mid_left = findViewById(R.id.iv_mid_left);
        ruleIcon=findViewById(R.id.img_rule_icon);
        // Must be read before any setIcon call, because after level 5 has run the view no longer
        // holds the layout's drawable.
        ruleIconDefault=ruleIcon.getDrawable();
        tv_vip_level = findViewById(R.id.tv_vip_level);
        tv_czz=findViewById(R.id.tv_czz);
        tv_rule = findViewById(R.id.tv_rule);
        tv_next_point = findViewById(R.id.tv_next_point);
        tv_vip_point = findViewById(R.id.tv_vip_point);
        tv_bottom_mid=findViewById(R.id.tv_bottom_mid);
        tv_next_level=findViewById(R.id.tv_next_level);
        rVRule=findViewById(R.id.layout_rule);
        ll_g_tips=findViewById(R.id.ll_g_tips);
    }

    /**
     * Exposes the rule area so callers can attach their own click handling.
     */
    public RelativeLayout getRule(){
        return rVRule;
    }

    /**
     * Requires data, growthParams and vipTextParams to be non-null. For levels 0 to 5 the header
     * can be rebound: moving from level 5 back to level 2 restores the rule icon, the default
     * color, the bottom label and the next-level block.
     */
    public void setVipLevel(GradeHeadCell.GradeHeadBean data){
        tv_vip_point.setText(data.growthParams.currentvalue);
        //顶部左背景
        setIcon(data.vipTextParams.vipLevel);
        //背景中左
        setLeftMidIcon(data.vipTextParams.vipLevel);

        //等级描述
        setVipLevelText(data.vipTextParams.vipLevel);
        //设置颜色
        setTextColor(data.vipTextParams.vipLevel);

        //下个等级
        setNextDesc(data.vipTextParams.vipLevel,data.growthParams.remainValue);
    }

    private void setTextColor(int vipLevel) {
        // Level 5 uses one color on all seven text views. Every other value, including levels
        // outside 0 to 5, uses the second color.
        if (vipLevel==5){
            tv_bottom_mid.setTextColor(Color.parseColor("#D5B46D"));
            tv_next_point.setTextColor(Color.parseColor("#D5B46D"));
            tv_next_level.setTextColor(Color.parseColor("#D5B46D"));
            tv_rule.setTextColor(Color.parseColor("#D5B46D"));
            tv_vip_level.setTextColor(Color.parseColor("#D5B46D"));
            tv_vip_point.setTextColor(Color.parseColor("#D5B46D"));
            tv_czz.setTextColor(Color.parseColor("#D5B46D"));
        }else{
            tv_bottom_mid.setTextColor(Color.parseColor("#333333"));
            tv_next_point.setTextColor(Color.parseColor("#333333"));
            tv_next_level.setTextColor(Color.parseColor("#333333"));
            tv_rule.setTextColor(Color.parseColor("#333333"));
            tv_vip_level.setTextColor(Color.parseColor("#333333"));
            tv_vip_point.setTextColor(Color.parseColor("#333333"));
            tv_czz.setTextColor(Color.parseColor("#333333"));
        }
    }

    private void setVipLevelText(int vipLevel) {
        // Made visible first so a label hidden by an earlier level-5 call reappears, and only case
        // 5 hides it again. Values outside 0 to 5 match no case and leave both texts as they were.
        tv_bottom_mid.setVisibility(VISIBLE);
        switch (vipLevel){
            case 0:
                tv_vip_level.setText(R.string.txt_ordinary_member);
                tv_bottom_mid.setText("v0普通会员");
                break;
            case 1:
                tv_vip_level.setText(R.string.txt_new_member);
                tv_bottom_mid.setText("v1新锐会员");
                break;
            case 2:
                tv_vip_level.setText(R.string.txt_gold_member);
                tv_bottom_mid.setText("v2黄金会员");
                break;
            case 3:
                tv_vip_level.setText(R.string.txt_diamond_member);
                tv_bottom_mid.setText("v3钻石会员");
                break;
            case 4:
                tv_vip_level.setText(R.string.txt_elite_member);
                tv_bottom_mid.setText("v4精英会员");
                break;
            case 5:
                tv_vip_level.setText(R.string.txt_black_gold_member);
                tv_bottom_mid.setVisibility(GONE);
                break;

        }
    }

    private void setNextDesc(int level,String remainValue) {
        // At level 5 the next-level pair is hidden and the tips row shown. Any other level shows
        // the pair instead.
        if (level==5){
            tv_next_level.setVisibility(GONE);
            tv_next_point.setVisibility(GONE);

            ll_g_tips.setVisibility(VISIBLE);

        }else{
            ll_g_tips.setVisibility(GONE);

            tv_next_level.setVisibility(VISIBLE);
            tv_next_point.setVisibility(VISIBLE);
            // The format resource receives level + 1, so level 2 shows the goal for level 3.
            // remainValue is shown unchanged.
            tv_next_level.setText(String.format(getContext().getString(R.string.txt_format_vip_next),level+1));
            tv_next_point.setText(remainValue);
        }
    }

    private void setIcon(int vipLevel) {
        // Restored before the switch so the level-5 icon does not stay after a lower level is set.
        ruleIcon.setImageDrawable(ruleIconDefault);
        // Each case sets the middle-left, top-left and background images for that level. An
        // out-of-range value leaves all three unchanged but still resets the rule icon.
        switch (vipLevel){
            case 0:
                iv_mid_left.setImageResource(R.mipmap.ic_vip_v0); iv_top_left.setImageResource(R.mipmap.ic_vip_g0);
                iv_bg.setImageResource(R.mipmap.level_vip0_bg);
                break;
            case 1:
                iv_mid_left.setImageResource(R.mipmap.ic_vip_v1); iv_top_left.setImageResource(R.mipmap.ic_vip_g1);
                iv_bg.setImageResource(R.mipmap.level_vip1_bg);
                break;
            case 2:
                iv_mid_left.setImageResource(R.mipmap.ic_vip_v2); iv_top_left.setImageResource(R.mipmap.ic_vip_g2);
                iv_bg.setImageResource(R.mipmap.level_vip2_bg);
                break;
            case 3:
                iv_mid_left.setImageResource(R.mipmap.ic_vip_v3); iv_top_left.setImageResource(R.mipmap.ic_vip_g3);
                iv_bg.setImageResource(R.mipmap.level_vip3_bg);
                break;
            case 4:
                iv_mid_left.setImageResource(R.mipmap.ic_vip_v4); iv_top_left.setImageResource(R.mipmap.ic_vip_g4);
                iv_bg.setImageResource(R.mipmap.level_vip4_bg);
                break;
            case 5:
                iv_mid_left.setImageResource(R.mipmap.ic_vip_v5); iv_top_left.setImageResource(R.mipmap.ic_vip_g5);
                iv_bg.setImageResource(R.mipmap.level_vip5_bg);
                // The rule icon changes only for level 5; other levels keep the layout's icon.
                ruleIcon.setImageResource(R.drawable.ic_warn_yellow);
                break;

        }
    }

    private void setLeftMidIcon(int vipLevel) {
        // Sets the same middle-left image that setIcon picks for levels 0 to 5, and other values
        // change nothing.
        switch (vipLevel){
            case 0:
                iv_mid_left.setImageResource(R.mipmap.ic_vip_v0);
                break;
            case 1:
                iv_mid_left.setImageResource(R.mipmap.ic_vip_v1);
                break;
            case 2:
                iv_mid_left.setImageResource(R.mipmap.ic_vip_v2);
                break;
            case 3:
                iv_mid_left.setImageResource(R.mipmap.ic_vip_v3);
                break;
            case 4:
                iv_mid_left.setImageResource(R.mipmap.ic_vip_v4);
                break;
            case 5:
                iv_mid_left.setImageResource(R.mipmap.ic_vip_v5);
                break;

        }
    }
}
