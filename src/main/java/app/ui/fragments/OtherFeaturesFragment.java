/*
 * Runs the listing-form step for the condominium fee, the IPTU and two feature summaries, reading
 * and writing one draft through AnuncieUtil.loadAnuncio and saveAnuncio. onCreateView inflates one
 * of two layouts, binds the shared view fields, loads the draft and starts ContainerLoader. Its
 * onGtmReady callback fills the inputs and decides whether the fee and IPTU layouts are shown.
 * Continue saves the inputs. It then opens the preview when AnuncieUtil.status is EM_EDICAO, or
 * else submits the draft through ZapRequest.sendAd. SubmitCallback then stores the returned code,
 * sends a finish event and moves on to the gallery, first passing through an offer-type screen
 * when more than one type is eligible.
 */
package app.ui.fragments;

import app.utils.AppUtils;
import app.util2.AppUtil;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.FinishNewListingCreationEvent;
import app.callbacks.EnvioAnuncioCallback;
import app.update.ContainerLoader;
import app.update.CurrencyTextWatcher;
import app.remote.ZapRequest;
import app.ui.databinding.CaracteristicasBaseBinding;
import app.ui.databinding.SwitchFormBindingBase;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Amplitude;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Anuncio;
import br.com.jalrelix.pro.model.Caracteristicas;
import br.com.jalrelix.pro.model.CodigoDescricao;
import br.com.jalrelix.pro.model.EnvioAnuncioResponse;
import br.com.jalrelix.pro.ui.activities.CaracteristicasAnuncieActivity;
import br.com.jalrelix.pro.ui.activities.MainActivity;
import br.com.jalrelix.pro.ui.activities.TipoOfertaActivity;
import br.com.jalrelix.pro.util.AnuncieUtil;

/**
 * The view fields are reassigned by whichever create method inflated the layout. gravarCampos,
 * iniciarCampos and IsentoSwitchListener all work through them, so they must be bound before any
 * of those run.
 */
public class OtherFeaturesFragment extends AnalyticsFragment implements ContainerLoader.ExemptSubtypesCallback {
    /**
     * Set in onAttach from the host context, and used as the inflater context, the action-bar
     * owner and the source of the snackbar anchor.
     */
    public MainActivity mainActivity;
    public RelativeLayout condominioLayout;
    public LinearLayout iptuLayout;
    /**
     * Working copy of the draft. It is replaced by a fresh load in onCreateView and again in every
     * onResume, so edits reach storage only through gravarCampos or the save in SubmitCallback.
     */
    public Anuncio listing;
    public EditText precoCondominioField;
    public Switch isentoCondominioSwitch;
    public EditText valorIptuField;
    public EditText caracteristicasImovelField;
    public EditText areasComunsField;

    /**
     * Receives the result of the ZapRequest.sendAd call started in onContinueClicked. Both paths
     * dismiss the progress dialog shown there.
     */
    private class SubmitCallback implements EnvioAnuncioCallback {
        @Override
        public void onEnvioAnuncioSuccess(EnvioAnuncioResponse response) {
            Timber.d("AnuncieOutrasCaracteristicasFragment:onEnviarAnuncioSuccess", new Object[0]);
            OtherFeaturesFragment.sendListingEvent(OtherFeaturesFragment.this);
            // A null or empty server message falls back to the default success text.
            if (response.getMensagem() == null || response.getMensagem().isEmpty()) {
                AppUtil.showSnackBar(OtherFeaturesFragment.this.mainActivity.getCurrentFocus(), OtherFeaturesFragment.this.getString(R.string.anuncio_criado_sucesso));
            } else {
                AppUtil.showSnackBar(OtherFeaturesFragment.this.mainActivity.getCurrentFocus(), response.getMensagem());
            }
            // Copies the code and offer-subtype label assigned by the server into the draft and
            // saves it, so the stored draft carries them from now on.
            OtherFeaturesFragment.this.listing.setCodImovel(response.getCodImovel());
            OtherFeaturesFragment.this.listing.setSubTipoOfertaLabelPreview(response.getSubTipoOferta());
            AnuncieUtil.saveAnuncio(OtherFeaturesFragment.this.listing);
            AppUtils.dismissProgress();
            // With two or more eligible offer types, the user must acknowledge a non-cancelable
            // dialog whose button opens TipoOfertaActivity, and onActivityResult then shows the
            // gallery. So both branches end at AnuncieGaleriaFragment, and with zero or one type
            // the gallery opens directly.
            if (response.getTipoOfertaElegiveis().size() > 1) {
                new AlertDialog.Builder(OtherFeaturesFragment.this.getContext()).setTitle(R.string.atencao).setMessage(R.string.tipos_elegiveis).setCancelable(false).setPositiveButton(R.string.entendi, new TipoOfertaDialogListener()).create().show();
            } else {
                AppUtil.showFragment(OtherFeaturesFragment.this.getActivity(), AnuncieGaleriaFragment.class);
            }
        }

