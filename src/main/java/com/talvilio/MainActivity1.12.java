package com.talvilio;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.talvilio.util.IabHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;

public class MainActivity1 extends AppCompatActivity implements  OnUserEarnedRewardListener,View.OnClickListener{

    static Timer TimerGame;

    private static int penandanotif;
    private static int invlaunched = 0;

    private long currTimer;
    private int height;
    private int width;
    private AdView mAdView;
    IabHelper mHelper;
    private RelativeLayout mainLayout;
    private boolean tempshare;
    private int stateSaveRestore;
    private long storetime;
    private int durasiX;
    private int penandaclick;
    String path;

/////////////////////////////// FB


    private int jenispermainan;

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    private TextView ivcode;

    private RelativeLayout rlLayout4;
    private ImageView penutup;

    private static ProgressDialog pd;

    private boolean canPresentShareDialog;
    private boolean canPresentShareDialogWithPhotos;
    private ProfileTracker profileTracker;

    private enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    };

    private PendingAction pendingAction;

    private FacebookCallback<Sharer.Result> shareCallback;

    /**
     * Returns false when there is no current access token; otherwise true only if the token's
     * granted permissions include "publish_actions".
     */
    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    /**
     * Both branches request the same permission under request code 1, which
     * onRequestPermissionsResult matches. The rationale branch only adds a toast before asking.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity1.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(MainActivity1.this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(MainActivity1.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            ActivityCompat.requestPermissions(MainActivity1.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    private boolean checkPermission1() {
        return (ContextCompat.checkSelfPermission(MainActivity1.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Uses request code 2 so its result can be told apart from the write request (code 1) in
     * onRequestPermissionsResult.
     */
    private void requestPermission1() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity1.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Toast.makeText(MainActivity1.this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(MainActivity1.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            ActivityCompat.requestPermissions(MainActivity1.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }

    /**
     * Only logs the outcome. An empty grantResults array, as when the request is interrupted, is
     * treated as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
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
        Log.d("MainActivity1", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // The Facebook callback manager sees every result first, even when mHelper is null (for
        // example after onDestroy has disposed it).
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
            Log.d("MainActivity1", "onActivityResult handled by IABUtil.");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.d("MainActivity1", "Resumeeee, storetime = " + storetime+" stateSaveRestore "+stateSaveRestore);


            // Any exception while restarting the timer or refreshing the UI closes the activity
            // rather than leaving it half-resumed.
            try {
                // onPause cancels and nulls TimerGame, so a null timer here means it was paused.
                // It is restarted only in state 2000000 and only when onPause stored a positive
                // remaining time.
                if (TimerGame == null){
                    if(stateSaveRestore== 2000000){
                        if(storetime>0){
                            jalanCountTime(0);
                            Log.d("MainActivity1", "time resumee on resume");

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

        // State is written only when jenispermainan is 0; other values save nothing beyond the
        // superclass state.
        if(jenispermainan==0){
            Log.d("MainActivity1","penadanclick onsave "+penandaclick);

            // Backs up progress only while a countdown is running (currTimer > 0) in state
            // 2000000.
            if(currTimer>0 && stateSaveRestore ==2000000){
                bekap();
                updateTool();
                Log.d("MainActivity1","Save yaa "+penandaclick);
            }
            outState.putInt("livecycle", stateSaveRestore);
            Log.d("MainActivity1", "onSave yaa");
            outState.putString("com.talvilio:PendingAction", pendingAction.name());

        }
        super.onSaveInstanceState(outState);


    }

    @Override
    public void onPause() {

        Log.d("MainActivity1", "Pause");

        // Static flags live beyond this instance, so they are cleared on every pause.
        if(invlaunched==1)
            invlaunched=0;

        if(penandanotif==1)
            penandanotif=0;



        if (TimerGame != null) {
            Log.d("MainActivity1", "currTimer " + currTimer + " durasiX " + durasiX);

            // In state 2000000 the remaining time is kept for onResume: the current count if still
            // positive, else the full duration durasiX. In any other state storetime is 0, which
            // stops onResume from restarting the timer.
            if(stateSaveRestore ==2000000) {
                if (currTimer > 0)
                    storetime = currTimer;
                else {
                        storetime = durasiX;
                }
            }
            else
                storetime = 0;

            // Cancel before nulling. TimerGame is static, so a timer left running would keep
            // firing after this activity pauses.
            TimerGame.cancel();
            TimerGame = null;


            Log.d("MainActivity1", "Pause stoping time");

        }

        AppEventsLogger.deactivateApp(this);

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops profile callbacks before helpers are released.
        profileTracker.stopTracking();
        bersihbersih();

        Log.d("MainActivity1", "Destroying helper.");
        dettachDatabaseListener();
        if (mHelper != null) {
            // Nulling mHelper makes a later onActivityResult return right after the Facebook
            // callback.
            mHelper.dispose();
            mHelper = null;
        }

        if (mAdView != null) {
            mAdView.destroy();
        }

    }

    private void updateUI() {
        Log.d("MainActivity1", "updateUI");
        try {
            boolean enableButtons = AccessToken.getCurrentAccessToken() != null;
            // In state 1000000 the ivcode control is enabled. In state 2000000 only the tempshare
            // flag is set. Other states change nothing.
            if (stateSaveRestore == 1000000) {
                ivcode.setEnabled(enableButtons || canPresentShareDialog);
            } else if (stateSaveRestore == 2000000) {
                tempshare = enableButtons || canPresentShareDialogWithPhotos;
            }
            Log.d("MainActivity1", "canPresentShareDialogWithPhotos " + canPresentShareDialogWithPhotos);

        } catch (Exception e) {
        }
    }



    /**
     * pendingAction is cleared before dispatching so that a post which still cannot publish can
     * store itself again; otherwise it would run twice.
     */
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

    /**
     * Tries the share dialog first, then a direct API share (needs a profile and publish
     * permission), else leaves the action pending. Unlike postPhoto, this path does not start a
     * login.
     */
    private void postStatusUpdate() {
        Profile profile = Profile.getCurrentProfile();

        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentTitle(getString(R.string.data_4))
                .setContentDescription(getString(R.string.data_4))
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.talvilio"))
                .build();

        if (canPresentShareDialog) {
            shareDialog.show(linkContent);
            Log.d("MainActivity1", "1 canPresentShareDialog " + canPresentShareDialog);

        } else if (profile != null && hasPublishPermission()) {

            ShareApi.share(linkContent, shareCallback);
            Log.d("MainActivity1", "2 canPresentShareDialog " + canPresentShareDialog);
        } else {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
            Log.d("MainActivity1", "3 canPresentShareDialog " + canPresentShareDialog);
        }
    }

    private void onClickPostPhoto() {
        Log.d("MainActivity1", "share photo " + canPresentShareDialogWithPhotos);

        performPublish(PendingAction.POST_PHOTO, canPresentShareDialogWithPhotos);

    }

    /**
     * Same fallback order as postStatusUpdate. The last step stores POST_PHOTO and asks for
     * publish permission through login.
     */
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

            Log.d("MainActivity1", "1 canPresentShareDialogWithPhotos " + canPresentShareDialogWithPhotos);

        } else if (hasPublishPermission()) {
            ShareApi.share(content, shareCallback);
            Log.d("MainActivity1", "2 canPresentShareDialogWithPhotos " + canPresentShareDialogWithPhotos);

        } else {
            pendingAction = PendingAction.POST_PHOTO;
            LoginManager.getInstance().logInWithPublishPermissions(this, Arrays.asList("publish_actions"));
            Log.d("MainActivity1", "3 canPresentShareDialogWithPhotos " + canPresentShareDialogWithPhotos);
        }
    }

    /**
     * Without an access token the action runs only if allowNoToken is true; otherwise nothing is
     * posted and pendingAction is left unchanged.
     */
    private void performPublish(PendingAction action, boolean allowNoToken) {
        if (AccessToken.getCurrentAccessToken() != null || allowNoToken) {
            pendingAction = action;
            handlePendingAction();
        }
    }

    /**
     * Shows exactly one of the main layout and the wait screen.
     */
    void setWaitScreen1(boolean set) {

        mainLayout.setVisibility(set ? View.GONE : View.VISIBLE);
        findViewById(R.id.screen_wait).setVisibility(set ? View.VISIBLE : View.GONE);
    }

    /**
     * aplikasi 0 targets Facebook: if the photo share dialog is available it posts at once, else
     * it builds a preview overlay with its own share button. Any other value builds the overlay
     * with a share button that opens a system chooser. Views are added on every call, and the
     * close handlers remove them all.
     */
    public void sharetofb(int aplikasi) {

        final ImageView imageTemp = new ImageView(this);
        final ImageView shareButton = new ImageView(this);
        final ImageView closeButton = new ImageView(this);

        if(aplikasi==0) {
            if (!canPresentShareDialogWithPhotos) {


                shareButton.setImageResource(R.drawable.fbshare1);
                closeButton.setImageResource(R.drawable.tutup);

                // Preview fills 69% of width and 68% of height, inset 0.5% and 1%.
                RelativeLayout.LayoutParams imageTempParam = new RelativeLayout.LayoutParams(
                        (int) (width * 0.69), (int) (height * 0.68));

                imageTempParam.leftMargin = (int) (width * 0.005);
                imageTempParam.topMargin = (int) (height * 0.01);

                rlLayout4.addView(imageTemp, imageTempParam);
                imageTemp.setImageBitmap(BitmapFactory.decodeFile(path));

                // Buttons are sized from height alone. At 1920x1080 each is 329x129, with its top
                // at 756.
                RelativeLayout.LayoutParams shareButtonParam = new RelativeLayout.LayoutParams(
                        (int) (height * 0.305), (int) (height * 0.12));

                shareButtonParam.leftMargin = (int) (width * 0.42);
                shareButtonParam.topMargin = (int) (height * 0.7);
                rlLayout4.addView(shareButton, shareButtonParam);

                RelativeLayout.LayoutParams closeButtonParam = new RelativeLayout.LayoutParams(
                        (int) (height * 0.305), (int) (height * 0.12));

                // Places the close button so its right edge sits at 28% of width. At 1920x1080 it
                // runs from 208 to 537, and the share button starts at 806.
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

                    // The overlay is cleared right after the chooser is launched, whatever the
                    // user picks there.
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

}
