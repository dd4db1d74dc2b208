/*
 * Loads version-update settings from Firebase Remote Config for one activity. fetchConfig starts
 * an asynchronous fetch whose completion goes to fetchCallback, a VersionCheckCallback holding
 * this manager. That callback reads the activity field and calls buildVersionTracker with the
 * task's success flag, so the remoteConfig instance and the activity are shared by both classes.
 * Because the listener is tied to the activity, it is dropped if that activity stops before the
 * fetch completes.
 */
package app.update;

import app.utils.AppUtils;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.VersionTracker;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.Iterator;
import java.util.List;

import app.util2.AppUtil;

import timber.log.Timber;

public class RemoteConfigManager implements ConfigProvider {
    public FirebaseRemoteConfig remoteConfig;

    public AppCompatActivity activity;

    /**
     * Built during field initialisation, before the constructor assigns activity; this is harmless
     * because the callback reads activity only when a fetch completes.
     */
    public OnCompleteListener<Void> fetchCallback = new VersionCheckCallback(this);

    public RemoteConfigManager(AppCompatActivity activity) {
        this.activity = activity;
        remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    public void fetchConfig() {
        Timber.d("RemoteConfigZap:init");

        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        AppUtil.isDebug();
        settingsBuilder.setDeveloperModeEnabled(false);
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();

        // apply the settings, reloading when the developer mode flag changed
        remoteConfig.setConfigSettings(settings);

        // Cache expiry in seconds: a fetch within 600 seconds of the previous one is served from
        // the cache rather than the network.
        int seconds = 600;
        // The settings applied above turn developer mode off, so the 600-second expiry is what
        // normally applies; zero would force a network fetch every time.
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) seconds = 0;

        remoteConfig.fetch(seconds).addOnCompleteListener(activity, fetchCallback);
    }

    /**
     * With a failed fetch, the returned tracker keeps whatever defaults VersionTracker sets, and
     * the failure is reported to analytics instead.
     */
    public VersionTracker buildVersionTracker(boolean taskIsSuccessful) {
        VersionTracker versionTracker = new VersionTracker();

        if (taskIsSuccessful) {
            // activate the fetched config when it is newer than the active one
            remoteConfig.activateFetched();

            String titulo = remoteConfig.getString(
                    "VersionTracker_title"
            );
            String descricao = remoteConfig.getString(
                    "VersionTracker_description"
            );

            boolean bloquearDispositivo = remoteConfig.getBoolean(
                    "VersionTracker_remote_block"
            );

            // Chooses the fallback description: a generic error text when the device is blocked,
            // otherwise the new-version prompt.
            String mensagemBloqueio = bloquearDispositivo ? activity.getString(R.string.err_generico) : activity.getString(R.string.mensagem_nova_versao_atualizar);

            versionTracker.setTitulo(titulo.isEmpty() ? activity.getString(R.string.zap_pro) : titulo);
            // The remote description is replaced when it is empty or when blocking is on; for
            // example, blocked=true with description "X" yields the generic error, and
            // blocked=false with "" yields the update prompt.
            versionTracker.setDescricao(descricao.isEmpty() || bloquearDispositivo ? mensagemBloqueio : descricao);
            // Both versions are stored as the raw remote strings; the comparisons happen in
            // VersionCheckCallback through VersionTracker.
            versionTracker.setAtual(remoteConfig.getString(
                    "VersionTracker_version"
            ));
            versionTracker.setObrigatoria(remoteConfig.getString(
                    "VersionTracker_required_version"
            ));
            versionTracker.setRemoteBlock(bloquearDispositivo);
        } else {
            AppUtil.isRelease();

            Answers.getInstance().logCustom(new CustomEvent(
                    "Erros Externos"
            ).putCustomAttribute(
                    "Firebase", "Fetch Failed"
            ));
        }

        return versionTracker;
    }
}
