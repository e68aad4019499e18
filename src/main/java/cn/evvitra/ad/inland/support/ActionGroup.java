/*
 * Holds a mutable group of actions: an int priority, a label, a primary and a secondary action,
 * three lists that start empty, and a pending list built at construction with one action per
 * ActionType entry. The list fields are final, so callers change their contents through the
 * getters and cannot replace them.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ActionGroup {
    public final List listeners;
    public int priority;
    public final List items;
    public final List extras;
    public String label;
    /**
     * Both action fields start null and are set only through their setters, which reject null.
     */
    public GroupAction primaryAction;
    public final List pending;
    public GroupAction secondaryAction;

    /**
     * The label must be non-null; the null check reports it under the parameter name "name".
     * pending gets one createAction() result per ActionType entry, in the order entries() returns
     * them.
     */
    public ActionGroup(int i, String label) {
        Intrinsics.checkNotNullParameter(label, "name");
        this.priority = i;
        this.label = label;
        this.items = new ArrayList(0);
        this.listeners = new ArrayList(0);
        this.extras = new ArrayList(0);
        Iterable types = (Iterable) ActionType.Companion.entries();
        ArrayList list = new ArrayList();
        for (ActionType type : (Iterable<ActionType>) types) {
            list.add(type.createAction());
        }
        this.pending = list;
    }

    public final List getListeners() {
        return this.listeners;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final List getItems() {
        return this.items;
    }

    public final List getExtras() {
        return this.extras;
    }

    public final void setSecondaryAction(GroupAction action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.secondaryAction = action;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setPrimaryAction(GroupAction action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.primaryAction = action;
    }
}
