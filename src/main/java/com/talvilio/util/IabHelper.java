/*
 * Wraps the Play Store billing service for in-app items. startSetup binds the service and stores
 * it in mService; queryInventoryAsync, launchPurchaseFlow and consumeAsync report "not set up"
 * (code 3) until that succeeds, and dispose or a disconnect clears it again. A buy is split in
 * two: launchPurchaseFlow stores the request code and listener, and handleActivityResult, called
 * with the activity's result, matches them, parses and verifies the purchase, and clears the
 * listener. Results are posted through a main-looper Handler, so the query and consume work also
 * run on the main thread.
 */
package com.talvilio.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * The app's client of the Play Store's billing service (in-app billing API 3). It binds the
 * service, queries what is owned, starts a buy, consumes, and takes the activity result of a
 * buy. A purchase counts only when its signature verifies with the public key given to the
 * constructor. Results are delivered on the main thread.
 */
public class IabHelper {
    /**
     * 0 and 3 are the service's own codes used here; the negative -100x codes are results this
     * helper produces for failures it detects itself.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_MISSING_TOKEN = -1007;

    static final String ITEM_TYPE_INAPP = "inapp";
    static final String RESPONSE_CODE = "RESPONSE_CODE";
    static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private static final String TAG = "IabHelper";
    /**
     * Every deliver() posts here, so listeners run on the main thread and never inside the call
     * that scheduled them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private final String mSignatureBase64;
    private boolean mDebugLog = false;
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    /**
     * Together with mPurchaseListener, the state of the one pending buy; a new launch replaces
     * both.
     */
    private int mRequestCode;
    /**
     * Non-null only between a started buy screen and its handled result; handleActivityResult and
     * dispose clear it.
     */
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // If no service answers the billing bind intent, setup fails with code 3 and nothing is
        // bound, so mServiceConn stays null and dispose skips unbinding.
        if (mContext.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
            deliver(() -> listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device.")));
            return;
        }
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                logDebug("Billing service connected.");
                mService = IInAppBillingService.Stub.asInterface(service);
                IabResult result;
                try {
                    // Asks whether API version 3 supports "inapp" items for this package; any
                    // non-zero answer is passed on as the failure code.
                    int response = mService.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    result = response == BILLING_RESPONSE_RESULT_OK
                            ? new IabResult(response, "Setup successful.")
                            : new IabResult(response, "Error checking for billing v3 support.");
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
                }
                // On failure the service is dropped, so later calls report "not set up" instead of
                // using an unsupported service.
                if (result.isFailure()) mService = null;
                listener.onIabSetupFinished(result);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // After a disconnect every call reports code 3 until startSetup runs again.
                mService = null;
            }
        };
        // Binding is asynchronous; the setup listener is called from onServiceConnected, not from
        // this method.
        mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    public void dispose() {
        if (mServiceConn != null && mContext != null) {
            mContext.unbindService(mServiceConn);
        }
        // Cleared even when nothing was bound; with mPurchaseListener gone, a late buy result
        // makes handleActivityResult return false.
        mServiceConn = null;
        mService = null;
        mPurchaseListener = null;
        mContext = null;
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        // The query is posted, not run now: the inventory and result reach the listener after this
        // method returns, and the binder calls run on the main thread.
        deliver(() -> {
            Inventory inv = new Inventory();
            IabResult result = queryPurchases(inv);
            listener.onQueryInventoryFinished(result, inv);
        });
    }

    private IabResult queryPurchases(Inventory inv) {
        if (mService == null) {
            return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing is not set up.");
        }
        // A null token asks the service for the first page of owned items.
        String continueToken = null;
        try {
            // Follows continuation tokens page by page into one Inventory; e.g. a first page that
            // returns a token and a second that returns none ends the loop after two pages with
            // both pages' purchases added.
            do {
                Bundle owned = mService.getPurchases(3, mContext.getPackageName(), ITEM_TYPE_INAPP, continueToken);
                // A bundle without RESPONSE_CODE counts as success (see getResponseCode).
                int response = getResponseCode(owned);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    // A failure on a later page returns at once; purchases already added from
                    // earlier pages stay in inv, but the result is a failure.
                    return new IabResult(response, "Error refreshing inventory (querying owned items).");
                }
                ArrayList<String> dataList = owned.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
                ArrayList<String> signatureList = owned.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
                if (dataList == null || signatureList == null) {
                    return new IabResult(IABHELPER_BAD_RESPONSE, "Bundle returned from getPurchases() doesn't contain required fields.");
                }
                // Purchase data and signatures are paired by index.
                for (int i = 0; i < dataList.size(); i++) {
                    // A purchase whose signature does not verify is only logged and left out; the
                    // query still reports success.
                    if (verifyPurchase(dataList.get(i), signatureList.get(i))) {
                        // Unparseable purchase JSON throws JSONException, which ends the whole
                        // query with IABHELPER_BAD_RESPONSE.
                        inv.addPurchase(new Purchase(dataList.get(i)));
                    } else {
                        Log.w(TAG, "Purchase signature verification FAILED, not adding it.");
                    }
                }
                continueToken = owned.getString(INAPP_CONTINUATION_TOKEN);
            } while (continueToken != null && !continueToken.isEmpty());
        } catch (RemoteException e) {
            return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            return new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
        }
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener, String extraData) {
        // Without setup the failure is still posted, so the listener never runs inside this call.
        if (mService == null) {
            deliver(() -> listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing is not set up."), null));
            return;
        }
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            final int response = getResponseCode(buyIntentBundle);
            // A non-zero code from getBuyIntent ends the flow before any state is stored.
            if (response != BILLING_RESPONSE_RESULT_OK) {
                deliver(() -> listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null));
                return;
            }
            android.app.PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
            // Stored before starting the buy screen so handleActivityResult can match the result
            // to this buy.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            // The screen's result comes back to act's onActivityResult under requestCode; it
            // reaches this helper only if passed on to handleActivityResult.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            deliver(() -> listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null));
        } catch (RemoteException e) {
            deliver(() -> listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                    "Remote exception while starting purchase flow"), null));
        }
    }

    /**
     * Takes the result of the buy screen started by launchPurchaseFlow; returns false for any
     * other request code.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or no pending buy, leaves all state untouched and returns false
        // so the caller can handle the result itself.
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // Cleared before the listener runs, so a second result with the same code returns false;
        // these listeners are called directly, not posted.
        mPurchaseListener = null;
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // A missing code counts as success, so an OK result with no code still goes on to check
        // the purchase data.
        int responseCode = getResponseCode(data.getExtras());
        String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
        // Success needs both the activity's RESULT_OK and service code 0; missing data or
        // signature then gives IABHELPER_UNKNOWN_PURCHASE_RESPONSE.
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            if (purchaseData == null || dataSignature == null) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE,
                        "IAB returned null purchaseData or dataSignature"), null);
                return true;
            }
            Purchase purchase;
            try {
                // Parsed before verification so a failed check can still report the SKU and hand
                // the Purchase to the listener.
                purchase = new Purchase(purchaseData);
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
                return true;
            }
            if (!verifyPurchase(purchaseData, dataSignature)) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED,
                        "Signature verification failed for sku " + purchase.getSku()), purchase);
                return true;
            }
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } else if (resultCode == Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(responseCode, "Problem purchashing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Cancelling the buy screen maps to IABHELPER_USER_CANCELLED; any other result code is
            // unknown.
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
        }
        return true;
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        deliver(() -> {
            IabResult result;
            // The token is read before the setup check, so purchase must be non-null even when
            // billing is not set up.
            String token = purchase.getToken();
            if (mService == null) {
                result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing is not set up.");
            } else if (token == null || token.isEmpty()) {
                result = new IabResult(IABHELPER_MISSING_TOKEN, "PurchaseInfo is missing token for sku: " + purchase.getSku());
            } else {
                try {
                    // The service's code is returned as is; only 0 is reported as a successful
                    // consume.
                    int response = mService.consumePurchase(3, mContext.getPackageName(), token);
                    result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                            ? "Successful consume of sku " + purchase.getSku()
                            : "Error consuming sku " + purchase.getSku());
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming.");
                }
            }
            listener.onConsumeFinished(purchase, result);
        });
    }

    /** True only when the signature is a valid SHA1withRSA signature of the data under the key. */
    private boolean verifyPurchase(String signedData, String signature) {
        try {
            // The key is decoded and parsed on each call; any failure here, in decoding the
            // signature or in verifying, including a null argument, is caught and counts as
            // unverified.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // getBytes uses the platform default charset, which on Android is UTF-8.
            sig.update(signedData.getBytes());
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Log.e(TAG, "Purchase signature could not be verified: " + e);
            return false;
        }
    }

    private static int getResponseCode(Bundle b) {
        // A null bundle is treated like one without a code.
        Object o = b == null ? null : b.get(RESPONSE_CODE);
        // No code means success; e.g. an Integer 7 or a Long 7 gives 7, while a value of any other
        // type gives IABHELPER_BAD_RESPONSE.
        if (o == null) return BILLING_RESPONSE_RESULT_OK;
        if (o instanceof Integer) return (Integer) o;
        if (o instanceof Long) return (int) ((Long) o).longValue();
        return IABHELPER_BAD_RESPONSE;
    }

    private void deliver(Runnable r) {
        // post() queues the work even when called on the main thread, so results are always
        // delivered after the caller returns.
        mHandler.post(r);
    }

    private void logDebug(String msg) {
        if (mDebugLog) Log.d(TAG, msg);
    }
}
