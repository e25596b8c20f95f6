package app.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the AppLog analytics SDK's upload body: the app's header and a batch of events. */
public class RequestParams {
    private final JSONObject header;
    private final JSONArray events;

    public RequestParams(JSONObject header, JSONArray events) {
        this.header = header;
        this.events = events;
    }

    public JSONObject toJson() {
        try {
            return new JSONObject().put("header", header).put("events", events);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
