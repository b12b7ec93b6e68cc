package com.talvilio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.talvilio.util.IabHelper;
import com.talvilio.util.IabResult;
import com.talvilio.util.Inventory;
import com.talvilio.util.Purchase;
import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity1 extends AppCompatActivity implements OnUserEarnedRewardListener, View.OnClickListener {

    private static ProgressDialog pd;
	private int bonus = 0;

	private Integer helper;
	private Integer frozen;
	private Integer hati;

	static int penandaProsesInApp;
	private long gen;
	private long fiD;

	// The helper object
	IabHelper mHelper;

	private ImageView penutup;
	private RelativeLayout rlLayout3;
	private RelativeLayout rlLayout4;
	private int stateSaveRestore = 0;
	private ArrayList<TextView> headdigit = new ArrayList<>();
	private ArrayList<TextView> tigadigit = new ArrayList<>();
	private ArrayList<String> strdigit = new ArrayList<>();
	private ArrayList<Integer> idtigadigit = new ArrayList<>();
	private ArrayList<Integer> idtigadigit1 = new ArrayList<>();
	private ArrayList<ImageView> papan = new ArrayList<>();
	private ArrayList<ImageView> bantuan = new ArrayList<>();
	private ArrayList<TextView> tbantuan = new ArrayList<>();
	private ArrayList<Integer> jbantuan = new ArrayList<>();
	private ArrayList<TextView> tpapan = new ArrayList<>();
	private ArrayList<TextView> tpapan1 = new ArrayList<>();
	private ArrayList<Integer> nilai = new ArrayList<>();
	private ArrayList<Integer> nilaiF = new ArrayList<>();
	private ArrayList<Integer> nilaiX = new ArrayList<>();
	private ArrayList<Integer> idmendatar = new ArrayList<>();
	private ArrayList<Integer> idmenurun = new ArrayList<>();
	private ArrayList<Integer> idmendatar1 = new ArrayList<>();
	private ArrayList<Integer> idmenurun1 = new ArrayList<>();
	private ArrayList<Integer> idmendatar2 = new ArrayList<>();
	private ArrayList<Integer> idmenurun2 = new ArrayList<>();
	private ArrayList<String> nilaireal = new ArrayList<>();
	private ArrayList<Integer> jumdigit = new ArrayList<>();
	private ArrayList<Integer> tipe = new ArrayList<>();
	private ArrayList<Integer> mulainya = new ArrayList<>();
	private ArrayList<Integer> status = new ArrayList<>();
	private ArrayList<Integer> moremax = new ArrayList<>();
	private ArrayList<ArrayList<Integer>> angkaurut = new ArrayList<>();
	private ArrayList<ImageView> lev = new ArrayList<>();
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
	private final ArrayList<String> nama2 = new ArrayList<>(Arrays.asList(new String[]{"07", "_007", "001", "-001", "87", "_96", "78", "-90", "_88",
			"_97", "2001", "95", "2000", "_47", "_x50", "-a99", "Jr01", " Boo", " 4567", "321", "_91", "buzz",
			"Zoo", "908", "_G7", " Lam", "Zuke", "Duke", "_1", "9X", "Densel", "56", "U7", "B86", "SD", "M.",
			" JH.", " ST.", " Roo", " SKOM.", " SH.", "Steve", " 987", "-00", " P01", " Brum", " Nata", " Coco",
			" Bento", " Anurag", " Alvin", " Vijay", " Ventakes", " Vigna"}));
	private int delayaksi = 0;
	private int delayaksi1 = 0;
	private boolean islastanswercorrect = true;
	private int counter1 = 0;
	private int jmax = 0;
	private int dim = 0;
	private int tpilih = -1;
	private int ttipe = 0;
	private int botttipe = -1;
	private int bottpapanid = -1;
	private int tmulai = 0;
	private int tdigit = 0;
	private int lastpilih = -1;
	private int totalisi = 0;
	private int mainLev = 0;
	private int curLev = 0;
	private int atas = 0;
	private int leftdef = 0;
	private int topdef = 0;
	private int tttipe = 0;
	private Integer helperf = 0;
	private Integer helperc = 0;
	private long storetime = 0L;
	private int durasiX = 0;
	public int penandadis = 0;
	private ArrayList<InitPlayers> invitastions = new ArrayList<>();
	private ArrayList<String> invId = new ArrayList<>();
	private boolean flagB1 = false;
	private String mEmailPlayer = "";
	private boolean signedIn = false;
	private int enableSignIn = 0;
	private int giliran = 0;
	private int giliranmu = 0;
	private boolean isselesai = false;
	private int durMain = 0;
	private int frommenu = 0;
	private int skorpermainan0 = 0;
	private int expmu = 0;
	private int expnya = 0;
	private boolean iswaiting = false;
	private int akugajawab = 0;
	private int lawangajawab = 0;
	private ArrayList<TextView> lblnilai = new ArrayList<>();
	private ArrayList<Integer> nilaipemain = new ArrayList<>();
	private ArrayList<ImageView> selesai = new ArrayList<>();
	private ArrayList<TextView> tselesai = new ArrayList<>();
	private int penandaclick = 0;
	private int fromacep = 0;
	int pili = 0;
	private final String PENDING_ACTION_BUNDLE_KEY = "com.talvilio:PendingAction";
	private int fbbflag = 0;
	String path = "";
	private int jenispermainan = 0;

	private int ct;

    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            ct = 3; //tanda final step load
			Log.d("MainActivity1", "selsai loading ct = " + ct);
	   }
	};

    private PendingAction pendingAction = PendingAction.NONE;

    private enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    }

    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            Log.d("Facebook", "Canceled");
            pd.dismiss();
        }

        @Override
        public void onError(FacebookException error) {
            Log.d("Facebook", String.format("Error: %s", error.toString()));
            String title = getString(R.string.error);
            String alertMessage = error.getMessage();
            showResult(title, alertMessage);
            pd.dismiss();
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            Log.d("Facebook", "Success!");
            if (result.getPostId() != null) {
                String title = getString(R.string.success);
                String id = result.getPostId();
                String alertMessage = getString(R.string.successfully_posted_post, id);
                if (stateSaveRestore == 1000000){
                bonusprs(3);
                }
                else{
					bonusprs(5);
                }
                penutup.setVisibility(View.INVISIBLE);
                rlLayout4.removeAllViews();
                rlLayout4.setVisibility(View.INVISIBLE);
                pd.dismiss();
            }
        }

        private void showResult(String title, String alertMessage) {
            new AlertDialog.Builder(MainActivity1.this)
                    .setTitle(title)
                    .setMessage(alertMessage)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    };

	// Callback for when the inventory query is finished
 	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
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

			DBSQLite db = new DBSQLite(getBaseContext());
			String skux = db.showHistP();
			if (skux != "") {
				Log.d("MainActivity1", "skux not empty");
				if (skux.equals("kunci_jawaban")) {
					helper = helper + 30;
					int t1 = updateTool();
					if (t1 == 1) {
						tbantuan.get(0).setText("" + String.valueOf(helper));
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

			setWaitScreen(false);
			Log.d("MainActivity1", "Initial inventory query finished; enabling main UI.");
		}
	};

	// Callback that notifies when a consumption is finished
 	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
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

}
