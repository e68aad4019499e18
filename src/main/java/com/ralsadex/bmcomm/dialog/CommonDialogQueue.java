/*
 * Keeps waiting dialog nodes in a singly linked chain sorted by ascending priority value, so a
 * smaller value is shown sooner. It also keeps every accepted node in dialogList for duplicate
 * checks. enqueueDialog first runs checkRepetitive, which may drop a node or fold its content into
 * a node already listed, and then enqueue links the node into the chain. nextDialog pops the head
 * into currentDialog and drops the previous current node from dialogList. No locking is done
 * around the chain, the list or the merge counter.
 */
package com.ralsadex.bmcomm.dialog;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralsadex.bmcomm.bean.MessageBean;
import com.ralsadex.bmcomm.bean.MsgBoxBean;
import com.ralsadex.bmcomm.utils.DateUtils;
import com.ralsadex.bmdialog.comm.BaseDialogFragment;
import com.ralsadex.liblog.TLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息框队列管理类
 *
 */
public class CommonDialogQueue {
    private static final String TAG = CommonDialogQueue.class.getSimpleName();

    /**
     * Holds each accepted node until next() moves past it, including the node being shown, so
     * duplicates are checked against both waiting and current dialogs.
     */
    private final List<DialogNode> dialogList = new ArrayList<>();
    /**
     * Start of the waiting chain, linked through next; next() unlinks a node from here when it
     * becomes currentDialog.
     */
    private DialogNode headDialog;//头节点
    private DialogNode currentDialog;//当前节点

    /**
     * Counts same-type nodes seen during one checkRepetitive pass; reset at the start of each
     * pass.
     */
    private int mRepeatCount;//重复条数

    public DialogNode getCurrentDialog() {
        return currentDialog;
    }

    public void release() {
        headDialog = null;
        currentDialog = null;
        dialogList.clear();
    }

    /**
     * Returns true only when the node is accepted and ranks above the dialog now showing; a
     * dropped, merged or merely queued node gives false.
     */
    public boolean enqueueDialog(DialogNode dialogNode){
        if (checkRepetitive(dialogNode)){
            return enqueue(dialogNode);
        }else {
            return false;
        }
    }

    private boolean checkRepetitive(DialogNode dialogNode){//需要判重
        if (dialogNode == null){
            return false;
        }
        TLog.i(TAG, "priority:" + dialogNode.priority);

        //容错取值规则
        mRepeatCount = 0;
        // A node whose priority value is larger than the current one is dropped outright, and a
        // smaller one skips the duplicate checks; only an equal value, or no current dialog,
        // reaches the loop.
        if (currentDialog != null && dialogNode.priority > currentDialog.priority){
            TLog.i(TAG,"priority low return");
            return false;
        }else if (currentDialog != null && dialogNode.priority < currentDialog.priority){
            TLog.i(TAG,"priority high return");
            return true;
        }
        for (DialogNode node : dialogList) {
            if (node == null) {
                continue;
            }
            //判重
            if (!dialogNode.isNewDialog && TextUtils.equals(dialogNode.topic,node.topic)){
                TLog.i(TAG,"old same topic");
                node.message = dialogNode.message;
                node.msgBoxBean = dialogNode.msgBoxBean;
                return false;
            }else if (isSameTypeDialog(node, dialogNode) && isSimilarTime(node, dialogNode)) {
                TLog.i(TAG, "node.message :" + node.message);
                TLog.i(TAG, "dialogNode.message :" + dialogNode.message);
                //更新内容
                node.message = dialogNode.message;
                return false;
            }
        }

        return true;
    }

    private boolean isSameTypeDialog(DialogNode node,DialogNode dialogNode){
        boolean result = false;
        if (node == null || dialogNode == null || node.messageBean == null || dialogNode.messageBean == null
                || dialogNode.messageBean.getPopup() == null ||
                node.messageBean.getDeviceId() == null || node.messageBean.getRequirementCode() == null ||
                dialogNode.messageBean.getDeviceId() == null || dialogNode.messageBean.getRequirementCode() == null ){
            return false;
        }
        // The key is deviceId followed by requirementCode, compared as one joined string.
        boolean isSame = TextUtils.equals(node.messageBean.getDeviceId() + node.messageBean.getRequirementCode()
                ,dialogNode.messageBean.getDeviceId() + dialogNode.messageBean.getRequirementCode());
        TLog.i(TAG,"isSameTypeDialog:" + isSame);
        // mergeTimes is read from the incoming node's popup. With mergeTimes "2", the first
        // same-type node in the list counts 1 and fails; the second counts 2 and passes, so
        // merging starts only from the second same-type match.
        if (isSame && ++mRepeatCount >= Integer.parseInt(dialogNode.messageBean.getPopup().getMergeTimes())){
            result = true;
        }
        return result;
    }

