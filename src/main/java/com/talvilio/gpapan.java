package com.talvilio;

/**
 * Board layout of the duel and computer games (mainLev 14: 7 rows of 10 cells), row by row.
 * 10 marks a digit cell and 0 an empty one; every digit cell lies in an across or down run of
 * at least three cells.
 */
public class gpapan {
    private static final String PAPAN =
            "10,10,10,10,10,0,10,10,10,10,"
            + "10,0,0,0,10,0,10,0,0,10,"
            + "10,0,10,10,10,10,10,0,0,10,"
            + "10,0,10,0,0,0,10,10,10,10,"
            + "0,0,10,0,0,0,0,0,0,10,"
            + "10,10,10,10,0,10,10,10,0,10,"
            + "0,0,0,0,0,0,0,0,0,0";

    public String getp() {
        return PAPAN;
    }
}
