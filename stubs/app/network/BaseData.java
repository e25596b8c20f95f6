package app.network;

import org.json.JSONObject;

/** Stand-in for the AppLog analytics SDK's base of an answer's data: the "data" object as sent. */
public class BaseData {
    public static final Parser parser = new Parser();

    protected JSONObject json;

    public static class Parser {
        /** A new T holding json, or null for an answer without data. */
        public <T extends BaseData> T parse(JSONObject json, Class<T> clazz) {
            if (json == null) {
                return null;
            }
            try {
                T data = clazz.getDeclaredConstructor().newInstance();
                data.json = json;
                return data;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
