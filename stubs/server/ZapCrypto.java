// Stand-in for the product's REST server (which cannot be had): the two shared secrets of its protocol,
// written from the app's side of it. The request signature is the one AppUtils.encodeHMAC computes, and
// the cipher is the one app.util.CipherUtils uses (AES/CBC/PKCS5Padding, key = Base64 of zap.aes.key,
// IV = CipherUtils.iv), both read from the same settings the app reads.
package server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class ZapCrypto {

    /** The same bytes as app.util.CipherUtils.iv: the IV is part of the protocol. */
    static final byte[] IV = {80, 8, -15, -35, -34, 60, -14, 24, 68, 116, 25, 44, 83, 73, -85, -68};

    private ZapCrypto() {
    }

    static String apiKey() {
        return System.getProperty("zap.api.key", "API_KEY_PLACEHOLDER");
    }

    static String apiSecret() {
        return System.getProperty("zap.api.secret", "API_SECRET_PLACEHOLDER");
    }

    /** Base64 NO_WRAP of HmacSHA256(secret, METHOD + "+" + url + "+" + timestamp). */
    static String signature(String method, String url, String timestamp) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(apiSecret().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sig = mac.doFinal((method + "+" + url + "+" + timestamp).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(sig);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String encrypt(String text) throws GeneralSecurityException {
        byte[] result = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(result);
    }

    /** Throws on text that is not Base64 or not encrypted with the shared key. */
    static String decrypt(String encoded) throws GeneralSecurityException {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(encoded.trim());
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("not Base64", e);
        }
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(bytes), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        byte[] key;
        try {
            key = Base64.getDecoder().decode(System.getProperty("zap.aes.key", "YOUR_BASE64_AES_KEY").replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("zap.aes.key is not Base64", e);
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
