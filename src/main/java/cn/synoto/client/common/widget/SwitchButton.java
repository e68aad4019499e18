package cn.synoto.client.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** The settings' on/off switch (written for this project from its callers). */
public class SwitchButton extends Switch {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
