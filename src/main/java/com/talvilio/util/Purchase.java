/*
 * Parses a purchase's JSON once, in the constructor, into SKU, developer payload and token.
 * Invalid JSON throws; absent keys become empty strings through optString.
 */
package com.talvilio.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One in-app purchase as the billing service reports it: the signed JSON and its signature.
 */
public class Purchase {
    private final String mSku;
    private final String mDeveloperPayload;
    private final String mToken;

    Purchase(String jsonPurchaseInfo) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mSku = o.optString("productId");
        mDeveloperPayload = o.optString("developerPayload");
        // Uses "token" when present and otherwise "purchaseToken"; with neither the token is "",
        // which consumeAsync rejects as missing.
        mToken = o.optString("token", o.optString("purchaseToken"));
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    String getToken() {
        return mToken;
    }

    @Override
    public String toString() {
        return "Purchase(" + mSku + ")";
    }
}
