/*
 * Singleton for app settings. init prepares PreferenceStore and fills a whitelist of activity
 * simple names that isWhite checks. The shake-to-mirror switch is stored under one preference key
 * and read back with false as the default. Each save notifies every registered
 * SettingsChangeListener in registration order. Listeners are kept in a plain list, and duplicates
 * are refused on add.
 */
package unnamed;

import android.content.Context;

import com.ralsadex.tcast.localmedia.AudioPlayActivity;
import com.ralsadex.tcast.localmedia.PicturePlayActivity;

import java.util.ArrayList;
import java.util.List;

public class SettingsManager {
    private static SettingsManager mInstance;

    private List<SettingsChangeListener> mOnSettingsChangedListenerList = new ArrayList<>();
    private List<String> shakeWhiteList = new ArrayList<>();

    /**
     * The class object is the lock, and the second null check keeps concurrent first calls to one
     * instance.
     */
    public static SettingsManager getInstance() {
        if (mInstance == null) {
            synchronized (SettingsManager.class) {
                if (mInstance == null) {
                    mInstance = new SettingsManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * 初始化方法
     *
     * @param context context
     */
    public void init(Context context) {
        PreferenceStore.init(context);
        // Each init call appends both names again; the duplicates do not change what contains
        // returns.
        shakeWhiteList.add(AudioPlayActivity.class.getSimpleName());
        shakeWhiteList.add(PicturePlayActivity.class.getSimpleName());
    }

    public boolean isWhite(String className) {
        return shakeWhiteList.contains(className);
    }

    /**
     * 保存摇一摇镜像开关状态
     *
     * @param isDisabled 是否有效
     */
    public void saveIsSupportShakeToMirror(boolean isDisabled) {
        // The stored value is the isDisabled argument, and isSupportShakeToMirror returns it, so
        // passing true makes that method return true.
        PreferenceStore.putBoolean("shake_to_mirror_switch", isDisabled);
        notifyOnShakeToMirrorChanged(isDisabled);
    }

    private void notifyOnShakeToMirrorChanged(boolean isDisabled) {
        // The size is read once before the loop, so a listener added during notification is not
        // called in this round.
        int i = 0;
        for (int size = mOnSettingsChangedListenerList.size(); i < size; i++) {
            mOnSettingsChangedListenerList.get(i).onShakeToMirrorChange(isDisabled);
        }
    }

    public boolean isSupportShakeToMirror() {
        return PreferenceStore.getBooleanOrDefault("shake_to_mirror_switch", false);
    }

    /**
     * 添加设置变更监听器
     *
     * @param listener 监听器
     */
    public void addSettingsChangeListener(final SettingsChangeListener listener) {
        // contains compares with equals, so adding the same listener twice registers it once.
        if (!mOnSettingsChangedListenerList.contains(listener)) {
            mOnSettingsChangedListenerList.add(listener);
        }
    }

    /**
     * 移除变更监听器
     *
     * @param listener 监听器
     */
    public void removeSettingsChangeListener(final SettingsChangeListener listener) {
        mOnSettingsChangedListenerList.remove(listener);
    }

    /**
     * 设置变更监听器接口
     */
    public interface SettingsChangeListener {

        /**
         * 摇一摇镜像变更
         *
         * @param isDisabled true:摇一摇镜像开关有效，false:无效
         */
        void onShakeToMirrorChange(boolean isDisabled);
    }

    /**
     * Listener whose change callback does nothing.
     */
    public static class NoOpSettingsChangeListener implements SettingsChangeListener {
        @Override
        public void onShakeToMirrorChange(boolean isDisabled) {

        }
    }
}
