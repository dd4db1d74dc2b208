/*
 * Drives the listing wizard under Robolectric the way a signed-in user would, one screen at a
 * time. Each test reaches its step through ListingHost helpers that complete the earlier steps,
 * each taking the previous fragment and returning the next one shown. It then acts on that step's
 * views and checks three things: the screen, the draft that AnuncieUtil.loadAnuncio reads back,
 * and the record the local server keeps in its Store. Listings HZ-001 and HZ-002 are opened
 * without being created, so the store must already hold them when the server starts. A fresh
 * server and a signed-in MainActivity are set up for every test.
 */
package br.com.jalrelix.pro;

import static br.com.jalrelix.pro.host.ListingHost.CEP;
import static br.com.jalrelix.pro.host.ListingHost.CLIENT;
import static br.com.jalrelix.pro.host.ListingHost.CODE;
import static br.com.jalrelix.pro.host.ListingHost.DESCRIPTION;
import static br.com.jalrelix.pro.host.ListingHost.SALE_DIGITS;
import static br.com.jalrelix.pro.host.ListingHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.databinding.LocationBindingBase;
import app.ui.databinding.OfertaBaseBinding;
import app.ui.fragments.AnuncieGaleriaFragment;
import app.ui.fragments.AnuncieLocalizacaoFragment;
import app.ui.fragments.AnuncioPreviewFragment;
import app.ui.fragments.ListingDescriptionFragment;
import app.ui.fragments.ListingFeaturesFragment;
import app.ui.fragments.MeusAnunciosFragment;
import app.ui.fragments.OtherFeaturesFragment;
import app.ui.fragments.PropertyTypeFragment;
import app.ui.fragments.TransactionFragment;

import br.com.jalrelix.pro.host.Host;
import br.com.jalrelix.pro.host.ListingHost;
import br.com.jalrelix.pro.host.ShadowNoGeocoder;
import br.com.jalrelix.pro.model.Anuncio;
import br.com.jalrelix.pro.services.UploadService;
import br.com.jalrelix.pro.ui.activities.CaracteristicasAnuncieActivity;
import br.com.jalrelix.pro.ui.activities.CidadeBairroActivity;
import br.com.jalrelix.pro.ui.activities.EstadosDialogActivity;
import br.com.jalrelix.pro.ui.activities.MainActivity;
import br.com.jalrelix.pro.ui.activities.TipoOfertaActivity;
import br.com.jalrelix.pro.util.AnuncieUtil;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import server.StandInServer;
import server.Store;

