package com.talvilio;
import android.app.ProgressDialog;
import android.location.Location;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.ProfileTracker;
import com.facebook.login.widget.LoginButton;
import com.facebook.login.widget.ProfilePictureView;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.talvilio.util.IabHelper;
import java.util.ArrayList;
import java.util.Timer;

/**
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
    private FacebookCallback<Sharer.Result> shareCallback;
    private boolean canPresentShareDialog;
    private boolean canPresentShareDialogWithPhotos;
    private Button postStatusUpdateButton;
    private Button postPhotoButton;
    private ProfileTracker profileTracker;
    /**
     * Which share action, if any, is waiting; NONE means there is none. The current value is held
     * in pendingAction.
     */
    private enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    }
    private ProfilePictureView profilePictureView;
    private CallbackManager callbackManager;
    private TextView greeting;
    private PendingAction pendingAction;
    private FrameLayout smainLayout;
    private static final String PERMISSION = "publish_actions";
    /**
     * Final with no initializer, so every constructor must assign it exactly once before it
     * returns. The same holds for nama1 and nama2.
     */
    private final String PENDING_ACTION_BUNDLE_KEY;
    static final String STATE_LC = "livecycle";
    static boolean penandaInApp = false;
    private int stateSaveRestore=0;
    private ImageView pilih;
    private HorizontalScrollView hlScroll1;
    private HorizontalScrollView hlScroll2;
    /**
     * These request codes must stay distinct from each other and from RC_REQUEST so that returned
     * results can be told apart.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int CROP_REQUEST_CODE = 2;
    private TextView helperctext;
    /**
     * Boxed Integer fields start as null, not zero, so unboxing one before it is assigned throws
     * NullPointerException. The same applies to hati and frozen.
     */
    private Integer helper;
    private Integer hati;
    private Integer frozen;
    private int clickfrom;
    private DBSQLite dbsqLite;
    private TextView tvcode;
    private ImageView ichapus;
    private ImageView penutup;
    private EditText etkode;
    private TextView kDisplayTimer;
    private String Jam;
    private TextView DisplayTimer;
    private long currTimer;
    private long storetime;
    private long gen;
    private Integer[] backgpilih;
    private Integer[] backgpilih1;
    ArrayAdapter<Integer> adappilih;
    ArrayAdapter<Integer> adappilih1;
    /**
     * Static, so every instance of this activity shares one list and it outlives any single
     * instance. Entries added by an earlier instance stay present unless they are removed.
     */
    public static ArrayList<ImageView> bMenu = new ArrayList<ImageView>();
    private TextView tvPlay1;
    private TextView tvPlay2;
    private int height, width;
    private HorizontalScrollView hzScr01;
    /**
     * Static view reference, shared across instances like bMenu. It points at whatever layout was
     * stored last, which may belong to an earlier instance.
     */
    private static RelativeLayout ntfLay01;
    private ArrayList<TextView> headdigit;
    private ArrayList<TextView> tigadigit;
    private ArrayList<String> strdigit;
    private int delayaksi;
    private int delayaksi1;
    private boolean islastanswercorrect;
    private ArrayList<Integer> idtigadigit;
    private ArrayList<Integer> idtigadigit1;
    private ArrayList<ImageView> papan;
    private ArrayList<ImageView> bantuan;
    private ArrayList<TextView> tbantuan;
    private ArrayList<Integer> jbantuan;
    private ArrayList<TextView> tpapan;
    private ArrayList<TextView> tpapan1;
    private ArrayList<Integer> nilai;
    private ArrayList<Integer> nilaiF;
    private ArrayList<Integer> nilaiX;
    private ArrayList<Integer> idmendatar;
    private ArrayList<Integer> idmenurun ;
    private ArrayList<Integer> idmendatar1;
    private ArrayList<Integer> idmenurun1 ;
    private ArrayList<Integer> idmendatar2;
    private ArrayList<Integer> idmenurun2 ;
    private ArrayList<String> nilaireal ;
    private ArrayList<Integer> jumdigit;
    private ArrayList<Integer> tipe;
    private int counter1;
    private int jmax;
    private int dim;
    private int tpilih;
    private int ttipe ;
    private int botttipe;
    private int bottpapanid;
    private int tmulai ;
    private int tdigit ;
    private int lastpilih;
    private int totalisi;
    private boolean flagB1;
    private int mainLev;
    private int curLev;
    private ArrayList<Integer> mulainya;
    private ArrayList<Integer> status;
    private ArrayList<Integer> moremax;
    private ArrayList<ArrayList<Integer>> angkaurut;
    private int atas;
    private int leftdef;
    private int topdef ;
    /**
     * These are boxed like helper, so both stay null until assigned and must not be unboxed before
     * then.
     */
    private Integer helperf ;
    private Integer helperc;
    private int tttipe;
    private static final int initialskor=10;
    private static final int wdth00=200;
    private static final int hgth00=50;
    private static final int hgth01=70;
    private static final int durGil=20;
    private static final String MYURL = "https://play.google.com/store/apps/details?id=com.talvilio";
    private menulayout menu;
    public static final String GUEST="guest";
    private notif notf;
    private static final int DUELLEV=14;
    static int penandaProsesInApp=0;
    private ArrayList<ImageView> lev;
    static final String SKU_ISI="bantuan_isi";
    static final String SKU_CEK="bantuan_cek";
    static final String SKU_KUNCI="kunci_jawaban";
    static final String SKU_PREMIUM="tanpa_iklan";
    public static int jpemain;

    // Request code for the purchase flow
    static final int RC_REQUEST = 10001;

    // The helper object
    IabHelper mHelper;
    private RelativeLayout rlLayout1, rlLayout2, rlLayout3, rlLayout4, rlLayout5, rlLayout6, rlLayout7, rlLayout8, rlLay01;
    private int lawangajawab = 0;
    private int akugajawab = 0;
    /**
     * These timers and the dialog are static and shared across instances. A java.util.Timer
     * started by one instance keeps running after that instance is gone unless it is cancelled.
     */
    static Timer TimerGame;
    private static Timer TimerTunggu;
    private static Timer TimerTunggu1;
    private static ProgressDialog pd;
    private ImageView Logotta;
    public float scale;
    private prosesbantuan pb;
    private int jkol; //jumlah kolom
    private int jbar; //jumlah baris
    private ArrayList<ImageView> selesai;
    private ArrayList<TextView> tselesai;
    private String men;
    private int penandaclick;
    private int fromacep;
    private ArrayList<TextView> lblnilai;
    private String det;
    int pili=0;
    private ArrayList<Integer> nilaipemain;
    private static String penantang;

    private boolean isselesai;
    /**
     * Double-brace initialization makes an anonymous subclass of Location whose initializer block
     * sets the coordinates once, when the class loads. The reference is final, but the object can
     * still be changed through its setters.
     */
    private static final Location SEATTLE_LOCATION = new Location("") {
        {
            setLatitude(47.6097);
            setLongitude(-122.3331);
        }
    };
    /**
     * Static game state like this keeps its value when the activity is recreated, so each field
     * must be reset explicitly when a new game needs a fresh value.
     */
    private static int computermilih=0;
    private static ArrayList<roboot> robotik=new ArrayList<roboot>();
    private int jumlahrobot;
    private int giliran;
    private int giliranmu;
    private InitPlayers inviter;
    private static int invlaunched=0;
    private static String idgame;
    private int durMain;
    private int frommenu;
    private boolean signedIn;
    private int enableSignIn;
    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mInviteDatabaseReference;

    private ChildEventListener mInviteEventListener;
    private ChildEventListener mPlayEventListener;
    private static final String initDuel="playersconn";
    private static final String ivitList="invitationlist";
    private static final String dataDuel="dataduel";
    private DatabaseReference mSendInviteDatabaseReference;
    private DatabaseReference mPlayDatabaseReference;
    private String mUsername;
    private String mProvider;
    private String mIdPlayer;
    private String mEmailPlayer;
    private ArrayList<InitPlayers> invitastions;
    private static int acak=1;
    private static String nmPlayer2="";
    private static String idPlayer2="";
    private static String emPlayer2="";
    /**
     * Starts from initialskor (10). Because it is static, it carries its value over to later
     * instances of the activity.
     */
    private static int skor=initialskor;
    private ArrayList<String> invId;
    private static int trialstat=0;
    private static int rematch=0;
    private static int internetstat=0;
    private static int penandanotif;
    private int expmu;
    private int expnya;
    private hijau daun;
    private boolean iswaiting;
    private int skorpermainan0;
    private int durasiX;
    private int bonus;
    public int penandadis;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private RewardedInterstitialAd rewardedInterstitialAd;
    private static int jumMail=0;
    private static int actMail=0;

    private Timer TimerWait;
    private int ct;
    private long fiD;
    private String internal_id;
    private ScrollView vtScroll1;
    private ScrollView vtScroll2;
    /**
     * The reference cannot change after the constructor assigns it, but the list contents can.
     */
    private final ArrayList<String> nama1;
    private final ArrayList<String> nama2;
    private int fbbflag;
    String path;
    private int jenispermainan;
    Handler handler;
    /**
     * These listeners are null until they are assigned, so they must be set before being handed to
     * IabHelper.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;

}
