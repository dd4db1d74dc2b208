package app.update;

import app.utils.AppUtils;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.VersionTracker;

import c.e.a.a.j.Il;
import c.e.a.a.j.il;
import c.e.a.a.j.kl;
import c.e.a.a.j.nl;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.Iterator;
import java.util.List;

import app.util2.AppUtil;

/**
 * Wraps the remote config instance for one activity and starts the version check fetch.
 */
public class RemoteConfigManager implements ConfigProvider {
    public c.e.b.e.a_2 remoteConfig;

    public AppCompatActivity activity;

    /**
     * The callback holds this manager, so the result handler can reach both the activity and the
     * config values.
     */
    public c.e.a.a.m.a_2<Void> fetchCallback = new VersionCheckCallback(this);

    public RemoteConfigManager(AppCompatActivity activity) {
        this.activity = activity;
        remoteConfig = c.e.b.e.a_2.b();
    }

    public void fetchConfig() {
        j.a.b_2.d.c("RemoteConfigZap:init");

        c.e.b.e.b_2.a_2 settingsBuilder = new c.e.b.e.b_2.a_2();
        AppUtil.isDebug();
        // The flag is always false here, whatever isDebug returns.
        settingsBuilder.a = false;
        c.e.b.e.b_2 settings = settingsBuilder.a();

        // apply the settings, reloading when the developer mode flag changed
        remoteConfig.g.writeLock().lock();
        try {
            nl configSettings = remoteConfig.e;
            // Assigns the new flag and compares it with the old value in one step. Reloading
            // happens only when the value actually changed.
            if (configSettings.c != (configSettings.c = settings.a)) {
                remoteConfig.c();
            }
        } finally {
            remoteConfig.g.writeLock().unlock();
        }

        // A 600 second cache expiry applies normally. The flag read from the active settings drops
        // it to 0 so every call fetches.
        int seconds = 600;
        if (remoteConfig.a().a.a) seconds = 0;

        // The callback is bound to the activity, so it is tied to that activity's lifecycle.
        remoteConfig.a(seconds).a(activity, fetchCallback);
    }

    /**
     * Maps remote keys onto a VersionTracker. On failure it returns an empty tracker and only logs
     * an analytics event.
     */
    public VersionTracker buildVersionTracker(boolean taskIsSuccessful) {
        VersionTracker versionTracker = new VersionTracker();

        if (taskIsSuccessful) {
            // activate the fetched config when it is newer than the active one
            remoteConfig.g.writeLock().lock();
            // Activation runs under the write lock, so readers never see a half-swapped
            // fetched/active pair.
            try {
                kl fetched = remoteConfig.b;
                if (fetched != null) {
                    kl active = remoteConfig.c_4;
                    // Activates only when nothing is active or the fetched data has a newer
                    // timestamp, so repeated callbacks cannot roll back to older data.
                    if (active == null || active.b < fetched.b) {
                        kl fetchedConfig = remoteConfig.b;
                        long fetchedTimestamp = fetchedConfig.b;
                        remoteConfig.c_4 = fetchedConfig;
                        remoteConfig.c_4.b = System.currentTimeMillis();
                        // Leaves a placeholder that keeps the fetched timestamp, so the newer-than
                        // check keeps working on later calls.
                        remoteConfig.b = new kl(null, fetchedTimestamp, null);
                        long baseTimestamp = remoteConfig.e.a();
                        nl configSettings = remoteConfig.e;
                        List entries = remoteConfig.c_4.c;
                        long latest;
                        if (entries == null) {
                            latest = baseTimestamp;
                        } else {
                            Iterator iterator = entries.iterator();
                            // Takes the maximum payload timestamp, never below the base. Entries
                            // that are null or fail to parse are skipped. With base 100 and
                            // payloads 90 and 150, latest is 150.
                            latest = baseTimestamp;
                            while (iterator.hasNext()) {
                                byte[] bytes = (byte[]) iterator.next();
                                if (bytes != null) {
                                    Il payload = AppUtils.parsePayload(bytes);
                                    if (payload != null) {
                                        long timestamp = payload.e;
                                        if (timestamp > latest) {
                                            latest = timestamp;
                                        }
                                    }
                                }
                            }
                        }
                        configSettings.b(latest);
                        Context context = remoteConfig.f;
                        List activeEntries = remoteConfig.c_4.c;
                        c.e.b.e.a_2.a(new il(context, activeEntries, baseTimestamp));
                        remoteConfig.c();
                    }
                }
            } finally {
                remoteConfig.g.writeLock().unlock();
            }

            String titulo = remoteConfig.b(
                    "VersionTracker_title"
            );
            String descricao = remoteConfig.b(
                    "VersionTracker_description"
            );

            boolean bloquearDispositivo = remoteConfig.a(
                    "VersionTracker_remote_block"
            );

            // A block always replaces the description with the generic error text. Otherwise that
            // text is used only when the description is empty.
            String mensagemBloqueio = bloquearDispositivo ? activity.getString(R.string.err_generico) : activity.getString(R.string.mensagem_nova_versao_atualizar);

            // An empty title falls back to the app name string.
            versionTracker.setTitulo(titulo.isEmpty() ? activity.getString(R.string.zap_pro) : titulo);
            versionTracker.setDescricao(descricao.isEmpty() || bloquearDispositivo ? mensagemBloqueio : descricao);
            versionTracker.setAtual(remoteConfig.b(
                    "VersionTracker_version"
            ));
            versionTracker.setObrigatoria(remoteConfig.b(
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
