package br.com.jalrelix.pro.services;

import app.remote.ZapRequest;
import app.update.SessionManager;
import app.util2.AppUtil;
import app.utils.AppUtils;

import android.app.IntentService;
import android.content.Intent;

import br.com.jalrelix.pro.R;

import com.google.android.gms.iid.InstanceID;

import timber.log.Timber;

import java.io.IOException;

/**
 * Fetches the current GCM token on a worker thread and stores it, notifying the server when an
 * earlier token existed or an operator is signed in.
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
			Timber.i("GCM Registration Token: %s", new Object[]{token});

		} catch (Exception ex) {
			Timber.e(ex);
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
		if (tokenAtual.length() > 0 || !SessionManager.hasNoOperatorId()){
			ZapRequest.sendToken(token, tokenAtual);
		}
	}
}
