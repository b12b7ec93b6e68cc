package com.talvilio;

/**
 * The two player ids of a duel, stored under dataduel/<day>/<idgame>/user.
 */
public class players {
    public String player1;
    public String player2;

    /**
     * Leaves every field null; the database client builds it this way when reading it back.
     */
    public players() {
    }

    public players(String player1, String player2) {
        this.player1 = player1;
        this.player2 = player2;
    }
}
