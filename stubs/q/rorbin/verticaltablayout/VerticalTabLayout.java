package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * Stand-in for VerticalTabLayout (q.rorbin, not served here): a vertical column of tabs; with fragments set up, a tab shows its fragment in the container
 * (the first one at the start) and is marked selected.
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabs;
    private FragmentManager fragmentManager;
    private int containerId;
    private List<Fragment> fragments;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabView tab = new TabView(getContext(), adapter.getTitle(i), adapter.getBackground(i));
            tab.setOnClickListener(v -> setTabSelected(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setupWithFragment(FragmentManager manager, int containerResid, List<Fragment> fragments) {
        this.fragmentManager = manager;
        this.containerId = containerResid;
        this.fragments = fragments;
        if (!fragments.isEmpty()) {
            setTabSelected(0);
        }
    }

    public void setTabSelected(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
        if (fragmentManager != null && fragments != null && position < fragments.size()) {
            fragmentManager.beginTransaction().replace(containerId, fragments.get(position)).commitAllowingStateLoss();
        }
    }
}
