package com.talvilio;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

	public class MainActivity1 extends AppCompatActivity implements OnUserEarnedRewardListener, View.OnClickListener {

		private static Timer TimerTunggu;
		private static String idgame;
		private RelativeLayout rlLayout1,rlLayout2;
		private ArrayList<TextView> lblnilai;
		private ArrayList<Integer> nilaipemain;
		private ArrayList<ImageView> papan;
		private ArrayList<TextView> tpapan;
		private ArrayList<Integer> nilai;
		private ArrayList<Integer> nilaiF;
		private static int rematch=0;
		public static int jpemain;
		private RelativeLayout mainLayout;

		private int giliran;
		private int giliranmu;
		private boolean iswaiting;
		public int penandadis;
		private TextView DisplayTimer;
		private TextView kDisplayTimer;
		private static ProgressDialog pd;

		private TextView tvPlay1,tvPlay2;
		private RelativeLayout rlLayout5;
		private int atas;
		private boolean isselesai;
		private static int internetstat=0;
		private final ArrayList<String> nama1;
		private final ArrayList<String> nama2;
		private static String nmPlayer2="";
		private ImageView penutup;
		private notif notf;
		private int durasiX;
		private int durMain;
		private  int fromacep;
		private  int jenispermainan;
		private int width;
		private int height;
		private String internal_id;
		private FirebaseDatabase mFirebaseDatabase;
		private String mIdPlayer;
		private InterstitialAd mInterstitialAd;
		private DatabaseReference mPlayDatabaseReference;
		private String mProvider;
		private DatabaseReference mSendInviteDatabaseReference;
		private String mUsername;
		private String mEmailPlayer;
		private RewardedInterstitialAd rewardedInterstitialAd;

		/**
		 * Cuts names longer than 7 characters to 7 and trims only the cut part, so "ALEXANDRA"
		 * shows as "ALEXAND". Shorter names are returned untouched.
		 */
		private String nmlabel(String nama){
			String named = nama;
			if(nama.length()>7){
				named = nama.substring(0,7).trim();

			}
			return named;
		}

		private static int penandanotif=0;

		/**
		 * Rebuilds the score bar in rlLayout5. from==0 resets the clock to 20, and from==1 keeps
		 * the elapsed durasiX and hides the timer.
		 */
		private void attr(int from){
			Log.d("MainActivity1", "from "+ from);
			if(rlLayout5!=null){rlLayout5.removeAllViews();}
			if(from==0){durMain=20;};
			Log.d("MainActivity1", "step1");
			// If either list is empty, both are rebuilt together so that index 0 and 1 exist for
			// the get(0) and get(1) calls below.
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
			Log.d("MainActivity1", "step2");
            lblnilai.get(0).setTextColor(Color.RED);lblnilai.get(0).setGravity(Gravity.CENTER);lblnilai.get(0).setTextSize(16);lblnilai.get(0).setBackgroundResource(R.drawable.cbg00);
            lblnilai.get(0).setText("" +nilaipemain.get(0));
            Log.d("MainActivity1", "step3");
            kDisplayTimer = new TextView(this);kDisplayTimer.setTextColor(Color.RED);kDisplayTimer.setGravity(Gravity.CENTER_HORIZONTAL);kDisplayTimer.setTextSize(8);
            kDisplayTimer.setText(" VS ");
            kDisplayTimer.setBackgroundResource(R.drawable.cbg00);kDisplayTimer.setPadding(0,2,0,0);// left, top, right, bottom
            DisplayTimer= new TextView(this);DisplayTimer.setTextColor(Color.RED);DisplayTimer.setGravity(Gravity.CENTER);DisplayTimer.setTextSize(14);
            DisplayTimer.setText(""+durMain);
            // When resuming, this shows the remaining time, e.g. durMain 20 and durasiX 8 show 12.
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
				// nextInt throws when a bound is 0, so nama1 and nama2 must both be non-empty in
				// mode 3.
				Random rand = new Random();
				int randomIndex1 = rand.nextInt(nama1.size());
				int randomIndex2 = rand.nextInt(nama2.size());
				nmPlayer2=nama1.get(randomIndex1)+""+nama2.get(randomIndex2);
				tvPlay2.setText(nmlabel(nmPlayer2.toUpperCase()));
			}
			int dp3=dtp(3);
			// tampilan
			RelativeLayout.LayoutParams layoutParamsX;
			// The five columns are 0.30, 0.14, 0.12, 0.14 and 0.30 of the width, adding up to the
			// full width. For width 1000 they start at 0, 300, 440, 560 and 700. A height of atas
			// - 2*dp3 with a top margin of dp3 leaves dp3 free above and below.
			layoutParamsX = new RelativeLayout.LayoutParams((int) ((double)width * 0.30), atas - 2*dp3);
			layoutParamsX.leftMargin=0;
			layoutParamsX.topMargin=dp3;
			// The image and the name share the same params, so they overlap. The image is added
			// first so it stays behind the text.
			rlLayout5.addView(gambar1, layoutParamsX);
			rlLayout5.addView(tvPlay1, layoutParamsX);
			layoutParamsX = new RelativeLayout.LayoutParams((int) ((double)width * 0.14), atas - 2*dp3);
			layoutParamsX.leftMargin=(int) ((double)width * 0.30);
			layoutParamsX.topMargin=dp3;
			rlLayout5.addView(lblnilai.get(0), layoutParamsX);
			layoutParamsX = new RelativeLayout.LayoutParams((int) ((double)width * 0.12), atas - 2*dp3);
			layoutParamsX.leftMargin=(int) ((double)width * 0.44);
			layoutParamsX.topMargin=dp3;
			rlLayout5.addView(kDisplayTimer, layoutParamsX);
			// The timer sits in the lower 70% of the middle column, under the " VS " label.
			layoutParamsX = new RelativeLayout.LayoutParams((int) ((double)width * 0.12), (int)((double)atas * 0.70));
			layoutParamsX.leftMargin=(int) ((double)width * 0.44);
			layoutParamsX.topMargin=(int) ((double)atas * 0.30);
			rlLayout5.addView(DisplayTimer, layoutParamsX);
			layoutParamsX = new RelativeLayout.LayoutParams((int) ((double)width * 0.30), atas - 2*dp3);
			layoutParamsX.leftMargin=(int) ((double)width * 0.70);
			layoutParamsX.topMargin=dp3;
			rlLayout5.addView(gambar2, layoutParamsX);
			rlLayout5.addView(tvPlay2, layoutParamsX);
			layoutParamsX = new RelativeLayout.LayoutParams((int) ((double)width * 0.14), atas - 2*dp3);
			layoutParamsX.leftMargin=(int) ((double)width * 0.56);
			layoutParamsX.topMargin=dp3;
			rlLayout5.addView(lblnilai.get(1), layoutParamsX);
            tvPlay1.setTypeface(null, Typeface.BOLD);tvPlay2.setTypeface(null, Typeface.BOLD);lblnilai.get(0).setTypeface(null, Typeface.BOLD);lblnilai.get(1).setTypeface(null, Typeface.BOLD);

        }


		public void commonnotif(final int wanner, final int tujuan, final InitPlayers pemain, final int ponten) {
			Log.d("MainActivity1", "commonnotif "+penandanotif);
			// The static flag allows only one notification at a time. Only the two button handlers
			// clear it, so a notification that never gets a click blocks all later ones.
			if(penandanotif==1){return;}
			penandanotif=1;
			notf = new notif(this,mainLayout,width,height);
			Log.d("MainActivity1", "width "+width+" height "+height);
			penutup.setVisibility(View.VISIBLE);
			notf.tampil(wanner,tujuan,pemain,ponten);
			Log.d("MainActivity1", "tampil1");
			penandadis =1;
			notif.pros.setOnClickListener(new View.OnClickListener()
			{public void onClick(View v){
				penandanotif=0;
				normalisasi(notif.sL1);
					// tujuan picks what the confirm button does after the overlay is closed.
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
										// fromacep is set before the ad is shown so the path that
										// started it is known: 1 for a rematch, 2 for leaving. If
										// there is no ad or show throws, the action runs directly.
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
					// Moves both scores into one player's slot and zeroes the other, e.g. 3 and 5
					// become 8 and 0. Code 76 does the same in the other direction and then calls
					// kalah(1).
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
					if(updateTool()==1){Log.d("MainActivity1", "update tool");}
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
		}); if(wanner==0){
			// The cancel button only gets a handler when wanner is 0.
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
		Log.d("MainActivity1", "SHOW THE INTERSIAL AD ");
		mInterstitialAd.show(MainActivity1.this);
    }

	private void showTheAd() {
		Log.d("MainActivity1", "SHOW THE REWARD AD ");
		rewardedInterstitialAd.show(MainActivity1.this, MainActivity1.this);
	}

		private void acepremat(){
			// All boards and scores are reset before the request is sent, so the rematch starts
			// from zero.
			nilaiF.clear();nilai.clear();papan.clear();tpapan.clear();
			for(int i=0;i<jpemain;i++){
			nilaipemain.set(i,0);
			}
			long lnum=System.currentTimeMillis();
            sendrematch(new datamain("rematch", lnum+"",mIdPlayer,"",internal_id,idgame,""));
			// isselesai is false while tunggu starts and becomes true once it returns.
			isselesai=false;pd.show();
			tunggu(20, 6);
			isselesai=true;
		}
		private void invitepren(final String teksundangan) {
				// The key is made of hex digits so it never contains a character Firebase forbids
				// in a path ('.', '#', '$', '[', ']', '/').
				String undangan=convToHex(teksundangan);
				internetstat=0;isselesai=false;iswaiting=true;
				tunggu(20, 1);
				pd.show();
				mSendInviteDatabaseReference= mFirebaseDatabase.getReference().child("invitationlist").child(undangan);
				InitPlayers pemain= new InitPlayers(internal_id,mUsername,mIdPlayer,System.currentTimeMillis()+"",mEmailPlayer,mProvider, "undangan");
				idgame="temporary";
				// push() builds a unique key on the client, so idgame is known before the write
				// finishes. The error handler resets the duel state through resetduelparam().
				idgame=mSendInviteDatabaseReference.push().getKey();
				mSendInviteDatabaseReference.child(idgame).setValue(pemain,
						new DatabaseReference.CompletionListener() {
							@Override
							public void onComplete(DatabaseError error, DatabaseReference ref) {
								if (error != null) {Log.e("MainActivity1", "Failed to write message",error.toException());
									// On a failed write, the wait timer is stopped and the dialog
									// closed. Guests and empty names get notification 71, and
									// everyone else gets 82.
									if(TimerTunggu!=null){TimerTunggu.cancel();TimerTunggu=null;} resetduelparam();
									pd.dismiss();
									Log.d("MainActivity1", "username "+mUsername);
									if (mUsername.equals("") || mUsername.equals("guest")) {
										commonnotif(1,71,null,0);
									}else {
										commonnotif(0,82,null,0);
									}
								}else{Log.e("MainActivity1", "zukses invite");internetstat=1;}
							}
						});
		}

		/**
		 * Each char is written with no padding or separator, so it takes 1 to 4 hex digits, e.g.
		 * "Ab" becomes "4162". An empty input gives "".
		 */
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
								// rematch is static and only counts confirmed writes. While it is
								// still 0, code 70 closes the activity.
								rematch+=1;cekrematch();
							}
						}
					});
		}

}
