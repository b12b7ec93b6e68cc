/*
 * Groups numeric strings by length and orders each group by value, returning positions in the
 * input rather than the strings themselves. urutkan buckets the positions and passes each
 * non-empty bucket to prosesurut to be ranked. Results accumulate in listangka, which is never
 * cleared, so a repeated call on one instance also returns the earlier groups.
 */
package com.talvilio;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class proses {
    private Context ctx;
    private ArrayList<ArrayList<Integer>> listangka=new ArrayList<>();

    public proses(Context ctext){
        this.ctx=ctext;
    }

    public ArrayList<ArrayList<Integer>> urutkan(ArrayList<String> param, int jumlah){
        int i,i1;
        ArrayList<ArrayList<Integer>> param_1=new ArrayList<>();
        // Builds jumlah+1 buckets: exact lengths 3 to jumlah+2, then one bucket for length
        // jumlah+3 or more. With jumlah 2, lengths 3 and 4 each get a bucket and lengths of 5 or
        // more share one; shorter strings land in none. Empty buckets are skipped below, so an
        // index in the result does not map to a fixed length.
        for(i=3; i<=jumlah+3; i++){
            ArrayList<Integer> aL=new ArrayList<>();
            for(i1=0; i1<param.size(); i1++){
                if(i<jumlah+3) {
                    if (param.get(i1).length() == i) {
                        aL.add(i1);
                    }
                } else {
                    if (param.get(i1).length()>=i) {
                        aL.add(i1);
                    }
                }
            }
            param_1.add(aL);
        }
        for(i=0; i<param_1.size(); i++){
            Log.d("proses","jumlah digit"+(i+3));
            if(param_1.get(i).size()>0) {
                listangka.add(prosesurut(param,param_1.get(i)));
            }
        }
        return listangka;
    }

    /**
     * Places each position at its rank, counting earlier entries with a value less than or equal
     * to it and later entries with a strictly smaller value, so ties keep input order. For the
     * values 5, 3, 5 the ranks are 1, 0, 2, giving 3, 5, 5. A string that is not a number makes
     * parseDouble throw.
     */
    private ArrayList<Integer> prosesurut(ArrayList<String> angka, ArrayList<Integer> indes){
        int i,c,i1;
        ArrayList<Integer> aL=new ArrayList<>();

        for(i=0; i<indes.size(); i++){
            aL.add(-1);
        }

        for(i=0; i<indes.size(); i++){
            double c1;
            c=0;
            c1=Double.parseDouble(angka.get(indes.get(i)));
            for(i1=0; i1<indes.size(); i1++){
                if(i<i1) {
                    if (c1 > Double.parseDouble(angka.get(indes.get(i1)))) {
                        c++;
                    }
                } else if(i>i1){
                    if (c1 >= Double.parseDouble(angka.get(indes.get(i1)))){
                        c++;
                    }
                }
            }
            aL.set(c,indes.get(i));
        }
        return aL;
    }
}
