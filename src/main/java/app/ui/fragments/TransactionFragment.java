/*
 * First step of the listing form inside MainActivity: the user enters the listing code and ticks
 * sale and/or rent, with a currency value for each. onCreateView fills the form from the draft
 * returned by AnuncieUtil.loadAnuncio. The continue button and the menu item both call proceed,
 * which validates the form and then writes the code and prices back to the draft with
 * AnuncieUtil.saveAnuncio. AnuncieUtil.status steers the flow: in EM_EDICAO the code is locked and
 * saving returns to AnuncioPreviewFragment, otherwise it moves on to PropertyTypeFragment. The
 * price text is a two-character prefix, a space, then a value with dot grouping and comma
 * decimals, as the zero checks and parseCurrency assume.
 */
package app.ui.fragments;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import app.utils.AppUtils;
import app.update.CurrencyTextWatcher;
import app.ui.databinding.TransactionFormBinding;
import app.util2.AppUtil;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Anuncio;
import br.com.jalrelix.pro.ui.activities.MainActivity;
import br.com.jalrelix.pro.util.AnuncieUtil;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import c.b.b.a.GeneratedOutlineSupport;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

import java.text.DecimalFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionFragment extends AnalyticsFragment {

    /**
     * Assigned in onCreateView; getBinding returns null until then.
     */
    public TransactionFormBinding binding;
    /**
     * The draft listing: loaded in showStoredData, then changed and passed back to
     * AnuncieUtil.saveAnuncio in saveData.
     */
    public Anuncio anuncio;
    public MainActivity mainActivity;

    public TransactionFragment() {
        // Required empty public constructor
    }

    public static TransactionFormBinding getBinding(TransactionFragment fragment) {
        return fragment.binding;
    }

    public final String getRentalValueMessage() {
        Timber.d("AnuncieTransacaoFragment:verificarMensagemAluguel");
        return getString(R.string.msg_verificacao_valor_aluguel);
    }

    @Override
    public void onAttach(Context context) {
        Timber.d("AnuncieTransacaoFragment:onAttach");
        super.onAttach((Context) context);
        mainActivity = ((MainActivity) context);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Timber.d("AnuncieTransacaoFragment:onCreateOptionsMenu");
        // The menu is cleared first, so only the menu_anuncie items show and any items the
        // activity added are dropped.
        menu.clear();
        inflater.inflate(R.menu.menu_anuncie, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("AnuncieTransacaoFragment:onCreateView");

        Timber.i("Fragment_atual");
        // Inflated without attaching it to container; the menu request and title set just after
        // need mainActivity from onAttach.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_anuncie_transacao, container, false);

        // setando o menu
        setHasOptionsMenu(true);

        //setando o titulo da actionbar
        mainActivity.getSupportActionBar().setTitle(getString(R.string.txt_novo_anuncio).toUpperCase(Locale.getDefault()));

        // Each checkbox only toggles its value field's visibility; saveData later uses that
        // visibility (isShown) to decide whether a price is kept or stored as 0.0.
        binding.saleCheckBox.setOnClickListener(view -> {
            Timber.d("AnuncieTransacaoFragment:visibilidadeVenda");
            if (binding.saleCheckBox.isChecked()) {
                binding.saleEditText.setVisibility(View.VISIBLE);
            } else {
                binding.saleEditText.setVisibility(View.GONE);
            }
        });

        binding.rentCheckBox.setOnClickListener(view -> {
            Timber.d("AnuncieTransacaoFragment:visibilidadeAluguel");
            if (binding.rentCheckBox.isChecked()) {
                binding.rentEditText.setVisibility(View.VISIBLE);
            } else {
                binding.rentEditText.setVisibility(View.GONE);
            }
        });

        // The button and the action_continuar menu item run the same proceed path.
        binding.continueButton.setOnClickListener(view -> proceed());

        //adicionando mascara no valor venda
        binding.saleEditText.addTextChangedListener(new CurrencyTextWatcher(binding.saleEditText));

        //adicionando mascara no valor alugel
        binding.rentEditText.addTextChangedListener(new CurrencyTextWatcher(binding.rentEditText));

        //aplicando mascara para o campo de texto
        binding.codeEditText.addTextChangedListener(new AlphanumericTextWatcher(this));

        // Called after the text watchers are attached, so setText on the price fields also passes
        // through the currency watchers.
        showStoredData();

        // In edit mode the code field is locked and greyed, and an Amplitude event with source
        // priceOrTransaction is logged; in any other status the code stays editable with black
        // text.
        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO) {
            JSONObject eventProperties = new JSONObject();
            try {
                eventProperties.put("source", "priceOrTransaction");

                //registrando o evento no Amplitude
                AmplitudeClient client = Amplitude.getInstance();
                long currentTimeMillis = System.currentTimeMillis();
                // Logged with an explicit timestamp and no user properties; a JSONException from
                // put is sent to Crashlytics and Timber instead.
                client.logEvent("Edit Listing Feature View", eventProperties, null, currentTimeMillis, false);
                Timber.i("EDIT_LISTING_FEATURE_VIEW" + " : Logging the event > " + "Edit Listing Feature View");
            } catch (JSONException e) {
                Crashlytics.log("Error sending analytics event > Edit Listing Feature View");
                Crashlytics.logException(e);
                Timber.e(e);
            }

            binding.codeEditText.setEnabled(false);
            //atualizar a cor do texto
            binding.codeEditText.setTextColor(ContextCompat.getColor(mainActivity, R.color.cinza_escuro));

        } else {
            binding.codeEditText.setTextColor(ContextCompat.getColor(mainActivity, android.R.color.black));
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
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.d("AnuncieTransacaoFragment:onOptionsItemSelected");
        int action = item.getItemId();
        // Only action_continuar is handled; returning false leaves every item available to other
        // handlers.
        switch (action) {
            case R.id.action_continuar:
                proceed();
                break;
        }
        return false;
    }

    @Override
    public void onResume() {
        Timber.d("AnuncieTransacaoFragment:onResume");
        super.onResume();
        // Marks the create-listing navigation entry each time this step resumes.
        mainActivity.setNavigationItemChecked(R.id.navigation_item_criar_anuncio);
    }

    @Override
    public void onStart() {
        Timber.d("AnuncieTransacaoFragment:onStart");
        super.onStart();

        // Both EM_EDICAO and EM_CRIACAO report the edit path; only other status values report the
        // create path.
        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO || AnuncieUtil.status == AnuncieUtil.Status.EM_CRIACAO) {
            AppUtils.trackScreenView("Android/AppAcmePro/Anuncie/Editar-Anuncios/Cadastro-Imovel/Transacao", null);
            AppUtils.trackViewEvent("Android/AppAcmePro/Anuncie/Editar-Anuncios/Cadastro-Imovel/Transacao");
        }else {
            AppUtils.trackScreenView("Android/AppAcmePro/Anuncie/Criar-Anuncios/Cadastro-Imovel/Transacao", null);
            AppUtils.trackViewEvent("Android/AppAcmePro/Anuncie/Criar-Anuncios/Cadastro-Imovel/Transacao");
        }
    }

    public final String getSaleValueMessage() {
        Timber.d("AnuncieTransacaoFragment:verificarMensagemVenda");
        return getString(R.string.msg_verificacao_valor_venda);
    }

    /**
     * The keyboard is hidden on every press; the draft is saved and the next screen opened only if
     * validateData returns true.
     */
    public void proceed() {
        Timber.d("AnuncieTransacaoFragment:continuar");
        AppUtil.hideKeyboard(getActivity());
        if (validateData()) {
            saveData();
        }
    }

    private boolean validateData() {
        Timber.d("AnuncieTransacaoFragment:verificarRegras");
        // Checks run in order and stop at the first failure, so only one message shows per press:
        // the code, then the sale value, then the rent value, then whether any type is ticked.
        // With both boxes unticked, the two value checks pass and the last check shows the
        // selection message.
        return validateCodeField() && validateWithoutFieldsBlank()
                && validateRadioCheckBox();
    }

    private boolean validateCodeField() {
        Timber.d("AnuncieTransacaoFragment:verificarCodAnuncio");
        //verificar campo de código do anuncio
        if (GeneratedOutlineSupport.textEquals(binding.codeEditText, "")) {
            AppUtil.showSnackBar(binding.getRoot(), getString(R.string.msg_verificacao_cod_anuncio));
            return false;
        }
        return true;
    }

    private boolean validateWithoutFieldsBlank() {
        Timber.d("AnuncieTransacaoFragment:verificarValoresVazios");
        return validateSaleField() && validateRentField();
    }


    /**
     * A ticked sale box needs a value that is neither empty nor zero. The zero test drops the
     * first two characters of the trimmed text and compares the rest with " 0,00"; for example, a
     * prefix followed by " 0,00" is rejected, while a prefix followed by " 10,00" passes.
     */
    private boolean validateSaleField() {
        Timber.d("AnuncieTransacaoFragment:validarCampoVenda");

        //Se estiver marcado venda, validar o campo.
        if (binding.saleCheckBox.isChecked()) {
            //Verifica se o campo de venda está vazio
            if (GeneratedOutlineSupport.textEquals(binding.saleEditText, "")) {
                AppUtil.showSnackBar(binding.getRoot(), getSaleValueMessage());
                AppUtil.hideKeyboard(mainActivity);
                // On failure the message shows, the keyboard is hidden and focus moves to the sale
                // field.
                binding.saleEditText.requestFocus();
                return false;
            } else if (binding.saleEditText.getText().toString().trim().substring(2).equals(" 0,00")) {
                AppUtil.showSnackBar(binding.getRoot(), getSaleValueMessage());
                AppUtil.hideKeyboard(mainActivity);
                binding.saleEditText.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the same rules as validateSaleField to the rent field, with the rent message; here
     * focus is requested before the keyboard is hidden.
     */
    private boolean validateRentField() {
        Timber.d("AnuncieTransacaoFragment:validarCampoAluguel");
        //Se estiver marcado aluguel, validar o campo.
        if (binding.rentCheckBox.isChecked()) {

            //Verifica se o campo de aluguel está vazio
            if (GeneratedOutlineSupport.textEquals(binding.rentEditText, "")) {
                //Mostrar mensagem no campo de aluguel vazio
                AppUtil.showSnackBar(binding.getRoot(), getRentalValueMessage());
                //Focar no campo para digitar o valor do aluguel
                binding.rentEditText.requestFocus();
                AppUtil.hideKeyboard(mainActivity);
                return false;
            } else if (binding.rentEditText.getText().toString().trim().substring(2).equals(" 0,00")) {
                //Mostrar mensagem no campo de aluguel vazio
                AppUtil.showSnackBar(binding.getRoot(), getRentalValueMessage());
                //Focar no campo para digitar o valor do aluguel
                binding.rentEditText.requestFocus();
                AppUtil.hideKeyboard(mainActivity);
                return false;
            }
        }
        return true;
    }

    private boolean validateRadioCheckBox() {
        Timber.d("AnuncieTransacaoFragment:verificarCheckbox");
        // At least one of sale or rent must be ticked.
        if (binding.saleCheckBox.isChecked() || binding.rentCheckBox.isChecked()) {
            return true;
        } else {
            AppUtil.showSnackBar(binding.getRoot(), getString(R.string.msg_verificacao_selecao));
        }
        return false;
    }

    private void saveData() {
        Timber.d("AnuncieTransacaoFragment:gravarCampos");
        //salvar valores no anuncio
        anuncio.setCodIntImovel(binding.codeEditText.getText().toString());

        // isShown is true only when the field and all its ancestors are visible, so an unticked
        // type stores 0.0; the two-character prefix is cut before parsing, e.g. a prefix followed
        // by " 1.500,00" becomes 1500.0.
        if (binding.saleEditText.isShown()) {
            anuncio.setPrecoVenda(parseCurrency(binding.saleEditText.getText()
                    .toString().substring(2)));
        } else {
            anuncio.setPrecoVenda(0.0);
        }

        if (binding.rentEditText.isShown()) {
            anuncio.setPrecoLocacao(parseCurrency(binding.rentEditText.getText()
                    .toString().substring(2)));
        } else {
            anuncio.setPrecoLocacao(0.0);
        }

        // The draft is stored before navigating; in EM_EDICAO the preview is shown next, and in
        // any other status the property type step follows.
        AnuncieUtil.saveAnuncio(anuncio);

        //abrir próxima tela
        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO) {
            AppUtil.showFragment(getActivity(), AnuncioPreviewFragment.class);
        } else {
            AppUtil.showFragment(getActivity(), PropertyTypeFragment.class);
        }
    }

    private void showStoredData() {
        Timber.d("AnuncieTransacaoFragment:preencherDados");
        try {
            // The pattern gives at least one integer digit and exactly two decimals, using the
            // default locale's separator, e.g. 1500.0 becomes 1500.00, or 1500,00 where the comma
            // is the decimal separator.
            DecimalFormat formatter = new DecimalFormat("####0.00");

            //recuperar o anuncio
            anuncio = AnuncieUtil.loadAnuncio();

            //preencher valores se houver
            binding.codeEditText.setText(anuncio.getCodIntImovel());

            // A zero price means that type is absent: its box is unticked and its field hidden,
            // matching how saveData stores 0.0 for a hidden field.
            if (anuncio.getPrecoVenda() != 0) {
                binding.saleEditText.setVisibility(View.VISIBLE);
                binding.saleEditText.setText(String.valueOf(formatter.format(anuncio.getPrecoVenda())));
                binding.saleCheckBox.setChecked(true);
            } else {
                binding.saleEditText.setVisibility(View.GONE);
                binding.saleCheckBox.setChecked(false);
            }

            if (anuncio.getPrecoLocacao() != 0) {
                binding.rentEditText.setVisibility(View.VISIBLE);
                binding.rentEditText.setText(String.valueOf(formatter.format(anuncio.getPrecoLocacao())));
                binding.rentCheckBox.setChecked(true);

            } else {
                binding.rentEditText.setVisibility(View.GONE);
                binding.rentCheckBox.setChecked(false);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Turns the value part of a field back into a number: dots are removed, the comma becomes a
     * decimal point and all whitespace is dropped. For example, " 1.234,56" becomes "1234,56",
     * then "1234.56", and parses to 1234.56. Text that is still not a number makes
     * Double.parseDouble throw NumberFormatException.
     */
    public Double parseCurrency(String currency) {
        Timber.d("AnuncieTransacaoFragment:formataDouble");
        //Remove os pontos
        String replacePoints = currency.trim().replaceAll("[.]", "");
        //Remove a vírgulda e substitui por ponto
        String replaceComma = replacePoints.replaceAll(",", ".");
        //Remove todos os espaços em branco (todos os tipos)
        String removeWhiteSpaces = replaceComma.replaceAll("\\s", "");
        return Double.parseDouble(removeWhiteSpaces);
    }
}
