// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.network.gameNetworkData;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** Typed key/value data carried by an item. */
public class GNDItemMap {
    private final Map<String, Object> data = new HashMap<>();

    public boolean hasKey(String key) {
        return data.containsKey(key);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = data.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public float getFloat(String key) {
        return getFloat(key, 0f);
    }

    public float getFloat(String key, float defaultValue) {
        Object value = data.get(key);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = data.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public GNDItemMap setInt(String key, int value) {
        data.put(key, value);
        return this;
    }

    public GNDItemMap setFloat(String key, float value) {
        data.put(key, value);
        return this;
    }

    public GNDItemMap setString(String key, String value) {
        data.put(key, value);
        return this;
    }

    public GNDItemMap clearItem(String key) {
        data.remove(key);
        return this;
    }

    /** True when each key is missing on both sides or holds equal values. */
    public boolean sameKeys(GNDItemMap other, String... keys) {
        for (String key : keys) {
            if (!Objects.equals(data.get(key), other.data.get(key))) {
                return false;
            }
        }
        return true;
    }
}
