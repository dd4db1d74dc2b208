/*
 * Runs the location step of a listing form: a map plus fields for postal code, state, city,
 * neighbourhood, street, number and complement, all backed by the listing draft that AnuncieUtil
 * loads and saves. The draft is read in onCreateView and copied into the fields. saveFields writes
 * it back only after verifyFields passes, then opens the preview when editing or the features step
 * otherwise. Postal code lookups arrive through onAnuncieCepSuccess or onAnuncieCepError, and
 * state, city and neighbourhood come back from picker activities in onActivityResult; each of
 * these keeps the three static selected codes in step with the visible text. The map is placed
 * from saved coordinates or by geocoding the typed address.
 */
package app.ui.fragments;

import android.support.v4.content.ContextCompat;
import app.utils.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.BundleCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.MarkerCallbackK;
import app.ui.databinding.LocationBindingBase;
import app.util2.AppUtil;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.AnuncieCepResponse;
import br.com.jalrelix.pro.model.Anuncio;
import br.com.jalrelix.pro.model.CodigoDescricao;
import br.com.jalrelix.pro.ui.activities.CidadeBairroActivity;
import br.com.jalrelix.pro.ui.activities.EstadosDialogActivity;
import br.com.jalrelix.pro.ui.activities.MainActivity;
import br.com.jalrelix.pro.util.AnuncieUtil;

import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Amplitude;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import android.support.customtabs.CustomTabsIntent;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the map through OnMapReadyCallback and postal code lookup results through
 * MarkerCallbackK's two callbacks; the hosting activity must be a MainActivity, as onAttach casts
 * to it.
 */
public class AnuncieLocalizacaoFragment extends AnalyticsFragment implements OnMapReadyCallback, MarkerCallbackK {

    /**
     * The three selected codes are static, so every instance shares them and they outlive the
     * view; they hold the numeric codes behind the state, city and neighbourhood texts and are
     * copied into the draft by saveFields. Zero is both the starting value and the value after a
     * parent choice clears them.
     */
    private static int selectedCityCode = 0;
    private static int selectedStateCode = 0;
    private static int selectedNeighborhoodCode = 0;
    /**
     * Recreated on each onCreateView; every method that touches views assumes it is set.
     */
    private LocationBindingBase binding;
    /**
     * Draft being edited: lookups and geocoding write into its address, and saveFields persists
     * it.
     */
    private Anuncio anuncio;
    /**
     * Set in onAttach and used by onCreateView for inflation and the action bar, so attachment
     * must come first.
     */
    private MainActivity activity;
    /**
     * Null until onMapReady; moveCameraTo does nothing while it is null.
     */
    private GoogleMap mapa;
    /**
     * Cleared in onDestroyView; moveCameraTo checks mapa itself rather than this flag.
     */
    private boolean mapReady = false;

    /**
     * Static accessors let code outside the class that holds an instance read its binding, read or
     * set its mapReady flag, and re-enable the locked fields.
     */
    public static LocationBindingBase getBinding(AnuncieLocalizacaoFragment fragment) {
        return fragment.binding;
    }

    public static void setMapReady(AnuncieLocalizacaoFragment fragment, boolean mapReady) {
        fragment.mapReady = mapReady;
    }

    public static boolean isMapReady(AnuncieLocalizacaoFragment fragment) {
        return fragment.mapReady;
    }

