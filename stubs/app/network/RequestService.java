package app.network;

import com.bytedance.bdtracker.i_2;

/** Stand-in for the AppLog analytics SDK's upload service: events and the device token. */
public interface RequestService {
    ApiResponse<i_2> postEvents(RequestParams params, String aid);

    ApiResponse<TokenData> fetchToken(String token, String aid, String bdDid);
}
