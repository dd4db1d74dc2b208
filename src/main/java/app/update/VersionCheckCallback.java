/*
 * Handles completion of the remote-config fetch started by RemoteConfigManager and decides which
 * dialog, if any, to show. It builds a VersionTracker from the manager, then shows a blocking
 * dialog, a required or optional update dialog, or nothing. Every dialog is inflated from the same
 * layout and stored in the static AppUtils.loadingDialog. The preference "tentativas_update"
 * counts how many optional prompts remain and is shared across launches.
 */
package app.update;

import app.util2.AppUtil;
import app.utils.AppUtils;
import app.utils.BlockDialogDismissListener;
import app.utils.NotNowClickListener;
import app.utils.RequiredUpdateDismissListener;

import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import app.ui.databinding.AtualizacaoBaseBinding;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.global.ZapApplication;
import br.com.jalrelix.pro.model.VersionTracker;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import timber.log.Timber;

public class VersionCheckCallback implements OnCompleteListener<Void> {
    public final RemoteConfigManager config;

    public VersionCheckCallback(RemoteConfigManager config) {
        this.config = config;
    }

    @Override
    public void onComplete(Task<Void> task) {
        AppCompatActivity activity = config.activity;

        // A failed fetch still yields a tracker, so the checks below run either way.
        VersionTracker versionTracker = config.buildVersionTracker(task.isSuccessful());

        Timber.d("TagManagerUtil:verificarAtualizaoVersao");

        // Defaults to 3 when the key is absent and is written back at once, so the key exists even
        // when no dialog is shown.
        int tries = AppUtils.getDefaultPreferences().getInt("tentativas_update", 3);
        AppUtils.putIntPref("tentativas_update", tries);

        // The blocking dialog shows only the title and description, with every button hidden, and
        // it cannot be closed by touching outside it.
        if (versionTracker.isRemoteBlock()) {
            Timber.d("TagManagerUtil:exibirMensagemBloqueio");

            AtualizacaoBaseBinding binding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(activity),
                            R.layout.dialog_atualizar_versao,
                            null,
                            false
                    );

            binding.txtTitle.setText(versionTracker.getTitulo());
            binding.txtBottomMessage.setText(versionTracker.getDescricao());

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setView(binding.getRoot());

            // Replaces whatever dialog the static field held before, so later AppUtils calls act
            // on this one.
            AppUtils.loadingDialog = dialogBuilder.create();
            // Must come before show(), because window features cannot be requested after the
            // dialog's content is created.
            AppUtils.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            AppUtils.loadingDialog.setOnDismissListener(new BlockDialogDismissListener(activity));

            AppUtils.loadingDialog.setCanceledOnTouchOutside(false);

            binding.buttonContainer.setVisibility(View.GONE);
            binding.atualizarDepoisButton.setVisibility(View.GONE);
            binding.atualizarAgoraButton.setVisibility(View.GONE);
            binding.txtHeaderMessage.setVisibility(View.GONE);

            AppUtils.dismissProgress();
            AppUtils.loadingDialog.show();
        } else if (ZapApplication.defaultCount < versionTracker.obterVersaoAtual() && tries > 0 ||
                ZapApplication.defaultCount < versionTracker.obterVersaoMinimaObrigatoria()) {

            // Entered when the installed count is below the current version and prompts remain, or
            // below the required version whatever the count; && binds tighter than ||. For
            // example, installed 10, current 12, required 9 and tries 0 shows nothing, but
            // required 11 shows the dialog.
            AppUtil.isRelease();

            Answers.getInstance().logContentView(
                    new ContentViewEvent()
                            .putContentName(activity.getString(R.string.atualizacao_disponivel))
                            .putCustomAttribute(
                                    activity.getString(R.string.versao),
                                    versionTracker.getVersaoAtual()
                            )
            );

            Timber.d("TagManagerUtil:exibirNovaVersaoDisponivel");

            AtualizacaoBaseBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    R.layout.dialog_atualizar_versao,
                    null,
                    false
            );

            binding.txtTitle.setText(versionTracker.getTitulo());
            binding.txtBottomMessage.setText(versionTracker.getDescricao());
            binding.txtHeaderMessage.setText(
                    activity.getString(R.string.mensagem_nova_versao_atualizar_bottom));

            binding.atualizarAgoraButton.setText(activity.getString(R.string.atualizar_ja));
            // "Update now" hands the activity and the clicked view to AppUtils.startUpdateScreen.
            binding.atualizarAgoraButton.setOnClickListener(view -> AppUtils.startUpdateScreen(activity,
                    view));
            binding.atualizarDepoisButton.setText(activity.getString(R.string.agora_nao));
            // A single shared listener instance serves every dialog's "not now" button.
            binding.atualizarDepoisButton.setOnClickListener(NotNowClickListener.INSTANCE);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setView(binding.getRoot());

            AppUtils.loadingDialog = dialogBuilder.create();
            AppUtils.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // For a required update, the outside-touch cancel and the "not now" button are
            // removed, leaving "update now" as the only action, and dismissal goes to a different
            // listener.
            if (ZapApplication.defaultCount < versionTracker.obterVersaoMinimaObrigatoria()) {
                AppUtils.loadingDialog.setOnDismissListener(new RequiredUpdateDismissListener(activity));

                AppUtils.loadingDialog.setCanceledOnTouchOutside(false);

                binding.atualizarDepoisButton.setVisibility(View.GONE);
                binding.txtHeaderMessage.setVisibility(View.GONE);
            }

            AppUtils.dismissProgress();
            AppUtils.loadingDialog.show();

            // A required update zeroes the counter, so only required prompts appear afterwards. An
            // optional prompt uses one try: 3 becomes 2, and after three prompts it reaches 0.
            // Because optional prompts need tries > 0, the counter never goes negative.
            if (ZapApplication.defaultCount < versionTracker.obterVersaoMinimaObrigatoria()) {
                AppUtils.putIntPref("tentativas_update", 0);
            } else {
                tries--;
                AppUtils.putIntPref("tentativas_update", tries);
            }

            Timber.i("tentativas restantes %s", String.valueOf(tries));
        }
    }
}
