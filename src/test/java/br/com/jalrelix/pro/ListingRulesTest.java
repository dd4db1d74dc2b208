/*
 * Checks the rules each listing step enforces: refusals shown as snackbars or field errors while
 * the step stays on screen, what the draft and the server keep or leave out, and how the required
 * fields change with the grouping and subtype picked. Each test signs in itself and reaches its
 * step through the ListingHost helpers, chaining each returned fragment into the next call. A
 * snackbar that repeats the earlier text is preceded by snackbarsTimeOut, so the assertion reads
 * the new one. Only the server is shut down after each test.
 */
package br.com.jalrelix.pro;

import static br.com.jalrelix.pro.host.ListingHost.CLIENT;
import static br.com.jalrelix.pro.host.ListingHost.CODE;
import static br.com.jalrelix.pro.host.ListingHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.remote.ZapRequest;
import app.ui.databinding.LocationBindingBase;
import app.ui.fragments.AnuncieLocalizacaoFragment;
import app.ui.fragments.AnuncioPreviewFragment;
import app.ui.fragments.ListingDescriptionFragment;
import app.ui.fragments.ListingFeaturesFragment;
import app.ui.fragments.OtherFeaturesFragment;
import app.ui.fragments.PropertyTypeFragment;
import app.ui.fragments.TransactionFragment;

import br.com.jalrelix.pro.host.Host;
import br.com.jalrelix.pro.host.ListingHost;
import br.com.jalrelix.pro.host.ShadowNoGeocoder;
import br.com.jalrelix.pro.model.Agrupamentos;
import br.com.jalrelix.pro.model.Anuncio;
import br.com.jalrelix.pro.model.FotoGaleria;
import br.com.jalrelix.pro.ui.activities.MainActivity;
import br.com.jalrelix.pro.ui.activities.TipoOfertaActivity;
import br.com.jalrelix.pro.util.AnuncieUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The rules the listing flow rests on: what each step refuses on the field, the draft kept when
 * going back, the fields each grouping needs, the JSON sent, and the error paths.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNoGeocoder.class)
public class ListingRulesTest {

    /**
     * Replaced for every test and read through store() to see what was sent.
     */
    private StandInServer server;

    @Before
    public void start() throws IOException {
        server = Host.startServer();
    }

    @After
    public void stop() throws IOException {
        server.shutdown();
    }

    @Test
    public void transactionRefusesNoCodeNoTransactionAndAMissingOrZeroPrice() {
        MainActivity main = ListingHost.signIn();
        TransactionFragment step = ListingHost.createListing(main);
        // With nothing entered, the code is checked first, then the transaction, then the price.
        step.binding.continueButton.performClick();
        assertEquals(main.getString(R.string.msg_verificacao_cod_anuncio), ListingHost.snackbar(main));

        type(step.binding.codeEditText, CODE);
        // A character the code does not take, typed in its middle, is dropped alone.
        step.binding.codeEditText.getText().insert(2, " ");
        assertEquals(CODE, step.binding.codeEditText.getText().toString());
        step.binding.continueButton.performClick();
        // The code passes; now no transaction is ticked.
        assertEquals(main.getString(R.string.msg_verificacao_selecao), ListingHost.snackbar(main));

        step.binding.saleCheckBox.performClick();
        step.binding.continueButton.performClick();
        // Sale is ticked but has no price.
        assertEquals(main.getString(R.string.msg_verificacao_valor_venda), ListingHost.snackbar(main));

        // The message that follows is the same, so the shown snackbar is cleared first; otherwise
        // the old one would pass the assertion.
        ListingHost.snackbarsTimeOut();
        type(step.binding.saleEditText, "0");
        // A lone 0 is formatted as zero cents.
        assertEquals("R$ 0,00", step.binding.saleEditText.getText().toString());
        step.binding.continueButton.performClick();
        // A zero price is refused like a missing one.
        assertEquals(main.getString(R.string.msg_verificacao_valor_venda), ListingHost.snackbar(main));
        assertTrue(step.isVisible());
        // Nothing reaches the draft while the step refuses; the code is still the empty default.
        assertEquals("", AnuncieUtil.loadAnuncio().getCodIntImovel());
    }

