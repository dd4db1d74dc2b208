/*
 * Main-features step of the listing flow: onCreateView loads the draft listing from AnuncieUtil,
 * fills or blanks six numeric inputs, hides bedrooms and suites for subtype 7, and attaches a
 * FeatureTextWatcher per input for live error feedback. Continuing runs the required-field checks
 * chosen by the grouping code, then rejects a usable area larger than the total, then parses every
 * input into the draft, saves it and moves to the preview in edit mode or to the description step
 * otherwise. The static accessors and validator bridges are what FeatureTextWatcher uses to reach
 * the binding, draft, activity and checks.
 */
package app.ui.fragments;

import android.databinding.DataBindingUtil;
import app.utils.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.ui.databinding.CharacteristicsBindingBase;

import app.util2.AppUtil;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Anuncio;
import br.com.jalrelix.pro.ui.activities.MainActivity;
import br.com.jalrelix.pro.util.AnuncieUtil;

import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Amplitude;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import c.b.b.a.GeneratedOutlineSupport;

public class ListingFeaturesFragment
        extends AnalyticsFragment {
    /**
     * Host activity from onAttach; supplies the action bar and error strings and is exposed to
     * FeatureTextWatcher through getHostActivity.
     */
    public MainActivity activity;

    /**
     * Draft listing reloaded in each onCreateView; its grouping and subtype codes are dereferenced
     * without null checks throughout.
     */
    public Anuncio listing;

    /**
     * Created in onCreateView; the static accessors and watchers read it, so they work only after
     * the view exists.
     */
    public CharacteristicsBindingBase binding;

    // Acessores usados pelo FeatureTextWatcher
    public static CharacteristicsBindingBase getBinding(ListingFeaturesFragment owner) {
        return owner.binding;
    }

    public static Anuncio getListing(ListingFeaturesFragment owner) {
        return owner.listing;
    }

    public static MainActivity getHostActivity(ListingFeaturesFragment owner) {
        return owner.activity;
    }

    @Override
    public void onAttach(Context context) {
        Timber.d("AnuncieCaracteristicasFragment:onAttach", new Object[0]);
        super.onAttach(context);
        // The cast requires a MainActivity host and throws ClassCastException otherwise.
        activity = (MainActivity) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Timber.d("AnuncieCaracteristicasFragment:onCreateOptionsMenu", new Object[0]);
        menu.clear();
        inflater.inflate(R.menu.menu_anuncie, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Timber.d("AnuncieCaracteristicasFragment:onCreateView", new Object[0]);
        Timber.i("Fragment_atual", new Object[0]);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_anuncie_caracteristicas, container, false);
        setHasOptionsMenu(true);

        // Read on every view creation, including the rebuild in onHiddenChanged, so values saved
        // by other steps are picked up.
        listing = AnuncieUtil.loadAnuncio();

        // A usable or total area above zero is taken to mean the fields were saved before, so they are
        // reloaded. Negative counts are shown as 0, for example -1 bedrooms shows "0".
        if (listing.getAreaUtil() > 0 || listing.getAreaTotal() > 0) {
            Timber.d("AnuncieCaracteristicasFragment:carregarCamposGravados", new Object[0]);
            binding.bedroomsInput.setText(String.valueOf((listing.getQuartos() >= 0) ? listing.getQuartos() : 0));
            binding.suitesInput.setText(String.valueOf((listing.getSuites() >= 0) ? listing.getSuites() : 0));
            binding.bathroomsInput.setText(String.valueOf((listing.getBanheiros() >= 0) ? listing.getBanheiros() : 0));
            binding.parkingInput.setText(String.valueOf((listing.getVagas() >= 0) ? listing.getVagas() : 0));
            binding.usableAreaInput.setText(String.valueOf((listing.getAreaUtil() >= 0) ? listing.getAreaUtil() : 0));
            binding.totalAreaInput.setText(String.valueOf((listing.getAreaTotal() >= 0) ? listing.getAreaTotal() : 0));
        } else {
            // Otherwise all six inputs start blank instead of showing the draft's zero or negative
            // values.
            Timber.d("AnuncieCaracteristicasFragment:limparCampos", new Object[0]);
            binding.totalAreaInput.setText("");
            binding.usableAreaInput.setText("");
            binding.bedroomsInput.setText("");
            binding.suitesInput.setText("");
            binding.bathroomsInput.setText("");
            binding.parkingInput.setText("");
        }

        Timber.d("AnuncieCaracteristicasFragment:verificaSubTipoTerreno", new Object[0]);
        // Subtype 7 has no bedrooms or suites: the containers are hidden and both counts are
        // zeroed and saved at once, before any continue.
        if (listing.getSubTipoImovel().getCodigo() == 7) {
            binding.bedroomsContainer.setVisibility(View.GONE);
            binding.suitesContainer.setVisibility(View.GONE);

            Timber.d("AnuncieCaracteristicasFragment:limparCamposQuartosSuites", new Object[0]);
            listing.setQuartos(0);
            listing.setSuites(0);
            AnuncieUtil.saveAnuncio(listing);
        }

        if (activity.getSupportActionBar() != null)
            activity.getSupportActionBar().setTitle(getString(R.string.txt_novo_anuncio).toUpperCase(Locale.getDefault()));

        Timber.d("AnuncieCaracteristicasFragment:iniciarCampos", new Object[0]);
        // Watchers are attached only after the inputs were filled above, so restoring saved values
        // does not trigger validation errors.
        binding.bedroomsInput.addTextChangedListener(createFieldWatcher(binding.bedroomsInput));
        binding.suitesInput.addTextChangedListener(createFieldWatcher(binding.suitesInput));
        binding.bathroomsInput.addTextChangedListener(createFieldWatcher(binding.bathroomsInput));
        binding.parkingInput.addTextChangedListener(createFieldWatcher(binding.parkingInput));
        binding.usableAreaInput.addTextChangedListener(createFieldWatcher(binding.usableAreaInput));
        binding.totalAreaInput.addTextChangedListener(createFieldWatcher(binding.totalAreaInput));

        binding.continueButton.setOnClickListener(view -> proceed());

        // The Amplitude event fires on every view creation while editing, including each
        // detach/attach rebuild.
        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO) {
            try {
                JSONObject eventProperties = new JSONObject();
                eventProperties.put("source", "mainFeatures");

                AmplitudeClient amplitude = Amplitude.getInstance();
                long timestamp = System.currentTimeMillis();

                // Amplitude client verifications!
                amplitude.logEvent("Edit Listing Feature View", eventProperties, null, timestamp, false);

                Timber.i("EDIT_LISTING_FEATURE_VIEW" + " : Logging the event > " + "Edit Listing Feature View", new Object[0]);
            } catch (JSONException e) {
                Crashlytics.log("Error sending analytics event > Edit Listing Feature View");
                Crashlytics.logException(e);
                Timber.e(e);
            }
        }
        return binding.getRoot();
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
    public boolean onOptionsItemSelected(MenuItem itemMenu) {
        Timber.d("AnuncieCaracteristicasFragment:onOptionsItemSelected", new Object[0]);
        if (itemMenu.getItemId() == R.id.action_continuar) {
            proceed();
        }
        // Returns false so the item is not consumed, whether or not proceed ran.
        return false;
    }

    @Override
    public void onStart() {
        Timber.d("AnuncieCaracteristicasFragment:onStart", new Object[0]);
        super.onStart();
        // Same mapping as the description step: EM_EDICAO and EM_CRIACAO both go to the edit path.
        if (AnuncieUtil.status != AnuncieUtil.Status.EM_EDICAO && AnuncieUtil.status != AnuncieUtil.Status.EM_CRIACAO) {
            // NOVO ANUNCIO - Caracteristicas Imovel
            AppUtils.trackScreenView("Android/AppHomeFinder/Anuncie/Criar-Anuncios/Caracteristicas-Imovel", (String) null);
            AppUtils.trackViewEvent("Android/AppHomeFinder/Anuncie/Criar-Anuncios/Caracteristicas-Imovel");
        } else {
            // EDITAR ANUNCIO - Caracteristicas Imovel
            AppUtils.trackScreenView("Android/AppHomeFinder/Anuncie/Editar-Anuncios/Caracteristicas-Imovel", (String) null);
            AppUtils.trackViewEvent("Android/AppHomeFinder/Anuncie/Editar-Anuncios/Caracteristicas-Imovel");
        }
    }

    /**
     * Static bridge used by FeatureTextWatcher, forwarding to the instance check.
     */
    public static boolean validateAreaUtil(ListingFeaturesFragment owner, boolean isRequired) {
        return owner.validateAreaUtil(isRequired);
    }

    public static boolean validateBedrooms(ListingFeaturesFragment owner, boolean isRequired) {
        return owner.validateBedrooms(isRequired);
    }

    /**
     * Returns true when total area is missing; unlike the other checks it always marks the layout,
     * with no isRequired flag.
     */
    public final boolean validateTotalArea() {
        Timber.d("AnuncieCaracteristicasFragment:verificarAreaTotal", new Object[0]);
        if (GeneratedOutlineSupport.textEquals(binding.totalAreaInput, "") || GeneratedOutlineSupport.textEquals(binding.totalAreaInput, "0")) {
            // Snackbar and error are shown only when the layout has no error yet, so repeated
            // failing taps do not stack snackbars; the method still returns true.
            if (binding.totalAreaLayout.getError() == null) {
                AppUtil.showSnackBar(getView(), "Campo Área total obrigatório.");
                binding.totalAreaLayout.setError(activity.getString(R.string.lbl_erro_campo_obrigatorio));
            }
            return true;
        }
        return false;
    }

    /**
     * Each input gets its own FeatureTextWatcher bound to this fragment.
     */
    public final TextWatcher createFieldWatcher(EditText text) {
        Timber.d("AnuncieCaracteristicasFragment:camposListener", new Object[0]);
        return new FeatureTextWatcher(this, text);
    }

    /**
     * Accepts a bare integer or text containing "m", where the number before the first space is
     * used: "120 m" gives 120. Text with "m" but no space makes indexOf return -1 and substring
     * throw; non-numeric text throws NumberFormatException.
     */
    private int parseAreaInput(EditText input) {
        String text = input.getText().toString();
        if (text.contains("m")) {
            return Integer.parseInt(text.substring(0, text.indexOf(" ")));
        }
        return Integer.parseInt(text);
    }

    public void proceed() {
        Timber.d("AnuncieCaracteristicasFragment:continuar", new Object[0]);
        Timber.d("AnuncieCaracteristicasFragment:verificarCamposObrigatorios", new Object[0]);
        boolean formValid;
        // Required fields depend on the grouping code: 1 checks bedrooms (unless subtype 3 or 7),
        // usable and total area; 2 only total area; 3 bedrooms and total area.
        switch (listing.getAgrupamentoImovel().getCodigo()) {
            case 1:
                // Tipos Imovel Residencial
                Timber.d("AnuncieCaracteristicasFragment:verificarCamposResidencial", new Object[0]);
                if (listing.getSubTipoImovel().getCodigo() == 3 || listing.getSubTipoImovel().getCodigo() == 7) {
                    // The || short-circuits, so only the first failing check runs and marks its
                    // field: with usable and total area both empty, only usable area gets the
                    // error.
                    formValid = !(validateAreaUtil(true) || validateTotalArea());
                } else {
                    // Order sets which field is flagged first: an empty bedrooms field stops the
                    // checks before either area.
                    formValid = !(validateBedrooms(true) || validateAreaUtil(true) || validateTotalArea());
                }
                break;
            case 2:
                // Tipos Imovel Comercial
                Timber.d("AnuncieCaracteristicasFragment:verificarCamposComercial", new Object[0]);
                formValid = !(validateTotalArea());
                break;
            case 3:
                Timber.d("AnuncieCaracteristicasFragment:verificarCamposRural", new Object[0]);
                formValid = !(validateBedrooms(true) || validateTotalArea());
                break;
            // Any other grouping code leaves the form invalid, so continue does nothing and shows
            // no message.
            default:
                formValid = false;
                break;
        }

        if (formValid) {
            boolean proceed = true;
            Timber.d("AnuncieCaracteristicasFragment:verificarAreaUtil", new Object[0]);
            // The size comparison runs only when both areas hold text; with either empty it is
            // skipped.
            if (!GeneratedOutlineSupport.textEquals(binding.usableAreaInput, "") && !GeneratedOutlineSupport.textEquals(binding.totalAreaInput, "")) {
                // Both forms read by the save code are compared. Text that cannot be read throws
                // NumberFormatException. Example: usable 120 with total 100 blocks the step.
                if (parseAreaInput(binding.usableAreaInput) > parseAreaInput(binding.totalAreaInput)) {
                    AppUtil.showSnackBar(getView(), "Área útil não pode ser maior do que a área total.");
                    proceed = false;
                }
            }

            // Nothing is saved when the comparison fails; the user stays on this step with the
            // snackbar.
            if (proceed) {
                // Preenche os atributos do anuncio
                Timber.d("AnuncieCaracteristicasFragment:gravarCampos", new Object[0]);
                // Each empty input is stored as 0; non-empty bedrooms, suites, bathrooms and
                // parking go through Integer.parseInt, so non-digit text throws
                // NumberFormatException.
                if (!GeneratedOutlineSupport.textEquals(binding.bedroomsInput, "")) {
                    listing.setQuartos(Integer.parseInt(binding.bedroomsInput.getText().toString()));
                } else {
                    listing.setQuartos(0);
                }
                if (!GeneratedOutlineSupport.textEquals(binding.suitesInput, "")) {
                    listing.setSuites(Integer.parseInt(binding.suitesInput.getText().toString()));
                } else {
                    listing.setSuites(0);
                }
                if (!GeneratedOutlineSupport.textEquals(binding.bathroomsInput, "")) {
                    listing.setBanheiros(Integer.parseInt(binding.bathroomsInput.getText().toString()));
                } else {
                    listing.setBanheiros(0);
                }
                if (!GeneratedOutlineSupport.textEquals(binding.parkingInput, "")) {
                    listing.setVagas(Integer.parseInt(binding.parkingInput.getText().toString()));
                } else {
                    listing.setVagas(0);
                }
                if (!GeneratedOutlineSupport.textEquals(binding.usableAreaInput, "")) {
                    // Areas go through parseAreaInput, the same parsing used for the comparison
                    // above.
                    listing.setAreaUtil(parseAreaInput(binding.usableAreaInput));
                } else {
                    listing.setAreaUtil(0);
                }
                if (!GeneratedOutlineSupport.textEquals(binding.totalAreaInput, "")) {
                    listing.setAreaTotal(parseAreaInput(binding.totalAreaInput));
                } else {
                    listing.setAreaTotal(0);
                }

                // Saved only after all six fields are written, then the keyboard is hidden before
                // switching fragments.
                AnuncieUtil.saveAnuncio(listing);
                AppUtil.hideKeyboard(getActivity());

                // Se o usuário está no fluxo de edição, ele deve voltar para o preview
                if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO) {
                    AppUtil.showFragment(getActivity(), AnuncioPreviewFragment.class);
                } else {
                    // Outside edit mode, EM_CRIACAO included, the flow moves on to the description
                    // step.
                    AppUtil.showFragment(getActivity(), ListingDescriptionFragment.class);
                }
            }
        }
    }


    /**
     * Returns true when bedrooms is empty or "0". The error goes on bedroomsLayout, and the
     * snackbar shows only if that layout already has an error.
     */
    public final boolean validateBedrooms(boolean isRequired) {
        Timber.d("AnuncieCaracteristicasFragment:verificarQuartos", new Object[0]);

        if (GeneratedOutlineSupport.textEquals(binding.bedroomsInput, "") || GeneratedOutlineSupport.textEquals(binding.bedroomsInput, "0")) {
            if (binding.bedroomsLayout.getError() != null) {
                AppUtil.showSnackBar(getView(), "Campo Quartos obrigatório.");
            }
            // The isRequired path, from proceed, marks the layout and moves focus to it; the
            // watcher passes false and sets the error itself. Trace: a first failing continue sets
            // the error with no snackbar, a second one shows it.
            if (isRequired) {
                binding.bedroomsLayout.setError(activity.getString(R.string.lbl_erro_campo_obrigatorio));
                binding.bedroomsLayout.requestFocus();
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true when usable area is missing. Unlike validateBedrooms it shows the snackbar only
     * while the layout has no error, and never requests focus.
     */
    public final boolean validateAreaUtil(boolean isRequired) {
        Timber.d("AnuncieCaracteristicasFragment:verificarAreaUtil", new Object[0]);
        if (GeneratedOutlineSupport.textEquals(binding.usableAreaInput, "") || GeneratedOutlineSupport.textEquals(binding.usableAreaInput, "0")) {
            if (binding.usableAreaLayout.getError() == null) {
                AppUtil.showSnackBar(getView(), "Campo Área útil obrigatório.");
            }
            // From the watcher isRequired is false, so only the snackbar may show here and the
            // watcher then sets the error; later edits skip the snackbar until onTextChanged
            // clears that error.
            if (isRequired) {
                binding.usableAreaLayout.setError(activity.getString(R.string.lbl_erro_campo_obrigatorio));
            }
            return true;
        }
        return false;
    }


}
