/*
 * Runs the online-duel lobby: the player either invites a friend by email or asks for a random
 * opponent, and once both sides share one game key it starts MainActivity1 with both players' ids
 * and that key. Invitations travel through per-recipient lists under invitationlist, keyed by the
 * hex form of an email. attachDatabaseListener2 watches this player's own list for incoming
 * invitations and for the acknowledgement that answers an outgoing one. Random matching uses the
 * playersconn list: attachDatabaseListener claims another waiting entry, or after a wait run by
 * tunggu this device posts its own entry and waits for someone to remove it, falling back to a
 * computer game. The game key, opponent, timer and overlay flags sit in static fields shared by
 * every instance, so resetduelparam and the flags must be kept in step.
 */
package com.talvilio;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MultiPlayer extends AppCompatActivity {
    static final String TAG = "MainActivity";
    private static interact1 intr1;

    private FrameLayout mainLayout;
    private static HorizontalScrollView shareScroll;
    public static ImageView penutup;
    /**
     * Share icons built by pshare; each icon's index in this list equals its view id, which the
     * click handler uses to find the matching ResolveInfo.
     */
    public static ArrayList<ImageView> bMenu = new ArrayList<>();
    /**
     * Single countdown shared by every wait; tunggu cancels any running one before starting
     * another, so at most one wait is active at a time.
     */
    private static Timer TimerTunggu;
    /**
     * 0 during a random search and 1 when the game comes from an email invitation; the tipe 1
     * timeout in tunggu chooses its outcome from it, and gotomain passes it on as the "acak"
     * extra.
     */
    private static int acak = 0;
    private TextView bAcak;

    /**
     * Non-cancelable spinner shown while any wait or handshake is in progress; each success,
     * failure and timeout path dismisses it.
     */
    private static ProgressDialog progressDialog;

    //Server description
    private static final String dummPl2 = "kompor";
    private static final String dataDuel = "dataduel";
    private static final String ivitList = "invitationlist";
    private static final String initDuel = "playersconn";
    //id data
    private static String idPlayer2 = "";
    private static String nmPlayer2 = "";
    /**
     * Key of the pending invitation or playersconn entry, reused as the child name under dataduel;
     * an empty value means no game is pending, which several branches test before acting.
     */
    private static String idgame = "";
    private static LinearLayout menuLayout;
    /**
     * 1 while a commonnotif overlay is on screen; commonnotif refuses a second one, and the lobby
     * buttons and share icons ignore taps until it is cleared.
     */
    private static int penandanotif = 0;
    /**
     * 1 while any overlay is shown; normalisasi sets it back to 0.
     */
    public int penandadis = 0;

    //server ref
    private FirebaseDatabase mFirebaseDatabase;
    /**
     * Points at dataduel/<day number>/<idgame>, the node both players use for the game; rebuilt
     * each time a game is set up.
     */
    private DatabaseReference mPlayDatabaseReference;
    /**
     * This player's own list under invitationlist, addressed by the hex of mEmailPlayer.
     */
    private DatabaseReference mInviteDatabaseReference;
    /**
     * The friend's list under invitationlist, used both for sending an invitation and for sending
     * the acknowledgement.
     */
    private DatabaseReference mSendInviteDatabaseReference;
    /**
     * The playersconn list shared by all players doing a random search.
     */
    private DatabaseReference mMessageDatabaseReference;
    private ChildEventListener mChildEventListener;
    private ChildEventListener mInviteEventListener;
    // For friends
    private EditText etFriend;
    private TextView bInv;
    private String mUsername;
    private String mIdPlayer;
    private String mEmailPlayer;
    private String internal_id;
    private String mProvider;
    /**
     * Last player who invited this one or whose entry this one claimed; tunggu's tipe 2 timeout
     * passes it to notice 81 so the invitation can be sent again to that address.
     */
    private InitPlayers inviter;

    private static RelativeLayout notifLayout;
    private static int LoginAct = 0;
    /**
     * Becomes 1 only after a write to the server is confirmed; when a tipe 1 wait ends with it
     * still 0, the user sees notice 72 and the duel state is cleared.
     */
    private static int internetstat = 0;
    private static int trialstat = 0;
    /**
     * 1 while an invitation overlay is on screen; further fresh invitations then go to the queue
     * instead of opening a second overlay.
     */
    private static int invlaunched = 0;
    /**
     * Count of invitations taken from this player's list, stale or not; actMail counts only the
     * fresh ones.
     */
    private static int jumMail = 0;
    private static int actMail = 0;

    public float scale;

    //authentication
    public static final int RC_SIGN_IN = 1;

    private static final String MYURL = "https://play.google.com/store/apps/details?id=com.talvilio";
    private final String bkFriend = "bkfriend";
    /**
     * Not changed anywhere in this class, so the below-2000000 check in attachDatabaseListener2
     * passes whenever it holds 0.
     */
    private int stateSaveRestore = 0;
    private boolean signedIn = false;

    private int enableSignIn = 0;
    private int jenispermainan = 2; //2. duel 3. computer

    /**
     * True while this side waits for a game key to be confirmed; the acknowledgement branch of
     * attachDatabaseListener2 does nothing unless it is set.
     */
    private boolean iswaiting = false;
    private boolean isselesai = false;
    public static final String GUEST = "guest";
    /**
     * Queue of invitations that arrived while one was already on screen; invId holds their keys at
     * the same indexes, so both lists must be added to and removed from together.
     */
    private ArrayList<InitPlayers>  invitastions = new ArrayList<>();
    private ArrayList<String>  invId = new ArrayList<>();
    /**
     * Email text restored from the saved state and put back into the friend field by initUI.
     */
    private String backFriend = "";

    //authentication --->
    // Firebase instance variables
    private FirebaseAuth mFirebaseAuth;
    private FirebaseAuth.AuthStateListener mAuthStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mp);
        // Brings back the friend address typed before the activity was recreated; an empty saved
        // value leaves backFriend empty.
        if(savedInstanceState != null)
            if(!savedInstanceState.getString(bkFriend, "").equals("")){
                backFriend = savedInstanceState.getString(bkFriend);
            }

        // Must run before initUI, because initFCM there hex-encodes mEmailPlayer to address this
        // player's invitation list.
        collectInfo();

        initUI();
    }

    /**
     * Copies the player identity and game type from the launching intent; missing extras leave the
     * strings null and jenispermainan at 2.
     */
    private void collectInfo(){
        Intent myIntent = getIntent();
        if(myIntent != null){

            if (myIntent.hasExtra("jenispermainan")) {
                jenispermainan = myIntent.getIntExtra("jenispermainan",0);
            }
            if (myIntent.hasExtra("mUsername")) {
                mUsername = myIntent.getStringExtra("mUsername");
            }
            if (myIntent.hasExtra("mIdPlayer")) {
                mIdPlayer = myIntent.getStringExtra("mIdPlayer");
            }
            if (myIntent.hasExtra("mEmailPlayer")) {
                mEmailPlayer = myIntent.getStringExtra("mEmailPlayer");
            }
            if (myIntent.hasExtra("mProvider")) {
                mProvider = myIntent.getStringExtra("mProvider");
            }
        }
    }

    public void initUI(){
        mainLayout = (FrameLayout)findViewById(R.id.mainactivity);
        shareScroll = (HorizontalScrollView)findViewById(R.id.hzSv);
        menuLayout = (LinearLayout)findViewById(R.id.rlLay);
        notifLayout = (RelativeLayout)findViewById(R.id.notifLay);
        shareScroll.setBackgroundColor(Color.BLACK);
        shareScroll.getBackground().setAlpha(88);

        // Device tag built around the Secure ANDROID_ID; an entry counts as this player's own only
        // when both the player id and this tag match, so the same account on another device is
        // treated as a different player.
        internal_id = "100"+ Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) +"50";

        // Pixel density used by dtp to convert share-row spacing from dp.
        scale = getResources().getDisplayMetrics().density;
        //check username for sign in
        etFriend = (EditText)findViewById(R.id.inpemail);
        // Caps the friend's email at 50 characters.
        etFriend.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        etFriend.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etFriend.setSingleLine(true);
        etFriend.setHint(getString(R.string.ntf35));
        if(!backFriend.equals("")){
            etFriend.setText(backFriend);
        }

        TextView hub = (TextView)findViewById(R.id.hub);

        bInv = (TextView)findViewById(R.id.blogin);
        bInv.setTextColor(Color.WHITE);
        bInv.setGravity(Gravity.CENTER);
        bInv.setText(getString(R.string.ntf22));
        bInv.setTextSize(16);
        bInv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No new invitation is sent while a notice or an invitation overlay is open.
                if(penandanotif == 1 || invlaunched == 1){
                    return;
                }

                cekidot();
            }
        });

        bAcak = (TextView)findViewById(R.id.acak);
        bAcak.setTextColor(Color.WHITE);
        bAcak.setGravity(Gravity.CENTER);
        bAcak.setText(getString(R.string.ntf36));
        bAcak.setTextSize(16);
        bAcak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(penandanotif == 1 || invlaunched == 1){
                    return;
                }

                lawanacak();
            }
        });

        pshare();

        // The static flag may still hold 1 from an earlier instance; without this reset every
        // button would ignore taps.
        penandanotif = 0;
        //initialize progress dialog
        progressDialog = new ProgressDialog(MultiPlayer.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.ntf23));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);

        //initialize invitation friend
        initFCM();

    }


    public void initFCM(){
        String surat = convToHex(mEmailPlayer);

        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mInviteDatabaseReference = mFirebaseDatabase.getReference().child(ivitList).child(surat);
        mMessageDatabaseReference = mFirebaseDatabase.getReference().child(initDuel);

        // Only invitations are watched at start; the playersconn listener is attached when
        // lawanacak begins a random search.
        attachDatabaseListener2();
    }

    /**
     * Random matching: an entry added by another player is claimed by taking its key as idgame and
     * deleting it, and this player's own entry being deleted by someone else is the signal that a
     * match was found.
     */
    private void attachDatabaseListener() {
        if (mChildEventListener == null) {
            mChildEventListener = new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    InitPlayers friendInitiator = dataSnapshot.getValue(InitPlayers.class);
                    Log.d(TAG,"ref "+dataSnapshot.getRef().toString());
                    //clean list if inviter and invitations are same ID

                    if(friendInitiator.getidPlayer().toString().equals(mIdPlayer) &&
                            friendInitiator.getText().toString().equals(internal_id)
                            && idgame.equals("")){
                                Log.d(TAG,"idgame ga berlaku");
                                dataSnapshot.getRef().removeValue();
                    }else if((!friendInitiator.getidPlayer().toString().equals(mIdPlayer) ||
                                    !friendInitiator.getText().toString().equals(internal_id))
                                    && idgame.equals("")
                                    && !dataSnapshot.getKey().toString().equals("")) {

                        //check temporary ID availabilty
                        Log.d(TAG,"avail "+Long.parseLong(friendInitiator.getWaktu().toString())+
                                " skrg "+(System.currentTimeMillis()-(24*3600000L)) );
                        // Entries older than 24 × 3,600,000 = 86,400,000 ms, a full day by the
                        // local clock, are deleted instead of claimed.
                        if(!friendInitiator.getWaktu().toString().isEmpty() &&
                                Long.parseLong(friendInitiator.getWaktu().toString()) <
                                        (System.currentTimeMillis()-(24*3600000L))){

                            Log.d(TAG,"expired");
                            //remove expired invitation
                            dataSnapshot.getRef().removeValue();
                        }else{

                            // Stops the five-second wait started by lawanacak, so this side does
                            // not post its own entry after having found a partner.
                            if(TimerTunggu != null) {
                                TimerTunggu.cancel();
                                TimerTunggu = null;
                            }

                            idPlayer2 = friendInitiator.getidPlayer();
                            nmPlayer2 = friendInitiator.getName();
                            // Notice 81 offers to invite this player if the claim stalls.
                            inviter = friendInitiator;

                            //unused key will removed
                            idgame = dataSnapshot.getKey();

                            Log.d(TAG,"xx "+dataSnapshot.getRef());
                            // Deleting the claimed entry is what tells the other player that a
                            // match was made; the launch happens only after the server confirms
                            // the deletion.
                            dataSnapshot.getRef().removeValue(new DatabaseReference.CompletionListener() {
                                @Override
                                public void onComplete(DatabaseError error, DatabaseReference ref) {
                                    if (error != null) {
                                        Log.e(TAG, "Failed to error", error.toException());

                                    }else{
                                        gotomain("0");
                                    }
                                }
                            });


                            Log.e(TAG, "trying connecting");
                            try {

                                //initiate connecting to friends.............................
                                tunggu(5, 2); //5 detik agar enemy dapat join ke temporary
                                // Writes the handshake and both player ids under dataduel for the
                                // claimed key while the deletion is still pending.
                                getConnecting();
                                Log.e(TAG, "created");

                            } catch (Exception e) {
                                Log.d(TAG, "failed creation " + e.toString());
                            }

                        }


                    }
                }

                public void onChildChanged(DataSnapshot dataSnapshot, String s) {}

                // Waiting side of random matching: when this player's own entry, whose key is in
                // idgame, is deleted by another player, the game is set up here.
                public void onChildRemoved(DataSnapshot dataSnapshot) {
                    Log.d(TAG,"remove "+dataSnapshot.getKey()+" "+dataSnapshot.getRef()+" idgame "+idgame);

                    InitPlayers friendInitiator = dataSnapshot.getValue(InitPlayers.class);
                    if(!idgame.equals("") && dataSnapshot.getKey().toString().equals(idgame)
                            && friendInitiator.getidPlayer().toString().equals(mIdPlayer)) {
                        Log.d(TAG,"Lanjut");
                        if(TimerTunggu != null) {
                            TimerTunggu.cancel();
                            TimerTunggu = null;
                        }

                        dettachDatabaseListener();

                        //for both
                        progressDialog.dismiss();
                        //init client referred to own id dan friend id
                        if (mPlayDatabaseReference != null)
                            mPlayDatabaseReference = null;
                        // Day number since the epoch in UTC; for example 1,700,000,000,000 ms /
                        // 86,400,000 = 19675.9, truncated to "19675", so both players reach the
                        // same node only when they compute it on the same UTC day.
                        String timestampClear = "" + (int) (System.currentTimeMillis() / (24 * 3600 * 1000));
                        mPlayDatabaseReference = mFirebaseDatabase.getReference()
                                .child(dataDuel).child(timestampClear).child(idgame);
                        Log.d(TAG, "testes " + mPlayDatabaseReference.getKey().toString()+" "+mPlayDatabaseReference.getRef());

                        // setuponlinecomputer switches to 3 before deleting its own entry, so this
                        // check keeps that deletion from launching a duel here; its own callback
                        // starts the game instead.
                        if (jenispermainan == 2) {
                            gotomain("0");
                        }
                    }
                }

                public void onChildMoved(DataSnapshot dataSnapshot, String s) {}
                public void onCancelled(DatabaseError databaseError) {}
            };
            mMessageDatabaseReference.addChildEventListener(mChildEventListener);
        }
    }


    /**
     * Handles this player's invitation list: entries marked "undangan" are invitations from
     * others, and any other entry is taken as an acknowledgement whose marker field carries a game
     * key.
     */
    private void attachDatabaseListener2() {
        if (mInviteEventListener == null) {
            mInviteEventListener = new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                    Log.d(TAG,"attachDatabaseListener2 data "+dataSnapshot.getKey());
                    // The "owner" child is skipped; every other child is read as an InitPlayers
                    // entry.
                    if(!dataSnapshot.getKey().toString().equals("owner") && dataSnapshot.getRef() != null ) {
                        InitPlayers friendInitiator = dataSnapshot.getValue(InitPlayers.class);

                        Log.d(TAG,"add friend and initation "+friendInitiator.getDummy1());
                        // Only invitations from another player or another device are shown; the
                        // sender's own invitations fall into the acknowledgement branch, where
                        // they are deleted unless their marker equals idgame.
                        if (friendInitiator.getDummy1().equals("undangan") &&
                                (!friendInitiator.getidPlayer().toString().equals(mIdPlayer)
                                        || !friendInitiator.getText().toString().equals(internal_id)) ) {

                            try {
                                Long millis = Long.parseLong(friendInitiator.getWaktu());
                                //database updated to available invitation
                                int valid = 0;
                                // The timestamp comes from the sender's clock; an invitation more
                                // than 15,000 ms old is dropped silently, for example one stamped
                                // 20,000 ms ago.
                                if (System.currentTimeMillis() - millis > 1000 * 15) {
                                    valid = 0;
                                } else {
                                    valid = 1;
                                    actMail += 1;
                                }

                                //remove database invitation
                                dataSnapshot.getRef().removeValue();
                                Log.d(TAG,"database removed");

                                Log.d(TAG, "friend added");
                                jumMail += 1;

                                if (valid == 1) {
                                    if (stateSaveRestore < 2000000) {
                                        // The first fresh invitation opens the overlay; any that
                                        // arrive while it is open are queued for the decline
                                        // button to show next.
                                        if (invlaunched == 0 && !dataSnapshot.getKey().toString().equals("")) {
                                            inviter = friendInitiator;
                                            invitationnotif(friendInitiator.getName(), friendInitiator.getSurat(), friendInitiator.getidPlayer(),dataSnapshot.getKey().toString());
                                            invlaunched = 1;
                                        } else {
                                            invitastions.add(friendInitiator);
                                            invId.add(dataSnapshot.getKey().toString());
                                        }

                                    }
                                }
                            }catch (Exception e){
                                Log.d(TAG, "failed add friend and inv to dbsqlite " + e.getStackTrace().toString());
                            }


                        } else {
                            //timpa id game -- hanya sekali ways
                            if(!iswaiting) return; // check if waiting

                            // The invitee writes back the invitation key it received, which equals
                            // the push key this side stored in idgame, so a match identifies the
                            // answer to the current invitation.
                            if (friendInitiator.getDummy1().equals(idgame)) {

                                Log.d(TAG,""+friendInitiator.getDummy1());
                                try {
                                    //remove database invitation
                                    dataSnapshot.getRef().removeValue(new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(DatabaseError error, DatabaseReference ref) {
                                            if (error != null) {
                                                commonnotif(1, 72, null, 0);
                                            } else {

                                                dettachDatabaseListener();

                                                Log.d(TAG,"idgame "+idgame);
                                                //for both
                                                //init client referred to own id dan friend id
                                                if (mPlayDatabaseReference != null)
                                                    mPlayDatabaseReference = null;

                                                String timestampClear = "" + (int) (System.currentTimeMillis() / (24 * 3600 * 1000));
                                                mPlayDatabaseReference = mFirebaseDatabase.getReference()
                                                        .child(dataDuel).child(timestampClear).child(idgame);

                                                progressDialog.dismiss();

                                                // Notice 67 covers the case where idgame was cleared
                                                // before this callback ran, for example by a
                                                // timeout.
                                                if (idgame.equals("")) {
                                                    commonnotif(1, 67, null, 0);
                                                }else{

                                                        Intent myIntent = new Intent(MultiPlayer.this.getBaseContext(), MainActivity1.class);
                                                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        MultiPlayer.this.setResult(RESULT_OK,myIntent);
                                                        myIntent.putExtra("jenispermainan", jenispermainan);
                                                        myIntent.putExtra("mUsername", mUsername);
                                                        myIntent.putExtra("mIdPlayer", mIdPlayer);
                                                        myIntent.putExtra("mEmailPlayer", mEmailPlayer);
                                                        myIntent.putExtra("mProvider", mProvider);

                                                        myIntent.putExtra("idgame", idgame);
                                                        myIntent.putExtra("idPlayer2", idPlayer2);
                                                        myIntent.putExtra("nmPlayer2", nmPlayer2);
                                                        // acak is passed as 1 here because this path only
                                                        // follows an email invitation.
                                                        myIntent.putExtra("acak", 1);
                                                        // The game id now travels in the intent; a
                                                        // later search starts without it.
                                                        resetduelparam();

                                                        startActivity(myIntent);
                                                        dettachDatabaseListener();
                                                        notifLayout.removeAllViews();
                                                        finish();
                                                        overridePendingTransition(0, 0);

                                                }
                                            }
                                        }
                                    });

                                } catch (Exception e) {
                                    Log.d(TAG, "Error " + e.getMessage().toString());
                                }
                            }else{
                                // An acknowledgement for a different game key is deleted unread,
                                // leaving only answers to the current invitation in the list.
                                dataSnapshot.getRef().removeValue(); //removed other main id except mine
                            }

                        }
                    }
                }

                public void onChildChanged(DataSnapshot dataSnapshot, String s) {}
                public void onChildRemoved(DataSnapshot dataSnapshot) {}
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {}
                public void onCancelled(DatabaseError databaseError) {}
            };
            mInviteDatabaseReference.addChildEventListener(mInviteEventListener);
        }
    }


    /**
     * Random search: listen on playersconn for five seconds; if nobody is claimed, tunggu posts
     * this player's entry and waits fifteen more, then falls back to a computer game, about 20 s
     * in total.
     */
    public void lawanacak(){

        isselesai = false;
        jenispermainan = 2;
        acak = 0;
        tunggu(5,0); //5 detik agar terdaftar sistem
        progressDialog.show();
        attachDatabaseListener();
    }

    //send ACK invitation notif
    public void invitationnotif(final String sender, final String emailf, final String uidf, final String idg){
        Log.d(TAG,"create notif");

        int wid = mainLayout.getWidth();
        int hgt = mainLayout.getHeight();

        int jenis_invit = 0;
        interact1 noti = new interact1(this,notifLayout, wid, hgt);
        noti.tampil(jenis_invit,sender,emailf, uidf);
        penandadis = 1;

        interact1.pros.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jenispermainan = 2;
                acak = 1;
                idPlayer2 = uidf;
                nmPlayer2 = sender;

                //get id ack data of duel game
                idgame = idg;
                Log.e(TAG, "trying connecting");
                try {
                    progressDialog.show();

                    iswaiting = true; //status waiting true
                    //detach other listener -- in connecting proccess
                    dettachDatabaseListener();
                    Log.e(TAG, "dtach ok");
                    getConnecting(); //initialize server connector
                    Log.e(TAG, "connecting process ok");
                    //send ack and launch game
                    ackinvitation(emailf);
                    gotomain("0");
                    resetduelparam();
                    Log.e(TAG, "created");


                } catch (Exception e) {
                    Log.d(TAG, "failed creation " + e.toString());
                }

                // The overlay is gone, so new invitations may open one again.
                invlaunched = 0;
                normalisasi(notifLayout);

            }
        });

        interact1.btl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only closes the overlay; the invitation entry was already deleted on
                // arrival.
                normalisasi(notifLayout);

                if(invitastions.size() == 0){
                    invlaunched = 0;
                }else{
                    idPlayer2 = "";
                    // Queued invitations are shown in arrival order; both queues drop their head
                    // together to stay aligned.
                    inviter = invitastions.get(0);
                    invitationnotif(invitastions.get(0).getName(),invitastions.get(0).getSurat(),invitastions.get(0).getidPlayer(), invId.get(0) );
                    invitastions.remove(0);
                    invId.remove(0);
                }

            }
        });

    }

    //from notif activity
   private void gotomain(String penantang){

        Log.d(TAG,"idgame "+idgame+" "+jenispermainan+" "+idPlayer2+" "+nmPlayer2+" "+acak);
        progressDialog.dismiss();
       if(idgame.equals("")){
           commonnotif(1,67,null,0);
       }else{
           Intent myIntent = new Intent(MultiPlayer.this.getBaseContext(), MainActivity1.class);
           myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
           myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
           MultiPlayer.this.setResult(RESULT_OK, myIntent);

           myIntent.putExtra("jenispermainan", jenispermainan);
           myIntent.putExtra("mUsername", mUsername);
           myIntent.putExtra("mIdPlayer", mIdPlayer);
           myIntent.putExtra("mEmailPlayer", mEmailPlayer);
           myIntent.putExtra("mProvider", mProvider);

           myIntent.putExtra("idgame", idgame);
           myIntent.putExtra("idPlayer2", idPlayer2);
           myIntent.putExtra("nmPlayer2", nmPlayer2);
           myIntent.putExtra("penantang", penantang);
           myIntent.putExtra("acak", acak);
           startActivity(myIntent);

           // The intent already holds copies of the ids and key, so clearing the shared state
           // afterwards does not affect the launched game.
           resetduelparam();
           dettachDatabaseListener();
           notifLayout.removeAllViews();
           finish();
           overridePendingTransition(0, 0);
       }
   }

    /**
     * Creates the game node dataduel/<day>/<idgame>: a pushed "handshake" record stamped with the
     * current time and a "user" child naming both players; jenispermainan 2 names the real
     * opponent and 3 names dummPl2.
     */
    private void getConnecting() {
        Log.d(TAG,"jenispermainan "+jenispermainan+"idgame "+idgame+" mIdPlayer "+mIdPlayer);
        long timestamp = System.currentTimeMillis();
        String col1 = "handshake";
        String col2 = "" + timestamp;

        if (jenispermainan == 2) {
            datamain dtc = new datamain(col1, col2, mIdPlayer,
                    mUsername, internal_id, idgame, "");
            players play = new players(mIdPlayer, idPlayer2);
            Log.d(TAG,"initiate connecting");
            //init client referred to own id dan friend id
            if (mPlayDatabaseReference != null)
                mPlayDatabaseReference = null;
            // Same day bucket as elsewhere, for example 1,700,000,000,000 ms gives "19675";
            // 24*3600*1000 = 86,400,000 still fits in an int.
            String timestampClear = ""+(int)(System.currentTimeMillis()/(24*3600*1000));
            mPlayDatabaseReference = mFirebaseDatabase.getReference()
                    .child(dataDuel).child(timestampClear).child(idgame);
            // Any jenispermainan other than 2 or 3 writes nothing here.
            mPlayDatabaseReference.push().setValue(dtc);
            mPlayDatabaseReference.child("user").setValue(play);

        }else if(jenispermainan == 3){
            datamain dtc = new datamain(col1, col2, mIdPlayer,
                    mUsername, internal_id, idgame, "");
            players play = new players(mIdPlayer,dummPl2);

            //init client referred to own id dan friend id
            if (mPlayDatabaseReference != null)
                mPlayDatabaseReference = null;
            String timestampClear = ""+(int)(System.currentTimeMillis()/(24*3600*1000));
            mPlayDatabaseReference = mFirebaseDatabase.getReference()
                    .child(dataDuel).child(timestampClear).child(idgame);
            mPlayDatabaseReference.push().setValue(dtc);
            mPlayDatabaseReference.child("user").setValue(play);
        }


    }

    /**
     * Answers an invitation by pushing this player's details into the inviter's list, with idgame
     * in the marker field instead of "undangan"; a failed write dismisses the spinner and shows
     * notice 72.
     */
    private void ackinvitation(String emailv){

        Log.d(TAG,"send ack");
        String surat = convToHex(emailv);

        mSendInviteDatabaseReference = mFirebaseDatabase.getReference().child(ivitList).child(surat);
        //Acknowledged friend to invite with internal ID
        InitPlayers data1 = new InitPlayers(internal_id, mUsername, mIdPlayer, ""+System.currentTimeMillis(),mEmailPlayer,mProvider,idgame);
        mSendInviteDatabaseReference.push().setValue(data1, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError error, DatabaseReference ref) {
                if (error != null) {
                    progressDialog.dismiss();
                    commonnotif(1,72,null,0);
                } else {
                    Log.e(TAG, "zukses invite");
                }
            }
        });

    }

    /**
     * Removes whichever of the two listeners is attached and nulls it, so the attach methods can
     * register a fresh one later.
     */
    private void dettachDatabaseListener() {

        //close some listener
        if (mChildEventListener != null) {
            mMessageDatabaseReference.removeEventListener(mChildEventListener);
            mChildEventListener = null;
        }
        if (mInviteEventListener != null) {
            mInviteDatabaseReference.removeEventListener(mInviteEventListener);
            mInviteEventListener = null;
        }
    }

    private void cekidot(){

        tutupkeyboard(etFriend);

        // tutupkeyboard set the field to TYPE_NULL to hide the keyboard; text input is restored so
        // the field can be edited again.
        etFriend.setInputType(InputType.TYPE_CLASS_TEXT);
        String surat = etFriend.getText().toString().toLowerCase();

        Pattern pattern;
        Matcher matcher;
        String EMAIL_PATTERN = "^([a-zA-Z0-9_.-])+@([a-zA-Z0-9_.-])+\\.([a-zA-Z])+([a-zA-Z])+";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(surat);
        if (!matcher.matches()) {

            commonnotif(1,73,null,0);
            return;
        }else{
            invitepren(surat);
        }
    }


    /**
     * Sends an invitation into the friend's list under a fresh push key that becomes idgame, then
     * waits up to 20 s for the matching acknowledgement.
     */
    private void invitepren(String surat){

        surat = convToHex(surat);
        // With acak at 1 the tipe 1 timeout reports notice 70 instead of falling back to a
        // computer game.
        acak = 1;
        internetstat = 0;

        isselesai = false;
        iswaiting = true;

        tunggu(20,1);

        progressDialog.show();


        mSendInviteDatabaseReference = mFirebaseDatabase.getReference().child(ivitList).child(surat);
        //Acknowledged friend to invite with internal ID
        InitPlayers data1 = new InitPlayers(internal_id, mUsername, mIdPlayer, ""+System.currentTimeMillis(),
                    mEmailPlayer, mProvider, "undangan"); //add message "undangan"
        //get temporary identifier

        idgame = "temporary";
        // The push key is generated on the device, so idgame is known before the write completes
        // and can be matched against the friend's acknowledgement.
        idgame = mSendInviteDatabaseReference.push().getKey();
        if(idgame.equals("")) idgame = mSendInviteDatabaseReference.push().getKey();
        //get connected to invitation

        if(!idgame.equals("")){
            mSendInviteDatabaseReference.child(idgame).setValue(data1, new DatabaseReference.CompletionListener() {
                @Override
                public void onComplete(DatabaseError error, DatabaseReference ref) {
                    if (error != null) {
                        Log.e(TAG, "Failed to write message", error.toException());

                        if(TimerTunggu != null) {
                            TimerTunggu.cancel();
                            TimerTunggu = null;
                        }
                        resetduelparam();

                        progressDialog.dismiss();

                        Log.d(TAG,"username "+mUsername);
                        // A write failure shows notice 71 to guests or players without a name, and
                        // otherwise notice 82, which offers to share the game link instead.
                        if(mUsername.equals("") || mUsername.equals(GUEST)){
                            commonnotif(1,71,null,0);
                        }else{
                            commonnotif(0,82,null,0);
                        }

                    } else {
                        Log.e(TAG, "zukses invite");
                        // Lets the tipe 1 timeout tell a sent invitation that got no answer apart
                        // from a connection failure.
                        internetstat = 1;
                    }
                }
            });
        }
    }

    /**
     * Hides the soft keyboard for the given field and leaves the field's input type as TYPE_NULL;
     * callers restore it if needed.
     */
    public void tutupkeyboard(EditText mPass){

        mPass.setInputType(InputType.TYPE_NULL);
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mPass.getWindowToken(), 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Clears the pending game key, opponent and wait state; acak and jenispermainan are left as
     * they are and are set again by the next search or invitation.
     */
    private void resetduelparam() {
        nmPlayer2 = "";
        idPlayer2 = "";

        idgame = "";
        trialstat = 0;
        internetstat = 0;

        iswaiting = false;
    }

    /**
     * Fills the share row with one icon per app that accepts plain-text ACTION_SEND, each preceded
     * by a 10 dp spacer, plus one trailing spacer; tapping an icon sends MYURL to that exact
     * activity.
     */
    public void pshare(){
        Log.d(TAG,"share2 ... ");

        bMenu.clear();

        Resources resources = getResources();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(resources.getString(R.string.ok)));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "It's from "+mUsername );
        shareIntent.setType("message/rfc822");
        final PackageManager packageManager = getPackageManager();
        Intent shareTypeIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareTypeIntent.setType("text/plain");
        final List<ResolveInfo> resInfo = packageManager.queryIntentActivities(shareTypeIntent, 0);
        int one = resInfo.size();
        for (int i = 0; i < one; i++) {
            //spacer before each share icon
            View v = new View(this);
            LinearLayout.LayoutParams laypar = new LinearLayout.LayoutParams(dtp(10),LinearLayout.LayoutParams.MATCH_PARENT);
            v.setLayoutParams(laypar);
            menuLayout.addView(v);

            bMenu.add(i,new ImageView(this));
            // The list index becomes the view id so the shared click handler can look up the app
            // through v.getId().
            bMenu.get(i).setId(i);
            bMenu.get(i).setImageDrawable(resInfo.get(i).loadIcon(packageManager));
            LinearLayout.LayoutParams layparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            bMenu.get(i).setLayoutParams(layparams);
            menuLayout.addView(bMenu.get(i));
            bMenu.get(i).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Sharing is blocked while a notice is open.
                    if(penandanotif == 1) return;
                    ResolveInfo lihat = resInfo.get(v.getId());
                    String packageName = lihat.activityInfo.packageName;
                    Intent share = new Intent();
                    share.setComponent(new ComponentName(packageName, lihat.activityInfo.name));
                    share.setAction(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, MYURL);
                    startActivity(share);
                }
            });



        }

        //trailing spacer
        View v = new View(this);
        LinearLayout.LayoutParams laypar = new LinearLayout.LayoutParams(dtp(10),LinearLayout.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(laypar);
        menuLayout.addView(v);
    }

    /**
     * Shows a notice chosen by tujuan; jenis_invit 0 gives it a cancel button, while other types
     * can only be closed with the main button. A notice already on screen makes later calls return
     * at once.
     */
    public void commonnotif(final int jenis_invit, final int tujuan, final InitPlayers pemain, final int miniscore){
        if(penandanotif == 1){
            return;
        }

        penandanotif = 1;
        int wid = mainLayout.getWidth();
        int hgt = mainLayout.getHeight();

        notif noti = new notif(this,notifLayout, wid, hgt);
        noti.tampil(jenis_invit,tujuan, pemain, miniscore);
        penandadis = 1;

        notif.pros.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                penandanotif = 0;
                normalisasi(notifLayout);
                // Codes 80 and 81 resend an invitation to pemain's address, so callers must pass a
                // non-null pemain for them; 82 opens the share chooser, and any other code only
                // closes the notice.
                switch (tujuan) {
                    case 80: //reinvite
                        jenispermainan = 2;
                        invitepren(pemain.getSurat());
                        break;
                    case 81: //invite again

                        jenispermainan = 2;
                        invitepren(pemain.getSurat());
                        break;

                    case 82: //invite through instagram or other social media


                        createInstagramIntent("text/plain", null);
                        break;

                }
            }
        });

        if(jenis_invit == 0){
            notif.btl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    penandanotif = 0;
                    normalisasi(notifLayout);
                }
            });
        }

    }

    private void createInstagramIntent(String type, String mediaPath){

        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);

        // Set the MIME type
        share.setType(type);

        // Create the URI from the media
        if(type.equals("image/*")) {
            File media = new File(mediaPath);
            Uri uri = Uri.fromFile(media);

            // Add the URI to the Intent.
            share.putExtra(Intent.EXTRA_STREAM, uri);
        }else{
            share.putExtra(Intent.EXTRA_TEXT, MYURL);
        }

        // Broadcast the Intent.
        startActivity(Intent.createChooser(share, getString(R.string.ntf21)));
    }

    /**
     * Clears the overlay container and marks no overlay as shown.
     */
    public void normalisasi(RelativeLayout mlayout){
        mlayout.removeAllViews();
        penandadis = 0;
    }

    private String convToHex(String surat){
        char[] chars = surat.toCharArray();
        String hex = "";
        for(int i = 0; i< chars.length;i++){ //convert ascii to hex
            hex = hex + Integer.toHexString(chars[i]);
        }
        return hex;
    }

    /**
     * Rounds to the nearest pixel, for example 10 dp at scale 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dtp(int dp) {
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Waits durasitunggu seconds, then acts by tipe: 0 posts this player's entry to playersconn
     * and starts a 15 s tipe 1 wait, 1 ends an invitation or random search, 2 reports a stalled
     * claim with notice 81, and 4 only reopens the spinner near the end.
     */
    public void tunggu(final int durasitunggu, final int tipe){

        if(TimerTunggu != null) {
            TimerTunggu.cancel();
            TimerTunggu = null;
        }

        if(isselesai){
            return;
        }

        if(TimerTunggu == null) TimerTunggu = new Timer();
            final long startTunggu = System.currentTimeMillis();
            // First tick after one second and then every second; each tick runs on the UI thread,
            // so views and the shared fields are touched from one thread.
            TimerTunggu.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                final long bataswaktu = System.currentTimeMillis();
                                // Whole seconds elapsed, rounded down; for tunggu(5, 0) the action
                                // fires on the tick where this reaches 5.
                                long timelapse = (bataswaktu - startTunggu) / 1000;

                                if (durasitunggu - timelapse <= 0) {

                                    if(TimerTunggu != null) {
                                        TimerTunggu.cancel();
                                        TimerTunggu = null;
                                    }

                                    if(tipe == 0) { //linstener for page

                                        //no opponent found yet: register own entry and wait
                                        if(idPlayer2.toString().equals("")){
                                            InitPlayers data1 = new InitPlayers(internal_id, mUsername, mIdPlayer, ""+System.currentTimeMillis(),
                                                    mEmailPlayer, mProvider, "");

                                            idgame = "temporary";
                                            idgame = mMessageDatabaseReference.push().getKey();
                                            if(idgame.equals("")) idgame = mMessageDatabaseReference.push().getKey();

                                            if(!idgame.equals("")){
                                                mMessageDatabaseReference.child(idgame).setValue(data1, new DatabaseReference.CompletionListener() {
                                                    @Override
                                                    public void onComplete(DatabaseError error, DatabaseReference ref) {
                                                        if (error != null) {
                                                            Log.e(TAG, "Failed to write message", error.toException());
                                                            commonnotif(1,72,null,0);
                                                        } else {
                                                            internetstat = 1;
                                                            Log.e(TAG, "zukses");
                                                        }
                                                    }
                                                });
                                            }
                                        }

                                        // The 15 s wait starts even if the write above is still
                                        // pending or failed.
                                        tunggu(15,1);

                                    }else if(tipe == 1){ //invitation

                                        if (internetstat == 0) {
                                            progressDialog.dismiss();

                                            resetduelparam();
                                            commonnotif(1,72,null,0);
                                        } else {
                                            progressDialog.dismiss();

                                            iswaiting = false;


                                            // A random search whose own entry still exists turns
                                            // into a computer game, while an empty key shows
                                            // notice 69; an invitation with no answer shows notice
                                            // 70.
                                            if(acak == 0){
                                                if(idgame.equals("")){

                                                    resetduelparam();
                                                    commonnotif(1,69,null,0);
                                                }else{

                                                    setuponlinecomputer();
                                                }


                                            }else{
                                                resetduelparam();
                                                commonnotif(1,70,null,0);
                                            }
                                        }
                                    } else if(tipe == 2){ //after invitation ack process

                                        progressDialog.dismiss();

                                        resetduelparam();
                                        commonnotif(0,81,inviter,0);
                                    }

                                } else {
                                    if (tipe == 4) {
                                        // For example, with tunggu(10, 4) the spinner is reopened
                                        // at 7 s elapsed if it was closed.
                                        if (durasitunggu - timelapse == 3) {
                                            if(!progressDialog.isShowing()){
                                                progressDialog.show();
                                            }
                                        }
                                    }

                                }
                            }catch(Exception e){
                                // Any exception in a tick shows notice 74 and then ends the app
                                // through ErrHandling.
                                commonnotif(1,74,null,0);
                                ErrHandling();
                            }
                        }
                    });
                }
            }, 1000, 1000);


    }

    private void setuponlinecomputer(){
        // Switching to 3 before the deletion below keeps onChildRemoved from launching a duel when
        // it sees this player's own entry disappear.
        jenispermainan = 3;
        idPlayer2 = dummPl2;

        //remove database link
        Log.d(TAG,"Expired, remove playconn "+jenispermainan);

        // Deleting the own entry takes it out of playersconn, so no other player can claim it; the
        // game starts only after the deletion is confirmed.
        mMessageDatabaseReference
                .child(idgame)
                .removeValue(new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError error, DatabaseReference ref) {
                        if (error != null) {
                            commonnotif(1, 72, null, 0);
                        } else {
                            dettachDatabaseListener();
                            getConnecting(); //initialize server connector

                            progressDialog.dismiss();
                            gotomain("0");

                            Log.d(TAG,"GO TO MAIN");
                        }
                    }
                });
    }


    /**
     * Finishes the activity and ends the process.
     */
    private void ErrHandling(){
        try{
            finish();
            System.exit(0);
        }catch(Exception e){
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flags may still be 1 from an earlier overlay; clearing them, and the overlay
        // container, keeps the buttons from ignoring taps.
        if (invlaunched == 1){
            invlaunched = 0;
        }

        if (penandanotif == 1){
            penandanotif = 0;
        }

        if(notifLayout != null) notifLayout.removeAllViews();
    }

    @Override
    public void onPause() {
        super.onPause();

        // An overlay interrupted by leaving the screen must not block the buttons when the player
        // returns.
        if (invlaunched == 1){
            invlaunched = 0;
        }
        if (penandanotif == 1){
            penandanotif = 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no tick runs against a finished activity.
        super.onDestroy();
        //hentikan timer
        if(TimerTunggu != null) {
            TimerTunggu.cancel();
            TimerTunggu = null;
        }

        if (mInviteEventListener != null) {
            mInviteDatabaseReference.removeEventListener(mInviteEventListener);
            mInviteEventListener = null;
        }
        // A random search still listening on the players list stops with this screen.
        dettachDatabaseListener();


    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        // Saves the typed address only when it is non-empty; onCreate reads it back under the same
        // key.
        if(!etFriend.getText().toString().equals("")) {
            savedInstanceState.putString(bkFriend,etFriend.getText().toString());
        }

        // Call at last...
        super.onSaveInstanceState(savedInstanceState);
    }




}