/**
 * Creating and editing a listing as a user does it, from the start (signed in, drawer "create
 * listing"), one test per step and for send, edit and share, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNoGeocoder.class)
public class ListingFlowTest {

    /**
     * Replaced for every test; tests read its store() to see what the app actually sent,
     * independent of the app's own state.
     */
    private StandInServer server;
    /**
     * The single activity hosting every step; menus, snackbars, dialogs and started intents and
     * services are all read from it.
     */
    private MainActivity main;

    @Before
    public void start() throws IOException {
        // Started before signing in, so every request the flow makes, sign-in included, finds the
        // server running.
        server = Host.startServer();
        main = ListingHost.signIn();
    }

    @After
    public void stop() throws IOException {
        // Services a test started, such as the photo upload, are stopped before the server goes
        // away, so none keeps working against a shut-down server.
        Host.stopServices();
        server.shutdown();
    }

    @Test
    public void transactionStepTakesTheCodeAndTheMaskedPrice() {
        // Opens the first step of a new listing from the drawer and returns it.
        TransactionFragment step = ListingHost.createListing(main);
        type(step.binding.codeEditText, CODE);
        // A transaction must be ticked before its price counts; the rules test shows continuing
        // with none ticked is refused.
        step.binding.saleCheckBox.performClick();
        // Digits are typed raw and the mask reads the last two as cents, as the edit test's 820000
        // shown as R$ 8.200,00 confirms; so this field shows R$ 850.000,00 and the draft gets
        // 850000.0.
        type(step.binding.saleEditText, SALE_DIGITS);
        assertEquals("R$ 850.000,00", step.binding.saleEditText.getText().toString());
        step.binding.continueButton.performClick();

        // The draft is read only after the next step shows, because it is saved on an accepted
        // continue; a refused continue leaves the code empty in the draft.
        ListingHost.shown(main, PropertyTypeFragment.class);
        Anuncio draft = AnuncieUtil.loadAnuncio();
        assertEquals(CODE, draft.getCodIntImovel());
        assertEquals(850000.0, draft.getPrecoVenda(), 0);
        // Rent was never ticked, so it stays 0; the send test shows a zero rent is then left out
        // of the JSON altogether.
        assertEquals(0.0, draft.getPrecoLocacao(), 0);
    }

    @Test
    public void propertyTypeStepTakesTheSubtypeThenTheCategoryFromTheServersGroupings() {
        // The helper fills the first step with the shared code and price and returns the type step
        // it leads to.
        PropertyTypeFragment step = ListingHost.transaction(main, ListingHost.createListing(main));
        // Grouping 1, then the subtype and category picked by their row text.
        ListingHost.chooseType(step, 1, "Apartamento Padrão", "Cobertura");
        // The breadcrumb joins grouping, subtype and category with " > ".
        assertEquals("Residencial > Apartamento Padrão > Cobertura", step.binding.breadcrumbTypeText.getText().toString());
        step.binding.continueButton.performClick();

        ListingHost.shown(main, AnuncieLocalizacaoFragment.class);
        Anuncio draft = AnuncieUtil.loadAnuncio();
        // The draft keeps the server's codes for grouping, subtype and category, not the labels
        // shown on screen.
        assertEquals(1, draft.getAgrupamentoImovel().getCodigo());
        assertEquals(11, draft.getSubTipoImovel().getCodigo());
        assertEquals(2, draft.getCategoriaImovel().getCodigo());
    }

    @Test
    public void locationStepFillsTheAddressFromThePostalCode() {
        AnuncieLocalizacaoFragment step = ListingHost.propertyType(main, ListingHost.transaction(main, ListingHost.createListing(main)));
        LocationBindingBase form = AnuncieLocalizacaoFragment.getBinding(step);
        // Typed key by key, so the mask places its hyphen and the address lookup starts once the
        // postal code is complete.
        ListingHost.typeKeys(form.etCep, CEP);
        // The lookup answers asynchronously; the street field filling is the sign that the answer
        // has arrived.
        Host.waitFor("the address", () -> form.etEndereco.length() > 0);
        assertEquals("05422-000", form.etCep.getText().toString());
        assertEquals("SP", form.etEstado.getText().toString());
        assertEquals("São Paulo", form.etCidade.getText().toString());
        assertEquals("Pinheiros", form.etBairro.getText().toString());
        assertEquals("Rua dos Pinheiros", form.etEndereco.getText().toString());
        // A state that comes from the lookup is locked; in the picker test an unknown postal code
        // leaves these fields open.
        assertFalse(form.etEstado.isEnabled());
        type(form.etNumero, "120");
        type(form.etComplemento, "ap 71");
        form.btnContinuar.performClick();

        ListingHost.shown(main, ListingFeaturesFragment.class);
        Anuncio draft = AnuncieUtil.loadAnuncio();
        // The codes below come from the lookup's answer, not from anything typed on this screen.
        assertEquals(CEP, draft.getEndereco().getCep());
        assertEquals(9668, draft.getEndereco().getCodCidade());
        assertEquals(1001, draft.getEndereco().getCodBairro());
        assertEquals("120", draft.getEndereco().getNumero());
        assertEquals("ap 71", draft.getEndereco().getComplemento());
    }

    @Test
    public void locationStepPickersChooseStateCityAndNeighbourhood() {
        AnuncieLocalizacaoFragment step = ListingHost.propertyType(main, ListingHost.transaction(main, ListingHost.createListing(main)));
        LocationBindingBase form = AnuncieLocalizacaoFragment.getBinding(step);
        // A postal code the server does not know: its message, and the fields stay open.
        ListingHost.typeKeys(form.etCep, "24230999");
        // snackbar returns null until one is shown, so this waits for the lookup's refusal.
        Host.waitFor("the lookup's answer", () -> ListingHost.snackbar(main) != null);
        assertEquals("CEP 24230999 não encontrado.", ListingHost.snackbar(main));

        form.etEstado.performClick();
        // follow returns the picker activity that the tap started.
        EstadosDialogActivity states = Host.follow(main, EstadosDialogActivity.class);
        ListingHost.tapRow(states.dialogBinding.lvEstados, "RJ");
        // Hands the picker's result back to main, which writes the chosen state into the form.
        ListingHost.returnResult(main, states);
        assertEquals("RJ", form.etEstado.getText().toString());

        form.etCidade.performClick();
        CidadeBairroActivity cities = Host.follow(main, CidadeBairroActivity.class);
        // The cities load asynchronously, so the adapter is null until they arrive.
        Host.waitFor("the cities", () -> cities.binding.cityListView.getAdapter() != null);
        type(cities.binding.searchEditText, "nit");
        // Filtering by "nit" must leave exactly one row before tapping, so the tap cannot land on
        // a stale list.
        Host.waitFor("the filter", () -> cities.binding.cityListView.getAdapter().getCount() == 1);
        ListingHost.tapRow(cities.binding.cityListView, "Niterói");
        ListingHost.returnResult(main, cities);
        assertEquals("Niterói", form.etCidade.getText().toString());

        form.etBairro.performClick();
        // The same picker activity is reused for neighbourhoods, listing those of the city just
        // chosen.
        CidadeBairroActivity districts = Host.follow(main, CidadeBairroActivity.class);
        ListingHost.tapRow(districts.binding.cityListView, "Icaraí");
        ListingHost.returnResult(main, districts);
        assertEquals("Icaraí", form.etBairro.getText().toString());

        // No lookup filled the street this time, so it is typed by hand.
        type(form.etEndereco, "Rua Moreira César");
        type(form.etNumero, "200");
        form.btnContinuar.performClick();
        ListingHost.shown(main, ListingFeaturesFragment.class);
        Anuncio draft = AnuncieUtil.loadAnuncio();
        // The state, city and neighbourhood codes come from the three pickers' results.
        assertEquals(19, draft.getEndereco().getCodEstado());
        assertEquals(7012, draft.getEndereco().getCodCidade());
        assertEquals(1301, draft.getEndereco().getCodBairro());
        assertEquals("Rua Moreira César", draft.getEndereco().getLogradouro());
    }

    @Test
    public void featuresStepTakesRoomsAndAreas() {
        ListingFeaturesFragment step = ListingHost.location(main,
                ListingHost.propertyType(main, ListingHost.transaction(main, ListingHost.createListing(main))));
        // Fills rooms and areas with the helper's values and continues; the returned description
        // step is not needed here.
        ListingHost.features(main, step);
        Anuncio draft = AnuncieUtil.loadAnuncio();
        // The casts make these counts compare as ints.
        assertEquals(3, (int) draft.getQuartos());
        assertEquals(1, (int) draft.getSuites());
        assertEquals(2, draft.getBanheiros());
        assertEquals(2, (int) draft.getVagas());
        assertEquals(140, (int) draft.getAreaUtil());
        assertEquals(180, draft.getAreaTotal());
    }

    @Test
    public void descriptionStepCountsWhatIsLeftOfTheThousandCharacters() {
        ListingDescriptionFragment step = ListingHost.features(main, ListingHost.location(main,
                ListingHost.propertyType(main, ListingHost.transaction(main, ListingHost.createListing(main)))));
        // An empty description leaves all 1000 characters available.
        assertEquals("1000", step.binding.counterText.getText().toString());
        type(step.binding.descriptionInput, DESCRIPTION);
        // The counter shows what is left: a 120-character description, for example, leaves 880.
        assertEquals(String.valueOf(1000 - DESCRIPTION.length()), step.binding.counterText.getText().toString());
        // The description reaches the draft only on continue, so it is checked after the next step
        // shows.
        step.binding.continueButton.performClick();

        ListingHost.shown(main, OtherFeaturesFragment.class);
        assertEquals(DESCRIPTION, AnuncieUtil.loadAnuncio().getDescricao());
    }

    @Test
    public void otherFeaturesStepTakesFeesAndBothFeatureLists() {
        // Runs every earlier step with the helpers' values, so the subtype here is 11.
        OtherFeaturesFragment step = ListingHost.upToOtherFeatures(main);
        // The Tag Manager defaults list subtype 11 among those with a condominium.
        assertTrue(step.condominioLayout.isShown());
        // Fills the condominium fee and IPTU fields with the helper's values.
        ListingHost.fees(step);
        // Fees are masked like the price, with the last two digits as cents.
        assertEquals("R$ 1.500,00", step.precoCondominioField.getText().toString());
        assertEquals("R$ 3.200,00", step.valorIptuField.getText().toString());

        // Each field opens the shared feature list; tick selects rows and comes back.
        step.caracteristicasImovelField.performClick();
        tick(Host.follow(main, CaracteristicasAnuncieActivity.class), "Ar-condicionado", "Varanda");
        assertEquals("Ar-condicionado, Varanda", step.caracteristicasImovelField.getText().toString());
        step.areasComunsField.performClick();
        tick(Host.follow(main, CaracteristicasAnuncieActivity.class), "Piscina");
        assertEquals("Piscina", step.areasComunsField.getText().toString());

        // Read without pressing continue, so the fees and both lists must already have reached the
        // draft on return from the lists.
        Anuncio draft = AnuncieUtil.loadAnuncio();
        assertEquals(1500.0, draft.getPrecoCondominio(), 0);
        assertEquals(3200.0, draft.getValorIPTU(), 0);
        assertEquals(2, draft.getCaracteristicasImovel().size());
        // Piscina carries the server's code 1 in the common-areas list.
        assertEquals(1, draft.getCaracteristicasAreasComuns().get(0).getCodigo());
    }

    /** Ticks the named features in the feature list and leaves it through the toolbar's back arrow. */
    private void tick(CaracteristicasAnuncieActivity list, String... names) {
        // The rows live in the presenter's list view, not in the activity's own layout.
        ListView rows = list.presenter.listView;
        // Waits until every adapter row has a child view, because the loop below walks children by
        // index; a row that is not laid out would never be matched.
        Host.waitFor("the features", () -> rows.getAdapter() != null && rows.getChildCount() == rows.getAdapter().getCount());
        for (String name : names) {
            // Every row whose text equals the name is clicked; a name with no matching row is
            // passed over without failing.
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (((TextView) rows.getChildAt(i)).getText().toString().equals(name)) {
                    rows.getChildAt(i).performClick();
                }
            }
        }
        // The home item stands for the toolbar's back arrow; the list has to finish so that its
        // result reaches the step.
        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(list.isFinishing());
        // Brings main to the front again once the list has finished.
        ListingHost.comeBack(main);
    }

    @Test
    public void sendStoresTheListingAsEnteredOnTheServer() {
        OtherFeaturesFragment step = ListingHost.upToOtherFeatures(main);
        ListingHost.fees(step);
        // Sends the listing from this last data step; the send happens here, before the photos.
        ListingHost.send(step);

        // A successful send ends in the dialog offering the eligible offer types.
        AlertDialog offers = (AlertDialog) ListingHost.dialog();
        assertEquals(main.getString(R.string.tipos_elegiveis), ListingHost.message(offers));
        // The server stores listings by client and the listing's own code.
        Store.Listing stored = server.store().listingByCodIntImovel(CLIENT, CODE);
        assertNotNull(stored);
        // The draft takes the codImovel the server assigned, so later edits and photos target this
        // same record.
        assertEquals(stored.codImovel, AnuncieUtil.loadAnuncio().getCodImovel());
        // The server records the default offer as "Normal", while the preview shows it as
        // "Simples".
        assertEquals("Normal", stored.offer);
        JsonObject ad = stored.ad;
        assertEquals(850000.0, ad.get("PrecoVenda").getAsDouble(), 0);
        // A rent of 0 is left out of the JSON, not sent as zero.
        assertNull(ad.get("PrecoLocacao"));
        assertEquals(11, ad.getAsJsonObject("SubTipoImovel").get("Codigo").getAsInt());
        // The category goes out by description as well as by code.
        assertEquals("Cobertura", ad.getAsJsonObject("CategoriaImovel").get("Descricao").getAsString());
        JsonObject address = ad.getAsJsonObject("Endereco");
        assertEquals(CEP, address.get("Cep").getAsString());
        assertEquals("Rua dos Pinheiros", address.get("Logradouro").getAsString());
        assertEquals("120", address.get("Numero").getAsString());
        assertEquals("ap 71", address.get("Complemento").getAsString());
        assertEquals(1001, address.get("CodBairro").getAsInt());
        assertEquals(3, ad.get("Quartos").getAsInt());
        assertEquals(1, ad.get("Suites").getAsInt());
        assertEquals(2, ad.get("Banheiros").getAsInt());
        assertEquals(2, ad.get("Vagas").getAsInt());
        assertEquals(140, ad.get("AreaUtil").getAsInt());
        assertEquals(180, ad.get("AreaTotal").getAsInt());
        assertEquals(DESCRIPTION, ad.get("Descricao").getAsString());
        assertEquals(1500.0, ad.get("PrecoCondominio").getAsDouble(), 0);
        // The draft's getValorIPTU value travels under the key PrecoIPTU.
        assertEquals(3200.0, ad.get("PrecoIPTU").getAsDouble(), 0);
    }

    @Test
    public void offerTypeStepPromotesTheListingOnTheServer() {
        // Sends a complete listing and follows the dialog into the offer-type list.
        TipoOfertaActivity offers = ListingHost.sendAndOpenOfferTypes(main);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < offers.binding.offerList.getChildCount(); i++) {
            shown.add(((TextView) offers.binding.offerList.getChildAt(i).findViewById(R.id.radio)).getText().toString());
        }
        // The types appear in this order, read from each row's radio button.
        assertEquals("[Simples, Destaque, Super Destaque, Oferta POP]", shown.toString());
        // The first type is preselected.
        assertTrue(((CompoundButton) offers.binding.offerList.getChildAt(0).findViewById(R.id.radio)).isChecked());
        // Row 1 is Destaque.
        offers.binding.offerList.getChildAt(1).findViewById(R.id.radio).performClick();
        offers.binding.applyButton.performClick();
        // Returning the result moves the flow on to the photos step.
        ListingHost.returnResult(main, offers);

        ListingHost.shown(main, AnuncieGaleriaFragment.class);
        // Choosing an offer type updates both the server record and the draft right away, with no
        // separate save.
        assertEquals("Destaque", server.store().listingByCodIntImovel(CLIENT, CODE).offer);
        assertEquals("Destaque", AnuncieUtil.loadAnuncio().getSubTipoOferta());
    }

    /** Picks a photo in the gallery app. */
    private void pickFromGallery(AnuncieGaleriaFragment step, String id, int expected) {
        // The gallery menu item must start an ACTION_PICK.
        ListingHost.menu(main, R.id.action_galeria);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The id keeps each pick's URI distinct, so every pick has a photo of its own.
        Uri photo = Uri.parse("content://media/external/images/media/" + id);
        byte[] bytes = ListingHost.jpeg(1600, 1200);
        // The content resolver must serve the JPEG bytes for this URI before the result is
        // delivered, because reading the photo starts from that result.
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(bytes));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // Compression runs in the background; expected is the total number of photos once this one
        // is added, not the number added.
        Host.waitFor("the compressed photo", () -> step.anuncio.getQuantidadeFotosEscolhidas() == expected);
    }

    @Test
    public void photosStepPicksShootsDeletesAndReorders() throws IOException {
        AnuncieGaleriaFragment step = ListingHost.upToGallery(main);
        pickFromGallery(step, "41", 1);
        // One used and 19 left: the counter works against 20 photos in all.
        assertEquals("1 foto inserida, 19 disponíveis", step.binding.countText.getText().toString());
        // The cell shows the picked photo as Glide decoded it, not the broken-photo art.
        assertTrue(Host.showsPicture(step.listaBinding.recyclerView.getChildAt(0).findViewById(R.id.imageView), ListingHost.jpeg(8, 8)));

        // The camera app writes the photo where the FileProvider address points.
        ResolveInfo camera = new ResolveInfo();
        // Registered so the capture intent has an activity able to handle it.
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ListingHost.menu(main, R.id.action_camera);
        Intent shoot = shadowOf(main).getNextStartedActivity();
        Uri output = shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI runs through the app's FileProvider authority to a fixed file name.
        assertEquals("content://br.com.jalrelix.pro.provider/external_files/foto_zap_1.jpg", output.toString());
        // The test plays the camera, writing the JPEG to the external storage file the URI maps
        // to.
        try (FileOutputStream file = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "foto_zap_1.jpg"))) {
            file.write(ListingHost.jpeg(800, 600));
        }
        // The result carries no data: the app reads the photo from the output file it chose.
        shadowOf(main).receiveResult(shoot, Activity.RESULT_OK, null);
        // No wait is needed here: the camera photo is counted as soon as the result arrives.
        assertEquals("2 fotos inseridas, 18 disponíveis", step.binding.countText.getText().toString());
        // The shot's path is kept to follow it through the delete and the reorder below.
        String shot = step.anuncio.getFotosGaleria().get(1).getPath();

        // Delete mode: the gallery photo selected and deleted.
        ListingHost.menu(main, R.id.action_modo_exclusao);
        // The cells are laid out again on entering delete mode, so this waits for them.
        Host.waitFor("the photo cells", () -> step.listaBinding.recyclerView.getChildCount() > 2);
        // A tap in delete mode selects the cell, and the action bar title counts the selection.
        step.listaBinding.recyclerView.getChildAt(0).performClick();
        assertEquals("1 foto selecionada", main.getSupportActionBar().getTitle().toString());
        ListingHost.menu(main, R.id.action_excluir);
        assertEquals(1, step.anuncio.getQuantidadeFotosEscolhidas());
        // With the gallery photo gone, the shot moves to the front.
        assertEquals(shot, step.anuncio.getFotosGaleria().get(0).getPath());

        // Another pick, then the new photo dragged to the front.
        pickFromGallery(step, "42", 2);
        // Drags the new pick from position 1 to 0, pushing the shot to index 1; the draft is
        // already saved in that order when it is read back.
        step.adapter.onMoveItem(1, 0);
        assertEquals(shot, AnuncieUtil.loadAnuncio().getFotosGaleria().get(1).getPath());
        step.binding.continueButton.performClick();

        Intent upload = null;
        // Drains every started service and keeps the last one, which the continue started.
        for (Intent started = shadowOf(main).getNextStartedService(); started != null; started = shadowOf(main).getNextStartedService()) {
            upload = started;
        }
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
        // The order changed, so the upload is asked to reorder.
        assertTrue(upload.getBooleanExtra("reorder", false));
        ListingHost.shown(main, AnuncioPreviewFragment.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Glide's crop draws the photo on a Canvas
    public void aListingMadeUpFromScratchShowsInThePreviewAndInMyListings() {
        AnuncieGaleriaFragment photos = ListingHost.upToGallery(main);
        // One picked photo, so the preview reads "1 de 1".
        pickFromGallery(photos, "43", 1);
        photos.binding.continueButton.performClick();

        AnuncioPreviewFragment preview = ListingHost.shown(main, AnuncioPreviewFragment.class);
        OfertaBaseBinding views = preview.views;
        assertEquals("1 de 1", preview.binding.quantidadeFotosText.getText().toString());
        // No offer was chosen, so the default label shows.
        assertEquals("Simples", views.subTipoOfertaText.getText().toString());
        assertEquals("R$ 850.000,00", views.valorVendaText.getText().toString());
        // The rent row is hidden because no rent was entered.
        assertEquals(View.GONE, views.valorLocacaoText.getVisibility());
        assertEquals("Apartamento Padrão", views.subTipoImovelText.getText().toString());
        // The address reads city, then neighbourhood.
        assertEquals("São Paulo - Pinheiros", views.enderecoPreviewText.getText().toString());
        assertEquals("3", views.dormitoriosText.getText().toString());
        assertEquals("1", views.suitesText.getText().toString());
        assertEquals("2", views.banheirosText.getText().toString());
        assertEquals("2", views.vagasText.getText().toString());
        assertEquals("140", views.areaQtdText.getText().toString());
        assertEquals(DESCRIPTION, views.descricaoPreviewText.getText().toString());
        assertEquals("R$ 1.500,00", views.precoCondominioText.getText().toString());
        assertEquals("R$ 3.200,00", views.precoIptuText.getText().toString());
        assertEquals(CODE, views.anuncianteCodAnuncioText.getText().toString());

        Store.Listing stored = server.store().listingByCodIntImovel(CLIENT, CODE);
        // Waits, with the upload and transfer services named, until the uploaded photo is the
        // stored listing's cover.
        Host.waitFor("the upload", () -> stored.cover() != null, UploadService.class, TransferService.class);
        ListView rows = ListingHost.myListings(main);
        List<String> texts = new ArrayList<>();
        // Renders the first row of my listings and gathers every text inside it.
        ListingHost.allTexts(rows.getAdapter().getView(0, null, rows), texts);
        // The row shows the listing's code and the server's zapId joined by " | ".
        assertTrue(texts.toString(), texts.contains(CODE + " | " + stored.zapId));
        assertTrue(texts.toString(), texts.contains("R$ 850.000,00"));
        // The listing opened again: its preview shows the uploaded photo, fetched from the stand-in's S3.
        preview = ListingHost.openListing(main, rows, CODE);
        assertTrue(Host.showsPicture(preview.binding.fotoEdit, server.store().s3ObjectAt(stored.cover().url).bytes));
    }

    @Test
    public void editFromThePreviewSavesTheChangesAndDeletesRemovedPhotos() {
        // HZ-002 is held by the server from the start, with a rent and one photo.
        AnuncioPreviewFragment preview = ListingHost.openListing(main, ListingHost.myListings(main), "HZ-002");
        assertEquals("R$ 7.500,00", preview.views.precoLocacaoText.getText().toString());
        Store.Listing listing = server.store().listingByCodIntImovel(CLIENT, "HZ-002");
        assertEquals(1, server.store().photos(listing.codImovel).size());

        preview.views.valoresLayout.performClick();
        TransactionFragment prices = ListingHost.shown(main, TransactionFragment.class);
        // The listing code cannot be changed when editing.
        assertFalse(prices.binding.codeEditText.isEnabled());
        // As with the sale price, 820000 is read as 8,200.00.
        type(prices.binding.rentEditText, "820000");
        // In edit mode continue goes back to the preview, not on to the next step.
        prices.binding.continueButton.performClick();
        preview = ListingHost.shown(main, AnuncioPreviewFragment.class);
        assertEquals("R$ 8.200,00", preview.views.precoLocacaoText.getText().toString());

        // Tapping the app bar opens the photos step for this listing.
        preview.binding.appBar.performClick();
        AnuncieGaleriaFragment photos = ListingHost.shown(main, AnuncieGaleriaFragment.class);
        ListingHost.menu(main, R.id.action_modo_exclusao);
        // The cells are laid out again on entering delete mode.
        Host.waitFor("the photo cells", () -> photos.listaBinding.recyclerView.getChildCount() > 1);
        photos.listaBinding.recyclerView.getChildAt(0).performClick();
        ListingHost.menu(main, R.id.action_excluir);
        photos.binding.continueButton.performClick();
        preview = ListingHost.shown(main, AnuncioPreviewFragment.class);
        // With its only photo removed, the preview says it has none.
        assertEquals(main.getString(R.string.nenhuma_foto), preview.binding.quantidadeFotosText.getText().toString());

        // Saving the edits; the dialog that follows differs from the one after creating.
        preview.binding.fabEditar.performClick();
        // This dialog is a support AlertDialog, unlike the framework one after creating, so the
        // cast has to match.
        android.support.v7.app.AlertDialog offers = (android.support.v7.app.AlertDialog) ListingHost.dialog();
        assertEquals(main.getString(R.string.tipos_elegiveis2), ListingHost.message(offers));
        // listing was read before saving, so this passes only if the store updates that same
        // record's ad.
        assertEquals(8200.0, listing.ad.get("PrecoLocacao").getAsDouble(), 0);
        // The removed photo is deleted on the server asynchronously.
        Host.waitFor("the photo deleted", () -> server.store().photos(listing.codImovel).isEmpty());
        // Declining the offer leaves for my listings.
        offers.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ListingHost.shown(main, MeusAnunciosFragment.class);
    }

    @Test
    public void shareSendsTheListingsAddressFromTheServer() {
        AnuncioPreviewFragment preview = ListingHost.openListing(main, ListingHost.myListings(main), "HZ-001");
        // Sharing asks the server first, so the chooser starts only after its answer.
        ListingHost.menu(main, R.id.action_compartilhar);
        Host.waitFor("the share chooser", () -> shadowOf(main).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String zapId = server.store().listingByCodIntImovel(CLIENT, "HZ-001").zapId;
        // The text ends with a new line and the listing's public link, built from the zapId the
        // server holds.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://www.imoveis.example/anuncio/" + zapId));
        // The progress shown during the request has to be gone again.
        assertFalse(ListingHost.progressShowing());
        assertNotNull(preview);
    }
}
