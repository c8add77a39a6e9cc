// Stand-in for the WA SDK social model com.wa.sdk.social.model.WAFBGameRequestResult:
// A code and a message; only the FACEBOOK calls use it.
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

public class WAFBGameRequestResult extends WAResult {

    public WAFBGameRequestResult(int code, String message) {
        super(code, message);
    }
}
