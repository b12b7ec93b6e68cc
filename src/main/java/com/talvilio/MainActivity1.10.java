package com.talvilio;

import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import java.util.ArrayList;
import java.util.Timer;

public class MainActivity1 extends AppCompatActivity implements OnUserEarnedRewardListener, View.OnClickListener{
    private ImageView Logotta;
    private TextView DisplayTimer;
    private int atas;
    static Timer TimerGame;
    private long currTimer;
    private long storetime;
    private int durasiX;
    private int jkol, jbar;
    private ArrayList<ImageView> papan;
    private ArrayList<TextView> tpapan;
    private ArrayList<ImageView> selesai;
    private ArrayList<TextView> tselesai;
    private ArrayList<Integer> nilai, nilaiF;
    private RelativeLayout mainLayout, rlLayout3, rlLayout6, rlLayout7, rlLayout8;
    private RelativeLayout rlLayout1;
    private menulayout menu;
    private DBSQLite dbsqLite;
    private int mainLev, curLev;
    private int stateSaveRestore;
    private int totalisi;
    private boolean isselesai;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedInterstitialAd rewardedInterstitialAd;
    int pili;
    String path;
    private TextView tvPlay1,tvPlay2;
    public static int jpemain;
    private int giliranmu, bonus;
    private ArrayList<Integer> nilaipemain;
    private int expmu,expnya;
    private String mIdPlayer;
    private String internal_id;
    private static String idgame;
    private int jenispermainan;
    private Integer helper, frozen, hati;
    private static ProgressDialog pd;
    private int width, height;

    /*
        Method yang menampilkan menu saat selesai bermain.
    */
    public void menuSelesai1() {
        ImageView imagesselesai;
        imagesselesai = new ImageView(this);

        RelativeLayout.LayoutParams params;

        mAdView.setVisibility(View.INVISIBLE);
        // The ad is hidden and the logo shown only while the screenshot is taken, so the capture
        // shows the logo in the ad's place. A failed screenshot is ignored and the menu still
        // opens.
        Logotta.setVisibility(View.VISIBLE);
        Log.d("MainActivity1", "menuselesai1 ");
        try {
            takeScreenshot();
        } catch (Exception ee) {
        }
        Log.d("MainActivity1", "menuselesai1 a");
        mAdView.setVisibility(View.VISIBLE);
        Logotta.setVisibility(View.INVISIBLE);

        rlLayout6.removeAllViews();

        // Two choices only: menu and replay.
        int tipe=2;

        params = new RelativeLayout.LayoutParams(width * 1, height * 1);
        params.leftMargin = 0;
        params.topMargin = 0;

        rlLayout6.addView(imagesselesai, params);
        // BitmapFactory.decodeFile returns null for a missing or unreadable file, which leaves the
        // full-screen image empty.
        imagesselesai.setImageBitmap(BitmapFactory.decodeFile(path));
        String sTimer = "" + currTimer;
        int len = sTimer.length();

        nextchoice(tipe);

        rlLayout6.setVisibility(View.VISIBLE);

        pshare();

    }

