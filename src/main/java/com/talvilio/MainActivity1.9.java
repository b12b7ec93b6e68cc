package com.talvilio;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.firebase.database.DatabaseReference;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

/**
 * Game screen for a number crossword. Board cells live in parallel lists indexed row*jkol+col, so
 * on a 7-column board cell (2,3) is 17. The static fields outlive any one instance of the
 * activity.
 */
public class MainActivity1 extends AppCompatActivity implements OnUserEarnedRewardListener, View.OnClickListener {

    /**
     * Null means no countdown is running; onWindowFocusChanged only restarts one when it is null.
     */
    static Timer TimerGame;
    private static ArrayList<roboot> robotik = new ArrayList<>();
    private static int skor=10;
    static int penandaProsesInApp;
    private static int internetstat = 0;
    private static String idgame;

    private int clickfrom;
    public static int jpemain;

    private ArrayList<TextView> headdigit;
    private ArrayList<TextView> tigadigit;
    private ArrayList<String> strdigit;
    private ArrayList<Integer> idtigadigit;
    private ArrayList<Integer> idtigadigit1;
    private ArrayList<ImageView> papan;
    private ArrayList<ImageView> bantuan;
    private ArrayList<TextView> tbantuan;
    private ArrayList<Integer> jbantuan;
    private ArrayList<TextView> tpapan;
    private ArrayList<TextView> tpapan1;
    private ArrayList<Integer> nilai;
    private ArrayList<Integer> nilaiF;
    private ArrayList<Integer> nilaiX;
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
    private ArrayList<Integer> moremax;
    private ArrayList<ArrayList<Integer>> angkaurut;
    private ArrayList<ImageView> lev;
    private ArrayList<TextView> lblnilai;
    private ArrayList<Integer> nilaipemain;
    private Integer helper;
    private Integer frozen;
    private Integer hati;
    private ImageView Logotta;
    private AdView mAdView;
    private RelativeLayout rlLayout2;
    private RelativeLayout rlLayout1;
    private RelativeLayout rlLayout6;
    private DBSQLite dbsqLite;
    private  DatabaseReference mPlayDatabaseReference;
    private String mIdPlayer;
    private String internal_id;

    private boolean islastanswercorrect;
    private int bonus;
    private int jenispermainan;

    private int counter1;
    private int jmax, totalisi;
    private int tpilih, ttipe, tmulai, tdigit;
    private int lastpilih, lawangajawab, akugajawab;
    private int width;
    private int height;
    private int jbar;
    private int jkol;
    private int fbbflag;
    private int penandaclick;
    private int mainLev, curLev;
    /**
     * 1000000, 1100000 and 1100001 let back leave at once; 2000000 and above ask first; exactly
     * 2000000 lets a focus gain restart the timer.
     */
    private int stateSaveRestore;
    private long currTimer, storetime;
    private int durasiX;
    private int giliran, giliranmu;

    String path;

