/*
 * Holds string-keyed values for a player in a concurrent map, with typed getters that cast to
 * whatever type the caller expects.
 */
package crossbow;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerContext extends ContextBase {

    public Map<String, Object> values = new ConcurrentHashMap<>();

    public PlayerContext() { }

    public <V> V getOrDefault(String key, V defValue) {
        V value = null;
        try {
            // The cast is unchecked, so it cannot fail inside this try; a wrong type throws
            // ClassCastException at the caller's assignment. A missing key gives defValue.
            value = (V) values.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value != null ? value : defValue;
    }

    public void put(String key, Object value) {
        // ConcurrentHashMap rejects null values, so putting null removes the key.
        if (value == null) {
            remove(key);
        } else {
            values.put(key, value);
        }
    }

    public <V> V get(String key) {
        return getOrDefault(key, null);
    }

    public <V> V remove(String key) {
        return (V) values.remove(key);
    }

    @Override
    public String toString() {
        return "PlayerContext{" +
                "mHashMap=" + values +
                '}';
    }
}