    @Test
    public void goingBackShowsEachStepAsTheDraftKeepsIt() {
        MainActivity main = ListingHost.signIn();
        // Runs to the features step, so every earlier step has been saved to the draft.
        ListingHost.location(main, ListingHost.propertyType(main, ListingHost.transaction(main, ListingHost.createListing(main))));

        // Each back press must rebuild the earlier step from the draft, with masks and breadcrumb
        // in place.
        main.onBackPressed();
        AnuncieLocalizacaoFragment location = ListingHost.shown(main, AnuncieLocalizacaoFragment.class);
        LocationBindingBase form = AnuncieLocalizacaoFragment.getBinding(location);
        assertEquals("05422-000", form.etCep.getText().toString());
        assertEquals("Pinheiros", form.etBairro.getText().toString());
        assertEquals("120", form.etNumero.getText().toString());

        main.onBackPressed();
        PropertyTypeFragment type = ListingHost.shown(main, PropertyTypeFragment.class);
        assertEquals("Residencial > Apartamento Padrão > Cobertura", type.binding.breadcrumbTypeText.getText().toString());
        // The category was saved, so continue is enabled at once.
        assertTrue(type.binding.continueButton.isEnabled());

        main.onBackPressed();
        TransactionFragment transaction = ListingHost.shown(main, TransactionFragment.class);
        assertEquals(CODE, transaction.binding.codeEditText.getText().toString());
        assertEquals("R$ 850.000,00", transaction.binding.saleEditText.getText().toString());
        assertTrue(transaction.binding.saleCheckBox.isChecked());
    }

    @Test
    public void propertyTypeNeedsACategory() {
        MainActivity main = ListingHost.signIn();
        PropertyTypeFragment step = ListingHost.transaction(main, ListingHost.createListing(main));
        // Continue stays disabled until a category is chosen.
        assertFalse(step.binding.continueButton.isEnabled());
        // The toolbar's continue can still be used, and it explains what is missing.
        ListingHost.menu(main, R.id.action_continuar);
        assertEquals("Por favor, selecione uma categoria de imóvel.", ListingHost.snackbar(main));
        ListingHost.snackbarsTimeOut();

        // A category chosen, then another subtype: its category is to be chosen before going on.
        ListingHost.chooseType(step, 1, "Apartamento Padrão", "Cobertura");
        step.binding.commercialLayout.performClick();
        // Picking another subtype drops the category chosen before, so the breadcrumb ends at the
        // subtype and continue is disabled again.
        step.listComercial.performItemClick(null, 0, 0);
        assertEquals("Comercial > Conjunto Comercial/Sala", step.binding.breadcrumbTypeText.getText().toString());
        assertFalse(step.binding.continueButton.isEnabled());

        // The category dialog is closed without a choice.
        step.tipoDialog.dismiss();
        ListingHost.menu(main, R.id.action_continuar);
        assertEquals("Por favor, selecione uma categoria de imóvel.", ListingHost.snackbar(main));
        assertTrue(step.isVisible());

        // One tap on a category of the group still open chooses it.
        step.binding.residentialLayout.performClick();
        // Position 3 of the residential list is the row tapped.
        step.listResidencial.performItemClick(null, 3, 0);
        assertEquals("Residencial > Apartamento Padrão > Duplex", step.binding.breadcrumbTypeText.getText().toString());
        assertTrue(step.binding.continueButton.isEnabled());
    }

    @Test
    public void locationRefusesAMissingOrPartialPostalCode() {
        MainActivity main = ListingHost.signIn();
        AnuncieLocalizacaoFragment step = ListingHost.propertyType(main, ListingHost.transaction(main, ListingHost.createListing(main)));
        LocationBindingBase form = AnuncieLocalizacaoFragment.getBinding(step);
        form.btnContinuar.performClick();
        // An empty postal code is refused.
        assertEquals(main.getString(R.string.preencher_cep), ListingHost.snackbar(main));

        ListingHost.snackbarsTimeOut();
        // Four digits are not enough.
        ListingHost.typeKeys(form.etCep, "0542");
        form.btnContinuar.performClick();
        assertEquals(main.getString(R.string.preencher_cep), ListingHost.snackbar(main));
        assertTrue(step.isVisible());

        // The mask's hyphen does not make up for the missing last digit.
        ListingHost.snackbarsTimeOut();
        ListingHost.typeKeys(form.etCep, "200");
        // Seven digits in all: the mask adds the hyphen after the fifth, but one digit is still
        // missing.
        assertEquals("05422-00", form.etCep.getText().toString());
        form.btnContinuar.performClick();
        assertEquals(main.getString(R.string.preencher_cep), ListingHost.snackbar(main));
        assertTrue(step.isVisible());
        // Nothing refused reaches the draft's address.
        assertNull(AnuncieUtil.loadAnuncio().getEndereco().getCep());
    }

