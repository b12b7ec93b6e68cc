/*
 * Holds one player entry in seven string fields, each read and written through its own getter and
 * setter with no checks, so null or empty values are stored as given.
 */
package com.talvilio;

public class InitPlayers {
    private String waktu;
    private String text;
    private String name;
    private String idPlayer;
    private String surat;
    private String provider;
    private String dummy1;

    /**
     * Leaves every field null until its setter is called.
     */
    public InitPlayers() {
    }

    /**
     * Arguments come in the order text, name, idPlayer, waktu, surat, provider, dummy1, which
     * differs from the field order, so callers must pass values by this position.
     */
    public InitPlayers(String text, String name, String idPlayer, String waktu, String surat, String provider, String dummy1) {
        this.waktu = waktu;
        this.text = text;
        this.name = name;
        this.idPlayer = idPlayer;
        this.surat = surat;
        this.provider = provider;
        this.dummy1 = dummy1;
    }

    public String getProvider() {
        return provider;
    }
    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getDummy1() {
        return dummy1;
    }
    public void setDummy1(String dummy1) {
        this.dummy1 = dummy1;
    }

    public String getSurat() {
        return surat;
    }
    public void setSurat(String surat) {
        this.surat = surat;
    }

    public String getWaktu() {
        return waktu;
    }
    public void setWaktu(String waktu) {
        this.waktu = waktu;
    }

    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getidPlayer() {
        return idPlayer;
    }
    public void setidPlayer(String idPlayer) {
        this.idPlayer = idPlayer;
    }
}
