/*
 * Shows one message fetched by id from the arguments. onCreateView logs a notification-open event
 * when flagged, shows a progress dialog and calls ZapRequest.getZapMessage, which answers through
 * showMensagem or showError. The fragment locks the host's drawer closed and installs a toolbar
 * navigation listener, and onDestroy undoes both; it also hides the search item whenever the menu
 * is prepared. The message's title, HTML body and send date fill the views, beside a fixed
 * circular icon.
 */
package app.ui.fragments;

import android.databinding.DataBindingUtil;
import app.utils.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import app.ui.databinding.MessageItemBinding;
import app.util2.AppUtil;
import app.callbacks.MarkerCallbackS;
import app.remote.ZapRequest;
import app.update.CircleCropTransformation;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Mensagem;
import br.com.jalrelix.pro.model.MensagemResponse;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Utils;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageZapFragment extends AnalyticsFragment implements MarkerCallbackS {
    /**
     * Set in onAttach. The host must be a MainActivity, whose toolbar, drawer toggle and drawer
     * binding are used throughout.
     */
    public MainActivity activity;
    public MessageItemBinding binding;

    public MessageZapFragment() {
    }

    @Override
    public void onAttach(Context context) {
        Timber.d("MensagemZapFragment:onAttach");
        super.onAttach(context);
        this.activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("MensagemZapFragment:onCreateView");

        Timber.i("Fragment_atual");

        this.binding = DataBindingUtil.inflate(
                LayoutInflater.from(this.getContext()), R.layout.fragment_mensagem_zap,
                container, false);

        this.activity.getToolbar().setTitle(R.string.txt_mensagem_zap);

        if (this.activity.getSupportActionBar() != null)
            this.activity.getSupportActionBar().setTitle(R.string.txt_mensagem_zap);

        // Retrieve data
        final int _id = this.getArguments().getInt("MensagemLeadFragment", 0);

        // The id is read under the key MensagemLeadFragment, or 0 if absent. A notification open
        // is logged with type zap, and a JSON error only skips the event.
        if (getArguments().getBoolean("fromNotification")) {
            try {
                String eventAmpl = "Open Notification";

                JSONObject eventProperties = new JSONObject();
                eventProperties.put("notificationType", "zap");

                Amplitude.getInstance().logEvent(eventAmpl, eventProperties);

                Timber.i("OPEN_NOTIFICATION" + " : Logging the event > " + eventAmpl);
            } catch (JSONException e) {
                Crashlytics.log("Error sending analytics event > Open Notification");
                Crashlytics.logException(e);
                Timber.e(e);
            }
        }

        // The request starts before the drawer setup below. The progress dialog stays up until
        // showMensagem or showError dismisses it.
        AppUtils.showProgressDialogRes(getActivity(), R.string.txt_aguarde, R.string.msg_carregando_mensagem);
        ZapRequest.getZapMessage(this, _id);

        this.setHasOptionsMenu(true);

        this.activity.drawerToggle.setDrawerIndicatorEnabled(true);
        // Locked closed while the message is shown; onDestroy unlocks it.
        this.activity.activityMainBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // onResume disables the indicator, so after resume this listener calls onBackPressed on
        // both of its last branches, whether or not the list fragment is hidden. It opens the
        // drawer only while the indicator is still on.
        this.activity.drawerToggle.setToolbarNavigationClickListener(view -> {
            Timber.d("MensagemZapFragment:drawerToggle:setToolbarNavigationClickListener");
            if (this.activity.drawerToggle.isDrawerIndicatorEnabled())
                this.activity.activityMainBinding.drawerLayout.openDrawer(8388611);
            else if (activity.getFragment(ZapMessagesFragment.class.getName()).isHidden())
                activity.onBackPressed();
            else
                activity.onBackPressed();
        });

        this.activity.drawerToggle.syncState();

        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        Timber.d("MensagemZapFragment:onDestroy");
        // The drawer changes from onCreateView are undone before the superclass teardown runs.
        this.activity.drawerToggle.setDrawerIndicatorEnabled(true);
        this.activity.drawerToggle.setToolbarNavigationClickListener(null);
        this.activity.activityMainBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        super.onDestroy();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Timber.d("MensagemZapFragment:onPrepareOptionsMenu");
        // The item is looked up afresh on each preparation and not stored, so this class never
        // turns it visible again.
        menu.findItem(R.id.action_buscar).setVisible(false);
    }

    @Override
    public void onResume() {
        Timber.d("MensagemZapFragment:onResume");
        super.onResume();
        // Disabling the indicator here switches the navigation listener to its back branch while
        // the screen is visible.
        this.activity.drawerToggle.setDrawerIndicatorEnabled(false);
    }

    @Override
    public void onStart() {
        Timber.d("MensagemZapFragment:onStart");
        super.onStart();
        AppUtils.trackScreenView("Android/AppZapPro/MensagemZapFragment", null);
        AppUtils.trackViewEvent("Android/AppZapPro/MensagemZapFragment");
    }

    @Override
    public void showError(String msg) {
        Timber.d("MensagemZapFragment:onMensagemZapError");
        AppUtils.dismissProgress();
        AppUtil.showSnackBarRes(this.binding.getRoot(), R.string.err_generico);
    }

    @Override
    public void showMensagem(MensagemResponse dsMensagem) {
        Timber.d("MensagemZapFragment:onMensagemZapSuccess");

        // The dialog is dismissed before filling, so it closes even if filling the views fails.
        AppUtils.dismissProgress();

        preencherCampos(dsMensagem.getMensagem());
    }

    private void preencherCampos(Mensagem mensagem) {
        Timber.d("MensagemZapFragment:preencherCampos");

        this.binding.txtTitulo.setText(mensagem.getTitulo());
        // The body is parsed as HTML, so tags in the text are rendered rather than shown
        // literally.
        this.binding.tvMensagem.setText(Html.fromHtml(mensagem.getTexto()));
        // Uses the same date layout as the lead screen: day and short month joined by " de ", then
        // a 24-hour time. In an English locale this gives, for example, "5 de Mar" and "14:30".
        this.binding.tvData.setText(String.format("%s de %s",
                new SimpleDateFormat("d", Locale.getDefault()).format(mensagem.getDataEnvio()),
                new SimpleDateFormat("MMM", Locale.getDefault()).format(mensagem.getDataEnvio())));
        this.binding.tvHora.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(mensagem.getDataEnvio()));

        // The icon is a fixed drawable, not taken from the message. It is loaded through Glide
        // bound to this fragment and drawn with a circular crop.
        DrawableTypeRequest<Integer> request = Glide.with(this)
                .load(R.drawable.ic_mensagem_zap);
        request.transform(new CircleCropTransformation(this.activity));
        request.into(this.binding.ivMensagem);
    }
}
