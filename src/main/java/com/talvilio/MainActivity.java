/*
 * Runs the app's main menu: four tiles, a sign-in button and a full-screen overlay area for
 * notices and duel invitations. Signing in goes through FirebaseUI. onSignedInInitialize then
 * writes an "owner" entry under invitationlist/<hex of e-mail> and attaches a child listener to
 * that node. The listener shows new invitations one at a time and matches replies to the player's
 * own invitation by idgame. Accepting an invitation writes a handshake, sends a reply and starts
 * the game screen. Sending one arms a 20 s timer. Static flags (penandanotif, invlaunched) block
 * menu clicks while an overlay is up, and resetduelparam clears the opponent and game id once a
 * duel round ends.
 */
package com.talvilio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Most fields are static, so they outlive a single instance of the activity. initUI and initFCM
 * assign the view, auth and database fields again on every onCreate. onDestroy nulls the auth
 * listener, the invite listener and the timer.
 */
@SuppressWarnings("all")
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    static final String TAG = "MainActivity";
    @SuppressWarnings("WeakerAccess")
    public static final int RC_SIGN_IN = 1;
    /**
     * This placeholder name stands for "not signed in". initFCM and onSignedOutCleanUp put it in
     * mUsername, and invitepren compares against it to pick which failure notice to show.
     */
    public static final String GUEST = "guest";
    /**
     * Root node for duel handshakes. getConnecting writes under dataduel/<day number>/<idgame>.
     */
    private static final String dataDuel = "dataduel";
    /**
     * Root node behind mMessageDatabaseReference. The tipe 0 branch of tunggu pushes an entry
     * here.
     */
    private static final String initDuel = "playersconn";
    /**
     * Root node of per-player inboxes. Each child key is convToHex of a player's e-mail, and it
     * holds the "owner" entry plus invitations and replies.
     */
    private static final String ivitList = "invitationlist";
    private static HorizontalScrollView menuScroll;
    /**
     * Set to 1 while a commonnotif overlay is on screen. Menu tiles, the sign-in button and
     * further commonnotif calls do nothing until a button, onResume, onPause or gotomain sets it
     * back to 0.
     */
    private static int penandanotif;
    private static RelativeLayout notifLayout;
    private static ChildEventListener mInviteEventListener;
    private static ChildEventListener mChildEventListener;
    private static ChildEventListener mPlayEventListener;
    private static DatabaseReference mMessageDatabaseReference;
    private static DatabaseReference mPlayDatabaseReference;
    private static DatabaseReference mInviteDatabaseReference;
    private static DatabaseReference mSendInviteDatabaseReference;
    private static FirebaseDatabase mFirebaseDatabase;
    private static FirebaseAuth.AuthStateListener mAuthStateListener;
    private static FrameLayout mainLayout;
    private static ProgressDialog progressDialog;
    private static RelativeLayout secondaryLayout;
    /**
     * Holds at most one countdown. tunggu cancels any earlier one before scheduling, and a
     * matching reply, a failed invite write or onDestroy cancels it early.
     */
    private static Timer TimerTunggu;
    private static RelativeLayout menuLayout;
    /**
     * Tile backgrounds, indexed by tile id 0 to 3. initJm must stay within this length.
     */
    private static Integer[] initGbr = {R.drawable.amenu00, R.drawable.amenu01, R.drawable.amenu02, R.drawable.amenu03};
    private static ArrayAdapter<Integer> initiArr;
    private static ArrayAdapter<String> inittArr;
    /**
     * Holds the tile views. It is static, so initUI clears it before refilling.
     */
    private static ArrayList<TextView> initMn = new ArrayList<TextView>();
    /**
     * Key of the invitation currently being sent or accepted. It also names the duel node in
     * getConnecting and goes to the game screen as an extra.
     */
    private static String idgame;
    private static FirebaseAuth mFirebaseAuth;
    private static String nmPlayer2 = "";
    private static String idPlayer2 = "";
    private static int rematch = 0;
    /**
     * Guards the FirebaseUI launch. The auth listener opens the sign-in screen only while this is
     * 0 and bumps it first, so a second callback cannot open a second screen. onActivityResult,
     * onResume and overlay 40 reset it.
     */
    private static int LoginAct = 0;
    /**
     * jumMail counts every invitation entry that parsed, actMail only those younger than 15 s.
     * Both are reset after each successful owner write.
     */
    private static int jumMail = 0;
    private static int actMail = 0;
    /**
     * Set to 1 while an invitation overlay is shown. Further invitations go into the queue
     * instead, and menu clicks are ignored.
     */
    private static int invlaunched = 0;
    /**
     * Becomes 1 once the pending write (the invitation in invitepren, or the tipe 0 entry) is
     * confirmed. When the tipe 1 timer expires, it picks between notice 72 and notice 70.
     */
    private static int internetstat = 0;
    private int stateSaveRestore = 0;
    private TextView bLogin;
    /**
     * Screen density. It must be set before initUI, because dtp multiplies by it.
     */
    public float scale = 0;
    private String internal_id;
    private int initJm = 4;
    /**
     * Game type passed to the next screen. Tiles set it to their id, except the duel tile, which
     * forces 2. getConnecting writes the handshake only when it is 2.
     */
    private int jenispermainan = 0;
    private GoogleSignInClient mGoogleSignInClient;
    private String mUsername, mIdPlayer, mEmailPlayer, mProvider;
    private boolean signedIn = false;
    /**
     * Records which control asked for sign-in: 1 is the sign-in button, 2 the duel tile, 3 the
     * chat tile. The auth listener launches FirebaseUI only when this is above 0. onActivityResult
     * resumes the duel or chat action for 2 and 3. onResume sets it back to 0.
     */
    private int enableSignIn = 0;
    private InitPlayers inviter;
    /**
     * Queued invitations that arrived while another was showing. invId holds each entry's database
     * key at the same index, so both lists are always added to and removed from together.
     */
    private ArrayList<InitPlayers> invitastions = new ArrayList<InitPlayers>();
    private ArrayList<String> invId = new ArrayList<String>();
    /**
     * True only while this player waits for a reply to its own invitation or has just accepted
     * one. While it is false, the invite listener returns early on reply entries and leaves them
     * in the database.
     */
    private boolean iswaiting = false;
    /**
     * When true, tunggu returns without scheduling anything. invitepren sets it to false before
     * arming its timer.
     */
    private boolean isselesai = false;
    public int penandadis = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must come before initUI, because the tile sizes are computed with dtp from this value.
        scale = getResources().getDisplayMetrics().density;
        initUI();
        try {
            // Storage permission is requested at run time only on API 23 and up. Older versions
            // grant it at install time.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!checkPermission()) {
                    requestPermission();
                }
            }
        } catch (Exception es) {
            Toast.makeText(this, "error " + es.toString(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Binds the views, builds the device id, prepares auth through initFCM and lays out the tiles.
     * It then wires the sign-in button and creates the shared progress dialog. initFCM must run
     * before any click, because the tile and button handlers use mFirebaseAuth and
     * mAuthStateListener.
     */
    public void initUI() {
        mainLayout = (FrameLayout) findViewById(R.id.mainactivity);

        bLogin = (TextView) findViewById(R.id.blogin);
        menuScroll = (HorizontalScrollView) findViewById(R.id.hzSv);
        menuLayout = (RelativeLayout) findViewById(R.id.rlLay);
        notifLayout = (RelativeLayout) findViewById(R.id.notifLay);


        internal_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // internal_id is sent in outgoing entries and compared with getText() in
        // attachDatabaseListener2, so the prefix and suffix must be identical everywhere this id
        // is produced.
        internal_id = "100" + internal_id + "50";

        initFCM();
        Log.d(TAG, "init FCM Signed In " + signedIn);

        // At a density of 2.0 the tiles are 200 px with a 20 px start margin. The gap is 200 / 3 =
        // 66 px under integer division.
        int buttonMenuSize = dtp(100);
        int initxMargin = dtp(10);
        int xGap = buttonMenuSize / 3;

        String[] yokTxt = {getString(R.string.ntf32), getString(R.string.ntf33), getString(R.string.ntf34), getString(R.string.ntf61)};

        initiArr = new ArrayAdapter<Integer>(this, android.R.layout.simple_list_item_1, initGbr);
        inittArr = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, yokTxt);
        // initJm must not exceed the four entries in initGbr and yokTxt, or getItem throws. The
        // view ids 0 to 3 set here are what onClick dispatches on. The static list drops the
        // tiles of an earlier instance first.
        initMn.clear();
        for (int g = 0; g < initJm; g++) {
            initMn.add(g, new TextView(this));
            initMn.get(g).setId(g);
            initMn.get(g).setBackgroundResource(initiArr.getItem(g));
            initMn.get(g).setText(inittArr.getItem(g));
            initMn.get(g).setGravity(Gravity.CENTER);
            initMn.get(g).setTypeface(null, Typeface.BOLD_ITALIC);

            RelativeLayout.LayoutParams paramT = new RelativeLayout.LayoutParams(buttonMenuSize, buttonMenuSize);
            // Tiles sit side by side in the horizontal scroller. For example, tile 2 at density
            // 2.0 starts at 20 + 2·200 + 2·66 = 552 px.
            paramT.leftMargin = initxMargin + g * (buttonMenuSize) + g * xGap;
            paramT.topMargin = 0;
            menuLayout.addView(initMn.get(g), paramT);

            // Tile ids 0 to 3 choose the action: 0 starts a local game, 1 opens the duel screen, 2
            // opens help and 3 opens chat. Duel and chat need a signed-in player.
            initMn.get(g).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "Penandanoti " + penandanotif);
                    if (penandanotif != 1 && invlaunched != 1) {
                        jenispermainan = view.getId();
                        if (view.getId() == 0) {
                            gotomain("1");
                        } else if (view.getId() == 1) {
                            jenispermainan = 2;
                            Log.d(TAG, "signedIn " + signedIn);
                            // Registering the auth listener makes Firebase report the current
                            // state right away. With no user, the listener opens FirebaseUI
                            // because enableSignIn is now above 0. onActivityResult then carries
                            // on with the duel or chat screen.
                            if (!signedIn) {
                                enableSignIn = 2;
                                mFirebaseAuth.addAuthStateListener(mAuthStateListener);
                            } else {
                                menuDuel();
                            }
                        } else if (view.getId() == 2) {
                            menuHelp();
                        } else if (view.getId() == 3) {
                            Log.d(TAG, "signedIn " + signedIn);
                            if (!signedIn) {
                                enableSignIn = 3;
                                mFirebaseAuth.addAuthStateListener(mAuthStateListener);
                            } else {
                                sayhello();
                            }
                        }
                    }
                }
            });
        }

        if (signedIn) {
            bLogin.setText("SIGN OUT");
        } else {
            bLogin.setText("SIGN IN");
        }

        // Acts as a toggle. Signed out, it starts sign-in the same way the tiles do. Signed in, it
        // signs out of FirebaseUI and resets the identity to guest.
        bLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "Signed In " + signedIn);
                if (penandanotif != 1 && invlaunched != 1) {
                    if (!signedIn) {
                        enableSignIn = 1;
                        mFirebaseAuth.addAuthStateListener(mAuthStateListener);

                    } else {
                        AuthUI.getInstance().signOut(MainActivity.this);
                        signedIn = false;
                        bLogin.setText("SIGN IN");
                        // The player is a guest again and no longer hears the old account's
                        // invitations.
                        onSignedOutCleanUp();
                        dettachDatabaseListener();
                    }
                }
            }
        });

        // These flags are static, so a new instance clears whatever a previous one left set.
        penandanotif = 0;
        invlaunched = 0;

        // A single non-cancelable spinner covers every wait in this screen. Each path that ends a
        // wait must dismiss it: a matched reply, a timer expiry or a failed write.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.ntf23));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);

    }

    /**
     * The invite listener is removed and nulled before leaving, so invitations are not handled
     * behind MultiPlayer. Because the field is null, onResume does not re-add it. Only a fresh
     * owner write in onSignedInInitialize attaches a new one.
     */
    private void menuDuel() {
        if (mInviteEventListener != null) {
            mInviteDatabaseReference.removeEventListener(mInviteEventListener);
            mInviteEventListener = null;
        }
        Intent intent = new Intent(getBaseContext(), MultiPlayer.class);
        intent.putExtra("jenispermainan", jenispermainan);
        intent.putExtra("mUsername", mUsername);
        intent.putExtra("mIdPlayer", mIdPlayer);
        intent.putExtra("mEmailPlayer", mEmailPlayer);
        intent.putExtra("mProvider", mProvider);
        startActivity(intent);
    }

    /**
     * Drops the invite listener the same way before opening the help screen.
     */
    private void menuHelp() {
        if (mInviteEventListener != null) {
            mInviteDatabaseReference.removeEventListener(mInviteEventListener);
            mInviteEventListener = null;
        }
        startActivity(new Intent(getBaseContext(), PageHelp.class));
    }

    /**
     * Drops the invite listener the same way before opening the chat screen.
     */
    private void sayhello() {
        if (mInviteEventListener != null) {
            mInviteDatabaseReference.removeEventListener(mInviteEventListener);
            mInviteEventListener = null;
        }
        Intent intent = new Intent(getBaseContext(), MainChat.class);
        startActivity(intent);

    }

    /**
     * Resets the identity to guest and obtains the Firebase singletons. It also builds the auth
     * listener without registering it. Registration happens in onResume and in the click handlers,
     * and each registration triggers one immediate callback.
     */
    public void initFCM() {
        mUsername = GUEST;
        mIdPlayer = "";
        mEmailPlayer = "";
        mProvider = "";
        // The ID token is requested with the web client id from resources, and the e-mail scope is
        // requested because invitation inboxes are keyed by e-mail.
        mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build());

        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        // Used by the tipe 0 branch of tunggu and by dettachDatabaseListener.
        mMessageDatabaseReference = mFirebaseDatabase.getReference().child(initDuel);

        mAuthStateListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    Log.d(TAG, "user not null");
                    // Accounts with no usable e-mail are signed out again, because every inbox key
                    // is derived from the e-mail. A null e-mail, an empty one and "-" are all
                    // rejected.
                    if (user.getEmail() == null || user.getEmail().toString().equals("") || user.getEmail().toString().equals("-")) {
                        try {
                            commonnotif(1, 60, null, 0);
                            AuthUI.getInstance().signOut(MainActivity.this);
                            signedIn = false;
                            bLogin.setText("SIGN IN");
                        } catch (Exception es) {
                        }
                    } else {
                        try {
                            onSignedInInitialize(user.getDisplayName(), user.getUid(), user.getEmail(), user.getProviderId());
                        } catch (Exception es) {
                        }
                    }
                } else {
                    try {
                        Log.d(TAG, "user null " + enableSignIn + " " + LoginAct);
                        // With no user, the sign-in screen opens only if a control asked for it.
                        // The callback that onResume triggers therefore stays silent, since
                        // onResume sets enableSignIn to 0 before registering.
                        if (enableSignIn > 0) {
                            if (LoginAct == 0) {
                                LoginAct++;
                                onSignedOutCleanUp();
                                // The result comes back to onActivityResult under RC_SIGN_IN.
                                startActivityForResult(
                                        AuthUI.getInstance()
                                                .createSignInIntentBuilder().setIsSmartLockEnabled(false)
                                                .setLogo(R.mipmap.ic_launcher)
                                                .setAvailableProviders(Arrays.asList(
                                                        new AuthUI.IdpConfig.EmailBuilder().build(),
                                                        new AuthUI.IdpConfig.GoogleBuilder().build(),
                                                        new AuthUI.IdpConfig.FacebookBuilder().build())).build(),
                                        RC_SIGN_IN);
                            }
                        }
                    } catch (Exception ev) {
                        // Any failure while building or launching the sign-in intent ends here and
                        // shows notice 40. The confirm button of that notice resets LoginAct, so
                        // sign-in can be tried again.
                        commonnotif(1, 40, null, 0);
                    }
                }
            }
        };

    }

    /**
     * Stores the signed-in identity, then creates the player's inbox owner entry. An empty e-mail
     * leaves everything unchanged.
     */
    private void onSignedInInitialize(String username, String uid, String email, String provider) {

        if (!email.equals("")) {
            mUsername = username;
            mIdPlayer = uid;
            mEmailPlayer = email;
            mProvider = provider;
            signedIn = true;

            // From here on the inbox key is the hex form of the e-mail, not the Firebase uid. For
            // example, "ab" becomes "6162". mIdPlayer keeps the real uid.
            uid = convToHex(email);

            // The inbox is set up only while the view exists, since the same guard covers the
            // button label.
            if (bLogin != null) {
                bLogin.setText("SIGN OUT");
                //Write owner name
                mInviteDatabaseReference = mFirebaseDatabase.getReference().child(ivitList).child(uid);
                // The owner entry is written first, and the invite listener is attached only once
                // that write succeeds. The child listener skips "owner" for this reason.
                mInviteDatabaseReference.child("owner").setValue(mIdPlayer, new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                        if (databaseError != null) {
                            Log.e(TAG, "Failed to set owner", databaseError.toException());
                        } else {
                            Log.e(TAG, "zukses create");
                            // A new inbox session starts with empty counters and an empty queue,
                            // so invitations left over from a previous account are not shown.
                            jumMail = 0;
                            actMail = 0;
                            invlaunched = 0;
                            invitastions.clear();
                            invId.clear();
                            inviter = null;
                            attachDatabaseListener2();
                            Log.e(TAG, "intialized successfull");
                        }
                    }
                });
            }
        }
    }

    private void onSignedOutCleanUp() {
        mUsername = GUEST;
        mIdPlayer = "";
        mEmailPlayer = "";
        mProvider = "";
        signedIn = false;
    }

    /**
     * Creates the inbox listener at most once. The field must be null for a new one to be made,
     * which is why each removal path that should allow re-attaching also nulls it.
     */
    private void attachDatabaseListener2() {
        if (mInviteEventListener == null) {
            mInviteEventListener = new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    Log.d(TAG, "attachDatabaseListener2 data " + dataSnapshot.getKey());
                    // The owner entry shares the node with the messages and is not an invitation,
                    // so it is skipped.
                    if (!dataSnapshot.getKey().toString().equals("owner") && dataSnapshot.getRef() != null) {
                        InitPlayers initMsg = dataSnapshot.getValue(InitPlayers.class);
                        Log.d(TAG, "add friend and initation " + initMsg.getDummy1());
                        // An entry counts as a reply (first branch) when it is not marked
                        // "undangan", or when it is this player's own invitation written from this
                        // same device. Anything else is an invitation from another player.
                        if (!initMsg.getDummy1().equals("undangan") || (initMsg.getidPlayer().toString().equals(mIdPlayer) && initMsg.getText().toString().equals(internal_id))) {
                            // The early return leaves the entry in the database, so replies that
                            // arrive when no invitation is pending are neither consumed nor
                            // deleted.
                            if (!iswaiting) {
                                return;
                            }
                            // A reply whose marker equals the pending idgame answers this player's
                            // invitation. It is deleted, and the challenger then enters the game
                            // as penantang "1".
                            if (initMsg.getDummy1().equals(idgame)) {
                                Log.d(TAG, "" + initMsg.getDummy1());
                                try {
                                    dataSnapshot.getRef().removeValue(new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                            if (databaseError != null) {
                                                commonnotif(1, 72, null, 0);
                                            } else {
                                                // The reply came: the 20 s wait and its spinner end.
                                                if (TimerTunggu != null) {
                                                    TimerTunggu.cancel();
                                                    TimerTunggu = null;
                                                }
                                                progressDialog.dismiss();
                                                dettachDatabaseListener();
                                                gotomain("1");
                                            }
                                        }
                                    });
                                } catch (Exception es) {
                                    Log.d(TAG, "Error " + es.getMessage().toString());
                                }
                            } else {
                                // Replies to other game ids are deleted without any other action.
                                dataSnapshot.getRef().removeValue();
                            }
                        } else {
                            int jmundangan = 0;
                            try {
                                // If the time field does not parse, the exception skips both the
                                // removal and the counters, and the entry stays in the inbox.
                                long zwaktu = Long.parseLong(initMsg.getWaktu());
                                // Invitations older than 15000 ms are dropped silently. One sent
                                // 10 s ago is shown; one sent 20 s ago is removed without a
                                // notice. Both kinds are deleted, so each is handled once.
                                if ((System.currentTimeMillis() - zwaktu) > 15000) {
                                    dataSnapshot.getRef().removeValue();
                                } else {
                                    jmundangan = 1;
                                    actMail++;
                                    dataSnapshot.getRef().removeValue();
                                }
                                Log.d(TAG, "database removed");
                                Log.d(TAG, "friend added " + invlaunched);
                                jumMail++;
                                if (jmundangan == 1 && stateSaveRestore < 2000000) {
                                    // The first fresh invitation opens an overlay right away.
                                    // Later ones queue with their keys until the user declines the
                                    // one on screen.
                                    if (invlaunched == 0) {
                                        inviter = initMsg;
                                        invitationnotif(initMsg.getName(), initMsg.getSurat(), initMsg.getidPlayer(), dataSnapshot.getKey().toString());
                                        invlaunched = 1;
                                    } else {
                                        invitastions.add(initMsg);
                                        invId.add(dataSnapshot.getKey().toString());
                                    }
                                }

                            } catch (Exception es) {
                                Log.d(TAG, "failed add friend and inv to dbsqlite " + es.getStackTrace().toString());
                            }
                        }

                    }
                }

                // Changes, removals and moves of inbox entries are not acted on, and cancellation
                // is ignored.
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
            // A child listener first receives every existing child, so invitations already waiting
            // in the inbox are processed as soon as it is attached.
            mInviteDatabaseReference.addChildEventListener(mInviteEventListener);
        }
    }

    /**
     * Opens the game screen with the current identity and opponent. penantang "0" marks the player
     * who accepted an invitation and sends the inviter's e-mail. Any other value marks the
     * challenger and sends an empty e-mail.
     */
    private void gotomain(String penantang) {
        Log.d(TAG, "idgame " + idgame);
        if (invlaunched == 1) {
            invlaunched = 0;
        }
        if (penandanotif == 1) {
            penandanotif = 0;
        }

        Intent intent = new Intent(getBaseContext(), MainActivity1.class);
        intent.putExtra("jenispermainan", jenispermainan);
        intent.putExtra("mUsername", mUsername);
        intent.putExtra("mIdPlayer", mIdPlayer);
        intent.putExtra("mEmailPlayer", mEmailPlayer);
        intent.putExtra("mProvider", mProvider);
        intent.putExtra("idgame", idgame);
        intent.putExtra("idPlayer2", idPlayer2);
        intent.putExtra("nmPlayer2", nmPlayer2);
        if (penantang.equals("0")) {
            // Precondition: inviter must be non-null here. It is set before every invitation
            // overlay is shown.
            intent.putExtra("emPlayer2", inviter.getSurat());
        } else {
            intent.putExtra("emPlayer2", "");
        }
        intent.putExtra("penantang", penantang);
        intent.putExtra("acak", 1);

        startActivity(intent);
        // The intent already holds copies of the duel fields, so clearing them after startActivity
        // does not affect the game screen.
        resetduelparam();
        dettachDatabaseListener();
        notifLayout.removeAllViews();
    }

    /**
     * Removes and nulls each listener that is set. Nulling lets attachDatabaseListener2 build a
     * fresh inbox listener after the next owner write.
     */
    private void dettachDatabaseListener() {
        if (mChildEventListener != null) {
            mMessageDatabaseReference.removeEventListener(mChildEventListener);
            mChildEventListener = null;
        }

        if (mPlayEventListener != null) {
            mPlayDatabaseReference.removeEventListener(mPlayEventListener);
            mPlayEventListener = null;
        }

        if (mInviteEventListener != null) {
            mInviteDatabaseReference.removeEventListener(mInviteEventListener);
            mInviteEventListener = null;
        }
    }

    /**
     * Shows one invitation overlay through interact1 and wires its static accept and decline
     * buttons. idg is the inbox key under which the inviter stored the invitation. That is the
     * same value the inviter holds as idgame and waits for in replies.
     */
    public void invitationnotif(final String sender, final String emailf, final String uidf, final String idg) {
        Log.d(TAG, "create notif ");

        int width = mainLayout.getWidth();
        int height = mainLayout.getHeight();

        // The overlay is sized to the main layout's current pixel size.
        interact1 dkeluar = new interact1(this, notifLayout, width, height);
        dkeluar.tampil(0, sender, emailf, uidf);

        penandadis = 1;


        interact1.pros.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jenispermainan = 2;
                idPlayer2 = uidf;
                nmPlayer2 = sender;
                idgame = idg;
                Log.e(TAG, "trying connecting");
                // On accept the order matters. iswaiting is set first, and the inbox listener is
                // dropped before the handshake and reply are written. gotomain reads idgame,
                // idPlayer2 and nmPlayer2 before resetduelparam clears them.
                try {
                    //create arena
                    iswaiting = true;
                    dettachDatabaseListener();
                    Log.e(TAG, "dtach ok");
                    getConnecting();

                    Log.e(TAG, "connecting process ok");
                    ackinvitation(emailf);
                    gotomain("0");
                    resetduelparam();
                    Log.e(TAG, "created");
                } catch (Exception es) {
                    Log.d(TAG, "failed creation " + es.toString());
                }
                invlaunched = 0;
                normalisasi(notifLayout);

            }
        });

        // Declining shows the next queued invitation, if any, taking the entry and its key from
        // index 0 of both lists. Otherwise invlaunched goes back to 0 so the next incoming
        // invitation is shown at once.
        interact1.btl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalisasi(notifLayout);
                if (invitastions.size() == 0) {
                    invlaunched = 0;
                } else {
                    idPlayer2 = "";
                    inviter = invitastions.get(0);
                    invitationnotif(invitastions.get(0).getName(), invitastions.get(0).getSurat(), invitastions.get(0).getidPlayer(), invId.get(0));
                    invitastions.remove(0);
                    invId.remove(0);
                }
            }
        });
    }

    /**
     * Writes the duel handshake for game type 2 only. It pushes a handshake record and sets a
     * "user" child naming both players under dataduel/<day number>/<idgame>.
     */
    private void getConnecting() {
        Log.d(TAG, "jenispermainan " + jenispermainan + "idgame " + idgame + " mIdPlayer " + mIdPlayer);
        long waktu = System.currentTimeMillis();

        if (jenispermainan == 2) {
            datamain dM = new datamain("handshake", "" + waktu, mIdPlayer, mUsername, internal_id, idgame, "");
            players dPl = new players(mIdPlayer, idPlayer2);

            Log.d(TAG, "initiate connecting");

            if (mPlayDatabaseReference != null) {
                mPlayDatabaseReference = null;
            }
            // day number since the epoch
            int ymenit = (int) (System.currentTimeMillis() / 86400000L);
            String xymenit = "" + ymenit;
            mPlayDatabaseReference = mFirebaseDatabase.getReference().child(dataDuel).child(xymenit).child(idgame);
            mPlayDatabaseReference.push().setValue(dM);
            mPlayDatabaseReference.child("user").setValue(dPl);
        }
    }

    /**
     * Sends the acceptance reply into the inviter's inbox, keyed by the hex of the inviter's
     * e-mail. The reply carries idgame where an invitation carries "undangan", so the inviter's
     * listener treats it as a reply. A failed write dismisses the spinner and shows notice 72.
     */
    private void ackinvitation(String email) {
        Log.d(TAG, "send ack");
        String uid = convToHex(email);
        mSendInviteDatabaseReference = mFirebaseDatabase.getReference().child(ivitList).child(uid);
        InitPlayers iv = new InitPlayers(internal_id, mUsername, mIdPlayer, "" + System.currentTimeMillis(), mEmailPlayer, mProvider, idgame);
        mSendInviteDatabaseReference.push().setValue(iv, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                if (databaseError != null) {
                    progressDialog.dismiss();
                    commonnotif(1, 72, null, 0);
                } else {
                    Log.e(TAG, "zukses invite");
                }
            }
        });
    }

    /**
     * Handles the FirebaseUI result. LoginAct is cleared whatever the outcome, so a cancelled
     * sign-in can be retried. A result other than RESULT_OK changes nothing else.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            LoginAct = 0;
            if (resultCode == RESULT_OK) {
                signedIn = true;
                if (bLogin != null) {
                    bLogin.setText("SIGN OUT");
                }
                // The auth listener was removed in onPause, so the signed-in player is read here
                // before the menu choice opens a screen that needs them, with the listener's
                // e-mail check.
                FirebaseUser user = mFirebaseAuth.getCurrentUser();
                if (user != null && !(user.getEmail() == null || user.getEmail().toString().equals("") || user.getEmail().toString().equals("-"))) {
                    onSignedInInitialize(user.getDisplayName(), user.getUid(), user.getEmail(), user.getProviderId());
                }
                // The tile that asked for sign-in gets its action here, since the tile click
                // itself returned without opening anything.
                if (enableSignIn == 2) {
                    menuDuel();
                } else if (enableSignIn == 3) {
                    sayhello();
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press opens confirm overlay 99 instead of going back. Leaving then
        // happens through that overlay's confirm button, which calls keluar. Repeated key events
        // fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            commonnotif(0, 99, null, 0);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shows one notice overlay at a time. A call made while one is already up is dropped, not
     * queued. Mode 0 also wires the cancel button. The confirm button acts on tujuan: 80 or 81
     * sends an invitation to pemain, which must then be non-null; 40 re-enables sign-in; 99 exits.
     */
    public void commonnotif(final int mode, final int tujuan, final InitPlayers pemain, int extra) {

        Log.d(TAG, "Commonnotif " + penandanotif);
        if (penandanotif == 1) {
            return;
        }

        penandanotif = 1;

        int width = mainLayout.getWidth();
        int height = mainLayout.getHeight();

        notif dkeluar = new notif(this, notifLayout, width, height);
        dkeluar.tampil(mode, tujuan, pemain, extra);

        penandadis = 1;

        // pros and btl are static fields on notif, so these handlers attach to the overlay that
        // tampil has just built.
        notif.pros.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                penandanotif = 0;
                normalisasi(notifLayout);
                if (tujuan == 80 || tujuan == 81) {
                    jenispermainan = 2;
                    invitepren(pemain.getSurat());
                } else if (tujuan == 40) {
                    LoginAct = 0;
                } else if (tujuan == 99) {

                    keluar();
                }
            }
        });

        if (mode == 0) {
            notif.btl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    penandanotif = 0;
                    normalisasi(notifLayout);
                }
            });
        }
    }

    /**
     * Sends the user to the home screen, finishes this activity, then ends the whole process with
     * System.exit.
     */
    public void keluar() {
        Intent sintent = new Intent(Intent.ACTION_MAIN);
        sintent.addCategory(Intent.CATEGORY_HOME);
        sintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(sintent);
        finish();
        System.exit(0);
    }

    /**
     * Empties the overlay container and marks that no overlay is shown. Callers reset their own
     * flags (penandanotif, invlaunched) separately.
     */
    public void normalisasi(RelativeLayout arg) {
        arg.removeAllViews();
        penandadis = 0;
    }

    /**
     * Reports whether storage write permission is already granted. onCreate calls it only on API
     * 23 and up.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            // Permission results arrive through onRequestPermissionsResult, not onActivityResult,
            // so sharing RC_SIGN_IN here does not reach the sign-in branch of onActivityResult.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, RC_SIGN_IN);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, RC_SIGN_IN);
        }
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Builds a database-key-safe id from an e-mail by writing each char's code in hex, without
     * padding. For example, "a@b" gives 61 40 62, that is "614062". The output holds only 0-9 and
     * a-f, so it avoids characters Firebase forbids in keys, such as '.'.
     */
    public String convToHex(String toHex) {
        char[] chars = toHex.toCharArray();
        StringBuilder hex = new StringBuilder();
        for (char ch : chars) {
            hex.append(Integer.toHexString(ch));
        }
        return hex.toString();
    }

    /**
     * Runs a seconds countdown and acts when it ends, according to tipe. 0 pushes a presence entry
     * when there is no opponent, then chains tunggu(15, 1). 1 reports a timeout. 2 shows offer
     * overlay 81 for inviter. 4 only pops the spinner 3 s before the end. Starting a new countdown
     * cancels the old one.
     */
    public void tunggu(final int durasitunggu, final int tipe) {
        if (TimerTunggu != null) {
            TimerTunggu.cancel();
            TimerTunggu = null;
        }
        if (isselesai) {
            return;
        }
        if (TimerTunggu == null) {
            TimerTunggu = new Timer();
        }
        final long startTunggu = System.currentTimeMillis();
        // Ticks start after 1 s and repeat every 1 s on the Timer's own thread. Each tick is
        // posted to the UI thread because it touches views and the dialog.
        TimerTunggu.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Elapsed time is truncated to whole seconds. With durasitunggu 20,
                            // the end branch runs on the first tick where at least 20000 ms have
                            // passed.
                            long waktu = (System.currentTimeMillis() - startTunggu) / 1000;
                            if ((durasitunggu - waktu) <= 0) {
                                if (TimerTunggu != null) {
                                    TimerTunggu.cancel();
                                    TimerTunggu = null;
                                }

                                if (tipe == 0) {
                                    if (idPlayer2.toString().equals("")) {
                                        InitPlayers iv = new InitPlayers(internal_id, mUsername, mIdPlayer, "" + System.currentTimeMillis(), mEmailPlayer, mProvider, "");
                                        idgame = "temporary";
                                        idgame = mMessageDatabaseReference.push().getKey();
                                        mMessageDatabaseReference.child(idgame).setValue(iv, new DatabaseReference.CompletionListener() {
                                            @Override
                                            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                                if (databaseError != null) {
                                                    Log.e(TAG, "Failed to write message", databaseError.toException());
                                                    commonnotif(1, 72, null, 0);
                                                } else {
                                                    internetstat = 1;
                                                    Log.e(TAG, "zukses");
                                                }
                                            }
                                        });
                                    }
                                    // The presence write gets its own 15 s wait of tipe 1, which
                                    // reports 72 or 70 depending on whether the write was
                                    // confirmed.
                                    tunggu(15, 1);
                                } else if (tipe == 1) {
                                    Log.d(TAG, "internetstat " + internetstat);
                                    // internetstat 0 means the write never completed, so notice 72
                                    // is shown. Otherwise the write went through but no reply
                                    // came, so notice 70 is shown.
                                    if (internetstat == 0) {
                                        progressDialog.dismiss();
                                        resetduelparam();
                                        commonnotif(1, 72, null, 0);
                                    } else {
                                        progressDialog.dismiss();
                                        iswaiting = false;
                                        resetduelparam();
                                        commonnotif(1, 70, null, 0);
                                    }
                                } else if (tipe == 2) {
                                    progressDialog.dismiss();
                                    resetduelparam();
                                    commonnotif(0, 81, inviter, 0);
                                }
                            } else {
                                if (tipe == 4) {
                                    // The equality test fires on the tick where exactly 3 whole
                                    // seconds remain, and only if the spinner is not already up.
                                    if ((durasitunggu - waktu) == 3) {
                                        if (!progressDialog.isShowing()) {
                                            progressDialog.show();
                                        }
                                    }
                                }
                            }
                        } catch (Exception es) {
                            // Any exception in a tick shows notice 74, and ErrHandling then ends
                            // the process.
                            commonnotif(1, 74, null, 0);
                            ErrHandling();
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Clears the opponent, the game id and the waiting state. Once iswaiting is false, the inbox
     * listener ignores replies until a new invitation is sent or accepted.
     */
    private void resetduelparam() {
        nmPlayer2 = "";
        idPlayer2 = "";
        idgame = "";
        internetstat = 0;
        iswaiting = false;
    }

    /**
     * Finishes the activity and ends the process. The catch repeats the same two calls if the
     * first attempt throws.
     */
    private void ErrHandling() {
        try {
            finish();
            System.exit(0);
        } catch (Exception es) {
            finish();
            System.exit(0);
        }
    }


    /**
     * enableSignIn is cleared before the listener is re-registered, so its immediate callback
     * cannot open FirebaseUI on its own. The invite listener is re-added only if onPause left it
     * in place. Overlay flags are cleared because the overlay views are removed here too.
     */
    @Override
    protected void onResume() {
        super.onResume();
        enableSignIn = 0;
        try {
            mFirebaseAuth.addAuthStateListener(mAuthStateListener);
            if (mInviteEventListener != null) {
                mInviteDatabaseReference.addChildEventListener(mInviteEventListener);
            }
        } catch (Exception es) {
        }
        try {
            Log.d(TAG, "onResume " + invlaunched);
            if (invlaunched == 1) {
                invlaunched = 0;
            }
            if (penandanotif == 1) {
                penandanotif = 0;
            }
            if (LoginAct > 0) {
                LoginAct = 0;
            }
            if (notifLayout != null) {
                notifLayout.removeAllViews();
            }
        } catch (Exception es) {
        }
    }

    /**
     * The listeners are removed but the invite listener field is kept, so onResume can add the
     * same object back. The overlay flags are reset because the visible overlay may no longer
     * apply on return.
     */
    @Override
    public void onPause() {
        try {
            Log.d(TAG, "onPause " + invlaunched);
            if (mAuthStateListener != null) {
                mFirebaseAuth.removeAuthStateListener(mAuthStateListener);
            }
            if (mInviteEventListener != null) {
                mInviteDatabaseReference.removeEventListener(mInviteEventListener);
            }
            invlaunched = 0;
            penandanotif = 0;
        } catch (Exception es) {

        }
        super.onPause();
    }

    /**
     * Unlike onPause, this nulls the static listener fields and stops any running countdown, so
     * nothing fires into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAuthStateListener != null) {
            mFirebaseAuth.removeAuthStateListener(mAuthStateListener);
            mAuthStateListener = null;
        }
        if (mInviteEventListener != null) {
            mInviteDatabaseReference.removeEventListener(mInviteEventListener);
            mInviteEventListener = null;
        }
        if (TimerTunggu != null) {
            TimerTunggu.cancel();
            TimerTunggu = null;
        }
    }

    /**
     * Sends an "undangan" entry into the friend's inbox and waits for a reply. The 20 s timer is
     * armed before the write, and the spinner stays up until a reply, the timeout or a failure. On
     * success only internetstat is set; the reply itself arrives through the inbox listener.
     */
    private void invitepren(String email) {
        String uid = convToHex(email);
        internetstat = 0;
        isselesai = false;
        iswaiting = true;

        tunggu(20, 1);
        progressDialog.show();
        mSendInviteDatabaseReference = mFirebaseDatabase.getReference().child(ivitList).child(uid);
        InitPlayers iv = new InitPlayers(internal_id, mUsername, mIdPlayer, "" + System.currentTimeMillis(), mEmailPlayer, mProvider, "undangan");
        idgame = "temporary";
        // idgame becomes the push key of this invitation. The invite listener of
        // attachDatabaseListener2 matches incoming replies against this value, so it must not be
        // cleared while iswaiting is true.
        idgame = mSendInviteDatabaseReference.push().getKey();
        mSendInviteDatabaseReference.child(idgame).setValue(iv, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                if (databaseError != null) {
                    Log.e(TAG, "Failed to write message", databaseError.toException());
                    if (TimerTunggu != null) {
                        TimerTunggu.cancel();
                        TimerTunggu = null;
                    }
                    resetduelparam();
                    progressDialog.dismiss();
                    Log.d(TAG, "username " + mUsername);
                    if (mUsername.equals("") || mUsername.equals(GUEST)) {
                        commonnotif(1, 71, null, 0);
                    } else {
                        commonnotif(0, 82, null, 0);
                    }
                } else {
                    Log.e(TAG, "zukses invite");
                    internetstat = 1;
                }
            }
        });
    }

    /**
     * Only the default state is saved. The duel and queue fields are not put in the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel through the +0.5 before truncation. For
     * example, 10 dp at a density of 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
     */
    public int dtp(int dp) {
        return (int) (dp * scale + 0.5f);
    }
}
