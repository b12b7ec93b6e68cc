/*
 * Holds one board cell: its value, a flag, and the ids of the horizontal and vertical groups it
 * belongs to, where -1 means no group. sets updates value and flag together and can keep either
 * id.
 */
package com.talvilio;

public class xpapan {
    private int nilai;
    private boolean isbetul;
    private int idmendatar, idmenurun;

    public xpapan(){
    }

    /**
     * roboot creates cells as value 10 with flag true, or as -1 with both ids -1 for an empty
     * cell.
     */
    public xpapan(int nilai, boolean isbetul, int idmendatar, int idmenurun){
        this.nilai=nilai;
        this.isbetul=isbetul;
        this.idmendatar=idmendatar;
        this.idmenurun=idmenurun;
    }

    public int getNilai() {
        return nilai;
    }

    public void setNilai(int nilai) {
        this.nilai = nilai;
    }

    public boolean getBetul() {
        return isbetul;
    }

    public void setBetul(boolean betul) {
        this.isbetul = betul;
    }

    public int getIddatar() {
        return idmendatar;
    }


    public int getIdturun() {
        return idmenurun;
    }


    // 1000 leaves the corresponding id unchanged
    public void sets(int nilai, boolean isbetul, int idmendatar, int idmenurun){
        this.nilai=nilai;
        this.isbetul=isbetul;
        if(idmendatar!=1000){
            this.idmendatar=idmendatar;
        }
        if(idmenurun!=1000) {
            this.idmenurun = idmenurun;
        }
    }
}
