/*
 * Compound view that inflates a cast icon and title and stores a cast flag; setCast updates both
 * children's selected state and swaps the title text, and isCast reports the flag.
 */
package com.ralsadex.tcast.localmedia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.tcast.R;

public class CastButton extends LinearLayout {
    private ImageView castIcon;
    private TextView castTitle;
    private boolean cast;

    public CastButton(Context context) {
        this(context, null);
    }

    public CastButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CastButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.tcast_layout_media_cast, this);
        castIcon = findViewById(R.id.img_cast);
        castTitle = findViewById(R.id.cast_title);
        cast = false;
    }

    /**
     * The flag and views change together, so isCast always matches what is shown.
     */
    public void setCast(boolean cast) {
        this.cast = cast;
        castIcon.setSelected(cast);
        castTitle.setSelected(cast);
        if (cast) {
            castTitle.setText(R.string.tcast_quit_play_on_tv);
        } else {
            castTitle.setText(R.string.tcast_esport_tacst);
        }
    }

    public boolean isCast() {
        return cast;
    }
}
