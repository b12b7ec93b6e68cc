package com.talvilio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.talvilio.util.IabHelper;
import com.talvilio.util.IabResult;
import com.talvilio.util.Purchase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity1 extends AppCompatActivity implements OnUserEarnedRewardListener ,View.OnClickListener{
    private static ArrayList<roboot> robotik = new ArrayList<>();
    private static int computermilih = 0;
    static boolean penandaInApp;
    static int penandaProsesInApp;
    private static int skor = 10;
    private static int internetstat = 0;
    private static String idgame;
    static Timer TimerGame;
    public static int jpemain;
    int pili;
    String path;
    private String mIdPlayer;
    private TextView DisplayTimer;
    private long currTimer;
    private String det;
    private String men;
    private String Jam;
    private int jenispermainan;
    private int mainLev;
    private hijau daun;
    private long fiD;
    private long gen;
    IabHelper mHelper;
    private ImageView ichapus;
    private RelativeLayout rlLayout2;
    private TextView helperctext ;
    private ArrayList<TextView> headdigit;
    private ArrayList<TextView> tigadigit;
    private ArrayList<Integer> idtigadigit1;
    private ArrayList<ImageView> papan;
    private ArrayList<ImageView> bantuan;
    private ArrayList<TextView> tbantuan;
    private ArrayList<TextView> tpapan;
    private ArrayList<TextView> tpapan1;
    private ArrayList<Integer> nilaiF;
    private ArrayList<Integer> idmendatar;
    private ArrayList<Integer> idmenurun;

    private int delayaksi;
    private int delayaksi1;

    private boolean islastanswercorrect;
    private int tpilih;
    private int ttipe;
    private int botttipe;
    private int bottpapanid;
    private int tmulai;
    private int tdigit;
    private int totalisi;
    private int jkol;
    private Integer helperf;
    private Integer helperc;
    private long storetime;
    private int stateSaveRestore, giliran,giliranmu;
    private boolean isselesai;
    private int durMain;
    private String internal_id;
    private int fromacep;
    private prosesbantuan pb;
    private InterstitialAd mInterstitialAd;
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener;

    public void jalanCountTime(int durasiawal) {
        if (TimerGame != null) {
            TimerGame.cancel();
            TimerGame = null;
        }
        if (isselesai) return;
        if (TimerGame == null) TimerGame = new Timer();
        long startTimer = System.currentTimeMillis();
        TimerGame.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (jenispermainan == 0) {
                                currTimer = ((System.currentTimeMillis() - startTimer) / 1000) + durasiawal + storetime;
                            } else {
                                currTimer = ((System.currentTimeMillis() - startTimer) / 1000) + storetime;
                            }
                            if (jenispermainan > 0) {
                                if (durMain - currTimer >= 0) {
                                    long limit = (durMain - currTimer);
                                    if (limit >= 20) DisplayTimer.setText("20");
                                    else DisplayTimer.setText("" + limit);
                                    //bagian mengatur lawan pengganti robot
                                    if (jenispermainan == 3 && giliran != giliranmu) {
                                        if (computermilih > 1) computermilih = 0;
                                        if (!islastanswercorrect) {
                                            if (robotik.get(0).ambilputusan1a(ttipe, tmulai, tdigit, jkol) == 1) {
                                                computermilih++;
                                            }
                                        }
                                        if (computermilih == 0 && (durMain - currTimer) < delayaksi
                                                && (durMain - currTimer) >= delayaksi1) {
                                            Log.d("MainActivity1","Time ke "+computermilih);
                                            aksikomputer(0);
                                            computermilih++;
                                        } else if (computermilih == 1 && (durMain - currTimer) < delayaksi
                                                && (durMain - currTimer) >= delayaksi1) {
                                            if (!(ttipe == botttipe) && bottpapanid >= 0) {
                                                long gen = System.currentTimeMillis();
                                                String tipepacket = "onplay";
                                                String jam = gen + "";
                                                String pa = "kompor";
                                                String data = bottpapanid + "";
                                                datamain datanya = new datamain(tipepacket, jam, pa, data, internal_id + "x", idgame, "");
                                                onclicktoserver(datanya, 0);
                                            }
                                        } else if (computermilih == 1 && (durMain - currTimer) < delayaksi1) {
                                            Log.d("MainActivity1","Time ke "+computermilih);
                                            if (bottpapanid >= 0) {
                                                aksikomputer(1);
                                                computermilih++;
                                                delaycom();
                                            } else {
                                                if (!islastanswercorrect) {
                                                    aksikomputer(1);
                                                    computermilih++;
                                                    delaycom();
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (stateSaveRestore == 1100000 && stateSaveRestore == 1100001) {

                                    } else {
                                        if (jenispermainan == 2) {
                                            storetime = 0;
                                            if (giliran != giliranmu) {
                                                if (TimerGame != null) {
                                                    TimerGame.cancel();
                                                    TimerGame = null;
                                                }
                                                tunggu(2, 3);
                                            } else {
                                                skor = 10;
                                                giliran++;
                                                if (giliran == jpemain) giliran = 0;
                                                if (TimerGame != null) {
                                                    TimerGame.cancel();
                                                    TimerGame = null;
                                                }
                                                internetstat = 0;
                                                long gen = System.currentTimeMillis();
                                                String tipepacket = "giliran";
                                                String jam = gen + "";
                                                String pa = mIdPlayer;
                                                String data = giliran + "";
                                                datamain datanya = new datamain(tipepacket, jam, pa, data, internal_id, idgame, "");
                                                onclicktoserver(datanya, 0);
                                            }
                                        } else {
                                            storetime = 0;
                                            skor = 10;
                                            giliran++;
                                            if (giliran == jpemain) giliran = 0;
                                            gantigiliran();
                                            if (TimerGame != null) {
                                                TimerGame.cancel();
                                                TimerGame = null;
                                            }
                                            beresin(21);
                                        }
                                    }
                                }
                            } else {
                                if ((currTimer % 60) < 10) {
                                    det = "0" + currTimer % 60;
                                } else {
                                    det = "" + currTimer % 60;
                                }
                                if (currTimer < 3600) {
                                    if ((currTimer / 60) < 10) {
                                        men = "0" + currTimer / 60;
                                    } else {
                                        men = "" + currTimer / 60;
                                    }
                                    Jam = "00";
                                } else {
                                    if (currTimer < 36000) {
                                        Jam = "0" + currTimer / 3600;
                                    } else {
                                        Jam = "" + currTimer / 3600;
                                    }
                                    if (((currTimer % 3600) / 60) < 10) {
                                        men = "0" + (currTimer % 3600) / 60;
                                    } else {
                                        men = "" + (currTimer % 3600) / 60;
                                    }
                                }
                                DisplayTimer.setText("LEV-"+(mainLev-9)+"\n" + Jam + ":" + men + ":" + det);
                                //--memeriksa durasi helper
                                if (pb != null) {
                                    if (tbantuan.size() > 0 && helperf == 1) {
                                        if (helperc < 5) {
                                            helperctext.setText("" + (5 - helperc));
                                            helperc++;
                                        } else {
                                            helperctext.setVisibility(View.INVISIBLE);
                                            pb.stophelper(rlLayout2, nilaiF, tpapan, tpapan1, papan, tigadigit, headdigit, bantuan, tbantuan);
                                            helperf = 0;
                                            helperc = 0;
                                            ichapus.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            if (jenispermainan > 0 && giliran != giliranmu) {

                            } else {
                                commonnotif(1, 65, null, 0);
                                ErrHandling();
                            }
                        }

                    }
                });
            }
        }, 1000, 1000);
    }

    private void aksikomputer(int pil) {

        Log.d("MainActivity1", "aksi komputer "+pil);
        if (pil == 0) {
            bottpapanid = robotik.get(0).ambilputusan1();
            Log.d("MainActivity1", "pilihpapan " + bottpapanid);
            if (bottpapanid >= 0) {
                botttipe = robotik.get(0).getTtipe(bottpapanid);
                if (ttipe == botttipe) {
                    if (ttipe == 1 && tpilih == idmendatar.get(bottpapanid)) {
                        return;
                    } else if (ttipe == 2 && tpilih == idmenurun.get(bottpapanid)) {
                        return;
                    }
                }
                long gen = System.currentTimeMillis();
                String tipepacket = "onplay";
                String jam = gen + "";
                String pa = "kompor";
                String data = bottpapanid + "";
                datamain datanya = new datamain(tipepacket, jam, pa, data, internal_id + "x", idgame, "");
                onclicktoserver(datanya, 0);
            }
        } else if (pil == 1) {
            if (tpilih != -1) {
                int idpapantipe = tigadigit.get(idtigadigit1.get(tpilih)).getId();
                long gen = System.currentTimeMillis();
                String tipepacket = "onfillp";
                String jam = gen + "";
                String pa = "kompor";
                String data = idpapantipe + "";
                datamain datanya = new datamain(tipepacket, jam, pa, data, internal_id, idgame, "");
                onclicktoserver(datanya, 0);
                internetstat = 0;
                tunggu(5, 5);
            }
        }
    }

    private void delaycom() {
        int kare = 0;
        if (totalisi > 10 && totalisi <= 15) kare = 4;
        else if (totalisi <= 10) kare = 3;
        else kare = 5;
        Random rand = new Random();

        delayaksi = 20 - kare - rand.nextInt(3);
        delayaksi1 = delayaksi - kare - rand.nextInt(3) + 1;
    }

    //===================================TRANSAKSI=============================================//

    public void belibeli() {
        Log.d("MainActivity1", "Creating IAB helper.");
        String base64EncodedPublicKey = "DyfxxkTiQqMYEaSS+U51zSHZ6TfrllLMmtYYlESPJOWpvL05q6kriS7Xg4TY4s61x9uXMgRE13MOj//Zp+eAnigcXuRr6zFRYmHa4pOjENv7qwhkljiqLR";
        daun = new hijau(this, base64EncodedPublicKey, "8AMIIBC", "G9w0BAQEFAAOC", "BgkqhkiG9w0BAQEF", "BgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAl1fcZEGzEgOzpIt96FD9U2tgnuHIqXbtKtDtqbPNxAldCTnxfpW9RZLB");
        base64EncodedPublicKey = daun.puz();
        fiD = daun.idnya();
        Log.d("MainActivity1", "fid :" + fiD);
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        mHelper.enableDebugLogging(false);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.e("MainActivity1", "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                Log.d("MainActivity1", "Setup finished.");

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d("MainActivity1", "Setup successful. Querying inventory.");
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
    }

    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();
        Log.d("MainActivity1", "verify " + gen + " " + fiD);
        DBSQLite lite = new DBSQLite(getBaseContext());
        boolean s = false;
        if (lite.update_purStat("" + gen + fiD, 2, 1) == 1) {
            s = true;
        }
        lite.close();
        return s;
    }

    void setWaitScreen(boolean set) {
        penandaInApp = set;
    }

    public void buyHelper(final String SKUnya) {
        String up = offerHelper(SKUnya);
        String title = getString(R.string.conf_ttl4);
        String yess = getString(R.string.conf_opt14);
        String calsel = getString(R.string.conf_opt32);
        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.AppTheme);
        new AlertDialog.Builder(ctw)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(title)
                .setMessage(up)
                .setPositiveButton(yess, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setWaitScreen(true);
                        DBSQLite lite = new DBSQLite(MainActivity1.this.getBaseContext());
                        MainActivity1.this.gen = System.currentTimeMillis();
                        Log.d("MainActivity1", "Launching purchase flow for gas.");
                        lite.addPur(1, "" + gen + MainActivity1.this.fiD, SKUnya);
                        String payload = "" + gen + MainActivity1.this.fiD;
                        Log.d("MainActivity1", "payload " + payload + " RC_REQUEST 10001");
                        mHelper.launchPurchaseFlow(MainActivity1.this, SKUnya, 10001, mPurchaseFinishedListener, payload);
                        penandaProsesInApp = 1;
                        Log.d("MainActivity1", "purchase go");
                    }

                })
                .setNegativeButton(calsel, null)
                .show();
    }

    public String offerHelper(String hlpsku) {
        String res = getString(R.string.conf_ctn4, hlpsku);
        res += "\n" + getString(R.string.conf_ctn5, hlpsku);
        return res;
    }

    void complain(String message) {
        Log.e("MainActivity1", "**** TTS Angka Error: " + message);
        alert("Error: " + message);
    }

    //============================IKLAN============================//
    private void iklanreward(){

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadAd();  // load rewarded ad in advance
            }
        });
    }

    private void iklangede() {
        Log.d("MainActivity1", "IKLAN GEDE");
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        Log.d("MainActivity1", "REQUEST NEW INT");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        Log.d("MainActivity1", "LOAD AD");
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("MainActivity1", "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        try {
                                            if (fromacep == 0) eksekusinya(pili);
                                            else if (fromacep == 2) {

                                                finish();
                                            } else acepremat();
                                        } catch (Exception e) {
                                            Intent za = new Intent(getApplicationContext(), MainActivity.class);
                                            startActivity(za);
                                            finish();
                                        }

                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        try {
                                            if (fromacep == 0) eksekusinya(pili);
                                            else if (fromacep == 2) {
                                                finish();
                                            } else {
                                                acepremat();
                                            }
                                        } catch (Exception e) {
                                            Intent za = new Intent(getApplicationContext(), MainActivity.class);
                                            startActivity(za);
                                            finish();
                                        }
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Set the ad reference to null so you don't show the ad a second time.

                                        mInterstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("MainActivity1", loadAdError.getMessage());
                        mInterstitialAd = null;

                    }
                });
    }

    private void takeScreenshot() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
                takeScreenshot1();
            } else {
                requestPermission();
            }
        } else {
            takeScreenshot1();
        }
    }

    private void takeScreenshot1() {
        freeMem();
        try {
            Log.d("MainActivity1", "ambil screeshot");
            path = Environment.getExternalStorageDirectory().toString() + getString(R.string.data_3) + ".jpg";
            View v1 = getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
            File file = new File(path);
            FileOutputStream fos;
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            fos.close();
            Log.d("MainActivity1", "selesai ambil screeshot");
        } catch (Throwable e) {
            Log.d("MainActivity1", "error ambil screeshot");
            e.printStackTrace();
        }

    }

    /* Checks if external storage is available for read and write */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(MainActivity1.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


}
