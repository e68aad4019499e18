/*
 * Builds a panel of four navigation buttons inside a LinearLayout and passes their clicks to a
 * single ItemClickListener. The constructors that take attributes run init, which reads optional
 * background drawables from XML attributes, inflates the button layout, adds it as a child, wires
 * the click handlers and then applies any backgrounds found.
 */
package com.ralsadex.tvbacksdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralsadex.tvbacksdk.R;

public class TVBackControlLinearView extends LinearLayout {


    public interface ItemClickListener{
        public void onBackClick(View view);
        public void onHomeClick(View view);
        public void onMenuClick(View view);
        public void onFullScreenClick(View view);
    }

    /**
     * Does not call init, so with this constructor no child layout is inflated and the button
     * fields stay null.
     */
    public TVBackControlLinearView(Context context) {
        super(context);
    }

    public TVBackControlLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public TVBackControlLinearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Each button handler reads this when clicked, so it may be set or replaced after
     * construction, and while it is null clicks do nothing.
     */
    ItemClickListener itemClickListener;


    public void setItemOnClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    private Drawable backBg;
    private Drawable homeBg;
    private Drawable menuBg;
    private Drawable fullScreenBg;
    private RelativeLayout controlBtnsPanel;
    private Button backButton;
    private Button homeButton;
    private Button menuButton;
    private Button fullScreenButton;
    private View contentView;
    private float offset = 0;
    /**
     * Order matters: the drawables must be read before they can be applied, and inflation must
     * create the buttons before applyBackgrounds uses them.
     */
    private void init(Context context, AttributeSet attrs){
        readStyledAttributes(context,attrs);
        inflateViews(context);
        applyBackgrounds();
    }

    /**
     * An attribute left unset gives a null drawable, and that button keeps whatever background the
     * inflated layout gives it.
     */
    private void applyBackgrounds() {
        if(backBg!=null)
            backButton.setBackground(backBg);
        if(homeBg!=null)
            homeButton.setBackground(homeBg);
        if(menuBg!=null)
            menuButton.setBackground(menuBg);
        if(fullScreenBg!=null)
            fullScreenButton.setBackground(fullScreenBg);
    }

    private void inflateViews(Context context) {
        // Inflated with no parent, so the layout attributes on the XML root are not applied, and
        // addView then gives it this LinearLayout's default layout params.
        contentView = LayoutInflater.from(context).inflate(R.layout.sample_tvback_control_linear_view,null);

        controlBtnsPanel = (RelativeLayout) contentView.findViewById(R.id.control_btns_panel);
        backButton = (Button) contentView.findViewById(R.id.tvback_control_back);
        homeButton = (Button) contentView.findViewById(R.id.tvback_control_home);
        menuButton = (Button) contentView.findViewById(R.id.tvback_control_menu);
        fullScreenButton = (Button) contentView.findViewById(R.id.tvback_control_full_screen);

        addView(contentView);
        // Each handler passes the clicked button view to the matching listener method.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onBackClick(v);
                }
            }
        });

        homeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onHomeClick(v);
                }
            }
        });

        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onMenuClick(v);
                }
            }
        });

        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onFullScreenClick(v);
                }
            }
        });
    }


    private void readStyledAttributes(Context context, AttributeSet attrs){
        // getDrawable returns null for any attribute not set. Recycling after the four reads
        // returns the TypedArray for reuse, so no read may follow it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TVBackControlLinearView);
        backBg = typedArray.getDrawable(R.styleable.TVBackControlLinearView_back_btn_bg);
        homeBg = typedArray.getDrawable(R.styleable.TVBackControlLinearView_home_btn_bg);
        menuBg = typedArray.getDrawable(R.styleable.TVBackControlLinearView_menu_btn_bg);
        fullScreenBg = typedArray.getDrawable(R.styleable.TVBackControlLinearView_full_screen_btn_bg);
        typedArray.recycle();
    }


}