    public static void callEnableFields(AnuncieLocalizacaoFragment fragment) {
        fragment.enableFields();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:onCreateView");
        timber.log.Timber.i("Fragment_atual");
        // Inflates through the activity saved in onAttach rather than the inflater passed in.
        binding = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_anuncie_localizacao, container, false);
        setHasOptionsMenu(true);
        // MapView needs the host lifecycle forwarded: onCreate here, then onResume, onPause,
        // onLowMemory and onDestroy in the overrides below.
        binding.mapView.onCreate(savedInstanceState);
        if (activity.getSupportActionBar() != null)
            activity.getSupportActionBar().setTitle(getString(R.string.txt_novo_anuncio).toUpperCase(Locale.getDefault()));
        // Reads the listing before the map can become ready, because onMapReady places the map
        // from it; the saved fields are restored right after, without waiting for the map.
        anuncio = AnuncieUtil.loadAnuncio();
        binding.mapView.getMapAsync(this);
        // iniciarCampos runs before carregarCamposGravados, so the postal code watcher is already
        // attached when the restored text is set.
        iniciarCampos();
        carregarCamposGravados();
        initEventos();
        // Only edit mode logs the Amplitude view event; a JSONException while building the
        // properties is reported to Crashlytics and the log instead of stopping the view.
        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO) {
            try {
                JSONObject props = new JSONObject();
                props.put("source", "listingAddress");
                AmplitudeClient client = Amplitude.getInstance();
                long currentTimeMillis = System.currentTimeMillis();
                client.logEvent("Edit Listing Feature View", props, null, currentTimeMillis, false);
                timber.log.Timber.i("EDIT_LISTING_FEATURE_VIEW" + " : Logging the event > " + "Edit Listing Feature View");
            } catch (JSONException e) {
                Crashlytics.log("Error sending analytics event > Edit Listing Feature View");
                Crashlytics.logException(e);
                timber.log.Timber.e(e);
            }
        }
        return binding.getRoot();
    }

    //region Life cycle
    @Override
    public void onAttach(Context context) {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:onAttach");
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:onCreateOptionsMenu");
        // Clears items put there earlier by the activity or other fragments, so only this step's
        // menu shows.
        menu.clear();
        inflater.inflate(R.menu.menu_anuncie, menu);
    }

    @Override
    public void onDestroyView() {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:onDestroyView");
        super.onDestroyView();
        // The map goes with the view, so the flag is reset before the MapView is destroyed.
        mapReady = false;
        binding.mapView.onDestroy();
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
    public void onLowMemory() {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:onLowMemory");
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:onOptionsItemSelected");
        // The action_continuar item runs the same validation and save as the on-screen button;
        // false is returned for every item, so the event is not consumed here.
        if (item.getItemId() == R.id.action_continuar) {
            submitForm();
        }
        return false;
    }

    @Override
    public void onPause() {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:onPause");
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onResume() {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:onResume");
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onStart() {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:onStart");
        super.onStart();
        // Either edit or create status picks the edit screen name; any other status picks the
        // create screen name.
        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO || AnuncieUtil.status == AnuncieUtil.Status.EM_CRIACAO) {
            AppUtils.trackScreenView("Android/AppZapPro/Anuncie/Editar-Anuncios/Cadastro-Imovel/Localizacao", (String) null);
            AppUtils.trackViewEvent("Android/AppZapPro/Anuncie/Editar-Anuncios/Cadastro-Imovel/Localizacao");
        } else {
            AppUtils.trackScreenView("Android/AppZapPro/Anuncie/Criar-Anuncios/Cadastro-Imovel/Localizacao", (String) null);
            AppUtils.trackViewEvent("Android/AppZapPro/Anuncie/Criar-Anuncios/Cadastro-Imovel/Localizacao");
        }
    }
    //endregion

    //region AnuncieCep callback
    @Override
    public void onAnuncieCepSuccess(AnuncieCepResponse response) {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:onAnuncieCepSuccess");
        // Progress is dismissed first so it closes even if filling throws. Fields are filled
        // before geocoding because getAddressLatLng reads street, number, city and state from the
        // views; any exception here is only logged.
        AppUtils.dismissProgress();
        try {
            fillFieldsFromCep(response);
            disableFields(response);
            moveCameraTo(getAddressLatLng());
            AppUtil.hideKeyboard(getActivity());
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    public void onAnuncieCepError(String mensagem) {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:onAnuncieCepError");
        AppUtil.hideKeyboard(getActivity());
        AppUtil.showSnackBar(binding.getRoot(), mensagem);
        // A failed lookup reopens state, city and street for manual entry.
        enableFields();
        AppUtils.dismissProgress();
    }
    //endregion

    //region .::Métodos Privados::. (Utils)
    private void disableFields(AnuncieCepResponse response) {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:desabilitarCampos");
        // State and city are always locked to the lookup's values; street is locked only when the
        // lookup returned one, while neighbourhood and postal code stay editable.
        binding.etEstado.setEnabled(false);
        binding.etCidade.setEnabled(false);
        if (response.getCep().getLogradouro() != null)
            binding.etEndereco.setEnabled(false);
    }

    private void fillFieldsFromCep(AnuncieCepResponse response) {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:carregarCamposCep");
        try {
            // Each part is taken only when its name is present, setting static code, field and
            // draft together; absent parts keep what was there.
            if (response.getCep().getUf() != null) {
                selectedStateCode = response.getCep().getCodEstado();
                binding.etEstado.setText(response.getCep().getUf());
                anuncio.getEndereco().setCodEstado(response.getCep().getCodEstado());
                anuncio.getEndereco().setUf(response.getCep().getUf());
            }
            if (response.getCep().getCidade() != null) {
                selectedCityCode = response.getCep().getCodCidade();
                binding.etCidade.setText(response.getCep().getCidade());
                anuncio.getEndereco().setCodCidade(response.getCep().getCodCidade());
                anuncio.getEndereco().setCidade(response.getCep().getCidade());
            }
            if (response.getCep().getBairro() != null) {
                selectedNeighborhoodCode = response.getCep().getCodBairro();
                binding.etBairro.setText(response.getCep().getBairro());
                anuncio.getEndereco().setCodBairro(response.getCep().getCodBairro());
                anuncio.getEndereco().setBairro(response.getCep().getBairro());
            }
            if (response.getCep().getLogradouro() != null) {
                binding.etEndereco.setText(response.getCep().getLogradouro());
                anuncio.getEndereco().setLogradouro(response.getCep().getLogradouro());
            }
            // Stores the code as typed, hyphen included; saveFields later stores it without the
            // hyphen.
            anuncio.getEndereco().setCep(binding.etCep.getText().toString());
        } catch (Exception e) {
            // Any error here surfaces as a long toast with its message.
            AppUtils.showLongToast(activity, e.getMessage());
            timber.log.Timber.e(e);
        }
    }

    private void enableFields() {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:habilitarCampos");
        binding.etEstado.setEnabled(true);
        binding.etCidade.setEnabled(true);
        binding.etEndereco.setEnabled(true);
    }

    private LatLng getAddressLatLng() {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:getLatLngEndereco");
        LatLng address = null;
        if (!c.b.b.a.GeneratedOutlineSupport.textEquals(binding.etEndereco, "")) {
            // Query is number, street, city and state: number 100, street Rua A, city Campinas,
            // state SP gives "100, Rua A Campinas SP".
            String mEndereco = String.format("%s, %s %s %s", binding.etNumero.getText(), binding.etEndereco.getText(), binding.etCidade.getText(), binding.etEstado.getText());
            Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
            List<Address> listAddress = null;
            try {
                // Asks for at most one match; an IOException leaves the list null, so null is
                // returned.
                listAddress = geocoder.getFromLocationName(mEndereco, 1);
            } catch (IOException e) {
            }
            if (listAddress != null && listAddress.size() > 0) {
                address = new LatLng(listAddress.get(0).getLatitude(), listAddress.get(0).getLongitude());
                // A match is also written into the draft's coordinates, which onMapReady prefers
                // on a later visit.
                anuncio.getEndereco().getCoordenadas().setLatitude(address.latitude);
                anuncio.getEndereco().getCoordenadas().setLongitude(address.longitude);
            }
        }
        return address;
    }

    private void submitForm() {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:continuar");
        // Nothing is saved and no screen is opened unless every check passes.
        if (verifyFields())
            saveFields();
    }

    private boolean verifyFields() {
        // Checks run in the order postal code, state, city, neighbourhood, street and stop at the
        // first failure, so only one snackbar is shown; number and complement are not checked.
        boolean continuar = false;
        timber.log.Timber.d("AnuncieLocalizacaoFragment:verificarCampos");
        if (verifyCep()) continuar = true;
        if (continuar) {
            timber.log.Timber.d("AnuncieLocalizacaoFragment:verificarEstado");
            if (c.b.b.a.GeneratedOutlineSupport.textEquals(binding.etEstado, "")) {
                AppUtil.showSnackBarHideKeyboard(binding.getRoot(), binding.etEstado, "Por favor, preencha o campo Estado.");
                continuar = false;
            }
            if (continuar) {
                timber.log.Timber.d("AnuncieLocalizacaoFragment:verificarCidade");
                if (c.b.b.a.GeneratedOutlineSupport.textEquals(binding.etCidade, "")) {
                    AppUtil.showSnackBarHideKeyboard(binding.getRoot(), binding.etCidade, "Por favor, preencha o campo Cidade.");
                    binding.etCidade.requestFocus();
                    continuar = false;
                }
                if (continuar) {
                    timber.log.Timber.d("AnuncieLocalizacaoFragment:verificarBairro");
                    if (c.b.b.a.GeneratedOutlineSupport.textEquals(binding.etBairro, "")) {
                        AppUtil.showSnackBarHideKeyboard(binding.getRoot(), binding.etBairro, "Por favor, preencha o campo Bairro.");
                        continuar = false;
                    }
                    if (continuar) {
                        timber.log.Timber.d("AnuncieLocalizacaoFragment:verificarLogradouro");
                        if (c.b.b.a.GeneratedOutlineSupport.textEquals(binding.etEndereco, "")) {
                            AppUtil.showSnackBarHideKeyboard(binding.getRoot(), binding.etEndereco, "Por favor, preencha o campo Endereço.");
                            continuar = false;
                        }
                    }
                }
            }
        }
        return continuar;
    }

    private boolean verifyCep() {
        boolean continuar = true;
        timber.log.Timber.d("AnuncieLocalizacaoFragment:verificarCep");
        // A partial code (1 to 7 digits, with or without the mask's hyphen) and an empty one both
        // fail with the same message.
        if (binding.etCep.length() > 0 && binding.etCep.getText().toString().replace("-", "").length() < 8) {
            // Example: "12345-67" strips to "1234567", length 7, so it fails; "12345-678" strips
            // to 8 digits and passes.
            continuar = false;
            try {
                AppUtil.showSnackBarHideKeyboard(binding.getRoot(), binding.etCep, getString(R.string.preencher_cep));
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
        }
        // An empty field skips the check above and is caught here.
        if (binding.etCep.length() == 0) {
            continuar = false;
            AppUtil.showSnackBarHideKeyboard(binding.getRoot(), binding.etCep, getString(R.string.preencher_cep));
        }
        return continuar;
    }

    private void saveFields() {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:gravarCampos");
        // Street and complement are always overwritten; number is written only when typed, so a
        // cleared number keeps the draft's earlier value.
        anuncio.getEndereco().setLogradouro(binding.etEndereco.getText().toString());
        if (!binding.etNumero.getText().toString().isEmpty())
            anuncio.getEndereco().setNumero(binding.etNumero.getText().toString());
        // Each code is copied from its static field only when the matching text is present,
        // keeping code and name paired in the draft.
        if (!binding.etEstado.getText().toString().isEmpty()) {
            anuncio.getEndereco().setCodEstado(selectedStateCode);
            anuncio.getEndereco().setUf(binding.etEstado.getText().toString());
        }
        if (!binding.etCidade.getText().toString().isEmpty()) {
            anuncio.getEndereco().setCodCidade(selectedCityCode);
            anuncio.getEndereco().setCidade(binding.etCidade.getText().toString());
        }
        if (!binding.etBairro.getText().toString().isEmpty()) {
            anuncio.getEndereco().setCodBairro(selectedNeighborhoodCode);
            anuncio.getEndereco().setBairro(binding.etBairro.getText().toString());
        }
        // Stored without the hyphen: "12345-678" becomes "12345678"; carregarCamposGravados puts
        // it back when restoring.
        anuncio.getEndereco().setCep(binding.etCep.getText().toString().replace("-", ""));
        anuncio.getEndereco().setComplemento(binding.etComplemento.getText().toString());
        // Saved before the next fragment is shown.
        AnuncieUtil.saveAnuncio(anuncio);
        AppUtil.hideKeyboard(getActivity());
        // Editing returns to the preview; any other status moves on to the features step.
        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO)
            AppUtil.showFragment(getActivity(), AnuncioPreviewFragment.class);
        else
            AppUtil.showFragment(getActivity(), ListingFeaturesFragment.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:onActivityResult");
        // With no data, as when a picker is cancelled, nothing changes; an error reading the
        // result is only logged.
        if (data != null)
            try {
                CodigoDescricao item = data.getParcelableExtra("ItemSelecionado");
                // Request 2 is the city picker and 3 the neighbourhood picker, both returning a
                // CodigoDescricao under "ItemSelecionado"; any other code, such as the state
                // picker's 4, reads the state's code and abbreviation from their own extras.
                if (requestCode == 2) {
                    selectedCityCode = item.getCodigo();
                    binding.etCidade.setText(item.getDescricao());
                } else if (requestCode == 3) {
                    binding.etBairro.setText(item.getDescricao());
                    selectedNeighborhoodCode = item.getCodigo();
                } else {
                    selectedStateCode = data.getIntExtra("EstadoSelecionadoCod", 0);
                    binding.etEstado.setText(data.getStringExtra("EstadoSelecionadoUF"));
                    // A new state clears city and neighbourhood, both codes and text, since they
                    // belonged to the earlier state.
                    selectedNeighborhoodCode = 0;
                    selectedCityCode = 0;
                    binding.etCidade.setText("");
                    binding.etBairro.setText("");
                }
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
    }
    //endregion

    //region Init
    private void iniciarCampos() {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:iniciarCampos");
        binding.etCep.addTextChangedListener(new CepMaskWatcher(this));
        // Both listeners fire on gaining and on losing focus, geocoding the current fields and
        // moving the map each time.
        binding.etNumero.setOnFocusChangeListener((v, hasFocus) -> {
            timber.log.Timber.d("AnuncieLocalizacaoFragment:etNumero:setOnFocusChangeListener");
            moveCameraTo(getAddressLatLng());
        });
        binding.etEndereco.setOnFocusChangeListener((v, hasFocus) -> {
            timber.log.Timber.d("AnuncieLocalizacaoFragment:etEndereco:setOnFocusChangeListener");
            moveCameraTo(getAddressLatLng());
        });
    }

    private void initEventos() {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:initEventos");
        // Opens a postal code search page in a custom tab with this app's colours and slide
        // animations; the lambda handed along opens the uri it receives through a plain
        // ACTION_VIEW intent.
        binding.btnBuscaCep.setOnClickListener(v -> {
            timber.log.Timber.d("AnuncieLocalizacaoFragment:buscaCep");
            final CustomTabsIntent customTabsIntent1 = new CustomTabsIntent.Builder()
                    .setToolbarColor(ContextCompat.getColor(getContext(), R.color.dark_blue))
                    .setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_back))
                    .setStartAnimations(getContext(), R.anim.slide_in_right, R.anim.slide_out_left)
                    .setExitAnimations(getContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .build();
            AppUtils.openCustomTab(getActivity(),
                    customTabsIntent1,
                    Uri.parse("http://www.buscacep.correios.com.br/sistemas/buscacep/"),
                    (activity, uri1) -> {
                        timber.log.Timber.d("AnuncieLocalizacaoFragment:buscaCep:openCustomTab");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri1));
                    });
        });
        binding.etEstado.setOnClickListener(v -> {
            timber.log.Timber.d("AnuncieLocalizacaoFragment:buscaEstados");
            // City and neighbourhood are cleared before the state picker opens, so they stay blank
            // even if it returns nothing.
            Intent intent = new Intent(getContext(), EstadosDialogActivity.class);
            selectedNeighborhoodCode = 0;
            selectedCityCode = 0;
            binding.etCidade.setText("");
            binding.etBairro.setText("");
            startActivityForResult(intent, 4);
        });
        binding.etCidade.setOnClickListener(v -> {
            timber.log.Timber.d("AnuncieLocalizacaoFragment:buscaCidades");
            // A city can be picked only once a state shows; the picker gets the selected state
            // code under "lista_cidades", and the old neighbourhood is cleared.
            if (!binding.etEstado.getText().toString().isEmpty()) {
                AppUtils.showProgressDialogRes(getContext(), R.string.txt_aguarde, R.string.lbl_processando);
                selectedNeighborhoodCode = 0;
                binding.etBairro.setText("");
                Intent intent = new Intent(getContext(), CidadeBairroActivity.class);
                intent.putExtra("lista_cidades", selectedStateCode);
                startActivityForResult(intent, 2);
            } else {
                AppUtil.showSnackBarHideKeyboard(binding.getRoot(), binding.etCidade, "Por favor, selecione um estado primeiro.");
            }
        });
        binding.etBairro.setOnClickListener(v -> {
            timber.log.Timber.d("AnuncieLocalizacaoFragment:buscaBairros");
            // Same picker activity, keyed by "lista_bairros" with the selected city code; a city
            // must show first.
            if (!binding.etCidade.getText().toString().isEmpty()) {
                AppUtils.showProgressDialogRes(getContext(), R.string.txt_aguarde, R.string.lbl_processando);
                Intent intent = new Intent(getContext(), CidadeBairroActivity.class);
                intent.putExtra("lista_bairros", selectedCityCode);
                startActivityForResult(intent, 3);
            } else {
                AppUtil.showSnackBarHideKeyboard(binding.getRoot(), binding.etBairro, "Por favor, selecione um estado e uma cidade primeiro.");
            }
        });
        binding.btnContinuar.setOnClickListener(v -> submitForm());
    }
    //endregion

    @Override
    public void onMapReady(GoogleMap mapa) {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:onMapReady");
        this.mapa = mapa;
        // The own-location layer, its button and the map toolbar are turned off.
        this.mapa.setMyLocationEnabled(false);
        this.mapa.getUiSettings().setMapToolbarEnabled(false);
        this.mapa.getUiSettings().setMyLocationButtonEnabled(false);
        // With no postal code in the draft the map keeps its default view. Otherwise saved
        // coordinates win when latitude is non-zero, so zero counts as unset; next comes a
        // geocoded address, and failing both the map is cleared.
        if (anuncio.getEndereco().getCep() != null) {
            if (anuncio.getEndereco().getCoordenadas().getLatitude() != 0)
                moveCameraTo(anuncio.getEndereco().getCoordenadas().getLatLng());
            else if (getAddressLatLng() != null)
                moveCameraTo(getAddressLatLng());
            else
                this.mapa.clear();
        }
    }

    private void carregarCamposGravados() {
        // The draft's postal code decides whether saved values are restored or all seven fields
        // are emptied.
        if (anuncio.getEndereco().getCep() != null) {
            timber.log.Timber.d("AnuncieLocalizacaoFragment:carregarCamposGravados");
            binding.etCep.setText(anuncio.getEndereco().getCep());
            // A code saved without a hyphen gets it back after the fifth digit: "12345678" shows
            // as "12345-678".
            if (anuncio.getEndereco().getCep().length() > 5 && !anuncio.getEndereco().getCep().contains("-"))
                binding.etCep.setText(String.format("%s-%s", anuncio.getEndereco().getCep().substring(0, 5), anuncio.getEndereco().getCep().substring(5)));
            // Each restored name brings its code back into the static field, so saveFields writes
            // a matching pair.
            if (anuncio.getEndereco().getUf() != null) {
                selectedStateCode = anuncio.getEndereco().getCodEstado();
                binding.etEstado.setText(anuncio.getEndereco().getUf());
            }
            if (anuncio.getEndereco().getCidade() != null) {
                selectedCityCode = anuncio.getEndereco().getCodCidade();
                binding.etCidade.setText(anuncio.getEndereco().getCidade());
            }
            if (anuncio.getEndereco().getBairro() != null) {
                selectedNeighborhoodCode = anuncio.getEndereco().getCodBairro();
                binding.etBairro.setText(anuncio.getEndereco().getBairro());
            }
            if (anuncio.getEndereco() != null)
                binding.etEndereco.setText(anuncio.getEndereco().getLogradouro());
            binding.etNumero.setText(anuncio.getEndereco().getNumero());
            if (anuncio.getEndereco().getComplemento() != null)
                binding.etComplemento.setText(anuncio.getEndereco().getComplemento());
        } else {
            timber.log.Timber.d("AnuncieLocalizacaoFragment:limparCampos");
            binding.etCep.setText("");
            binding.etBairro.setText("");
            binding.etCidade.setText("");
            binding.etComplemento.setText("");
            binding.etEndereco.setText("");
            binding.etEstado.setText("");
            binding.etNumero.setText("");
        }
    }

    private void moveCameraTo(LatLng address) {
        timber.log.Timber.d("AnuncieLocalizacaoFragment:posicionarMapa");
        // A null position, or a map not yet delivered, leaves the map as it is.
        if (address != null && mapa != null) {
            // Clearing first removes the earlier marker, so after each call the map shows one
            // marker at most.
            mapa.clear();
            GoogleMap map = mapa;
            // Camera update centred on the address at zoom 15, built through the camera update factory delegate
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(address, 15.0F);
            map.moveCamera(cameraUpdate);
            GoogleMap markerMap = mapa;
            MarkerOptions options = new MarkerOptions();
            options.position(address);
            markerMap.addMarker(options);
        }
    }
}
