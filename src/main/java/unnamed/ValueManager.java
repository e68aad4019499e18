package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The values that the covers of one {@link CoverGroup} share ("complete_show", "error_show",
 * "timer_update_enable", ...). Each change is told to the listeners whose keys name it.
 */
public class ValueManager {

    /** Hears the changes of the keys it names. */
    public interface GroupValueListener {
        String[] getKeys();

        void onValueChanged(String key, Object value);
    }

    private final Map<String, Object> values = new HashMap<>();
    private final List<GroupValueListener> listeners = new ArrayList<>();
    private final CoverGroup group;

    ValueManager(CoverGroup group) {
        this.group = group;
    }

    public void putBoolean(String key, boolean value) {
        putObject(key, value);
    }

    public void putObject(String key, Object value) {
        values.put(key, value);
        for (GroupValueListener listener : new ArrayList<>(listeners)) {
            for (String k : listener.getKeys()) {
                if (k.equals(key)) {
                    listener.onValueChanged(key, value);
                }
            }
        }
        if (group != null) {
            group.onValueChanged(key, value);
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void registerOnGroupValueUpdateListener(GroupValueListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterOnGroupValueUpdateListener(GroupValueListener listener) {
        listeners.remove(listener);
    }
}
