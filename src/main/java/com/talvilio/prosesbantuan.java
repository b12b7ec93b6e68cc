/*
 * Reads a player's helper, frozen and hati counts from the local database and switches a set of
 * views between two display states. pakaihelper hides the first label set and the side labels and
 * icons, shows the alternate labels and disables the image views; stophelper restores the first
 * state. The lists are matched by index, so tview1 and tview2 must be at least as long as i_view3,
 * and t_view6 at least as long as i_view6.
 */
package com.talvilio;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class prosesbantuan {
    private Context ctx;
    private DBSQLite dbsqLite;
    private Integer clev1, helper, frozen, hati;

    public prosesbantuan(Context cx){
        this.ctx=cx;
    }

    /**
     * If several rows come back the last one wins; if none come back, the fields keep their
     * earlier values, which are null on a fresh instance, and the list holds those nulls.
     * Integer.parseInt throws if a column is missing or is not a number. The result is ordered
     * helper, frozen, hati, and clev1 is parsed but not returned.
     */
    public ArrayList<Integer> jumlahnya(){
        dbsqLite=new DBSQLite(ctx);
        ArrayList<Integer> arrayList=new ArrayList<>();
        ArrayList<HashMap<String, String>> aL=dbsqLite.showPlayer();
        if(aL.size()>0) {
            for (int i = 0; i < aL.size(); i++) {
                HashMap<String, String> hm = aL.get(i);
                clev1 = Integer.parseInt(hm.get("clev1"));
                helper = Integer.parseInt(hm.get("helper"));
                frozen = Integer.parseInt(hm.get("frozen"));
                hati = Integer.parseInt(hm.get("hati"));
            }
        }
        if(arrayList.size()>0)arrayList.clear();
        arrayList.add(helper);
        arrayList.add(frozen);
        arrayList.add(hati);
        return arrayList;
    }

    public void pakaihelper(RelativeLayout sL5, ArrayList<Integer> curval,
                            ArrayList<TextView> tview1, ArrayList<TextView> tview2,
                            ArrayList<ImageView> i_view3, ArrayList<TextView> t_view4,
                            ArrayList<TextView> t_view5, ArrayList<ImageView> i_view6,
                            ArrayList<TextView> t_view6){
        int i;
        /* Sembunyikan tview1, tampilkan tview2 yang berisi, nonaktifkan i_view3 */
        for(i=0; i<i_view3.size(); i++) {
            tview1.get(i).setVisibility(View.INVISIBLE);
            // A text of "-1" marks an empty slot, so that label is not made visible.
            if(!tview2.get(i).getText().toString().equals("-1")) {
                tview2.get(i).setVisibility(View.VISIBLE);
            }
            i_view3.get(i).setEnabled(false);
        }
        /* Hilangkan label t_view4 */
        for(i=0; i<t_view4.size(); i++){
            t_view4.get(i).setVisibility(View.INVISIBLE);
        }
        /* Hilangkan label t_view5 */
        for(i=0; i<t_view5.size(); i++){
            t_view5.get(i).setVisibility(View.INVISIBLE);
        }
        /* Hilangkan icon dan label i_view6/t_view6 */
        for(i=0; i<i_view6.size(); i++){
            i_view6.get(i).setVisibility(View.INVISIBLE);
            t_view6.get(i).setVisibility(View.INVISIBLE);
        }
    }

    public void stophelper(RelativeLayout sL5, ArrayList<Integer> curval,
                             ArrayList<TextView> tview1, ArrayList<TextView> tview2,
                             ArrayList<ImageView> i_view3, ArrayList<TextView> t_view4,
                             ArrayList<TextView> t_view5, ArrayList<ImageView> i_view6,
                             ArrayList<TextView> t_view6){
        int i;

        for(i=0; i<i_view3.size(); i++) {
            // The same "-1" rule applies to the first label set, while tview2 is hidden whatever
            // its text.
            if(!tview1.get(i).getText().toString().equals("-1")) {
                tview1.get(i).setVisibility(View.VISIBLE);
            }
            tview2.get(i).setVisibility(View.INVISIBLE);
            i_view3.get(i).setEnabled(true);
        }

        /* Tampilkan label t_view4 */
        for(i=0; i<t_view4.size(); i++){
            t_view4.get(i).setVisibility(View.VISIBLE);
        }
        /* Tampilkan label t_view5 */
        for(i=0; i<t_view5.size(); i++){
            t_view5.get(i).setVisibility(View.VISIBLE);
        }
        /* Tampilkan icon dan label i_view6/t_view6 */
        for(i=0; i<i_view6.size(); i++){
            i_view6.get(i).setVisibility(View.VISIBLE);
            t_view6.get(i).setVisibility(View.VISIBLE);
        }
    }
}
