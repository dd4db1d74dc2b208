/*
 * Robolectric tests of the photo upload, each signed in against a fresh test server. openGallery
 * reaches a listing's gallery through its preview, and picked writes small cache files whose
 * contents are their own names. Tapping continue hands the photos to UploadService, and the tests
 * poll its notification, id 123, for progress, success or error text. The server's store is then
 * checked for the S3 objects, their ACL and the listing's photo order. The error paths check that
 * the notification's tap or retry action leads back to the gallery or sends the photos again.
 */
package br.com.jalrelix.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Window;

import app.ui.fragments.AnuncieGaleriaFragment;
import app.ui.fragments.AnuncioPreviewFragment;
import app.utils.AppUtils;

import br.com.jalrelix.pro.host.Host;
import br.com.jalrelix.pro.model.FotoGaleria;
import br.com.jalrelix.pro.services.UploadService;
import br.com.jalrelix.pro.ui.activities.MainActivity;
import br.com.jalrelix.pro.util.AnuncieUtil;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import server.StandInServer;
import server.Store;

/** The photo upload: the gallery's "continue" -> UploadService -> Cognito, S3 and the server. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private StandInServer server;
    /**
     * Signed in before each test and used by openGallery and the menu actions.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        main = Host.startSignedIn("mariana@horizonte.example", "horizonte123");
    }

    @After
    public void tearDown() throws Exception {
        // Background services stop first, before the server they talk to shuts down.
        Host.stopServices();
        server.shutdown();
    }

    @Test
    public void photosPickedInTheGalleryAreStoredAndRegisteredInOrder() throws Exception {
        // Listing 3001 starts with at least three photos, and before keeps their codes in the
        // server's order.
        Store.Listing listing = server.store().listing(3001);
        List<Integer> before = codes(listing);
        AnuncieGaleriaFragment gallery = openGallery(3001);
        // the first photo taken off, two picked
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.action_modo_exclusao));
        // Deletion mode needs the first row's view holder to exist before that row can be tapped
        // to select it.
        Host.waitFor("the gallery's photos", () -> gallery.listaBinding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        gallery.listaBinding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Removes the selected first photo from the gallery.
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.action_excluir));
        // Hands the two files to the gallery as its picker would.
        gallery.atualizarContagemSelecionadosLista(Arrays.asList(picked("sala.jpg"), picked("quarto.jpg")));
        gallery.binding.continueButton.performClick();

        // The progress text is the remaining-photos string followed by the count, so with 2 photos
        // it ends in 2.
        String progress = main.getString(R.string.fotos_restantes) + 2;
        Host.waitFor("the progress", () -> progress.equals(notificationText()), UploadService.class);
        String done = main.getString(R.string.sucesso_upload);
        // The wait ends only when success is shown and the server's first photo is the old second
        // one, the new cover.
        Host.waitFor("the upload to end", () -> done.equals(notificationText()) && codes(listing).get(0).equals(before.get(1)),
                UploadService.class, TransferService.class);
        List<FotoGaleria> fotos = AnuncieUtil.loadAnuncio().getFotosGaleria();
        // The expected final order on the server: the two kept photos, the two new photos in pick
        // order with the codes the saved listing gives them, and the removed first photo last.
        assertEquals(Arrays.asList(before.get(1), before.get(2), fotos.get(2).getCodFoto(), fotos.get(3).getCodFoto(),
                before.get(0)), codes(listing));
        // The cover moves to the first kept photo.
        assertEquals(before.get(1).intValue(), listing.cover().code);
        for (int i = 2; i <= 3; i++) {
            Store.S3Object object = server.store().s3ObjectAt(fotos.get(i).getPath());
            // Each object's bytes are its file's content, the file's own name, and the object is
            // stored publicly readable at the path the saved listing records, which is also the
            // photo's URL on the server.
            assertEquals(i == 2 ? "sala.jpg" : "quarto.jpg", new String(object.bytes, StandardCharsets.UTF_8));
            assertEquals("public-read", object.acl);
            assertEquals(fotos.get(i).getPath(), listing.photos.get(i).url);
        }
    }

    @Test
    public void tokenRefusedShowsTheErrorWhoseTapOpensTheGallery() throws Exception {
        AnuncieGaleriaFragment gallery = openGallery(3002);
        gallery.atualizarContagemSelecionadosLista(Arrays.asList(picked("sala.jpg")));
        // Removing operator 101 makes the server refuse the upload token.
        server.store().removeOperator(101);
        // A snapshot of the S3 keys, used to show that nothing is stored after the refusal.
        List<String> held = server.store().s3Keys();
        gallery.binding.continueButton.performClick();

        String error = main.getString(R.string.erro_upload);
        Host.waitFor("the error", () -> error.equals(notificationText()), UploadService.class);
        assertEquals(held, server.store().s3Keys());
        assertEquals(1, server.store().listing(3002).photos.size());
        // Sending the content intent starts an activity. Handing that intent to onNewIntent, as
        // the system does for a running screen, must bring the gallery back.
        notification().contentIntent.send();
        main.onNewIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Host.waitFor("the gallery", () -> gallery.isVisible());
    }

    @Test
    public void failedUploadShowsTheErrorWhoseRetrySendsThePhotos() throws Exception {
        AnuncieGaleriaFragment gallery = openGallery(3002);
        FotoGaleria sala = picked("sala.jpg");
        gallery.atualizarContagemSelecionadosLista(Arrays.asList(sala));
        gallery.binding.continueButton.performClick();
        // One photo is picked, so the progress text ends in 1.
        String progress = main.getString(R.string.fotos_restantes) + 1;
        Host.waitFor("the progress", () -> progress.equals(notificationText()), UploadService.class);
        // the photo's file is gone when the transfer runs
        File file = new File(sala.getPath());
        assertTrue(file.delete());

        String error = main.getString(R.string.erro_upload);
        Host.waitFor("the error", () -> error.equals(notificationText()), UploadService.class, TransferService.class);
        // The error notification offers exactly one action, the retry.
        Notification.Action[] actions = notification().actions;
        assertEquals(1, actions.length);
        assertEquals("Repetir", actions[0].title.toString());
        // The file is written back before the retry so the second transfer can read it.
        Files.write(file.toPath(), "sala.jpg".getBytes(StandardCharsets.UTF_8));
        actions[0].actionIntent.send();
        Store.Listing listing = server.store().listing(3002);
        String done = main.getString(R.string.sucesso_upload);
        // Success also needs the listing's photo count to go from 1 to 2.
        Host.waitFor("the retried upload", () -> done.equals(notificationText()) && listing.photos.size() == 2,
                UploadService.class, TransferService.class);
        // The new photo, at index 1, holds the file's content.
        assertEquals("sala.jpg", new String(server.store().s3ObjectAt(listing.photos.get(1).url).bytes, StandardCharsets.UTF_8));
    }

    /** My listings -> the listing -> its photos. */
    private AnuncieGaleriaFragment openGallery(int codImovel) {
        // The same arguments the preview gets from my listings: the listing's code and its active
        // flag.
        Bundle args = new Bundle();
        args.putInt("codImovel", codImovel);
        args.putBoolean("statusImovel", true);
        AppUtils.replaceFragment(main, AnuncioPreviewFragment.class.getName(), R.id.fragmentContainer, args);
        // The preview has loaded once the saved listing carries this code.
        Host.waitFor("the listing", () -> AnuncieUtil.loadAnuncio().getCodImovel() == codImovel);
        ((AnuncioPreviewFragment) shown(AnuncioPreviewFragment.class)).binding.appBar.performClick();
        // Tapping the preview's app bar opens the gallery.
        return (AnuncieGaleriaFragment) shown(AnuncieGaleriaFragment.class);
    }

    private Fragment shown(Class<? extends Fragment> type) {
        // Fragments are looked up by their class name as tag.
        Host.waitFor(type.getSimpleName(), () -> main.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** A photo as the gallery's picker hands it over: a file in the cache. */
    private static FotoGaleria picked(String name) throws Exception {
        // The file's content is its own name, which the tests later read back from S3 to tell
        // which photo went where.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        return new FotoGaleria(file.hashCode(), file.getPath(), name, 0);
    }

    private static List<Integer> codes(Store.Listing listing) {
        // Codes are collected in the listing's photo order, so comparing the lists checks the
        // order too.
        List<Integer> codes = new ArrayList<>();
        for (Store.Photo photo : listing.photos) {
            codes.add(photo.code);
        }
        return codes;
    }

    /** The upload's notification (every one the app shows has id 123). */
    private static Notification notification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(123);
    }

    private static String notificationText() {
        Notification notification = notification();
        // Null until a notification is posted. The polls call equals on the expected text, so a
        // null result simply fails the check.
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