    @Test
    public void aHouseNeedsBedroomsAndUsableAreaOnTheirFields() {
        MainActivity main = ListingHost.signIn();
        // Grouping 1 house, whose features need bedrooms and usable area.
        ListingFeaturesFragment step = featuresStep(main, 1, "Casa Padrão", "Térrea");
        String required = main.getString(R.string.lbl_erro_campo_obrigatorio);

        // Typing the total area flags the empty usable area of a residential listing at once.
        type(step.binding.totalAreaInput, "180");
        // The error appears as soon as the total area is typed, before any continue.
        assertEquals(required, String.valueOf(step.binding.usableAreaLayout.getError()));
        type(step.binding.usableAreaInput, "200");
        // Filling the field clears its error at once.
        assertNull(step.binding.usableAreaLayout.getError());
        step.binding.continueButton.performClick();
        // The bedrooms' error is on the bedrooms' own field.
        View bedroomsField = main.findViewById(R.id.til_quartos);
        // The view found by id is the binding's bedrooms layout, so the error is on that field and
        // not on another.
        assertEquals(bedroomsField, step.binding.bedroomsLayout);
        assertEquals(required, String.valueOf(step.binding.bedroomsLayout.getError()));
        assertTrue(step.isVisible());

        type(step.binding.bedroomsInput, "2");
        step.binding.continueButton.performClick();
        // 200 of usable area against 180 in total is refused, and only once the required fields
        // are filled.
        assertEquals("Área útil não pode ser maior do que a área total.", ListingHost.snackbar(main));
        // 150 is within 180, so the step now continues.
        type(step.binding.usableAreaInput, "150");
        step.binding.continueButton.performClick();
        ListingHost.shown(main, ListingDescriptionFragment.class);
    }

    @Test
    public void landHidesBedroomsAndSuitesAndNeedsThemNot() {
        MainActivity main = ListingHost.signIn();
        ListingFeaturesFragment step = featuresStep(main, 1, "Terreno Padrão", "Padrão");
        // Land hides bedrooms and suites, and they are no longer required.
        assertEquals(View.GONE, step.binding.bedroomsContainer.getVisibility());
        assertEquals(View.GONE, step.binding.suitesContainer.getVisibility());
        type(step.binding.usableAreaInput, "360");
        type(step.binding.totalAreaInput, "360");
        step.binding.continueButton.performClick();
        ListingHost.shown(main, ListingDescriptionFragment.class);
        // The hidden bedrooms stay 0 in the draft.
        assertEquals(0, (int) AnuncieUtil.loadAnuncio().getQuartos());
    }

    @Test
    public void aShopNeedsOnlyTheTotalAreaAndHasNoCondominiumRows() {
        MainActivity main = ListingHost.signIn();
        ListingFeaturesFragment features = featuresStep(main, 2, "Loja/Salão", "Padrão");
        // For this subtype of grouping 2, only the total area is required.
        type(features.binding.totalAreaInput, "90");
        features.binding.continueButton.performClick();
        ListingDescriptionFragment description = ListingHost.shown(main, ListingDescriptionFragment.class);

        // Subtype 22 is not among the Tag Manager's subtypes with a condominium.
        OtherFeaturesFragment step = ListingHost.description(main, description);
        assertEquals(View.GONE, step.condominioLayout.getVisibility());
        // The IPTU row is hidden along with the condominium.
        assertEquals(View.GONE, step.iptuLayout.getVisibility());
        ListingHost.send(step);
        // Waiting for the offer dialog marks the send as done before the store is read.
        ListingHost.dialog();
        JsonObject ad = server.store().listingByCodIntImovel(CLIENT, CODE).ad;
        assertEquals(22, ad.getAsJsonObject("SubTipoImovel").get("Codigo").getAsInt());
        assertEquals(90, ad.get("AreaTotal").getAsInt());
        // Bedrooms go out as 0 here, not left out.
        assertEquals(0, ad.get("Quartos").getAsInt());
    }

