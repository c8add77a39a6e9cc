// Stand-in for the WA SDK social model com.wa.sdk.social.model.WALoadAchievementResult:
// A code and a message, all the WINGA stand-in gives for a load.
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

public class WALoadAchievementResult extends WAResult {

    public WALoadAchievementResult(int code, String message) {
        super(code, message);
    }
}
