package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** Stand-in for VerticalTabLayout (q.rorbin, not served here): one tab, a text in its title's size and colours (selected, normal). */
public class TabView extends AppCompatTextView {

    /** A tab's badge (none is drawn here). */
    public static class TabBadge {
    }

    /** A tab's icon (none is drawn here). */
    public static class TabIcon {
    }

    /** A tab's title: its text, size and colours. */
    public static class TabTitle {
        String content = "";
        int textSize = 14;
        int selectedColor = 0xFF000000;
        int normalColor = 0xFF666666;

        public static class Builder {
            private final TabTitle title = new TabTitle();

            public Builder setContent(String content) {
                title.content = content;
                return this;
            }

            public Builder setTextSize(int sp) {
                title.textSize = sp;
                return this;
            }

            public Builder setTextColor(int selected, int normal) {
                title.selectedColor = selected;
                title.normalColor = normal;
                return this;
            }

            public TabTitle build() {
                return title;
            }
        }
    }

    public TabView(Context context, TabTitle title, int background) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        if (title != null) {
            setText(title.content);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSize);
            setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{title.selectedColor, title.normalColor}));
        }
        if (background != 0) {
            setBackgroundResource(background);
        }
    }
}
