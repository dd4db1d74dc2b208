/*
 * Shows a listing in preview form and lets the user open the editing step for each section, then
 * sends the edited listing back to the server. With no arguments, the listing comes from the
 * locally stored draft. Otherwise it is fetched with ZapRequest.getAdPreview for the codImovel
 * argument, and the callback saves it as the draft before the screen is filled. Filling runs
 * through onAnuncioPreviewSuccess, which calls the preencher* helpers and validarTipoOferta;
 * validarTipoOferta reads the draft rather than the field. Opening any section marks
 * AnuncieUtil.status as EM_EDICAO, and the edit button uses that to decide between sending the
 * listing and leaving. Finishing paths such as encerrar clear the draft and show
 * MeusAnunciosFragment.
 */
package app.ui.fragments;

import android.databinding.DataBindingUtil;
import app.utils.AppUtils;
import android.support.v7.app.AlertDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.callbacks.AnuncioCallback;
import app.callbacks.EnvioAnuncioCallback;
import app.remote.ZapRequest;
import app.ui.databinding.AnuncioPreviewBaseBinding;
import app.ui.databinding.OfertaBaseBinding;
import app.update.SessionManager;
import app.util2.AppUtil;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.enums.TipoOfertaElegivelEnum;
import br.com.jalrelix.pro.model.Anuncio;
import br.com.jalrelix.pro.model.Caracteristicas;
import br.com.jalrelix.pro.model.Cliente;
import br.com.jalrelix.pro.model.Endereco;
import br.com.jalrelix.pro.model.EnvioAnuncioResponse;
import br.com.jalrelix.pro.model.Foto;
import br.com.jalrelix.pro.model.FotoGaleria;
import br.com.jalrelix.pro.ui.activities.MainActivity;
import br.com.jalrelix.pro.ui.activities.TipoOfertaActivity;
import br.com.jalrelix.pro.util.AnuncieUtil;

import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Amplitude;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.crashlytics.android.Crashlytics;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Apenas um Preview do anuncio
 */
public class AnuncioPreviewFragment extends AnalyticsFragment {

    /**
     * Root layout binding. Its includedItem is cached in views by onCreateView, so both are null
     * until then.
     */
    public AnuncioPreviewBaseBinding binding;
    /**
     * Section views of the listing card; every preencher* helper and click listener reaches its
     * widgets through this.
     */
    public OfertaBaseBinding views;
    /**
     * Set in onAttach and used for the drawer toggle, the action bar and the navigation menu.
     */
    public MainActivity mainActivity;
    /**
     * The listing that is previewed and sent by editAd. AnuncioPreviewCallback replaces it with
     * the server copy, and it is reloaded from the draft after the offer-type picker returns.
     */
    public Anuncio anuncio;
    /**
     * Listing code, taken from the arguments or from the draft. It is used to request the preview,
     * stamped onto the received listing, and used for sharing while anuncio is still null.
     */
    public int codImovel;
    /**
     * Read from the arguments. When false, which is also the default when there are no arguments,
     * the share action is removed from the menu.
     */
    public boolean statusImovel;

    /**
     * Static accessor for the fragment's current listing; it returns null until a listing has been
     * assigned.
     */
    public static Anuncio getAnuncio(AnuncioPreviewFragment fragment) {
        return fragment.anuncio;
    }

