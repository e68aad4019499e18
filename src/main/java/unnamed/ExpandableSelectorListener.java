package unnamed;

/**
 * The ExpandableSelector widget's listener under its short names: a when the selector starts to
 * collapse, b when it starts to expand, c once collapsed, d once expanded.
 */
public interface ExpandableSelectorListener extends com.karumi.expandableselector.ExpandableSelectorListener {
    void a();

    void b();

    void c();

    void d();

    @Override
    default void onCollapse() {
        a();
    }

    @Override
    default void onExpand() {
        b();
    }

    @Override
    default void onCollapsed() {
        c();
    }

    @Override
    default void onExpanded() {
        d();
    }
}