    private boolean isSimilarTime(DialogNode node,DialogNode dialogNode){
        boolean result = false;
        if (node == null || dialogNode == null || dialogNode.messageBean == null ||node.messageBean == null
                ||dialogNode.messageBean.getPopup() == null ||node.messageBean.getPopup() == null||
                dialogNode.messageBean.getPopup().getMsgTime()== null||node.messageBean.getPopup().getMsgTime() == null){
            return false;
        }
        Long currentNodeTime = DateUtils.DateToLong(dialogNode.messageBean.getPopup().getMsgTime());
        Long exitNodeTime = DateUtils.DateToLong(node.messageBean.getPopup().getMsgTime());
        // Expire is in seconds and is taken from the node already listed. For example, "30" gives
        // 30000 ms, so a message stamped 20 s later merges and one 40 s later does not. A new node
        // stamped earlier gives a negative gap and always passes.
        // A null or non-numeric expire counts as 0.
        int expire = 0;
        try {
            expire = Integer.parseInt(node.messageBean.getPopup().getExpire()) * 1000;
        } catch (NumberFormatException e) {
            TLog.i(TAG, "invalid expire:" + node.messageBean.getPopup().getExpire());
        }
        if (currentNodeTime - exitNodeTime <= expire){
            result = true;
        }
        TLog.d(TAG,"currentNodeTime:" + currentNodeTime);
        TLog.d(TAG,"exitNodeTime:" + exitNodeTime);
        TLog.d(TAG,"expire:" + expire);
        TLog.d(TAG,"isSimilarTime:" + result);
        return result;
    }

    private boolean enqueue(DialogNode dialogNode) {
        dialogList.add(dialogNode);
        DialogNode head = headDialog;
        DialogNode current = currentDialog;
        // A node that outranks the current dialog is pushed onto the front of the chain without
        // any ordering walk, and is the only case that returns true.
        if (current != null && dialogNode.priority < current.priority) {
            TLog.d(TAG, "add now");
            // 将等待链接到新节点后，并将新节点设为头节点
            dialogNode.next = head;
            headDialog = dialogNode;
            return true;
        }

        // The walk stops at the first node with a larger value, so equal values keep arrival
        // order. With 1, 3, 5 waiting, a new 3 passes 1 and 3 and is linked before 5. prev is
        // never null, because the head itself passes the test.
        if (head != null && dialogNode.priority >= head.priority) {
            TLog.d(TAG, "add middle");
            DialogNode prev = null;
            DialogNode next = null;
            // 按优先级值递增查找插入位置，优先级值越小越接近头节点
            for (; head != null && dialogNode.priority >= head.priority; ) {
                next = head.next;
                prev = head;
                head = next;
            }

            if (prev != null) {// 将新节点插入到合适的位置
                dialogNode.next = head;
                prev.next = dialogNode;
            }
            return false;
        }

        // Reached when the chain is empty or the new node has a smaller value than the head.
        TLog.d(TAG, "add next head");
        // 将原头节点接到新节点后，并将头节点指向新节点
        dialogNode.next = head;
        headDialog = dialogNode;
        return false;
    }

    public DialogNode nextDialog() {
        TLog.d(TAG, "nextDialog");
        return next();
    }

    /**
     * The previous current node leaves dialogList only here, so it keeps taking part in duplicate
     * checks until the next dialog is requested. An empty chain clears currentDialog and returns
     * null.
     */
    private DialogNode next() {
        DialogNode head;
        DialogNode current = currentDialog;
        if (current != null) {
            dialogList.remove(current);
        }

        head = headDialog;
        if (head != null) {
            headDialog = head.next;
            currentDialog = head;
            return head;
        }
        currentDialog = null;
        return null;
    }

    /**
     * A queue entry linked through next. Only priority, next, isIotDialog, topic, message,
     * isNewDialog and messageBean go into a parcel, so a copy read back has null msgBoxBean and
     * dialog.
     */
    public static class DialogNode implements Parcelable {

        public MessageBean.MessageList messageBean;
        public int priority;
        public boolean isIotDialog;
        public String topic;
        public String message;
        public DialogNode next;                             // 指向下一个节点
        public boolean isNewDialog;
        public MsgBoxBean msgBoxBean;
        public BaseDialogFragment<?> dialog;

        public static DialogNode obtain() {
            return new DialogNode();
        }

        /**
         * Fields are read in the same order that writeToParcel writes them; changing one order
         * without the other misreads the parcel.
         */
        protected DialogNode(Parcel in) {
            priority = in.readInt();
            next = in.readParcelable(DialogNode.class.getClassLoader());
            isIotDialog = in.readByte() != 0;
            topic = in.readString();
            message = in.readString();
            isNewDialog = in.readByte() != 0;
            messageBean = in.readParcelable(MessageBean.MessageList.class.getClassLoader());
        }

        public DialogNode() {

        }

        public static final Creator<DialogNode> CREATOR = new Creator<DialogNode>() {
            @Override
            public DialogNode createFromParcel(Parcel in) {
                return new DialogNode(in);
            }

            @Override
            public DialogNode[] newArray(int size) {
                return new DialogNode[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(priority);
            // Writing next calls its own writeToParcel, so the whole chain after this node is
            // parcelled along with it.
            dest.writeParcelable(next, flags);
            dest.writeByte((byte) (isIotDialog ? 1 : 0));
            dest.writeString(topic);
            dest.writeString(message);
            dest.writeByte((byte) (isNewDialog ? 1 : 0));
            dest.writeParcelable(messageBean, flags);
        }
    }
}