        /**
         * Stays on this step with no navigation, so continue can be pressed again after an error.
         */
        @Override
        public void onEnvioAnuncioError(String errorMessage, boolean isUnauthorized) {
            Timber.d("AnuncieOutrasCaracteristicasFragment:onEnviarAnuncioError", new Object[0]);
            AppUtil.showSnackBar(OtherFeaturesFragment.this.mainActivity.getCurrentFocus(), errorMessage);
            AppUtils.dismissProgress();
        }
    }

    /**
     * Used by the continue button of both layouts; the action-bar item reaches the same
     * onContinueClicked through onOptionsItemSelected.
     */
    class ContinueClickListener implements View.OnClickListener {
        ContinueClickListener() {
        }

        public void onClick(View v) {
            OtherFeaturesFragment.this.onContinueClicked();
        }
    }

    /**
     * The request code 1 is not checked when the result arrives, because onActivityResult shows
     * the gallery for any code.
     */
    class TipoOfertaDialogListener implements DialogInterface.OnClickListener {
        TipoOfertaDialogListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
            OtherFeaturesFragment.this.startActivityForResult(new Intent(OtherFeaturesFragment.this.mainActivity, TipoOfertaActivity.class), 1);
        }
    }

    /**
     * Hides the IPTU layout while the exemption switch is on and shows it again when it is off. It
     * reads the switch itself, which holds the same value as isChecked.
     */
    class IsentoSwitchListener implements CompoundButton.OnCheckedChangeListener {
        IsentoSwitchListener() {
        }

        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (OtherFeaturesFragment.this.isentoCondominioSwitch.isChecked()) {
                OtherFeaturesFragment.this.iptuLayout.setVisibility(View.GONE);
            } else {
                OtherFeaturesFragment.this.iptuLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The cast requires the host to be MainActivity; any other host throws ClassCastException
     * here.
     */
    @Override
    public void onAttach(Context context) {
        Timber.d("AnuncieOutrasCaracteristicasFragment:onAttach", new Object[0]);
        super.onAttach(context);
        this.mainActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("AnuncieOutrasCaracteristicasFragment:onCreate", new Object[0]);
        super.onCreate(savedInstanceState);
        // Required so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Timber.d("AnuncieOutrasCaracteristicasFragment:onCreateOptionsMenu", new Object[0]);
        // Removes items added by the activity or by earlier fragments, so only the menu_anuncie
        // entries show while this step is visible.
        menu.clear();
        inflater.inflate(R.menu.menu_anuncie, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("AnuncieOutrasCaracteristicasFragment:onCreateView", new Object[0]);
        View view = null;
        try {
            Timber.i("Fragment_atual", new Object[0]);
            try {
                // Only Error is caught here; exceptions go to the outer handler. An Error thrown
                // by the iconless fallback also reaches the outer catch and leaves view null.
                view = createView(container);
            } catch (Error e) {
                // Falls back to the layout without icons when inflating fails
                System.gc();
                view = createIconlessView(container);
            }
            // The action bar may be absent, hence the check; the title is upper-cased using the
            // default locale.
            if (this.mainActivity.getSupportActionBar() != null) {
                this.mainActivity.getSupportActionBar().setTitle(getString(R.string.txt_novo_anuncio).toUpperCase(Locale.getDefault()));
            }
            // The draft must be loaded before loadContainer, because onGtmReady leads to
            // iniciarCampos reading the listing's subtype and amounts.
            this.listing = AnuncieUtil.loadAnuncio();
            // This loading dialog stays up until iniciarCampos dismisses it when the container
            // callback arrives.
            AppUtils.showLoadingDialog(getContext());
            new ContainerLoader().loadContainer(this);
        } catch (Throwable t) {
            Timber.e(t);
            if (t instanceof Error) {
                AppUtils.showToast(getContext(), R.string.out_of_memory);
            } else {
                AppUtils.showToast(getContext(), R.string.err_generico);
            }
        }
        // Runs outside the try, so the edit-view event is logged even when building the view
        // failed. It is sent only in EM_EDICAO.
        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO) {
            try {
                JSONObject resumoJson = new JSONObject();
                resumoJson.put("source", "other");
                // Logs the event through Amplitude after validating the event type
                AmplitudeClient amplitudeClient = Amplitude.getInstance();
                long currentTimeMillis = System.currentTimeMillis();
                // Sent with the current time and the single property source = "other". A
                // JSONException from put is reported to Crashlytics and the log without affecting
                // the returned view.
                amplitudeClient.logEvent("Edit Listing Feature View", resumoJson, null, currentTimeMillis, false);
                Timber.i("EDIT_LISTING_FEATURE_VIEW : Logging the event > " + "Edit Listing Feature View", new Object[0]);
            } catch (JSONException e2) {
                Crashlytics.log("Error sending analytics event > " + "Edit Listing Feature View");
                Crashlytics.logException(e2);
                Timber.e(e2);
            }
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // AppUtil.showFragment shows an instance it finds again (back, or a section of the
        // preview): the step is built again from the draft, with the edit mode as it is now.
        if (!hidden) {
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.d("AnuncieOutrasCaracteristicasFragment:onOptionsItemSelected", new Object[0]);
        // Returning false leaves the item unconsumed, so the activity may still handle it.
        // Continue runs anyway when the id matches.
        if (item.getItemId() == R.id.action_continuar) {
            onContinueClicked();
        }
        return false;
    }

    @Override
    public void onResume() {
        Timber.d("AnuncieOutrasCaracteristicasFragment:onResume", new Object[0]);
        super.onResume();
        // Reloads the draft so the summaries show the feature lists as stored, including any saved
        // while another screen was in front.
        this.listing = AnuncieUtil.loadAnuncio();
        this.caracteristicasImovelField.setText(getResumo(this.listing.getCaracteristicasImovel()));
        this.areasComunsField.setText(getResumo(this.listing.getCaracteristicasAreasComuns()));
    }

    @Override
    public void onStart() {
        Timber.d("AnuncieOutrasCaracteristicasFragment:onStart", new Object[0]);
        super.onStart();
        // Both EM_EDICAO and EM_CRIACAO log the Editar-Anuncios paths; every other status logs the
        // Criar-Anuncios paths.
        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO || AnuncieUtil.status == AnuncieUtil.Status.EM_CRIACAO) {
            AppUtils.trackScreenView("Android/AppExemplo/Anuncie/Editar-Anuncios/Caracteristicas-Empreendimento", null);
            AppUtils.trackViewEvent("Android/AppExemplo/Anuncie/Editar-Anuncios/Caracteristicas-Empreendimento");
        } else {
            AppUtils.trackScreenView("Android/AppExemplo/Anuncie/Criar-Anuncios/Caracteristicas-Empreendimento", null);
            AppUtils.trackViewEvent("Android/AppExemplo/Anuncie/Criar-Anuncios/Caracteristicas-Empreendimento");
        }
    }

    /**
     * Binds the same fields and listeners as createView, but from the iconless layout, so the code
     * after inflation does not depend on which layout is in use.
     */
    public final View createIconlessView(ViewGroup container) {
        Timber.d("AnuncieOutrasCaracteristicasFragment:camposOutrasCaracteristicasIconless", new Object[0]);
        CaracteristicasBaseBinding caracteristicasIconless = (CaracteristicasBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(this.mainActivity), R.layout.fragment_anuncie_outras_caracteristicas_iconless, container, false);
        this.precoCondominioField = caracteristicasIconless.valorIptuEdit;
        this.valorIptuField = caracteristicasIconless.valorCondominioEdit;
        this.caracteristicasImovelField = caracteristicasIconless.caracteristicasImovelEdit;
        this.areasComunsField = caracteristicasIconless.areasComumEdit;
        this.isentoCondominioSwitch = caracteristicasIconless.isentoSwitch;
        this.iptuLayout = caracteristicasIconless.valorCondominioLayout;
        this.condominioLayout = caracteristicasIconless.isentoCondominioLayout;
        caracteristicasIconless.continuarButton.setOnClickListener(new ContinueClickListener());
        caracteristicasIconless.caracteristicasImovelEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OtherFeaturesFragment.this.caracteristicasImovel();
            }
        });
        caracteristicasIconless.areasComumEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OtherFeaturesFragment.this.caracteristicasAreaComum();
            }
        });
        return caracteristicasIconless.getRoot();
    }

    /**
     * The binding members have generic names. This mapping decides which input feeds the
     * condominium fee, which one feeds the IPTU, and which two open the feature lists.
     */
    public final View createView(ViewGroup container) {
        Timber.d("AnuncieOutrasCaracteristicasFragment:camposOutrasCaracteristicas", new Object[0]);
        SwitchFormBindingBase caracteristicasBinding = (SwitchFormBindingBase) DataBindingUtil.inflate(LayoutInflater.from(this.mainActivity), R.layout.fragment_anuncie_outras_caracteristicas, container, false);
        this.precoCondominioField = caracteristicasBinding.thirdInput;
        this.valorIptuField = caracteristicasBinding.fourthInput;
        this.caracteristicasImovelField = caracteristicasBinding.secondInput;
        this.areasComunsField = caracteristicasBinding.firstInput;
        this.isentoCondominioSwitch = caracteristicasBinding.toggleSwitch;
        this.iptuLayout = caracteristicasBinding.containerLayout;
        this.condominioLayout = caracteristicasBinding.rootLayout;
        caracteristicasBinding.continueButton.setOnClickListener(new ContinueClickListener());
        caracteristicasBinding.secondInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OtherFeaturesFragment.this.caracteristicasImovel();
            }
        });
        caracteristicasBinding.firstInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OtherFeaturesFragment.this.caracteristicasAreaComum();
            }
        });
        return caracteristicasBinding.getRoot();
    }

    public void onContinueClicked() {
        Timber.d("AnuncieOutrasCaracteristicasFragment:botaoContinuar", new Object[0]);
        AppUtil.hideKeyboard(getActivity());
        // Saves the inputs first, so both the preview and the submitted listing carry the current
        // amounts.
        gravarCampos();
        // In EM_EDICAO nothing is sent here and the preview step takes over. Otherwise a progress
        // dialog is shown, which SubmitCallback later dismisses on success or error.
        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO) {
            AppUtil.showFragment(getActivity(), AnuncioPreviewFragment.class);
        } else {
            AppUtils.showProgressDialogRes(getActivity(), R.string.aguarde, R.string.salvando_anuncio);
            ZapRequest.sendAd(new SubmitCallback(), this.listing);
        }
    }

    public final void gravarCampos() {
        Timber.d("AnuncieOutrasCaracteristicasFragment:gravarCampos", new Object[0]);
        // An empty fee field or an active exemption stores 0.0, so an exempt listing never keeps
        // an earlier fee. Otherwise the first two characters of the text are dropped and the rest
        // is parsed with formataDouble.
        if (this.precoCondominioField.getText().toString().isEmpty() || this.isentoCondominioSwitch.isChecked()) {
            this.listing.setPrecoCondominio(Double.valueOf(0.0d));
        } else {
            this.listing.setPrecoCondominio(formataDouble(this.precoCondominioField.getText().toString().substring(2)));
        }
        // The IPTU is stored regardless of the exemption switch; only an empty field maps it to
        // 0.0.
        if (this.valorIptuField.getText().toString().isEmpty()) {
            this.listing.setValorIPTU(Double.valueOf(0.0d));
        } else {
            this.listing.setValorIPTU(formataDouble(this.valorIptuField.getText().toString().substring(2)));
        }
        this.listing.setIsentoCondominio(this.isentoCondominioSwitch.isChecked());
        // Persists immediately, so the stored draft matches the screen whenever this runs.
        AnuncieUtil.saveAnuncio(this.listing);
    }

    public void caracteristicasImovel() {
        Timber.d("AnuncieOutrasCaracteristicasFragment:caracteristicasImovel", new Object[0]);
        // Saves before leaving because onResume replaces listing with the stored draft on return.
        // Without this, the reloaded listing would lack the typed amounts and the exemption flag.
        gravarCampos();
        Intent imovelIntent = new Intent(getContext(), CaracteristicasAnuncieActivity.class);
        // Only the extra key differs between this method and caracteristicasAreaComum, which sends
        // lista_areas_comuns instead.
        imovelIntent.putExtra("lista_imovel", true);
        startActivity(imovelIntent);
    }

    public void caracteristicasAreaComum() {
        Timber.d("AnuncieOutrasCaracteristicasFragment:caracteristicasAreaComum", new Object[0]);
        gravarCampos();
        Intent areaComumIntent = new Intent(getContext(), CaracteristicasAnuncieActivity.class);
        areaComumIntent.putExtra("lista_areas_comuns", true);
        startActivity(areaComumIntent);
    }

    public final String getResumo(List<Caracteristicas> itens) {
        Timber.d("AnuncieOutrasCaracteristicasFragment:getResumo", new Object[0]);
        String resumo = "";
        // Each description is followed by ", ".
        for (CodigoDescricao item : itens) {
            resumo = resumo + String.format("%s, ", new Object[]{item.getDescricao()});
        }
        // Example: Piscina and Sauna give "Piscina, Sauna, " (16 characters), which is over 5, so
        // the trailing ", " is cut to give "Piscina, Sauna". At 30 or more characters, the text is
        // cut to its first 30 and "..." is appended, even mid-word. An empty list returns "".
        if (resumo.length() >= 30) {
            return String.format("%s...", new Object[]{resumo.substring(0, 30)});
        }
        if (resumo.length() > 5) {
            return resumo.substring(0, resumo.length() - 2);
        }
        return resumo;
    }

    // Parses a formatted amount such as "1.234,56"
    public final Double formataDouble(String valor) {
        Timber.d("AnuncieOutrasCaracteristicasFragment:formataDouble", new Object[0]);
        // Example: "1.234,56" becomes "1234,56" once the dots are removed, then "1234.56" once the
        // comma becomes a dot, then 1234.56 after the whitespace is stripped. Text that is still
        // not numeric makes Double.parseDouble throw NumberFormatException.
        return Double.parseDouble(valor.trim().replaceAll("[.]", "").replaceAll(",", ".").replaceAll("\\s", ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("AnuncieOutrasCaracteristicasFragment:onActivityResult", new Object[0]);
        // Shows the gallery regardless of requestCode, resultCode or data, so cancelling
        // TipoOfertaActivity also moves on.
        AppUtil.showFragment(getActivity(), AnuncieGaleriaFragment.class);
    }

    /**
     * ContainerLoader calls this after the loadContainer call in onCreateView; it passes the
     * exempt-subtype list to iniciarCampos.
     */
    public void onGtmReady(ContainerLoader.ExemptSubtypesReader container) {
        Timber.d("AnuncieOutrasCaracteristicasFragment:onGtmReady", new Object[0]);
        iniciarCampos(container.getExemptSubtypes());
    }

    private void iniciarCampos(List<String> exemptSubtypes) {
        Timber.d("AnuncieOutrasCaracteristicasFragment:iniciarCampos", new Object[0]);
        // Ends the loading dialog opened in onCreateView.
        AppUtils.dismissProgress();
        // The pattern "####0.00" always writes two decimals and no grouping. For example, 1234.5
        // becomes "1234.50", with the default locale's decimal separator.
        DecimalFormat df = new DecimalFormat("####0.00");
        // The subtype code is compared as a string, so code 7 matches the entry "7". When it is
        // absent, both the fee and IPTU layouts are hidden.
        boolean shouldDisplay = exemptSubtypes.contains(String.valueOf(this.listing.getSubTipoImovel().getCodigo()));
        // The watchers are added before the setText calls below, so the loaded amounts pass
        // through them too.
        this.precoCondominioField.addTextChangedListener(new CurrencyTextWatcher(this.precoCondominioField));
        this.valorIptuField.addTextChangedListener(new CurrencyTextWatcher(this.valorIptuField));
        if (!shouldDisplay) {
            this.condominioLayout.setVisibility(View.GONE);
            this.iptuLayout.setVisibility(View.GONE);
        }
        // Registered before setChecked, so restoring a saved exemption (false to true) fires the
        // listener and hides the IPTU layout. setChecked(false) on an unchecked switch fires
        // nothing.
        this.isentoCondominioSwitch.setOnCheckedChangeListener(new IsentoSwitchListener());
        // A stored 0.0 is shown as an empty field, matching gravarCampos, which saves an empty
        // field as 0.0.
        if (this.listing.getPrecoCondominio().doubleValue() != 0.0d) {
            this.precoCondominioField.setText(String.valueOf(df.format(this.listing.getPrecoCondominio())));
        } else {
            this.precoCondominioField.setText("");
        }
        if (this.listing.getValorIPTU().doubleValue() != 0.0d) {
            this.valorIptuField.setText(String.valueOf(df.format(this.listing.getValorIPTU())));
        } else {
            this.valorIptuField.setText("");
        }
        if (this.listing.isentoCondominio()) {
            this.isentoCondominioSwitch.setChecked(true);
        } else {
            this.isentoCondominioSwitch.setChecked(false);
        }
    }

    /**
     * Called from SubmitCallback after a successful submit; it reads the prices, type and address
     * from the fragment's listing.
     */
    public static void sendListingEvent(OtherFeaturesFragment fragment) {
        // A price counts only when it is non-null and above zero.
        boolean toSell = fragment.listing.getPrecoVenda() != null && fragment.listing.getPrecoVenda().doubleValue() > 0.0d;
        boolean toRent = fragment.listing.getPrecoLocacao() != null && fragment.listing.getPrecoLocacao().doubleValue() > 0.0d;
        AnalyticsTracker tracker = new AnalyticsTracker();
        FinishNewListingCreationEvent event = new FinishNewListingCreationEvent(tracker);
        event.propertyType = fragment.listing.getTipoImovel().getDescricao();
        event.neighborhood = fragment.listing.getEndereco().getBairro();
        event.setCity(fragment.listing.getEndereco().getCidade());
        event.setCity(fragment.listing.getEndereco().getCidade());
        event.readyToActivate = true;
        // Example: a sale price of 500000 and a rent of 2500 give usage "both" with both prices
        // set. A rent alone gives "rent" with only the rental price, and a sale price alone gives
        // "sale".
        if (toRent && toSell) {
            event.usage = "both";
            event.setSalePrice(new BigDecimal(fragment.listing.getPrecoVenda().doubleValue()));
            event.setRentalPrice(new BigDecimal(fragment.listing.getPrecoLocacao().doubleValue()));
        } else if (toRent) {
            event.usage = "rent";
            event.setRentalPrice(new BigDecimal(fragment.listing.getPrecoLocacao().doubleValue()));
        } else {
            event.usage = "sale";
            event.setSalePrice(new BigDecimal(fragment.listing.getPrecoVenda().doubleValue()));
        }
        event.track();
    }
}