    private void cekfinal(){
        if (totalisi == 0) {

            if (dbsqLite == null) {
                dbsqLite = new DBSQLite(this);
            }

            int lmr = updateTool();
            if (lmr == 1) {
                Log.d("MainActivity1", "update tool");
            }
            // Solo win EXP. With jkol 4, jbar 5 and mainLev 10 this is 180*3/2 = 270, and it is
            // truncated only after the multiply.
            expmu = jkol*jbar*(mainLev-1)*3/2;
            datafinal(1,3);

            // The level being finished is mainLev-9, the number shown as LEV-. Only when it is at
            // or beyond curLev is level mainLev-8 unlocked and the bonus path taken. Replaying an
            // older level only goes through update_skor.
            if (mainLev-8 > curLev){
                Log.d("MainActivity1", "Update lev dan hist");
                dbsqLite.update_level(1, mainLev-8);
                // currTimer is a long stored as int; values above Integer.MAX_VALUE would wrap.
                int lmp = dbsqLite.update_skor((mainLev-9), (int) currTimer, 0, 0, 0, 0);
                // A history row is added, the bonus checked and curLev advanced only when
                // update_skor returns less than 1.
                if (lmp < 1) {
                    dbsqLite.addHist(1, mainLev-9, 0, (int) currTimer, 0, 0, 0);
                    // This uses curLev before the increment below, and 0 counts as a multiple of
                    // 5. So curLev 0 and 5 give 1, 10 and 15 give 2, and 20 and up give 3.
                    if (((curLev % 5) ) == 0) {
                        if (curLev <=5){
                            bonus = 1;
                        } else if (curLev <= 15){
                            bonus=2;
                        } else {
                            bonus=3;
                        }
                        // helper, frozen and hati are Integer, so a null in any of them throws on
                        // unboxing here.
                        helper = helper+bonus;
                        frozen = frozen+bonus;
                        hati = hati+bonus;
                        int lk1 = updateTool();
                        if (lk1 == 1) {
                            Log.d("MainActivity1", "Bonus Granted");
                        }
                    }
                    curLev++;
                }
            } else {
                Log.d("MainActivity1", "Update hist");
                int lmp = dbsqLite.update_skor((mainLev-9), (int) currTimer, 0, 0, 0, 0);
                if (lmp < 1) {
                    Log.d("MainActivity1", "Not Better Score");
                }
            }

            // The saved game is removed once the result is written, then the database is closed; a
            // later call reopens it through the null check.
            dbsqLite.hapus_backup();

            dbsqLite.close();

            storetime = 0;
            durasiX = 0;
            if (jenispermainan==0){
                DisplayTimer.setText("LEV-"+(mainLev-9)+"  "+"00:00:00");

                DisplayTimer.setVisibility(View.INVISIBLE);

                rlLayout3.removeAllViews();
            }

            // Each ending routine leaves its own value here: 1000000 for a solo win, 1100000 from
            // cekfinal1 and 1100001 from kalah.
            stateSaveRestore=(1000000);

            // TimerGame is static and shared by every instance, so it is cancelled and nulled at
            // every game end.
            if (TimerGame!=null) {
                TimerGame.cancel();
                TimerGame = null;
            }

            // isselesai is false for the length of the tunggu1 call and true afterwards.
            isselesai=false;

            tunggu1(1,11);

            isselesai=true;
        }
    }

    private void cekfinal1(){
        if (totalisi == 0) {
            nilaiF.clear();
            int minkil=nilaipemain.get(0);
            int maxkil=nilaipemain.get(1);

            // When giliranmu is 1 this side's score is at index 1, otherwise at index 0. After the
            // swap minkil is this side's score and maxkil the other's, so a lower minkil is a loss
            // and a tie falls through.
            if (giliranmu==1){
                minkil=nilaipemain.get(1);
                maxkil=nilaipemain.get(0);
            }

            if (minkil<maxkil){
                isselesai=true;

                kalah(0);
                return;
            } else {
                int bagi=0;
                if (dbsqLite == null) {
                    dbsqLite = new DBSQLite(this);
                }

                // bagi is this side's share of all points in hundredths of a percent. For 8 to 2
                // it is 80000/10 = 8000, which gives 3 stars. For 13 to 10 it is 130000/23 = 5652,
                // which gives 1. A tie such as 5 to 5 gives exactly 5000, which gives 0 (a draw),
                // but 0 to 0 gives 1 through the total==0 branch.
                int total=minkil+maxkil;
                int klh=10000*minkil;
                if (total>0){
                    bagi=klh/total;
                }
                int lj1;
                if (bagi>7000){
                    lj1=3;
                } else if (bagi>6000){
                    lj1=2;
                } else if (bagi>5000 ||  total==0){
                    lj1=1;
                } else {
                    lj1=0;
                }

                nilaiexp(0, lj1);
                int mpb=0,mpk=0;
                if (giliranmu==1){
                    mpk=nilaipemain.get(1);
                    mpb=nilaipemain.get(0);
                }

                datafinal(1,lj1);

                Log.d("MainActivity1", "Update dbase " + mainLev + " " + curLev);

                dbsqLite.hapus_backup();

                dbsqLite.close();

            }

            storetime = 0;
            durasiX = 0;


            stateSaveRestore=(1100000);

            if (TimerGame!=null) {
                TimerGame.cancel();
                TimerGame = null;
            }

            Log.d("MainActivity1", "isselesai "+isselesai);
            isselesai=false;

            tunggu1(1,11);

            isselesai=true;

        }
    }

