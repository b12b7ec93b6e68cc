/*
 * Runs a number-crossword game screen. It generates or restores a grid of digit runs, lists each
 * run as a number to place, and checks every placement against the hidden solution. Solo games
 * (jenispermainan 0) keep a count-up clock, three purchasable tools and a save in DBSQLite. Duels
 * (mode 2 against a remote player over Firebase, mode 3 against a robot whose moves also pass
 * through the game node) add turns, scores and a short turn clock. Board state lives in parallel
 * lists indexed row*jkol+column, filled by mainUI or mainUI3 (new board), mainUI1 (save) or
 * mainUI2 (received board); every click handler reads and writes the shared selection fields
 * tpilih, tdigit, tmulai and ttipe. A finished board goes through cekfinal, cekfinal1 or kalah,
 * which show a result panel after one second and offer menu, replay or next level, possibly behind
 * an ad.
 */
package com.talvilio;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.login.widget.ProfilePictureView;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.talvilio.util.IabHelper;
import com.talvilio.util.IabResult;
import com.talvilio.util.Inventory;
import com.talvilio.util.Purchase;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Game screen for a number crossword. Board cells live in parallel lists indexed row*jkol+col, so
 * on a 7-column board cell (2,3) is 17. The static fields outlive any one instance of the
 * activity.
 * Static fields are shared by every instance of this activity.
 * Main game screen: builds the two scrolling columns, overlays, level menu, bonus handling and
 * rewarded ads.
 * Game screen that rebuilds the number board, either from a saved game (mainUI1) or from lists
 * already filled in memory (mainUI2). It also receives reward-ad callbacks and view clicks.
 * Builds the number-crossing board. Cells live in parallel lists indexed row*jkol + column. In
 * nilai, -1 is an empty cell, -2 a separator and 0–9 a digit.
 * The activity implements both listeners itself, so it receives the reward callback and click
 * events for any view that registers it.
 */
public class MainActivity1 extends AppCompatActivity implements OnUserEarnedRewardListener, View.OnClickListener
{


    static final String TAG = "MainActivity1";
    private RelativeLayout mainLayout;
    private TextView ivcode;
    private TextView ivcode1;
    private TextView shInfo;
    LoginButton fbbutton;
    private ImageView fbbutton1;
    private ImageView shareb;
    private ShareDialog shareDialog;
    /**
     * Facebook share callback, registered on shareDialog in onCreate and also passed to
     * ShareApi.share. Every outcome dismisses the static spinner pd, which initUI creates, so a
     * share can only start after initUI has run.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            Log.d("Facebook", "Canceled");
            pd.dismiss();
        }

        @Override
        public void onError(FacebookException error) {
            Log.d("Facebook", String.format("Error: %s", error.toString()));
            // An error shows the SDK's message under the error title before the spinner closes.
            String title = getString(R.string.error);
            String alertMessage = error.getMessage();
            showResult(title, alertMessage);
            pd.dismiss();
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            Log.d("Facebook", "Success!");
            // A bonus is granted only when the SDK returns a post id; the preview overlay and the
            // spinner close whatever the result.
            if (result.getPostId() != null) {
                String title = getString(R.string.success);
                String id = result.getPostId();
                String alertMessage = getString(R.string.successfully_posted_post, id);
                // stateSaveRestore is 1000000 while the level menu is showing (menuUI sets it), so
                // a share made from the menu adds 3 of each tool through bonusprs and a share made
                // anywhere else adds 5.
                if (stateSaveRestore == 1000000){
                bonusprs(3);
                }
                else{
					bonusprs(5);
                }
            }
            penutup.setVisibility(View.INVISIBLE);
            rlLayout4.removeAllViews();
            rlLayout4.setVisibility(View.INVISIBLE);
            pd.dismiss();
        }

        // Plain dialog with one OK button; only share errors use it.
        private void showResult(String title, String alertMessage) {
            new AlertDialog.Builder(MainActivity1.this)
                    .setTitle(title)
                    .setMessage(alertMessage)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    };
    /**
     * Set once in onCreate from ShareDialog.canShow for link content; updateUI and
     * postStatusUpdate read it. canPresentShareDialogWithPhotos below does the same for photo
     * content and drives postPhoto and sharetofb.
     */
    private boolean canPresentShareDialog;
    private boolean canPresentShareDialogWithPhotos;
    private Button postStatusUpdateButton;
    private Button postPhotoButton;
    private ProfileTracker profileTracker;
    private ProfilePictureView profilePictureView;
    private CallbackManager callbackManager;
    private TextView greeting;
    /**
     * Facebook action waiting for a login or permission. handlePendingAction runs and clears it.
     * onSaveInstanceState stores its name only in solo games, and onCreate restores it with NONE
     * as the default.
     */
    private PendingAction pendingAction = PendingAction.NONE;
    private FrameLayout smainLayout;
    private static final String PERMISSION = "publish_actions";
    private final String PENDING_ACTION_BUNDLE_KEY = "com.talvilio:PendingAction";
    /**
     * Bundle key under which onSaveInstanceState stores stateSaveRestore; onCreate and
     * onRestoreInstanceState read it back.
     */
    static final String STATE_LC = "livecycle";
    /**
     * Set through setWaitScreen: true from the moment a purchase is confirmed until a billing
     * callback ends the flow.
     */
    static boolean penandaInApp = false;
    /**
     * Screen state code that many methods branch on: 1000000 is the level menu (menuUI, cekfinal),
     * 2000000 a board in play (every mainUI variant), 1100000 a duel won or drawn (cekfinal1) and
     * 1100001 a duel lost (kalah). onKeyDown, onPause, onResume and onSaveInstanceState all switch
     * on it, and 0 means nothing has been built yet.
     */
    private int stateSaveRestore=0;
    private ImageView pilih;
    private HorizontalScrollView hlScroll1;
    private HorizontalScrollView hlScroll2;
    /**
     * Request code for the storage-write permission; onRequestPermissionsResult matches on it.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int CROP_REQUEST_CODE = 2;
    private TextView helperctext;
    /**
     * Tool counts, tied by index to bantuan and tbantuan: helper is index 0 (key button, SKU
     * kunci_jawaban), frozen is index 1 (checker, bantuan_cek) and hati is index 2 (auto-fill,
     * bantuan_isi). toolnya loads them, and updateTool writes them back when they differ from the
     * loaded values.
     */
    private Integer helper;
    private Integer hati;
    private Integer frozen;
    /**
     * 0 when an action starts on this device, 1 while a message from the other player is being
     * replayed. Click handlers send their action to Firebase only when it is 0, so replayed moves
     * are never echoed back.
     */
    private int clickfrom;
    private DBSQLite dbsqLite;
    private TextView tvcode;
    private ImageView ichapus;
    private ImageView penutup;
    private EditText etkode;
    private TextView kDisplayTimer;
    private String Jam;
    private TextView DisplayTimer;
    /**
     * Elapsed seconds of the running board as computed by jalanCountTime; bekap stores it, and
     * cekfinal records it as the level time.
     */
    private long currTimer;
    /**
     * Seconds played before the clock was last stopped. onPause fills it and jalanCountTime adds
     * it to every reading, so a paused board resumes from where it stopped.
     */
    private long storetime = 0L;
    /**
     * Time of the last purchase confirmation. Joined with fiD it forms the key of the local
     * purchase record and the payload sent with the purchase.
     */
    private long gen;
    private Integer[] backgpilih;
    private Integer[] backgpilih1;
    ArrayAdapter<Integer> adappilih;
    ArrayAdapter<Integer> adappilih1;
    /**
     * Share icons built by pshare. The list is static, so every instance shares it, and pshare
     * clears it before each rebuild.
     */
    public static ArrayList<ImageView> bMenu = new ArrayList<ImageView>();
    private TextView tvPlay1;
    private TextView tvPlay2;
    private int height, width; // display dimensions
    private HorizontalScrollView hzScr01;
    /**
     * Container the invitation dialog is drawn in. It is static, so it holds the view of whichever
     * instance last ran initUI.
     */
    private static RelativeLayout ntfLay01;
    /**
     * Headers above each group of numbers in the left column. Each header's view id is the digit
     * count of its group, which onClick uses to move focus to the group that matches the selected
     * run.
     */
    private ArrayList<TextView> headdigit = new ArrayList<>();
    /**
     * One tile per run in the left column; the list index is also the tile's view id. A placed
     * tile is disabled, greyed and struck through, and hapusen reverses all three.
     */
    private ArrayList<TextView> tigadigit = new ArrayList<>();
    /**
     * Text of each tile, at the same index as tigadigit; this text is what goes to the other
     * player and into the save.
     */
    private ArrayList<String> strdigit = new ArrayList<>(); //simpan string isi digit
    /**
     * Window of remaining turn seconds in which the robot acts, set by delaycom. The robot picks a
     * cell while the time left is below delayaksi and not below delayaksi1, and fills once the
     * time left drops under delayaksi1.
     */
    private int delayaksi = 0;
    private int delayaksi1 = 0;
    /**
     * False after a wrong placement in a duel; the robot logic in jalanCountTime checks it before
     * deciding to act.
     */
    private boolean islastanswercorrect = true;
    /**
     * Maps a tile index to its run index (an index into nilaireal). idtigadigit1 below is the
     * inverse, run index to tile index, so tigadigit.get(idtigadigit1.get(tpilih)) is the tile
     * holding the correct number for the selected run.
     */
    private ArrayList<Integer> idtigadigit = new ArrayList<>();
    private ArrayList<Integer> idtigadigit1 = new ArrayList<>();
    /**
     * One background view per cell; its view id is the cell index, which onClick reads to find the
     * tapped cell.
     */
    private ArrayList<ImageView> papan = new ArrayList<>();
    /**
     * Tool buttons, their count labels and the counts loaded by toolnya. jbantuan keeps the loaded
     * values, and updateTool compares against them to decide whether to write.
     */
    private ArrayList<ImageView> bantuan = new ArrayList<>();
    private ArrayList<TextView> tbantuan = new ArrayList<>();
    private ArrayList<Integer> jbantuan = new ArrayList<>();
    /**
     * Digit shown in each cell. The text "-1" marks an empty cell, and such cells stay invisible.
     * tpapan1 holds the hidden solution digit of each cell, and the checker compares the two
     * texts.
     */
    private ArrayList<TextView> tpapan = new ArrayList<>();
    private ArrayList<TextView> tpapan1 = new ArrayList<>();
    //nilai, id untuk data soal;
    //nilaiF, id untuk susunan Fix 
    //nilaiX, id untuk susunan Kosong 
    private ArrayList<Integer> nilai = new ArrayList<>();
    /**
     * Solution per cell: the digit for cells inside a run, -1 elsewhere. tampilkanangka copies it
     * from nilai along each run, while mainUI1 and the setup message restore it directly. Most
     * board loops size themselves by it.
     */
    private ArrayList<Integer> nilaiF = new ArrayList<>();
    /**
     * Per-cell bonus in duels: 0, 1, 3 or 5, drawn in tampilkanpapan. A correct placement adds
     * each cell's value plus 5 to the move's points. It travels in the setup message, so both
     * players see the same values.
     */
    private ArrayList<Integer> nilaiX = new ArrayList<>();
    /**
     * For each cell, the index of the horizontal run covering it, or -1. idmenurun holds the same
     * for vertical runs, and a cell with both is a crossing.
     */
    private ArrayList<Integer> idmendatar = new ArrayList<>();
    private ArrayList<Integer> idmenurun = new ArrayList<>();
    /**
     * For each cell, the run index (the idtigadigit of the tile) of the number placed across it.
     * It is -1 when nothing is placed and -2 when the crossing read matches no free number.
     * idmendatar2 holds the tile index placed there, and the menurun variants do the same for
     * vertical placements.
     */
    private ArrayList<Integer> idmendatar1 = new ArrayList<>();
    private ArrayList<Integer> idmenurun1 = new ArrayList<>();
    private ArrayList<Integer> idmendatar2 = new ArrayList<>();
    private ArrayList<Integer> idmenurun2 = new ArrayList<>();
    /**
     * Per run, at the same index in all five lists: its digits as text, its length, its start
     * cell, its direction (1 across, 2 down) and a status that isi always sets to 0.
     */
    private ArrayList<String> nilaireal = new ArrayList<>();
    private ArrayList<Integer> jumdigit = new ArrayList<>();
    private ArrayList<Integer> tipe = new ArrayList<>();
    /**
     * Number of runs created so far. isi inserts at this index, so the run lists grow in order.
     */
    private int counter1 = 0;
    /**
     * Length factor taken from jkol in mainUI (2 to 10, forced to 2 in duels). It bounds run
     * lengths during generation and is handed to proses.urutkan for grouping.
     */
    private int jmax = 0;
    /**
     * Cell size in pixels, a fraction of the display width. setingpapan and the selection frame in
     * onClick use it.
     */
    private int dim = 0;
    /**
     * Selected run index, -1 when nothing is selected. tdigit, tmulai and ttipe (1 across, 2 down)
     * describe that run, and most placement methods read these four fields instead of taking
     * arguments.
     */
    private int tpilih = -1;
    private int ttipe = 0;
    /**
     * Cell and direction the robot chose in its current turn; gantigiliran resets both to -1.
     */
    private int botttipe = -1;
    private int bottpapanid = -1;
    private int tmulai = 0;
    private int tdigit = 0;
    /**
     * Run chosen by the last cell tap. A second tap on a crossing whose horizontal run equals this
     * value switches to the vertical run.
     */
    private int lastpilih = -1;
    /**
     * Runs still without a number. isien and cekthecross lower it, hapusen raises it, and reaching
     * 0 ends the board through cekfinal or cekfinal1.
     */
    private int totalisi = 0;
    /**
     * When true, initUI skips attaching the game-node listener. invitationnotif sets it around its
     * initUI call because it attaches that listener itself after getConnecting.
     */
    private boolean flagB1 = false;
    /**
     * Level code: the level shown is mainLev - 9, and mainUI derives the board size from it.
     * curLev is the number of unlocked levels (lev.size() from the menu).
     */
    private int mainLev = 0;
    private int curLev = 0;
    private ArrayList<Integer> mulainya = new ArrayList<>(); // posisi mulai sambungan;
    private ArrayList<Integer> status = new ArrayList<>();
    /**
     * Runs that isidiawal fills at the start. tampilkanangka chooses them from digit groups that
     * are too small to offer a choice.
     */
    private ArrayList<Integer> moremax = new ArrayList<>();
    /**
     * Run indexes grouped by digit count, as returned by proses.urutkan; the group order becomes
     * the tile order in the left column.
     */
    private ArrayList<ArrayList<Integer>> angkaurut = new ArrayList<>();
    /**
     * Top offset of the board and number column in pixels: 40dp in duels, which leaves room for
     * the score bar in rlLayout5, and 5dp in solo games.
     */
    private int atas = 0;
    /**
     * Pixel position of the saved selection's start cell, computed in setingpapan. onClick uses it
     * instead of getLeft/getTop when tttipe is set, because cell views have no position until
     * layout.
     */
    private int leftdef = 0;
    private int topdef = 0;
    /**
     * Boxed like helper; both start at 0.
     */
    private Integer helperf = 0;
    /**
     * Ticks the key tool's countdown has shown; helperf is 1 while that countdown runs.
     * jalanCountTime counts it up to 5 and then hides the answers.
     */
    private Integer helperc = 0;
    /**
     * Direction of a selection restored from the save. While it is nonzero, onClick places the
     * frame from leftdef/topdef and then sets it back to 0. A value of 2 also keeps the first tap
     * from picking the horizontal run.
     */
    private int tttipe = 0;
    /**
     * Points each move starts with. isiplus, gantigiliran and the turn clock all reset skor to
     * this value.
     */
    private static final int initialskor=10;
    private static final int wdth00=200;
    private static final int hgth00=50;
    private static final int hgth01=70;
    /**
     * Turn length shown in duels. The display is capped at this value even when durMain is 21 or
     * 22.
     */
    private static final int durGil=20;
    private static final String MYURL = "https://play.google.com/store/apps/details?id=com.talvilio";
    private menulayout menu;
    public static final String GUEST="guest";
    private notif notf;
    /**
     * Level code for every duel and robot board. With the three extra columns added in mainUI3 it
     * gives a grid of 10 columns and 7 rows.
     */
    private static final int DUELLEV=14;
    /**
     * 1 while a purchase flow is running: buyHelper sets it, and initUI and bersihbersih reset it.
     */
    static int penandaProsesInApp=0;
    private ArrayList<ImageView> lev = new ArrayList<>();
    /**
     * Product ids of the three tools. The billing callbacks compare against the same literals.
     */
    static final String SKU_ISI="bantuan_isi";
    static final String SKU_CEK="bantuan_cek";
    static final String SKU_KUNCI="kunci_jawaban";
    static final String SKU_PREMIUM="tanpa_iklan";
    public static int jpemain; //untuk multiplayer, jumlah pemain dalam permainan

    // Request code for the purchase flow
    static final int RC_REQUEST = 10001;

    // The helper object
    IabHelper mHelper;
    /**
     * rlLayout1 holds the number column, rlLayout2 the board, rlLayout3 the solo tool bar,
     * rlLayout4 the share preview, rlLayout5 the duel score bar and rlLayout6 the full-screen end
     * screenshot. rlLayout7 and rlLayout8 are rebuilt for each end screen (choices and result
     * panel).
     */
    private RelativeLayout rlLayout1, rlLayout2, rlLayout3, rlLayout4, rlLayout5, rlLayout6, rlLayout7, rlLayout8, rlLay01;
    /**
     * Turns handed to the opponent and to this side. gantigiliran counts them up, and isien resets
     * the mover's counter whenever a number is placed.
     */
    private int lawangajawab = 0;
    private int akugajawab = 0;
    /**
     * These timers and the dialog are static and shared across instances. A java.util.Timer
     * started by one instance keeps running after that instance is gone unless it is cancelled.
     * Null means no countdown is running; onWindowFocusChanged only restarts one when it is null.
     */
    static Timer TimerGame;
    /**
     * Single shared slot for tunggu's delayed checks. Starting a new wait cancels the pending one,
     * and several callbacks cancel it when the awaited event arrives.
     */
    private static Timer TimerTunggu;
    /**
     * Slot for tunggu1, kept apart from TimerTunggu so the end-screen delay is not cancelled by
     * network waits.
     */
    private static Timer TimerTunggu1 = null;
    /**
     * Spinner created in initUI ("connecting..." in duels, "loading..." in solo games). It is
     * static, so it belongs to whichever instance last ran initUI.
     */
    private static ProgressDialog pd;
    /**
     * Store badge shown only while menuSelesai takes its screenshot, placed where the banner sits.
     */
    private ImageView Logotta;
    /**
     * Display density; dtp multiplies by it to turn dp into pixels.
     */
    public float scale;
    private prosesbantuan pb;
    private int jkol; //jumlah kolom
    private int jbar; //jumlah baris
    /**
     * End-screen choice buttons. Their view id is the choice passed to eksekusinya: 0 menu, 1
     * replay, 2 next level.
     */
    private ArrayList<ImageView> selesai = new ArrayList<>();
    private ArrayList<TextView> tselesai = new ArrayList<>();
    private String men;
    private int penandaclick = 0;
    /**
     * Decides what closing an ad does: 0 runs eksekusinya(pili), 1 accepts a rematch, 2 closes the
     * activity.
     */
    private int fromacep = 0;
    /**
     * Score labels per player index, parallel to nilaipemain. attr lays them out, and isien
     * updates the mover's label.
     */
    private ArrayList<TextView> lblnilai = new ArrayList<>();
    private String det;
    /**
     * End-screen choice remembered while an ad is on screen.
     */
    int pili=0;
    /**
     * Score per player index. Index 0 is the side that sent the board setup.
     */
    private ArrayList<Integer> nilaipemain = new ArrayList<>();
    private static String penantang;

