/*
 * Keeps one static map from string keys to any objects, reached through a singleton, so separate
 * parts of the app can pass values to each other by key.
 */
package libs;

import java.util.HashMap;
import java.util.Map;

public class Context {

    private static final Context INSTANCE = new Context();

    private Context() { }

    public static Context getInstance() {
        return INSTANCE;
    }

    public static Map<String, Object> contextObjects = new HashMap<>();

    public void addContextObject(String key, Object value) {
        contextObjects.put(key, value);
    }

    public boolean hasContextObject(String key) {
        // A key mapped to null reports false here, just like a missing key.
        return contextObjects.get(key) != null;
    }

    @SuppressWarnings("unchecked")
    public <T> T getContextObject(String key) {
        return (T) contextObjects.get(key);
    }

    public Object removeContextObject(String key) {
        return contextObjects.remove(key);
    }

}
