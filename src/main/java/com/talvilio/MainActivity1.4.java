package com.talvilio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import java.util.ArrayList;

/**
 * Main game screen: builds the two scrolling columns, overlays, level menu, bonus handling and
 * rewarded ads.
 */
public class MainActivity1 extends AppCompatActivity implements OnUserEarnedRewardListener, View.OnClickListener {

    static int penandaProsesInApp;
    private static ProgressDialog pd;
    private static RelativeLayout ntfLay01;
    private ImageView Logotta;
    private HorizontalScrollView hlScroll1;
    private HorizontalScrollView hlScroll2;
    private ScrollView vtScroll1;
    private ScrollView vtScroll2;
    private RelativeLayout mainLayout;
    private RelativeLayout rlLayout6;
    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mInviteDatabaseReference;
    private ChildEventListener mInviteEventListener;
    private int height;    // display dimensions
    private int width;     // display dimensions
    private int stateSaveRestore;
    private GlobParam gParam;
    private menulayout menu;
    private ArrayList<ImageView> lev;
    private static String idgame;
    private int tmulai;
    private int mainLev;
    private int curLev;
    private int jenispermainan;
    private String mEmailPlayer;
    private DatabaseReference mPlayDatabaseReference;
    private RewardedInterstitialAd rewardedInterstitialAd;
    private boolean flagB1;
    private int fromacep;
    private TextView tvcode;
    private TextView ivcode;
    private TextView ivcode1;
    private RelativeLayout rlLayout1;
    private RelativeLayout rlLayout2;
    private RelativeLayout rlLayout3;
    private RelativeLayout rlLayout4;
    private RelativeLayout rlLayout5;
    int pili;
    public float scale;
    private int atas;
    LoginButton fbbutton;
    private ImageView fbbutton1;
    private ImageView shareb;
    private String internal_id;
    private ImageView pilih;
    private Integer[] backgpilih;
    private FrameLayout smainLayout;
    private TextView DisplayTimer;
    private ArrayList<TextView> tbantuan;
    private Integer helper;
    private Integer frozen;
    private Integer hati;
    private ImageView penutup;