    /**
     * Places tile idPilih in the selected slot. Mode 0 is a player pick that refuses conflicts, 1
     * clears conflicting crossing words, and 2 is a system fill that adds no points and keeps the
     * turn.
     */
    private void isien(int idPilih, int mode) {
        // A slot must be selected, because even this log reads idtigadigit1.get(tpilih) and tpilih
        // -1 throws. idPilih serves both as a view id and as an index into tigadigit, so each
        // tile's id must equal its position.
        Log.d("MainActivity1", "start isien " + tdigit + " idpilih " + idPilih + " idreal " + tigadigit.get(idtigadigit1.get(tpilih)).getId());
        int i = 0, j, k;

        // In multiplayer, picking the slot's own tile turns mode 0 into mode 1, so the right
        // answer overwrites conflicting crossings.
        if (jenispermainan > 0) {
            if (mode == 0) {
                if (tigadigit.get(idtigadigit1.get(tpilih)).getId() == idPilih) {
                    mode = 1;
                }
            }
        }
        Log.d("MainActivity1", "tmpjenis " + mode);
        for (k = 0; k < tdigit; k++) {
            // Across slots step by 1 and down slots by jkol. With tmulai 3, jkol 7 and k 2 the
            // cell is 5 across or 17 down.
            j = (ttipe == 1) ? (tmulai + k) : (tmulai + (jkol * k));
            Log.d("MainActivity1", "start isien " + tpapan.get(j).getText().toString() + " " + tigadigit.get(idPilih).getText().toString().substring(k, k + 1));
            // "-1" marks an empty cell; a cell that already holds a different digit is a conflict.
            if (!tpapan.get(j).getText().toString().equals("-1") &&// jika huruf sudah terlanjur diisi di dalam papan
                    !tpapan.get(j).getText().toString().equals(tigadigit.get(idPilih).getText().toString().substring(k, k + 1))) {
                if (mode == 0 || mode == 2) {

                    i = 1;
                    break;//jika ada isi yang lain maka berhenti baca digit
                } else {
                    Log.d("MainActivity1", "hapus");

                    // ttipe 1 is an across slot, so the crossing word here is the down one in
                    // idmenurun, and the reverse for ttipe 2.
                    if (ttipe == 1) {
                        int id = idmenurun.get(j);
                        hapusen(id, jumdigit.get(id), mulainya.get(id), 2, 1);
                        Log.d("MainActivity1", "hapus x");
                    } else if (ttipe == 2) {
                        int id = idmendatar.get(j);
                        hapusen(id, jumdigit.get(id), mulainya.get(id), 1, 1);
                        Log.d("MainActivity1", "hapus y");
                    }
                }
            }
        }
        Log.d("MainActivity1", "cucok = " + i);

        // From here i is reused: 1 now means some digit differs from the solution in tpapan1.
        if (i == 0) {//cocok
            i = 0;
            for (k = 0; k < tdigit; k++) {
                if (ttipe == 1) {
                    j = tmulai + k;
                    // For each cell, records the tile's code and its index under the direction
                    // this slot runs.
                    idmendatar1.set(j, idtigadigit.get(idPilih));
                    idmendatar2.set(j, idPilih);
                    Log.d("MainActivity1", tpilih + " " + String.valueOf(idtigadigit.get(idPilih)));
                } else {
                    j = tmulai + (jkol * k);
                    idmenurun1.set(j, idtigadigit.get(idPilih));
                    idmenurun2.set(j, idPilih);
                    Log.d("MainActivity1", tpilih + " " + String.valueOf(idtigadigit.get(idPilih)));
                }
                if (tpapan.get(j).getText().toString().equals("-1")) {//cocock dan blum ada tempatnya
                    tpapan.get(j).setText(tigadigit.get(idPilih).getText().toString().substring(k, k + 1));
                    tpapan.get(j).setVisibility(View.VISIBLE);
                    tpapan.get(j).setTextColor(Color.BLACK);
                    // cek silang
                    if (idmendatar.get(j) >= 0 && idmenurun.get(j) >= 0) {
                        // Only a cell shared by an across and a down slot can complete a crossing
                        // word.
                        cekthecross(j);
                    }
                } else {
                    tpapan.get(j).setTextColor(Color.BLACK);
                }

                // ganti warna pake matching string
                if ((jenispermainan > 0) && (!tpapan.get(j).getText().toString().equals(tpapan1.get(j).getText().toString()))) {//posisi salah
                    i = 1;
                }
            }
            // betulisi
            if (jenispermainan > 0) {
                if (i == 1) {//posisi salah
                    islastanswercorrect = false;//flag
                    for (k = 0; k < tdigit; k++) {
                        j = (ttipe == 1) ? (tmulai + k) : (tmulai + (jkol * k));
                        tpapan.get(j).setTextColor(Color.RED);
                    }
                } else {// posisi benar
                    islastanswercorrect = true;//flag
                    for (k = 0; k < tdigit; k++) {
                        j = (ttipe == 1) ? (tmulai + k) : (tmulai + (jkol * k));
                        skor += nilaiX.get(j) + 5;

                        //untuk robot
                        if (jenispermainan == 3) {
                            for (int l = 0; l < robotik.size(); l++) {
                                if (ttipe == 1) {
                                    // The last two arguments mark the direction: -1,1000 for
                                    // across and 1000,-1 for down. cekthecross passes them the
                                    // other way round because it fills the crossing word.
                                    robotik.get(l).updtpapan(j, Integer.parseInt(tpapan.get(j).getText().toString()), true, -1, 1000);
                                } else {
                                    robotik.get(l).updtpapan(j, Integer.parseInt(tpapan.get(j).getText().toString()), true, 1000, -1);
                                }
                            }
                        }
                        //selesai update robot
                    }
                }
                if (giliranmu == giliran) {
                    akugajawab = 0;
                } else {
                    lawangajawab = 0;
                }
            }//selesai betul isi

            // finis isi papan, switch tiledigit
            totalisi--;
            // totalisi counts tiles still unplaced; cekthecross also lowers it when a crossing
            // word completes itself.
            Log.d("MainActivity1", "sisa isi isien" + String.valueOf(totalisi));
            tigadigit.get(idPilih).setTextColor(Color.GRAY);
            tigadigit.get(idPilih).setPaintFlags(tigadigit.get(idPilih).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tigadigit.get(idPilih).setEnabled(false);

            togelICHapus(true); //hidupin dan matiin icon hapus
            if (jenispermainan > 0) {
                if (mode != 2) {
                    if (i == 0) {//posisi benar
                        // Adds the whole current skor to the player's total, not only the points
                        // from this move.
                        nilaipemain.set(giliran, nilaipemain.get(giliran) + skor);//tambahin skor
                        lblnilai.get(giliran).setVisibility(View.INVISIBLE);
                        lblnilai.get(giliran).setText("" + String.valueOf(nilaipemain.get(giliran)));
                        lblnilai.get(giliran).setVisibility(View.VISIBLE);
                    }
                }

                // When the last tile goes in, cekfinal1 runs only if it was not the local player's
                // turn.
                if (totalisi == 0) {//salah satu diantara pemain yang nyelesaikan
                    if (giliran != giliranmu) {
                        cekfinal1();
                    }
                    //ganti giliran
                } else if (mode != 2) {
                    // Mode 2 never passes the turn. The timer is stopped before the turn moves,
                    // and giliran wraps to 0 after jpemain-1.
                    if (TimerGame != null) {
                        TimerGame.cancel();
                        TimerGame = null;
                    }
                    giliran++;
                    if (giliran == jpemain) {
                        giliran = 0;
                    }
                    gantigiliran();
                    beresin(21);
                }
            } else {
                cekfinal();
            }
        } else {//gak cocok
            // In multiplayer, a failed pick during another player's turn is dropped without a
            // notice.
            if (jenispermainan > 0) {
                if (giliran != giliranmu) return;
            }
            commonnotif(1, 64, null, 0);
        }
    }

    /**
     * Runs after cell j is filled and also belongs to the crossing slot. If the crossing word is
     * now full, it is matched against the unused tiles: a match is placed automatically, otherwise
     * its cells turn red.
     */
    private void cekthecross(int j) {//mengecek baris dan kolom silangnya
        int i, jj, a, g, k;
        if (ttipe == 1) {
            a = jumdigit.get(idmenurun.get(j));
            // j is reused as the first cell of the crossing word.
            j = mulainya.get(idmenurun.get(j));
        } else {
            a = jumdigit.get(idmendatar.get(j));
            j = mulainya.get(idmendatar.get(j));
        }
        i = 0;
        String nya = "";
        for (jj = 0; jj < a; jj++) {
            if (ttipe == 1) {
                g = (jkol * jj) + j;
            } else {
                g = j + jj;
            }
            if (tpapan.get(g).getText().toString().equals("-1")) {//bila ada satu yang belum terisi
                Log.d("MainActivity1", "ga komplit");
                i = 1;
                nya = "";
                break;
            } else {
                nya = nya + (tpapan.get(g).getText().toString());
            }
        }
        Log.d("MainActivity1", "after looping  " + nya);
        if (i == 0) {//semua terisi
            i = 1;
            Log.d("MainActivity1", "komplit " + nya);
            for (jj = 0; jj < strdigit.size(); jj++) {
                // Only the first unused tile with the same digits is taken, so duplicate tiles are
                // used up one at a time.
                if ((tigadigit.get(jj).isEnabled() && (strdigit.get(jj).equals(nya)))) {
                    totalisi--;
                    Log.d("MainActivity1", "sisa isi " + String.valueOf(totalisi));
                    tigadigit.get(jj).setTextColor(Color.GRAY);
                    tigadigit.get(jj).setPaintFlags(tigadigit.get(jj).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tigadigit.get(jj).setEnabled(false);
                    i = 0;
                    // A word that completes itself gives 20 points, plus per-cell values in
                    // multiplayer.
                    skor += 20;

                    for (g = 0; g < a; g++) {
                        if (ttipe == 1) {
                            k = (jkol * g) + j;
                            idmenurun1.set(k, idtigadigit.get(jj));
                            idmenurun2.set(k, jj);
                            Log.d("MainActivity1", tpilih + " " + String.valueOf(idtigadigit.get(jj)));
                        } else {
                            k = j + g;
                            idmendatar1.set(k, idtigadigit.get(jj));
                            idmendatar2.set(k, jj);
                            Log.d("MainActivity1", tpilih + " " + String.valueOf(idtigadigit.get(jj)));
                        }
                        //skor setiap benar
                        if (jenispermainan > 0) {
                            skor += nilaiX.get(k) + 5;
                        }

                        //update robots
                        if (jenispermainan == 3) {
                            for (int l = 0; l < robotik.size(); l++) {
                                if (ttipe == 1) {
                                    robotik.get(l).updtpapan(k, Integer.parseInt(tpapan.get(k).getText().toString()), true, 1000, -1);
                                } else {
                                    if (ttipe == 2) {
                                        robotik.get(l).updtpapan(k, Integer.parseInt(tpapan.get(k).getText().toString()), true, -1, 1000);
                                    }
                                }
                            }
                        }
                        //selesai update robots
                    }
                    break;
                }
            }
            //untuk mewarnai huruf yang terisi tapi ndak ada kata tersebut
            if (i == 1) {
                // -2 in idmenurun1 or idmendatar1 marks the cells of a full crossing word that no
                // tile matches.
                changecolor(a, j, Color.RED, -2);
            }
        }
    }

    /**
     * Colors a cells of the crossing word starting at cell j and writes angka into its tile-code
     * list. With ttipe 1 that word runs down.
     */
    private void changecolor(int a, int j, int color, int angka) {
        Log.d("MainActivity1", "Ganti Warna " + a + " " + j);
        for (int jj = 0; jj < a; jj++) {
            int g;
            if (ttipe == 1) {
                g = (jkol * jj) + j;
                idmenurun1.set(g, angka);
            } else {
                g = j + jj;
                idmendatar1.set(g, angka);
            }
            tpapan.get(g).setTextColor(color);
        }
    }

    /**
     * Prefills slots before play. In multiplayer it fills every moremax slot, then 0, 1 or 2
     * random slots depending on the parity of totalisi. In single play it fills tiles/10 slots,
     * clamped to 1..5, so 34 tiles give 3.
     */
    private void isidiawal() {
        Log.d("MainActivity1", "isidiawal" + jenispermainan);
        int i, jmin, jj;
        Random r = new Random();
        if (jenispermainan > 0) {
            Log.d("MainActivity1", "isidiawal moremax");
            Log.d("MainActivity1", "isidiawal moremax size " + moremax.size());
            if (moremax.size() > 0) {
                for (int l = 0; l < moremax.size(); l++) {
                    Log.d("MainActivity1", "isidiawal moremax id " + String.valueOf(moremax.get(l)));
                    isibysistem(moremax.get(l));
                }
                if (totalisi % 2 == 0) {
                    jmin = 0;
                } else {
                    jmin = 1;//untuk genap ganjil
                }
            } else {
                if (totalisi % 2 == 0) {
                    jmin = 2;
                } else {
                    jmin = 1;//untuk genap ganjil
                }
            }
        } else {
            if(tigadigit.size()<10){
                jmin = 1;
            }else{
                jmin = (tigadigit.size() / 10);//10 kata diisi
                if (jmin > 5) {
                    jmin = 5;
                }
            }
            if (moremax.size() > 0) {
                for (int l = 0; l < moremax.size(); l++) {
                    isibysistem(moremax.get(l));
                }
                // With moremax slots, the random count drops by their number plus one. A count of
                // 3 with one moremax slot leaves 1; zero or less fills none.
                jmin = (jmin - moremax.size()) - 1;
            }
        }
        if (jmin > 0) {
            for (i = 0; i < jmin; i++) {
                // nextInt(size - 1) yields 0..size-2 and throws when only one tile exists. The
                // result is used as a slot index and may repeat, and filled slots are skipped, so
                // fewer than jmin slots may get filled.
                jj = r.nextInt(tigadigit.size() - 1);
                Log.d("MainActivity1", "pilihannya : " + jj);
                if (jj != -1) {
                    isibysistem(jj);
                }
            }
        }
        tpilih = -1;
        tdigit = tmulai = ttipe = 0;
        togelICHapus(false); //hidupin dan matiin icon hapus

    }

    /**
     * Fills slot j with its own correct tile, found through idtigadigit1. The selection fields are
     * left pointing at slot j.
     */
    private void isibysistem(int j) {
        tpilih = j;
        tdigit = jumdigit.get(tpilih);
        tmulai = mulainya.get(tpilih);
        ttipe = tipe.get(tpilih);
        if (tigadigit.get(idtigadigit1.get(tpilih)).isEnabled()) {//berarti masih harus diisi
            if (jenispermainan == 0) {
                isien(tigadigit.get(idtigadigit1.get(tpilih)).getId(), 0);
            } else {
                // In multiplayer this only happens when clickfrom is 0. It fills in mode 2 and
                // sends an "onfill" event carrying "tileId,slot" and the current time.
                if (clickfrom == 0) {
                    isien(tigadigit.get(idtigadigit1.get(tpilih)).getId(), 2);
                    long sekarang = System.currentTimeMillis();
                    onclicktoserver(new datamain("onfill", "" + sekarang, mIdPlayer, tigadigit.get(idtigadigit1.get(tpilih)).getId() +
                            "," + String.valueOf(tpilih), internal_id, idgame, ""), 0);
                    internetstat = 0;
                    tunggu(5, 5);
                }
            }

        }
    }

    //key press
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here; key repeats and other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            Log.d("MainActivity1", "onKeyDown finish");
            Log.d("MainActivity1", "Home On Click");
            if (stateSaveRestore == 1000000) {
                dettachDatabaseListener();
                dettachDatabaseListener1();
                this.finish();
            } else if ((stateSaveRestore == 1100000) || (stateSaveRestore == 1100001)) {
                if (jenispermainan > 0) {
                    try {
                        mPlayDatabaseReference.removeValue();
                    } catch (Exception e) {
                    }
                }
                dettachDatabaseListener();
                dettachDatabaseListener1();
                this.finish();
            } else if (stateSaveRestore >= 2000000) {
                // A game in progress shows notice 98 (multiplayer) or 99 instead of leaving.
                if (jenispermainan > 0) {
                    commonnotif(0, 98, null, 0);
                } else {
                    commonnotif(0, 99, null, 0);

                }
            } else {
                dettachDatabaseListener();
                dettachDatabaseListener1();
                this.finish();
            }
            return false;
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Sends the user home, detaches both listeners and ends the process. The log after System.exit
     * is not reached.
     */
    public void keluar() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
        dettachDatabaseListener();
        dettachDatabaseListener1();
        this.finish();
        System.exit(0);
        Log.d("MainActivity1", "onKeyDown exiit");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("MainActivity1", "onRestore yaa");
        // A bundle without "livecycle" gives 0, which the back key treats as leave at once.
        stateSaveRestore = savedInstanceState.getInt("livecycle");

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d("MainActivity1", "on focusss : " + hasFocus);
        try {
            Log.d("MainActivity1", "on focuss, storetime = " + storetime + " stateSaveRestore " + stateSaveRestore);
            // Restarts the countdown only when none is running, the state is 2000000, the window
            // gained focus and saved time remains. Any exception ends the process.
            if ((TimerGame == null) && (stateSaveRestore == 2000000) && hasFocus && (storetime > 0)) {
                jalanCountTime(0);
                Log.d("MainActivity1", "on focus jalan durasiX " + durasiX);
            }
        } catch (Exception c) {
            this.finish();
            System.exit(0);
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        Log.d("MainActivity1", "onStooop " + penandaclick);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("MainActivity1", "onStartttt " + penandaclick);
    }

    /**
     * Replaces the previous backup with the current game as backup 1. The timer is nulled first,
     * so a later focus gain can restart it.
     */
    private void bekap() {
        if (TimerGame != null) {
            TimerGame.cancel();
            TimerGame = null;
        }
        dbsqLite = new DBSQLite(this);//buka koneksi
        dbsqLite.hapus_backup();
        // Stores the level less 10, so 13 is stored as 3.
        dbsqLite.addUm(1, mainLev - 10, jbar, jkol, tpilih, tdigit, tmulai, ttipe, jmax, totalisi, counter1, curLev, currTimer);
        dbsqLite.addPap(1, nilaiF, idmendatar, idmendatar1, idmendatar2, idmenurun, idmenurun1, idmenurun2, tpapan);
        dbsqLite.addMap(1, nilaireal, jumdigit, mulainya, tipe, status);
        dbsqLite.addNum(1, tigadigit, strdigit, idtigadigit, idtigadigit1);
        dbsqLite.close();//tutup koneksi
    }

    /**
     * updateTool must run before bersihbersih, which zeroes helper, frozen and hati and clears
     * jbantuan.
     */
    private void mm() {
        if (jenispermainan == 0) {
            updateTool();
        }
        mainLev = 0;
        rlLayout1.removeAllViews();
        rlLayout2.removeAllViews();
        nn();
        bersihbersih();
    }

    /**
     * Resets the board for a new game. skor is left unchanged, and robots and score labels are
     * cleared only in the modes that use them.
     */
    private void bersihbersih() {
        headdigit.clear();
        tigadigit.clear();
        strdigit.clear();
        idtigadigit.clear();
        idtigadigit1.clear();
        papan.clear();
        tpapan.clear();
        tpapan1.clear();
        nilai.clear();
        nilaiF.clear();
        nilaiX.clear();
        idmendatar.clear();
        idmendatar1.clear();
        idmendatar2.clear();
        idmenurun.clear();
        idmenurun1.clear();
        idmenurun2.clear();
        nilaireal.clear();
        jumdigit.clear();
        tipe.clear();
        mulainya.clear();
        status.clear();
        moremax.clear();
        angkaurut.clear();
        lev.clear();
        bantuan.clear();
        tbantuan.clear();
        jbantuan.clear();

        if (jenispermainan == 3) {
            robotik.clear();
        }
        if (jenispermainan > 0) {
            lblnilai.clear();
        }

        helper = frozen = hati = 0;
        giliranmu = 0;
        counter1 = 0;
        tpilih = -1;
        ttipe = tmulai = tdigit = 0;
        lastpilih = -1;
        totalisi = 0;
        mainLev = curLev = 0;
        path = "";
        fbbflag = 0;
        penandaProsesInApp = 0;
        if (TimerGame != null) {
            TimerGame.cancel();
            TimerGame = null;
        }


    }

    /**
     * Returns 1 when the counts were written or none are stored. It returns 0 when the counts
     * match, or on any exception.
     */
    public int updateTool() {
        int lapeki = 0;
        try {
            DBSQLite lite = new DBSQLite(this);
            Log.d("MainActivity1", "updatetool " + jbantuan.size());
            // without stored tool counts the result is 1 and nothing is written
            if ((jbantuan.size() <= 0) || !(helper == jbantuan.get(0) && frozen == jbantuan.get(1) && hati == jbantuan.get(2))
                    && lite.update_helper(1, helper, frozen, hati) == 1) {
                lapeki = 1;
            }
            lite.close();
        } catch (Exception h) {
        }
        return lapeki;
    }

    public void menuSelesai() {
        rlLayout6.removeAllViews();
        ImageView albumCover;
        albumCover = new ImageView(this);
        // The ad is hidden and the logo shown only while the screenshot is taken, then the two are
        // swapped back.
        mAdView.setVisibility(View.INVISIBLE);
        Logotta.setVisibility(View.VISIBLE);
        Log.d("MainActivity1", "menuselesai ");
        try {
            // A failed screenshot is ignored. decodeFile then returns null if path holds no image,
            // and the cover stays empty.
            takeScreenshot();
        } catch (Exception u) {
        }
        Log.d("MainActivity1", "menuselesai a");
        mAdView.setVisibility(View.VISIBLE);
        Logotta.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(width * 1, height * 1);
        params6.leftMargin = 0;
        params6.topMargin = 0;
        rlLayout6.addView(albumCover, params6);
        albumCover.setImageBitmap(BitmapFactory.decodeFile(path));

        if (jenispermainan == 0 || jenispermainan == 1) {
            nextchoice(3);
        } else {
            nextchoice(2);
        }
        rlLayout6.setVisibility(View.VISIBLE);

        pshare();

        if (bonus > 0) {
            commonnotif(1, 68, null, bonus);
        }
    }
}
