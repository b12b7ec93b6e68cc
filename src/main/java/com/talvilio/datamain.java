package com.talvilio;

/**
 * One message of a duel under dataduel/<day>/<idgame>: data1 is its kind (handshake, setup,
 * onplay, onfillp, onfill, giliran, ping, rematch), data2 the time, data3 the sender's player
 * id, data4 its payload, data5 the sender's device id, data6 the game id and data7 an extra
 * value (the first turn of a setup).
 */
public class datamain {
    public String data1;
    public String data2;
    public String data3;
    public String data4;
    public String data5;
    public String data6;
    public String data7;

    /**
     * Leaves every field null; the database client builds it this way when reading it back.
     */
    public datamain() {
    }

    public datamain(String data1, String data2, String data3, String data4, String data5, String data6, String data7) {
        this.data1 = data1;
        this.data2 = data2;
        this.data3 = data3;
        this.data4 = data4;
        this.data5 = data5;
        this.data6 = data6;
        this.data7 = data7;
    }
}