    private void kalah(int hab){    //setKalahnya
        int osp = stateSaveRestore;
        if (osp!=1100000||osp!=1100001){
            Log.d("MainActivity1", "kalah ");
            int lj1=1;
            if (dbsqLite == null) {
                dbsqLite = new DBSQLite(this);
            }
            if (jenispermainan > 0) {
                int kalahbesar = nilaipemain.get(0), kalahkecil = nilaipemain.get(1);
                if (giliranmu == 1) {
                    kalahbesar = nilaipemain.get(1);
                    kalahkecil = nilaipemain.get(0);
                }

                // This is this side's percentage of all points. Above 40 gives lj1 1, above 30
                // gives 2, else 3. A bigger lj1 means a bigger loss margin, and so a smaller own
                // share in nilaiexp.
                int kalahR = (kalahbesar * 100) / (kalahkecil + kalahbesar);
                if (kalahR > 40) {
                    lj1 = 1;
                } else if (kalahR > 30) {
                    lj1 = 2;
                } else {
                    lj1 = 3;
                }
            }
            if (jenispermainan==0) {
                // In solo lj1 stays 1, so a loss gives jkol*jbar*(mainLev-1)/2. With 4, 5 and 10
                // that is 90.
                expmu = jkol*jbar*(mainLev-1)/(lj1*2);
            } else {
                nilaiexp(1, lj1);
            }

            datafinal(0, lj1);

            dbsqLite.hapus_backup();

            dbsqLite.close();

            storetime = 0;
            durasiX = 0;


            stateSaveRestore=(1100001);

            if (TimerGame!=null) {
                TimerGame.cancel();
                TimerGame = null;
            }

            isselesai=false;
            Log.d("MainActivity1", "kalah - tunggu");
            tunggu1(1,10);
            isselesai=true;
        }
    }

    private void nilaiexp(int habis, int type){
        if (type==0){
            if (jenispermainan < 3) {
                // A draw (type 0) gives both sides the same base/4. With jenispermainan 3 or more
                // the multiplier is fixed at 2.
                expmu = jenispermainan*jkol*jbar*(mainLev - 1)/(1+1+1+1);
                expnya = jenispermainan*jkol*jbar*(mainLev - 1)/(1+1+1+1);
            } else {
                expmu = jkol*2*jbar*(mainLev - 1)/(1+1+1+1);
                expnya = jkol*2*jbar*(mainLev - 1)/(1+1+1+1);
            }
        } else {
            if (jenispermainan < 3) {
                // The winner gets base*(1+type)/2 and the other side base/((1+type)*2). With
                // jenispermainan 1, jkol 4, jbar 5, mainLev 10 and type 3, base is 180, so the
                // winner gets 360 and the other side 22. habis==1 swaps the two, which is how
                // kalah gives this side the smaller share.
                expmu = jenispermainan*jkol*jbar*(mainLev - 1)*(1+type)/(1+1);
                expnya = jenispermainan*jkol*jbar*(mainLev - 1)/((1+type)*2);
                if (habis==1) {
                    expnya = jenispermainan*jkol*jbar*(mainLev - 1)*(1+type)/(1+1);
                    expmu = jenispermainan*jkol*jbar*(mainLev - 1)/((1+type)*2);
                }
            } else {
                expmu = jkol*2*jbar*(mainLev - 1)*(1+type)/(1+1);
                expnya = jkol*2*jbar*(mainLev - 1)/((1+type)*2);
                if (habis==1){
                    expnya = jkol*2*jbar*(mainLev - 1)*(1+type)/(1+1);
                    expmu = jkol*2*jbar*(mainLev - 1)/((1+type)*2);
                }
            }
        }
    }