    @Override
    public void onAttach(Context context) {
        timber.log.Timber.d("AnunciePreviewFragment:onAttach", new Object[0]);
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        this.mainActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        timber.log.Timber.d("AnunciePreviewFragment:onCreate", new Object[0]);
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_preview, menu);
        if(!statusImovel){
            menu.removeItem(R.id.action_compartilhar);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        timber.log.Timber.d("AnunciePreviewFragment:onCreateView", new Object[0]);
        timber.log.Timber.i("Fragment_atual", new Object[0]);
        // Inflated with the activity's inflater, and includedItem is then cached so the rest of
        // the class reaches the card widgets through views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mainActivity), R.layout.fragment_anuncie_preview, container, false);
        views = binding.includedItem;
        try {
            // The dialog stays up until it is dismissed by the finally block in
            // onAnuncioPreviewSuccess, by the preview error callback or by the catch below.
            AppUtils.showCancelableProgressDialog(getActivity(), R.string.txt_aguarde, R.string.msg_loading_anuncio, null, false);
            mainActivity.drawerToggle.setDrawerIndicatorEnabled(true);
            // listener de navegação da toolbar: abre o menu lateral ou volta
            mainActivity.drawerToggle.setToolbarNavigationClickListener(v -> {
                timber.log.Timber.d("AnunciePreviewFragment:drawerToggle:setToolbarNavigationClickListener", new Object[0]);
                if (mainActivity.drawerToggle.isDrawerIndicatorEnabled()) {
                    mainActivity.activityMainBinding.drawerLayout.openDrawer(Gravity.START);
                } else {
                    mainActivity.onBackPressed();
                }
            });
            mainActivity.drawerToggle.syncState();
            mainActivity.getSupportActionBar().setTitle(R.string.editar_anuncio);
            // Listeners are set before any data is rendered, which bloqueiaAnuncioInativo relies
            // on when it later switches clicks off.
            initEventos();
            // Without arguments the screen is built from the draft and rendered at once. With
            // arguments, the listing is fetched and rendered asynchronously by
            // AnuncioPreviewCallback.
            if(getArguments() == null) {
                anuncio = AnuncieUtil.loadAnuncio();
                codImovel = anuncio.getCodImovel();
                onAnuncioPreviewSuccess();
            } else {
                codImovel = getArguments().getInt("codImovel");
                statusImovel = getArguments().getBoolean("statusImovel");
                ZapRequest.getAdPreview(new AnuncioPreviewCallback(), codImovel);
            }
        } catch (Exception e) {
            // A setup failure hides the progress dialog and shows a generic error, so the dialog
            // does not stay up.
            AppUtils.dismissProgress();
            AppUtil.showGenericError(binding.getRoot());
            timber.log.Timber.e(e);
        }
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // AppUtil.showFragment shows the instance it finds again when a step returns here: it is
        // built again from the draft, as a preview without arguments is, so the edits show.
        if (!hidden) {
            setArguments(null);
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    @Override
    public void onLowMemory() {
        timber.log.Timber.d("AnunciePreviewFragment:onLowMemory", new Object[0]);
        super.onLowMemory();
        AppUtils.showToast(getActivity(), R.string.pouca_memoria);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppUtils.showProgressDialog(getContext(), "Aguarde", "Iniciando o compartilhamento...");
        if (item.getItemId() == R.id.action_compartilhar) {
            // Uses the loaded listing's code and falls back to the argument code. ShareUrlCallback
            // is given this fragment so it can act on the result.
            ZapRequest.getAdUrl(new ShareUrlCallback(this), anuncio != null ? anuncio.getCodImovel() : codImovel);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        timber.log.Timber.d("AnunciePreviewFragment:onActivityResult", new Object[0]);
        // Only RESULT_OK is handled, so a cancelled picker leaves the listing and the screen
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 1 comes from the offer-type click in initEventos.
                case 1:
                    // The picker stored the new offer type in the draft; the save sends this copy.
                    anuncio = AnuncieUtil.loadAnuncio();
                    validarTipoOferta();
                    break;
                // Request code 6 comes from the post-save dialog in EnviarAnuncioCallback;
                // choosing a type there ends the flow through encerrar.
                case 6:
                    encerrar();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        timber.log.Timber.d("AnunciePreviewFragment:onStart", new Object[0]);
        super.onStart();
        // Both tracking calls run on every start, including each return from an editing step.
        AppUtils.trackViewEvent("Android/AppZapPro/MeusAnunciosPreview");
        AppUtils.trackScreenView("Android/AppZapPro/MeusAnunciosPreview", (String) null);
    }

    /**
     * Wires each card section to its editing step. Every handler first sets AnuncieUtil.status to
     * EM_EDICAO, which later makes the edit button send the listing instead of leaving. The offer
     * type opens TipoOfertaActivity for a result with request code 1; the other sections show
     * their fragment through AppUtil.showFragment.
     */
    public final void initEventos() {
        timber.log.Timber.d("AnunciePreviewFragment:initEventos", new Object[0]);
        views.ofertaLayout.setOnClickListener(view -> {
            timber.log.Timber.d("AnunciePreviewFragment:selecionarTipoOferta", new Object[0]);
            AnuncieUtil.status = AnuncieUtil.Status.EM_EDICAO;
            startActivityForResult(new Intent(getActivity(), TipoOfertaActivity.class), 1);
        });

        views.valoresLayout.setOnClickListener(view -> {
            timber.log.Timber.d("AnunciePreviewFragment:abrirAnuncieValores", new Object[0]);
            AnuncieUtil.status = AnuncieUtil.Status.EM_EDICAO;
            AppUtil.showFragment(getActivity(), TransactionFragment.class);
        });

        views.tipoImovelLayout.setOnClickListener(view -> {
            timber.log.Timber.d("AnunciePreviewFragment:abrirAnuncieTipoImovel", new Object[0]);
            AnuncieUtil.status = AnuncieUtil.Status.EM_EDICAO;
            AppUtil.showFragment(getActivity(), PropertyTypeFragment.class);
        });

        views.enderecoLayout.setOnClickListener(view -> {
            timber.log.Timber.d("AnunciePreviewFragment:abrirAnuncieEndereco", new Object[0]);
            AnuncieUtil.status = AnuncieUtil.Status.EM_EDICAO;
            AppUtil.showFragment(getActivity(), AnuncieLocalizacaoFragment.class);
        });

        views.caracteristicasLayout.setOnClickListener(view -> {
            timber.log.Timber.d("AnunciePreviewFragment:abrirAnuncieCaracteristicas", new Object[0]);
            AnuncieUtil.status = AnuncieUtil.Status.EM_EDICAO;
            AppUtil.showFragment(getActivity(), ListingFeaturesFragment.class);
        });

        views.descricaoLayout.setOnClickListener(view -> {
            timber.log.Timber.d("AnunciePreviewFragment:abrirAnuncieDescricao", new Object[0]);
            AnuncieUtil.status = AnuncieUtil.Status.EM_EDICAO;
            AppUtil.showFragment(getActivity(), ListingDescriptionFragment.class);
        });

        views.outrasCaracteristicasLayout.setOnClickListener(view -> {
            timber.log.Timber.d("AnunciePreviewFragment:abrirOutrasCaracteristicas", new Object[0]);
            AnuncieUtil.status = AnuncieUtil.Status.EM_EDICAO;
            AppUtil.showFragment(getActivity(), OtherFeaturesFragment.class);
        });

        // Tapping the photo header opens the gallery step.
        binding.appBar.setOnClickListener(view -> {
            timber.log.Timber.d("AnunciePreviewFragment:abrirAnuncieFotos", new Object[0]);
            AnuncieUtil.status = AnuncieUtil.Status.EM_EDICAO;
            AppUtil.showFragment(getActivity(), AnuncieGaleriaFragment.class);
        });

        binding.fabEditar.setOnClickListener(v -> {
            timber.log.Timber.d("AnunciePreviewFragment:finalizarEdicao", new Object[0]);
            // Any status other than NENHUM means a section was opened for editing, so the listing
            // is sent. NENHUM means nothing was touched, so the user goes back to the list and the
            // draft is cleared.
            if (AnuncieUtil.status != AnuncieUtil.Status.NENHUM) {
                AppUtils.showProgressDialogRes(getActivity(), R.string.aguarde, R.string.salvando_anuncio);
                // The reply arrives in EnviarAnuncioCallback, which dismisses this progress
                // dialog.
                ZapRequest.editAd(new EnviarAnuncioCallback(), anuncio);
                // registra o evento "Edit Listing" no Amplitude
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("source", "iconInventoryList");
                    AmplitudeClient client = Amplitude.getInstance();
                    long timestamp = System.currentTimeMillis();
                    client.logEvent("Edit Listing", properties, null, timestamp, false);
                    timber.log.Timber.i("EDIT_LISTING" + " : Logging the event > " + "Edit Listing", new Object[0]);
                } catch (JSONException e) {
                    Crashlytics.log("Error sending analytics event > Edit Listing");
                    Crashlytics.logException(e);
                    timber.log.Timber.e(e);
                }
            } else {
                AppUtil.showFragment(getActivity(), MeusAnunciosFragment.class);
                AnuncieUtil.clearAnuncio();
            }
        });
    }

    /**
     * Renders the current anuncio into the card. All steps run inside one try, so an exception
     * skips the remaining steps and is only logged. The finally block always dismisses the
     * progress dialog started in onCreateView. Callers must have saved or loaded the draft first,
     * because validarTipoOferta reads it.
     */
    public void onAnuncioPreviewSuccess() {
        timber.log.Timber.d("AnunciePreviewFragment:onAnuncioPreviewSuccess", new Object[0]);
        try {
            preencherDadosAnunciante(anuncio.getCliente());
            views.codZapText.setText(anuncio.getZapID().toUpperCase(Locale.getDefault()));
            validarTipoOferta();
            // The cover is the path of the first gallery entry, or "" when the gallery is empty.
            String urlFpto_500 = anuncio.getFotosGaleria().isEmpty() ?  "" : anuncio.getFotosGaleria().get(0).getPath();
            AppUtil.isRelease();
            // The chosen-photo count, not the gallery list, decides whether a cover is loaded.
            if (anuncio.getQuantidadeFotosEscolhidas() > 0) {
                // Inserts "_g" before the extension, e.g. "abc/123.jpg" becomes "abc/123_g.jpg";
                // replace changes every ".jpg" occurrence in the path.
                DrawableTypeRequest<String> request = Glide.with(this).load(urlFpto_500.replace(".jpg", "_g.jpg"));
                request.error(AppCompatResources.getDrawable(mainActivity, R.drawable.broken_photo));
                request.into(binding.fotoEdit);
                // E.g. 5 chosen photos give the label "1 de 5".
                String fotoLabel = String.format(Locale.getDefault(),"1 de %d", anuncio.getQuantidadeFotosEscolhidas());
                binding.quantidadeFotosText.setText(fotoLabel);
            } else {
                binding.quantidadeFotosText.setText(R.string.nenhuma_foto);
            }
            views.subTipoImovelText.setText(anuncio.getSubTipoImovel().getDescricao());
            views.caracteristicasPreviewText.setText(obterResumo(anuncio.getCaracteristicas()));

            // Status 1 is the value mostrarDialogSemEstoque sets when saving as inactive; such a
            // listing is shown locked.
            if(anuncio.getCodStatusRegistro() == 1) {
                bloqueiaAnuncioInativo();
            }

            preencherValores(AppUtil.formatPrice(anuncio.getPrecoVenda()), AppUtil.formatPrice(anuncio.getPrecoLocacao()));
            preencherCaracteristicas();
            preencherDescricao();
            preencherOutrasCaracteristicas();
            // This later pass uses the Double.toString forms, e.g. 350000.0 becomes "350000.0". It
            // sets the final price text and visibility after the formatPrice pass, and it hides a
            // zero price because toString writes zero as "0.0".
            preencherValores(anuncio.getPrecoVenda().toString(), anuncio.getPrecoLocacao().toString());
            preencherOutrasCaracteristicas();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        } finally {
            AppUtils.dismissProgress();
        }
    }

    /**
     * Fills the advertiser header with the listing's internal code and the client's trade name,
     * both upper-cased with the default locale. The logo is loaded only when its URL is non-empty.
     * A failure is logged and dismisses the progress dialog without rethrowing, so
     * onAnuncioPreviewSuccess carries on.
     */
    public final void preencherDadosAnunciante(Cliente cliente) {
        timber.log.Timber.d("AnunciePreviewFragment:preencherDadosAnunciante", new Object[0]);
        try {
            views.anuncianteCodAnuncioText.setText(anuncio.getCodIntImovel().toUpperCase(Locale.getDefault()));
            views.anuncianteDadosText.setText(cliente.getNomeFantasia().toUpperCase(Locale.getDefault()));
            // StringUtils.isEmpty is true for null as well as "", and in either case the layout's
            // own logo stays.
            if (!StringUtils.isEmpty(cliente.getUrlLogo())) {
                DrawableTypeRequest<String> request = Glide.with(this).load(cliente.getUrlLogo());
                request.placeholder(R.drawable.draw_sem_logo);
                request.error(AppCompatResources.getDrawable(mainActivity, R.drawable.broken_photo));
                request.dontTransform();
                request.into(views.imagemAnuncianteIcon);
            }
        } catch (Exception e) {
            AppUtils.dismissProgress();
            timber.log.Timber.e(e);
        }
    }

    /**
     * Fills the address, the counts and the useful area, then the count labels.
     * AppUtil.getQuantityText receives a plurals resource, a string resource and the count. Any
     * exception is logged and ends the method early.
     */
    public final void preencherCaracteristicas() {
        timber.log.Timber.d("AnunciePreviewFragment:preencherCaracteristicas", new Object[0]);
        try {
            views.enderecoPreviewText.setText(formatarEndereco(anuncio.getEndereco()));
            views.tipoImovelText.setText(String.valueOf(anuncio.getQuartos()));
            views.banheirosText.setText(String.valueOf(anuncio.getBanheiros()));
            views.suitesText.setText(String.valueOf(anuncio.getSuites()));
            views.previewText.setText(String.valueOf(anuncio.getVagas()));
            views.areaUtilText.setText(String.valueOf(anuncio.getAreaUtil()));

            views.textDormsText.setText(AppUtil.getQuantityText(getResources(), R.plurals.lbl_bedrooms_s, R.string.lbl_bedrooms_s, anuncio.getQuartos()));
            views.suitesLabelText.setText(AppUtil.getQuantityText(getResources(), R.plurals.lbl_suites, R.string.lbl_suites_s, anuncio.getSuites()));
            views.textParkingSpotsText.setText(AppUtil.getQuantityText(getResources(), R.plurals.lbl_parking_lots_s, R.string.lbl_parking_lots_s, anuncio.getVagas()));
            views.textBanheirosText.setText(AppUtil.getQuantityText(getResources(), R.plurals.lbl_banheiro_s, R.string.lbl_banheiro_s, anuncio.getBanheiros()));
        } catch (Exception e) {
            AppUtils.dismissProgress();
            timber.log.Timber.e(e);
        }
    }

    /**
     * Shows at most 60 characters of the description. A 75-character text shows its first 60
     * characters plus "...", while a text of 60 or fewer is shown whole. An empty or null
     * description hides the whole section, including its click target.
     */
    public final void preencherDescricao() {
        timber.log.Timber.d("AnunciePreviewFragment:preencherDescricao", new Object[0]);
        try {
            if (!StringUtils.isEmpty(anuncio.getDescricao())) {
                if (anuncio.getDescricao().length() > 60) {
                    views.descricaoPreviewText.setText(String.format("%s...", anuncio.getDescricao().substring(0, 60)));
                } else {
                    views.descricaoPreviewText.setText(anuncio.getDescricao());
                }
            } else {
                views.descricaoLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppUtils.dismissProgress();
            timber.log.Timber.e(e);
        }
    }

    /**
     * The condominium and IPTU rows are only ever made visible here, never hidden, so otherwise
     * they keep the layout's own visibility. The exempt flag takes precedence over any fee and
     * shows the "isento" label instead of a price.
     */
    public final void preencherOutrasCaracteristicas() {
        timber.log.Timber.d("AnunciePreviewFragment:preencherOutrasCaracteristicas", new Object[0]);
        try {
            if (anuncio.isentoCondominio()) {
                views.valorCondominioLayout.setVisibility(View.VISIBLE);
                views.precoCondominioText.setText(R.string.lbl_isento);
                views.precoCondominioText.setVisibility(View.VISIBLE);
            } else if (anuncio.getPrecoCondominio() > 0) {
                views.valorCondominioLayout.setVisibility(View.VISIBLE);
                preencherValor(views.precoCondominioText, anuncio.getPrecoCondominio().toString());
            }

            if (anuncio.getValorIPTU() > 0) {
                views.valorIptuLayout.setVisibility(View.VISIBLE);
                preencherValor(views.valorIptuText, anuncio.getValorIPTU().toString());
            }
        } catch (Exception e) {
            AppUtils.dismissProgress();
            timber.log.Timber.e(e);
        }
    }

    /**
     * Paints the offer-type badge: it sets the description text and tints the rounded background
     * with the enum's color using SRC_ATOP, so the background's shape is kept. The type comes from
     * AnuncieUtil.loadAnuncio(), not from the anuncio field, so the draft must hold the listing.
     */
    public final void validarTipoOferta() {
        timber.log.Timber.d("AnunciePreviewFragment:validarTipoOferta", new Object[0]);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.background_redondo_preview);
        TipoOfertaElegivelEnum tipoOfertaEnum = AnuncieUtil.loadAnuncio().getSubTipoOfertaEnum();
        views.subTipoOfertaText.setText(tipoOfertaEnum.getDescricao());
        drawable.setColorFilter(ContextCompat.getColor(getContext(), tipoOfertaEnum.getCor()), PorterDuff.Mode.SRC_ATOP);
        views.tipoOfertaIcon.setBackground(drawable);
        views.ofertaLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Each price is shown only when its string is neither empty nor "0.0", the Double.toString
     * form of zero; otherwise its row is hidden. For rent, visibility is toggled on
     * valorLocacaoText while the value is written to precoLocacaoText.
     */
    public final void preencherValores(String venda, String aluguel) {
        timber.log.Timber.d("AnunciePreviewFragment:preencherValores", new Object[0]);
        if (!venda.isEmpty() && !venda.equals("0.0")) {
            views.previewVendaLayout.setVisibility(View.VISIBLE);
            preencherValor(views.valorVendaText, venda);
        } else {
            views.previewVendaLayout.setVisibility(View.GONE);
        }

        if (!aluguel.isEmpty() && !aluguel.equals("0.0")) {
            views.valorLocacaoText.setVisibility(View.VISIBLE);
            preencherValor(views.precoLocacaoText, aluguel);
        } else {
            views.valorLocacaoText.setVisibility(View.GONE);
        }
    }

    /**
     * Normalizes a price string and shows it through AppUtil.formatPrice. A string with a comma is
     * read as a grouped decimal, so "1.250,50" becomes "1250.50". A string containing "R" is
     * trimmed, has its first two characters dropped and its dots removed before parsing. Any other
     * string, e.g. "1250.5", is parsed directly. An empty string leaves the view untouched, and a
     * non-numeric string makes Double.parseDouble throw to the caller.
     */
    public final void preencherValor(TextView txtValor, String valor) {
        timber.log.Timber.d("AnunciePreviewFragment:preencherValor", new Object[0]);
        if (!valor.isEmpty()) {
            txtValor.setVisibility(View.VISIBLE);
            if (valor.contains(",")) {
                valor = valor.replace(".", "").replace(",", ".");
            }

            if (valor.contains("R")) {
                txtValor.setText(AppUtil.formatPrice(Double.parseDouble(valor.trim().substring(2).replace(".", ""))));
            } else {
                txtValor.setText(AppUtil.formatPrice(Double.parseDouble(valor)));
            }
        }
    }

    /**
     * Locks an inactive listing: the photo header and every section stop taking taps, and the edit
     * icons and photo preview are hidden. It must run after initEventos, because
     * setOnClickListener makes a view clickable again.
     */
    public final void bloqueiaAnuncioInativo() {
        timber.log.Timber.d("AnunciePreviewFragment:bloqueiaAnuncioInativo", new Object[0]);
        try {
            binding.appBar.setClickable(false);
            views.valoresLayout.setClickable(false);
            views.tipoImovelLayout.setClickable(false);
            views.enderecoLayout.setClickable(false);
            views.caracteristicasLayout.setClickable(false);
            views.descricaoLayout.setClickable(false);
            views.outrasCaracteristicasLayout.setClickable(false);
            views.ofertaLayout.setClickable(false);
            views.editarOferta5Icon.setVisibility(View.GONE);
            views.editarOferta4Icon.setVisibility(View.GONE);
            views.editarOferta3Icon.setVisibility(View.GONE);
            views.editarDescricaoIcon.setVisibility(View.GONE);
            views.editarOfertaIcon.setVisibility(View.GONE);
            views.editarOferta2Icon.setVisibility(View.GONE);
            binding.fotoPreview.setVisibility(View.GONE);
        } catch (Exception e) {
            AppUtils.dismissProgress();
            timber.log.Timber.e(e);
        }
    }

    /**
     * Joins the characteristic descriptions with ", " and shortens the result. E.g. "Piscina" and
     * "Churrasqueira" give "Piscina, Churrasqueira, " (24 characters); that is under 30, so the
     * trailing ", " is cut. At 30 characters or more, the first 30 are kept and "..." is added. An
     * empty list returns "", and an exception returns whatever was built so far.
     */
    public final String obterResumo(List<Caracteristicas> caracteristicas) {
        timber.log.Timber.d("AnunciePreviewFragment:obterResumo", new Object[0]);
        StringBuilder descricao = new StringBuilder();
        try {
            for (Caracteristicas car : caracteristicas) {
                descricao.append(String.format("%s, ", car.getDescricao()));
            }

            if (descricao.length() >= 30) {
                descricao = new StringBuilder(String.format("%s...", descricao.substring(0, 30)));
            } else if (descricao.length() > 5) {
                descricao = new StringBuilder(descricao.substring(0, descricao.length() - 2));
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        return descricao.toString();
    }

    /**
     * Returns "cidade - bairro", e.g. "Campinas - Centro", only when both parts are non-empty. A
     * null address or a missing part gives "Sem Endereço".
     */
    public final String formatarEndereco(Endereco endereco) {
        timber.log.Timber.d("AnunciePreviewFragment:getEndereco", new Object[0]);
        if (endereco != null) {
            String cidade = endereco.getCidade() != null ? endereco.getCidade() : "";
            String bairro = endereco.getBairro() != null ? endereco.getBairro() : "";
            if (!cidade.isEmpty() && !bairro.isEmpty()) {
                return cidade + " - " + bairro;
            }
        }
        return "Sem Endereço";
    }

    /**
     * Ends the edit flow: clears the draft, shows the listing list and selects the matching
     * navigation item in MainActivity.
     */
    public final void encerrar() {
        timber.log.Timber.d("AnunciePreviewFragment:encerrar", new Object[0]);
        AnuncieUtil.clearAnuncio();
        AppUtil.showFragment(getActivity(), MeusAnunciosFragment.class);
        timber.log.Timber.d("AnunciePreviewFragment:tratarMenuItem", new Object[0]);
        MenuItem item = mainActivity.activityMainBinding.navigationView.getMenu().findItem(R.id.navigation_item_meus_anuncios);
        mainActivity.selecionarItemNavigationOcultarZapLogo(item);
    }

    /**
     * The positive choice marks the listing inactive (status 1), saves it as the draft and sends
     * it again with a new EnviarAnuncioCallback. The negative choice discards the draft and
     * returns to the list.
     */
    public final void mostrarDialogSemEstoque(String message) {
        timber.log.Timber.d("AnunciePreviewFragment:dialogSemEstoque", new Object[0]);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage(message);
        dialog.setPositiveButton(R.string.salvar_inativo, (dialog1, which) -> {
            timber.log.Timber.d("AnunciePreviewFragment:dialogSemEstoque:setPositiveButton", new Object[0]);
            anuncio.setCodStatusRegistro(1);
            AnuncieUtil.saveAnuncio(anuncio);
            AppUtils.showProgressDialog(getActivity(), "Aguarde", getString(R.string.salvando_anuncio));
            ZapRequest.editAd(new EnviarAnuncioCallback(), anuncio);
        });
        dialog.setNegativeButton(R.string.cancelar_alteracoes, (dialog1, which) -> {
            timber.log.Timber.d("AnunciePreviewFragment:dialogSemEstoque:setNegativeButton", new Object[0]);
            AnuncieUtil.clearAnuncio();
            dialog1.dismiss();
            AppUtil.showFragment(getActivity(), MeusAnunciosFragment.class);
        });
        dialog.create().show();
    }

    /**
     * Receives the remote preview and stamps the listing with codImovel and with the logged-in
     * operator's id, agency and client codes. It also copies the offer subtype into the preview
     * label and appends one FotoGaleria per Foto, holding its position, URL, the "Amazon" label
     * and the photo code.
     */
    private class AnuncioPreviewCallback implements AnuncioCallback {

        @Override
        public void onAnuncioPhotosReceived(Anuncio anuncio, List<String> paths) {
            timber.log.Timber.d("AnunciePreviewFragment:ZapAnunciosPreview:onAnuncioPreviewSuccess", new Object[0]);
            AnuncioPreviewFragment.this.anuncio = anuncio;
            anuncio.setCodImovel(codImovel);
            anuncio.setCodOperador(SessionManager.getOperador().getId());
            anuncio.setCodImobiliaria(SessionManager.getOperador().getCodImobiliaria());
            anuncio.setCodCliente(SessionManager.getOperador().getCodCliente());
            anuncio.setSubTipoOfertaLabelPreview(anuncio.getSubTipoOferta());

            // Indexes follow the order of getFotos starting at 0, and entries are appended to
            // whatever the gallery list already holds.
            int index = 0;
            for (Foto foto : anuncio.getFotos()) {
                anuncio.getFotosGaleria().add(new FotoGaleria(index, foto.getUrlImagem(), "Amazon", foto.getCodFoto()));
                index++;
            }

            // Saving comes before rendering because validarTipoOferta and the editing steps read
            // the listing from the draft.
            AnuncieUtil.saveAnuncio(anuncio);
            onAnuncioPreviewSuccess();
        }

        @Override
        public void onAnuncioError(String message) {
            timber.log.Timber.d("AnunciePreviewFragment:ZapAnunciosPreview:onAnunciosPreviewError", new Object[0]);
            // The card stays unfilled; the message is shown and the progress dialog opened in
            // onCreateView is dismissed.
            AppUtil.showSnackBar(binding.getRoot(), message);
            AppUtils.dismissProgress();
        }
    }

    /**
     * Handles the editAd result for both the edit button and the out-of-stock retry.
     */
    private class EnviarAnuncioCallback implements EnvioAnuncioCallback {

        @Override
        public void onEnvioAnuncioSuccess(EnvioAnuncioResponse response) {
            timber.log.Timber.d("AnunciePreviewFragment:ZapEnviarDadosAnuncio:onEnviarAnuncioSuccess", new Object[0]);
            AppUtils.dismissProgress();
            // The server message is preferred; a null or empty one falls back to the default
            // success text.
            if (response.getMensagem() != null && !response.getMensagem().isEmpty()) {
                AppUtil.showSnackBar(binding.getRoot(), response.getMensagem());
            } else {
                AppUtil.showSnackBar(binding.getRoot(), getString(R.string.anuncio_atualizado_sucesso));
            }

            // With two or more eligible offer types, a dialog that cannot be cancelled asks
            // whether to pick one. "Yes" opens TipoOfertaActivity with request code 6, and "no"
            // ends the flow through encerrar. With zero or one type, the flow ends at once.
            if (response.getTipoOfertaElegiveis().size() > 1) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setMessage(R.string.tipos_elegiveis2);
                dialog.setPositiveButton(R.string.msg_sim, (dialog14, which) -> {
                    timber.log.Timber.d("AnunciePreviewFragment:onEnviarAnuncioSuccess:setPositiveButton", new Object[0]);
                    startActivityForResult(new Intent(getActivity(), TipoOfertaActivity.class), 6);
                });
                dialog.setNegativeButton(R.string.msg_nao, (dialog12, which) -> {
                    encerrar();
                });
                dialog.setCancelable(false);
                dialog.create().show();
            } else {
                encerrar();
            }
        }

        @Override
        public void onEnvioAnuncioError(String message, boolean estoqueZerado) {
            timber.log.Timber.d("AnunciePreviewFragment:ZapEnviarDadosAnuncio:onEnviarAnuncioError", new Object[0]);
            AppUtils.dismissProgress();
            // A zero-stock error offers to save the listing as inactive, rather than only showing
            // the message.
            if (estoqueZerado) {
                mostrarDialogSemEstoque(message);
            } else {
                AppUtil.showSnackBar(binding.getRoot(), message);
            }
        }
    }
}
