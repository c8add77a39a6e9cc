// Stand-in for the WA SDK social model com.wa.sdk.social.model.WAFriendsResult:
// A code and a message, all the WINGA stand-in gives for a friends query.
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

public class WAFriendsResult extends WAResult {

    public WAFriendsResult(int code, String message) {
        super(code, message);
    }
}
