/*
 * Models a computer player for a matching game on a board of cells. setpertimbangan1 builds the
 * cells, updtpapan changes one cell and toggles its index in the candidate list, and ambilputusan1
 * or ambilputusan2 pick a board index from those candidates. A bounded memory of seen indices and
 * values, filled by rekamingatan and trimmed by hapusingatan0, lets ambilputusan2 prefer a known
 * pair. setpertimbangan1 must run before the other board methods, because they all index into
 * xtpapan.
 */
package com.talvilio;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class roboot {
    /**
     * Parallel lists: ingatan1 holds remembered board indices and ingatan2 the value seen at the
     * same position, so every add or remove touches both at the same index.
     */
    private ArrayList<Integer> ingatan1;
    private ArrayList<Integer> ingatan2;
    private ArrayList<xpapan> xtpapan;
    /**
     * Candidate board indices whose cell has a horizontal or vertical group id of 0 or more.
     */
    private ArrayList<Integer> pertimbangan1;
    private ArrayList<Integer> pertimbangan2;
    /**
     * Static, so the turn value is shared by every instance, and each new instance overwrites
     * idku.
     */
    private static int giliran, idku;
    /**
     * Memory capacity: rekamingatan drops the oldest entry once ingatan1 holds this many.
     */
    private int tipe;
    private int lastpilih, idpil;
    private String TAG="MainActivity1";
    private Context ctx;
    public roboot(Context ctx1, int tipeku, int MyId) {
        xtpapan=new ArrayList<>();
        pertimbangan1=new ArrayList<>();
        pertimbangan2=new ArrayList<>();
        ingatan1=new ArrayList<>();
        ingatan2=new ArrayList<>();
        lastpilih=-1;
        idpil=-1;
        this.ctx=ctx1;
        tipe=tipeku;
        idku=MyId;
    }

    void setgiliran(int nilai){
        giliran=nilai;
    }

    int getgiliran(){
        return giliran;
    }

    /**
     * Rebuilds the board one-to-one from nilai and empties the candidates. Each -1 becomes an
     * empty cell with both ids -1, and any other value becomes a cell of value 10 with ids read
     * from a1 and a2 at the same index.
     */
    void setpertimbangan1(ArrayList<Integer> nilai, int sisa, ArrayList<Integer> a1, ArrayList<Integer> a2){
        xtpapan.clear();
        pertimbangan1.clear();
        for(int cx=0;cx<nilai.size();cx++){
            if(nilai.get(cx)==-1){
                xtpapan.add(new xpapan(-1,false, -1, -1));
            }else {
                xtpapan.add(new xpapan(10, true, a1.get(cx), a2.get(cx)));
            }
        }
    }

    void updtpapan(int xidx, int xval, boolean xbtl, int idma, int idmr){
        if(xtpapan.size()>0&&xtpapan.size()>=xidx){
            xtpapan.get(xidx).sets(xval, xbtl, idma, idmr);
               // The update toggles membership, so updating the same cell twice removes it and
               // then adds it back.
               updpertimbangan1(xidx);
           }
    }

    /**
     * If xxx is already a candidate it is removed; otherwise it is added only when its cell has a
     * group id of 0 or more.
     */
    void updpertimbangan1(int xxx){
        String tmpp="";
        if(pertimbangan1.size()==0){
            if(xtpapan.get(xxx).getIddatar()>=0||xtpapan.get(xxx).getIdturun()>=0) {
                pertimbangan1.add(xxx);
            }
        }else {
            boolean wx=false;
            for(int i=0;i<pertimbangan1.size();i++){
                if(xxx==pertimbangan1.get(i)) {
                    wx = true;
                    pertimbangan1.remove(i);
                    break;
                }
            }
            if(!wx&&(xtpapan.get(xxx).getIddatar()>=0||xtpapan.get(xxx).getIdturun()>=0)) {
                pertimbangan1.add(xxx);
            }
        }
        if(pertimbangan1.size()>0) {
            for (int cd = 0; cd < pertimbangan1.size(); cd++) {
                tmpp += String.valueOf(pertimbangan1.get(cd)) + ",";
            }
            Log.d(TAG, "Jumlah pertimbangan 0 : " + tmpp);
            tmpp="";
            for (int cd = 0; cd < pertimbangan2.size(); cd++) {
                tmpp += String.valueOf(pertimbangan2.get(cd)) + ",";
            }
            Log.d(TAG, "Jumlah pertimbangan 1 : " + tmpp);
        }
    }

    // Prefers a candidate sharing a horizontal or vertical group with another candidate, else picks one at random
    int ambilputusan1(){
        if(pertimbangan1.size()>0){
            int idnya;
            // With candidates [4,7,9] whose horizontal ids are 2,5,2, the pair (4,9) matches, so 4
            // is removed and returned, leaving [7,9].
            if(pertimbangan1.size()>2) {
                for (int c1 = 0; c1 < pertimbangan1.size() - 1; c1++) {
                    for (int c2 = c1+1; c2 < pertimbangan1.size(); c2++) {
                        if (xtpapan.get(pertimbangan1.get(c1)).getIddatar()>=0
                                && xtpapan.get(pertimbangan1.get(c1)).getIddatar() == xtpapan.get(pertimbangan1.get(c2)).getIddatar()) {
                            idnya = pertimbangan1.get(c1);
                            pertimbangan1.remove(c1);
                            return idnya;
                        }
                        if (xtpapan.get(pertimbangan1.get(c1)).getIdturun()>=0
                                && xtpapan.get(pertimbangan1.get(c1)).getIdturun() == xtpapan.get(pertimbangan1.get(c2)).getIdturun()) {
                            idnya = pertimbangan1.get(c1);
                            pertimbangan1.remove(c1);
                            return idnya;
                        }
                    }
                }
            }
            // If no pair was found, or there are at most two candidates, the pick is random; a
            // single candidate always gives index 0.
            int dd=0;
            if(pertimbangan1.size()>1){
                dd = new Random().nextInt(pertimbangan1.size());
                if (dd == (pertimbangan1.size())) dd--;
            }
            idnya = pertimbangan1.get(dd);

            pertimbangan1.remove(dd);
            return idnya;
        }
        return -1;
    }

    // Returns 1 if any of the csr cells in the row (idrnde==1) or column starting at mdi is not empty
    int ambilputusan1a(int idrnde,int mdi, int csr, int idto){
        int idx=0;
        boolean cdx1=false;
        for(int aa=0;aa<csr;aa++){
            if(idrnde==1){
                idx=mdi+aa;
            }else{
                // In the column case idto is the stride: mdi=3, csr=3, idto=5 checks cells 3, 8
                // and 13.
                idx=mdi+aa*idto;
            }
            // Empty cells hold -1, so they also count as differing from 10.
            if(xtpapan.get(idx).getNilai()!=10){
                cdx1=true;
                break;
            }
        }
        if(cdx1){
            return 1;
        }else{
            return 0;
        }
    }

    /**
     * A horizontal id takes precedence, so a cell in both groups reports 1.
     */
    int getTtipe(int idx){
        if(xtpapan.get(idx).getIddatar()>=0){
            return 1;
        }
        else if(xtpapan.get(idx).getIdturun()>=0){
            return 2;
        } else{
            return 0;
        }
    }
    // Picks a remembered card matching the last value, otherwise a random candidate not yet remembered
    int ambilputusan2(){
        int idnya=-1;
        lastpilih=-1;
        idpil=-1;
        ArrayList<Integer> tmpert1=new ArrayList<>();
        // The newest memory is treated as the card just turned; an older entry with the same value
        // at a different index is a known pair.
        if(ingatan1.size()>1){
            idpil=ingatan1.get(ingatan1.size()-1);
            lastpilih=ingatan2.get(ingatan2.size()-1);
            for(int c1=0;c1<(ingatan1.size()-1);c1++){
                if(ingatan2.get(c1)==lastpilih&&ingatan1.get(c1)!=idpil){
                    idnya=ingatan1.get(c1);
                    break;
                }
            }
            if(idnya>=0){
                return idnya;
            }
        }
        // Works on a copy so the pick does not remove the index from pertimbangan1.
        for(int c1=0;c1<pertimbangan1.size();c1++){
            tmpert1.add(pertimbangan1.get(c1));
        }
        if(ingatan1.size()>0&&tmpert1.size()>0){
            // Each remembered index removes at most one matching candidate.
            for(int c1=0;c1<ingatan1.size();c1++){
                for(int c2=0;c2<tmpert1.size();c2++){
                    if(ingatan1.get(c1).equals(tmpert1.get(c2))){
                        tmpert1.remove(c2);
                        break;
                    }
                }
            }
        }
        // Returns -1 when every candidate is already remembered or none exist.
        int dd=tmpert1.size();
        if(dd>0) {
            Random rand = new Random();
            dd = rand.nextInt(dd);
            idnya = tmpert1.get(dd);
        }
        return idnya;
    }

    /**
     * With tipe=3 and memory [a,b,c], adding d first drops a, giving [b,c,d].
     */
    void rekamingatan(int idxx, int ddx){
        if(ingatan1.size()>0){
            if(ingatan1.size()==tipe){
                ingatan1.remove(0);
                ingatan2.remove(0);
            }
        }
        ingatan1.add(idxx);
        ingatan2.add(ddx);
        if(ingatan1.size()>0){
            for(int j1=0;j1<ingatan1.size();j1++){
                Log.d(TAG,"memori "+j1+" kartu ke "+String.valueOf(ingatan1.get(j1))+" nilai kartu "+String.valueOf(ingatan2.get(j1)));
            }
        }
    }

    /**
     * ambilputusan2 resets both values at its start, so a pick stored here is replaced by the next
     * call.
     */
    void ingatpilianawal(int idpx, int lastpilx){
        idpil=idpx;
        lastpilih=lastpilx;
    }

    void hapuspilianawal(){
        idpil=-1;
        lastpilih=-1;
    }

    /**
     * Undoes the newest memory entry, the reverse of the last rekamingatan.
     */
    void hapusingatan0(){
        if(ingatan1.size()>0){
            ingatan1.remove(ingatan1.size()-1);
            ingatan2.remove(ingatan2.size()-1);
        }
        if(ingatan1.size()>0){
            for(int j1=0;j1<ingatan1.size();j1++){
                Log.d(TAG,"memori "+j1+" kartu ke "+String.valueOf(ingatan1.get(j1))+" nilai kartu "+String.valueOf(ingatan2.get(j1)));
            }
        }
    }

    void hapusingatan(int idxx, int ddx){
    }

    private int cekingatankartuyangsama(int xxx, int xxp){
        return 0;
    }

    private int cekingatannilaiyangsama(int xxx, int xxp){
        return 0;
    }
}
