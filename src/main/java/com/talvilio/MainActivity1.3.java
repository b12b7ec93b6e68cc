package com.talvilio;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import java.util.ArrayList;

public class MainActivity1 extends AppCompatActivity implements OnUserEarnedRewardListener,View.OnClickListener {

    private RelativeLayout rlLayout1,rlLayout2,rlLayout3;
    private ArrayList<TextView> headdigit,tigadigit;
    private ArrayList<String> strdigit;
    private ArrayList<Integer> idtigadigit1;
    private ArrayList<ImageView> papan,bantuan;
    private ArrayList<TextView> tbantuan;
    private ArrayList<Integer> jbantuan;
    private ArrayList<TextView> tpapan,tpapan1;
    private ArrayList<Integer> nilaiF;
    private ArrayList<Integer> idmendatar,idmenurun,
            idmendatar1,idmenurun1,idmendatar2,idmenurun2,jumdigit,mulainya;
    private int tpilih,ttipe,tmulai,tdigit,totalisi;
    private String mProvider;
    private prosesbantuan pb;
    private Integer hati,helper,helperf,helperc,frozen;
    private TextView helperctext;
    private ImageView ichapus;
    private int height, width;
    private int mainLev,curLev,stateSaveRestore;
    /**
     * Static, so it outlives this activity and keeps the last launch's value when a later intent
     * carries no "acak" extra.
     */
    private static int acak = 1;
    private int jenispermainan;
    private String mIdPlayer,mEmailPlayer,mUsername;
    private static String nmPlayer2="", idPlayer2="", emPlayer2= "";
    private static String penantang,idgame;
    private static int penandanotif;
    private int giliran, giliranmu;
    private boolean isselesai;
    /**
     * Static and shared by every instance of this activity. setupairobot reads the first
     * jumlahrobot entries, so the list must hold at least that many.
     */
    private static ArrayList<roboot> robotik=new ArrayList<roboot>();
    private int jumlahrobot;
    private static int trialstat=0;
    private AdView mAdView;

