/*
 * Builds a key string for the player row read from the database. It joins stored text columns, two
 * constructor parts, fixed literals and two numbers derived from the account id, and keeps that
 * row's numeric id for idnya. puz must run before idnya, which returns null until then.
 */
package com.talvilio;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class hijau {
    private Long playerId;
    private String keySuffix = "nr9ppu3nIbEttihoK6rNNAb+1qtxFnjjJ1/lqbS1tcbkbIA0oPl5g1QRdAxvayqnPvugybGu";
    private int countFactorA = 3;
    private int countFactorB = 19;


    private Context ctx;
    private String part1;
    private String part2;
    private String part3;
    private String part4;
    private String part5;

    public hijau(Context ctx, String part1, String part2, String part3, String part4, String part5) {
        this.ctx = ctx;
        this.part1 = part1;
        this.part2 = part2;
        this.part3 = part3;
        this.part4 = part4;
        this.part5 = part5;
    }

    public String puz() {
        String key = "";
        final DBSQLite dbsqLite = new DBSQLite(ctx);
        ArrayList<HashMap<String, String>> userListPlayers = dbsqLite.showPlayer1();
        if (userListPlayers.size() > 0) {
            for (int i = 0; i < userListPlayers.size(); i++) {
                HashMap<String, String> map = userListPlayers.get(i);
                // Multiplication binds before concatenation, so 3 * 19 appends 57, and with accId
                // 1 the second term appends 3 * (19 - 13) = 18; with several rows only the last
                // row's key and id are kept, and with no rows the key stays empty.
                key = map.get("textk1") + this.part5 + "4" + this.part1 + this.countFactorA * this.countFactorB + this.keySuffix
                        + this.countFactorA * (this.countFactorB - Integer.parseInt(map.get("accId")) * 13) + puz1() + map.get("textk2");
                this.playerId = Long.parseLong(map.get("numk1"));
            }
        }
        dbsqLite.close();
        return key;
    }

    public Long idnya() {
        return this.playerId;
    }

    public String puz1() {
        return "ri73BJSt7NLrct/9Y2CszLzMMBWBScZS5XaD8MzmDquIOpcFwskssuUYaERwkbtydbAfOFZOHofx2fRl6wzh7Eksl";
    }
}
