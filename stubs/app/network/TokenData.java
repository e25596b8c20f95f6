package app.network;

/** Stand-in for the AppLog analytics SDK's token answer. */
public class TokenData extends BaseData {
    public String getToken() {
        return json.optString("token");
    }
}
