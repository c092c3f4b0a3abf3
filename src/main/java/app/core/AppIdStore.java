/*
 * Resolves a sender id once, at construction, and derives a short id from an RSA public key kept
 * in a SharedPreferences file. The sender id comes from the options or, failing that, is parsed
 * out of the app id. getDerivedId later decodes the stored key, hashes it with SHA-1 and encodes a
 * fixed eight-byte prefix, returning null if any step fails.
 */
package app.core;

import android.content.SharedPreferences;
import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import app.core.AppInstance;

// reads the sender id and derives an id from the stored public key
public final class AppIdStore {
    public final SharedPreferences preferences;
    public final String senderId;
    private static final String TOKEN_STORE_NAME = "com.google.android.gms.appid";
    private static final String TOKEN_PREFERENCE_KEY = "|S||P|";
    private static final String NO_SUBTYPE = "";
    public static final String[] SUBTYPES;

    static {
        SUBTYPES = new String[] { "*", "FCM", "GCM", NO_SUBTYPE };
    }

    public AppIdStore(AppInstance firebaseApp) {
        firebaseApp.checkNotDeleted();
        this.preferences = firebaseApp.context.getSharedPreferences(TOKEN_STORE_NAME, 0);
        firebaseApp.checkNotDeleted();
        AppOptions options = firebaseApp.options;
        String gcmSenderId = options.gcmSenderId;
        if (gcmSenderId == null) {
            firebaseApp.checkNotDeleted();
            // without a sender id, it is taken from an app id of the form "1:<sender>:..." or "2:<sender>:..."
            String appId = options.appId;
            gcmSenderId = appId;
            // Only app ids with these prefixes are parsed: "1:1234:android:ab" splits into four
            // parts and yields "1234", "1::x:y" yields null because that part is empty, "1:2:3"
            // yields null because it has three parts, and an id without the prefix is kept whole.
            if (appId.startsWith("1:") || appId.startsWith("2:")) {
                String[] parts = appId.split(":");
                if (parts.length != 4) {
                    gcmSenderId = null;
                } else {
                    String senderId = parts[1];
                    gcmSenderId = senderId.isEmpty() ? null : senderId;
                }
            }
        }
        this.senderId = gcmSenderId;
    }

    // the first 8 bytes of the sha-1 of the stored public key, base64 encoded
    public final String getDerivedId() {
        // The read and the decoding happen while holding the preferences object's monitor, so
        // other code that locks the same object is serialised with it.
        synchronized (this.preferences) {
            String encodedToken = this.preferences.getString(TOKEN_PREFERENCE_KEY, null);
            if (encodedToken != null) {
                Key publicKey;
                try {
                    // Flag 8 is Base64.URL_SAFE; a malformed string or key spec falls through to
                    // the null result below.
                    publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(encodedToken, 8)));
                } catch (IllegalArgumentException | InvalidKeySpecException | NoSuchAlgorithmException error) {
                    error.toString();
                    publicKey = null;
                }
                if (publicKey == null) {
                    return null;
                }
                byte[] digest = null;
                try {
                    digest = MessageDigest.getInstance("SHA1").digest(publicKey.getEncoded());
                } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                    // no digest: null is returned below
                }
                if (digest == null) {
                    return null;
                }
                // 112 is 0x70, so the first byte keeps its low four bits and gets the high bits
                // 0111; a digest starting with 0xAB becomes 0x7B.
                digest[0] = (byte)(112 + (digest[0] & 0x0F));
                // Flags 11 combine URL_SAFE, NO_WRAP and NO_PADDING, so the 8 bytes (64 bits)
                // encode to exactly 11 characters.
                return Base64.encodeToString(digest, 0, 8, 11);
            }
        }
        return null;
    }
}
