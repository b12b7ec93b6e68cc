package com.talvilio;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;


public class  MainActivity1 extends AppCompatActivity implements OnUserEarnedRewardListener,View.OnClickListener {

    // Firebase components
    private String mIdPlayer;
    private String mProvider;
    private String mEmailPlayer;
    private String mUsername;
    private DatabaseReference mSendInviteDatabaseReference;
    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mInviteDatabaseReference,mPlayDatabaseReference;
    private ChildEventListener mInviteEventListener,mPlayEventListener;
    private int jenispermainan;
    private int lawangajawab,akugajawab;

    private static ProgressDialog pd;
    private static RelativeLayout ntfLay01;
    private int bottpapanid;
    private int botttipe;

    private static int computermilih=0;
    private int jbar;
    private int jkol;
    private TextView shInfo;
    private int totalisi;
    private int mainLev,durMain,stateSaveRestore;
    private long storetime;
    /**
     * Static, so the value is shared by all instances and survives recreating the activity within
     * the process.
     */
    private static int invlaunched=0;
    private static String nmPlayer2="";
    private static String idPlayer2="";
    private static String idgame;
    private static int skor=10,rematch=0;
    static Timer TimerGame;
    public int penandadis;
    private ImageView pilih;
    private TextView DisplayTimer;
    private static int jumMail=0,actMail=0;
    private ArrayList <InitPlayers> invitastions;
    private ArrayList <String> invId;
    private InitPlayers inviter;
    private boolean flagB1;
    private String internal_id;
    private RelativeLayout mainLayout,rlLayout1,rlLayout2,rlLayout3,
            rlLayout7,rlLayout8,rlLay01,rlLayout6;
    private ImageView penutup;

    private TextView tvPlay1,tvPlay2;
    private ArrayList<ImageView>selesai;
    private ArrayList<TextView>tselesai;
    private HorizontalScrollView hzScr01;
    public static  int jpemain;

    private boolean isselesai;
    private boolean iswaiting;
    private int giliran;
    private int giliranmu;


