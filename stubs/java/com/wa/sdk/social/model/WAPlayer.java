// Stand-in for the WA SDK social model com.wa.sdk.social.model.WAPlayer:
// The player signed in to the game service, by id.
package com.wa.sdk.social.model;

public class WAPlayer {
    private final String playerId;

    public WAPlayer(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerId() {
        return playerId;
    }
}