    /**
     * True once a board has ended. jalanCountTime and tunggu return at once while it is set, so no
     * clock or network wait starts after the end.
     */
    private boolean isselesai = false;
    private static final Location SEATTLE_LOCATION = new Location("") {
        {
            setLatitude(47.6097);
            setLongitude(-122.3331);
        }
    };
    /**
     * Robot step within its turn: 0 before choosing a cell, 1 after choosing, higher once it has
     * filled. gantigiliran resets it.
     */
    private static int computermilih=0;
    /**
     * Robot players. The list is static, so it outlives an instance; jenis2 and bersihbersih clear
     * it in mode 3.
     */
    private static ArrayList<roboot> robotik=new ArrayList<roboot>();
    private int jumlahrobot;
    /**
     * Index of the player whose turn it is. giliranmu is this device's index: 1 for the side that
     * receives the setup, 0 otherwise. Turn checks compare the two.
     */
    private int giliran = 0;
    private int giliranmu = 0;
    private InitPlayers inviter;
    /**
     * 1 while an invitation dialog is open; later invitations queue in invitastions and invId.
     * onPause resets it.
     */
    private static int invlaunched=0;
    private static String idgame;// untuk multiplayer, ID dari game online
    /**
     * Turn limit in seconds for the current turn, set by beresin (21 or 22) or by attr.
     * jalanCountTime ends the turn once the elapsed time passes it.
     */
    private int durMain = 0;
    private int frommenu = 0;
    private boolean signedIn = false;
    private int enableSignIn = 0;
    // Firebase components
    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mInviteDatabaseReference;

    /**
     * Listeners on this player's invitation list (attachDatabaseListener2) and on the current game
     * node (attachDatabaseListener1). Each is null when detached, which also stops it being
     * attached twice.
     */
    private ChildEventListener mInviteEventListener;
    private ChildEventListener mPlayEventListener;
    /**
     * Firebase node names: the players' connection node, the invitation list per player, and the
     * per-day game nodes that hold the move messages.
     */
    private static final String initDuel="playersconn";
    private static final String ivitList="invitationlist";
    private static final String dataDuel="dataduel";
    private DatabaseReference mSendInviteDatabaseReference;
    private DatabaseReference mPlayDatabaseReference;
    private String mUsername;
    private String mProvider;
    private String mIdPlayer;
    private String mEmailPlayer = "";
    /**
     * Invitations that arrived while another was on screen, with their node keys in invId at the
     * same index. The decline button shows them in arrival order.
     */
    private ArrayList<InitPlayers> invitastions = new ArrayList<>();
    /**
     * From the launching intent: 1 makes a failed connection offer a new invitation (notif 81);
     * any other value shows notif 67.
     */
    private static int acak=1;
    private static String nmPlayer2="";
    private static String idPlayer2="";
    private static String emPlayer2="";
    /**
     * Points of the move in progress. It starts at initialskor, isien and cekthecross add to it,
     * and a correct placement adds it to the mover's total.
     */
    private static int skor=initialskor;
    private ArrayList<String> invId = new ArrayList<>();
    private static int trialstat=0;
    /**
     * Rematch requests counted on this device, its own and the opponent's. At 2 both sides have
     * agreed and cekrematch starts the new board.
     */
    private static int rematch=0;
    /**
     * 1 once the last awaited write or ping was confirmed, 0 while waiting. tunggu reads it when a
     * wait expires.
     */
    private static int internetstat=0;
    /**
     * 1 while a commonnotif dialog is open. commonnotif refuses to open a second one and most
     * click handlers return at once. The dialog's buttons and onPause set it back to 0.
     */
    private static int penandanotif = 0;
    /**
     * Experience for this side and for the opponent, computed in cekfinal, kalah or nilaiexp and
     * shown by datafinal.
     */
    private int expmu = 0;
    private int expnya = 0;
    private hijau daun;
    /**
     * True while waiting for an invitee's answer; attachDatabaseListener2 handles acknowledgements
     * only then.
     */
    private boolean iswaiting = false;
    private int skorpermainan0 = 0;
    /**
     * Elapsed seconds restored from the save by mainUI1. jalanCountTime starts from it, and
     * onPause falls back to it when no tick has happened yet.
     */
    private int durasiX = 0;
    /**
     * Number of each tool granted by cekfinal for the level just finished; menuSelesai announces
     * it.
     */
    private int bonus = 0;
    /**
     * 1 while a notif or invitation panel is shown; normalisasi clears it.
     */
    public int penandadis = 0;

    /**
     * Loaded interstitial, or null. onAdShowedFullScreenContent clears it, so each loaded ad shows
     * once.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Static counters of invitations received by this process and of those fresh enough to show.
     */
    private static int jumMail=0;
    private static int actMail=0;

    private Timer TimerWait;
    /**
     * handler sets this to 3 whenever it receives a message.
     */
    private int ct;
    /**
     * Id returned by hijau.idnya in belibeli; it is part of the purchase record key and the
     * payload.
     */
    private long fiD;
    /**
     * Device marker, "100" + ANDROID_ID + "50", sent with every game message. The listener treats
     * a message as its own only when both this marker and the player id match, so two devices on
     * one account stay apart.
     */
    private String internal_id;
    private ScrollView vtScroll1;
    private ScrollView vtScroll2;
    /**
     * The reference cannot change, but the list contents can.
     */
    private final ArrayList<String> nama1 = new ArrayList<>(Arrays.asList(new String[]{"Abdul", "Aziz", "Levi", "Ida", "Malika", "Seti", "Tasya",
			"Rahma", "Nissa", "Budi", "Hadi", "Michel", "Mikael", "Noah", "Dimas", "Lery", "Sani", "David",
			"Lindsai", "Kevin", "Bruno", "Philip", "Diana", "Ros", "Katty", "Zao", "Steven", "Anna", "Brian",
			"Bram", "Lucky", "James", "Henry", "Mbon", "Mbokde", "Pakde", "Wowo", "Momo", "Mugam", "Arun", "Agan",
			"Stev", "Bruje", "Zoya", "Brio", "Moda", "Siane", "Ahmad", "Abid", "Aam", "Hani", "Zooma", "Laura",
			"Bimbim", "Endrew", "Barbar", "Bingo", "Zaenab", "Fatima", "Fringe", "Beauty", "Crap", "Zing", "Yangse",
			"Brum", "Nata", "Coco", "Bento", "Anurag", "Alvin", "Vijay", "Ventakes", "Vigna", "Bansal", "Ulf",
			"Ming", "Carlose", "Lucky", "Lariccia", "Bli", "Kajra", "Arumugam", "Jong", "Janjrit", "Welling",
			"Bolt", "Waazza", "Javier", "Lemmer", "Gigi", "Ple", "Bendo", "Aaron", "Opet", "Siagan", "Maung",
			"Salsa", "Salma", "Ernes", "Sasya", "Erlin", "Wulan", "Faqih", "Pramana", "Pram", "Ipan", "Bagus",
			"Arif", "Bunga", "Ika", "Sarika", "Lilik", "Desak", "Rizal", "Yani", "Sarah", "Yuli", "Juli", "Sulu",
			"Dave", "Bambam", "Tompel", "Basuki", "Andrey", "Taulani", "Denis", "Cinta", "Gilang", "Rezki", "Fahmi",
			"Bimbim", "Boyke", "Ahmad", "Ali", "Muhammad", "Usman", "Bejo", "Tejo", "Sukri", "Muldoko", "Mega",
			"Katerin", "Luna", "Aril", "Tari", "Sukma", "Sukman", "Trisna", "Tresno", "Barka", "Syahreza", "Fauri",
			"Asto", "Hasto", "Babeh", "Krisna", "Mila", "Karmila", "Roma", "Beni", "Beno", "Tukiyem", "Maryam",
			"Sinaga", "Soleh", "Umar", "Pandu", "Desti", "Dodol", "Minah", "Mumut", "Sarini", "Dora", "Berma",
			"Athal", "Hasimura", "Hasim", "Tawagaki", "Ratu", "Syantik", "Milnas", "Mbokde", "Pakde", "Dimsa",
			"Japar", "Ramadan", "Okto", "Batigo", "Syukro", "Melani", "Futria", "Isti", "Antin", "Arimbi", "Titin",
			"Arsani", "Arsyad", "Lintang", "Bintang", "Riny", "Dhewy", "Deddy", "Widya", "Widi", "Nadia", "Leni",
			"Amirulloh", "Abdi", "Gustam", "Ahok", "Hoki", "Deden", "Tristan"}));
    /**
     * Suffixes joined to a random name from nama1 to form the robot's display name in attr.
     */
    private final ArrayList<String> nama2 = new ArrayList<>(Arrays.asList(new String[]{"07", "_007", "001", "-001", "87", "_96", "78", "-90", "_88",
			"_97", "2001", "95", "2000", "_47", "_x50", "-a99", "Jr01", " Boo", " 4567", "321", "_91", "buzz",
			"Zoo", "908", "_G7", " Lam", "Zuke", "Duke", "_1", "9X", "Densel", "56", "U7", "B86", "SD", "M.",
			" JH.", " ST.", " Roo", " SKOM.", " SH.", "Steve", " 987", "-00", " P01", " Brum", " Nata", " Coco",
			" Bento", " Anurag", " Alvin", " Vijay", " Ventakes", " Vigna"}));
    private int fbbflag = 0;
    /**
     * File path of the last screenshot. The end screen, the Facebook photo share and the share bar
     * all read it.
     */
    String path = "";

/////////////////////////////// FB

    private int jenispermainan = 0; //0=normal, 2=multiplayer
    /**
     * Any message posted to this handler sets ct to 3.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            ct = 3; //tanda final step load
			Log.d("MainActivity1", "selsai loading ct = " + ct);
	   }
	};

	// Callback for when the inventory query is finished
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// Inventory callback started from belibeli. It acts only in solo games, while the helper
		// exists and after the query succeeded.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d("MainActivity1", "Query inventory finished.");
			// sudah berhenti
			if (jenispermainan > 0){
				return;
			}
			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null)
				return;

			// Is it a failure?
			if (result.isFailure()) {
				return;
			}

			// A purchase recorded locally but not yet credited (showHistP returns its SKU) earns
			// 30 of that tool. The label refresh and the record update happen only when updateTool
			// wrote the new counts.
			DBSQLite db = new DBSQLite(getBaseContext());
			String skux = db.showHistP();
			if (skux != "") {
				Log.d("MainActivity1", "skux not empty");
				if (skux.equals("kunci_jawaban")) {
					helper = helper + 30;
					int t1 = updateTool();
					if (t1 == 1) {
						tbantuan.get(0).setText("" + String.valueOf(helper));
						// Removing and re-adding the label puts it last in rlLayout3, so it draws
						// above the tool image.
						rlLayout3.removeView(tbantuan.get(0));
						rlLayout3.addView(tbantuan.get(0));
						db.update_purStat1(3,2);
					}
				}
				else if (skux.equals("bantuan_cek")) {
					frozen = frozen + 30;
					int t1 = updateTool();
					if (t1 == 1) {
						tbantuan.get(1).setText("" + String.valueOf(frozen));
						rlLayout3.removeView(tbantuan.get(1));
						rlLayout3.addView(tbantuan.get(1));
						db.update_purStat1(3,2);
					}
				}
				else if (skux.equals("bantuan_isi")) {
					hati = hati + 30;
					int t1 = updateTool();
					if (t1 == 1) {
						tbantuan.get(2).setText("" + String.valueOf(hati));
						rlLayout3.removeView(tbantuan.get(2));
						rlLayout3.addView(tbantuan.get(2));
						db.update_purStat1(3,2);
					}
				}
			}
			db.close();

			Log.d("MainActivity1", "Query inventory was successful.");

			/*
			 * Check for items we own. Notice that for each purchase, we check
			 * the developer payload to see if it's correct! See
			 * verifyDeveloperPayload().
			 */

			Purchase helperPurchase = inventory.getPurchase("kunci_jawaban");
			// At most one owned purchase is consumed per query, checked in the order key, checker,
			// auto-fill. Each branch returns, and mConsumeFinishedListener does the crediting.
			if (helperPurchase != null && verifyDeveloperPayload(helperPurchase)) {
				Log.d("MainActivity1", "We have red candy. Consuming it.");
				mHelper.consumeAsync(inventory.getPurchase("kunci_jawaban"),mConsumeFinishedListener);
				return;
			}

			Purchase frozenPurchase = inventory.getPurchase("bantuan_cek");
			if (frozenPurchase != null && verifyDeveloperPayload(frozenPurchase)) {
				Log.d("MainActivity1", "We have green candy. Consuming it.");
				mHelper.consumeAsync(inventory.getPurchase("bantuan_cek"),mConsumeFinishedListener);
				return;
			}

			Purchase hatiPurchase = inventory.getPurchase("bantuan_isi");
			if (hatiPurchase != null && verifyDeveloperPayload(hatiPurchase)) {
				Log.d("MainActivity1", "We have green candy. Consuming it.");
				mHelper.consumeAsync(inventory.getPurchase("bantuan_isi"),mConsumeFinishedListener);
				return;
			}