    // For Facebook
    private enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    }
    private CallbackManager callbackManager;
    private ProfileTracker profileTracker;
    private FacebookCallback<Sharer.Result> shareCallback;
    private PendingAction pendingAction;
    private boolean canPresentShareDialog;
    private boolean canPresentShareDialogWithPhotos;
    private ShareDialog shareDialog;

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.i("MainActivity1", "onUserEarnedReward");
        // These are Integer fields that stay null until toolnya has loaded the counts, so a reward
        // arriving before that would fail on unboxing. Each reward adds one to all three tools.
        helper++; frozen++; hati++;
        // The alert shows only when updateTool returns exactly 1; the in-memory counts are raised
        // either way.
        if (updateTool() == 1) {
            alert(getString(R.string.notif_1,String.valueOf(1),String.valueOf(1),String.valueOf(1)));
            Log.d("MainActivity1", "Bonus Granted dr iklan");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        Intent troli = getIntent();
        if (troli!=null) {
            if (troli.hasExtra("jenispermainan")) {
                jenispermainan =troli.getIntExtra("jenispermainan",0);
            }
            if (troli.hasExtra("acak")) {
                acak = troli.getIntExtra("acak",1);
            }
            if (troli.hasExtra("mUsername")) {
                mUsername = troli.getStringExtra("mUsername");
            }
            if (troli.hasExtra("mIdPlayer")) {
                mIdPlayer = troli.getStringExtra("mIdPlayer");
            }
            if (troli.hasExtra("mEmailPlayer")) {
                mEmailPlayer = troli.getStringExtra("mEmailPlayer");
            }
            if (troli.hasExtra("mProvider")) {
                mProvider = troli.getStringExtra("mProvider");
            }
            if (troli.hasExtra("idgame")) {
                idgame = troli.getStringExtra("idgame");
            }
            if (troli.hasExtra("idPlayer2")) {
                idPlayer2 = troli.getStringExtra("idPlayer2");
            }
            if (troli.hasExtra("nmPlayer2")) {
                nmPlayer2 = troli.getStringExtra("nmPlayer2");
            }
            if (troli.hasExtra("emPlayer2")) {
                emPlayer2 = troli.getStringExtra("emPlayer2");
            }
            if (troli.hasExtra("penantang")) {
                penantang = troli.getStringExtra("penantang");
            }
        }

        // An empty VmPolicy builder replaces any VM policy already set with one that detects
        // nothing.
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        } catch (Exception e) {
        }

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        handlePendingAction();
                        updateUI();
                    }

                    @Override
                    public void onCancel() {
                        if (pendingAction != PendingAction.NONE) {
                            showAlert();
                            pendingAction = PendingAction.NONE;
                        }
                        updateUI();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        updateUI();
                        if (pendingAction != PendingAction.NONE
                                && exception instanceof FacebookAuthorizationException) {

                            showAlert();
                            pendingAction = PendingAction.NONE;
                        }
                    }

                    private void showAlert() {
                        new AlertDialog.Builder(MainActivity1.this)
                                .setTitle(R.string.cancelled)
                                .setMessage(R.string.permission_not_granted)
                                .setPositiveButton(R.string.ok, null)
                                .show();
                    }
                });

        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(
                callbackManager,
                shareCallback);

        // Enum.valueOf throws on a null or unknown name, and this call sits outside any try, so a
        // restored bundle must carry this key with a PendingAction name.
        if (savedInstanceState != null) {
            String name = savedInstanceState.getString("com.talvilio:PendingAction");
            pendingAction = PendingAction.valueOf(name);
        }

        // Can we present the share dialog for regular links?
        canPresentShareDialog = ShareDialog.canShow(
                ShareLinkContent.class);

        // Can we present the share dialog for photos?
        canPresentShareDialogWithPhotos = ShareDialog.canShow(
                SharePhotoContent.class);

        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(
                    Profile oldProfile,
                    Profile currentProfile) {
                updateUI();
                handlePendingAction();
            }
        };

        Log.d("MainActivity1", "JenisPermainan " + jenispermainan);
        try {
            if (savedInstanceState != null) {
                stateSaveRestore = savedInstanceState.getInt("livecycle");
                try {
                    // On restore, mode 2 always closes. Other modes rebuild only when the saved
                    // "livecycle" value is exactly 2000000; any other value, including a missing
                    // key that reads as 0, closes the activity.
                    if (jenispermainan == 2) {
                        finish();
                    } else if (stateSaveRestore == 2000000) {
                        initUI();
                        mainUI1();
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    // Any failure while rebuilding ends the whole process, not only this activity.
                    finish();
                    System.exit(0);
                }
            } else {
                Log.d("MainActivity1", "onCreate jika savedInstanceState null " + jenispermainan);
                // Modes 2 and 3 share the same level setup. A missing extra leaves jenispermainan
                // at 0, which takes the menu branch.
                if (jenispermainan == 2) {
                    initUI();
                    mainLev = 14;
                    curLev = 13;
                    jenis2();
                } else if (jenispermainan == 3) {
                    initUI();
                    mainLev = 14;
                    curLev = 13;
                    jenis2();
                    // A failure here skips every later step without notice, but the banner below
                    // still loads.
                    try {
                        mainUI3();
                        giliran = acakgiliran();
                        attr(0);
                        // This passes nilaiF, totalisi, idmendatar and idmenurun as they are at
                        // this point, so whatever fills them must run first.
                        setupairobot();
                        isidiawal();
                        gantigiliran();
                        isselesai = false;
                        beresin(22);
                        trialstat=0;
                    } catch (Exception e) {

                    }
                } else {
                    initUI();
                    menuUI();
                }
            }
            // This runs on every path that did not finish early. A layout without adView fails
            // here and exits the process through the outer catch.
            mAdView = findViewById(R.id.adView);
            loadBannerAd();
            mAdView.bringToFront();
        } catch (Exception e) {
            finish();
            System.exit(0);
        }
    }//onCreate

    private void setupairobot() {
        for (int i=0; i<jumlahrobot; i++) {
            robotik.get(i).setpertimbangan1(nilaiF,totalisi,idmendatar,idmenurun);
        }
    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Log.d("MainActivity1", "Load Banner");
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("MainActivity1", "Load Banner sukses");
            }

            @Override
            public void onAdClosed() {
                // Each close requests a new ad, and that call attaches a fresh listener.
                loadBannerAd();
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    public void toolnya() {
        pb=new prosesbantuan(this);
        if (jbantuan.size()>0) {
            jbantuan.clear();
        }
        // Only an empty result is padded. The lines below read indices 0 to 2, so a non-empty list
        // needs at least three entries.
        jbantuan=pb.jumlahnya();
        if (jbantuan.size()==0) {
            for (int i=0;i<3;i++) {
                jbantuan.add(0);
            }
        }
        helper = jbantuan.get(0);
        frozen = jbantuan.get(1);
        hati = jbantuan.get(2);

        helperctext=new TextView(MainActivity1.this);
        helperctext.setTextSize(40);
        helperctext.setGravity(Gravity.CENTER);
        // For example, a 1000 x 600 layout gives a 180 x 600 box.
        RelativeLayout.LayoutParams helperp=new RelativeLayout.LayoutParams((int)(width*0.30),(int)(height*0.6));
        helperp.leftMargin=0; helperp.topMargin=0;
        rlLayout1.addView(helperctext, helperp);
        helperctext.setVisibility(View.INVISIBLE);
        helperctext.setFocusableInTouchMode(true);

        ichapus=new ImageView(this);
        ichapus.setImageResource(R.drawable.hapus2);
        RelativeLayout.LayoutParams ichapusp=new RelativeLayout.LayoutParams((int)(height*0.13),(int)(height*0.13));
        ichapusp.leftMargin=10; ichapusp.topMargin=10;
        rlLayout3.addView(ichapus, ichapusp);
        ichapus.setEnabled(false);
        ichapus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //hapusin brdsrkan indeks
                hapusen(tpilih, tdigit, tmulai, ttipe, 1);
            }
        });

        // The tools and the erase icon are squares 13% of the height. For height 1000, size is
        // 130; the erase icon sits at left 10 and the tools at 140, 270 and 400, so they never
        // overlap.
        int ukuranbuton=(int)(height*0.13);
        for (int i=0;i<3;i++) {
            bantuan.add(new ImageView(this));
            // The click handler picks the tool from this id, 0 to 2. The count TextView below gets
            // the same id.
            bantuan.get(i).setId(i);
            if (i==0) {
                bantuan.get(i).setImageResource(R.drawable.kunci);
            } else  if (i==1) {
                bantuan.get(i).setImageResource(R.drawable.checker);
            } else if (i==2) {
                bantuan.get(i).setImageResource(R.drawable.autoanswer);
            }
            tbantuan.add(new TextView(this));
            tbantuan.get(i).setId(i);
            tbantuan.get(i).setText(""+String.valueOf(jbantuan.get(i)));
            tbantuan.get(i).setTextColor(Color.BLACK);
            tbantuan.get(i).setTextSize(9);
            tbantuan.get(i).setGravity(Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams bantuanp=new RelativeLayout.LayoutParams(ukuranbuton,ukuranbuton);
            bantuanp.leftMargin=(i+1)*ukuranbuton+10; bantuanp.topMargin=10;
            rlLayout3.addView(bantuan.get(i), bantuanp);
            bantuan.get(i).setEnabled(true);
            // The count reuses the icon's LayoutParams, so it is drawn over the icon, anchored
            // bottom-centre.
            rlLayout3.addView(tbantuan.get(i), bantuanp);
            bantuan.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While penandanotif is 1, every tool click is ignored and no charge is spent.
                    if (penandanotif == 1) {
                        return;
                    }
                    if (view.getId()==0) {//key
                        if (helper>0) {
                            pb.pakaihelper(rlLayout2, nilaiF, tpapan, tpapan1, papan,
                                    tigadigit, headdigit, bantuan, tbantuan);
                            helperf=1; helperc=0; helper--;
                            tbantuan.get(0).setText(""+String.valueOf(helper));
                            helperctext.setText("5"); helperctext.setVisibility(View.VISIBLE);
                            helperctext.requestFocus(1); ichapus.setVisibility(View.INVISIBLE);
                        } else {
                            buyHelper("kunci_jawaban");
                        }
                    } else if (view.getId()==1) {
                        if (frozen>0) {
                        //check banyaknya nilai yang salah digaris.
                        int jmlsalah=0;
                        // Cells whose text is "-1" are skipped. Any other cell that differs from
                        // its tpapan1 entry turns red and stays red.
                        for (int i=0;i<tpapan.size();i++) {
                            if (!tpapan.get(i).getText().toString().equals("-1") &&
                                    !tpapan.get(i).getText().toString().equals(tpapan1.get(i).getText().toString())) {
                                jmlsalah=1;//berarti masih ada salah
                                tpapan.get(i).setTextColor(Color.RED);
                            }
                        }
                        if (jmlsalah == 0) {
                            commonnotif(1,52,null,0);
                        } else {
                            commonnotif(1,53,null,0);
                        }
                        // One check is spent whether or not a wrong cell was found.
                        frozen--;
                        tbantuan.get(1).setText(""+String.valueOf(frozen));
                        } else {
                            buyHelper("bantuan_cek");
                        }
                    } else if (view.getId()==2) {
                        if (hati>0) {
                        // With nothing selected (tpilih is -1), only a notice shows and no charge
                        // is spent.
                        if (tpilih==-1) {
                            commonnotif(1,62,null,0);
                        } else if (ttipe==1 && idmendatar1.get(tmulai)>=0 ||
                                ttipe==2 && idmenurun1.get(tmulai)>=0) {
                            String akhirkata="";
                            if (ttipe==1) {
                                akhirkata=strdigit.get(idmendatar2.get(tmulai));
                            } else if (ttipe==2) {
                                akhirkata=strdigit.get(idmenurun2.get(tmulai));
                            }
                            String tigadigit1=strdigit.get(idtigadigit1.get(tpilih));
                            // If the chosen word already matches the slot, no charge is spent. In
                            // mode 2, when it is not this player's turn, the click does nothing.
                            if (tigadigit1.equals(akhirkata)) {
                                if (jenispermainan==2 && giliran!=giliranmu) {
                                    return;
                                }
                                commonnotif(1, 51, null, 0);
                            } else {
                                // The old word is erased before the chosen one is placed, so isien
                                // always writes into an empty slot.
                                cekidot();
                                hati--;
                                tbantuan.get(2).setText(""+String.valueOf(hati));

                                hapusen(tpilih,tdigit,tmulai,ttipe,1);
                                isien(tigadigit.get(idtigadigit1.get(tpilih)).getId(),1);
                            }
                        } else {
                            cekidot();
                            hati--;
                            tbantuan.get(2).setText(""+String.valueOf(hati));
                            isien(tigadigit.get(idtigadigit1.get(tpilih)).getId(),1);
                        }
                        } else {
                            buyHelper("bantuan_isi");
                        }
                    }
                }
            });
        }
    }

    /**
     * When the selected word is disabled, it is taken to be already placed somewhere. The slot
     * holding it, across or down, is found and erased so it can be reused.
     */
    public void cekidot() {
        if (!tigadigit.get(idtigadigit1.get(tpilih)).isEnabled()) {
            int ltpilih=-1, jdgt=0, mlnya=0, jnstpil=0;
            for (int i=0; i<idmendatar2.size(); i++) {
                if (tigadigit.get(idtigadigit1.get(tpilih)).getId()==idmendatar2.get(i)) {
                    ltpilih=idmendatar.get(i);
                    jdgt=jumdigit.get(ltpilih);
                    mlnya=mulainya.get(ltpilih);
                    Log.d("MainActivity1", "r " + i);
                    jnstpil=1;
                    break;
                }
            }//for
            // Down entries are searched only when no across entry matched. If neither matches,
            // ltpilih stays -1 and hapusen receives -1, 0, 0, 0.
            if (ltpilih<0) {
                for (int i=0; i<idmenurun2.size(); i++) {
                    if (tigadigit.get(idtigadigit1.get(tpilih)).getId()==idmenurun2.get(i)) {
                        ltpilih=idmenurun.get(i);
                        jdgt=jumdigit.get(ltpilih);
                        mlnya=mulainya.get(ltpilih);
                        jnstpil=2;
                        break;
                    }
                }//for
            }//if ltpilih<0
            Log.d("MainActivity1" , "ltpilih "+ltpilih+" "+mlnya);
            hapusen(ltpilih,jdgt,mlnya,jnstpil,1);
        }
    }//cekidot

}//class
