/*
 * Tests the rewards and outside services around the solo game: the Facebook share bonus, the
 * next-bonus notice, the banner, the rewarded ad that comes before a finish choice from level
 * five, sharing the saved picture, and the receiver that logs Facebook app-call results. Each test
 * opens the game through GameTest helpers and checks notice texts, the stored player counts,
 * started intents or log lines.
 */
package com.talvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.FacebookBroadcastReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;

public class ShareAndAdsTest extends GameTest {

    @Test
    public void sharingTheStoreLinkOnFacebookGivesThreeOfEachTool() {
        // A new player starts with 3 of each tool, so the share reward of 3 each shows as 6 for
        // helper, frozen and hati.
        MainActivity1 game = soloGame();
        TextView share = field(game, "ivcode");
        assertEquals(string(R.string.bonus_1), share.getText().toString());
        share.performClick();
        idle();
        assertEquals(string(R.string.notif_1, "3", "3", "3"), notice());
        HashMap<String, String> p = player();
        assertEquals("6", p.get("helper"));
        assertEquals("6", p.get("frozen"));
        assertEquals("6", p.get("hati"));
    }

    @Test
    public void theNextBonusLabelTellsHowManyLevelsAreLeft() {
        // With no level finished, the label's notice is anno_1; the game is then finished so the
        // next soloGame call opens a fresh one.
        MainActivity1 game = soloGame();
        ((TextView) field(game, "ivcode1")).performClick();
        assertEquals(string(R.string.anno_1), notice());
        game.finish();

        DBSQLite db = new DBSQLite(RuntimeEnvironment.getApplication());
        // With history rows for levels 1 and 2, the bonus at level 5 is 5 - 2 = 3 levels away, the
        // count that anno_2 receives.
        db.addHist(1, 1, 0, 30, 0, 0, 0);
        db.addHist(1, 2, 0, 30, 0, 0, 0);
        // The notice left open from before is answered before the game reopens.
        notif.pros.performClick();
        game = soloGame();
        ((TextView) field(game, "ivcode1")).performClick();
        assertEquals(string(R.string.anno_2, "3"), notice());
    }

    @Test
    public void theGameScreenShowsABanner() {
        MainActivity1 game = soloGame();
        assertEquals("Ad", text(game.findViewById(R.id.adView)));
    }

    @Test
    public void fromLevelFiveAFinishChoiceShowsTheRewardedAdFirst() throws Exception {
        Board b = level(5);
        MainActivity1 game = b.game;
        // Level 5 runs at mainLev 14. Its third finish choice, next, first shows the rewarded ad,
        // so mainLev is still 14 right after the click and moves to 15 only once the queue is
        // drained.
        List<View> choices = finish(b);
        String tools = player().get("helper");
        choices.get(2).performClick();
        assertEquals(14, (int) field(game, "mainLev"));
        idle();
        boolean rewarded = false;
        // ProgressDialog extends AlertDialog, so progress dialogs are excluded, and any shown
        // alert with the notif_1 text for one of each tool counts as the reward.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            rewarded |= d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog)
                    && string(R.string.notif_1, "1", "1", "1").equals(shadowOf((AlertDialog) d).getMessage().toString());
        }
        assertTrue(rewarded);
        // The reward adds one helper to whatever count the player held before the click.
        assertEquals(Integer.parseInt(tools) + 1, Integer.parseInt(player().get("helper")));
        assertEquals(15, (int) field(game, "mainLev"));
    }

    @Test
    public void withStorageAllowedTheFinishMenuSharesTheSavedPictureWithAnImageApp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.content.ComponentName app = new android.content.ComponentName("org.example.photos", "org.example.photos.Share");
        android.content.IntentFilter images = new android.content.IntentFilter(Intent.ACTION_SEND);
        images.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, images);
        Board b = level(2);
        // Level 2 finishes with three choices, and bMenu's first entry sends the share.
        assertEquals(3, finish(b).size());
        MainActivity1.bMenu.get(0).performClick();
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(app, sent.getComponent());
        // The stream extra is read as a file Uri, and the file at its path must exist and be
        // non-empty.
        java.io.File picture = new java.io.File(((android.net.Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(picture.exists() && picture.length() > 0);
    }

    @Test
    public void theFacebookAppCallReceiverLogsSuccessAndFailure() {
        // The broadcast goes to the app's own package with a call id and an action; the second
        // copy adds an ERROR extra, which turns "succeeded" into "failed" in the log.
        Intent call = new Intent("com.facebook.platform.AppCallResultBroadcast")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(FacebookBroadcastReceiver.CALL_ID, "c1")
                .putExtra(FacebookBroadcastReceiver.ACTION, "share");
        RuntimeEnvironment.getApplication().sendBroadcast(call);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(call).putExtra(FacebookBroadcastReceiver.CALL_ID, "c2")
                .putExtra(FacebookBroadcastReceiver.ERROR, "UnknownError"));
        idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("HelloFacebook");
        // Exactly two lines appear under HelloFacebook, in the order the broadcasts were sent.
        assertEquals(2, logs.size());
        assertTrue(logs.get(0).msg.endsWith("call c1 succeeded."));
        assertTrue(logs.get(1).msg.endsWith("call c2 failed."));
    }
}
