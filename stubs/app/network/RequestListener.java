package app.network;

/** Stand-in for the AppLog analytics SDK's upload callback. */
public interface RequestListener<T> {
    void onSuccess(T data);

    void onFailure(int code, String message);
}
