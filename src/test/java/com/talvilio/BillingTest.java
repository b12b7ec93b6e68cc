/*
 * Drives the game screen's in-app purchase path. Each test opens the first level through
 * levelWithNoKeys and taps "bantuan" through buyKey. It then checks three things: the dialog that
 * follows, the status1 column of tPurchase, and the "tbantuan" counter text. Only the billing
 * service behind the helper's mService changes between tests. The default binding ends in an
 * "Error purchasing" dialog, PaidStore returns a signed purchase intent, and the last test removes
 * the service so setup itself fails.
 */
package com.talvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import com.android.vending.billing.PlayBillingService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.List;

public class BillingTest extends GameTest {

    /**
     * Starts a solo game and writes update_helper(1, 0, 3, 3) to the game's SQLite database. Only
     * after that write does it click the first "lev" entry, and idle() runs the click's work
     * before the Board wraps the screen.
     */
    private Board levelWithNoKeys() {
        MainActivity1 game = soloGame();
        new DBSQLite(RuntimeEnvironment.getApplication()).update_helper(1, 0, 3, 3);
        ((List<View>) field(game, "lev")).get(0).performClick();
        idle();
        return new Board(game);
    }

    /**
     * Reads status1 of the first tPurchase row, or null if the table is empty. Both failing tests
     * expect "1", so a row exists even when nothing was provisioned.
     */
    private static String purchaseRowStatus() {
        android.database.Cursor c = new DBSQLite(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT status1 FROM tPurchase", null);
        // moveToFirst is false on an empty result, which yields null instead of a failing
        // getString.
        String status = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return status;
    }

    /**
     * Checks that the offer's message is conf_ctn4 and conf_ctn5, each formatted with
     * "kunci_jawaban" and joined by a newline, then presses the positive button. The offer is
     * returned so callers can tell it apart from the dialog that follows.
     */
    private static AlertDialog buyKey(Board b) {
        b.<View>list("bantuan").get(0).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.conf_ctn4, "kunci_jawaban") + "\n" + string(R.string.conf_ctn5, "kunci_jawaban"),
                shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return offer;
    }

    @Test
    public void aBuyIsRefusedByTheUnpaidStoreAndTheCountStays() {
        Board b = levelWithNoKeys();
        // The helper must have bound to a billing service, and the progress dialog must still be
        // the latest dialog before any buy.
        assertNotNull(field(b.game.mHelper, "mService"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog);
        AlertDialog offer = buyKey(b);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // Comparing with offer makes sure a new dialog appeared, rather than the offer's message
        // being read again.
        assertTrue(error != offer && error.isShowing());
        assertTrue(shadowOf(error).getMessage().toString().startsWith("Error: Error purchasing"));
        // The row stays at "1" and the counter at "0", so the refused buy granted nothing.
        assertEquals("1", purchaseRowStatus());
        assertEquals("0", text((View) b.list("tbantuan").get(0)));
    }

    /** A store that sells: its purchases are signed with its own key, not the app's. */
    static class PaidStore extends PlayBillingService {
        /**
         * Builds purchase JSON from the sku and payload with token "t1" and signs it with
         * SHA1withRSA under a key pair generated on every call. It returns RESPONSE_CODE 0 and a
         * PendingIntent carrying that data and signature. Because the key is fresh, the test
         * expects the app to reject the signature.
         */
        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            try {
                String data = "{\"productId\":\"" + sku + "\",\"developerPayload\":\"" + payload + "\",\"purchaseToken\":\"t1\"}";
                KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
                Signature s = Signature.getInstance("SHA1withRSA");
                s.initSign(keys.getPrivate());
                s.update(data.getBytes());
                // The result intent repeats RESPONSE_CODE 0, so once the test hands it back it
                // reads as a completed purchase.
                Intent buy = new Intent("buy").putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data)
                        .putExtra("INAPP_DATA_SIGNATURE", Base64.encodeToString(s.sign(), Base64.DEFAULT));
                Bundle b = new Bundle();
                b.putInt("RESPONSE_CODE", 0);
                b.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, buy,
                        PendingIntent.FLAG_IMMUTABLE));
                return b;
            } catch (Exception e) {
                // Any crypto or platform failure fails the test instead of returning a null
                // bundle.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void aPurchaseWhoseSignatureDoesNotVerifyIsNotProvisioned() {
        // The binding must be registered before levelWithNoKeys starts the screens, so that the
        // helper's service is PaidStore.
        Intent bind = new Intent(PlayBillingService.BIND_ACTION).setPackage(PlayBillingService.PACKAGE);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(PlayBillingService.PACKAGE, "InAppBillingService"), new PaidStore());
        Board b = levelWithNoKeys();
        buyKey(b);
        ShadowActivity.IntentForResult store = shadowOf(b.game).getNextStartedActivityForResult();
        // Returning the started intent itself with RESULT_OK delivers the signed data and
        // signature extras to the game as the purchase result.
        shadowOf(b.game).receiveResult(store.intent, android.app.Activity.RESULT_OK, store.intent);
        idle();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(error).getMessage().toString().contains("Error purchasing"));
        assertEquals("1", purchaseRowStatus());
        assertEquals("0", text((View) b.list("tbantuan").get(0)));
    }

    @Test
    public void withoutABillingServiceTheGameSaysSoAndStillPlays() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .removeService(new ComponentName(PlayBillingService.PACKAGE, "InAppBillingService"));
        Board b = levelWithNoKeys();
        AlertDialog problem = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(problem).getMessage().toString().startsWith("Error: Problem setting up in-app billing"));
        // The problem dialog is dismissed first. Filling a slot must then still work and show no
        // notice.
        problem.dismiss();
        b.fill(b.emptySlot());
        assertNull(notice());
    }
}
