/*
 * Holds report messages in memory until they are sent, backed by a CopyOnWriteArrayList. Empty
 * strings are dropped on add. Size is measured in bytes of the list's printed form, which the
 * sender checks against its threshold.
 */
package bi.com.tcl.bi.net.cn;

import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class MessageQueue implements IMsgQueue {

    private CopyOnWriteArrayList<String> list;

    public MessageQueue(){
        list = new CopyOnWriteArrayList<>();
    }

    @Override
    public boolean isQueueEmpty() {
        return list.isEmpty();
    }

    @Override
    public int getQueueByteSize() {
        if(list != null){
            // Counts the bytes of the list's toString in the platform charset, so brackets and
            // separators count too: ["a", "b"] prints as [a, b], which is 6 bytes.
            return list.toString().getBytes().length;
        }
        return 0;
    }

    @Override
    public void removeQueueData() {
        list.clear();
    }

    @Override
    public void addQueue(String msg) {
        if(!TextUtils.isEmpty(msg)){
            list.add(msg);
        }
    }

    @Override
    public CopyOnWriteArrayList<String> getQueueList() {
        // Returns the live list itself, so a later clear also empties what the caller holds.
        return list;
    }
}
