/*
 * Supplies Cognito credentials from an identity id and a token handed in from outside, so the SDK
 * gets credentials without any developer-backend call. refresh only repackages what is already
 * stored.
 */
package app.base.common.core.support;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.regions.Regions;

import java.util.Map;

import timber.log.Timber;

/**
 * Cognito developer identity for the photo upload. The app's server has already issued the
 * identity id and the token (in the logins map), so refresh hands them on without a network call.
 */
public class AppIdentityProvider extends AWSAbstractCognitoDeveloperIdentityProvider {

    public static final String PROVIDER_NAME = "cognito-identity.amazonaws.com";

    public AppIdentityProvider(String accountId, String identityPoolId, Regions region, String identityId) {
        super(accountId, identityPoolId, region);
        // identityId is the superclass field. It has to be set here because refresh passes it back
        // unchanged.
        this.identityId = identityId;
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public String refresh() {
        Timber.d("AppIdentityProvider:refresh");
        Map<String, String> logins = getLogins();
        // Null when no logins map was set, or when it has no entry under the provider name.
        String newToken = logins != null ? logins.get(getProviderName()) : null;
        update(identityId, newToken);
        return newToken;
    }
}
