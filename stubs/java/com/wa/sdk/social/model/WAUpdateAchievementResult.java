// Stand-in for the WA SDK social model com.wa.sdk.social.model.WAUpdateAchievementResult:
// A code, a message, the achievement id and the steps given.
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

public class WAUpdateAchievementResult extends WAResult {
    private final String achievementId;
    private final int steps;

    public WAUpdateAchievementResult(int code, String message, String achievementId, int steps) {
        super(code, message);
        this.achievementId = achievementId;
        this.steps = steps;
    }

    public String getAchievementId() {
        return achievementId;
    }

    public int getSteps() {
        return steps;
    }
}
