/*
 * Static helpers for AES/CBC encryption and decryption of strings with Base64 text outside, an
 * email format check, and a tablet flag read from a boolean resource. encrypt and decrypt each
 * build a new Cipher through createCipher, so both directions use the same key and IV, and text
 * encrypted here can be decrypted here.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Patterns;

import br.com.jalrelix.pro.R;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {

	/**
	 * IV shared by every cipher createCipher builds. It must be 16 bytes, the AES block size, or
	 * init throws.
	 */
	public static final byte[] iv = new byte[] {
		80, 8, -15, -35, -34, 60, -14, 24, 68, 116, 25, 44, 83, 73, -85, -68
	};
	public static SharedPreferences preferences;
    public static boolean enabled = true;

	static {
		new DecimalFormat("#.####", new DecimalFormatSymbols(Locale.US));
		NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
	}

	/**
	 * Verifica se o dispositivo tem tela média (tablet)
	 */
    public static boolean isTablet(Context context) {
    	return context.getResources().getBoolean(R.bool.isTablet);
    }
    
	/**
	 * Decriptografa uma String.
	 */
	public static String decrypt(String encodedString) throws GeneralSecurityException {
		// Malformed Base64 makes decode throw IllegalArgumentException. A wrong key or damaged
		// data makes doFinal throw a GeneralSecurityException such as BadPaddingException.
		byte[] encryptedBytes = Base64.decode(encodedString, Base64.NO_WRAP);

	    Cipher dcipher = createCipher(Cipher.DECRYPT_MODE);
	    byte[] result = dcipher.doFinal(encryptedBytes);

	    return new String(result);
	}

	/**
	 * Valida um email
	 */
	public static boolean isValidEmail(String string)
	{
		final Pattern emailPattern = Patterns.EMAIL_ADDRESS;

		// A null string returns false instead of throwing.
		return string != null && emailPattern.matcher(string).matches();
	}

	/**
	 * Encriptografa uma String.
	 */
	public static String encrypt(String string) throws GeneralSecurityException {
        byte[] bytes = string.getBytes(Charset.forName("UTF-8"));
	    Cipher ecipher = createCipher(Cipher.ENCRYPT_MODE);
	    byte[] result = ecipher.doFinal(bytes);
	    return Base64.encodeToString(result, Base64.NO_WRAP);
	}

	/**
	 * Cria o objeto Cipher seguindo um modo e a chave.
	 */
	public static Cipher createCipher(int mode) throws GeneralSecurityException {
	    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	    IvParameterSpec ivParams = new IvParameterSpec(iv);
	    // The key is read as Base64 from the system property zap.aes.key and decoded on every
	    // call. The decoded length must be 16, 24 or 32 bytes, or init fails.
	    SecretKeySpec spec = new SecretKeySpec(
	    		Base64.decode(System.getProperty("zap.aes.key", "YOUR_BASE64_AES_KEY"), Base64.DEFAULT), "AES");
	    cipher.init(mode, spec, ivParams);
	    return cipher;
	}
}
