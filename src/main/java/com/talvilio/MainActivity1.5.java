package com.talvilio;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * Game screen that rebuilds the number board, either from a saved game (mainUI1) or from lists
 * already filled in memory (mainUI2). It also receives reward-ad callbacks and view clicks.
 */
public class MainActivity1
        extends AppCompatActivity
        implements OnUserEarnedRewardListener, View.OnClickListener {


    private RelativeLayout rlLayout1;

    private ArrayList<ImageView> papan;
    private ArrayList<TextView> tpapan;
    private ArrayList<TextView> tpapan1;
    private ArrayList<TextView> tigadigit;
    private int dim,   width;
    private ArrayList<Integer> nilaiF;
    private ArrayList<Integer> idmendatar;
    private ArrayList<Integer> idmenurun;

    private ArrayList<Integer> idmendatar1;
    private ArrayList<Integer> idmenurun1;

    private ArrayList<Integer> idmendatar2;
    private ArrayList<Integer> idmenurun2;

    private ArrayList<String> nilaireal;
    private ArrayList<Integer> jumdigit;
    private ArrayList<Integer> tipe;
    private ArrayList<Integer> mulainya;
    private ArrayList<Integer> status;

    private ArrayList<String> strdigit;
    private ArrayList<Integer> idtigadigit;
    private ArrayList<Integer> idtigadigit1;

    private int counter1, tmulai, tpilih, tdigit, mainLev, tttipe,
            jbar, jkol ,jmax, totalisi, curLev, durasiX, bonus;

    private boolean isselesai;
    private DBSQLite dbsqLite;
    private TextView DisplayTimer;
    static Timer TimerGame;

    private int fromacep;
    private int jenispermainan ;
    private int stateSaveRestore;
    private static int skor = 10, penandanotif;

    public void mainUI1() {
        try {
            Log.d("MainActivity1","MainUI1");
            rlLayout1.removeAllViews();
            bersihbersih();
            if (DisplayTimer != null) {
                DisplayTimer.setVisibility(View.VISIBLE);
            }

            fromacep = 0;
            bonus =0;
            durasiX = 0;
            stateSaveRestore = 2000000;
            dbsqLite = new DBSQLite(this);
            // The cell size is 7% of the screen width. For example, a width of 1080 gives 75,
            // because 75.6 is truncated.
            dim = (int) (0.07 * width);

            ArrayList<HashMap<String, String>> rawHasil = dbsqLite.showUm();

            // With no saved row this returns after the layout has already been emptied, and no
            // board is built.
            if (rawHasil.size() <= 0) {
                return;
            }

            // Each row overwrites the same fields, so with several rows only the last one's values
            // are kept.
            for (int j= 0; j < rawHasil.size(); j++) {
                HashMap<String, String> map = rawHasil.get(j);
                // Saved levels are shifted by 10. For example, a stored level of 4 gives mainLev
                // 14, which is just enough to load the ad at the end of this method.
                mainLev  = Integer.parseInt(map.get("level")) +10;
                jbar = Integer.parseInt(map.get("tinggi"));
                jkol = Integer.parseInt(map.get("lebar"));
                tpilih = Integer.parseInt(map.get("pilih"));
                tdigit = Integer.parseInt(map.get("digit"));
                tmulai  = Integer.parseInt(map.get("mulai"));
                tttipe = Integer.parseInt(map.get("tipe"));
                jmax =  Integer.parseInt(map.get("jmax"));
                totalisi = Integer.parseInt(map.get("totalisi"));
                counter1 =  Integer.parseInt(map.get("counter1"));
                curLev =  Integer.parseInt(map.get("curlevel"));
                durasiX  = Integer.parseInt(map.get("durasi"));
            }




            ArrayList<HashMap<String, String>> rawHasil2 = dbsqLite.showPap();


            for (int j = 0; j < rawHasil2.size(); j++) {
                HashMap<String, String> map = rawHasil2.get(j);
                nilaiF.add(Integer.parseInt(map.get("nilaiF")));

                idmendatar.add(Integer.parseInt(map.get("idmendatar")));
                idmendatar1.add(Integer.parseInt(map.get("idmendatar1")));
                idmendatar2.add(Integer.parseInt(map.get("idmendatar2")));

                idmenurun.add(Integer.parseInt(map.get("idmenurun")));

                idmenurun1.add(Integer.parseInt(map.get("idmenurun1")));
                idmenurun2.add(Integer.parseInt(map.get("idmenurun2")));

                // add(j, ...) needs the list to hold at least j items. Otherwise it throws, and
                // the outer catch treats the whole restore as failed.
                tpapan.add(j, new TextView(this));
                // The cell views papan, tpapan and tpapan1 at index j all get id j, so a cell's id
                // is also its position in these lists.
                tpapan.get(j).setId(j);

                // In mode 2 the saved cell text is not restored, so the cells start blank.
                if(jenispermainan != 2) {
                    tpapan.get(j).setText(map.get("tpapan"));
                }

                // A cell is drawn red when either its idmenurun1 or its idmendatar1 is -2.
                if (idmenurun1.get(j) == -2 ||(idmendatar1.get(j) == -2)) {
                    tpapan.get(j).setTextColor(Color.RED);
                } else {
                    tpapan.get(j).setTextColor(Color.BLACK);
                }

                tpapan.get(j).setGravity(Gravity.CENTER);
                tpapan.get(j).setTextSize(14f);

                //masing2 papan
                papan.add(j, new ImageView(this));
                papan.get(j).setId(j);

                tpapan1.add(j, new TextView(this));
                tpapan1.get(j).setId(j);
                tpapan1.get(j).setText(nilaiF.get(j) + "");
                tpapan1.get(j).setTextColor(Color.BLACK);
                tpapan1.get(j).setGravity(Gravity.CENTER);
                tpapan1.get(j).setTextSize(14f);
                // Holds the cell's nilaiF value but stays hidden.
                tpapan1.get(j).setVisibility(View.INVISIBLE);

            }

            Log.d("MainActivity1", "nilaiF " + nilaiF.size());
            setingpapan();

            ArrayList<HashMap<String, String>> rawHasil3 = dbsqLite.showMap();

            for (int j = 0; j <  rawHasil3.size(); j++) {
                HashMap<String, String> map =  rawHasil3.get(j);
                nilaireal.add(map.get("nilaireal"));
                jumdigit.add(Integer.parseInt( map.get("jumdigit")));
                mulainya.add(Integer.parseInt( map.get("mulainya")));
                tipe.add(Integer.parseInt( map.get("tipe")));
                status.add(Integer.parseInt( map.get("status")));

            }




            ArrayList<HashMap<String, String>> rawHasil4 = dbsqLite.showNum();

            for (int j = 0; j < rawHasil4.size(); j++) {
                HashMap<String, String> map = rawHasil4.get(j);

                strdigit.add(map.get("strdigit"));
                idtigadigit.add(Integer.parseInt(map.get("idtigadigit")));
                idtigadigit1.add(Integer.parseInt(map.get("idtigadigit1")));

                tigadigit.add(j, new TextView(this));
                tigadigit.get(j).setId(j);
                tigadigit.get(j).setText(strdigit.get(j));
                tigadigit.get(j).setTextSize(14f);

                // A saved enablekah of 0 restores the number as used: struck through, grey and not
                // clickable.
                if (Integer.parseInt(map.get("enablekah")) == 0) {
                    tigadigit.get(j).setPaintFlags(tigadigit.get(j).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tigadigit.get(j).setEnabled(false);
                    tigadigit.get(j).setTextColor(Color.GRAY);
                } else {
                    tigadigit.get(j).setEnabled(true);
                    tigadigit.get(j).setTextColor(Color.BLACK);
                }


            }



            isselesai = false;
            tampilkanangka1();
            tampilkanpapan(1);
            // The database is closed once all four reads are done. Later failures reopen it with a
            // new DBSQLite.
            dbsqLite.close();
            toolnya();

            try {
                // A failure here is ignored so the restored board still comes up.
                belibeli();
            }catch (Exception e){
            }



            if (tpilih >= 0) {
                try {
                    // Re-selects the saved cell by passing its view to onClick. This only happens
                    // when a selection was saved (tpilih >= 0).
                    onClick(papan.get(tmulai));
                }catch(Exception e){}
            }

            // TimerGame is static, so a timer left running is reused and is not restarted from
            // durasiX.
            if (TimerGame == null) {
                jalanCountTime(durasiX);
                Log.d("MainActivity1","jalan durasiX "+durasiX);
            }


            if(mainLev >= 14) {
                Log.d("MainActivity1","initial iklan");
                iklangede();
            }
        } catch (Exception e) {
            // Any failure while restoring deletes the backup and shows notice 74, so the same
            // broken save is not loaded again.
            dbsqLite = new DBSQLite(this);
            dbsqLite.hapus_backup();
            dbsqLite.close();
            commonnotif(1,74,null,0);
            return;
        }

        // Errors from updateUI are swallowed, so the board stays shown.
        try {
            penandanotif = 0;
            updateUI();
        } catch (Exception e) {
        }

    }
    public void mainUI2() {
        try {

            rlLayout1.removeAllViews();


            fromacep = 0;
            bonus = 0;
            durasiX = 0;
            stateSaveRestore = 2000000;
            skor = 10;
            dbsqLite = new DBSQLite(this);

            // This is slightly smaller than in mainUI1. For example, a width of 1080 gives 72.
            dim = (int) (0.067*width);
            Log.d("MainActivity1","jumlah NilaiF "+nilaiF.size());
            // The board is built only from lists that are already filled. If nilaiF is empty, no
            // views are created.
            if (nilaiF.size() > 0) {
                for (int j = 0; j < nilaiF.size(); j++) {

                    tpapan.add(j, new TextView(this));
                    tpapan.get(j).setId(j);
                    // New boards start every cell with the text "-1", and every number below
                    // starts enabled.
                    tpapan.get(j).setText("-1");
                    if (idmenurun1.get(j) == -2 ||(idmendatar1.get(j) == -2)) {
                        tpapan.get(j).setTextColor(Color.RED);
                    } else {
                        tpapan.get(j).setTextColor(Color.BLACK);
                    }

                    tpapan.get(j).setGravity(Gravity.CENTER);
                    tpapan.get(j).setTextSize(14f);

                    //masing2 papan
                    papan.add(j, new ImageView(this));
                    papan.get(j).setId(j);

                    tpapan1.add(j, new TextView(this));
                    tpapan1.get(j).setId(j);
                    tpapan1.get(j).setText(nilaiF.get(j) + "");
                    tpapan1.get(j).setTextColor(Color.BLACK);
                    tpapan1.get(j).setGravity(Gravity.CENTER);
                    tpapan1.get(j).setTextSize(14f);
                    tpapan1.get(j).setVisibility(View.INVISIBLE);

                }

                Log.d("MainActivity1", "mulai seting " + papan.size());
                setingpapan();


                for (int j = 0; j < strdigit.size(); j++) {

                    tigadigit.add(j, new TextView(this));
                    tigadigit.get(j).setId(j);
                    tigadigit.get(j).setText(strdigit.get(j));
                    tigadigit.get(j).setTextSize(14f);
                    tigadigit.get(j).setEnabled(true);
                    tigadigit.get(j).setTextColor(Color.BLACK);

                }



                try {
                    tampilkanangka1();
                } catch (Exception e) {

                    // If showing the numbers fails, notice 65 is shown and board setup carries on.
                    commonnotif(1,65,null,0);

                }

                Log.d("MainActivity1", "tampilkanpapan");
                tampilkanpapan(2);

                dbsqLite.close();
                if (tpilih >= 0) {
                    onClick(papan.get(tmulai));
                }

                iklangede();
                iklanreward();

                updateUI();
                penandanotif = 0;

            }

        } catch (Exception e) {

            Log.d("MainActivity1", "gagal bro mainUI2");
            // Any other failure falls back to mainUI().
            mainUI();

        }

    }

}