    private void datafinal(int xi, int typewin){
        // The panel is rebuilt from scratch so that repeated calls don't stack copies.
        if (rlLayout8!=null){
            rlLayout8.removeAllViews();
            mainLayout.removeView(rlLayout8);
        }
        int margin=dtp(10);
        int lebar=dtp(60);
        int panjang=dtp(90);
        int rh=height-dtp(50)-dtp(50+20)-atas-dtp(20)-dtp(20);
        int rw1=dtp(200)+dtp(30);
        // This leaves room on the right for the 200-wide choice panel and its margin built in
        // nextchoice.
        int rw=width-rw1;
        rlLayout8=new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rw, rh);
        params.leftMargin = margin;
        params.topMargin = atas+margin;
        mainLayout.addView(rlLayout8, params);

        rlLayout8.setBackgroundResource(R.drawable.custom_interact5);
        ArrayList<ImageView> sj7bintang= new ArrayList<>();
        ArrayList<TextView> sj7 = new ArrayList<>();
        int prsj7 = R.drawable.staron;
        if (xi==0){
            prsj7=R.drawable.klh;
        }
        // a draw shows a single "imbang" icon
        if (typewin==0){
            typewin=1;
            prsj7=R.drawable.imbang;
        }

        for (int i=0;i<2;i++){
            sj7.add(new TextView(this));
            sj7.get(i).setTextAppearance(this, R.style.TextAppearance_AppCompat_Large);
            sj7.get(i).setTextColor(Color.YELLOW);

            sj7.get(i).setPadding(20, 16, 20, 16);

            if (jenispermainan==0){
                if (i==0){
                    sj7.get(i).setGravity(Gravity.CENTER_VERTICAL);
                    sj7.get(i).setText(getString(R.string.ntf29));
                } else if (i==1){
                    sj7.get(i).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    sj7.get(i).setText(currTimer+"\n"+expmu);
                }
            } else {
                int expsatu=expmu;
                int expdua=expnya;
                if (giliranmu==1){
                    // expmu is always this side's EXP. It is swapped when this side is index 1, so
                    // that the left cell matches nilaipemain.get(0).
                    expsatu=expnya;
                    expdua=expmu;
                }
                if (i==0){
                    sj7.get(i).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    sj7.get(i).setText(tvPlay1.getText()+"   "+nilaipemain.get(0)+"\nEXP   "+expsatu);
                } else if (i==1){
                    sj7.get(i).setGravity(Gravity.CENTER_VERTICAL);
                    sj7.get(i).setText(nilaipemain.get(1)+"   "+tvPlay2.getText()+"\n"+expdua+"   EXP");
                }
            }


            RelativeLayout.LayoutParams sp7 = new RelativeLayout.LayoutParams((rw-dtp(10+10+10+10))/2, lebar * 2);
            sp7.leftMargin = (dtp(10)+ ((rw-dtp(10+10+10+10))/2 * i));
            sp7.topMargin = dtp(20) + panjang;
            rlLayout8.addView(sj7.get(i), sp7);
        }

        // This spreads typewin icons of width panjang with equal gaps, typewin+1 of them. With rw
        // 400, dtp(20) 20, panjang 90 and typewin 3, that is (400-20-270)/4 = 27.
        int lebsel=(rw-dtp(20)-typewin*panjang)/(typewin+1);