    /**
     * Must run before menuUI, which places views into rlLayout1, rlLayout2 and rlLayout3 created
     * here.
     */
    public void initUI() {
        smainLayout = (FrameLayout) findViewById(R.id.mainactivity);
        mainLayout = findViewById(R.id.mainLay);
        ntfLay01 = findViewById(R.id.notifLay);
        TextView dsplk = findViewById(R.id.infoscore);
        // The score line is shown only in duel modes.
        if (jenispermainan == 0) {
            dsplk.setVisibility(View.INVISIBLE);
        } else {
            dsplk.setPadding(16, 8, 8, 8);
            dsplk.setVisibility(View.VISIBLE);
        }
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // All sizes below are raw pixels taken from these metrics.
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        scale = getResources().getDisplayMetrics().density;
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // ANDROID_ID is wrapped in fixed digits; if it is null, string concatenation yields
        // "100null50".
        String deviceId = "100" + android_id + "50";
        internal_id = deviceId;
        Log.d("MainActivity1", "start gparam " + height + " . " + width + " . " + displayMetrics.density);
        // inisialisasi / setting global parameter
        gParam = new GlobParam(this);
        // clear global parameter
        gParam.clearGParam();
        gParam.setGlobParam("displWidth", String.valueOf(width));
        gParam.setGlobParam("displHeight", String.valueOf(height));
        hlScroll1 = new HorizontalScrollView(this);
        hlScroll2 = new HorizontalScrollView(this);
        vtScroll1 = new ScrollView(this);
        vtScroll2 = new ScrollView(this);
        vtScroll2 = new ScrollView(this);
        rlLayout1 = new RelativeLayout(this);
        rlLayout2 = new RelativeLayout(this);
        rlLayout3 = new RelativeLayout(this);
        rlLayout4 = new RelativeLayout(this);
        rlLayout5 = new RelativeLayout(this);
        rlLayout6 = new RelativeLayout(this);
        Log.d("MainActivity1", "layout00 ");
        fbbutton = new LoginButton(this);
        fbbutton1 = new ImageView(this);
        shareb = new ImageView(this);
        Logotta = new ImageView(this);
        Logotta.setImageResource(R.drawable.playstoretta);
        Logotta.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams lParam11;
        RelativeLayout.LayoutParams lParam12;
        RelativeLayout.LayoutParams lParam13;
        RelativeLayout.LayoutParams lParam14;
        rlLayout1.setId(0);
        rlLayout2.setId(1);
        int xkiri = dtp(3);
        if (jenispermainan > 0) {
            // Duel modes reserve a 40-unit top bar, which rlLayout5 fills below; solo keeps only a
            // 5-unit margin.
            atas = dtp(40);
        } else {
            atas = dtp(5);
        }
        // Solo mode shortens the left column by another 55 dtp units to leave room for the 50-unit
        // tool strip and a 5-unit gap above the timer row.
        if (jenispermainan > 0) {
            lParam11 = new RelativeLayout.LayoutParams((int) (width * 0.30),
                    (int) (height - atas - dtp(50)));
        } else {
            lParam11 = new RelativeLayout.LayoutParams((int) (width * 0.30),
                    (int) (height - atas - dtp(50) - dtp(50) - dtp(5)));
        }
        lParam11.leftMargin = xkiri;
        lParam11.topMargin = atas;
        mainLayout.addView(hlScroll1, lParam11);
        hlScroll1.setBackgroundColor(Color.WHITE);
        hlScroll1.addView(vtScroll1);
        vtScroll1.addView(rlLayout1);
        // With width 1080 and xkiri 9, the left column spans 9..333 and the right one 333..1062,
        // leaving 18 px on the right.
        lParam12 = new RelativeLayout.LayoutParams((int) (width * 0.70) - 3 * xkiri,
                (int) (height - atas - dtp(50)));
        lParam12.leftMargin = xkiri + (int) (width * 0.30);
        lParam12.topMargin = atas;
        mainLayout.addView(hlScroll2, lParam12);
        hlScroll2.addView(vtScroll2);
        vtScroll2.addView(rlLayout2);
        hlScroll2.setBackgroundColor(Color.GRAY);
        Log.d("MainActivity1", "layout01 ");
        if (jenispermainan == 0) {
            lParam13 = new RelativeLayout.LayoutParams((int) (width * 0.30),
                    dtp(50));
            lParam13.leftMargin = xkiri;
            // The tool strip sits two 50-unit rows above the bottom; the timer takes the last row.
            lParam13.topMargin = height - dtp(50) - dtp(50);
            mainLayout.addView(rlLayout3, lParam13);
            rlLayout3.setBackgroundColor(Color.WHITE);
        }
        // The dialog panel is centred horizontally (15% + 70% + 15%) and covers 4%..88% of the
        // height.
        lParam14 = new RelativeLayout.LayoutParams((int) (width * 0.70),
                (int) (height * 0.84));
        lParam14.leftMargin = (int) (width * 0.150);
        lParam14.topMargin = (int) (height * 0.04);
        mainLayout.addView(rlLayout4, lParam14);
        rlLayout4.setBackgroundColor(Color.DKGRAY);
        rlLayout4.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams lParam16;
        lParam16 = new RelativeLayout.LayoutParams(width, height);
        lParam16.leftMargin = 0;
        lParam16.topMargin = 0;
        mainLayout.addView(rlLayout6, lParam16);
        rlLayout6.setBackgroundColor(Color.DKGRAY);
        rlLayout6.setVisibility(View.INVISIBLE);
        try {
            // A null mEmailPlayer throws here and the empty catch skips the whole invitation
            // listener setup, as does any failure inside convToHex or the listener attach.
            if (!mEmailPlayer.equals("")) {
                if (mInviteEventListener == null) {
                    String nmemail1 = convToHex(mEmailPlayer);
                    mFirebaseDatabase = FirebaseDatabase.getInstance();
                    mInviteDatabaseReference = mFirebaseDatabase.getReference().child("invitationlist").child(nmemail1);
                    Log.d("MainActivity1", "layout02 ");
                    attachDatabaseListener2();
                    Log.d("MainActivity1", "layout03 ");
                }
            }
        } catch (Exception e) {
        }
        if (jenispermainan > 0) {
            RelativeLayout.LayoutParams lParam15 = new RelativeLayout.LayoutParams(width, atas);
            lParam15.leftMargin = 0;
            lParam15.topMargin = 0;
            mainLayout.addView(rlLayout5, lParam15);
            rlLayout5.setBackgroundColor(Color.BLACK);

            Log.d("MainActivity1", "flagB " + flagB1);
            if (!flagB1) {
                if (mPlayDatabaseReference == null) {
                    mPlayDatabaseReference = null;
                }
                // one node per day since the epoch
                String key1 = "" + (int) (System.currentTimeMillis() / (1000L * 3600 * 24));
                // mFirebaseDatabase is assigned in this method only inside the invitation block
                // above, so this path expects that block to have run with a non-empty
                // mEmailPlayer.
                mPlayDatabaseReference = mFirebaseDatabase.getReference().child("dataduel").child(key1).child(idgame);
                attachDatabaseListener1();
            }
            // The dialog cannot be cancelled by the user; in duel mode it is shown at once only
            // for jenispermainan 2.
            pd = new ProgressDialog(this);
            pd.setCancelable(false);
            pd.setMessage("connecting...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setProgress(0);
            if (jenispermainan == 2) {
                pd.show();
                tunggu(7, 2);
            }
        } else {
            // DisplayTimer is created only in solo mode and stays null in duel modes.
            DisplayTimer = new TextView(this);
            DisplayTimer.setTextColor(Color.BLUE);
            DisplayTimer.setText("LEV-0\n00:00:00");
            int h1 = dtp(50);
            RelativeLayout.LayoutParams lParamx = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.WRAP_CONTENT,
                            h1);
            DisplayTimer.setGravity(Gravity.CENTER_VERTICAL);
            lParamx.leftMargin = xkiri;
            lParamx.topMargin = height - dtp(50);
            mainLayout.addView(DisplayTimer, lParamx);
            DisplayTimer.setVisibility(View.INVISIBLE);
            pd = new ProgressDialog(this);
            pd.setCancelable(false);
            pd.setMessage("loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setProgress(0);
        }
        RelativeLayout.LayoutParams lParam17;
        lParam17 = new RelativeLayout.LayoutParams((int) (height * 0.40),
                dtp(50));
        lParam17.leftMargin = (int) (width * 0.70);
        lParam17.topMargin = height - dtp(50);
        mainLayout.addView(Logotta, lParam17);
        pilih = new ImageView(this);
        rlLayout2.addView(pilih);
        pilih.setVisibility(View.INVISIBLE);
        backgpilih = new Integer[]{};
        // This flag is static, so resetting it here also affects any other instance of this
        // activity.
        penandaProsesInApp = 0;
        penutup = new ImageView(this);
        penutup.setBackgroundColor(Color.LTGRAY);
        penutup.setAlpha((float) 0.5);
        lParam17 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lParam17.leftMargin = 0;
        lParam17.topMargin = 0;
        // penutup is added last so it draws above every other child of mainLayout as a
        // half-transparent cover.
        mainLayout.addView(penutup, lParam17);
        penutup.setVisibility(View.INVISIBLE);
    }

    public void loadAd() {
        RewardedInterstitialAd.load(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build(),
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        rewardedInterstitialAd = ad;
                        rewardedInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        showTheAdI();
                                        Log.i("MainActivity1", "onAdFailedToShowFullScreenContent");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.i("MainActivity1", "onAdShowedFullScreenContent");
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // fromacep chooses what follows the ad: 0 runs the chosen
                                        // option pili, 2 closes this screen, anything else goes to
                                        // acepremat.
                                        try {
                                            if (fromacep == 0) {
                                                eksekusinya(pili);

                                            } else if (fromacep == 2) {
                                                finish();
                                            } else {
                                                acepremat();

                                            }
                                        } catch (Exception e) {
                                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                            startActivity(intent);
                                            finish();

                                        }
                                        Log.i("MainActivity1", "onAdDismissedFullScreenContent");
                                    }
                                });
                        Log.e("MainActivity1", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        iklangede();
                        Log.e("MainActivity1", "onAdFailedToLoad");
                    }
                }
        );
    }

    /**
     * Builds the level grid and, when levels exist, the share and bonus rows placed under it.
     */
    public void menuUI() {
        menu = new menulayout(this, rlLayout1, rlLayout2,
                rlLayout3, width, height);
        lev = menu.tampilanawal();
        int tmul = menu.tmulai();
        // 1000000 marks the menu state; bonusprs checks for 2000000 and above.
        stateSaveRestore = 1000000;
        Log.d("MainActivity1", "Lev " + lev.size());
        if (lev.size() > 0) {
            // fb button
            int syx = (int) (width * 0.105);
            tvcode = new TextView(this);
            tvcode.setTextColor(Color.RED);
            tvcode.setTextSize(14);
            tvcode.setText(getString(R.string.anno_3));
            tvcode.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams lParam03;
            lParam03 = new RelativeLayout.LayoutParams((int) (width * 0.60),
                    (int) (width * 0.10));
            lParam03.leftMargin = (int) (width * 0.05);
            lParam03.topMargin =
                    5 * syx / 4 + ((int) ((lev.size() - 1) / 6) * syx);
            rlLayout2.addView(fbbutton, lParam03);
            RelativeLayout.LayoutParams lParam033 = new RelativeLayout.LayoutParams((int) (width * 0.60),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lParam033.leftMargin = (int) (width * 0.05);
            lParam033.topMargin = 2 * syx + ((int) ((lev.size() - 1) / 6) * syx);
            rlLayout2.addView(tvcode, lParam033);
            // fb button 1
            ivcode = new TextView(this);
            ivcode.setText(getString(R.string.bonus_1));
            ivcode.setBackgroundResource(R.drawable.com_facebook_tooltip_blue_background);
            ivcode.setTextColor(Color.WHITE);
            ivcode.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams lParam04 = new RelativeLayout.LayoutParams((int) (width * 0.60),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lParam04.leftMargin = (int) (width * 0.05);
            lParam04.topMargin = 9 * syx / 4 + ((int) ((lev.size() - 1) / 6) * syx);
            rlLayout2.addView(ivcode, lParam04);
            // fb button 2
            int bpesan = 5 - (lev.size() - 1) % 5;
            ivcode1 = new TextView(this);
            ivcode1.setText(getString(R.string.bonus_2, String.valueOf(bpesan)));
            ivcode1.setBackgroundResource(R.drawable.com_facebook_tooltip_blue_background);
            ivcode1.setTextColor(Color.WHITE);
            ivcode1.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams lParam041 = new RelativeLayout.LayoutParams((int) (width * 0.60),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lParam041.leftMargin = (int) (width * 0.05);
            lParam041.topMargin = 11 * syx / 4 + ((int) ((lev.size() - 1) / 6) * syx);
            rlLayout2.addView(ivcode1, lParam041);
            TextView tvcode1 = new TextView(this);
            tvcode1.setTextColor(Color.WHITE);
            tvcode1.setTextSize(14);
            tvcode1.setText(getString(R.string.info_3));
            tvcode1.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams lParam043 = new RelativeLayout.LayoutParams((int) (width * 0.60),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lParam043.leftMargin = (int) (width * 0.05);
            lParam043.topMargin = 7 * syx / 2 + ((int) ((lev.size() - 1) / 6) * syx);
            rlLayout2.addView(tvcode1, lParam043);
            ivcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickPostStatusUpdate();
                }
            });
            ivcode1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A single level gets notice 78 with no count; otherwise notice 79 carries the
                    // same 1..5 count as the label.
                    if (lev.size() == 1) {
                        commonnotif(1, 78, null, 0);
                    } else {
                        int bpesan = 5 - (lev.size() - 1) % 5;
                        commonnotif(1, 79, null, bpesan);
                    }
                }
            });

        }
        for (int x = 0; x < lev.size(); x++) {
            lev.get(x).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The level index is shifted by 10 from the view id, e.g. id 0 gives mainLev
                    // 10; curLev records how many levels are listed.
                    mainLev = (view.getId() + 10);
                    curLev = lev.size();
                    // tmul is read once at menu build time, so later changes in menulayout do not
                    // affect these listeners.
                    if (tmul == 0) {
                        rlLayout2.removeAllViews();
                        mainUI();
                    } else {
                        pilianmulai();
                    }
                }
            });
        }
        try {
            // Runtime permission checks exist only from API 23; any error is shown as a toast
            // instead of stopping the menu.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!checkPermission()) {
                    requestPermission();
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, "error " + e.toString(), Toast.LENGTH_LONG).show();

        }
    }

    public void pilianmulai() {
        // The wrapper gives the dialog AppTheme regardless of this activity's own theme.
        ContextThemeWrapper cw1 = new ContextThemeWrapper(this, R.style.AppTheme);
        new AlertDialog.Builder(cw1)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.conf_ttl))
                .setMessage(getString(R.string.conf_ctn))
                .setPositiveButton(getString(R.string.conf_opt1), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // rlLayout2 is cleared before either game layout is built so the level
                        // grid does not stay behind.
                        rlLayout2.removeAllViews();
                        mainUI();
                    }

                })
                .setNegativeButton(getString(R.string.conf_opt2), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        rlLayout2.removeAllViews();
                        mainUI1();
                    }
                }).show();
    }

    /**
     * Adds typejawab2 to each of the three tool counters, saves them, and refreshes the solo tool
     * labels.
     */
    public void bonusprs(int typejawab2) {
        DBSQLite helper00 = new DBSQLite(getBaseContext());
        updateTool();
        prosesbantuan prosesbaca1 = new prosesbantuan(this);
        // Cached counters are reused only when the tool labels exist and the state is at least
        // 2000000; otherwise the three counts are reread from prosesbantuan, which menuUI's
        // 1000000 state always forces.
        if (tbantuan != null && tbantuan.size() >= 2 && stateSaveRestore >= 2000000) {
            helper = helper.intValue() + typejawab2;
            frozen = frozen.intValue() + typejawab2;
            hati = hati.intValue() + typejawab2;
        } else {
            helper = ((Integer) prosesbaca1.jumlahnya().get(0)).intValue() + typejawab2;
            frozen = ((Integer) prosesbaca1.jumlahnya().get(1)).intValue() + typejawab2;
            hati = ((Integer) prosesbaca1.jumlahnya().get(2)).intValue() + typejawab2;
        }
        // The bonus row is written before the counters are updated, so it is recorded even when
        // update_helper does not return 1.
        helper00.addPur1(1, "ShareLink", "BONUS");
        int xc = helper00.update_helper(1, helper, frozen, hati);
        // The bonus notice appears only when update_helper reports 1.
        if (xc == 1) {
            commonnotif(1, 68, null, typejawab2);
        }
        // Labels are refreshed only in solo mode and only at state exactly 2000000; removing and
        // re-adding each label makes rlLayout3 lay it out again with the new text.
        if (tbantuan != null && tbantuan.size() >= 2 && stateSaveRestore == 2000000 && jenispermainan == 0) {
            tbantuan.get(0).setText("" + helper + "");
            rlLayout3.removeView(tbantuan.get(0));
            rlLayout3.addView(tbantuan.get(0));
            tbantuan.get(1).setText("" + frozen + "");
            rlLayout3.removeView(tbantuan.get(1));
            rlLayout3.addView(tbantuan.get(1));
            tbantuan.get(2).setText("" + hati + "");
            rlLayout3.removeView(tbantuan.get(2));
            rlLayout3.addView(tbantuan.get(2));
        }
        helper00.close();
    }

    public void msgcode(int jenis, String msgocode) {
        String pesan = "";
        String msgocode1 = msgocode;
        int jenis1 = jenis;
        // Type 0 uses the normal notice title; any other value is shown as a bonus.
        if (jenis1 == 0) {
            pesan = getString(R.string.notif_ttl);
        } else {
            pesan = "BONUS!!!";
        }
        ContextThemeWrapper cw1 = new ContextThemeWrapper(this, R.style.AppTheme);
        new AlertDialog.Builder(cw1)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(pesan)
                .setMessage(msgocode1)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // AlertDialog buttons dismiss the dialog on their own, so nothing else is
                    // needed here.
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();

    }

}
