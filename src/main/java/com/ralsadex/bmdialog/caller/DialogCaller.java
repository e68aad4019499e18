/*
 * Shows dialog fragments one at a time from a DialogQueue, using one FragmentManager. Each public
 * entry builds a node from either the class's CallerParameters annotation or explicit arguments
 * and hands it to the private show. That method queues the node and starts showing if nothing is
 * current. Each shown dialog gets a dismiss listener that pulls the next node, so the queue
 * advances only through dismissals.
 */
package com.ralsadex.bmdialog.caller;

import androidx.fragment.app.FragmentManager;

import com.ralsadex.bmdialog.comm.BaseDialogFragment;

/**
 * <p>
 * Description: 弹窗调用器
 * <p>
 */
public class DialogCaller {
    private DialogQueue dialogQueue;
    private FragmentManager fragmentManager;

    public DialogCaller(FragmentManager fm) {
        this.fragmentManager = fm;
        this.dialogQueue = new DialogQueue();
    }

    /**
     * 显示弹窗，弹窗参数从注解{@link CallerParameters}上获得
     */
    public void show(BaseDialogFragment<?> dialog) {
        if (dialog == null) return;
        // A dialog class without the annotation is dropped silently; it is neither queued nor
        // shown.
        CallerParameters anno = dialog.getClass().getAnnotation(CallerParameters.class);
        if (anno != null) {
            CallerMutexTag[] mutexTag = anno.mutexTag();
            int priority = anno.priority();

            DialogQueue.DialogNode node = new DialogQueue.DialogNode();
            node.dialog = dialog;
            node.mutexTags = mutexTag;
            node.priority = priority;

            // Memory flag false: the tags are recorded in the queue's history, but that history
            // does not block this dialog.
            show(node, false);
        }
    }

    /**
     * 显示弹窗
     */
    public void show(BaseDialogFragment<?> dialog, int priority, CallerMutexTag[] mutexTags) {

        DialogQueue.DialogNode node = new DialogQueue.DialogNode();
        node.dialog = dialog;
        node.mutexTags = mutexTags;
        node.priority = priority;

        show(node, false);
    }

    /**
     * 显示弹窗，记忆机制，弹窗参数从注解{@link CallerParameters}上获得
     */
    public void showInMemory(BaseDialogFragment<?> dialog) {
        if (dialog == null) return;
        CallerParameters anno = dialog.getClass().getAnnotation(CallerParameters.class);
        if (anno != null) {
            CallerMutexTag[] mutexTag = anno.mutexTag();
            int priority = anno.priority();

            DialogQueue.DialogNode node = new DialogQueue.DialogNode();
            node.dialog = dialog;
            node.mutexTags = mutexTag;
            node.priority = priority;

            // With the memory flag, a dialog whose tag this queue has already recorded is refused.
            show(node, true);
        }

    }

    /**
     * 显示弹窗，记忆机制
     */
    public void showInMemory(BaseDialogFragment<?> dialog, int priority, CallerMutexTag[] mutexTags) {
        DialogQueue.DialogNode node = new DialogQueue.DialogNode();
        node.dialog = dialog;
        node.mutexTags = mutexTags;
        node.priority = priority;
        show(node, true);
    }

    private void show(DialogQueue.DialogNode node, boolean isMemory) {
        dialogQueue.enqueueDialog(node, isMemory);
        // This check runs whether or not enqueueDialog accepted the node, so a refused node can
        // still start the queue or dismiss the current dialog.
        if (dialogQueue.getCurrentDialog() == null) {
            startShow();
        } else {
            // 优先级为 0 的弹窗会关闭当前非 0 优先级的弹窗
            if (node.priority == 0 && dialogQueue.getCurrentDialog().priority != 0)
                dialogQueue.getCurrentDialog().dialog.dismissAllowingStateLoss();
        }
    }

    private void startShow() {
        DialogQueue.DialogNode node = this.dialogQueue.nextDialog();
        if (node != null) {
            node.dialog.setOnBaseOnDismissListener(() -> showNext());
            // The fragment tag carries the priority, e.g. "priority_1" for the annotation default;
            // the listener is set before show so that the dismissal calls showNext.
            node.dialog.show(fragmentManager, "priority_" + node.priority);
        }
    }

    private void showNext() {
        DialogQueue.DialogNode node = this.dialogQueue.nextDialog();
        if (node != null) {
            node.dialog.setOnBaseOnDismissListener(() -> showNext());
            node.dialog.show(fragmentManager, "priority_" + node.priority);
        }
    }

}
