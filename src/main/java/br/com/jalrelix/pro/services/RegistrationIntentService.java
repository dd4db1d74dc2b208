package br.com.jalrelix.pro.services;

import app.remote.ZapRequest;
import app.util2.AppUtil;
import app.utils.AppUtils;

import android.app.IntentService;
import android.content.Intent;

import br.com.jalrelix.pro.R;

import com.google.android.gms.iid.InstanceID;

import j.a.b_2;

import java.io.IOException;

/**
 * Fetches the current GCM token on a worker thread and stores it, notifying the server only when
 * an earlier token existed.
 */
public class RegistrationIntentService extends IntentService {

	public RegistrationIntentService() {
		super(RegistrationIntentService.class.getName());
	}

	@Override
	public void onHandleIntent(Intent intent) {
		try {
			final String senderId = getString(R.string.gcm_defaultSenderId);
			final InstanceID instanceID = InstanceID.getInstance(this);

			// Must be read before gravarToken overwrites the preference, otherwise the old token
			// used for the server update would be lost.
			final String tokenAtual = AppUtils.getStringPref("codigo_registro");
			final String token = instanceID.getToken(senderId, "GCM", null);

			debug("createToken");
			gravarToken(tokenAtual, token);
			b_2.d.a("GCM Registration Token: %s", new Object[]{token});

		} catch (Exception ex) {
			b_2.d.a(ex);
		}
	}

	// Only queries the debug flag; the message itself is not written anywhere
	private void debug(String info) throws IOException {
		AppUtil.isDebug();
	}

	private void gravarToken(String tokenAtual, String token){
		AppUtils.putStringPref("codigo_registro", token, false);
		AppUtils.putBooleanPref("sentTokenToServer", false);

		// Throws if the stored value is null; that exception is caught and logged in
		// onHandleIntent after the new token has already been saved.
		if (tokenAtual.length() > 0){
			ZapRequest.sendToken(token, tokenAtual);
		}
	}
}
