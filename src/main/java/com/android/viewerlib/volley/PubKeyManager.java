/*
 * Acts as an X509 trust manager for TLS server checks. A server chain must first pass the
 * platform's default trust managers. Then the public key of the leaf certificate must match one of
 * three keys stored in shared preferences. When it matches none, a key list is downloaded in the
 * middle of the handshake, and the chain is accepted only if the leaf key equals one of the three
 * listed keys, which is then stored. Failures throw, and most failure paths first set the static
 * Helper.showUpdatePopUp flag.
 */
package com.android.viewerlib.volley;

import android.content.Context;

import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.coredownloader.DownloadLoader;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.utility.SharedPrefManager;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class PubKeyManager implements X509TrustManager {
    private Context mContext;
    private final SharedPrefManager sharePrefManager;

    public PubKeyManager(Context mContext) {
        this.mContext = mContext;
        this.sharePrefManager = new SharedPrefManager(mContext);
    }

    public void checkClientTrusted(X509Certificate[] xcs, String string) {
    }

    public void checkServerTrusted(X509Certificate[] xcs, String string) throws CertificateException {
        // A null chain throws IllegalArgumentException without setting the update flag, unlike the
        // other rejections.
        if (xcs == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }
        if (xcs.length <= 0) {
            Helper.showUpdatePopUp = true;
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }
        try {
            // Initialising with a null KeyStore loads the platform's default trusted roots. Every
            // manager the factory returns must accept the chain.
            TrustManagerFactory factory = TrustManagerFactory.getInstance("X509");
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                X509TrustManager x509TrustManager = (X509TrustManager) trustManager;
                x509TrustManager.checkServerTrusted(xcs, string);
            }
        } catch (Exception e) {
            // Any failure of the standard check, including a failed cast, is rethrown as a
            // CertificateException with the original text.
            Helper.showUpdatePopUp = true;
            RWViewerLog.d("public_key pininig ", "CertificateException");
            throw new CertificateException("" + e);
        }
        // Pin the leaf key against the stored domain keys; on mismatch refresh the key list from the server
        String encoded;
        // Only the leaf certificate at index 0 is pinned. Its key must be RSA, or this cast
        // throws.
        RSAPublicKey pubkey = (RSAPublicKey) xcs[0].getPublicKey();
        // Hex of the DER-encoded key read as a positive number. Leading zero nibbles are lost, so
        // bytes 0x0A, 0xFF give "aff", not "0aff". Stored keys must use the same form.
        encoded = new BigInteger(1 /* positive */, pubkey.getEncoded()).toString(16);
        RWViewerLog.d("public_key pininig encoded>> ", encoded);
        final boolean expected = isRightKey(encoded);
        if (!expected) {
            RWViewerLog.d("public_key pininig >> ", " not matched >> loading from server");
            // This download is synchronous and runs inside the handshake, so the connection waits
            // for it.
            String jsonData = DownloadLoader.getJSONFromURLV2("https://cdn.example/apps/lifecycle/keys.json");
            try {
                RWViewerLog.d("public_key pininig >> ", " in try >>" + jsonData);
                if (jsonData == null) {
                    Helper.showUpdatePopUp = true;
                    throw new CertificateException("Not trusted");
                } else {
                    // getString throws JSONException when any of the three fields is missing. The
                    // catch below turns that into a rejection.
                    JSONObject pubKeysObject = new JSONObject(jsonData);
                    String readwhereKey = pubKeysObject.getString("readhwere_key");
                    String readwhereApiKey = pubKeysObject.getString("readhwere_api_key");
                    String readwhereMobiKey = pubKeysObject.getString("readwhere_mobi_key");
                    // On a match, the stale preference entry for that domain is removed and the
                    // listed key is passed to Viewerlib's save method. Returning normally then
                    // accepts the chain.
                    if (encoded.equalsIgnoreCase(readwhereKey)) {
                        sharePrefManager.removeKey("readwhere.public.key.pref");
                        Viewerlib.saveReadwhereDomainKey(readwhereKey);
                    } else if (encoded.equalsIgnoreCase(readwhereApiKey)) {
                        sharePrefManager.removeKey("readwhere.api.public.key.pref");
                        Viewerlib.saveReadwhereApiDomainKey(readwhereApiKey);
                    } else if (encoded.equalsIgnoreCase(readwhereMobiKey)) {
                        sharePrefManager.removeKey("readwhere.mobi.public.key.pref");
                        Viewerlib.saveReadwhereMobiDomainKey(readwhereMobiKey);
                    } else {
                        RWViewerLog.d("public_key pininig >> ", " setting showUpdatePopUp to true >>");
                        Helper.showUpdatePopUp = true;
                        throw new CertificateException("Not trusted");
                    }
                }
            } catch (JSONException e) {
                RWViewerLog.d("public_key pininig >> ", " in catch >>");
                RWViewerLog.d("public_key pininig >> ", " setting showUpdatePopUp to true >>");
                Helper.showUpdatePopUp = true;
                throw new CertificateException("Not trusted");
            }
        }
    }

    /**
     * Compares case-insensitively, so stored keys may be upper- or lower-case hex.
     */
    private boolean isRightKey(String key) {
        try {
            String readwhere_api_key = getReadwhereAPiDomainKey();
            RWViewerLog.d("public_key pininig >> ", "readwhere_api_key >>" + readwhere_api_key);
            String readhwere_key = getReadwhereDomainKey();
            RWViewerLog.d("public_key pininig >> ", "readwhere_key >>" + readhwere_key);
            String readwhere_mobi_key = getReadwhereMobiDomainKey();
            // A missing key cannot match. The encoded key is never empty (at least "0"), and
            // equalsIgnoreCase returns false for null.
            return key.equalsIgnoreCase(readhwere_key) || key.equalsIgnoreCase(readwhere_api_key) || key.equalsIgnoreCase(readwhere_mobi_key);
        } catch (Exception e) {
            // Any failure while reading the preferences counts as a mismatch, which sends
            // checkServerTrusted to the download path.
            return false;
        }
    }

    private String getReadwhereDomainKey() {
        String readwhereKey = sharePrefManager.getStringKey("readwhere.public.key.pref");
        // Returns "" when unset, while the other two getters return null. Neither value can match
        // a real key.
        if (readwhereKey == null || readwhereKey.isEmpty()) {
            readwhereKey = "";
        }
        return readwhereKey;
    }

    private String getReadwhereAPiDomainKey() {
        SharedPrefManager spm = new SharedPrefManager(mContext);
        String readwhereApiKey = spm.getStringKey("readwhere.api.public.key.pref");
        if (readwhereApiKey == null || readwhereApiKey.isEmpty()) {
            readwhereApiKey = null;
        }
        return readwhereApiKey;
    }

    private String getReadwhereMobiDomainKey() {
        SharedPrefManager spm = new SharedPrefManager(mContext);
        String readwhereMobiKey = spm.getStringKey("readwhere.mobi.public.key.pref");
        if (readwhereMobiKey == null || readwhereMobiKey.isEmpty()) {
            readwhereMobiKey = null;
        }
        return readwhereMobiKey;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

}
