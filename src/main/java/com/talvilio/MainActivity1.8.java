package com.talvilio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

public class MainActivity1 extends AppCompatActivity implements OnUserEarnedRewardListener ,View.OnClickListener {
    private DatabaseReference mPlayDatabaseReference;
    private ImageView ichapus;
    private static ProgressDialog pd;
    private static int penandanotif;
    private String internal_id;
    private String mIdPlayer;
    private int clickfrom,giliranmu;
    private static int skor=10;
    private static String idgame;
    private ImageView pilih;
    private RelativeLayout rlLayout2;
    private int dim;
    private int jkol;
    private int jbar;
    private int topdef,leftdef,tpilih, tttipe,tdigit,tmulai,ttipe,lastpilih,totalisi,giliran,jenispermainan;
    private boolean isselesai;
    private ArrayList<ImageView> papan;
    private ArrayList<TextView> tpapan;
    private ArrayList<TextView> headdigit;
    private ArrayList<TextView> tigadigit;
    private ArrayList<Integer> idtigadigit1;
    private ArrayList<String> strdigit;
    private ArrayList<Integer> nilai;
    private ArrayList<String> nilaireal;
    private ArrayList<Integer> idmendatar;
    private ArrayList<Integer> idmenurun;
    private ArrayList<Integer> idmendatar1;
    private ArrayList<Integer> idmendatar2;
    private ArrayList<Integer> idmenurun1;
    private ArrayList<Integer> idmenurun2;
    private ArrayList<Integer> jumdigit;
    private ArrayList<Integer> tipe;
    private ArrayList<Integer> mulainya;
    private ArrayList<Integer> status;
    private int counter1;

    private static Timer TimerTunggu;
    private static int internetstat=0;

    private void isiplus(int idtext) {
        // skor resets to 10 on every call. hapusen adds 10 only in multiplayer when scoring is 1.
        skor =10;
        if (tdigit ==  tigadigit.get(idtext).getText().length()) {

            // A non-negative marker at the slot's first cell means an entry already sits there.
            // Otherwise the new entry is placed directly.
            if ( (ttipe == 1 && idmendatar1.get(tmulai) >= 0) || (ttipe == 2 && idmenurun1.get(tmulai) >= 0))
            {

                if (jenispermainan >0) {
                    String par1="";
                    if (ttipe == 1) {
                        par1=strdigit.get(idmendatar2.get(tmulai));
                    } else {
                        if (ttipe == 2) {
                            par1=strdigit.get(idmenurun2.get(tmulai));
                        }
                    }
                    if (strdigit.get(idtigadigit1.get(tpilih)).equals(par1)) {
                        if (jenispermainan >0) {
                            // In multiplayer, notices are shown only on the player's own turn;
                            // otherwise the call returns silently.
                            if (giliran != giliranmu) {
                                return;
                            }
                        }
                        commonnotif(1, 51, null, 0);
                    } else {
                        if (tigadigit.get(idtigadigit1.get(tpilih)).getId() != idtext) {
                            boolean adigit = false;
                            // Across cells are consecutive, while down cells step by jkol. With
                            // tmulai=5 and jkol=8, the third down cell (i=2) is 5+16=21.
                            for (int i = 0; i < tdigit; i++) {
                                int j = 0;
                                if (ttipe == 1) {
                                    j = tmulai + i;
                                } else {
                                    j = tmulai + (jkol * i);
                                }
                                // hapusen writes "-1" into a cleared cell, so empty cells are
                                // skipped. Only cells that already show a digit must match digit i
                                // of the new entry.
                                if (tpapan.get(j).getText().toString().equals("-1")) {
                                } else {
                                    // The entry's length already equals tdigit, so i + 1 never
                                    // runs past the text.
                                    if (!(tpapan.get(j).getText().toString().equals(tigadigit.get(idtext).getText().toString().substring(i, i + 1)))) {
                                        adigit = true;
                                        break;
                                    }
                                }
                            }
                            if (!adigit) {
                                // The old entry is cleared with scoring 0 before placing the new
                                // one, so its cells are released first.
                                hapusen(tpilih, tdigit, tmulai, ttipe, 0);

                                isien(idtext, 0);
                            } else {
                                if (jenispermainan >0) {
                                    if (giliran != giliranmu) {
                                        return;
                                    }
                                }
                                commonnotif(1, 64, null, 0);
                            }
                        } else {
                            // When the chosen entry maps back to the selected slot, the slot is
                            // cleared with scoring 1 and refilled with that same entry.
                            cekidot();
                            hapusen(tpilih, tdigit, tmulai, ttipe, 1);
                            isien(tigadigit.get(idtigadigit1.get(tpilih)).getId(), 1);
                        }
                    }
                }
                else
                {
                    konfirmasi(idtext);
                }
            }
            else
            {
                isien(idtext, 0);
            }
        } else {
            if (jenispermainan >0) {
                if (giliran != giliranmu) {
                    return;
                }
            }
            commonnotif(1, 61, null, 0);
        }

    }

