/*
 * Holds pending dialogs in a singly linked list sorted by descending priority, plus the one
 * currently shown, and filters arrivals by mutex tag. currentTagList holds the non-NULL tags of
 * each queued or shown dialog, so a later dialog sharing one is dropped; nextDialog releases the
 * outgoing dialog's tags. cacheTagList only grows, and in memory mode it refuses repeats.
 */
package com.ralsadex.bmdialog.caller;

import com.ralsadex.bmdialog.comm.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: 弹窗队列
 * <p>
 */
public class DialogQueue {
    private List<CallerMutexTag> currentTagList;
    private List<CallerMutexTag> cacheTagList;
    private DialogNode headDialog;
    private DialogNode currentDialog;

    public DialogQueue() {
        this.currentTagList = new ArrayList<>();
        this.cacheTagList = new ArrayList<>();
    }

    public DialogNode getCurrentDialog() {
        return currentDialog;
    }

    public void enqueueDialog(DialogNode node, boolean isMemory) {
        // A conflict here drops the node with no trace; when this first check passes it has
        // already added the node's tags to currentTagList.
        if (checkMutexTag(currentTagList, node)) {
            if (isMemory) {
                if (checkMutexTag(cacheTagList, node)) {
                    enqueue(node);
                } else {
                    // Undoes the tags the first check just added, none of which were present
                    // before, leaving currentTagList as it was.
                    restoreMutexTag(node);
                }
            } else {
                // Result ignored: the tags are recorded for later memory calls, but a repeat is
                // still queued.
                checkMutexTag(cacheTagList, node);
                enqueue(node);
            }
        }
    }

    /**
     * Returns true when there are no tags or only NULL. If no non-NULL tag is in the list, every
     * non-NULL tag is added to it.
     */
    private boolean checkMutexTag(List<CallerMutexTag> tags, DialogNode node) {
        CallerMutexTag[] nodeTag = node.mutexTags;
        if (nodeTag == null) return true;
        if (nodeTag.length == 1 && nodeTag[0] == CallerMutexTag.NULL) return true;
        for (CallerMutexTag tag : nodeTag) {
            // Any conflict returns before the adding loop, so a rejected node leaves the list
            // unchanged.
            if (tag != CallerMutexTag.NULL && tags.contains(tag)) {
                return false;
            }
        }
        for (CallerMutexTag tag : nodeTag) {
            if (tag != CallerMutexTag.NULL) {
                if (!tags.contains(tag)) {
                    tags.add(tag);
                }
            }
        }
        return true;
    }

    private void enqueue(DialogNode node) {
        DialogNode head = headDialog;
        // Example with 3 then 1 queued: a new 1 walks past 3, stops at the old 1 and is linked
        // before it, so equal priorities come out newest first.
        if (head == null || node.priority > head.priority) {
            node.next = head;
            headDialog = node;
        } else {
            DialogNode p = head;
            DialogNode q = null;
            while (p != null) {
                if (node.priority >= p.priority) {
                    break;
                } else {
                    q = p;
                    p = p.next;
                }
            }
            if (q != null) {
                node.next = p;
                q.next = node;
            } else {
                // Reached only when the node's priority equals the head's, since a higher one took
                // the branch above.
                node.next = head;
                headDialog = node;
            }
        }

    }

    /**
     * Pops the head and removes the tags of the dialog shown so far from currentTagList, so new
     * dialogs with those tags can be queued once it is dismissed. cacheTagList keeps them.
     */
    public DialogNode nextDialog() {
        restoreMutexTag(currentDialog);
        DialogNode node = next();
        return node;
    }

    private DialogNode next() {
        DialogNode head = headDialog;
        if (head != null) {
            headDialog = headDialog.next;
            // Cleared so the popped node no longer links into the queue.
            head.next = null;
            currentDialog = head;
            return head;
        } else {
            currentDialog = null;
            return null;
        }
    }

    private void restoreMutexTag(DialogNode node) {
        if (node != null) {
            CallerMutexTag[] tags = node.mutexTags;
            if (tags != null) {
                for (CallerMutexTag tag : tags) {
                    currentTagList.remove(tag);
                }
            }
        }
    }

    public static class DialogNode {
        BaseDialogFragment<?> dialog;
        int priority;
        DialogNode next;
        CallerMutexTag[] mutexTags;

    }
}