    @Test
    public void anExemptCondominiumIsSentWithoutAFee() {
        MainActivity main = ListingHost.signIn();
        OtherFeaturesFragment step = ListingHost.upToOtherFeatures(main);
        ListingHost.fees(step);
        // Exemption hides the IPTU row as well.
        step.isentoCondominioSwitch.performClick();
        assertEquals(View.GONE, step.iptuLayout.getVisibility());
        ListingHost.send(step);
        ListingHost.dialog();

        JsonObject ad = server.store().listingByCodIntImovel(CLIENT, CODE).ad;
        assertTrue(ad.get("IsentoCondominio").getAsBoolean());
        // Although fees typed 1500, an exempt condominium is sent with a fee of 0.
        assertEquals(0.0, ad.get("PrecoCondominio").getAsDouble(), 0);
        // The IPTU entered before it was hidden is still sent.
        assertEquals(3200.0, ad.get("PrecoIPTU").getAsDouble(), 0);
    }

    @Test
    public void aStepOpenedAgainFromThePreviewEditsTheListingJustCreated() {
        MainActivity main = ListingHost.signIn();
        // Continues from the photos step with none picked, straight to the preview.
        ListingHost.upToGallery(main).binding.continueButton.performClick();
        AnuncioPreviewFragment preview = ListingHost.shown(main, AnuncioPreviewFragment.class);

        // The transaction step of the creation is shown again, now in edit mode, from the draft.
        preview.views.valoresLayout.performClick();
        TransactionFragment prices = ListingHost.shown(main, TransactionFragment.class);
        assertFalse(prices.binding.codeEditText.isEnabled());
        // 79000000 is read with the last two digits as cents: 790,000.00.
        type(prices.binding.saleEditText, "79000000");
        prices.binding.continueButton.performClick();
        preview = ListingHost.shown(main, AnuncioPreviewFragment.class);
        assertEquals("R$ 790.000,00", preview.views.valorVendaText.getText().toString());
        preview.views.descricaoLayout.performClick();
        ListingDescriptionFragment description = ListingHost.shown(main, ListingDescriptionFragment.class);
        // The step reopens filled from the draft.
        assertEquals(ListingHost.DESCRIPTION, description.binding.descriptionInput.getText().toString());
        type(description.binding.descriptionInput, "Cobertura reformada.");
        description.binding.continueButton.performClick();
        preview = ListingHost.shown(main, AnuncioPreviewFragment.class);
        assertEquals("Cobertura reformada.", preview.views.descricaoPreviewText.getText().toString());

        preview.binding.fabEditar.performClick();
        ListingHost.dialog();
        JsonObject ad = server.store().listingByCodIntImovel(CLIENT, CODE).ad;
        assertEquals(790000.0, ad.get("PrecoVenda").getAsDouble(), 0);
        assertEquals("Cobertura reformada.", ad.get("Descricao").getAsString());
        // Fields left untouched in the edits, such as IPTU, are sent unchanged.
        assertEquals(3200.0, ad.get("PrecoIPTU").getAsDouble(), 0);
    }

    @Test
    public void anOfferTypeChosenFromThePreviewIsKeptWhenSaving() {
        MainActivity main = ListingHost.signIn();
        AnuncioPreviewFragment preview = ListingHost.openListing(main, ListingHost.myListings(main), "HZ-002");
        preview.views.ofertaLayout.performClick();
        TipoOfertaActivity offers = Host.follow(main, TipoOfertaActivity.class);
        // The eligible types load asynchronously, so this waits for the adapter and more than one
        // row.
        Host.waitFor("the eligible offer types", () -> offers.adapter != null && offers.binding.offerList.getChildCount() > 1);
        offers.binding.offerList.getChildAt(1).findViewById(R.id.radio).performClick();
        offers.binding.applyButton.performClick();
        ListingHost.returnResult(main, offers);
        // The preview shows the new type at once; the server gets it only when saving.
        assertEquals("Destaque", preview.views.subTipoOfertaText.getText().toString());

        preview.binding.fabEditar.performClick();
        ListingHost.dialog();
        assertEquals("Destaque", server.store().listingByCodIntImovel(CLIENT, "HZ-002").offer);
    }

