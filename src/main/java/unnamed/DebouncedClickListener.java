/*
 * Click listener that forwards a click to onSafeClick only when more than 1000 ms have passed
 * since the last forwarded click; dropped clicks do not move that window.
 */
package unnamed;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    //设置间隔时间
    private int debounceInterval = 1000; // 1秒
    // 记录上一次有效点击的时间
    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > debounceInterval) {
            lastClickTime = currentTime;
            onSafeClick(view);
        }
    }

    public abstract void onSafeClick(View view);
}
