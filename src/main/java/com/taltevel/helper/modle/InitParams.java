/*
 * Holds the game id, which can be set but not read back here.
 */
package com.taltevel.helper.modle;

public class InitParams {

    private String gameId;

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