    /**
     * All five per-answer lists share index counter1. It restarts at 0 when nilaireal is empty.
     * add throws if counter1 exceeds a list's size, so the lists must grow together.
     */
    private  void isi(String col,int ke,int tipe) {
        if (nilaireal.size()==0) {
            counter1=0;
        }
        nilaireal.add(counter1,col);
        jumdigit.add(counter1,col.length());
        mulainya.add(counter1,ke);
        this.tipe.add(counter1,tipe);
        this.status.add(counter1,0);

        counter1++;
    }
    // Puts a random digit 0..9 into an empty cell
    private void fX(int id)
    {
        int minimal =0;
        int maksimal = 9;
        Random r = new Random();
        // Both -1 and -2 are negative, so a -2 marker is overwritten too.
        if (nilai.get(id) < 0) {
            int digit = r.nextInt(maksimal + 1 - minimal) + minimal;
            nilai.set(id, digit);
        }
    }
    /**
     * For rows tanda..x2, a row is marked when nilai at (i*jkol)+x-1 is negative. With jkol=9, x=4
     * and i=2, that index is 21.
     */
    private void menurun(int jumchar,int tanda,int x2,int x) {
        Log.d("MainActivity1", "jumchar - x: " + jumchar + " x2 : " + x2 + " tanda : " + tanda);
        ArrayList<Integer> mark = new ArrayList();

        for (int i = tanda; i <= x2; i++) {
            if (nilai.get((i * jkol) + x-1) < 0) {
                mark.add(i);
            }
        }

        Log.d("MainActivity1", "mark1 : " + mark);
        if (mark.size() > 0) {
            // A run of four rows or fewer fills every cell of column x from tanda to x2.
            if (jumchar <= 4) {
                for (int i = tanda; i <= x2; i++) {
                    fX((i * jkol) + x);
                }
            }
            else
            {
                int pos ;
                for (int i=0;i<mark.size();i++)
                {
                    Log.d("MainActivity1", "mark1 : " + mark.get(i));
                    String result="";
                    // A mark at tanda fills rows tanda..tanda+2. Row tanda+3 becomes -2 if empty.
                    // With tanda=2, rows 2-4 are filled and row 5 is checked.
                    if (mark.get(i) == tanda)
                    {
                        Log.d("MainActivity1", "mark1 = tanda : " + tanda );
                        for (int j=tanda;j < tanda+4;j++)
                        {


                            pos=(j * jkol) + x;
                            if (j < tanda+3)
                            {
                                fX(pos);
                            }
                            else
                            {
                                if (nilai.get(pos) < 0) {
                                    nilai.set(pos, -2);
                                } else {
                                    result = result + String.valueOf(nilai.get(pos));
                                    // j+1 < jbar keeps pos+jkol on the board.
                                    if (j+1 < jbar)
                                    {
                                        if (nilai.get(pos+jkol)==-1)
                                        {
                                            nilai.set(pos+jkol, -2);
                                        }
                                        else
                                        {
                                            if (nilai.get(pos+jkol)>-1)
                                                result = result + String.valueOf(nilai.get(pos+jkol));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        // A mark at x2 fills rows x2, x2-1 and x2-2, and row x2-3 becomes -2 if
                        // empty.
                        if (mark.get(i) == x2)
                        {
                            Log.d("MainActivity1", "mark1 = x : " + x2);
                            for (int j=0;j < 4;j++)
                            {
                                pos=((x2-j) * jkol) + x;
                                if (j < 3)
                                {
                                    fX(pos);
                                }
                                else
                                {
                                    if (nilai.get(pos) < 0) {
                                        nilai.set(pos, -2);
                                    } else {
                                        result = result + String.valueOf(nilai.get(pos));
                                        if ((x2-4 >=0))
                                        {
                                            if (nilai.get(pos-jkol)==-1)
                                            {
                                                nilai.set(pos, -2);
                                            }

                                        }
                                    }
                                }
                            }
                        }
                        else
                        {
                            Log.d("MainActivity1", "mark1 beda : " + mark.get(i));
                            int xx=mark.get(i);
                            // The run end is clamped to jbar. With xx=5 and jbar=10, rows 4-6 are
                            // filled and row 7 becomes the -2 stop.
                            int jjchar=xx+3;
                            if (jjchar < jbar)
                                jjchar=jjchar;
                            else
                                jjchar=jbar;

                            for (int j=xx-1;j < jjchar;j++)
                            {
                                pos=(j * jkol) + x;
                                // xx-2 >= 0 keeps pos-jkol on the board.
                                if (j == xx-1 && (xx-2 >= 0)) {
                                    if (nilai.get(pos-jkol) >= 0) {
                                        result = result + String.valueOf(nilai.get(pos - jkol));
                                    }
                                    else
                                    {
                                        if (nilai.get(pos-jkol)==-1)
                                            nilai.set(pos-jkol,-2);
                                    }
                                }
                                if (j < xx+2)
                                {
                                    fX(pos);
                                }
                                else
                                {
                                    if (nilai.get(pos) < 0) {
                                        nilai.set(pos, -2);
                                    } else {
                                        // When jjchar was clamped to jbar, there is no row below
                                        // to mark.
                                        if ((jjchar < jbar) && nilai.get(pos+jkol)==-1)
                                        {
                                            nilai.set(pos+jkol, -2);
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Pushes one move under a new child key. Failure retries once with konter 1. Success hides pd,
     * stops TimerTunggu and may run cekfinal1.
     */
    private void onclicktoserver(datamain datanya,int konter)
    {
        mPlayDatabaseReference.push().setValue(datanya, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                if (databaseError != null) {
                    // first failure retries once, second failure ends the game
                    if (konter==0) {
                        pd.show();
                        onclicktoserver(datanya,1);
                    }
                    else
                    {
                        pd.dismiss();
                        // isselesai is set here so that a later successful push skips cekfinal1,
                        // which runs only while the game is not finished.
                        totalisi=0;
                        isselesai=true;
                        commonnotif(1,76,null,0);
                    }
                    Log.e("MainActivity1", "gagal click "+ konter);
                }
                else
                {
                    Log.e("MainActivity1", "zukses click");

                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Log.e("MainActivity1", "zukses click");

                    // TimerTunggu is static and set to null after cancel, so it is cancelled only
                    // once.
                    if (TimerTunggu!=null) {
                        TimerTunggu.cancel();
                        TimerTunggu = null;
                    }
                    internetstat=1;
                    if (totalisi==0 && !isselesai) {
                        cekfinal1();
                    }
                    Log.e("MainActivity1", "zukses click");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        Log.d("MainActivity1","onClick from "+clickfrom+" giliran "+giliran+" giliranmu "+giliranmu+" penandanotif "+penandanotif);

       // penandanotif is static, so a value of 1 blocks taps on every instance.
       if (penandanotif==1) {
            return;
        }


        if (jenispermainan >0) {
            if (clickfrom==0 && giliran != giliranmu) {
                return;
            }
            // Only a local tap (clickfrom 0) is uploaded, with the view id as its payload. The tap
            // is still applied locally without waiting for the push result.
            if (clickfrom == 0) {
                long idtime = System.currentTimeMillis();
                datamain data1 = new datamain("onplay", idtime+"", mIdPlayer, v.getId()+"", internal_id, idgame,"");
                onclicktoserver(data1,0);
            }

        }

        try {
            Log.d("MainActivity1", "step 0: " + v.getId());

                // The view id doubles as the cell index. An id outside the lists throws, and the
                // catch ends in ErrHandling.
                int idx = Integer.valueOf(String.valueOf(v.getId()));
                boolean pernahpilih = false;
                // On a cell crossed by both an across and a down slot, the first tap selects
                // across. A second tap, while lastpilih still holds that across index, sets
                // pernahpilih and falls through to the down slot. A tttipe of 2 or more skips
                // across entirely.
                if (idmendatar.get(idx) > -1 && idmenurun.get(idx) > -1) {
                    Log.d("MainActivity1", "step 1");
                    if (lastpilih == idmendatar.get(idx)) {
                        Log.d("MainActivity1", "step 2");
                        pernahpilih = true;
                    }
                }
                if (idmendatar.get(idx) > -1 && !pernahpilih && tttipe < 2) {
                Log.d("MainActivity1", "step 3");
                // The highlight is removed before addView because a view that still has a parent
                // cannot be added again.
                rlLayout2.removeView(pilih);
                    if (jenispermainan == 0) {
                        // The pilih drawable is used in single-player or on the player's own turn,
                        // and pilih1 otherwise.
                        pilih.setBackgroundResource(R.drawable.pilih);
                    } else {
                        if (giliran == giliranmu) {
                            pilih.setBackgroundResource(R.drawable.pilih);
                        } else {
                            pilih.setBackgroundResource(R.drawable.pilih1);
                        }
                    }

                // The highlight spans the slot minus 2 px. With dim=40 and 3 digits, it is 118 by
                // 38.
                RelativeLayout.LayoutParams papan1 = new RelativeLayout.LayoutParams(dim * jumdigit.get(idmendatar.get(idx)) - 2, dim - 2);

                // tttipe 0 anchors the highlight at the slot's first cell. Otherwise
                // leftdef/topdef are used once and tttipe resets to 0.
                if (tttipe == 0) {
                    Log.d("MainActivity1", "step 4");
                    papan1.leftMargin = papan.get(mulainya.get(idmendatar.get(idx))).getLeft();
                    papan1.topMargin = papan.get(mulainya.get(idmendatar.get(idx))).getTop();
                } else {
                    Log.d("MainActivity1", "step 5");
                    papan1.leftMargin = leftdef;
                    papan1.topMargin = topdef;
                    Log.d("MainActivity1", "step 5a");
                }
                Log.d("MainActivity1", "step 6");
                rlLayout2.addView(pilih, papan1);
                Log.d("MainActivity1", "step 6a");

            pilih.setVisibility(View.VISIBLE);
                Log.d("MainActivity1", "step 7");
                if (tttipe > 0) {
                    tttipe = 0;
                }
                Log.d("MainActivity1", "step 8");

                tpilih = idmendatar.get(idx);
                Log.d("MainActivity1", "step 9");

                tdigit = jumdigit.get(idmendatar.get(idx));
                tmulai = mulainya.get(idmendatar.get(idx));
                Log.d("MainActivity1", "step 10");

                ttipe = 1;

                lastpilih = idmendatar.get(idx);
                Log.d("MainActivity1", "step 11");

            Log.d("MainActivity1",String.valueOf(idmendatar1.get(idx)));
                // The eraser is enabled only when the slot is filled and every one of its cells
                // also has a non-negative idmenurun1.
                if (idmendatar1.get(idx) >= 0) {
                    Log.d("MainActivity1", "step 12");

                    boolean bisaenable = true;
                    for (int i = 0; i < tdigit; i++) {
                        int j = tmulai + i;
                        if (idmenurun1.get(j) < 0) {
                            bisaenable = false;
                            break;
                        }
                    }
                    if (!bisaenable) {
                        togelICHapus(false);
                    } else {
                        togelICHapus(true);
                    }
                } else {
                    togelICHapus(false);

                }

            } else {

                if (idmenurun.get(idx) > -1) {

                    Log.d("MainActivity1", "step 16");

                    rlLayout2.removeView(pilih);
                    if (jenispermainan == 0) {
                        pilih.setBackgroundResource(R.drawable.pilih);
                    } else {
                        if (giliran == giliranmu) {
                            pilih.setBackgroundResource(R.drawable.pilih);
                        } else {
                            pilih.setBackgroundResource(R.drawable.pilih1);
                        }
                    }

                    RelativeLayout.LayoutParams papan1 = new RelativeLayout.LayoutParams(dim - 2, dim * jumdigit.get(idmenurun.get(idx)) - 2);
                    if (tttipe == 0) {
                        papan1.leftMargin = papan.get(mulainya.get(idmenurun.get(idx))).getLeft();
                        papan1.topMargin = papan.get(mulainya.get(idmenurun.get(idx))).getTop();
                    } else {
                        papan1.leftMargin = leftdef;
                        papan1.topMargin = topdef;
                    }
                    rlLayout2.addView(pilih, papan1);
                    pilih.setVisibility(View.VISIBLE);

                    if (tttipe > 0) {
                        tttipe = 0;
                    }
                    tpilih = idmenurun.get(idx);
                    tdigit = jumdigit.get(idmenurun.get(idx));
                    tmulai = mulainya.get(idmenurun.get(idx));
                    ttipe = 2;
                    lastpilih = idmenurun.get(idx);
                    Log.d("MainActivity1", String.valueOf(idmenurun1.get(idx)));

                    if (idmenurun1.get(idx) >= 0) {
                        boolean bisaenable = true;
                        for (int i = 0; i < tdigit; i++) {
                            int j = tmulai + (i * jkol);
                            if (idmendatar1.get(j) < 0) {
                                bisaenable = false;
                                break;
                            }
                        }
                        if (!bisaenable) {
                            togelICHapus(false);
                        } else {
                            togelICHapus(true);
                        }
                    } else {
                        togelICHapus(false);
                    }
                }
            }
            Log.d("MainActivity1", "step 20");

            // Slots shorter than 3 digits move no focus. A 3-digit slot focuses headdigit 0.
            if (tdigit-3 >=0) {
                Log.d("MainActivity1", "step 20");

                headdigit.get(tdigit - 3).requestFocus(View.FOCUS_BACKWARD);
                Log.d("MainActivity1", "step 20a");

            }


        } catch (Exception e) {
            // In multiplayer, an error during the other player's turn returns without ErrHandling.
            if (jenispermainan > 0) {
                if (giliran != giliranmu) {
                    return;
                }
            }
            commonnotif(1, 63, null, 0);

            ErrHandling();

        }
    }
    private void togelICHapus(boolean enabled)
    {
        // The eraser changes only in single-player. In multiplayer the call has no effect.
        if (jenispermainan ==0) {
            if (!enabled) {
                ichapus.setImageResource(R.drawable.hapus2);
            }
            else
            {
                ichapus.setImageResource(R.drawable.hapus1);
            }
            ichapus.setEnabled(enabled);
        }
        }

        /**
         * If bekap or keluar throws, finish and System.exit(0) end the process.
         */
        private void ErrHandling()
    {
        try {
            bekap();
            keluar();
        } catch (Exception e) {
            finish();
            System.exit(0);
        }

    }

    void alert(String message)
    {
        ContextThemeWrapper cw = new ContextThemeWrapper(this, R.style.AppTheme);
        AlertDialog.Builder bld = new AlertDialog.Builder(cw);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d("MainActivity1", "Showing alert dialog: " + message);
        bld.create().show();
    }


    /**
     * The dialog buttons read tpilih, tdigit, tmulai and ttipe when pressed, not when the dialog
     * opens. Cancelling changes nothing.
     */
    private void konfirmasi(final int idtext) {
        ContextThemeWrapper cw = new ContextThemeWrapper(this, R.style.AppTheme);

        new AlertDialog.Builder(cw)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.conf_ttl1))
                .setMessage(getString(R.string.conf_ctn1))
                .setPositiveButton(getString(R.string.conf_opt11), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        hapusen(tpilih,tdigit,tmulai,ttipe,1);
                        isien(idtext,0);
                    }

                })
                .setNegativeButton(getString(R.string.conf_opt21), null)
                .show();
    }

    /**
     * A tpilih below 0 makes this a no-op. Each cell's marker for this direction becomes -1. The
     * cell display is hidden only when the crossing direction holds no entry there.
     */
    private void hapusen(int tpilih,int ltdigit,int ltmulai,int lttipe,int scoring)
    {
        Log.d("MainActivity1","coba hapusan "+tpilih);

        if (tpilih>=0) {
            int idtext=0;

            Log.d("MainActivity1","lttipe "+lttipe);

            if (lttipe == 1) {

                // The entry id is read from idmendatar2 before the loop below overwrites that same
                // cell with -1. Reading it after the loop would index tigadigit with -1.
                idtext = idmendatar2.get(ltmulai);
            } else {
                idtext = idmenurun2.get(ltmulai);
            }

            Log.d("MainActivity1","idtext "+idtext+" ltdigit "+ltdigit+" ltmulai "+ltmulai);

            for (int i = 0; i < ltdigit; i++) {
                if (lttipe == 1) {

                    idmendatar1.set(ltmulai+i,-1);
                    idmendatar2.set(ltmulai+i,-1);
                    int j = ltmulai + i;
                    if (idmenurun1.get(j) < 0) {
                        tpapan.get(j).setText("-1");
                        tpapan.get(j).setVisibility(View.INVISIBLE);
                        // A -2 crossing marker calls changecolor with the crossing slot's length
                        // and start.
                        if (idmenurun1.get(j)==-2)
                        {
                            int mmendatar=mulainya.get(idmenurun.get(j));
                            int djumdigiit=jumdigit.get(idmenurun.get(j));
                            changecolor(djumdigiit,mmendatar,Color.BLACK,Color.WHITE);
                        }
                    }

                } else {

                    idmenurun1.set(ltmulai+(jkol * i),-1);
                    idmenurun2.set(ltmulai+(jkol * i),-1);
                    int j = ltmulai + (jkol * i);

                    Log.d("MainActivity1","idk "+j);

                    if (idmendatar1.get(j) < 0) {
                        Log.d("MainActivity1","idmendatar1 "+String.valueOf(idmendatar1.get(j)));

                        tpapan.get(j).setText("-1");
                        tpapan.get(j).setVisibility(View.INVISIBLE);
                        if (idmendatar1.get(j)==-2)
                        {
                            int mmendatar=mulainya.get(idmendatar.get(j));
                            int djumdigiit=jumdigit.get(idmendatar.get(j));
                            Log.d("MainActivity1","change color");
                            changecolor(djumdigiit,mmendatar,Color.BLACK,Color.WHITE);

                        }
                    }
                }
                Log.d("MainActivity1","ichapus");
                togelICHapus(false);

            }
            // totalisi counts slots left to fill. onclicktoserver checks for 0 before calling
            // cekfinal1.
            totalisi++;
            Log.d("MainActivity1","sisa isi "+totalisi);

            // The cleared entry's text is shown again as usable: black, enabled, and without
            // strike-through.
            tigadigit.get(idtext).setTextColor(Color.BLACK);
            tigadigit.get(idtext).setEnabled(true);
            tigadigit.get(idtext).setPaintFlags(tigadigit.get(idtext).getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            if (jenispermainan > 0 && scoring==1) {
                skor +=10;
            }
        }

    }


}