    @Test
    public void theJsonSentHasTheServersFieldsAndNoneOfTheLocalOnes() {
        // Signs in first, though no screen is used afterwards.
        ListingHost.signIn();
        Anuncio anuncio = new Anuncio();
        anuncio.setCodIntImovel(CODE);
        anuncio.setPrecoVenda(850000);
        // A new Anuncio already holds a subtype object, so its code can be set directly.
        anuncio.getSubTipoImovel().setCodigo(11);
        anuncio.setAgrupamentoImovel(new Agrupamentos());
        anuncio.getAgrupamentoImovel().setCodigo(1);
        anuncio.setSubTipoOfertaLabelPreview("Destaque");
        // The photo and the excluded photo id are local-only data.
        anuncio.addFoto(new FotoGaleria(0, "/tmp/a.jpg", "camera", 0));
        anuncio.getFotosExcluidas().add(40004);
        // The Gson is built from this ad, so what goes out can depend on its values.
        JsonObject sent = new JsonParser().parse(ZapRequest.buildAdGson(anuncio).toJson(anuncio)).getAsJsonObject();

        assertEquals(CODE, sent.get("CodIntImovel").getAsString());
        assertEquals(850000.0, sent.get("PrecoVenda").getAsDouble(), 0);
        assertEquals(11, sent.getAsJsonObject("SubTipoImovel").get("Codigo").getAsInt());
        // Local fields must never be sent, and rent, status and total area must be left out while
        // they are at their defaults.
        for (String local : new String[]{"fotosGaleria", "fotosExcluidas", "subTipoOfertaLabelPreview", "Fotos",
                "AgrupamentoImovel", "PrecoLocacao", "CodStatusRegistro", "AreaTotal"}) {
            assertFalse(local + " sent: " + sent, sent.has(local));
        }
        // Once set to non-zero values, rent and status do appear in the JSON.
        anuncio.setPrecoLocacao(4500);
        anuncio.setCodStatusRegistro(1);
        sent = new JsonParser().parse(ZapRequest.buildAdGson(anuncio).toJson(anuncio)).getAsJsonObject();
        assertEquals(4500.0, sent.get("PrecoLocacao").getAsDouble(), 0);
        assertEquals(1, sent.get("CodStatusRegistro").getAsInt());
    }

    @Test
    public void aCodeAlreadyInUseIsRefusedWithTheServersMessage() {
        MainActivity main = ListingHost.signIn();
        // The transaction helper here takes HZ-001, a code the server already holds.
        OtherFeaturesFragment step = ListingHost.description(main, ListingHost.features(main, ListingHost.location(main,
                ListingHost.propertyType(main, ListingHost.transaction(main, ListingHost.createListing(main), "HZ-001")))));
        ListingHost.fees(step);
        ListingHost.send(step);
        // The refusal arrives once the progress is hidden again.
        Host.waitFor("the refusal", () -> !ListingHost.progressShowing());

        assertEquals("Já existe um anúncio com o código HZ-001.", ListingHost.snackbar(main));
        assertTrue(step.isVisible());
        // The listing that has the code is left as it was.
        assertEquals(92, server.store().listingByCodIntImovel(CLIENT, "HZ-001").ad.get("AreaUtil").getAsInt());
        // The refused send leaves the draft without a server id.
        assertEquals(0, AnuncieUtil.loadAnuncio().getCodImovel());
    }

    @Test
    public void shareOfAListingNoLongerPublishedSaysSo() {
        MainActivity main = ListingHost.signIn();
        AnuncioPreviewFragment preview = ListingHost.openListing(main, ListingHost.myListings(main), "HZ-001");
        // Meanwhile the listing was deactivated elsewhere.
        server.store().listingByCodIntImovel(CLIENT, "HZ-001").active = false;
        ListingHost.menu(main, R.id.action_compartilhar);
        // Waits for the server's answer to end the progress.
        Host.waitFor("the answer", () -> !ListingHost.progressShowing());

        // Here the refusal comes as a toast, not a snackbar.
        assertEquals("Seu anúncio ainda não foi publicado. Aguarde alguns minutos e tente novamente",
                ShadowToast.getTextOfLatestToast());
        // The preview stays on screen after the refusal.
        assertTrue(preview.isVisible());
    }

    /** A new listing of the grouping's subtype and category, through the location step: the features step. */
    private static ListingFeaturesFragment featuresStep(MainActivity main, int grouping, String subtype, String category) {
        // Creates a new listing and completes its transaction step.
        PropertyTypeFragment type = ListingHost.transaction(main, ListingHost.createListing(main));
        ListingHost.chooseType(type, grouping, subtype, category);
        // Continues with the chosen type, then lets the location helper fill the address and
        // return the features step.
        type.binding.continueButton.performClick();
        return ListingHost.location(main, ListingHost.shown(main, AnuncieLocalizacaoFragment.class));
    }
}
