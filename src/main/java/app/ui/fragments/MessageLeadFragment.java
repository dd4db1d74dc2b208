/*
 * Shows one lead message fetched by id and wires reply and dial actions to it. onCreateView reads
 * the id from the arguments, logs an analytics event when the screen is opened from a
 * notification, shows a progress dialog and calls ZapRequest.getLeadMessage. The result comes back
 * through showMensagem or showError. While shown, the screen locks the drawer closed, hides the
 * search item and makes the toolbar navigation button either open the drawer or leave the screen.
 * onDestroy restores each of these.
 */
package app.ui.fragments;

import android.databinding.DataBindingUtil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.ui.databinding.MessageDetailBinding;
import app.callbacks.MarkerCallbackR;
import app.remote.ZapRequest;
import app.update.CircleCropTransformation;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Mensagem;
import br.com.jalrelix.pro.model.MensagemResponse;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Utils;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.manager.RequestManagerRetriever;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.commons.lang3.text.WordUtils;
import org.json.JSONException;
import org.json.JSONObject;

import app.utils.AppUtils;
import app.util2.AppUtil;

public class MessageLeadFragment extends AnalyticsFragment implements MarkerCallbackR {
    /**
     * Set in onAttach. Every later method treats the host as a MainActivity and uses its toolbar,
     * drawer toggle and drawer binding.
     */
    public MainActivity activity;
    public MessageDetailBinding binding;
    /**
     * Kept so onDestroy can make the search item visible again after onPrepareOptionsMenu hid it.
     */
    public MenuItem searchItem;

    public MessageLeadFragment() {
    }

