// Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo (com.google.firebase.remoteconfig),
// which no registry here serves: the settings in force.
package com.google.firebase.remoteconfig;

/**
 * Only getConfigSettings is declared here, while Firebase's also has getFetchTimeMillis and
 * getLastFetchStatus.
 */
public interface FirebaseRemoteConfigInfo {
    FirebaseRemoteConfigSettings getConfigSettings();
}
