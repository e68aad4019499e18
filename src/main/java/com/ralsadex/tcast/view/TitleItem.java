/*
 * A title bar holding a back button, a title text and a horizontal row of action views. The title
 * can come from an XML attribute or setTitle. Back taps go to one listener. Image or text actions
 * are appended to the row, each with its own callback, and can all be cleared again. setRightIcon
 * builds on removeAllAction and the image addAction.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.tcast.R;

/**
 * title item include back btn and title text view.
 */
public class TitleItem extends FrameLayout {
    private TextView title;
    private OnClickListener listener;
    private LinearLayout layoutActions;

    public TitleItem(Context context) {
        this(context, null);
    }

    public TitleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tcast_title_item, this);
        title = (TextView) findViewById(R.id.tv_title);
        layoutActions = (LinearLayout) findViewById(R.id.layoutActions);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.tcast_edit);
            // If the attribute is missing, getString returns null, and the title is shown empty.
            title.setText(ta.getString(R.styleable.tcast_edit_mytitle));
            ta.recycle();
        }
        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener receives the whole TitleItem rather than the back icon, so one
                    // listener can tell several title bars apart.
                    listener.onClick(TitleItem.this);
                }
            }
        });
    }

    public void setTitle(String title_txt) {
        title.setText(title_txt);
    }

    public void setOnBackBtnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void addAction(int resId, final ActionCallback actionCallback) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(resId);
        view.setScaleType(ImageView.ScaleType.CENTER);
        LinearLayout.LayoutParams params = null;
        // Only actions after the first get explicit WRAP_CONTENT params. The first one keeps the
        // defaults that addView generates for the row.
        if (layoutActions.getChildCount() > 0) {
            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called without a null check, so a null ActionCallback makes a
                // tap throw.
                actionCallback.onAction();
            }
        });
        layoutActions.addView(view);
    }
   
    public void addAction(int resId,int color, int size,final ActionTextCallback actionCallback){
        TextView view =new TextView(getContext());
        // color is a color resource id, not a color value. size goes to setTextSize(int), which
        // reads it as scaled pixels.
        view.setTextColor(getContext().getResources().getColor(color));  
        view.setText(getResources().getString(resId));
        view.setTextSize(size);;
        LinearLayout.LayoutParams params = null;
        if(layoutActions.getChildCount() >0){
            params =new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Spacing goes only before the second and later actions, so the first one sits flush.
            // Before API 17, a left margin is used. From API 17, a start margin is used so the gap
            // flips under right-to-left layouts.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.setMargins(
                        (int) getResources().getDimension(R.dimen.tcast_title_item_action_interval)
                        , 0, 0, 0);
            } else {
                params.setMarginStart(
                        (int) getResources().getDimension(R.dimen.tcast_title_item_action_interval));
            }
            view.setLayoutParams(params);
        }
        view.setOnClickListener(new OnClickListener() {
           
            @Override
            public void onClick(View v) {
               
                if( actionCallback !=null){
                    actionCallback.onAction(v);
                }
               
            }
        });
        layoutActions.addView(view);
    }

    public void removeAllAction() {
        // The child count check only skips an empty removal, and the result is the same either
        // way.
        if (layoutActions.getChildCount() > 0) {
            layoutActions.removeAllViews();
        }
    }

    /** Shows one icon at the right of the title, whose tap goes to the listener (it replaces the actions). */
    public void setRightIcon(int resId, final OnRightIconClickListener listener) {
        // Clearing first makes the icon the only child, so it also gets the first-action default
        // params without spacing.
        removeAllAction();
        addAction(resId, new ActionCallback() {
            @Override
            public void onAction() {
                if (listener != null) {
                    listener.onRightIconClick();
                }
            }
        });
    }

    /**
     * Used by setRightIcon, which forwards the icon tap here without passing any view.
     */
    public interface OnRightIconClickListener {
        void onRightIconClick();
    }

    /**
     * Callback for image actions, which is given no arguments.
     */
    public interface ActionCallback {
        void onAction();
    }
   
    /**
     * Callback for text actions, which is given the tapped TextView.
     */
    public interface ActionTextCallback {
        void onAction(View view);
    }
}