    /**
     * Attaches at most once. A non-null mInviteEventListener means it is already registered.
     */
    private void attachDatabaseListener2(){
        if (mInviteEventListener == null) {
            mInviteEventListener  = new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                    Log.d("MainActivity1","attachDatabaseListener2 data "+snapshot.getKey());
                    // The "owner" child is not an invitation and is skipped.
                    if (!snapshot.getKey().toString().equals("owner")&&snapshot.getRef()!=null){

                        InitPlayers ainitp = snapshot.getValue(InitPlayers.class);
                        Log.d("MainActivity1","add friend and initation "+ainitp.getDummy1());
                        // Only "undangan" entries count as invitations. An entry counts when its
                        // sender id or its text differs from this player, so an entry matching
                        // both the player id and internal_id goes to the else branch.
                        if (ainitp.getDummy1().equals("undangan")&&(!ainitp.getidPlayer().toString().equals(mIdPlayer)
                                ||!ainitp.getText().toString().equals(internal_id))){
                            try {
                                ///hapus dari database
                                // invitations older than 15 seconds are not shown
                                Long valTime = Long.parseLong(ainitp.getWaktu());
                                int vt=0;
                                // 15000 ms window. An invitation sent at t and read at t+16000 is
                                // dropped, but it is still removed and still counted in jumMail.
                                if ((System.currentTimeMillis() - valTime) > 15000) {
                                    vt = 0;
                                }
                                else {
                                    actMail = actMail + 1;
                                    vt = 1;
                                }

                                // Every invitation that parses is removed, fresh or stale, so each
                                // one is handled once.
                                snapshot.getRef().removeValue();
                                Log.d("MainActivity1","database removed");

                                Log.d("MainActivity1","friend added");
                                jumMail=jumMail+1;
                                if (vt==1){
                                    // Above this value a fresh invitation is discarded after it
                                    // was already removed and counted.
                                    if (stateSaveRestore> 2000000){
                                        return;
                                    }
                                    // invlaunched allows one invitation dialog at a time. Later
                                    // ones queue in invitastions, with their keys at the same
                                    // index in invId.
                                    if (invlaunched==0){
                                        inviter = ainitp;
                                        invitationnotif(ainitp.getName(),ainitp.getSurat(), ainitp.getidPlayer(), snapshot.getKey().toString());
                                        invlaunched=1;
                                    }else {
                                        invitastions.add(ainitp);
                                        invId.add(snapshot.getKey().toString());
                                    }
                                }
                            }catch (Exception b){
                                Log.d("MainActivity1","failed add friend and inv to dbsqlite "+b.getStackTrace().toString());
                            }
                        }else {
                            // Outside the waiting state, non-invitation entries are ignored and
                            // left in the database.
                            if (iswaiting==false){
                                return;
                            }
                            // An entry tagged with the current idgame ends the wait. The play
                            // listener moves to the duel node only after the entry's removal
                            // succeeds.
                            if(ainitp.getDummy1().equals(idgame)){
                                Log.d("MainActivity1",""+ainitp.getDummy1());
                                try {
                                    final DatabaseReference a = snapshot.getRef();
                                    a.removeValue(new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                            if (databaseError != null) {
                                                commonnotif(1,72,null,0);
                                            } else {
                                                // Must run before mPlayDatabaseReference is
                                                // replaced, because removal needs the reference the
                                                // listener was added to.
                                                dettachDatabaseListener();
                                                Log.d("MainActivity1","idgame "+idgame);
                                                if (mPlayDatabaseReference!=null){
                                                    mPlayDatabaseReference=null;
                                                }
                                                // Day bucket is whole days since the epoch in UTC,
                                                // e.g. 1,641,600,000,000 ms gives "19000". Both
                                                // peers must compute it on the same UTC day to reach
                                                // the same dataduel node.
                                                String datestamp = ""+(int)(System.currentTimeMillis() / (1000*60*60*24));
                                                mPlayDatabaseReference = mFirebaseDatabase.getReference().
                                                        child("dataduel").child(datestamp)
                                                        .child(idgame);
                                                attachDatabaseListener1();

                                            }
                                        }
                                    });
                                }catch (Exception c){
                                    Log.d("MainActivity1","Error "+c.getMessage().toString());
                                }
                            }else {
                                ///hapus dari database
                                snapshot.getRef().removeValue();
                            }
                        }
                    }
                }

                @Override
                public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                }

                @Override
                public void onChildRemoved(DataSnapshot snapshot) {
                }

                @Override
                public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                }

                @Override
                public void onCancelled(DatabaseError error) {
                }
            };
            mInviteDatabaseReference.addChildEventListener(mInviteEventListener);
        }
    }

    /**
     * Shows one invitation. penandadis stays 1 until normalisasi clears it.
     */
    public void invitationnotif(final String sender, final String emailf, final String uidf, final String idg){

        Log.d("MainActivity1","create notif");
        int p1 = mainLayout.getWidth();
        int p2 = mainLayout.getHeight();
        interact1 i = new interact1(MainActivity1.this,ntfLay01,p1,p2);
        i.tampil(0,sender,emailf, uidf);
        penandadis=1;
        interact1.pros.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jenispermainan=2;
                Log.d("MainActivity1","reset");
                // Duel state and all layouts are cleared before the opponent and game ids are set,
                // so initUI builds on an empty screen.
                resetduelparam();
                mm();
                selesai.clear();
                tselesai.clear();
                mainLev=14;

                rlLayout1.removeAllViews();
                rlLayout2.removeAllViews();
                rlLayout3.removeAllViews();
                ntfLay01.removeAllViews();
                mainLayout.removeAllViews();

                Log.d("MainActivity1","endbersihbersih");

                idPlayer2 = uidf;
                nmPlayer2= sender;
                // idgame and idPlayer2 must be set before getConnecting, which writes them to the
                // duel node.
                idgame = idg;
                Log.d("MainActivity1","initstart");
                // flagB1 is true only while initUI runs.
                flagB1=true;
                initUI();
                flagB1=false;
                Log.d("MainActivity1","initend");
                jenis2();

                Log.e("MainActivity1","trying connecting");
                try {
                    pd.show();
                    // iswaiting goes true before the listener swap, so the acceptance entry is not
                    // ignored when it arrives.
                    iswaiting = true;
                    dettachDatabaseListener1();
                    Log.e("MainActivity1","dtach ok");
                    getConnecting();
                    Log.e("MainActivity1","connecting process ok "+jenispermainan);
                    // If jenispermainan is 0 at this point, it is forced back to 2 so the session
                    // stays a duel.
                    if(jenispermainan==0){
                        jenispermainan=2;
                    }
                    attachDatabaseListener1();
                    ackinvitation(emailf);
                    Log.e("MainActivity1","created");
                }catch (Exception e){
                    Log.d("MainActivity1","failed creation "+e.toString());
                }

                invlaunched=0;
                normalisasi(ntfLay01);
            }
        });

        interact1.btl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                normalisasi(ntfLay01);
                if (invitastions.size()==0){
                    invlaunched=0;
                }else {
                    idPlayer2 = "";
                    inviter=invitastions.get(0);
                    invitationnotif(invitastions.get(0).getName(),invitastions.get(0).getSurat(),invitastions.get(0).getidPlayer(),invId.get(0));
                    // The head is removed only after its data was passed on, keeping invitastions
                    // and invId aligned.
                    invitastions.remove(0);
                    invId.remove(0);
                }
            }
        });
    }


    /**
     * Only duels (jenispermainan 2) connect. idgame must be non-null; an empty idgame only raises
     * a notification.
     */
    private void getConnecting(){
        Log.d("MainActivity1","jenispermainan "+jenispermainan+"idgame "+idgame+" mIdPlayer "+mIdPlayer);
        long currtime = System.currentTimeMillis();
        if ((jenispermainan==2)){
            if (idgame.equals("")){
                commonnotif(1,67,null,0);
            }else {
                datamain a = new datamain("handshake",""+currtime,mIdPlayer,mUsername,
                        internal_id,
                        idgame,"");
                players b = new players(mIdPlayer,idPlayer2);

                Log.d("MainActivity1","initiate connecting");
                if (mPlayDatabaseReference!=null){
                    mPlayDatabaseReference=null;
                }
                String datestamp = ""+(int)(System.currentTimeMillis() / (1000*60*60*24));
                mPlayDatabaseReference =  mFirebaseDatabase.getReference().child("dataduel").
                        child(datestamp).child(idgame);
                // push() gives the handshake a unique key, so repeated handshakes do not overwrite
                // each other.
                mPlayDatabaseReference.push().setValue(a);
                // The fixed "user" child holds the player pair and is overwritten on each call.
                mPlayDatabaseReference.child("user").setValue(b);
            }
        }
    }

    private void ackinvitation(String email){
        Log.d("MainActivity1","send ack "+email);
        String hexcode = convToHex(email);
        // The acknowledgement goes to the list keyed by the hex of the given email, not this
        // player's list.
        mSendInviteDatabaseReference = mFirebaseDatabase.getReference().child("invitationlist").child(hexcode);
        InitPlayers d = new InitPlayers(internal_id,mUsername,mIdPlayer,
                ""+System.currentTimeMillis(), mEmailPlayer,mProvider,idgame);
        mSendInviteDatabaseReference.push().setValue(d, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                if (databaseError != null) {
                    // On a failed write the progress dialog is closed before the error is shown.
                    pd.dismiss();
                    commonnotif(1,72,null,0);
                }
                else {
                    Log.e("MainActivity1","zukses invite");
                }
            }
        });
    }

    /**
     * Safe to call repeatedly. A null listener means nothing is attached.
     */
    private void dettachDatabaseListener() {
        Log.d("MainActivity1","dettach mPlayEventListener");
        if (mPlayEventListener != null) {
            mPlayDatabaseReference.removeEventListener(mPlayEventListener);
            mPlayEventListener = null;
        }
    }

    private void dettachDatabaseListener1() {
        if (mInviteEventListener != null) {
            mInviteDatabaseReference.removeEventListener(mInviteEventListener);
            mInviteEventListener = null;
        }
    }

    private void premainUI() {
        // skor restarts at 10 for every board.
        isselesai = false;
        skor = 10;
        rlLayout2.removeAllViews();
        if(rlLayout3!=null){
            rlLayout3.removeAllViews();
        }
        nn();
        tutup1();

        // board rows and columns derived from the level
        if (mainLev%2==1){
            jkol=(mainLev/2);
            jbar=jkol+1;
        }
        else if((mainLev/2)%2==1){
            jkol=(mainLev/2)-1;
            jbar=jkol+2;
        }
        else {
            jkol=(mainLev/2);
            jbar=jkol;
        }
    }

    private void beresin(int mode){
        durMain=mode;
        storetime=0;
        DisplayTimer.setText("20");
        delaycom();
        // A countdown starts only when none is running and the board has cells.
        if (TimerGame==null && totalisi>0){
            jalanCountTime(0);
        }
    }

    private void nn(){
        // rematch is reset with every screen clear.
        rematch=0;
        if (rlLayout7!=null){
            rlLayout7.removeAllViews();
            mainLayout.removeView(rlLayout7);
        }
        if (rlLayout8!=null){
            rlLayout8.removeAllViews();
            mainLayout.removeView(rlLayout8);
        }
        if (hzScr01!=null) {
            rlLay01.removeAllViews();
            hzScr01.removeAllViews();
            mainLayout.removeView(hzScr01);
            // shInfo is removed only together with the scroll strip.
            if(shInfo!=null){
                mainLayout.removeView(shInfo);
            }
        }
        if (notif.sL1!=null){
            normalisasi(notif.sL1);
        }
        rlLayout6.setVisibility(View.INVISIBLE);
    }

    /**
     * Pairs with invitationnotif by resetting penandadis to 0.
     */
    public void normalisasi(RelativeLayout r){
        penutup.setVisibility(View.INVISIBLE);
        r.removeAllViews();
        mainLayout.removeView(r);
        penandadis=0;
    }

    /**
     * Does nothing until both player labels exist. When giliran equals giliranmu it is the local
     * player's turn and akugajawab counts; otherwise lawangajawab counts. tvPlay1 is highlighted
     * for giliran 0 and tvPlay2 for 1.
     */
    private void gantigiliran(){
        if (tvPlay1!=null && tvPlay2!=null){
            // Each turn starts again at 10 points.
            skor=10;
            if (giliranmu==0){
                if (giliran==0){
                    akugajawab=akugajawab+1;
                    tvPlay1.setTextColor(Color.BLUE);
                    tvPlay2.setTextColor(Color.GRAY);
                    if(pilih!=null){
                        pilih.setBackgroundResource(R.drawable.pilih);
                    }
                    Toast.makeText(this, getString(R.string.ntf30), Toast.LENGTH_SHORT).show();
                    Animation shake = AnimationUtils.loadAnimation(getBaseContext(), R.anim.blinkb);
                    tvPlay1.startAnimation(shake);
                }else {
                    lawangajawab=lawangajawab+1;
                    tvPlay1.setTextColor(Color.GRAY);
                    tvPlay2.setTextColor(Color.BLUE);
                    if(pilih!=null){
                        pilih.setBackgroundResource(R.drawable.pilih1);
                    }
                    Toast.makeText(this, getString(R.string.ntf31,tvPlay2.getText().toString()), Toast.LENGTH_SHORT).show();
                    Animation shake = AnimationUtils.loadAnimation(getBaseContext(), R.anim.blinkb);
                    tvPlay2.startAnimation(shake);
                }
            }else {
                if (giliran==0){
                    lawangajawab=lawangajawab+1;
                    tvPlay1.setTextColor(Color.BLUE);
                    tvPlay2.setTextColor(Color.GRAY);
                    if(pilih!=null){
                        pilih.setBackgroundResource(R.drawable.pilih1);
                    }
                    Toast.makeText(this, getString(R.string.ntf31,tvPlay1.getText().toString()), Toast.LENGTH_SHORT).show();
                    Animation shake = AnimationUtils.loadAnimation(getBaseContext(), R.anim.blinkb);
                    tvPlay1.startAnimation(shake);
                }else {
                    akugajawab=akugajawab+1;
                    tvPlay1.setTextColor(Color.GRAY);
                    tvPlay2.setTextColor(Color.BLUE);
                    if(pilih!=null){
                        pilih.setBackgroundResource(R.drawable.pilih);
                    }
                    Toast.makeText(this, getString(R.string.ntf30), Toast.LENGTH_SHORT).show();
                    Animation shake = AnimationUtils.loadAnimation(getBaseContext(), R.anim.blinkb);
                    tvPlay2.startAnimation(shake);
                }
            }
            // Against the computer, its pending choice is cleared for the new turn.
            if (jenispermainan==3){
                computermilih=0;
                botttipe=-1;
                bottpapanid=-1;
            }
        }
    }

    /**
     * Returns 0 to jpemain-1. jpemain must be positive, or nextInt throws
     * IllegalArgumentException.
     */
    private int acakgiliran(){
        Random rn = new Random();
        int giliiran = rn.nextInt(jpemain);
        if (giliiran>jpemain){
            giliiran=0;
        }
        return giliiran;
    }

}
