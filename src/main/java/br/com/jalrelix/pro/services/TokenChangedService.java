/*
 * When the instance ID token refreshes, starts RegistrationIntentService to fetch and store the
 * new token.
 */
package br.com.jalrelix.pro.services;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

import timber.log.Timber;

public class TokenChangedService extends InstanceIDListenerService {
	@Override
	public void onTokenRefresh() {
		
		Timber.i("onTokenRefresh", new Object[0]);
		
		Intent intent = new Intent(this, RegistrationIntentService.class);
		startService(intent);
	}
}
