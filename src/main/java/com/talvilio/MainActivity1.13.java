package com.talvilio;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import java.util.ArrayList;
import java.util.Timer;

public class MainActivity1 extends AppCompatActivity implements OnUserEarnedRewardListener, View.OnClickListener {

    static Timer TimerGame;
    private static Timer TimerTunggu;
    private static ProgressDialog pd;
    private static String idPlayer2 = "";
    private static String nmPlayer2 = "";
    private static String idgame;
    private static int skor = 10;
    private static int trialstat = 0;
    private static int rematch = 0;
    private String mIdPlayer;
    private String internal_id;
    private ChildEventListener mPlayEventListener;
    private DatabaseReference mPlayDatabaseReference;

    private RelativeLayout rlLayout1;

    private RelativeLayout rlLayout2;
    private int tpilih;
    private int jbar;
    private int jkol;
    private ArrayList<String> strdigit;
    private ArrayList<Integer> idtigadigit;
    private ArrayList<Integer> idtigadigit1;
    private ArrayList<ImageView> papan;
    private ArrayList<Integer> nilaiF;
    private ArrayList<Integer> nilaiX;
    private int totalisi;
    private int clickfrom;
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
    private int counter1;
    private int tdigit;
    private int tmulai;
    private int ttipe;
    private int mainLev;
    private int curLev;
    private int giliran;
    private int giliranmu;
    private long currTimer;
    private ArrayList<TextView> lblnilai;
    private ArrayList<Integer> nilaipemain;
    private int jenispermainan;
    private boolean isselesai;
    
    private int jmax;