    @Override
    public void onAttach(Context context) {
        Timber.d("MensagemLeadFragment:onAttach");
        super.onAttach(context);
        // Attaching to any other activity type throws ClassCastException here.
        this.activity = (MainActivity) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Timber.d("MensagemLeadFragment:onCreateOptionsMenu");
        // onCreateView enables the indicator but onResume disables it. Once the screen is resumed,
        // this listener takes the leave-screen path, and it opens the drawer only while the
        // indicator is still on.
        this.activity.drawerToggle.setToolbarNavigationClickListener(view -> {
            Timber.d("MensagemLeadFragment:drawerToggle:setToolbarNavigationClickListener");
            if (this.activity.drawerToggle.isDrawerIndicatorEnabled())
                this.activity.activityMainBinding.drawerLayout.openDrawer(8388611);
            else {
                // If the message list fragment is hidden, the press is handled as back. Otherwise
                // the activity is finished and a fresh MainActivity is started.
                if (activity.getFragment(LeadMessagesFragment.class.getName()).isHidden())
                    activity.onBackPressed();
                else {
                    activity.finish();
                    startActivity(new Intent(getActivity(), MainActivity.class));
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("MensagemLeadFragment:onCreateView");

        Timber.i("Fragment_atual");

        this.binding = DataBindingUtil.inflate(
                LayoutInflater.from(this.getContext()), R.layout.fragment_mensagem_lead, container, false);

        this.activity.getToolbar().setTitle(R.string.txt_mensagem_lead);

        if (this.activity.getSupportActionBar() != null)
            this.activity.getSupportActionBar().setTitle(R.string.txt_mensagem_lead);

        // Retrieve data
        final int _id = this.getArguments().getInt("MensagemLeadFragment", 0);

        // Opening from a notification is logged as an Amplitude event with type mailLead.
        if (getArguments().getBoolean("fromNotification")) {
            try {
                String eventAmpl = "Open Notification";

                JSONObject eventProperties = new JSONObject();
                eventProperties.put("notificationType", "mailLead");

                Amplitude.getInstance().logEvent(eventAmpl, eventProperties);

                Timber.i("OPEN_NOTIFICATION" + " : Logging the event > " + eventAmpl);
            } catch (JSONException e) {
                Crashlytics.log("Error sending analytics event > Open Notification");
                Crashlytics.logException(e);
                Timber.e(e);
            }
        }

        this.setHasOptionsMenu(true);

        this.activity.drawerToggle.setDrawerIndicatorEnabled(true);
        // Locked closed so the drawer cannot be swiped open over the message; onDestroy unlocks
        // it.
        this.activity.activityMainBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        this.activity.drawerToggle.syncState();

        AppUtils.showProgressDialogRes(getActivity(), R.string.txt_aguarde, R.string.msg_carregando_mensagem);
        // The id comes from the MensagemLeadFragment argument, or 0 if absent. The progress dialog
        // stays up until showMensagem or showError dismisses it.
        ZapRequest.getLeadMessage(this, _id);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        Timber.d("MensagemLeadFragment:onDestroy");

        super.onDestroy();

        // Restores the indicator, unlocks the drawer and drops the navigation listener, leaving
        // the activity's drawer as it was before this screen.
        this.activity.drawerToggle.setDrawerIndicatorEnabled(true);
        this.activity.activityMainBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        this.activity.drawerToggle.setToolbarNavigationClickListener(null);
        // searchItem is set only in onPrepareOptionsMenu. If the menu was never prepared, there
        // is nothing to restore.
        if (this.searchItem != null)
            this.searchItem.setVisible(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Timber.d("MensagemLeadFragment:onPrepareOptionsMenu");

        // Requires the menu to contain action_buscar, since findItem returns null when the item is
        // absent.
        searchItem = menu.findItem(R.id.action_buscar);
        searchItem.setVisible(false);
    }

    @Override
    public void onResume() {
        Timber.d("MensagemLeadFragment:onResume");
        super.onResume();
        // Disabling the indicator here switches the navigation listener to its leave-screen branch
        // while the screen is visible.
        this.activity.drawerToggle.setDrawerIndicatorEnabled(false);
    }

    @Override
    public void onStart() {
        Timber.d("MensagemLeadFragment:onStart");
        super.onStart();
        AppUtils.trackScreenView("Android/AppZapPro/MensagemInteressado", null);
        AppUtils.trackViewEvent("Android/AppZapPro/MensagemInteressado");
    }

    @Override
    public void showError(String msg) {
        Timber.d("MensagemLeadFragment:onMensagemLeadError");
        AppUtils.dismissProgress();
        AppUtil.showSnackBarRes(binding.getRoot(), R.string.err_generico);
    }

    @Override
    public void showMensagem(MensagemResponse dsMensagem) {
        Mensagem mensagem;

        Timber.d("MensagemLeadFragment:onMensagemLeadSuccess");

        try {
            AppUtils.dismissProgress();

            // Both mensagem and mensagemCampos hold the same object. A null response or message
            // throws inside this try and is only logged, after the dialog has already been
            // dismissed.
            mensagem = dsMensagem.getMensagem();

            Mensagem mensagemCampos = dsMensagem.getMensagem();
            this.fillFields(mensagemCampos);

            // The reply opens a chooser for a mailto intent to whatever address tvEmail shows,
            // with the subject built in the same form as the title.
            this.binding.fabResponder.setOnClickListener(v -> {
                Timber.d("MensagemLeadFragment:fabResponder:setOnClickListener");

                Intent send = new Intent(android.content.Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", binding.tvEmail.getText().toString(), null));
                send.putExtra(Intent.EXTRA_SUBJECT, String.format("[%s] %s", mensagem.getCodIntImovel(), mensagem.getTitulo()));

                activity.startActivity(Intent.createChooser(send, "Enviar email..."));

                // Track event
                AppUtils.trackEvent("BtnResponder_Android_Corretor", "Clique", null);
            });

            // fillFields must run first because it hides tvTelefone when the phone is incomplete.
            // Only a visible number gets a dial listener.
            if (this.binding.tvTelefone.getVisibility() == View.VISIBLE) {
                this.binding.tvTelefone.setOnClickListener(v -> {
                    Timber.d("MensagemLeadFragment:tvTelefone:setOnClickListener");

                    Intent callIntent = new Intent(Intent.ACTION_DIAL);

                    // Only the number, without the area code shown on screen, goes into the URI,
                    // for example tel:5555-1234. Without a phone, the dialer opens with no data.
                    if (mensagemCampos != null && mensagemCampos.getTelefone() != null)
                        callIntent.setData(Uri.parse(String.format("tel:%s", mensagemCampos.getTelefone().getNumero())));

                    try {
                        startActivity(callIntent);
                    } catch (ActivityNotFoundException ex) {
                        AppUtil.showSnackBarRes(v, R.string.err_activity_not_found);
                    }
                });
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public final void fillFields(Mensagem mensagem) {
        Timber.d("MensagemLeadFragment:preencherCampos");

        // The title is the property code in brackets followed by the title, so code A12 and title
        // Casa give "[A12] Casa".
        this.binding.tvTitulo.setText(String.format("[%s] %s", mensagem.getCodIntImovel(), mensagem.getTitulo()));

        // The phone is shown only when the phone, area code and number are all non-null and
        // non-empty. For example, 11 and 5555-1234 become an underlined "(11) 5555-1234".
        if (mensagem.getTelefone() != null && mensagem.getTelefone().getDdd() != null &&
                mensagem.getTelefone().getNumero() != null && !mensagem.getTelefone().getDdd().isEmpty() &&
                !mensagem.getTelefone().getNumero().isEmpty()) {
            SpannableString spannableString = new SpannableString(
                    String.format("(%s) %s", mensagem.getTelefone().getDdd(),
                            mensagem.getTelefone().getNumero()));
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
            this.binding.tvTelefone.setText(spannableString);
        } else
            this.binding.tvTelefone.setVisibility(View.GONE);

        // The sender name is fully capitalized, so "ABC dEF" becomes "Abc Def".
        this.binding.tvNome.setText(WordUtils.capitalizeFully(mensagem.getNomeRemetente()));
        this.binding.tvEmail.setText(mensagem.getEmailRemetente());
        this.binding.tvTexto.setText(mensagem.getTexto());
        // Date and time both come from the send date: day and short month joined by " de ". In an
        // English locale, a 5 March send gives "5 de Mar", and the line below gives a 24-hour time
        // such as "14:30".
        this.binding.tvData.setText(String.format("%s de %s",
                new SimpleDateFormat("d", Locale.getDefault()).format(mensagem.getDataEnvio()),
                new SimpleDateFormat("MMM", Locale.getDefault()).format(mensagem.getDataEnvio())));
        this.binding.tvHora.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(mensagem.getDataEnvio()));

        // The photo loads through Glide with a circular crop, and the same drawable is shown while
        // loading and on error.
        DrawableRequestBuilder<String> request = RequestManagerRetriever.get().get(this.activity)
                .load(mensagem.getUrlImagem());
        request.placeholder(R.drawable.draw_item_sem_foto);
        request.error(R.drawable.draw_item_sem_foto);
        request.transform(new CircleCropTransformation(this.activity));
        request.into(this.binding.ivFoto);
    }
}