        for (int i=0;i<typewin;i++){
            sj7bintang.add(i, new ImageView(this));
            sj7bintang.get(i).setId(i);
            sj7bintang.get(i).setImageResource(prsj7);

            RelativeLayout.LayoutParams sp7g2 = new RelativeLayout.LayoutParams(panjang, panjang);
            sp7g2.leftMargin = (i*lebsel)+(i*panjang)+lebsel;
            sp7g2.topMargin = dtp(10);

            rlLayout8.addView(sj7bintang.get(i), sp7g2);
        }

    }

    public void nextchoice(int tipe){

        int pr,le,k,rh, rw, kek1, lmar;
        if (rlLayout7!=null){
            rlLayout7.removeAllViews();
            mainLayout.removeView(rlLayout7);
        }
        rh= height-dtp(50)-dtp(50+20)-atas-dtp(20)-dtp(20);
        rw=dtp(200);
        pr = dtp(50);
        le = dtp(120);
        kek1 = dtp(20);

        // This centres tipe buttons vertically. With rh 400, pr 50, kek1 20 and tipe 2, it is
        // (400-100-20)/2 = 140.
        lmar=(rh-(tipe*pr)-((tipe-1)*kek1))/2;

        rlLayout7=new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rw, rh);
        params.leftMargin = width-rw-dtp(10);
        params.topMargin = atas+dtp(10);
        mainLayout.addView(rlLayout7, params);

        rlLayout7.setBackgroundResource(R.drawable.custom_interact5);

        selesai.clear();
        for(k=0; k < tipe; k++) {

            selesai.add(k,new ImageView(this));
            // The id is the choice passed to eksekusinya: 0 for menu, 1 for replay, 2 for next.
            selesai.get(k).setId(k);
            if (k==0){
                selesai.get(k).setImageResource(R.drawable.menu);
            } else if (k==1) {
                // The icon set is picked by comparing a localized string to "Tolak".
                if (getString(R.string.ntf27).equals("Tolak")){
                    selesai.get(k).setImageResource(R.drawable.ulang);
                } else {
                    selesai.get(k).setImageResource(R.drawable.replay);
                }
            } else if (k==2) {
                if (getString(R.string.ntf27).equals("Tolak")){
                    selesai.get(k).setImageResource(R.drawable.lanjut);
                } else {
                    selesai.get(k).setImageResource(R.drawable.next);
                }
            }
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(le, pr);
            params1.leftMargin = (rw-dtp(120))/2;
            params1.topMargin = lmar + (k*pr) + (k*kek1);
            rlLayout7.addView(selesai.get(k), params1);

            selesai.get(k).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pili keeps the tapped id before any ad is shown. Ads are tried only from
                    // mainLev 14. When none is loaded, or showing one throws, the choice runs at
                    // once.
                    pili=v.getId();
                    if(mInterstitialAd == null&&rewardedInterstitialAd==null) {
                        eksekusinya(v.getId());
                    } else {
                        Log.d("MainActivity1", "SELESE!!! ADA ADDNYA GA ");

                        if(mainLev>=14){
                            Log.d("MainActivity1", "SELESE!!! ADA IKLAN");
                            if(rewardedInterstitialAd!=null) {
                                try {
                                    showTheAd();
                                } catch(Exception errror) {
                                    eksekusinya(v.getId());
                                }
                            } else if (mInterstitialAd!=null) {
                                try {
                                    showTheAdI();
                                } catch(Exception errror) {
                                    eksekusinya(v.getId());
                                }
                            } else {
                                Log.d("MainActivity1", "SELESE!!! GA ADA IKLAN");
                                eksekusinya(v.getId());
                            }
                        } else {
                            Log.d("MainActivity1", "MASIH DIBAWAH LEVEL 14");
                            eksekusinya(v.getId());
                        }
                    }
                    // The screenshot overlay is hidden on every path, whether or not an ad is
                    // shown.
                    rlLayout6.setVisibility(View.INVISIBLE);
                }
            });

        }

    }

    public void menuSelesai2() {
        // Each button is a tenth of the width, so with width 1000 they are 100 square and the text
        // above spans 300. Labels use the same params, so they sit on top of the buttons.
        int szbutton3 = (int) (0.1 * width);

        rlLayout1.removeAllViews();
        TextView ketinfo = new TextView(this);
        ketinfo.setText(getString(R.string.info_4,String.valueOf(currTimer)));
        ketinfo.setTextColor(Color.RED);
        ketinfo.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(3 * szbutton3, -2);
        params2.leftMargin = 0;
        params2.topMargin = (int) (0.5 * szbutton3);

        rlLayout1.addView(ketinfo, params2);

        for (int i = 0; i < 3; i++) {
            selesai.add(i, new ImageView(this));
            selesai.get(i).setId(i);
            selesai.get(i).setImageResource(R.drawable.blankpaper);

            tselesai.add(i, new TextView(this));
            tselesai.get(i).setId(i);
            tselesai.get(i).setTextColor(Color.BLUE);
            tselesai.get(i).setGravity(Gravity.CENTER);

            if (i == 0) {
                tselesai.get(i).setText("Menu");
            } else if (i == 1) {
                tselesai.get(i).setText(getString(R.string.conf_opt13));
            } else if (i == 2) {
                tselesai.get(i).setText(getString(R.string.conf_opt23));
            }
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(szbutton3, szbutton3);
            params3.leftMargin = i * szbutton3;
            params3.topMargin = (int) (height * 0.6 - 1.5 * szbutton3);
            rlLayout1.addView(selesai.get(i), params3);
            rlLayout1.addView(tselesai.get(i), params3);

            selesai.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pili=v.getId();
                    if(mInterstitialAd == null&&rewardedInterstitialAd==null) {
                        eksekusinya(v.getId());
                    } else {
                        Log.d("MainActivity1", "SELESE!!! ADA ADDNYA GA ");

                        if(mainLev>=14){
                            Log.d("MainActivity1", "SELESE!!! ADA IKLAN");
                            if(rewardedInterstitialAd!=null) {
                                try {
                                    showTheAd();
                                } catch(Exception errror) {
                                    eksekusinya(v.getId());
                                }
                            } else if (mInterstitialAd!=null) {
                                try {
                                    showTheAdI();
                                } catch(Exception errror) {
                                    eksekusinya(v.getId());
                                }
                            } else {
                                Log.d("MainActivity1", "SELESE!!! GA ADA IKLAN");
                                eksekusinya(v.getId());
                            }
                        } else {
                            Log.d("MainActivity1", "MASIH DIBAWAH LEVEL 14");
                            eksekusinya(v.getId());
                        }
                    }
                }
            });
        }
    }

    public void eksekusinya(int pil){
        int sementaraMainLev=0;
        Log.d("MainActivity1", "pilihan menus selesai " + pil);
        if (pil==0){
            //lempar ke menu utama;
            try {
                dettachDatabaseListener();
                dettachDatabaseListener1();
                mm();
            } catch(Exception sw){}

            finish();
        } else if(pil==1){
            if (jenispermainan>0){
                nilai.clear();
                papan.clear();
                tpapan.clear();
                // nilaipemain must hold at least jpemain entries, or set throws.
                for (int i=0;i<jpemain;i++){
                    nilaipemain.set(i, 0);
                }

                long timestass = System.currentTimeMillis();
                // The current time, as a string, goes into the rematch request.
                datamain datamain = new datamain("rematch", String.valueOf(timestass), mIdPlayer, "", internal_id, idgame, "");
                sendrematch(datamain);

                isselesai=false;
                pd.show();
                tunggu(20,6);
                isselesai=true;

            } else {

                // Levels are saved before mm() and put back after, so the replay keeps the same
                // level whatever mm() leaves in them.
                sementaraMainLev=mainLev;
                int sementaraCurLev=curLev;

                mm();

                selesai.clear();
                tselesai.clear();
                mainLev=sementaraMainLev;
                curLev=sementaraCurLev;
                mainUI();
            }
        } else if (pil==2){

            // Next level is mainLev+1, and curLev is kept as it was before mm().
            sementaraMainLev = (mainLev + 1);
            int sementaraCurLev = curLev;

            mm();

            selesai.clear();
            tselesai.clear();
            mainLev = sementaraMainLev;
            curLev = sementaraCurLev;

            mainUI();
        }
    }

}