    // Listens for game messages (handshake, setup, moves, turns, rematch) and applies those of the current game
    private void attachDatabaseListener1() {
        Log.d("MainActivity1", "attachDatabaseListener1");

        if (mPlayEventListener == null) {
            mPlayEventListener = new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    Log.d("MainActivity1", "attachDatabaseListener1 data " + dataSnapshot.getKey());
                    if (dataSnapshot.getKey().toString().equals("user")) {
                        return;
                    }
                    datamain friendlyMessage = dataSnapshot.getValue(datamain.class);
                    if (friendlyMessage != null) {
                        Log.d("MainActivity1","attachDatabaseListener1 "+friendlyMessage.data1.toString()+" "+idgame+" "+idPlayer2+" dat6 "+friendlyMessage.data6+" jenis "+jenispermainan);
                        if (friendlyMessage.data1.toString().equals("handshake") && friendlyMessage.data6.equals(idgame)) {
                            Log.d("MainActivity1", "fiuuh " + friendlyMessage.data3 + " dan " + friendlyMessage.data4+" idPlayer2 "+idPlayer2);
                            if (idgame.equals("")) {
                                commonnotif(1, 67, null,0);
                            }
                            else if (idPlayer2.equals("")) {
                                if (!friendlyMessage.data3.equals(mIdPlayer) || !friendlyMessage.data5.equals(internal_id)) {
                                    idPlayer2 = friendlyMessage.data3;
                                    nmPlayer2 = friendlyMessage.data4;
                                }
                                Log.d("MainActivity1", "fiuuh1 " + idPlayer2 + " dan " + nmPlayer2);

                                if (TimerTunggu!=null) {
                                    TimerTunggu.cancel();
                                    TimerTunggu=null;
                                }

                                dettachDatabaseListener1();

                                mainUI3();
                                if (nilaipemain.size()==0||lblnilai.size()==0) {
                                    jenis2();
                                }

                                // Board setup sent to the opponent: header values, then one ';'-terminated list per array
                                String dat1="";
                                dat1=(mainLev-10)+","+jbar+","+jkol+","+tpilih+","+tdigit+","+tmulai+","+ttipe;
                                dat1=dat1+","+jmax+","+totalisi+","+counter1+","+curLev+","+currTimer+";";
                                for (int i=0;i<nilaiF.size();i++) {
                                    dat1=dat1+nilaiF.get(i);
                                    if (i!=nilaiF.size()-1) dat1=dat1+",";
                                    else dat1=dat1+";";
                                }
                                for (int i=0;i<idmendatar.size();i++) {
                                    dat1=dat1+idmendatar.get(i);
                                    if (i!=idmendatar.size()-1) dat1=dat1+",";
                                    else dat1=dat1+";";
                                }
                                for (int i=0;i<idmendatar1.size();i++) {
                                    dat1=dat1+idmendatar1.get(i);
                                    if (i!=idmendatar1.size()-1) dat1=dat1+",";
                                    else dat1=dat1+";";
                                }
                                for (int i=0;i<idmendatar2.size();i++) {
                                    dat1=dat1+idmendatar2.get(i);
                                    if (i!=idmendatar2.size()-1) dat1=dat1+",";
                                    else dat1=dat1+";";
                                }
                                for (int i=0;i<idmenurun.size();i++) {
                                    dat1=dat1+idmenurun.get(i);
                                    if (i!=idmenurun.size()-1) dat1=dat1+",";
                                    else dat1=dat1+";";
                                }
                                for (int i=0;i<idmenurun1.size();i++) {
                                    dat1=dat1+idmenurun1.get(i);
                                    if (i!=idmenurun1.size()-1) dat1=dat1+",";
                                    else dat1=dat1+";";
                                }
                                for (int i=0;i<idmenurun2.size();i++) {
                                    dat1=dat1+idmenurun2.get(i);
                                    if (i!=idmenurun2.size()-1) dat1=dat1+",";
                                    else dat1=dat1+";";
                                }
                                for (int i=0;i<nilaireal.size();i++) {
                                    dat1=dat1+nilaireal.get(i);
                                    if (i!=nilaireal.size()-1) dat1=dat1+",";
                                    else dat1=dat1+";";
                                }
                                for (int i=0;i<jumdigit.size();i++) {
                                    dat1=dat1+jumdigit.get(i);
                                    if (i!=jumdigit.size()-1) dat1=dat1+",";
                                    else dat1=dat1+";";
                                }
                                for (int i=0;i<mulainya.size();i++) {
                                    dat1=dat1+mulainya.get(i);
                                    if (i!=mulainya.size()-1) dat1=dat1+",";
                                    else dat1=dat1+";";
                                }
                                for (int i=0;i<tipe.size();i++) {
                                    dat1=dat1+tipe.get(i);
                                    if (i!=tipe.size()-1) dat1=dat1+",";
                                    else dat1=dat1+";";
                                }
                                for (int i=0;i<status.size();i++) {
                                    dat1=dat1+status.get(i);
                                    if (i!=status.size()-1) dat1=dat1+",";
                                    else dat1=dat1+";";
                                }

                                for (int i=0;i<strdigit.size();i++) {
                                    dat1=dat1+strdigit.get(i);
                                    if (i!=strdigit.size()-1) dat1=dat1+",";
                                    else dat1=dat1+";";
                                }
                                for (int i=0;i<idtigadigit.size();i++) {
                                    dat1=dat1+idtigadigit.get(i);
                                    if (i!=idtigadigit.size()-1) dat1=dat1+",";
                                    else dat1=dat1+";";
                                }
                                for (int i=0;i<idtigadigit1.size();i++) {
                                    dat1=dat1+idtigadigit1.get(i);
                                    if (i!=idtigadigit1.size()-1) dat1=dat1+",";
                                    else dat1=dat1+";";
                                }
                                for (int i=0;i<nilaiX.size();i++) {
                                    dat1=dat1+nilaiX.get(i);
                                    if (i!=nilaiX.size()-1) dat1=dat1+",";
                                    else dat1=dat1+";";
                                }

                                giliran=acakgiliran();
                                long currentTime = System.currentTimeMillis();
                                datamain dm3=new datamain("setup",currentTime+"",mIdPlayer,dat1,internal_id,idgame,giliran+"");
                                mPlayDatabaseReference.push().setValue(dm3);

                                attr(0);
                            }
                        }
                        else if (friendlyMessage.data1.toString().equals("setup") && friendlyMessage.data6.equals(idgame)&&jenispermainan==2) {
                            Log.d("MainActivity1","nilai size "+friendlyMessage.data4);
                            if (TimerTunggu!=null) {
                                TimerTunggu.cancel();
                                TimerTunggu=null;
                            }
                            if (nilaiF.size()==0) {
                                rlLayout1.removeAllViews();
                                rlLayout2.removeAllViews();
                                if (rematch>0) nn();
                                bersihbersih();

                                int urut=0;

                                String[] temp1=friendlyMessage.data4.split(";");

                                Log.d("MainActivity1","data4 size "+friendlyMessage.data4);
                                for (String dat1:temp1) {
                                    Log.d("MainActivity1","data dat "+dat1);
                                    String[] temp2 = dat1.split(",");
                                    if (urut == 0) {
                                        mainLev = 10 + Integer.parseInt(temp2[0]);
                                        jbar = Integer.parseInt(temp2[1]);
                                        jkol = Integer.parseInt(temp2[2]);
                                        tpilih = Integer.parseInt(temp2[3]);
                                        tdigit = Integer.parseInt(temp2[4]);
                                        tmulai = Integer.parseInt(temp2[5]);
                                        ttipe = Integer.parseInt(temp2[6]);
                                        jmax = Integer.parseInt(temp2[7]);
                                        totalisi = Integer.parseInt(temp2[8]);
                                        counter1 = Integer.parseInt(temp2[9]);
                                        curLev = Integer.parseInt(temp2[10]);
                                        currTimer = Integer.parseInt(temp2[11]);
                                    }
                                    else {
                                        for (String dat2012:temp2) {
                                            if (urut==1) nilaiF.add(Integer.parseInt(dat2012));
                                            else if (urut==2) idmendatar.add(Integer.parseInt(dat2012));
                                            else if (urut==3) idmendatar1.add(Integer.parseInt(dat2012));
                                            else if (urut==4) idmendatar2.add(Integer.parseInt(dat2012));
                                            else if (urut==5) idmenurun.add(Integer.parseInt(dat2012));
                                            else if (urut == 6) idmenurun1.add(Integer.parseInt(dat2012));
                                            else if (urut == 7) idmenurun2.add(Integer.parseInt(dat2012));
                                            else if (urut == 8) nilaireal.add(dat2012);
                                            else if (urut == 9) jumdigit.add(Integer.parseInt(dat2012));
                                            else if (urut == 10) mulainya.add(Integer.parseInt(dat2012));
                                            else if (urut == 11) tipe.add(Integer.parseInt(dat2012));
                                            else if (urut == 12) status.add(Integer.parseInt(dat2012));
                                            else if (urut == 13) strdigit.add(dat2012);
                                            else if (urut == 14) idtigadigit.add(Integer.parseInt(dat2012));
                                            else if (urut == 15) idtigadigit1.add(Integer.parseInt(dat2012));
                                            else if (urut == 16) nilaiX.add(Integer.parseInt(dat2012));
                                        }
                                    }
                                    urut++;
                                }

                                Log.d("MainActivity1","MainUI2 start "+nilaiF.size());
                                dettachDatabaseListener1();
                                mainUI2();

                                Log.d("MainActivity1","MainUI2 attr "+lblnilai.size()+" "+nilaipemain.size());
                                if (nilaipemain.size()==0||lblnilai.size()==0) jenis2();
                                giliranmu=1;
                                try {
                                    giliran = Integer.parseInt(friendlyMessage.data7.toString());
                                }catch (Exception e) {
                                    ;
                                }
                                attr(0);
                                isidiawal();

                            }

                            gantigiliran();
                            isselesai=false;
                            beresin(22);
                            pd.dismiss();
                            trialstat=0;
                        }
                        else if (friendlyMessage.data1.toString().equals("onplay") && friendlyMessage.data6.equals(idgame)) {
                            Log.d("MainActivity1","OnPlay "+clickfrom+" "+friendlyMessage.data4.toString()+" "+mIdPlayer);
                            int spot = indexWithin(friendlyMessage.data4.toString(), papan.size());
                            if (spot>=0&&(!friendlyMessage.data3.toString().equals(mIdPlayer) || !friendlyMessage.data5.toString().equals(internal_id))) {
                                clickfrom=1;
                                onClick(papan.get(spot));
                                clickfrom=0;
                            }
                        }
                        else if (friendlyMessage.data1.toString().equals("onfillp") && friendlyMessage.data6.equals(idgame)) {
                            Log.d("MainActivity1","OnFillp "+clickfrom+" "+friendlyMessage.data4.toString()+" "+mIdPlayer);
                            if (!friendlyMessage.data3.toString().equals(mIdPlayer) || !friendlyMessage.data5.toString().equals(internal_id)) {
                                if (TimerTunggu!=null) {
                                    TimerTunggu.cancel();
                                    TimerTunggu=null;
                                }
                                if (pd!=null&&pd.isShowing()) pd.dismiss();
                                clickfrom=1;
                                isiplus(Integer.parseInt(friendlyMessage.data4.toString()));
                                clickfrom=0;
                            }
                        }
                        else if (friendlyMessage.data1.toString().equals("onfill") && friendlyMessage.data6.equals(idgame)) {
                            Log.d("MainActivity1","OnFill "+clickfrom+" "+friendlyMessage.data4.toString()+" "+mIdPlayer);
                            if (!friendlyMessage.data3.toString().equals(mIdPlayer) || !friendlyMessage.data5.toString().equals(internal_id)) {
                                int tipefill=0;
                                String curspot2=friendlyMessage.data4.toString();
                                if (curspot2.contains(",")) {
                                    String[] tempdat = curspot2.split(",");
                                    if (tempdat.length < 2) {
                                        return;
                                    }
                                    int pilih = indexWithin(tempdat[1], Math.min(jumdigit.size(), Math.min(mulainya.size(), tipe.size())));
                                    if (pilih < 0) {
                                        return;
                                    }
                                    curspot2 = tempdat[0];
                                    tpilih=pilih;
                                    tdigit=jumdigit.get(tpilih);
                                    tmulai=mulainya.get(tpilih);
                                    ttipe=tipe.get(tpilih);
                                    tipefill=2;
                                }

                                clickfrom=1;
                                isien(Integer.parseInt(curspot2),tipefill);
                                clickfrom=0;
                            }
                        }
                        else if (friendlyMessage.data1.toString().equals("giliran") && friendlyMessage.data6.equals(idgame)) {
                            if (TimerTunggu!=null) {
                                TimerTunggu.cancel();
                                TimerTunggu=null;
                            }

                            if (TimerGame!=null) {
                                TimerGame.cancel();
                                TimerGame=null;
                            }

                            pd.dismiss();

                            skor=10;
                            giliran = Integer.parseInt(friendlyMessage.data4.toString());
                            gantigiliran();
                            beresin(21);
                        }
                        else if (friendlyMessage.data1.toString().equals("rematch") && friendlyMessage.data6.equals(idgame)) {
                            Log.d("MainActivity1", "rematch request");
                            if (!friendlyMessage.data3.toString().equals(mIdPlayer) || !friendlyMessage.data5.toString().equals(internal_id)) {
                                rematch++;
                                Log.d("MainActivity1", "rematch request "+rematch);
                                if (rematch == 1) {
                                    commonnotif(0, 83, null,0);
                                    Log.d("MainActivity1", "rematch notif");
                                }
                                else {
                                    giliran = 1;
                                    gantigiliran();
                                    cekrematch();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {
                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            };
            mPlayDatabaseReference.addChildEventListener(mPlayEventListener);
        }
    }

    // Parses a received index; returns -1 when it is not a number or lies outside [0, size)
    private static int indexWithin(String value, int size) {
        try {
            int i = Integer.parseInt(value);
            return (i >= 0 && i < size) ? i : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
