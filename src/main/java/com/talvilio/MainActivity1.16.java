package com.talvilio;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity1 extends AppCompatActivity implements OnUserEarnedRewardListener, View.OnClickListener {
    private enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    }

    public static int jpemain  ;
    public float scale ;


    /**
     * Static, so the countdown outlives this activity instance and a later tunggu call still
     * cancels it.
     */
    private static Timer TimerTunggu ;

    private static String idgame ;
    private static ProgressDialog pd;

    private static String nmPlayer2 = "" ;
    private static String idPlayer2 = "" ;

    private static String emPlayer2 = "" ;

    private static int trialstat = 0 ;

    private static int rematch = 0 ;

    private static int internetstat = 0 ;


    private long currTimer ;

    private String internal_id ;


    private void cekrematch() {

        String data_row = "" ;
        // Does nothing until rematch reaches 2. Only the side with giliranmu 0 builds and pushes
        // the new board.
        if (rematch >=2) {
            pd.dismiss();
            // Stop any pending tunggu countdown so its timeout branch cannot fire over the new
            // game.
            if ( TimerTunggu != null  ) {
                TimerTunggu.cancel();
                TimerTunggu = null;
            }

            if (giliranmu==0) {
                rlLayout1.removeAllViews();
                rlLayout2.removeAllViews();
                nn();
                bersihbersih();

                // Set before serializing, so the first header field is 14 - 10 = 4.
                mainLev = 14;
                mainUI3();

                // serialize the board setup for the other player
                data_row = (mainLev-10) + "," + (jbar+"") + "," + (jkol+"") + "," + (tpilih+"") + "," + (tdigit+"") + "," + (tmulai+"") + "," + (ttipe+"") + "," +(jmax+"") + ","
                        + (totalisi + "") + "," + (counter1 + "") + "," + (curLev+"") + "," + currTimer + ";";

                // The section order after the 12-field header is fixed: nilaiF, the three
                // idmendatar lists, the three idmenurun lists, nilaireal, jumdigit, mulainya,
                // tipe, status, strdigit, the two idtigadigit lists, then nilaiX. Each list is
                // comma-joined and closed by ';'. An empty list appends nothing, not even the ';'.
                for (int i = 0 ; i< nilaiF.size(); i++) {
                    data_row += nilaiF.get(i);
                    if ( i != nilaiF.size()-1 )
                        data_row += "," ;
                    else
                        data_row += ";" ;
                }

                for (int i = 0 ; i< idmendatar.size(); i++) {
                    data_row += idmendatar.get(i);
                    if ( i != idmendatar.size()-1 )
                        data_row += "," ;
                    else
                        data_row += ";" ;
                }


                for (int i = 0 ; i< idmendatar1.size(); i++) {
                    data_row += idmendatar1.get(i);
                    if ( i != idmendatar1.size()-1 )
                        data_row += "," ;
                    else
                        data_row += ";" ;
                }

                for (int i = 0 ; i< idmendatar2.size(); i++) {
                    data_row += idmendatar2.get(i);
                    if ( i != idmendatar2.size()-1 )
                        data_row += "," ;
                    else
                        data_row += ";" ;
                }


                for (int i = 0 ; i< idmenurun.size(); i++) {
                    data_row += idmenurun.get(i);
                    if ( i != idmenurun.size()-1 )
                        data_row += "," ;
                    else
                        data_row += ";" ;
                }

                for (int i = 0 ; i< idmenurun1.size(); i++) {
                    data_row += idmenurun1.get(i);
                    if ( i != idmenurun1.size()-1 )
                        data_row += "," ;
                    else
                        data_row += ";" ;
                }

                for (int i = 0 ; i< idmenurun2.size(); i++) {
                    data_row += idmenurun2.get(i);
                    if ( i != idmenurun2.size()-1 )
                        data_row += "," ;
                    else
                        data_row += ";" ;
                }

                for (int i = 0 ; i< nilaireal.size(); i++) {
                    data_row += nilaireal.get(i);
                    if ( i != nilaireal.size()-1 )
                        data_row += "," ;
                    else
                        data_row += ";" ;
                }


                for (int i = 0 ; i< jumdigit.size(); i++) {
                    data_row += jumdigit.get(i);
                    if ( i != jumdigit.size()-1 )
                        data_row += "," ;
                    else
                        data_row += ";" ;
                }


                for (int i = 0 ; i< mulainya.size(); i++) {
                    data_row += mulainya.get(i);
                    if ( i != mulainya.size()-1 )
                        data_row += "," ;
                    else
                        data_row += ";" ;
                }

                for (int i = 0 ; i< tipe.size(); i++) {
                    data_row += tipe.get(i);
                    if ( i != tipe.size()-1 )
                        data_row += "," ;
                    else
                        data_row += ";" ;
                }

                for (int i = 0 ; i< status.size(); i++) {


                    data_row += status.get(i);
                    if ( i != status.size()-1 )
                        data_row += "," ;
                    else
                        data_row += ";" ;
                }

                for (int i = 0 ; i< strdigit.size(); i++) {
                    data_row += strdigit.get(i);
                    if ( i != strdigit.size()-1 )
                        data_row += "," ;
                    else
                        data_row += ";" ;

                }

                for (int i = 0 ; i< idtigadigit.size(); i++) {
                    data_row += idtigadigit.get(i);
                    if ( i != idtigadigit.size()-1 )
                        data_row += "," ;
                    else
                        data_row += ";" ;
                }

                for (int i = 0 ; i< idtigadigit1.size(); i++) {

                    data_row += idtigadigit1.get(i);
                    if ( i != idtigadigit1.size()-1 )
                        data_row += "," ;
                    else
                        data_row += ";" ;
                }

                for (int i = 0 ; i< nilaiX.size(); i++) {
                    data_row += nilaiX.get(i);
                    if ( i != nilaiX.size()-1 )
                        data_row += "," ;
                    else
                        data_row += ";" ;
                }



                // The turn is drawn before the push so the setup message carries it.
                giliran = acakgiliran() ;
                long timestamp = System.currentTimeMillis() ;
                datamain data = new datamain("setup",
                        timestamp+"",mIdPlayer,data_row,internal_id,idgame,giliran+"");
                // push() adds a child under a generated key, so each setup is a separate message
                // rather than overwriting the previous one.
                mPlayDatabaseReference.push().setValue(data);

                attr(0);

            }


        }
    }


    private void jenis2() {


        frommenu=0 ;


        // Only mode 3 creates robots. There is exactly one, and it gets turn 1 (index + 1).
        if ( jenispermainan==3 ) { // bikin robot ;
            jumlahrobot = 1 ;
            int ir = 0 ;

            for (ir=0;ir<jumlahrobot;ir++) {
                int idbot = acakairobot() ;
                robotik.add(new roboot(getBaseContext(),idbot,ir));

                robotik.get(ir).setgiliran(ir+1);

            }
        }


        // There are always two players. Both lists are cleared and refilled so index j lines up
        // with player j, with scores starting at 0.
        jpemain = 2;
        nilaipemain.clear();
        lblnilai.clear();

        for (int j=0; j<jpemain; j++) {
            lblnilai.add(new TextView(getBaseContext()));
            nilaipemain.add(0);
        }




    }

    /**
     * nextInt(6) returns 0..5, so i1 is 1..6 before the +3.
     */
    private int acakairobot() {
        Random r = new Random();
        int i1 = r.nextInt(6-1+1) + 1;
        return i1+3 ; // diacak antara 4 dan 9
    }




    private int jmax ;


    private static ArrayList<roboot > robotik = new ArrayList<roboot>() ;


    private ArrayList<String> nilaireal;
    private ArrayList<String> strdigit;

    private ArrayList<Integer> jumdigit;
    private ArrayList<Integer> idtigadigit;
    private ArrayList<Integer> idtigadigit1;

    private ArrayList<Integer> tipe;

    private ArrayList<Integer> mulainya; // posisi mulai sambungan;
    private ArrayList<Integer> status;
    private ArrayList<Integer> nilaiF;
    private ArrayList<Integer> nilaiX;
    private ArrayList<Integer> idmendatar;

    private ArrayList<Integer> idmendatar1;

    private ArrayList<Integer> idmendatar2;


    private ArrayList<Integer> idmenurun2;




    private ArrayList<Integer> idmenurun ;
    private ArrayList<Integer> idmenurun1 ;

    private int giliran ;
    private int giliranmu ;
    private ArrayList<TextView> lblnilai ;

    private ArrayList<Integer> nilaipemain ;

    private static int acak = 1 ;




    private int mainLev ;


    private InitPlayers inviter ;



    /**
     * Clears only idPlayer2, idgame, the two status flags and iswaiting. nmPlayer2, emPlayer2 and
     * rematch keep their values.
     */
    private void resetduelparam () {
        idPlayer2 = "" ;
        idgame = "" ;


        internetstat = 0 ;
        trialstat = 0 ;
        iswaiting = false ;
    }


    /**
     * Runs a countdown of durasitunggu seconds, ticking once a second on the UI thread, then acts
     * according to tipe. Only one tunggu countdown exists at a time, and a new call replaces the
     * old one.
     */
    public void tunggu(final int durasitunggu, final int tipe) {
        if ( TimerTunggu != null  ) {
            TimerTunggu.cancel();
            TimerTunggu = null;
        }



        // Checked after the cancel, so a finished game still stops a running countdown but starts
        // no new one.
        if ( isselesai ) {
            return;
        }

        if (TimerTunggu == null) {
            TimerTunggu = new Timer();
        }


        final long startTunggu = System.currentTimeMillis();


        TimerTunggu.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            long jdetik = (System.currentTimeMillis()
                                    - startTunggu) / 1000;


                            // jdetik counts whole seconds since the start, and the first tick
                            // comes after 1 second. With durasitunggu 5, this first holds on the
                            // tick about 5 seconds in.
                            if (durasitunggu - jdetik <= 0) {


                                // Cancelled before dispatching because branches such as tipe 3
                                // start a new countdown through tunggu, and that one must not be
                                // nulled afterwards.
                                if (  TimerTunggu != null  ) {
                                    TimerTunggu.cancel();
                                    TimerTunggu = null;
                                }



                                if (tipe==1) {


                                    Log.d("MainActivity1","internetstat " + internetstat);

                                    if (internetstat==0) {

                                        pd.dismiss();
                                        resetduelparam() ;

                                        commonnotif(1,72,null,0);


                                    } else {


                                       pd.dismiss();
                                        iswaiting = false ;

                                        resetduelparam();

                                        commonnotif(1, 70,null,0);
                                    }


                                } else if (tipe==2) {
                                    Log.d("MainActivity1","Gagal Connect " + nmPlayer2);
                                    // Built before resetduelparam, which clears idPlayer2. An
                                    // existing inviter is reused.
                                    if (inviter==null)
                                        inviter = new InitPlayers("",nmPlayer2,idPlayer2,"",emPlayer2,"","");
                                    pd.dismiss();

                                    resetduelparam();

                                    if (acak==1)
                                    commonnotif(0, 81,inviter,0);
                                    else
                                        commonnotif(1, 67,inviter,0);


                                } else if (tipe==3) { // cek ping



                                    pd.show();
                                    internetstat = 0 ;
                                    long cTime = System.currentTimeMillis() ;
                                    // The ping reuses the payload slot to carry the current
                                    // giliran.
                                    datamain data = new datamain("ping",
                                            cTime + "", mIdPlayer, giliran + "",internal_id ,idgame,"");
                                    mPlayDatabaseReference.push().setValue(data,new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(DatabaseError error, DatabaseReference ref) {

                                            if (error != null) {
                                                internetstat = 0 ;
                                            } else {

                                                Log.e("MainActivity1", "zukses ping");

                                                // internetstat becomes 1 only when the write
                                                // completes without error. A ping with no answer
                                                // leaves the 0 that was set just before sending.
                                                internetstat = 1 ;


                                            }


                                        }
                                    });

                                    // Started after the current timer was cancelled and nulled, so
                                    // this new timer is not cleared afterwards. The ping callback
                                    // has 5 seconds to set internetstat before tipe 4 reads it.
                                    tunggu(5,4);

                                } else if ( tipe==4 ) { // tunggu hasil ping





                                    pd.dismiss();

                                    totalisi = 0 ;

                                    if (internetstat==0) {

                                        isselesai = true ;

                                        commonnotif(1, 76,null,0);

                                    } else {

                                        isselesai = true ;

                                        commonnotif(1, 75,null,0);

                                        Log.d("MainActivity1","remove data duel " +mPlayDatabaseReference.toString());
                                        // On a successful ping this deletes everything under the
                                        // duel reference, including the setup and ping messages
                                        // pushed to it.
                                        mPlayDatabaseReference.removeValue();

                                    }



                                }  else if ( tipe==5 ) { // tunggu hasil ping






                                    pd.dismiss();

                                    // Unlike tipe 4, a successful ping here changes nothing.
                                    if (internetstat==0) {
                                        totalisi = 0 ;
                                        isselesai = true ;
                                        commonnotif(1, 76,null,0);
                                    }



                                } else if ( tipe==6 ) {




                                    pd.dismiss();

                                    commonnotif(1, 70,null,0);

                                    // Clears the rematch count so a later request starts again
                                    // from 0.
                                    rematch=0;




                                } else if (tipe==10) {
                                    Log.d("MainActivity1","menuselese 10");
                                    menuSelesai1();

                                } else if (tipe==11) {
                                    Log.d("MainActivity1","menuselese 11");
                                    menuSelesai();
                                }


                            } else if (tipe==4 && durasitunggu-jdetik==3  ) {
                                if (  !pd.isShowing() )
                                    pd.show();
                            }
                        } catch (Exception err) {
                            // Any exception during a tick shows notice 74 and hands over to
                            // ErrHandling.
                            commonnotif(1,74,null,0);
                            ErrHandling();
                        }
                    }

                }); // selesai run;
            }
        }, 1000, 1000);
    }


    private static int penandanotif = 0;


    public static ArrayList<ImageView> bMenu = new ArrayList<ImageView>() ;
    String path ;

    private int height ;
    private int width  ;

    private RelativeLayout rlLay01 ;

    private HorizontalScrollView hzScr01 ;
    private TextView  shInfo  ;




    /**
     * Converts dp to pixels, rounded to the nearest pixel. With scale 1.5, dtp(70) = 105 and
     * dtp(10) = 15. scale is 0 until assigned, so every size is 0 before then.
     */
    public int dtp (int xval)
    {
        float f = scale*xval ;
        return (int) (f + 0.5f) ;
    }


    public void pshare () {
        int y  = dtp(70) ;




        Log.d("MainActivity1","share2 ... ");
        // Removes the previous bar first so repeated calls do not stack scroll views.
        if ( hzScr01 != null ) {
            rlLay01.removeAllViews();
            hzScr01.removeAllViews();
            mainLayout.removeView(hzScr01);
        }

        bMenu.clear() ;

        hzScr01 = new HorizontalScrollView(MainActivity1.this);
        rlLay01 = new RelativeLayout(MainActivity1.this) ;

        shInfo = new TextView(MainActivity1.this)  ;

        shInfo.setText("Share:");

        shInfo.setTextColor(Color.WHITE);
        shInfo.setGravity(Gravity.CENTER);
        shInfo.setBackgroundColor(Color.BLACK);


        // The label is 20dp tall and sits directly above the 70dp icon bar, whose bottom edge is
        // 50dp above the bottom of height.
        RelativeLayout.LayoutParams lparam0 = new RelativeLayout.LayoutParams(width,dtp(20));
        lparam0.leftMargin=0;
        lparam0.topMargin= height-y-dtp(50)-dtp(20);

        mainLayout.addView(shInfo,lparam0);

        RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(width,y);
        lparam.leftMargin=0;
        lparam.topMargin= height-y-dtp(50);

        mainLayout.addView(hzScr01,lparam);
        hzScr01.addView(rlLay01);

        hzScr01.setBackgroundColor(Color.BLACK);
        // An alpha of 88 out of 255 is roughly one-third opaque.
        hzScr01.getBackground().setAlpha(88);


        final Resources res = getResources();





        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(res.getString(R.string.ok)));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,"It's from "+ mUsername);
        shareIntent.setType("message/rfc822");


        final PackageManager pm = this.getPackageManager();


        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/*");

        // One icon is made per activity that accepts ACTION_SEND with an image type.
        final List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);






        int count = resInfo.size() ;



        // When the row is wider than the screen, the offset stays at 10dp and the
        // HorizontalScrollView lets the user scroll to the rest.
        int leftoffset =dtp(10) ;


        // center the icons when they all fit on screen
        if ( (dtp(10) + y)*count   < width )
            leftoffset = ( width - (dtp(10) + y)*count )/2 ;



        for (int i = 0 ; i < count ; i++) {
            bMenu.add(i, new ImageView(MainActivity1.this));
            // The view id is the index into resInfo that onClick reads back.
            bMenu.get(i).setId(i);




            bMenu.get(i).setImageDrawable(resInfo.get(i).loadIcon(pm));


            RelativeLayout.LayoutParams mparamtombol = new RelativeLayout.LayoutParams(y, y);

            // Icons are laid out right to left, so index 0 takes the rightmost slot. With scale 1,
            // width 400, y 70 and three apps, each slot is 80 wide and leftoffset is 80. That puts
            // i=0 at 240 and i=2 at 80.
            mparamtombol.leftMargin= leftoffset+ (count-1)*(dtp(10)+y) - (dtp(10)+y)*i  ;
            mparamtombol.topMargin= (int) (y*0.1) ;




            Log.d("MainActivity1",mparamtombol.leftMargin + " x " + mparamtombol.topMargin);


            rlLay01.addView(bMenu.get(i), mparamtombol);



            bMenu.get(i).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Taps are ignored while penandanotif is 1.
                    if ( penandanotif==1 )
                        return;


                    final ResolveInfo info = resInfo.get(v.getId());
                    final String packageName = info.activityInfo.packageName;

                    Intent shareIntent = new Intent();
                    shareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                    startActivity(shareIntent);



                }
            });

        }


    }


    private int jbar  ;
    private int jkol  ;

    private int tdigit ;
    private int tmulai ;
    private int ttipe ;


    private int tpilih ;


    private int counter1 ;

    private boolean iswaiting ;

    private RelativeLayout rlLayout1,rlLayout2 ;

    private int jenispermainan ;

    private int jumlahrobot ;


    private int totalisi = 0;

private     int frommenu ;



    private String mIdPlayer ;
    private  String mUsername ;



    private boolean isselesai ;



    private void loadRewardedVideoAd() {
    }

    private void tutup1 ()
    {
    }


    private void buildBoard() {



    }


    private DatabaseReference mPlayDatabaseReference ;


    private static Timer TimerTunggu1 = null;
    /**
     * Uses a timer separate from tunggu, so the finish-menu delays (tipe 10 and 11) run without
     * cancelling a pending tunggu countdown. Any other tipe only stops this timer.
     */
    public  void tunggu1(final int durasitunggu, final int tipe) {

        Log.d("MainActivity1","tunggu 1");
        if ( TimerTunggu1 != null ) {
            TimerTunggu1.cancel();;
            TimerTunggu1 = null;
        }




        if (TimerTunggu1 == null) {
            TimerTunggu1 = new Timer();
        }


        final long startTunggu = System.currentTimeMillis();


        TimerTunggu1.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            long jdetik = (System.currentTimeMillis()
                                    - startTunggu) / 1000;


                            if (durasitunggu - jdetik <= 0) {


                                if ( TimerTunggu1 != null ) {
                                    TimerTunggu1.cancel();;
                                    TimerTunggu1 = null;
                                }

                                if (tipe==10) {
                                    Log.d("MainActivity1","menuselese 10");
                                    menuSelesai1();

                                } else if (tipe==11) {
                                    Log.d("MainActivity1","menuselese 11");
                                    menuSelesai();
                                }


                            }
                        } catch (Exception err) {
                            commonnotif(1,74,null,0);
                            ErrHandling();

                        }
                    }

                }); // selesai run;
            }
        }, 1000, 1000);
    }


    private RelativeLayout mainLayout ;

    private int curLev ;

}