			// Reached only when nothing needed consuming.
			setWaitScreen(false);
			Log.d("MainActivity1", "Initial inventory query finished; enabling main UI.");
		}
	};

	// Callback that notifies when a consumption is finished
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// Credits a consumed purchase with 30 of the matching tool: it writes the counts with
		// updateTool, refreshes the label and shows a notif (54 key, 55 checker, 56 auto-fill).
		// The local record gen+fiD is then marked with update_purStat(…, 3, 2).
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d("MainActivity1", "Consumption finished. Purchase: " + purchase + ", result: " + result);
			// sudah berhenti
			if (jenispermainan > 0){
				return;
			}
			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			if (result.isSuccess()) {
				// successfully consumed, so add 30 of the bought tool
				if (purchase.getSku().equals("kunci_jawaban")) {
					Log.d("MainActivity1", "Consumption successful. Provisioning.");
					helper = helper + 30;
					int t1 = updateTool();
					if (t1 == 1) {
						setWaitScreen(false);
						Log.d("MainActivity1", "End consumption flow.");
					}


					tbantuan.get(0).setText("" + String.valueOf(helper));
					rlLayout3.removeView(tbantuan.get(0));
					rlLayout3.addView(tbantuan.get(0));

					InitPlayers t1mb = null;
					commonnotif(1,54,t1mb, 0);
				}
				if (purchase.getSku().equals("bantuan_cek")) {
					Log.d("MainActivity1", "Consumption successful. Provisioning.");
					frozen = frozen + 30;
					int t1 = updateTool();
					if (t1 == 1) {
						setWaitScreen(false);
						Log.d("MainActivity1", "End consumption flow.");
					}

					tbantuan.get(1).setText("" + String.valueOf(frozen));
					rlLayout3.removeView(tbantuan.get(1));
					rlLayout3.addView(tbantuan.get(1));

					InitPlayers t1mb = null;
					commonnotif(1,55,t1mb, 0);
				}
				if (purchase.getSku().equals("bantuan_isi")) {
					Log.d("MainActivity1", "Consumption successful. Provisioning.");
					hati = hati + 30;
					int t1 = updateTool();
					if (t1 == 1) {
						setWaitScreen(false);
						Log.d("MainActivity1", "End consumption flow.");
					}

					tbantuan.get(2).setText("" + String.valueOf(hati));
					rlLayout3.removeView(tbantuan.get(2));
					rlLayout3.addView(tbantuan.get(2));

					InitPlayers t1mb = null;
					commonnotif(1,56,t1mb, 0);
				}

				DBSQLite db = new DBSQLite(getBaseContext());
				db.update_purStat(""+gen+fiD,3,2);
				db.close();
			}
			else {
				// A failed consume shows the error and clears both purchase flags.
				complain("Error while consuming: " + result);

				setWaitScreen(false);
				penandaProsesInApp = 0;
				Log.d("MainActivity1", "End consumption flow.");
			}
		}
	};

	// Callback for when checkout purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			DBSQLite db = new DBSQLite(getBaseContext());
			Log.d("MainActivity1", "masuk mPurchaseFinishedListener");
			int update0 = db.update_purStat(""+gen+fiD,1,0);
			if (update0 == 0){
				complain("Error purchasing");
				db.close();
				setWaitScreen(false);
				return;
			}
			db.close();

            Log.d("MainActivity1", "Purchase finished: " + result + ", purchase: " + purchase);
            // if we have been disposed of in the meantime, quit.
            if (mHelper == null) return;

			if (result.isFailure()) {
				if (result.getResponse() != -1005){
					complain("Error purchasing: " + result.getResponse());
				}
				setWaitScreen(false);
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				setWaitScreen(false);
				return;
			}

			Log.d("MainActivity1", "Purchase successful.");


			if (purchase.getSku().equals("kunci_jawaban")) {
				Log.d("MainActivity1", "Purchase is KUNCI JAWABAN. Starting gas consumption.");
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}
			else if (purchase.getSku().equals("bantuan_cek")) {
				Log.d("MainActivity1", "Purchase is BANTUAN CEK. Starting gas consumption.");
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}
			else if (purchase.getSku().equals("bantuan_isi")) {
				Log.d("MainActivity1", "Purchase is BANTUAN ISI OTOMATIS. Starting gas consumption.");
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}
        }
    };
    private GlobParam gParam;
    private boolean tempshare;

    // For Facebook
    private enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.i("MainActivity1", "onUserEarnedReward");
        helper++; frozen++; hati++;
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

        // Only solo games save this key; a restored bundle without it means no pending action.
        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY, PendingAction.NONE.name());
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

        Log.d(TAG, "JenisPermainan " + jenispermainan);
        try {
            if (savedInstanceState != null) {
                stateSaveRestore = savedInstanceState.getInt(STATE_LC);
                try {
                    if (jenispermainan == 2) {
                        finish();
                    } else if (stateSaveRestore == 2000000) {
                        initUI();
                        mainUI1();
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    finish();
                    System.exit(0);
                }
            } else {
                Log.d(TAG, "onCreate jika savedInstanceState null " + jenispermainan);
                if (jenispermainan == 2) {
                    initUI();
                    mainLev = DUELLEV;
                    curLev = 13;
                    jenis2();
                } else if (jenispermainan == 3) {
                    initUI();
                    mainLev = DUELLEV;
                    curLev = 13;
                    jenis2();
                    try {
                        mainUI3();
                        giliran = acakgiliran();
                        attr(0);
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
        Log.d(TAG, "Load Banner");
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "Load Banner sukses");
            }

            @Override
            public void onAdClosed() {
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

        int ukuranbuton=(int)(height*0.13);
        for (int i=0;i<3;i++) {
            bantuan.add(new ImageView(this));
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
            rlLayout3.addView(tbantuan.get(i), bantuanp);
            bantuan.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                        frozen--;
                        tbantuan.get(1).setText(""+String.valueOf(frozen));
                        } else {
                            buyHelper("bantuan_cek");
                        }
                    } else if (view.getId()==2) {
                        if (hati>0) {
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
                            if (tigadigit1.equals(akhirkata)) {
                                if (jenispermainan==2 && giliran!=giliranmu) {
                                    return;
                                }
                                commonnotif(1, 51, null, 0);
                            } else {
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

    public void cekidot() {
        if (!tigadigit.get(idtigadigit1.get(tpilih)).isEnabled()) {
            int ltpilih=-1, jdgt=0, mlnya=0, jnstpil=0;
            for (int i=0; i<idmendatar2.size(); i++) {
                if (tigadigit.get(idtigadigit1.get(tpilih)).getId()==idmendatar2.get(i)) {
                    ltpilih=idmendatar.get(i);
                    jdgt=jumdigit.get(ltpilih);
                    mlnya=mulainya.get(ltpilih);
                    Log.d(TAG, "r " + i);
                    jnstpil=1;
                    break;
                }
            }//for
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
            Log.d(TAG, "ltpilih "+ltpilih+" "+mlnya);
            hapusen(ltpilih,jdgt,mlnya,jnstpil,1);
        }
    }//cekidot

    public void initUI() {
        smainLayout = (FrameLayout) findViewById(R.id.mainactivity);
        mainLayout = findViewById(R.id.mainLay);
        ntfLay01 = findViewById(R.id.notifLay);
        TextView dsplk = findViewById(R.id.infoscore);
        if (jenispermainan == 0) {
            dsplk.setVisibility(View.INVISIBLE);
        } else {
            dsplk.setPadding(16, 8, 8, 8);
            dsplk.setVisibility(View.VISIBLE);
        }
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        scale = getResources().getDisplayMetrics().density;
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String deviceId = "100" + android_id + "50";
        internal_id = deviceId;
        Log.d(TAG, "start gparam " + height + " . " + width + " . " + displayMetrics.density);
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
        Log.d(TAG, "layout00 ");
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
            atas = dtp(40);
        } else {
            atas = dtp(5);
        }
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
        lParam12 = new RelativeLayout.LayoutParams((int) (width * 0.70) - 3 * xkiri,
                (int) (height - atas - dtp(50)));
        lParam12.leftMargin = xkiri + (int) (width * 0.30);
        lParam12.topMargin = atas;
        mainLayout.addView(hlScroll2, lParam12);
        hlScroll2.addView(vtScroll2);
        vtScroll2.addView(rlLayout2);
        hlScroll2.setBackgroundColor(Color.GRAY);
        Log.d(TAG, "layout01 ");
        if (jenispermainan == 0) {
            lParam13 = new RelativeLayout.LayoutParams((int) (width * 0.30),
                    dtp(50));
            lParam13.leftMargin = xkiri;
            lParam13.topMargin = height - dtp(50) - dtp(50);
            mainLayout.addView(rlLayout3, lParam13);
            rlLayout3.setBackgroundColor(Color.WHITE);
        }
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
            if (!mEmailPlayer.equals("")) {
                if (mInviteEventListener == null) {
                    String nmemail1 = convToHex(mEmailPlayer);
                    mFirebaseDatabase = FirebaseDatabase.getInstance();
                    mInviteDatabaseReference = mFirebaseDatabase.getReference().child(ivitList).child(nmemail1);
                    Log.d(TAG, "layout02 ");
                    attachDatabaseListener2();
                    Log.d(TAG, "layout03 ");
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

            Log.d(TAG, "flagB " + flagB1);
            if (!flagB1) {
                if (mPlayDatabaseReference == null) {
                    mPlayDatabaseReference = null;
                }
                // one node per day since the epoch
                String key1 = "" + (int) (System.currentTimeMillis() / (1000L * 3600 * 24));
                mPlayDatabaseReference = mFirebaseDatabase.getReference().child(dataDuel).child(key1).child(idgame);
                attachDatabaseListener1();
            }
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
        penandaProsesInApp = 0;
        penutup = new ImageView(this);
        penutup.setBackgroundColor(Color.LTGRAY);
        penutup.setAlpha(0.5f);
        lParam17 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lParam17.leftMargin = 0;
        lParam17.topMargin = 0;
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
                                        Log.i(TAG, "onAdFailedToShowFullScreenContent");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.i(TAG, "onAdShowedFullScreenContent");
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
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
                                        Log.i(TAG, "onAdDismissedFullScreenContent");
                                    }
                                });
                        Log.e(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        iklangede();
                        Log.e(TAG, "onAdFailedToLoad");
                    }
                }
        );
    }

    public void menuUI() {
        menu = new menulayout(this, rlLayout1, rlLayout2,
                rlLayout3, width, height);
        lev = menu.tampilanawal();
        int tmul = menu.tmulai();
        stateSaveRestore = 1000000;
        Log.d(TAG, "Lev " + lev.size());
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
                    mainLev = (view.getId() + 10);
                    curLev = lev.size();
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
        ContextThemeWrapper cw1 = new ContextThemeWrapper(this, R.style.AppTheme);
        new AlertDialog.Builder(cw1)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.conf_ttl))
                .setMessage(getString(R.string.conf_ctn))
                .setPositiveButton(getString(R.string.conf_opt1), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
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

    public void bonusprs(int typejawab2) {
        DBSQLite helper00 = new DBSQLite(getBaseContext());
        updateTool();
        prosesbantuan prosesbaca1 = new prosesbantuan(this);
        if (tbantuan != null && tbantuan.size() >= 2 && stateSaveRestore >= 2000000) {
            helper = helper + typejawab2;
            frozen = frozen + typejawab2;
            hati = hati + typejawab2;
        } else {
            helper = prosesbaca1.jumlahnya().get(0) + typejawab2;
            frozen = prosesbaca1.jumlahnya().get(1) + typejawab2;
            hati = prosesbaca1.jumlahnya().get(2) + typejawab2;
        }
        helper00.addPur1(1, "ShareLink", "BONUS");
        int xc = helper00.update_helper(1, helper, frozen, hati);
        if (xc == 1) {
            commonnotif(1, 68, null, typejawab2);
        }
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
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();

    }

    public void mainUI1() {
        try {
            Log.d(TAG,"MainUI1");
            rlLayout1.removeAllViews();
            bersihbersih();
            if (DisplayTimer != null) {
                DisplayTimer.setVisibility(View.VISIBLE);
            }

            fromacep = 0;
            bonus =0;
            durasiX = 0;
            stateSaveRestore = 2000000;
            dbsqLite = new DBSQLite(this);
            dim = (int) (0.07 * width);

            ArrayList<HashMap<String, String>> rawHasil = dbsqLite.showUm();

            if (rawHasil.size() <= 0) {
                return;
            }

            for (int j= 0; j < rawHasil.size(); j++) {
                HashMap<String, String> map = rawHasil.get(j);
                mainLev  = Integer.parseInt(map.get("level")) +10;
                jbar = Integer.parseInt(map.get("tinggi"));
                jkol = Integer.parseInt(map.get("lebar"));
                tpilih = Integer.parseInt(map.get("pilih"));
                tdigit = Integer.parseInt(map.get("digit"));
                tmulai  = Integer.parseInt(map.get("mulai"));
                tttipe = Integer.parseInt(map.get("tipe"));
                jmax =  Integer.parseInt(map.get("jmax"));
                totalisi = Integer.parseInt(map.get("totalisi"));
                counter1 =  Integer.parseInt(map.get("counter1"));
                curLev =  Integer.parseInt(map.get("curlevel"));
                durasiX  = Integer.parseInt(map.get("durasi"));
            }




            ArrayList<HashMap<String, String>> rawHasil2 = dbsqLite.showPap();


            for (int j = 0; j < rawHasil2.size(); j++) {
                HashMap<String, String> map = rawHasil2.get(j);
                nilaiF.add(Integer.parseInt(map.get("nilaiF")));

                idmendatar.add(Integer.parseInt(map.get("idmendatar")));
                idmendatar1.add(Integer.parseInt(map.get("idmendatar1")));
                idmendatar2.add(Integer.parseInt(map.get("idmendatar2")));

                idmenurun.add(Integer.parseInt(map.get("idmenurun")));

                idmenurun1.add(Integer.parseInt(map.get("idmenurun1")));
                idmenurun2.add(Integer.parseInt(map.get("idmenurun2")));

                tpapan.add(j, new TextView(this));
                tpapan.get(j).setId(j);

                if(jenispermainan != 2) {
                    tpapan.get(j).setText(map.get("tpapan"));
                }

                if (idmenurun1.get(j) == -2 ||(idmendatar1.get(j) == -2)) {
                    tpapan.get(j).setTextColor(Color.RED);
                } else {
                    tpapan.get(j).setTextColor(Color.BLACK);
                }

                tpapan.get(j).setGravity(Gravity.CENTER);
                tpapan.get(j).setTextSize(14f);

                //masing2 papan
                papan.add(j, new ImageView(this));
                papan.get(j).setId(j);

                tpapan1.add(j, new TextView(this));
                tpapan1.get(j).setId(j);
                tpapan1.get(j).setText(nilaiF.get(j) + "");
                tpapan1.get(j).setTextColor(Color.BLACK);
                tpapan1.get(j).setGravity(Gravity.CENTER);
                tpapan1.get(j).setTextSize(14f);
                tpapan1.get(j).setVisibility(View.INVISIBLE);

            }

            Log.d(TAG, "nilaiF " + nilaiF.size());
            setingpapan();

            ArrayList<HashMap<String, String>> rawHasil3 = dbsqLite.showMap();

            for (int j = 0; j <  rawHasil3.size(); j++) {
                HashMap<String, String> map =  rawHasil3.get(j);
                nilaireal.add(map.get("nilaireal"));
                jumdigit.add(Integer.parseInt( map.get("jumdigit")));
                mulainya.add(Integer.parseInt( map.get("mulainya")));
                tipe.add(Integer.parseInt( map.get("tipe")));
                status.add(Integer.parseInt( map.get("status")));

            }




            ArrayList<HashMap<String, String>> rawHasil4 = dbsqLite.showNum();

            for (int j = 0; j < rawHasil4.size(); j++) {
                HashMap<String, String> map = rawHasil4.get(j);

                strdigit.add(map.get("strdigit"));
                idtigadigit.add(Integer.parseInt(map.get("idtigadigit")));
                idtigadigit1.add(Integer.parseInt(map.get("idtigadigit1")));

                tigadigit.add(j, new TextView(this));
                tigadigit.get(j).setId(j);
                tigadigit.get(j).setText(strdigit.get(j));
                tigadigit.get(j).setTextSize(14f);

                if (Integer.parseInt(map.get("enablekah")) == 0) {
                    tigadigit.get(j).setPaintFlags(tigadigit.get(j).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tigadigit.get(j).setEnabled(false);
                    tigadigit.get(j).setTextColor(Color.GRAY);
                } else {
                    tigadigit.get(j).setEnabled(true);
                    tigadigit.get(j).setTextColor(Color.BLACK);
                }


            }



            isselesai = false;
            tampilkanangka1();
            tampilkanpapan(1);
            dbsqLite.close();
            toolnya();

            try {
                belibeli();
            }catch (Exception e){
            }



            if (tpilih >= 0) {
                try {
                    onClick(papan.get(tmulai));
                }catch(Exception e){}
            }

            if (TimerGame == null) {
                jalanCountTime(durasiX);
                Log.d(TAG,"jalan durasiX "+durasiX);
            }


            if(mainLev >= 14) {
                Log.d(TAG,"initial iklan");
                iklangede();
            }
        } catch (Exception e) {
            dbsqLite = new DBSQLite(this);
            dbsqLite.hapus_backup();
            dbsqLite.close();
            commonnotif(1,74,null,0);
            return;
        }

        try {
            penandanotif = 0;
            updateUI();
        } catch (Exception e) {
        }

    }
    public void mainUI2() {
        try {

            rlLayout1.removeAllViews();


            fromacep = 0;
            bonus = 0;
            durasiX = 0;
            stateSaveRestore = 2000000;
            skor = initialskor;
            dbsqLite = new DBSQLite(this);

            dim = (int) (0.067*width);
            Log.d(TAG,"jumlah NilaiF "+nilaiF.size());
            if (nilaiF.size() > 0) {
                for (int j = 0; j < nilaiF.size(); j++) {

                    tpapan.add(j, new TextView(this));
                    tpapan.get(j).setId(j);
                    tpapan.get(j).setText("-1");
                    if (idmenurun1.get(j) == -2 ||(idmendatar1.get(j) == -2)) {
                        tpapan.get(j).setTextColor(Color.RED);
                    } else {
                        tpapan.get(j).setTextColor(Color.BLACK);
                    }

                    tpapan.get(j).setGravity(Gravity.CENTER);
                    tpapan.get(j).setTextSize(14f);

                    //masing2 papan
                    papan.add(j, new ImageView(this));
                    papan.get(j).setId(j);

                    tpapan1.add(j, new TextView(this));
                    tpapan1.get(j).setId(j);
                    tpapan1.get(j).setText(nilaiF.get(j) + "");
                    tpapan1.get(j).setTextColor(Color.BLACK);
                    tpapan1.get(j).setGravity(Gravity.CENTER);
                    tpapan1.get(j).setTextSize(14f);
                    tpapan1.get(j).setVisibility(View.INVISIBLE);

                }

                Log.d(TAG, "mulai seting " + papan.size());
                setingpapan();


                for (int j = 0; j < strdigit.size(); j++) {

                    tigadigit.add(j, new TextView(this));
                    tigadigit.get(j).setId(j);
                    tigadigit.get(j).setText(strdigit.get(j));
                    tigadigit.get(j).setTextSize(14f);
                    tigadigit.get(j).setEnabled(true);
                    tigadigit.get(j).setTextColor(Color.BLACK);

                }



                try {
                    tampilkanangka1();
                } catch (Exception e) {

                    commonnotif(1,65,null,0);

                }

                Log.d(TAG, "tampilkanpapan");
                tampilkanpapan(2);

                dbsqLite.close();
                if (tpilih >= 0) {
                    onClick(papan.get(tmulai));
                }

                iklangede();
                iklanreward();

                updateUI();
                penandanotif = 0;

            }

        } catch (Exception e) {

            Log.d(TAG, "gagal bro mainUI2");
            mainUI();

        }

    }


    public void mainUI() {
        rlLayout1.removeAllViews();
        ct = 0;
        fromacep = 0;
        bonus=0;
        pd.show();
        Log.d(TAG, "mainLev "+mainLev);
        dim = (int) (width * .067);
        stateSaveRestore = 2000000;
        if(jenispermainan==0) {
            DisplayTimer.setText("LEV-" + (mainLev - 9) + "\n00:00:00");
            DisplayTimer.setVisibility(View.VISIBLE);
        }

        int newmainLev = 0;
        if(jenispermainan==2) newmainLev=3;
        jkol = newmainLev+mainLev / 2;
        if (mainLev%2==1) jkol +=1;
        jbar = mainLev / 2;

        int index = 0;
        for (int y1 = 0; y1 < jbar; y1++) {
            for (int x1 = 0; x1 < jkol; x1++) {
                nilai.add(index, -1);
                nilaiF.add(index, -1);
                if(jenispermainan==2) nilaiX.add(index, -1);
                idmendatar.add(index, -1);
                idmenurun.add(index, -1);
                idmendatar1.add(index, -1);
                idmenurun1.add(index, -1);
                idmendatar2.add(index, -1);
                idmenurun2.add(index, -1);
                papan.add(index, new ImageView(this));
                papan.get(index).setId(index);
                tpapan.add(index, new TextView(this));
                tpapan.get(index).setId(index);
                tpapan.get(index).setText("-1");
                tpapan.get(index).setTextColor(Color.BLACK);
                tpapan.get(index).setGravity(Gravity.CENTER);
                tpapan.get(index).setTextSize(14);
                tpapan1.add(index, new TextView(this));
                tpapan1.get(index).setId(index);
                tpapan1.get(index).setTextColor(Color.BLACK);
                tpapan1.get(index).setGravity(Gravity.CENTER);
                tpapan1.get(index).setTextSize(14);
                tpapan1.get(index).setVisibility(View.INVISIBLE);

                index += 1;
            }
        }

        setingpapan();

        Random rx1 = new Random();
        Random ry1 = new Random();
        int newnilai;
        int xpadding, padding;
        int xajaranbantu;
        int xpuzchk;

        if(jkol<7) jmax=2;
        else if(jkol<10) jmax=3;
        else if(jkol<14) jmax=4;
        else if(jkol<20) jmax=5;
        else if(jkol<25) jmax=6;
        else if(jkol<30) jmax=7;
        else if(jkol<40) jmax=8;
        else if(jkol<50) jmax=9;
        else jmax=10;

        if(jenispermainan==2) jmax=2;

        int jumchar;
        int jumtot;
        int tmpchar;
        // set when a run was allowed to grow past three cells; cleared when a run ends
        boolean longRun = false;

        int lastx1;
        // fill the rows with horizontal runs of digits, -2 marks a separator cell
        for (int x1 = 0; x1 < jbar; x1++) {
            tmpchar = 0;
            jumtot = 0;
            jumchar = 0;
            xajaranbantu = 0;
            padding = 0;
            xpadding = 0;
            for (int y2 = 0; y2 < jkol; y2++) {
                lastx1 = x1 * jkol + y2;
                if (x1 == 0) {
                    if(jumtot==0) {
                        if(jmax<3) jumchar = rx1.nextInt(jmax)+3;
                        else jumchar = rx1.nextInt(jmax-1)+4;
                        Log.d(TAG, "jumchar : "+jumchar+" x1 : "+x1);
                        if(xajaranbantu+jumchar > jkol) {
                            if(jkol-xajaranbantu<3) {
                                if(lastx1>1) {
                                    if (nilai.get(lastx1 - 2) < 0 && nilai.get(lastx1-1) < 0) {
                                        nilai.set(lastx1 - 1, -1);
                                    }
                                }
                                break;
                            }
                            jumchar = jkol - xajaranbantu;
                            Log.d(TAG, "jumchar : "+jumchar+" x1 : "+x1);
                        }
                        if(jmax>2) jumtot = jumchar + rx1.nextInt(jmax/2);
                        else  jumtot = jumchar + rx1.nextInt(jmax);
                        Log.d(TAG, "jumtot : "+jumtot+" x1 : "+x1);
                        newnilai = ry1.nextInt(10);
                        nilai.set(lastx1, newnilai);
                    } else {
                        if (jumchar> 1) {
                            newnilai = ry1.nextInt(10);
                            nilai.set(lastx1, newnilai);
                        } else if (jumchar == 1 || jumtot == 1) {
                            nilai.set(lastx1, -2);
                            if(jumtot == 1) {
                                if (y2 == jkol - 1) {
                                    if (nilai.get(lastx1 - 1) < 0) {
                                        nilai.set(lastx1, -1);
                                    }
                                }
                            }
                            xajaranbantu = y2 + 1;
                        }
                        jumtot -= 1;
                        jumchar -= 1;
                    }
                } else {
                    if (tmpchar == 0) {
                        if (nilai.get(lastx1 - jkol) >= 0) {
                            if (y2 + 1 < jkol && nilai.get(lastx1 + 1 - jkol) < 0) {
                                if (y2 > 0) {
                                    nilai.set(lastx1 - 1, -2);
                                    newnilai = ry1.nextInt(10);
                                    nilai.set(lastx1, newnilai);
                                    jumchar += 1;
                                    xajaranbantu = y2;
                                }
                                tmpchar = jmax + 3 - 1;
                                Log.d(TAG, "tmpchar : "+tmpchar+" x1 : "+x1);
                            }
                        } else {
                            if (y2 == 0) {
                                padding = rx1.nextInt(3);
                                if (x1 == 2 || x1 == jbar - 2 || x1 == jbar - 1) {
                                    padding = 0;
                                }
                                xpadding = padding + 1;
                                Log.d(TAG, "pakepadiing : "+padding+" x1 : "+x1);
                            }
                            if (padding == 0) {
                                tmpchar = rx1.nextInt(jmax) + 3;
                                Log.d(TAG, "nonpadding - tmpchar : "+tmpchar+" x1 : "+x1);
                                if(xajaranbantu+tmpchar> jkol) {
                                    if(jkol-xajaranbantu<3) {
                                        break;
                                    }
                                    tmpchar = jkol - xajaranbantu;
                                }

                                newnilai = ry1.nextInt(10);
                                nilai.set(lastx1, newnilai);
                                jumchar += 1;
                            } else {
                                if (y2 == xpadding) {
                                    tmpchar = jmax + 3 - 1;
                                    Log.d(TAG, "padding - tmpchar : "+tmpchar+" x1 : "+x1);
                                    nilai.set(lastx1 - 1, -2);
                                    newnilai = ry1.nextInt(10);
                                    nilai.set(lastx1, newnilai);
                                    jumchar += 1;
                                    padding = 0;
                                }
                            }
                        }
                    } else {
                        if (tmpchar > 1) {
                            newnilai = ry1.nextInt(10);
                            nilai.set(lastx1, newnilai);
                            jumchar += 1;
                            if (nilai.get(lastx1 - jkol) >= 0) {
                                xpuzchk = ry1.nextInt(2);
                                Log.d(TAG, "jumchar : "+jumchar+" x1 : "+x1);

                                if(jumchar>0 && jumchar<3 || (xpuzchk == 1 && !longRun)) {
                                    Log.d(TAG, "set tmpchar");
                                    if(jumchar>=3) longRun = true;
                                    tmpchar = 3;
                                } else {
                                    tmpchar = 2;
                                }
                            }
                        } else if (tmpchar == 1) {
                            nilai.set(lastx1, -2);
                            xajaranbantu = y2 + 1;
                            longRun = false;
                            jumchar = 0;
                        }
                        tmpchar -= 1;

                        // a run of one or two cells at the end of the row is cleared
                        if (y2 == jkol - 1) {
                            if (jkol - 1 > jumchar) {
                                if (jumchar>0 && jumchar <3) {
                                    for (int xlin = 0; xlin <= jumchar; xlin++) {
                                        if (xlin < jumchar) {
                                            nilai.set(lastx1 - xlin, -1);
                                        } else {
                                            if (nilai.get(lastx1 - xlin - 1) < 0) {
                                                nilai.set(lastx1 - xlin, -1);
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

        // vertical runs per column
        int restar;
        int yajaranbantu;
        ArrayList<Integer> sdia13 = new ArrayList<Integer>();
        String ssdia13;
        for (int y2 = 0; y2 < jkol; y2++) {
            if(sdia13.size()>0) sdia13.clear();
            ssdia13="";
            tmpchar = 0;
            yajaranbantu = 0;
            for (int x2 = 0; x2 < jbar; x2++) {
                restar = (x2*jkol)+y2;
                if (y2 == 0) {
                    if(tmpchar==0) {
                        tmpchar =  rx1.nextInt((jmax+1)/ 2)+3;
                        Log.d(TAG, "jumchar : "+tmpchar+" y2 : "+y2);
                        if(yajaranbantu+tmpchar > jbar) {
                            if(jbar-yajaranbantu <3) {
                                break;
                            }
                            tmpchar = jbar - yajaranbantu;
                            Log.d(TAG, "jumchar - adj : "+tmpchar+" y2 : "+y2);
                        }

                        if(nilai.get(restar)<0) {
                            newnilai = ry1.nextInt(10);
                            nilai.set(restar, newnilai);
                        } else {
                            newnilai = nilai.get(restar);
                        }
                        ssdia13 += newnilai;
                    } else {
                        if (tmpchar > 1) {
                            if (nilai.get(restar) > -2) {
                                if (tmpchar > 2) {
                                    if(nilai.get(restar)<0) {
                                        newnilai = ry1.nextInt(10);
                                        nilai.set(restar, newnilai);
                                    } else {
                                        newnilai = nilai.get(restar);
                                    }
                                    ssdia13 += newnilai;
                                } else if (tmpchar == 2 && jkol + restar < nilai.size()) {
                                    if (nilai.get(jkol + restar) >= 0) {
                                        if (ssdia13.length() >= 3) {
                                            if (nilai.get(restar) < 0) {
                                                nilai.set(restar, -2);
                                            }
                                            yajaranbantu = (restar + jkol) / jkol;
                                            ssdia13 = "";
                                            tmpchar = 1;
                                        } else {
                                            if(nilai.get(restar)<0) {
                                                newnilai = ry1.nextInt(10);
                                                nilai.set(restar, newnilai);
                                            } else {
                                                newnilai = nilai.get(restar);
                                            }
                                            ssdia13 += newnilai;
                                            tmpchar = 3;
                                        }
                                    } else {
                                        if (nilai.get(restar) < 0) {
                                            newnilai = ry1.nextInt(10);
                                            nilai.set(restar, newnilai);
                                        }
                                        ssdia13 = "";
                                    }
                                }
                            } else if (ssdia13.length() > 2) {
                                ssdia13 = "";
                            }
                        } else if (tmpchar == 1) {
                            if (nilai.get(restar) < 0) {
                                nilai.set(restar, -2);
                            }
                            yajaranbantu = (restar + jkol) / jkol;
                        }
                        tmpchar -= 1;
                        if (x2 == jbar - 1) {
                            Log.d(TAG, "last line");
                            if (ssdia13.length() >= 2) {
                                if (nilai.get(restar) < 0) {
                                    newnilai = ry1.nextInt(10);
                                    nilai.set(restar, newnilai);
                                }
                                ssdia13 = "";
                            } else {
                                Log.d(TAG, "hapuss");
                            }
                        }
                    }
                } else if (y2 < jkol) {
                    if (nilai.get(restar) > -2) {
                        tmpchar += 1;
                        if (x2 == jbar - 1 && tmpchar >= 3) {
                            menurun(tmpchar, yajaranbantu, x2, y2);
                        }
                    } else {
                        if (tmpchar >= 3) {
                            menurun(tmpchar, yajaranbantu, x2 - 1, y2);
                        }
                        yajaranbantu = x2 + 1;
                        tmpchar = 0;
                    }
                }
            }

            // break vertical runs that grow too long
            int panjang = 0;
            for (int x2 = 0; x2 < jbar; x2++) {
                restar = jkol * x2 + y2;
                if (nilai.get(restar) > -1) {
                    panjang += 1;
                    if (panjang >= jmax + 3) {
                        panjang = rx1.nextInt(jmax);
                        nilai.set(restar - jkol * panjang, -2);
                    }
                } else {
                    panjang = 0;
                }
            }
        }

        freeMem();
        Log.d(TAG, "generateangka mulai, counter = "+counter1);
        generateangka();
        Log.d(TAG, "generateangka selesai, counter = "+counter1);
        try {
            tampilkanangka();
        } catch (Exception e) {
            commonnotif(1, 65, null, 0);
        }
        Log.d(TAG, "tampilkan papan");
        tampilkanpapan(0);

        if(jenispermainan!=2){
            isselesai = false;
            toolnya();
            try {
                belibeli();
            } catch (Exception e) {
            }

            isidiawal();
            if(TimerGame==null) {
                jalanCountTime(0);
                Log.d(TAG, "jalan 0");
            }
        }
        if(mainLev>=14) {
            Log.d(TAG, "initial iklan");
            iklangede();
            iklanreward();
        }
        updateUI();
        penandanotif=0;
        pd.dismiss();
    }

    public void mainUI3() {
        Log.d(TAG, "mainUI3");
        rlLayout1.removeAllViews();
        ct = 0;
        fromacep = 0;
        bonus=0;
        Log.d(TAG, "mainUI3-1");
        if(pd!=null) pd.show();
        Log.d(TAG, "mainLev "+mainLev);
        dim = (int) (width * .067);
        stateSaveRestore = 2000000;
        if(jenispermainan==0) {
            DisplayTimer.setText("LEV-" + (mainLev - 9) + "\n00:00:00");
            DisplayTimer.setVisibility(View.VISIBLE);
        }

        int newmainLev = 0;
        if(jenispermainan > 0) newmainLev=3;
        jkol = newmainLev+mainLev / 2;
        if (mainLev%2==1) jkol +=1;
        jbar = mainLev / 2;

        int index = 0;
        for (int y1 = 0; y1 < jbar; y1++) {
            for (int x1 = 0; x1 < jkol; x1++) {
                nilaiF.add(index, -1);
                if(jenispermainan > 0) nilaiX.add(index, -1);
                idmendatar.add(index, -1);
                idmenurun.add(index, -1);
                idmendatar1.add(index, -1);
                idmenurun1.add(index, -1);
                idmendatar2.add(index, -1);
                idmenurun2.add(index, -1);
                papan.add(index, new ImageView(this));
                papan.get(index).setId(index);
                tpapan.add(index, new TextView(this));
                tpapan.get(index).setId(index);
                tpapan.get(index).setText("-1");
                tpapan.get(index).setTextColor(Color.BLACK);
                tpapan.get(index).setGravity(Gravity.CENTER);
                tpapan.get(index).setTextSize(14);
                tpapan1.add(index, new TextView(this));
                tpapan1.get(index).setId(index);
                tpapan1.get(index).setTextColor(Color.BLACK);
                tpapan1.get(index).setGravity(Gravity.CENTER);
                tpapan1.get(index).setTextSize(14);
                tpapan1.get(index).setVisibility(View.INVISIBLE);

                index += 1;
            }
        }

        setingpapan();

        Random r1 = new Random();
        int newnilai;
        if(jkol<7) jmax=2;
        else if(jkol<10) jmax=3;
        else if(jkol<14) jmax=4;
        else if(jkol<20) jmax=5;
        else if(jkol<25) jmax=6;
        else if(jkol<30) jmax=7;
        else if(jkol<40) jmax=8;
        else if(jkol<50) jmax=9;
        else jmax=10;

        if(jenispermainan>0) jmax=2;

        // board layout: a cell marked 10 gets a random digit, every other cell stays empty
        gpapan g=new gpapan();
        String[] sg=g.getp().split(",");
        for(String s1 : sg) {
            newnilai=-1;
            if(Integer.parseInt(s1) ==10) {
                newnilai=r1.nextInt(10);
                if(newnilai>=10) {
                    newnilai=9;
                }
            }
            nilai.add(newnilai);
        }

        freeMem();
        Log.d(TAG, "generateangka mulai, counter = "+counter1);
        generateangka();
        Log.d(TAG, "generateangka selesai, counter = "+counter1);
        try {
            tampilkanangka();
        } catch (Exception e) {
            commonnotif(1, 65, null, 0);
        }
        Log.d(TAG, "tampilkan papan mainUI3 "+jenispermainan);
        tampilkanpapan(0);

        if(jenispermainan==0){
            isselesai = false;
            toolnya();
            try {
                belibeli();
            } catch (Exception e) {
            }

            isidiawal();
            if(TimerGame==null) {
                jalanCountTime(0);
                Log.d(TAG, "jalan 0");
            }
        }
        iklangede();
        iklanreward();
        updateUI();
        penandanotif=0;
        if(pd!=null) pd.dismiss();
        Log.d(TAG, "selesai mainUI3 "+jenispermainan);
    }

    public void setingpapan() {
        int g = 0;
        Log.d(TAG, "jbar " + jbar);
        for (int i = 0; i < jbar; i++) {

            for (int j = 0; j < jkol; j++) {
                if (i % 2 == 0) {
                    if (j % 2 == 0) {
                        papan.get(g).setBackgroundColor(Color.WHITE);
                    } else {
                        papan.get(g).setBackgroundColor(Color.WHITE);
                    }
                } else {
                    if (j % 2 == 1) {
                        papan.get(g).setBackgroundColor(Color.WHITE);
                    } else {
                        papan.get(g).setBackgroundColor(Color.WHITE);
                    }
                }

                RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(dim - 2, dim - 2);
                if (g < jkol) {
                    //baris atas
                    relParams.topMargin = 10;
                    relParams.leftMargin = (dim * g) + 10;
                    if (tpilih >= 0 && tmulai == g) {
                        leftdef = (dim * g) + 10;
                        topdef = 10;
                    }

                } else if (g >= jkol) {
                    relParams.topMargin = (dim * (g / jkol)) + 10;
                    relParams.leftMargin = (dim * (g % jkol)) + 10;
                    if (tpilih >= 0 && tmulai == g) {
                        leftdef = (dim * (g % jkol)) + 10;
                        topdef = (g / jkol) * dim + 10;
                    }
                }
                rlLayout2.addView(papan.get(g), relParams);
                rlLayout2.addView(tpapan.get(g), relParams);
                rlLayout2.addView(tpapan1.get(g), relParams);
                papan.get(g).setVisibility(View.INVISIBLE);

                if (tpapan.get(g).getText().toString().equals("-1")) {
                    tpapan.get(g).setVisibility(View.INVISIBLE);
                } else {
                    tpapan.get(g).setVisibility(View.VISIBLE);
                }
                g++;
            }
        }

        TextView lblasking = new TextView(this);
        if (mainLev == -1) {
            lblasking.setText("TEKA TEKI SILANG (TTS) ANGKA\n" +
                    "Sama seperti bermain teka teki silang pada umumnya, tugas anda adalah mengisi susunan kotak kotak mendatar dan menurun.\n" +
                    "Sebelum aktif bermain, ada baiknya anda mengenal layout dari permainan ini.\n" +
                    "Di layar akan muncul 3 LAYOUT:\n" +
                    "- LAYOUT UTAMA - Berisi papan teka teki silang\n" +
                    "- LAYOUT ANGKA - Berisi susanan-susunan angka, 3 - 12 digit\n" +
                    "- LAYOUT ALAT BANTU - Berisi alat-alat bantu dan alat untuk menghapus\n" +

                    "\nCARA BERMAIN\n" +
                    "- Pilih (Sentuh) susanan kotak (mendatar atau menurun) pada LAYOUT UTAMA\n" +
                    "- Jika kotak yang dipilih adalah bagian dari kotak MENDATAR DAN MENURUN, TAP pertama kali adalah MENDATAR. TAP ke 2 kali adalah MENURUN\n" +
                    "- Pilihan MENDATAR/MENURUN akan ditandai oleh persegi panjang berwarna kuning\n" +
                    "- Setelah ada susunan kotak terpilih, maka pilih angka, yang ada di LAYOUT ANGKA, yang menurut anda cocok dengan kotak yang anda pilih. Jumlah kotak harus sama dengan jumlah digit angka\n" +

                    "- Lakukan langkah langkah diatas, sampai semua kotak terisi dengan angka\n" +
                    "- Anda bisa menghapus jawaban yang sudah anda isi dengan cara memilih kotak yang anda ingin hapus, dan TAP (sentuh) simbol tempat sampah yang ada di LAYOUT ALAT BANTU, terletak di ujung paling kiri\n" +

                    "\nALAT BANTU\n" +
                    "Kami menyediakan alat bantu yang bisa membantu anda untuk menyelesaikan teka teki silang angka ini:\n" +
                    "- Kunci Jawaban - TAP (sentuh) simbol kunci pada LAYOUT ALAT BANTU, dan anda akan melihat jawaban yang benar selama 5 detik\n" +

                    "- Bantuan Cek - TAP (sentuh) simbol kertas dengan tanda centang pada LAYOUT ALAT BANTU, dan anda akan diinformasikan apakah jawaan anda ada yang salah atau tidak. Jawaban salah akan diwarnai merah\n" +
                    "- Bantuan Isi Otomatis - TAP (sentuh) kotak yang ingin anda isi, kemudian TAP (sentuh) simbol kertas dan pensil pada LAYOUT ALAT BANTU. Maka kotak yang anda pilih akan terisi secara otomatis\n" +

                    "\nJika ada pertanyaan, saran dan hal yang ingin disampaikan, silahkan hubungi kami di\n" +
                    "kontak@kotakgames.example\n" +

                    "\nTerima kasih dan Selamat Bermain.\n" +
                    "\n" +
                    "Kotak Games\n");

            lblasking.setTextColor(Color.WHITE);

        } else {
            lblasking.setText(getString(R.string.about_1) + "by Kotak Games - 2021\n");
            lblasking.setTextColor(Color.WHITE);
            lblasking.setGravity(Gravity.CENTER);
        }

        RelativeLayout.LayoutParams relParams4 = new RelativeLayout.LayoutParams((int) (width * 0.6), RelativeLayout.LayoutParams.WRAP_CONTENT);
        relParams4.topMargin = (jbar + 1) * dim;
        relParams4.leftMargin = (int) (width * 0.01);
        rlLayout2.addView(lblasking, relParams4);

    }

    public void freeMem() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

    }

    private void tampilkanpapan(int opsi) {

        int img_Kosong = R.drawable.bg00;
        Random r = new Random();
        int i, j, k, d1;
        for (i = 0; i < jbar; i++) {
            for (j = 0; j < jkol; j++) {
                d1 = (i * jkol) + j;
                if (nilaiF.get(d1) >= 0) {
                    if (jenispermainan > 0) {
                        if (opsi != 2) {
                            k = r.nextInt(10);
                            if (k > 3) {
                                if (k > 3 && k <= 6) {
                                    k = 1;
                                } else if (k > 6 && k <= 8) {
                                    k = 3;
                                } else if (k > 8 && k <= 9) {
                                    k = 5;
                                }
                            } else {
                                k = 0;
                            }
                            nilaiX.set(d1, k);
                        }

                        if (nilaiX.get(d1) == 0) {
                            img_Kosong = R.drawable.bg00;
                        } else if (nilaiX.get(d1) == 1) {
                            img_Kosong = R.drawable.bg01;
                        } else if (nilaiX.get(d1) == 3) {
                            img_Kosong = R.drawable.bg02;
                        } else if (nilaiX.get(d1) == 5) {
                            img_Kosong = R.drawable.bg03;
                        }
                        papan.get(d1).setBackgroundResource(img_Kosong);
                    }

                    papan.get(d1).setVisibility(View.VISIBLE);
                    papan.get(d1).setOnClickListener(this);
                }

            }
        }

    }

    private void generateangka() {
        int j, k;
        Log.d(TAG, "jumnilai " + nilai.size() + " jbar " + jbar + " jkol " + jkol);

        for (int i = 0; i < jbar; i++) {
            String tmpX = "";
            int jumcharF = 0;
            for (j = 0; j < jkol; j++) {
                k = (i * jkol) + j;
                //baris
                if (nilai.get(k) >= 0) {
                    jumcharF++;
                    tmpX = tmpX + String.valueOf(nilai.get(k));
                    //endbaris kalau angka 3 digit di ujung batas maxkol
                    if (j == jkol - 1 && jumcharF > 2) {
                        isi(tmpX, k - tmpX.length() + 1, 1);
                    }
                } else {
                    if (jumcharF > 2) {
                        isi(tmpX, k - tmpX.length(), 1);
                    }
                    jumcharF = 0;
                    tmpX = "";
                }

            }
        }
        //kolom
        for (int i = 0; i < jkol; i++) {
            String tmpX = "";
            int jumcharF = 0;
            for (j = 0; j < jbar; j++) {
                k = (j * jkol) + i;
                if (nilai.get(k) >= 0) {
                    jumcharF++;
                    tmpX = tmpX + String.valueOf(nilai.get(k));
                    //kolom 3 digit di ujung maxbar
                    if (j == jbar - 1 && jumcharF > 2) {
                        int inx = ((k - (tmpX.length() * jkol)) + jkol);
                        isi(tmpX, inx, 2);

                        Log.d(TAG, "jumcharF: " + jumcharF + " idk2 : " + k + " tmpX : " + tmpX);
                    }
                } else {
                    if (jumcharF > 2) {
                        isi(tmpX, k - (tmpX.length() * jkol), 2);
                        Log.d(TAG, "jumcharF: " + jumcharF + " idk2 : " + k + " tmpX : " + tmpX);
                    }
                    jumcharF = 0;
                    tmpX = "";
                }
            }
        }

    }

    private void tampilkanangka1() {

        int buffsep = 10;
        int buffsudut = 10;
        int w = (int) (height * 0.08);

        Log.d(TAG, "tampilkanangka1 " + tigadigit.size());

        int i;
        int countid = 0;
        int maxbaris = 0;
        int isihead = 0;
        int urutan = 0; //posisi angka di dalam kelompok digit saat ini

        for (i = 0; i < tigadigit.size(); i++) {
            int tmp = strdigit.get(i).length();
            if (tmp != isihead) {
                headdigit.add(countid, new TextView(this));
                headdigit.get(countid).setId(tmp);
                headdigit.get(countid).setText("" + tmp + " Digits");
                headdigit.get(countid).setTextColor(Color.BLACK);
                headdigit.get(countid).setTextSize(16);
                headdigit.get(countid).setTypeface(null, Typeface.BOLD);
                headdigit.get(countid).setFocusableInTouchMode(true);

                RelativeLayout.LayoutParams relParams5;
                Log.d(TAG, " mm - angka1");
                if (jenispermainan > 0) {
                    relParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (height - atas) - dtp(50) - dtp(20));// height -buffer spasi -tambah space -headdigit
                } else {
                    relParams5 = new RelativeLayout.LayoutParams(w * 3, (height - atas) - dtp(50) - dtp(50) - dtp(5) - dtp(20));// height -buffer spasi -tambah space -headdigit
                }
                relParams5.leftMargin = buffsudut;
                if (countid == 0) {
                    relParams5.topMargin = buffsep;
                    Log.d(TAG, " Digits - angka1");
                    maxbaris = w;
                } else {
                    if (countid <= 3) {
                        maxbaris = maxbaris + buffsep;
                        urutan = (urutan - 1) / 2;
                    } else {
                        maxbaris = maxbaris + buffsep;
                        urutan = urutan - 1;
                    }
                    maxbaris = (maxbaris + urutan * w + w);
                    relParams5.topMargin = maxbaris + buffsep;
                    maxbaris = (maxbaris + w);

                }
                rlLayout1.addView(headdigit.get(countid), relParams5);
                countid++;
                isihead = tmp;
                urutan = 0;
            }
            if (countid <= 3) {
                RelativeLayout.LayoutParams relParams1 = new RelativeLayout.LayoutParams(w * 3, w);
                relParams1.leftMargin = ((urutan % 2) * w * 3) + buffsudut;
                relParams1.topMargin = maxbaris + buffsep + urutan / 2 * w;
                rlLayout1.addView(tigadigit.get(i), relParams1);
            } else {
                RelativeLayout.LayoutParams relParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, w);
                relParams1.leftMargin = buffsudut;
                relParams1.topMargin = maxbaris + buffsep + (urutan * w);
                rlLayout1.addView(tigadigit.get(i), relParams1);
            }

            tigadigit.get(i).setBackgroundResource(R.drawable.bmenu00);
            tigadigit.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "click " + v.getId());
                    if (penandanotif == 1) {
                        return;
                    }

                    if (jenispermainan == 2 && giliran != giliranmu) {//multiplayer cek permainan apakah sudah giliran dia
                        return;
                    }
                    if (tpilih >= 0) {
                        if (jenispermainan != 2) {
                            isiplus(v.getId());
                        } else {
                            Log.d(TAG, "click from " + clickfrom + " giliran " + giliran + " giliranmu " + giliranmu + " jpemain " + jpemain);

                            if (clickfrom == 0 && giliran != giliranmu) {//kita yg pilih angkanya
                                return;
                            }

                            if (clickfrom == 0) {// kita datang dari pilihan kita
                                isiplus(v.getId());

                                long cnow = System.currentTimeMillis();
                                datamain nd = new datamain("onfillp", cnow + "", mIdPlayer, v.getId() + "", internal_id, idgame, "");
                                onclicktoserver(nd, 0);
                                internetstat = 0;
                                tunggu(5, 5);


                            }

                        }
                    } else {
                        if (jenispermainan == 2) {
                            if (giliran != giliranmu) {//multiplayer cek permainan apakah sudah giliran dia
                                return;
                            }
                        }
                        commonnotif(1, 62, null, 0);
                    }
                }
            });
            urutan++;
        }
    }

    private void tampilkanangka() {

        Log.d(TAG, "tampilkanangka " + tigadigit.size());
        int i, j, k;
        int countid = 0;
        int maxbaris = 0;
        int posy;
        int w = (int) (height * 0.08);

        proses prs = new proses(MainActivity1.this);
        angkaurut = prs.urutkan(nilaireal, jmax);//urutkan buat tau berapa digit
        for (i = 0; i < angkaurut.size(); i++) {
            for (j = 0; j < angkaurut.get(i).size(); j++) {
                idtigadigit1.add(-1);
            }
        }

        Log.d(TAG, "angkaurut0 " + angkaurut.get(0).size());

        for (i = 0; i < angkaurut.size(); i++) {
            if (angkaurut.get(i).size() > 0) {
                //sethead digit
                headdigit.add(new TextView(this));
                headdigit.get(i).setId(nilaireal.get(angkaurut.get(i).get(0)).length());
                headdigit.get(i).setText("" + nilaireal.get(angkaurut.get(i).get(0)).length() + " Digits");
                headdigit.get(i).setTextColor(Color.BLACK);
                headdigit.get(i).setTextSize(16);
                headdigit.get(i).setTypeface(null, Typeface.BOLD);
                headdigit.get(i).setFocusableInTouchMode(true);

                RelativeLayout.LayoutParams relParams5;
                Log.d(TAG, "headdigit  " + i);
                if (jenispermainan == 2) {
                    relParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (height - atas) - dtp(50) - dtp(20));// height -buffer spasi -tambah space -headdigit
                } else {
                    relParams5 = new RelativeLayout.LayoutParams(w * 3, (height - atas) - dtp(50) - dtp(50) - dtp(5) - dtp(20));// height -buffer spasi -tambah space -headdigit
                }
                relParams5.leftMargin = 10;
                if (i == 0) {
                    relParams5.topMargin = 10;
                    maxbaris = w;
                } else {
                    relParams5.topMargin = maxbaris + 10;
                    maxbaris = (maxbaris + w);
                }
                rlLayout1.addView(headdigit.get(i), relParams5);

                //isikan sesuai digit
                for (j = 0; j < angkaurut.get(i).size(); j++) {
                    tigadigit.add(countid, new TextView(this));
                    tigadigit.get(countid).setId(countid);
                    tigadigit.get(countid).setText(nilaireal.get(angkaurut.get(i).get(j)));
                    tigadigit.get(countid).setTextColor(Color.BLACK);
                    tigadigit.get(countid).setTextSize(14);
                    strdigit.add(nilaireal.get(angkaurut.get(i).get(j)));
                    idtigadigit.add(angkaurut.get(i).get(j));

                    Log.d("YUHUUUUU", "id idtigadigit " + angkaurut.get(i).get(j));
                    idtigadigit1.set(angkaurut.get(i).get(j), countid);
                    Log.d(TAG, "jumlah urut " + angkaurut.get(i).size());

                    if (angkaurut.get(i).size() == 1) {
                        moremax.add(angkaurut.get(i).get(j));
                        Log.d(TAG, "jumlah moremax " + moremax.size());
                    }

                    if (i == jmax || (i < jmax && angkaurut.get(i).size() < 3 && jmax > 2)) {
                        moremax.add(angkaurut.get(i).get(j));
                    }

                    if (i < 3) {
                        RelativeLayout.LayoutParams relParams1 = new RelativeLayout.LayoutParams(w * 3, w);
                        relParams1.leftMargin = ((j % 2) * w * 3) + 10;
                        posy = (maxbaris + 10 + j / 2 * w);
                        relParams1.topMargin = posy;
                        rlLayout1.addView(tigadigit.get(countid), relParams1);
                        if (j == angkaurut.get(i).size() - 1) {
                            maxbaris = posy + w;
                        }
                    } else {
                        RelativeLayout.LayoutParams relParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, w);
                        relParams1.leftMargin = 10;
                        posy = (maxbaris + 10 + (j * w));
                        relParams1.topMargin = posy;
                        rlLayout1.addView(tigadigit.get(countid), relParams1);
                        if (j == angkaurut.get(i).size() - 1) {
                            maxbaris = posy + w;
                        }
                    }
                    tigadigit.get(countid).setBackgroundResource(R.drawable.bmenu00);

                    tigadigit.get(countid).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Log.d(TAG, "click " + v.getId());
                                if (penandanotif == 1) {
                                    return;
                                }

                                if (jenispermainan > 0 && giliran != giliranmu) {
                                    return;
                                }

                                if (tpilih >= 0) {
                                    if (jenispermainan == 0) {
                                        isiplus(v.getId());
                                    } else {
                                        Log.d(TAG, "click from " + clickfrom + " giliran " + giliran + " giliranmu " + giliranmu + " jpemain " + jpemain);
                                        if (clickfrom == 0 && giliran != giliranmu) {//kita yg pilih angkanya
                                            return;
                                        }

                                        if (clickfrom == 0) {// kita datang dari pilihan kita
                                            isiplus(v.getId());

                                            long cnow = System.currentTimeMillis();
                                            datamain nd = new datamain("onfillp", cnow + "", mIdPlayer, v.getId() + "", internal_id, idgame, "");
                                            onclicktoserver(nd, 0);
                                            internetstat = 0;
                                            tunggu(5, 5);


                                        }
                                    }
                                } else {
                                    if (jenispermainan == 2) {
                                        if (giliran != giliranmu) {//multiplayer cek permainan apakah sudah giliran dia
                                            return;
                                        }
                                    } else {//bukan multiplayer
                                        if (jenispermainan > 0 && giliran != giliranmu) {
                                            return;
                                        }
                                    }
                                    commonnotif(1, 62, null, 0);
                                }
                            } catch (Exception e) {
                                commonnotif(1, 65, null, 0);
                            }
                        }
                    });
                    countid++;
                }
            }
        }
        totalisi = tigadigit.size();
        Log.d(TAG, "sisa isi awal " + totalisi);
        for (i = 0; i < nilaireal.size(); i++) {
            if (tipe.get(i) == 1) {//mendatar

                int endp = (mulainya.get(i) + jumdigit.get(i));
                if (endp >= tpapan.size()) {
                    endp = tpapan.size();
                }
                for (j = mulainya.get(i); j < (endp); j++) {
                    nilaiF.set(j, nilai.get(j));
                    idmendatar.set(j, i);
                    tpapan1.get(j).setText("" + String.valueOf(nilaiF.get(j)));
                }

            } else if (tipe.get(i) == 2) {//menurun
                for (j = 0; j < jumdigit.get(i); j++) {

                    k = mulainya.get(i) + (jkol * j);

                    idmenurun.set(k, i);
                    if (k < nilaiF.size()) {
                        if (nilaiF.get(k) == -1) {
                            nilaiF.set(k, nilai.get(k));
                            tpapan1.get(k).setText("" + String.valueOf(nilaiF.get(k)));
                        }
                    }
                }
            }
        }
    }

    private void isiplus(int idtext) {
        skor = initialskor;
        if (tdigit ==  tigadigit.get(idtext).getText().length()) {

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
                            if (giliran != giliranmu) {
                                return;
                            }
                        }
                        commonnotif(1, 51, null, 0);
                    } else {
                        if (tigadigit.get(idtigadigit1.get(tpilih)).getId() != idtext) {
                            boolean adigit = false;
                            for (int i = 0; i < tdigit; i++) {
                                int j = 0;
                                if (ttipe == 1) {
                                    j = tmulai + i;
                                } else {
                                    j = tmulai + (jkol * i);
                                }
                                if (tpapan.get(j).getText().toString().equals("-1")) {
                                } else {
                                    if (!(tpapan.get(j).getText().toString().equals(tigadigit.get(idtext).getText().toString().substring(i, i + 1)))) {
                                        adigit = true;
                                        break;
                                    }
                                }
                            }
                            if (!adigit) {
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
        if (nilai.get(id) < 0) {
            int digit = r.nextInt(maksimal + 1 - minimal) + minimal;
            nilai.set(id, digit);
        }
    }
    private void menurun(int jumchar,int tanda,int x2,int x) {
        Log.d(TAG, "jumchar - x: " + jumchar + " x2 : " + x2 + " tanda : " + tanda);
        ArrayList<Integer> mark = new ArrayList();

        for (int i = tanda; i <= x2; i++) {
            if (nilai.get((i * jkol) + x-1) < 0) {
                mark.add(i);
            }
        }

        Log.d(TAG, "mark1 : " + mark);
        if (mark.size() > 0) {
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
                    Log.d(TAG, "mark1 : " + mark.get(i));
                    String result="";
                    if (mark.get(i) == tanda)
                    {
                        Log.d(TAG, "mark1 = tanda : " + tanda );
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
                        if (mark.get(i) == x2)
                        {
                            Log.d(TAG, "mark1 = x : " + x2);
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
                                                nilai.set(pos-jkol, -2);
                                            }

                                        }
                                    }
                                }
                            }
                        }
                        else
                        {
                            Log.d(TAG, "mark1 beda : " + mark.get(i));
                            int xx=mark.get(i);
                            int jjchar=xx+3;
                            if (jjchar < jbar)
                                jjchar=jjchar;
                            else
                                jjchar=jbar;

                            for (int j=xx-1;j < jjchar;j++)
                            {
                                pos=(j * jkol) + x;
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
                        totalisi=0;
                        isselesai=true;
                        commonnotif(1,76,null,0);
                    }
                    Log.e(TAG, "gagal click "+ konter);
                }
                else
                {
                    Log.e(TAG, "zukses click");

                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Log.e(TAG, "zukses click");

                    if (TimerTunggu!=null) {
                        TimerTunggu.cancel();
                        TimerTunggu = null;
                    }
                    internetstat=1;
                    if (totalisi==0 && !isselesai) {
                        cekfinal1();
                    }
                    Log.e(TAG, "zukses click");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        Log.d(TAG,"onClick from "+clickfrom+" giliran "+giliran+" giliranmu "+giliranmu+" penandanotif "+penandanotif);

       if (penandanotif==1) {
            return;
        }


        if (jenispermainan >0) {
            if (clickfrom==0 && giliran != giliranmu) {
                return;
            }
            if (clickfrom == 0) {
                long idtime = System.currentTimeMillis();
                datamain data1 = new datamain("onplay", idtime+"", mIdPlayer, v.getId()+"", internal_id, idgame,"");
                onclicktoserver(data1,0);
            }

        }

        try {
            Log.d(TAG, "step 0: " + v.getId());

                int idx = v.getId();
                boolean pernahpilih = false;
                if (idmendatar.get(idx) > -1 && idmenurun.get(idx) > -1) {
                    Log.d(TAG, "step 1");
                    if (lastpilih == idmendatar.get(idx)) {
                        Log.d(TAG, "step 2");
                        pernahpilih = true;
                    }
                }
                if (idmendatar.get(idx) > -1 && !pernahpilih && tttipe < 2) {
                Log.d(TAG, "step 3");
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

                RelativeLayout.LayoutParams papan1 = new RelativeLayout.LayoutParams(dim * jumdigit.get(idmendatar.get(idx)) - 2, dim - 2);

                if (tttipe == 0) {
                    Log.d(TAG, "step 4");
                    papan1.leftMargin = papan.get(mulainya.get(idmendatar.get(idx))).getLeft();
                    papan1.topMargin = papan.get(mulainya.get(idmendatar.get(idx))).getTop();
                } else {
                    Log.d(TAG, "step 5");
                    papan1.leftMargin = leftdef;
                    papan1.topMargin = topdef;
                    Log.d(TAG, "step 5a");
                }
                Log.d(TAG, "step 6");
                rlLayout2.addView(pilih, papan1);
                Log.d(TAG, "step 6a");

            pilih.setVisibility(View.VISIBLE);
                Log.d(TAG, "step 7");
                if (tttipe > 0) {
                    tttipe = 0;
                }
                Log.d(TAG, "step 8");

                tpilih = idmendatar.get(idx);
                Log.d(TAG, "step 9");

                tdigit = jumdigit.get(idmendatar.get(idx));
                tmulai = mulainya.get(idmendatar.get(idx));
                Log.d(TAG, "step 10");

                ttipe = 1;

                lastpilih = idmendatar.get(idx);
                Log.d(TAG, "step 11");

            Log.d(TAG,String.valueOf(idmendatar1.get(idx)));
                if (idmendatar1.get(idx) >= 0) {
                    Log.d(TAG, "step 12");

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

                    Log.d(TAG, "step 16");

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
                    Log.d(TAG, String.valueOf(idmenurun1.get(idx)));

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
            Log.d(TAG, "step 20");

            // Focus goes to the header of the slot's digit group: the last header (its id is its
            // digit count) not above tdigit. Groups with no numbers have no header, and the last
            // group holds every longer number. Slots shorter than 3 digits move no focus.
            TextView head = null;
            for (TextView h : headdigit) {
                if (h.getId() <= tdigit) {
                    head = h;
                }
            }
            if (head != null) {
                Log.d(TAG, "step 20");

                head.requestFocus(View.FOCUS_BACKWARD);
                Log.d(TAG, "step 20a");

            }


        } catch (Exception e) {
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
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }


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

    private void hapusen(int tpilih,int ltdigit,int ltmulai,int lttipe,int scoring)
    {
        Log.d(TAG,"coba hapusan "+tpilih);

        if (tpilih>=0) {
            int idtext=0;

            Log.d(TAG,"lttipe "+lttipe);

            if (lttipe == 1) {

                idtext = idmendatar2.get(ltmulai);
            } else {
                idtext = idmenurun2.get(ltmulai);
            }

            Log.d(TAG,"idtext "+idtext+" ltdigit "+ltdigit+" ltmulai "+ltmulai);

            for (int i = 0; i < ltdigit; i++) {
                if (lttipe == 1) {

                    idmendatar1.set(ltmulai+i,-1);
                    idmendatar2.set(ltmulai+i,-1);
                    int j = ltmulai + i;
                    if (idmenurun1.get(j) < 0) {
                        tpapan.get(j).setText("-1");
                        tpapan.get(j).setVisibility(View.INVISIBLE);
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

                    Log.d(TAG,"idk "+j);

                    if (idmendatar1.get(j) < 0) {
                        Log.d(TAG,"idmendatar1 "+String.valueOf(idmendatar1.get(j)));

                        tpapan.get(j).setText("-1");
                        tpapan.get(j).setVisibility(View.INVISIBLE);
                        if (idmendatar1.get(j)==-2)
                        {
                            int mmendatar=mulainya.get(idmendatar.get(j));
                            int djumdigiit=jumdigit.get(idmendatar.get(j));
                            Log.d(TAG,"change color");
                            changecolor(djumdigiit,mmendatar,Color.BLACK,Color.WHITE);

                        }
                    }
                }
                Log.d(TAG,"ichapus");
                togelICHapus(false);

            }
            totalisi++;
            Log.d(TAG,"sisa isi "+totalisi);

            tigadigit.get(idtext).setTextColor(Color.BLACK);
            tigadigit.get(idtext).setEnabled(true);
            tigadigit.get(idtext).setPaintFlags(tigadigit.get(idtext).getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            if (jenispermainan > 0 && scoring==1) {
                skor +=10;
            }
        }

    }

    private void isien(int idPilih, int mode) {
        Log.d(TAG, "start isien " + tdigit + " idpilih " + idPilih + " idreal " + tigadigit.get(idtigadigit1.get(tpilih)).getId());
        int i = 0, j, k;

        if (jenispermainan > 0) {
            if (mode == 0) {
                if (tigadigit.get(idtigadigit1.get(tpilih)).getId() == idPilih) {
                    mode = 1;
                }
            }
        }
        Log.d(TAG, "tmpjenis " + mode);
        for (k = 0; k < tdigit; k++) {
            j = (ttipe == 1) ? (tmulai + k) : (tmulai + (jkol * k));
            Log.d(TAG, "start isien " + tpapan.get(j).getText().toString() + " " + tigadigit.get(idPilih).getText().toString().substring(k, k + 1));
            if (!tpapan.get(j).getText().toString().equals("-1") &&// jika huruf sudah terlanjur diisi di dalam papan
                    !tpapan.get(j).getText().toString().equals(tigadigit.get(idPilih).getText().toString().substring(k, k + 1))) {
                if (mode == 0 || mode == 2) {

                    i = 1;
                    break;//jika ada isi yang lain maka berhenti baca digit
                } else {
                    Log.d(TAG, "hapus");

                    if (ttipe == 1) {
                        int id = idmenurun.get(j);
                        hapusen(id, jumdigit.get(id), mulainya.get(id), 2, 1);
                        Log.d(TAG, "hapus x");
                    } else if (ttipe == 2) {
                        int id = idmendatar.get(j);
                        hapusen(id, jumdigit.get(id), mulainya.get(id), 1, 1);
                        Log.d(TAG, "hapus y");
                    }
                }
            }
        }
        Log.d(TAG, "cucok = " + i);

        if (i == 0) {//cocok
            i = 0;
            for (k = 0; k < tdigit; k++) {
                if (ttipe == 1) {
                    j = tmulai + k;
                    idmendatar1.set(j, idtigadigit.get(idPilih));
                    idmendatar2.set(j, idPilih);
                    Log.d(TAG, tpilih + " " + String.valueOf(idtigadigit.get(idPilih)));
                } else {
                    j = tmulai + (jkol * k);
                    idmenurun1.set(j, idtigadigit.get(idPilih));
                    idmenurun2.set(j, idPilih);
                    Log.d(TAG, tpilih + " " + String.valueOf(idtigadigit.get(idPilih)));
                }
                if (tpapan.get(j).getText().toString().equals("-1")) {//cocock dan blum ada tempatnya
                    tpapan.get(j).setText(tigadigit.get(idPilih).getText().toString().substring(k, k + 1));
                    tpapan.get(j).setVisibility(View.VISIBLE);
                    tpapan.get(j).setTextColor(Color.BLACK);
                    // cek silang
                    if (idmendatar.get(j) >= 0 && idmenurun.get(j) >= 0) {
                        cekthecross(j);
                    }
                } else {
                    tpapan.get(j).setTextColor(Color.BLACK);
                }

                // ganti warna pake matching string
                if ((jenispermainan > 0) && (!tpapan.get(j).getText().toString().equals(tpapan1.get(j).getText().toString()))) {//posisi salah
                    i = 1;
                }
            }
            // betulisi
            if (jenispermainan > 0) {
                if (i == 1) {//posisi salah
                    islastanswercorrect = false;//flag
                    for (k = 0; k < tdigit; k++) {
                        j = (ttipe == 1) ? (tmulai + k) : (tmulai + (jkol * k));
                        tpapan.get(j).setTextColor(Color.RED);
                    }
                } else {// posisi benar
                    islastanswercorrect = true;//flag
                    for (k = 0; k < tdigit; k++) {
                        j = (ttipe == 1) ? (tmulai + k) : (tmulai + (jkol * k));
                        skor += nilaiX.get(j) + 5;

                        //untuk robot
                        if (jenispermainan == 3) {
                            for (int l = 0; l < robotik.size(); l++) {
                                if (ttipe == 1) {
                                    robotik.get(l).updtpapan(j, Integer.parseInt(tpapan.get(j).getText().toString()), true, -1, 1000);
                                } else {
                                    robotik.get(l).updtpapan(j, Integer.parseInt(tpapan.get(j).getText().toString()), true, 1000, -1);
                                }
                            }
                        }
                        //selesai update robot
                    }
                }
                if (giliranmu == giliran) {
                    akugajawab = 0;
                } else {
                    lawangajawab = 0;
                }
            }//selesai betul isi

            // finis isi papan, switch tiledigit
            totalisi--;
            Log.d(TAG, "sisa isi isien" + String.valueOf(totalisi));
            tigadigit.get(idPilih).setTextColor(Color.GRAY);
            tigadigit.get(idPilih).setPaintFlags(tigadigit.get(idPilih).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tigadigit.get(idPilih).setEnabled(false);

            togelICHapus(true); //hidupin dan matiin icon hapus
            if (jenispermainan > 0) {
                if (mode != 2) {
                    if (i == 0) {//posisi benar
                        // Adds skor to the player's total: the 10 that isiplus set when this move
                        // began, plus the points of this move.
                        nilaipemain.set(giliran, nilaipemain.get(giliran) + skor);//tambahin skor
                        lblnilai.get(giliran).setVisibility(View.INVISIBLE);
                        lblnilai.get(giliran).setText("" + String.valueOf(nilaipemain.get(giliran)));
                        lblnilai.get(giliran).setVisibility(View.VISIBLE);
                    }
                }

                if (totalisi == 0) {//salah satu diantara pemain yang nyelesaikan
                    if (giliran != giliranmu) {
                        cekfinal1();
                    }
                    //ganti giliran
                } else if (mode != 2) {
                    if (TimerGame != null) {
                        TimerGame.cancel();
                        TimerGame = null;
                    }
                    giliran++;
                    if (giliran == jpemain) {
                        giliran = 0;
                    }
                    gantigiliran();
                    beresin(21);
                }
            } else {
                cekfinal();
            }
        } else {//gak cocok
            if (jenispermainan > 0) {
                if (giliran != giliranmu) return;
            }
            commonnotif(1, 64, null, 0);
        }
    }

    private void cekthecross(int j) {//mengecek baris dan kolom silangnya
        int i, jj, a, g, k;
        if (ttipe == 1) {
            a = jumdigit.get(idmenurun.get(j));
            j = mulainya.get(idmenurun.get(j));
        } else {
            a = jumdigit.get(idmendatar.get(j));
            j = mulainya.get(idmendatar.get(j));
        }
        i = 0;
        String nya = "";
        for (jj = 0; jj < a; jj++) {
            if (ttipe == 1) {
                g = (jkol * jj) + j;
            } else {
                g = j + jj;
            }
            if (tpapan.get(g).getText().toString().equals("-1")) {//bila ada satu yang belum terisi
                Log.d(TAG, "ga komplit");
                i = 1;
                nya = "";
                break;
            } else {
                nya = nya + (tpapan.get(g).getText().toString());
            }
        }
        Log.d(TAG, "after looping  " + nya);
        if (i == 0) {//semua terisi
            i = 1;
            Log.d(TAG, "komplit " + nya);
            for (jj = 0; jj < strdigit.size(); jj++) {
                if ((tigadigit.get(jj).isEnabled() && (strdigit.get(jj).equals(nya)))) {
                    totalisi--;
                    Log.d(TAG, "sisa isi " + String.valueOf(totalisi));
                    tigadigit.get(jj).setTextColor(Color.GRAY);
                    tigadigit.get(jj).setPaintFlags(tigadigit.get(jj).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tigadigit.get(jj).setEnabled(false);
                    i = 0;
                    skor += 20;

                    for (g = 0; g < a; g++) {
                        if (ttipe == 1) {
                            k = (jkol * g) + j;
                            idmenurun1.set(k, idtigadigit.get(jj));
                            idmenurun2.set(k, jj);
                            Log.d(TAG, tpilih + " " + String.valueOf(idtigadigit.get(jj)));
                        } else {
                            k = j + g;
                            idmendatar1.set(k, idtigadigit.get(jj));
                            idmendatar2.set(k, jj);
                            Log.d(TAG, tpilih + " " + String.valueOf(idtigadigit.get(jj)));
                        }
                        //skor setiap benar
                        if (jenispermainan > 0) {
                            skor += nilaiX.get(k) + 5;
                        }

                        //update robots
                        if (jenispermainan == 3) {
                            for (int l = 0; l < robotik.size(); l++) {
                                if (ttipe == 1) {
                                    robotik.get(l).updtpapan(k, Integer.parseInt(tpapan.get(k).getText().toString()), true, 1000, -1);
                                } else {
                                    if (ttipe == 2) {
                                        robotik.get(l).updtpapan(k, Integer.parseInt(tpapan.get(k).getText().toString()), true, -1, 1000);
                                    }
                                }
                            }
                        }
                        //selesai update robots
                    }
                    break;
                }
            }
            //untuk mewarnai huruf yang terisi tapi ndak ada kata tersebut
            if (i == 1) {
                changecolor(a, j, Color.RED, -2);
            }
        }
    }

    private void changecolor(int a, int j, int color, int angka) {
        Log.d(TAG, "Ganti Warna " + a + " " + j);
        for (int jj = 0; jj < a; jj++) {
            int g;
            if (ttipe == 1) {
                g = (jkol * jj) + j;
                idmenurun1.set(g, angka);
            } else {
                g = j + jj;
                idmendatar1.set(g, angka);
            }
            tpapan.get(g).setTextColor(color);
        }
    }

    private void isidiawal() {
        Log.d(TAG, "isidiawal" + jenispermainan);
        int i, jmin, jj;
        Random r = new Random();
        if (jenispermainan > 0) {
            Log.d(TAG, "isidiawal moremax");
            Log.d(TAG, "isidiawal moremax size " + moremax.size());
            if (moremax.size() > 0) {
                for (int l = 0; l < moremax.size(); l++) {
                    Log.d(TAG, "isidiawal moremax id " + String.valueOf(moremax.get(l)));
                    isibysistem(moremax.get(l));
                }
                if (totalisi % 2 == 0) {
                    jmin = 0;
                } else {
                    jmin = 1;//untuk genap ganjil
                }
            } else {
                if (totalisi % 2 == 0) {
                    jmin = 2;
                } else {
                    jmin = 1;//untuk genap ganjil
                }
            }
        } else {
            if(tigadigit.size()<10){
                jmin = 1;
            }else{
                jmin = (tigadigit.size() / 10);//10 kata diisi
                if (jmin > 5) {
                    jmin = 5;
                }
            }
            if (moremax.size() > 0) {
                for (int l = 0; l < moremax.size(); l++) {
                    isibysistem(moremax.get(l));
                }
                jmin = (jmin - moremax.size()) - 1;
            }
        }
        if (jmin > 0) {
            for (i = 0; i < jmin; i++) {
                jj = r.nextInt(tigadigit.size() - 1);
                Log.d(TAG, "pilihannya : " + jj);
                if (jj != -1) {
                    isibysistem(jj);
                }
            }
        }
        tpilih = -1;
        tdigit = tmulai = ttipe = 0;
        togelICHapus(false); //hidupin dan matiin icon hapus

    }

    private void isibysistem(int j) {
        tpilih = j;
        tdigit = jumdigit.get(tpilih);
        tmulai = mulainya.get(tpilih);
        ttipe = tipe.get(tpilih);
        if (tigadigit.get(idtigadigit1.get(tpilih)).isEnabled()) {//berarti masih harus diisi
            if (jenispermainan == 0) {
                isien(tigadigit.get(idtigadigit1.get(tpilih)).getId(), 0);
            } else {
                if (clickfrom == 0) {
                    isien(tigadigit.get(idtigadigit1.get(tpilih)).getId(), 2);
                    long sekarang = System.currentTimeMillis();
                    onclicktoserver(new datamain("onfill", "" + sekarang, mIdPlayer, tigadigit.get(idtigadigit1.get(tpilih)).getId() +
                            "," + String.valueOf(tpilih), internal_id, idgame, ""), 0);
                    internetstat = 0;
                    tunggu(5, 5);
                }
            }

        }
    }

    //key press
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            Log.d(TAG, "onKeyDown finish");
            Log.d(TAG, "Home On Click");
            if (stateSaveRestore == 1000000) {
                dettachDatabaseListener();
                dettachDatabaseListener1();
                this.finish();
            } else if ((stateSaveRestore == 1100000) || (stateSaveRestore == 1100001)) {
                if (jenispermainan > 0) {
                    try {
                        mPlayDatabaseReference.removeValue();
                    } catch (Exception e) {
                    }
                }
                dettachDatabaseListener();
                dettachDatabaseListener1();
                this.finish();
            } else if (stateSaveRestore >= 2000000) {
                if (jenispermainan > 0) {
                    commonnotif(0, 98, null, 0);
                } else {
                    commonnotif(0, 99, null, 0);

                }
            } else {
                dettachDatabaseListener();
                dettachDatabaseListener1();
                this.finish();
            }
            return false;
        }

        return super.onKeyDown(keyCode, event);

    }

    public void keluar() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
        dettachDatabaseListener();
        dettachDatabaseListener1();
        this.finish();
        System.exit(0);
        Log.d(TAG, "onKeyDown exiit");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestore yaa");
        stateSaveRestore = savedInstanceState.getInt(STATE_LC);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, "on focusss : " + hasFocus);
        try {
            Log.d(TAG, "on focuss, storetime = " + storetime + " stateSaveRestore " + stateSaveRestore);
            if ((TimerGame == null) && (stateSaveRestore == 2000000) && hasFocus && (storetime > 0)) {
                jalanCountTime(0);
                Log.d(TAG, "on focus jalan durasiX " + durasiX);
            }
        } catch (Exception c) {
            this.finish();
            System.exit(0);
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStooop " + penandaclick);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStartttt " + penandaclick);
    }

    private void bekap() {
        if (TimerGame != null) {
            TimerGame.cancel();
            TimerGame = null;
        }
        dbsqLite = new DBSQLite(this);//buka koneksi
        dbsqLite.hapus_backup();
        dbsqLite.addUm(1, mainLev - 10, jbar, jkol, tpilih, tdigit, tmulai, ttipe, jmax, totalisi, counter1, curLev, currTimer);
        dbsqLite.addPap(1, nilaiF, idmendatar, idmendatar1, idmendatar2, idmenurun, idmenurun1, idmenurun2, tpapan);
        dbsqLite.addMap(1, nilaireal, jumdigit, mulainya, tipe, status);
        dbsqLite.addNum(1, tigadigit, strdigit, idtigadigit, idtigadigit1);
        dbsqLite.close();//tutup koneksi
    }

    private void mm() {
        if (jenispermainan == 0) {
            updateTool();
        }
        mainLev = 0;
        rlLayout1.removeAllViews();
        rlLayout2.removeAllViews();
        nn();
        bersihbersih();
    }

    private void bersihbersih() {
        headdigit.clear();
        tigadigit.clear();
        strdigit.clear();
        idtigadigit.clear();
        idtigadigit1.clear();
        papan.clear();
        tpapan.clear();
        tpapan1.clear();
        nilai.clear();
        nilaiF.clear();
        nilaiX.clear();
        idmendatar.clear();
        idmendatar1.clear();
        idmendatar2.clear();
        idmenurun.clear();
        idmenurun1.clear();
        idmenurun2.clear();
        nilaireal.clear();
        jumdigit.clear();
        tipe.clear();
        mulainya.clear();
        status.clear();
        moremax.clear();
        angkaurut.clear();
        lev.clear();
        bantuan.clear();
        tbantuan.clear();
        jbantuan.clear();

        if (jenispermainan == 3) {
            robotik.clear();
        }
        if (jenispermainan > 0) {
            lblnilai.clear();
        }

        helper = frozen = hati = 0;
        giliranmu = 0;
        counter1 = 0;
        tpilih = -1;
        ttipe = tmulai = tdigit = 0;
        lastpilih = -1;
        totalisi = 0;
        mainLev = curLev = 0;
        path = "";
        fbbflag = 0;
        penandaProsesInApp = 0;
        if (TimerGame != null) {
            TimerGame.cancel();
            TimerGame = null;
        }


    }

    public int updateTool() {
        int lapeki = 0;
        try {
            DBSQLite lite = new DBSQLite(this);
            Log.d(TAG, "updatetool " + jbantuan.size());
            // without stored tool counts the result is 1 and nothing is written
            if ((jbantuan.size() <= 0) || !(helper == jbantuan.get(0) && frozen == jbantuan.get(1) && hati == jbantuan.get(2))
                    && lite.update_helper(1, helper, frozen, hati) == 1) {
                lapeki = 1;
            }
            lite.close();
        } catch (Exception h) {
        }
        return lapeki;
    }

    public void menuSelesai() {
        rlLayout6.removeAllViews();
        ImageView albumCover;
        albumCover = new ImageView(this);
        mAdView.setVisibility(View.INVISIBLE);
        Logotta.setVisibility(View.VISIBLE);
        Log.d(TAG, "menuselesai ");
        try {
            takeScreenshot();
        } catch (Exception u) {
        }
        Log.d(TAG, "menuselesai a");
        mAdView.setVisibility(View.VISIBLE);
        Logotta.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(width * 1, height * 1);
        params6.leftMargin = 0;
        params6.topMargin = 0;
        rlLayout6.addView(albumCover, params6);
        albumCover.setImageBitmap(BitmapFactory.decodeFile(path));

        if (jenispermainan == 0 || jenispermainan == 1) {
            nextchoice(3);
        } else {
            nextchoice(2);
        }
        rlLayout6.setVisibility(View.VISIBLE);

        pshare();

        if (bonus > 0) {
            commonnotif(1, 68, null, bonus);
        }
    }

    /*
        Method yang menampilkan menu saat selesai bermain.
    */
    public void menuSelesai1() {
        ImageView imagesselesai;
        imagesselesai = new ImageView(this);

        RelativeLayout.LayoutParams params;

        mAdView.setVisibility(View.INVISIBLE);
        Logotta.setVisibility(View.VISIBLE);
        Log.d(TAG, "menuselesai1 ");
        try {
            takeScreenshot();
        } catch (Exception ee) {
        }
        Log.d(TAG, "menuselesai1 a");
        mAdView.setVisibility(View.VISIBLE);
        Logotta.setVisibility(View.INVISIBLE);

        rlLayout6.removeAllViews();

        int tipe=2;

        params = new RelativeLayout.LayoutParams(width * 1, height * 1);
        params.leftMargin = 0;
        params.topMargin = 0;

        rlLayout6.addView(imagesselesai, params);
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
                Log.d(TAG, "update tool");
            }
            expmu = jkol*jbar*(mainLev-1)*3/2;
            datafinal(1,3);

            if (mainLev-8 > curLev){
                Log.d(TAG, "Update lev dan hist");
                dbsqLite.update_level(1, mainLev-8);
                int lmp = dbsqLite.update_skor((mainLev-9), (int) currTimer, 0, 0, 0, 0);
                if (lmp < 1) {
                    dbsqLite.addHist(1, mainLev-9, 0, (int) currTimer, 0, 0, 0);
                    if (((curLev % 5) ) == 0) {
                        if (curLev <=5){
                            bonus = 1;
                        } else if (curLev <= 15){
                            bonus=2;
                        } else {
                            bonus=3;
                        }
                        helper = helper+bonus;
                        frozen = frozen+bonus;
                        hati = hati+bonus;
                        int lk1 = updateTool();
                        if (lk1 == 1) {
                            Log.d(TAG, "Bonus Granted");
                        }
                    }
                    curLev++;
                }
            } else {
                Log.d(TAG, "Update hist");
                int lmp = dbsqLite.update_skor((mainLev-9), (int) currTimer, 0, 0, 0, 0);
                if (lmp < 1) {
                    Log.d(TAG, "Not Better Score");
                }
            }

            dbsqLite.hapus_backup();

            dbsqLite.close();

            storetime = 0;
            durasiX = 0;
            if (jenispermainan==0){
                DisplayTimer.setText("LEV-"+(mainLev-9)+"  "+"00:00:00");

                DisplayTimer.setVisibility(View.INVISIBLE);

                rlLayout3.removeAllViews();
            }

            stateSaveRestore=(1000000);

            if (TimerGame!=null) {
                TimerGame.cancel();
                TimerGame = null;
            }

            isselesai=false;

            tunggu1(1,11);

            isselesai=true;
        }
    }

    private void cekfinal1(){
        if (totalisi == 0) {
            nilaiF.clear();
            int nilaiku=nilaipemain.get(0);
            int nilailawan=nilaipemain.get(1);

            // When giliranmu is 1 this side's score is at index 1, otherwise at index 0. After the
            // swap nilaiku is this side's score and nilailawan the other's, so a lower nilaiku is a
            // loss and a tie falls through.
            if (giliranmu==1){
                nilaiku=nilaipemain.get(1);
                nilailawan=nilaipemain.get(0);
            }

            if (nilaiku<nilailawan){
                isselesai=true;

                kalah(0);
                return;
            } else {
                int bagi=0;
                if (dbsqLite == null) {
                    dbsqLite = new DBSQLite(this);
                }

                int total=nilaiku+nilailawan;
                int klh=10000*nilaiku;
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

                Log.d(TAG, "Update dbase " + mainLev + " " + curLev);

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

            Log.d(TAG, "isselesai "+isselesai);
            isselesai=false;

            tunggu1(1,11);

            isselesai=true;

        }
    }

    private void kalah(int hab){    //setKalahnya
        int osp = stateSaveRestore;
        if (osp!=1100000&&osp!=1100001){
            Log.d(TAG, "kalah ");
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
            Log.d(TAG, "kalah - tunggu");
            tunggu1(1,10);
            isselesai=true;
        }
    }

    private void nilaiexp(int habis, int type){
        if (type==0){
            if (jenispermainan < 3) {
                expmu = jenispermainan*jkol*jbar*(mainLev - 1)/(1+1+1+1);
                expnya = jenispermainan*jkol*jbar*(mainLev - 1)/(1+1+1+1);
            } else {
                expmu = jkol*2*jbar*(mainLev - 1)/(1+1+1+1);
                expnya = jkol*2*jbar*(mainLev - 1)/(1+1+1+1);
            }
        } else {
            if (jenispermainan < 3) {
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
        if (rlLayout8!=null){
            rlLayout8.removeAllViews();
            mainLayout.removeView(rlLayout8);
        }
        int margin=dtp(10);
        int lebar=dtp(60);
        int panjang=dtp(90);
        int rh=height-dtp(50)-dtp(50+20)-atas-dtp(20)-dtp(20);
        int rw1=dtp(200)+dtp(30);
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
            selesai.get(k).setId(k);
            if (k==0){
                selesai.get(k).setImageResource(R.drawable.menu);
            } else if (k==1) {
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
                    pili=v.getId();
                    if(mInterstitialAd == null&&rewardedInterstitialAd==null) {
                        eksekusinya(v.getId());
                    } else {
                        Log.d(TAG, "SELESE!!! ADA ADDNYA GA ");

                        if(mainLev>=14){
                            Log.d(TAG, "SELESE!!! ADA IKLAN");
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
                                Log.d(TAG, "SELESE!!! GA ADA IKLAN");
                                eksekusinya(v.getId());
                            }
                        } else {
                            Log.d(TAG, "MASIH DIBAWAH LEVEL 14");
                            eksekusinya(v.getId());
                        }
                    }
                    rlLayout6.setVisibility(View.INVISIBLE);
                }
            });

        }

    }

    public void menuSelesai2() {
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
                        Log.d(TAG, "SELESE!!! ADA ADDNYA GA ");

                        if(mainLev>=14){
                            Log.d(TAG, "SELESE!!! ADA IKLAN");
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
                                Log.d(TAG, "SELESE!!! GA ADA IKLAN");
                                eksekusinya(v.getId());
                            }
                        } else {
                            Log.d(TAG, "MASIH DIBAWAH LEVEL 14");
                            eksekusinya(v.getId());
                        }
                    }
                }
            });
        }
    }

    public void eksekusinya(int pil){
        int sementaraMainLev=0;
        Log.d(TAG, "pilihan menus selesai " + pil);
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
                for (int i=0;i<jpemain;i++){
                    nilaipemain.set(i, 0);
                }

                long timestass = System.currentTimeMillis();
                datamain datamain = new datamain("rematch", String.valueOf(timestass), mIdPlayer, "", internal_id, idgame, "");
                sendrematch(datamain);

                isselesai=false;
                pd.show();
                tunggu(20,6);
                isselesai=true;

            } else {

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
                                    if (limit >= durGil) DisplayTimer.setText("" + durGil);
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
                                            Log.d(TAG,"Time ke "+computermilih);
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
                                            Log.d(TAG,"Time ke "+computermilih);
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
                                                skor = initialskor;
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
                                            skor = initialskor;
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

        Log.d(TAG, "aksi komputer "+pil);
        if (pil == 0) {
            bottpapanid = robotik.get(0).ambilputusan1();
            Log.d(TAG, "pilihpapan " + bottpapanid);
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
        Log.d(TAG, "IKLAN GEDE");
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        Log.d(TAG, "REQUEST NEW INT");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        Log.d(TAG, "LOAD AD");
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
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
                        Log.i(TAG, loadAdError.getMessage());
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
            Log.d(TAG, "ambil screeshot");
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
            Log.d(TAG, "selesai ambil screeshot");
        } catch (Throwable e) {
            Log.d(TAG, "error ambil screeshot");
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

    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains(PERMISSION);
    }

    /**
     * Both branches request the same permission under PERMISSION_REQUEST_CODE, which
     * onRequestPermissionsResult matches. The rationale branch only adds a toast before asking.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity1.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(MainActivity1.this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(MainActivity1.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(MainActivity1.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    private boolean checkPermission1() {
        return (ContextCompat.checkSelfPermission(MainActivity1.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermission1() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity1.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Toast.makeText(MainActivity1.this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(MainActivity1.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            ActivityCompat.requestPermissions(MainActivity1.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can use local drive .");

                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can use local drive .");

                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (mHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "Resumeeee, storetime = " + storetime+" stateSaveRestore "+stateSaveRestore);


            try {
                if (TimerGame == null){
                    if(stateSaveRestore== 2000000){
                        if(storetime>0){
                            jalanCountTime(0);
                            Log.d(TAG, "time resumee on resume");

                        }
                        }
                    }
                AppEventsLogger.activateApp(this);
                    updateUI();

                }
                catch (Exception e){

            finish();

                }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        if(jenispermainan==0){
            Log.d(TAG,"penadanclick onsave "+penandaclick);

            if(currTimer>0 && stateSaveRestore ==2000000){
                bekap();
                updateTool();
                Log.d(TAG,"Save yaa "+penandaclick);
            }
            outState.putInt(STATE_LC, stateSaveRestore);
            Log.d(TAG, "onSave yaa");
            outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());

        }
        super.onSaveInstanceState(outState);


    }

    @Override
    public void onPause() {

        Log.d(TAG, "Pause");

        if(invlaunched==1)
            invlaunched=0;

        if(penandanotif==1)
            penandanotif=0;



        if (TimerGame != null) {
            Log.d(TAG, "currTimer " + currTimer + " durasiX " + durasiX);

            if(stateSaveRestore ==2000000) {
                if (currTimer > 0)
                    storetime = currTimer;
                else {
                        storetime = durasiX;
                }
            }
            else
                storetime = 0;

            TimerGame.cancel();
            TimerGame = null;


            Log.d(TAG, "Pause stoping time");

        }

        AppEventsLogger.deactivateApp(this);

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        profileTracker.stopTracking();
        bersihbersih();

        Log.d(TAG, "Destroying helper.");
        dettachDatabaseListener();
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }

        if (mAdView != null) {
            mAdView.destroy();
        }

    }

    private void updateUI() {
        Log.d(TAG, "updateUI");
        try {
            boolean enableButtons = AccessToken.getCurrentAccessToken() != null;
            if (stateSaveRestore == 1000000) {
                ivcode.setEnabled(enableButtons || canPresentShareDialog);
            } else if (stateSaveRestore == 2000000) {
                tempshare = enableButtons || canPresentShareDialogWithPhotos;
            }
            Log.d(TAG, "canPresentShareDialogWithPhotos " + canPresentShareDialogWithPhotos);

        } catch (Exception e) {
        }
    }



    private void handlePendingAction() {
        PendingAction previouslyPendingAction = pendingAction;
        // These actions may re-set pendingAction if they are still pending, but we assume they
        // will succeed.
        pendingAction = PendingAction.NONE;

        switch (previouslyPendingAction) {
            case NONE:
                break;
            case POST_PHOTO:
                postPhoto();
                break;
            case POST_STATUS_UPDATE:
                postStatusUpdate();
                break;
        }
    }

    private void onClickPostStatusUpdate() {
        performPublish(PendingAction.POST_STATUS_UPDATE, canPresentShareDialog);
    }

    private void postStatusUpdate() {
        Profile profile = Profile.getCurrentProfile();

        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentTitle(getString(R.string.data_4))
                .setContentDescription(getString(R.string.data_4))
                .setContentUrl(Uri.parse(MYURL))
                .build();

        if (canPresentShareDialog) {
            shareDialog.show(linkContent);
            Log.d(TAG, "1 canPresentShareDialog " + canPresentShareDialog);

        } else if (profile != null && hasPublishPermission()) {

            ShareApi.share(linkContent, shareCallback);
            Log.d(TAG, "2 canPresentShareDialog " + canPresentShareDialog);
        } else {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
            Log.d(TAG, "3 canPresentShareDialog " + canPresentShareDialog);
        }
    }

    private void onClickPostPhoto() {
        Log.d(TAG, "share photo " + canPresentShareDialogWithPhotos);

        performPublish(PendingAction.POST_PHOTO, canPresentShareDialogWithPhotos);

    }

    private void postPhoto() {
        Bitmap image = BitmapFactory.decodeFile(path);


        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(image)
                .build();
        ArrayList<SharePhoto> photos = new ArrayList<>();
        photos.add(photo);

        SharePhotoContent content = new SharePhotoContent.Builder()
                .setPhotos(photos)
                .build();

        if (canPresentShareDialogWithPhotos) {
            shareDialog.show(content);

            Log.d(TAG, "1 canPresentShareDialogWithPhotos " + canPresentShareDialogWithPhotos);

        } else if (hasPublishPermission()) {
            ShareApi.share(content, shareCallback);
            Log.d(TAG, "2 canPresentShareDialogWithPhotos " + canPresentShareDialogWithPhotos);

        } else {
            pendingAction = PendingAction.POST_PHOTO;
            LoginManager.getInstance().logInWithPublishPermissions(this, Arrays.asList(PERMISSION));
            Log.d(TAG, "3 canPresentShareDialogWithPhotos " + canPresentShareDialogWithPhotos);
        }
    }

    private void performPublish(PendingAction action, boolean allowNoToken) {
        if (AccessToken.getCurrentAccessToken() != null || allowNoToken) {
            pendingAction = action;
            handlePendingAction();
        }
    }

    void setWaitScreen1(boolean set) {

        mainLayout.setVisibility(set ? View.GONE : View.VISIBLE);
        findViewById(R.id.screen_wait).setVisibility(set ? View.VISIBLE : View.GONE);
    }

    public void sharetofb(int aplikasi) {

        final ImageView imageTemp = new ImageView(this);
        final ImageView shareButton = new ImageView(this);
        final ImageView closeButton = new ImageView(this);

        if(aplikasi==0) {
            if (!canPresentShareDialogWithPhotos) {


                shareButton.setImageResource(R.drawable.fbshare1);
                closeButton.setImageResource(R.drawable.tutup);

                RelativeLayout.LayoutParams imageTempParam = new RelativeLayout.LayoutParams(
                        (int) (width * 0.69), (int) (height * 0.68));

                imageTempParam.leftMargin = (int) (width * 0.005);
                imageTempParam.topMargin = (int) (height * 0.01);

                rlLayout4.addView(imageTemp, imageTempParam);
                imageTemp.setImageBitmap(BitmapFactory.decodeFile(path));

                RelativeLayout.LayoutParams shareButtonParam = new RelativeLayout.LayoutParams(
                        (int) (height * 0.305), (int) (height * 0.12));

                shareButtonParam.leftMargin = (int) (width * 0.42);
                shareButtonParam.topMargin = (int) (height * 0.7);
                rlLayout4.addView(shareButton, shareButtonParam);

                RelativeLayout.LayoutParams closeButtonParam = new RelativeLayout.LayoutParams(
                        (int) (height * 0.305), (int) (height * 0.12));

                closeButtonParam.leftMargin = (int) (width * 0.28) - (int) (height * 0.305);
                closeButtonParam.topMargin = (int) (height * 0.7);
                rlLayout4.addView(closeButton, closeButtonParam);

                penutup.setVisibility(View.VISIBLE);
                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pd.show();


                        onClickPostPhoto();
                    }
                });

                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        penutup.setVisibility(View.INVISIBLE);
                        rlLayout4.removeAllViews();
                        rlLayout4.setVisibility(View.INVISIBLE);
                    }
                });


                rlLayout4.setVisibility(View.VISIBLE);
                rlLayout4.bringToFront();
            } else {

                onClickPostPhoto();
            }


        }
        else {
            shareButton.setImageResource(R.drawable.share1);
            closeButton.setImageResource(R.drawable.tutup1);

            RelativeLayout.LayoutParams imageTempParam = new RelativeLayout.LayoutParams(
                    (int) (width * 0.69), (int) (height * 0.68));

            imageTempParam.leftMargin = (int) (width * 0.005);
            imageTempParam.topMargin = (int) (height * 0.01);

            rlLayout4.addView(imageTemp, imageTempParam);
            imageTemp.setImageBitmap(BitmapFactory.decodeFile(path));

            RelativeLayout.LayoutParams shareButtonParam = new RelativeLayout.LayoutParams(
                    (int) (height * 0.305), (int) (height * 0.12));

            shareButtonParam.leftMargin = (int) (width * 0.42);
            shareButtonParam.topMargin = (int) (height * 0.7);
            rlLayout4.addView(shareButton, shareButtonParam);

            RelativeLayout.LayoutParams closeButtonParam = new RelativeLayout.LayoutParams(
                    (int) (height * 0.305), (int) (height * 0.12));

            closeButtonParam.leftMargin = (int) (width * 0.28) - (int) (height * 0.305);
            closeButtonParam.topMargin = (int) (height * 0.7);
            rlLayout4.addView(closeButton, closeButtonParam);

            penutup.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    createInstagramIntent("image/*", path);
                    penutup.setVisibility(View.INVISIBLE);
                    rlLayout4.removeAllViews();
                    rlLayout4.setVisibility(View.INVISIBLE);



                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    penutup.setVisibility(View.INVISIBLE);
                    rlLayout4.removeAllViews();
                    rlLayout4.setVisibility(View.INVISIBLE);
                }
            });


            rlLayout4.setVisibility(View.VISIBLE);
            rlLayout4.bringToFront();
        }
    }

    private void createInstagramIntent(String type, String mediaPath) {

        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);

        // Set the MIME type
        share.setType(type);

        // Create the URI from the media
        File media = new File(mediaPath);
        Uri uri = Uri.fromFile(media);

        // Add the URI to the Intent.
        share.putExtra(Intent.EXTRA_STREAM, uri);

        // Show the app chooser for the Intent.
        startActivity(Intent.createChooser(share, "Share to"));
    }

    // Listens for game messages (handshake, setup, moves, turns, rematch) and applies those of the current game
    private void attachDatabaseListener1() {
        Log.d(TAG, "attachDatabaseListener1");

        if (mPlayEventListener == null) {
            mPlayEventListener = new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    Log.d(TAG, "attachDatabaseListener1 data " + dataSnapshot.getKey());
                    if (dataSnapshot.getKey().toString().equals("user")) {
                        return;
                    }
                    datamain friendlyMessage = dataSnapshot.getValue(datamain.class);
                    if (friendlyMessage != null) {
                        Log.d(TAG,"attachDatabaseListener1 "+friendlyMessage.data1.toString()+" "+idgame+" "+idPlayer2+" dat6 "+friendlyMessage.data6+" jenis "+jenispermainan);
                        if (friendlyMessage.data1.toString().equals("handshake") && friendlyMessage.data6.equals(idgame)) {
                            Log.d(TAG, "fiuuh " + friendlyMessage.data3 + " dan " + friendlyMessage.data4+" idPlayer2 "+idPlayer2);
                            if (idgame.equals("")) {
                                commonnotif(1, 67, null,0);
                            }
                            else if (idPlayer2.equals("")) {
                                if (!friendlyMessage.data3.equals(mIdPlayer) || !friendlyMessage.data5.equals(internal_id)) {
                                    idPlayer2 = friendlyMessage.data3;
                                    nmPlayer2 = friendlyMessage.data4;
                                }
                                Log.d(TAG, "fiuuh1 " + idPlayer2 + " dan " + nmPlayer2);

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
                            Log.d(TAG,"nilai size "+friendlyMessage.data4);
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

                                Log.d(TAG,"data4 size "+friendlyMessage.data4);
                                for (String dat1:temp1) {
                                    Log.d(TAG,"data dat "+dat1);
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

                                Log.d(TAG,"MainUI2 start "+nilaiF.size());
                                dettachDatabaseListener1();
                                mainUI2();

                                Log.d(TAG,"MainUI2 attr "+lblnilai.size()+" "+nilaipemain.size());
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
                            Log.d(TAG,"OnPlay "+clickfrom+" "+friendlyMessage.data4.toString()+" "+mIdPlayer);
                            int spot = indexWithin(friendlyMessage.data4.toString(), papan.size());
                            if (spot>=0&&(!friendlyMessage.data3.toString().equals(mIdPlayer) || !friendlyMessage.data5.toString().equals(internal_id))) {
                                clickfrom=1;
                                onClick(papan.get(spot));
                                clickfrom=0;
                            }
                        }
                        else if (friendlyMessage.data1.toString().equals("onfillp") && friendlyMessage.data6.equals(idgame)) {
                            Log.d(TAG,"OnFillp "+clickfrom+" "+friendlyMessage.data4.toString()+" "+mIdPlayer);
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
                            Log.d(TAG,"OnFill "+clickfrom+" "+friendlyMessage.data4.toString()+" "+mIdPlayer);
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

                            skor = initialskor;
                            giliran = Integer.parseInt(friendlyMessage.data4.toString());
                            gantigiliran();
                            beresin(21);
                        }
                        else if (friendlyMessage.data1.toString().equals("rematch") && friendlyMessage.data6.equals(idgame)) {
                            Log.d(TAG, "rematch request");
                            if (!friendlyMessage.data3.toString().equals(mIdPlayer) || !friendlyMessage.data5.toString().equals(internal_id)) {
                                rematch++;
                                Log.d(TAG, "rematch request "+rematch);
                                if (rematch == 1) {
                                    commonnotif(0, 83, null,0);
                                    Log.d(TAG, "rematch notif");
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


    private void attachDatabaseListener2(){
        if (mInviteEventListener == null) {
            mInviteEventListener  = new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                    Log.d(TAG,"attachDatabaseListener2 data "+snapshot.getKey());
                    if (!snapshot.getKey().toString().equals("owner")&&snapshot.getRef()!=null){

                        InitPlayers ainitp = snapshot.getValue(InitPlayers.class);
                        Log.d(TAG,"add friend and initation "+ainitp.getDummy1());
                        if (ainitp.getDummy1().equals("undangan")&&(!ainitp.getidPlayer().toString().equals(mIdPlayer)
                                ||!ainitp.getText().toString().equals(internal_id))){
                            try {
                                ///hapus dari database
                                // invitations older than 15 seconds are not shown
                                Long valTime = Long.parseLong(ainitp.getWaktu());
                                int vt=0;
                                if ((System.currentTimeMillis() - valTime) > 15000) {
                                    vt = 0;
                                }
                                else {
                                    actMail = actMail + 1;
                                    vt = 1;
                                }

                                snapshot.getRef().removeValue();
                                Log.d(TAG,"database removed");

                                Log.d(TAG,"friend added");
                                jumMail=jumMail+1;
                                if (vt==1){
                                    if (stateSaveRestore> 2000000){
                                        return;
                                    }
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
                                Log.d(TAG,"failed add friend and inv to dbsqlite "+b.getStackTrace().toString());
                            }
                        }else {
                            if (iswaiting==false){
                                return;
                            }
                            if(ainitp.getDummy1().equals(idgame)){
                                Log.d(TAG,""+ainitp.getDummy1());
                                try {
                                    final DatabaseReference a = snapshot.getRef();
                                    a.removeValue(new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                            if (databaseError != null) {
                                                commonnotif(1,72,null,0);
                                            } else {
                                                dettachDatabaseListener();
                                                Log.d(TAG,"idgame "+idgame);
                                                if (mPlayDatabaseReference!=null){
                                                    mPlayDatabaseReference=null;
                                                }
                                                String datestamp = ""+(int)(System.currentTimeMillis() / (1000*60*60*24));
                                                mPlayDatabaseReference = mFirebaseDatabase.getReference().
                                                        child(dataDuel).child(datestamp)
                                                        .child(idgame);
                                                attachDatabaseListener1();

                                            }
                                        }
                                    });
                                }catch (Exception c){
                                    Log.d(TAG,"Error "+c.getMessage().toString());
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

    public void invitationnotif(final String sender, final String emailf, final String uidf, final String idg){

        Log.d(TAG,"create notif");
        int p1 = mainLayout.getWidth();
        int p2 = mainLayout.getHeight();
        interact1 i = new interact1(MainActivity1.this,ntfLay01,p1,p2);
        i.tampil(0,sender,emailf, uidf);
        penandadis=1;
        interact1.pros.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jenispermainan=2;
                Log.d(TAG,"reset");
                resetduelparam();
                mm();
                selesai.clear();
                tselesai.clear();
                mainLev = DUELLEV;

                rlLayout1.removeAllViews();
                rlLayout2.removeAllViews();
                rlLayout3.removeAllViews();
                ntfLay01.removeAllViews();
                mainLayout.removeAllViews();

                Log.d(TAG,"endbersihbersih");

                idPlayer2 = uidf;
                nmPlayer2= sender;
                idgame = idg;
                Log.d(TAG,"initstart");
                flagB1=true;
                initUI();
                flagB1=false;
                Log.d(TAG,"initend");
                jenis2();

                Log.e(TAG,"trying connecting");
                try {
                    pd.show();
                    iswaiting = true;
                    dettachDatabaseListener1();
                    Log.e(TAG,"dtach ok");
                    getConnecting();
                    Log.e(TAG,"connecting process ok "+jenispermainan);
                    if(jenispermainan==0){
                        jenispermainan=2;
                    }
                    attachDatabaseListener1();
                    ackinvitation(emailf);
                    Log.e(TAG,"created");
                }catch (Exception e){
                    Log.d(TAG,"failed creation "+e.toString());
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
                    invitastions.remove(0);
                    invId.remove(0);
                }
            }
        });
    }


    private void getConnecting(){
        Log.d(TAG,"jenispermainan "+jenispermainan+"idgame "+idgame+" mIdPlayer "+mIdPlayer);
        long currtime = System.currentTimeMillis();
        if ((jenispermainan==2)){
            if (idgame.equals("")){
                commonnotif(1,67,null,0);
            }else {
                datamain a = new datamain("handshake",""+currtime,mIdPlayer,mUsername,
                        internal_id,
                        idgame,"");
                players b = new players(mIdPlayer,idPlayer2);

                Log.d(TAG,"initiate connecting");
                if (mPlayDatabaseReference!=null){
                    mPlayDatabaseReference=null;
                }
                String datestamp = ""+(int)(System.currentTimeMillis() / (1000*60*60*24));
                mPlayDatabaseReference =  mFirebaseDatabase.getReference().child(dataDuel).
                        child(datestamp).child(idgame);
                mPlayDatabaseReference.push().setValue(a);
                mPlayDatabaseReference.child("user").setValue(b);
            }
        }
    }

    private void ackinvitation(String email){
        Log.d(TAG,"send ack "+email);
        String hexcode = convToHex(email);
        mSendInviteDatabaseReference = mFirebaseDatabase.getReference().child(ivitList).child(hexcode);
        InitPlayers d = new InitPlayers(internal_id,mUsername,mIdPlayer,
                ""+System.currentTimeMillis(), mEmailPlayer,mProvider,idgame);
        mSendInviteDatabaseReference.push().setValue(d, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                if (databaseError != null) {
                    pd.dismiss();
                    commonnotif(1,72,null,0);
                }
                else {
                    Log.e(TAG,"zukses invite");
                }
            }
        });
    }

    private void dettachDatabaseListener() {
        Log.d(TAG,"dettach mPlayEventListener");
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
        isselesai = false;
        skor = initialskor;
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
        DisplayTimer.setText("" + durGil);
        delaycom();
        if (TimerGame==null && totalisi>0){
            jalanCountTime(0);
        }
    }

    private void nn(){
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
            if(shInfo!=null){
                mainLayout.removeView(shInfo);
            }
        }
        if (notif.sL1!=null){
            normalisasi(notif.sL1);
        }
        rlLayout6.setVisibility(View.INVISIBLE);
    }

    public void normalisasi(RelativeLayout r){
        penutup.setVisibility(View.INVISIBLE);
        r.removeAllViews();
        mainLayout.removeView(r);
        penandadis=0;
    }

    private void gantigiliran(){
        if (tvPlay1!=null && tvPlay2!=null){
            skor = initialskor;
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
            if (jenispermainan==3){
                computermilih=0;
                botttipe=-1;
                bottpapanid=-1;
            }
        }
    }

    private int acakgiliran(){
        Random rn = new Random();
        int giliiran = rn.nextInt(jpemain);
        if (giliiran>jpemain){
            giliiran=0;
        }
        return giliiran;
    }

		private String nmlabel(String nama){
			String named = nama;
			if(nama.length()>7){
				named = nama.substring(0,7).trim();

			}
			return named;
		}

		private void attr(int from){
			Log.d(TAG, "from "+ from);
			if(rlLayout5!=null){rlLayout5.removeAllViews();}
			if(from==0){durMain=durGil;};
			Log.d(TAG, "step1");
			if(lblnilai.size()==0 || nilaipemain.size()==0){
				jpemain=2;
				nilaipemain.clear();
				lblnilai.clear();

				for(int i=0;i<jpemain;i++){
					lblnilai.add(new TextView(getBaseContext()));
					nilaipemain.add(0);
				}
			}
			ImageView gambar1;
            gambar1 = new ImageView(this);
            gambar1.setBackgroundResource(R.drawable.cbg00);tvPlay1 = new TextView(this);tvPlay1.setGravity(Gravity.CENTER);tvPlay1.setTextSize(16);tvPlay1.setTextColor(Color.BLUE);
			if(jenispermainan==1){
				tvPlay1.setText("YOU");
			}else if(jenispermainan==2){
				if(giliranmu==0){
                    tvPlay1.setText(nmlabel(mUsername.toUpperCase()));
                }else{
                    tvPlay1.setText(nmlabel(nmPlayer2.toUpperCase()));
                }
			}else if(jenispermainan==3){
				tvPlay1.setText(nmlabel(mUsername.toUpperCase()));
			}
			Log.d(TAG, "step2");
            lblnilai.get(0).setTextColor(Color.RED);lblnilai.get(0).setGravity(Gravity.CENTER);lblnilai.get(0).setTextSize(16);lblnilai.get(0).setBackgroundResource(R.drawable.cbg00);
            lblnilai.get(0).setText("" +nilaipemain.get(0));
            Log.d(TAG, "step3");
            kDisplayTimer = new TextView(this);kDisplayTimer.setTextColor(Color.RED);kDisplayTimer.setGravity(Gravity.CENTER_HORIZONTAL);kDisplayTimer.setTextSize(8);
            kDisplayTimer.setText(" VS ");
            kDisplayTimer.setBackgroundResource(R.drawable.cbg00);kDisplayTimer.setPadding(0,2,0,0);// left, top, right, bottom
            DisplayTimer= new TextView(this);DisplayTimer.setTextColor(Color.RED);DisplayTimer.setGravity(Gravity.CENTER);DisplayTimer.setTextSize(14);
            DisplayTimer.setText(""+durMain);
            if(from==1){
            	DisplayTimer.setText(""+(durMain-durasiX));
            	DisplayTimer.setVisibility(View.INVISIBLE);
			}
			lblnilai.get(1).setTextColor(Color.RED);lblnilai.get(1).setGravity(Gravity.CENTER);lblnilai.get(1).setTextSize(16);lblnilai.get(1).setBackgroundResource(R.drawable.cbg00);
            lblnilai.get(1).setText("" +String.valueOf(nilaipemain.get(1)));
			ImageView gambar2;
            gambar2 = new ImageView(this);
            gambar2.setBackgroundResource(R.drawable.cbg00);
            tvPlay2 = new TextView(this);tvPlay2.setGravity(Gravity.CENTER);tvPlay2.setTextSize(16);tvPlay2.setTextColor(Color.GRAY);
			if(jenispermainan==2){
				if(giliranmu==0){
                    tvPlay2.setText(nmlabel(nmPlayer2.toUpperCase()));
                }else{
                    tvPlay2.setText(nmlabel(mUsername.toUpperCase()));
                }
			}else if(jenispermainan==3){
				Random rand = new Random();
				int randomIndex1 = rand.nextInt(nama1.size());
				int randomIndex2 = rand.nextInt(nama2.size());
				nmPlayer2=nama1.get(randomIndex1)+""+nama2.get(randomIndex2);
				tvPlay2.setText(nmlabel(nmPlayer2.toUpperCase()));
			}
			int dp3=dtp(3);
			// tampilan
			RelativeLayout.LayoutParams layoutParamsX;
			layoutParamsX = new RelativeLayout.LayoutParams((int) (width * 0.30), atas - 2*dp3);
			layoutParamsX.leftMargin=0;
			layoutParamsX.topMargin=dp3;
			rlLayout5.addView(gambar1, layoutParamsX);
			rlLayout5.addView(tvPlay1, layoutParamsX);
			layoutParamsX = new RelativeLayout.LayoutParams((int) (width * 0.14), atas - 2*dp3);
			layoutParamsX.leftMargin=(int) (width * 0.30);
			layoutParamsX.topMargin=dp3;
			rlLayout5.addView(lblnilai.get(0), layoutParamsX);
			layoutParamsX = new RelativeLayout.LayoutParams((int) (width * 0.12), atas - 2*dp3);
			layoutParamsX.leftMargin=(int) (width * 0.44);
			layoutParamsX.topMargin=dp3;
			rlLayout5.addView(kDisplayTimer, layoutParamsX);
			layoutParamsX = new RelativeLayout.LayoutParams((int) (width * 0.12), (int)(atas * 0.70));
			layoutParamsX.leftMargin=(int) (width * 0.44);
			layoutParamsX.topMargin=(int) (atas * 0.30);
			rlLayout5.addView(DisplayTimer, layoutParamsX);
			layoutParamsX = new RelativeLayout.LayoutParams((int) (width * 0.30), atas - 2*dp3);
			layoutParamsX.leftMargin=(int) (width * 0.70);
			layoutParamsX.topMargin=dp3;
			rlLayout5.addView(gambar2, layoutParamsX);
			rlLayout5.addView(tvPlay2, layoutParamsX);
			layoutParamsX = new RelativeLayout.LayoutParams((int) (width * 0.14), atas - 2*dp3);
			layoutParamsX.leftMargin=(int) (width * 0.56);
			layoutParamsX.topMargin=dp3;
			rlLayout5.addView(lblnilai.get(1), layoutParamsX);
            tvPlay1.setTypeface(null, Typeface.BOLD);tvPlay2.setTypeface(null, Typeface.BOLD);lblnilai.get(0).setTypeface(null, Typeface.BOLD);lblnilai.get(1).setTypeface(null, Typeface.BOLD);

        }


		public void commonnotif(final int mode, final int tujuan, final InitPlayers pemain, final int extra) {
			Log.d(TAG, "commonnotif "+penandanotif);
			if(penandanotif==1){return;}
			penandanotif=1;
			notf = new notif(this,mainLayout,width,height);
			Log.d(TAG, "width "+width+" height "+height);
			penutup.setVisibility(View.VISIBLE);
			notf.tampil(mode,tujuan,pemain,extra);
			Log.d(TAG, "tampil1");
			penandadis =1;
			notif.pros.setOnClickListener(new View.OnClickListener()
			{public void onClick(View v){
				penandanotif=0;
				normalisasi(notif.sL1);
					if (tujuan == 65){
					dettachDatabaseListener();dettachDatabaseListener1();finish();
				 }else if (tujuan == 67){
					dettachDatabaseListener();dettachDatabaseListener1();finish();
				}else if (tujuan == 70){
					if(rematch==0){
						dettachDatabaseListener();dettachDatabaseListener1();finish();
					}
				}else if (tujuan == 80 || tujuan == 81){
					jenispermainan=2;
					jenis2();
					invitepren(pemain.getSurat());
				}else if (tujuan == 83){
						if(jenispermainan==2) {
								if (mInterstitialAd == null) {
									acepremat();
								} else if (mInterstitialAd != null) {
									try {
										fromacep = 1;
										showTheAdI();
									} catch (Exception e) {
										acepremat();
									}
								} else {
									acepremat();
								}
						}
				}else if (tujuan == 75){
					if(giliranmu==0){
						nilaipemain.set(0,nilaipemain.get(0)+nilaipemain.get(1));
						nilaipemain.set(1,0);
					}else{
						nilaipemain.set(1,nilaipemain.get(0)+nilaipemain.get(1));
						nilaipemain.set(0,0);
					}
					lblnilai.get(giliran).setVisibility(View.INVISIBLE);
					lblnilai.get(giliran).setText("" +nilaipemain.get(giliran));
					lblnilai.get(giliran).setVisibility(View.VISIBLE);
					cekfinal1();
				}else if (tujuan == 76){
					if(giliranmu==0){
						nilaipemain.set(1,nilaipemain.get(0)+nilaipemain.get(1));
						nilaipemain.set(0,0);
					}else{
						nilaipemain.set(0,nilaipemain.get(0)+nilaipemain.get(1));
						nilaipemain.set(1,0);
					}
					lblnilai.get(giliran).setVisibility(View.INVISIBLE);
					lblnilai.get(giliran).setText("" +nilaipemain.get(giliran));
					lblnilai.get(giliran).setVisibility(View.VISIBLE);
					kalah(1);
				}else if (tujuan == 99){
					if(updateTool()==1){Log.d(TAG, "update tool");}
					bekap(); dettachDatabaseListener1();rlLayout1.removeAllViews();rlLayout2.removeAllViews();
					nn();bersihbersih();
					if (mInterstitialAd == null){
						finish();
					} else	if (mInterstitialAd != null) {
						try{
							fromacep=2;
							showTheAdI();
						}catch(Exception e) {
							finish();
						}
					} else {
						finish();
					}
				}else if (tujuan == 98){
					dettachDatabaseListener();dettachDatabaseListener1();rlLayout1.removeAllViews();rlLayout2.removeAllViews();
					nn();bersihbersih();
					if (mInterstitialAd == null){
						finish();
					} else	if (mInterstitialAd != null) {
						try{
							fromacep=2;
							showTheAdI();
						}catch(Exception e) {
							finish();
						}
					} else {
						finish();
					}
				}


			}
		}); if(mode==0){
			// The cancel button only gets a handler when mode is 0.
			notif.btl.setOnClickListener(new View.OnClickListener()
			{public void onClick(View v){
				penandanotif=0;
				normalisasi(notif.sL1); if(tujuan==81){
					dettachDatabaseListener();dettachDatabaseListener1();finish();
				}
			}});
		}

		}



	private void showTheAdI() {
		Log.d(TAG, "SHOW THE INTERSIAL AD ");
		mInterstitialAd.show(MainActivity1.this);
    }

	private void showTheAd() {
		Log.d(TAG, "SHOW THE REWARD AD ");
		rewardedInterstitialAd.show(MainActivity1.this, MainActivity1.this);
	}

		private void acepremat(){
			nilaiF.clear();nilai.clear();papan.clear();tpapan.clear();
			for(int i=0;i<jpemain;i++){
			nilaipemain.set(i,0);
			}
			long lnum=System.currentTimeMillis();
            sendrematch(new datamain("rematch", lnum+"",mIdPlayer,"",internal_id,idgame,""));
			isselesai=false;pd.show();
			tunggu(20, 6);
			isselesai=true;
		}
		private void invitepren(final String teksundangan) {
				String undangan=convToHex(teksundangan);
				internetstat=0;isselesai=false;iswaiting=true;
				tunggu(20, 1);
				pd.show();
				mSendInviteDatabaseReference= mFirebaseDatabase.getReference().child(ivitList).child(undangan);
				InitPlayers pemain= new InitPlayers(internal_id,mUsername,mIdPlayer,System.currentTimeMillis()+"",mEmailPlayer,mProvider, "undangan");
				idgame="temporary";
				idgame=mSendInviteDatabaseReference.push().getKey();
				mSendInviteDatabaseReference.child(idgame).setValue(pemain,
						new DatabaseReference.CompletionListener() {
							@Override
							public void onComplete(DatabaseError error, DatabaseReference ref) {
								if (error != null) {Log.e(TAG, "Failed to write message",error.toException());
									if(TimerTunggu!=null){TimerTunggu.cancel();TimerTunggu=null;} resetduelparam();
									pd.dismiss();
									Log.d(TAG, "username "+mUsername);
									if (mUsername.equals("") || mUsername.equals(GUEST)) {
										commonnotif(1,71,null,0);
									}else {
										commonnotif(0,82,null,0);
									}
								}else{Log.e(TAG, "zukses invite");internetstat=1;}
							}
						});
		}

		public String convToHex(String arg) {
			String out = "";
			char[] iar = arg.toCharArray();
			int mLength = iar.length;
			for (int i = 0; i < mLength; i++) {
				out += Integer.toHexString(iar[i]);
			}

			return out;
		}

		private void sendrematch(final datamain datamain) {
			mPlayDatabaseReference.push().setValue(datamain,
					new DatabaseReference.CompletionListener() {
						@Override
						public void onComplete(DatabaseError error, DatabaseReference ref) {
							if (error != null) {commonnotif(1,72,null,0);
							}else{
								rematch+=1;cekrematch();
							}
						}
					});
		}


    private void cekrematch() {

        String data_row = "" ;
        if (rematch >=2) {
            pd.dismiss();
            if ( TimerTunggu != null  ) {
                TimerTunggu.cancel();
                TimerTunggu = null;
            }

            if (giliranmu==0) {
                rlLayout1.removeAllViews();
                rlLayout2.removeAllViews();
                nn();
                bersihbersih();

                mainLev = DUELLEV;
                mainUI3();

                // serialize the board setup for the other player
                data_row = (mainLev-10) + "," + (jbar+"") + "," + (jkol+"") + "," + (tpilih+"") + "," + (tdigit+"") + "," + (tmulai+"") + "," + (ttipe+"") + "," +(jmax+"") + ","
                        + (totalisi + "") + "," + (counter1 + "") + "," + (curLev+"") + "," + currTimer + ";";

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



                giliran = acakgiliran() ;
                long timestamp = System.currentTimeMillis() ;
                datamain data = new datamain("setup",
                        timestamp+"",mIdPlayer,data_row,internal_id,idgame,giliran+"");
                mPlayDatabaseReference.push().setValue(data);

                attr(0);

            }


        }
    }


    private void jenis2() {


        frommenu=0 ;


        // Only mode 3 creates robots. There is exactly one, and it gets turn 1 (index + 1); a
        // robot of an earlier game in this process is dropped first.
        if ( jenispermainan==3 ) { // bikin robot ;
            jumlahrobot = 1 ;
            int ir = 0 ;
            robotik.clear();

            for (ir=0;ir<jumlahrobot;ir++) {
                int idbot = acakairobot() ;
                robotik.add(new roboot(getBaseContext(),idbot,ir));

                robotik.get(ir).setgiliran(ir+1);

            }
        }


        jpemain = 2;
        nilaipemain.clear();
        lblnilai.clear();

        for (int j=0; j<jpemain; j++) {
            lblnilai.add(new TextView(getBaseContext()));
            nilaipemain.add(0);
        }




    }

    private int acakairobot() {
        Random r = new Random();
        int i1 = r.nextInt(6-1+1) + 1;
        return i1+3 ; // diacak antara 4 dan 9
    }



    private void resetduelparam () {
        idPlayer2 = "" ;
        idgame = "" ;


        internetstat = 0 ;
        trialstat = 0 ;
        iswaiting = false ;
    }


    public void tunggu(final int durasitunggu, final int tipe) {
        if ( TimerTunggu != null  ) {
            TimerTunggu.cancel();
            TimerTunggu = null;
        }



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


                            if (durasitunggu - jdetik <= 0) {


                                if (  TimerTunggu != null  ) {
                                    TimerTunggu.cancel();
                                    TimerTunggu = null;
                                }



                                if (tipe==1) {


                                    Log.d(TAG,"internetstat " + internetstat);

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
                                    Log.d(TAG,"Gagal Connect " + nmPlayer2);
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
                                    datamain data = new datamain("ping",
                                            cTime + "", mIdPlayer, giliran + "",internal_id ,idgame,"");
                                    mPlayDatabaseReference.push().setValue(data,new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(DatabaseError error, DatabaseReference ref) {

                                            if (error != null) {
                                                internetstat = 0 ;
                                            } else {

                                                Log.e(TAG, "zukses ping");

                                                internetstat = 1 ;


                                            }


                                        }
                                    });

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

                                        Log.d(TAG,"remove data duel " +mPlayDatabaseReference.toString());
                                        mPlayDatabaseReference.removeValue();

                                    }



                                }  else if ( tipe==5 ) { // tunggu hasil ping






                                    pd.dismiss();

                                    if (internetstat==0) {
                                        totalisi = 0 ;
                                        isselesai = true ;
                                        commonnotif(1, 76,null,0);
                                    }



                                } else if ( tipe==6 ) {




                                    pd.dismiss();

                                    commonnotif(1, 70,null,0);

                                    rematch=0;




                                } else if (tipe==10) {
                                    Log.d(TAG,"menuselese 10");
                                    menuSelesai1();

                                } else if (tipe==11) {
                                    Log.d(TAG,"menuselese 11");
                                    menuSelesai();
                                }


                            } else if (tipe==4 && durasitunggu-jdetik==3  ) {
                                if (  !pd.isShowing() )
                                    pd.show();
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




    public int dtp (int xval)
    {
        float f = scale*xval ;
        return (int) (f + 0.5f) ;
    }


    public void pshare () {
        int y  = dtp(70) ;




        Log.d(TAG,"share2 ... ");
        // Removes the previous bar and its label first so repeated calls do not stack them.
        if ( hzScr01 != null ) {
            rlLay01.removeAllViews();
            hzScr01.removeAllViews();
            mainLayout.removeView(hzScr01);
            mainLayout.removeView(shInfo);
        }

        bMenu.clear() ;

        hzScr01 = new HorizontalScrollView(MainActivity1.this);
        rlLay01 = new RelativeLayout(MainActivity1.this) ;

        shInfo = new TextView(MainActivity1.this)  ;

        shInfo.setText("Share:");

        shInfo.setTextColor(Color.WHITE);
        shInfo.setGravity(Gravity.CENTER);
        shInfo.setBackgroundColor(Color.BLACK);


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

        final List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);






        int count = resInfo.size() ;



        int leftoffset =dtp(10) ;


        // center the icons when they all fit on screen
        if ( (dtp(10) + y)*count   < width )
            leftoffset = ( width - (dtp(10) + y)*count )/2 ;



        for (int i = 0 ; i < count ; i++) {
            bMenu.add(i, new ImageView(MainActivity1.this));
            bMenu.get(i).setId(i);




            bMenu.get(i).setImageDrawable(resInfo.get(i).loadIcon(pm));


            RelativeLayout.LayoutParams mparamtombol = new RelativeLayout.LayoutParams(y, y);

            mparamtombol.leftMargin= leftoffset+ (count-1)*(dtp(10)+y) - (dtp(10)+y)*i  ;
            mparamtombol.topMargin= (int) (y*0.1) ;




            Log.d(TAG,mparamtombol.leftMargin + " x " + mparamtombol.topMargin);


            rlLay01.addView(bMenu.get(i), mparamtombol);



            bMenu.get(i).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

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



    private void loadRewardedVideoAd() {
    }

    private void tutup1 ()
    {
    }


    private void buildBoard() {



    }
    public  void tunggu1(final int durasitunggu, final int tipe) {

        Log.d(TAG,"tunggu 1");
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
                                    Log.d(TAG,"menuselese 10");
                                    menuSelesai1();

                                } else if (tipe==11) {
                                    Log.d(TAG,"menuselese 11");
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
}//class
