/*
 * Handles the result of a request for a listing's public URL on behalf of AnuncioPreviewFragment.
 * On success it closes the progress dialog, opens the system share chooser with a message and the
 * URL, and tracks an offer path. On error it closes the dialog and shows the message. Both paths
 * do nothing once the fragment is no longer added.
 */
package app.ui.fragments;

import app.utils.AppUtils;

import android.content.Context;
import android.content.Intent;

import app.callbacks.ResultCallback;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Anuncio;
import br.com.jalrelix.pro.model.ImovelUrl;

import timber.log.Timber;

import java.util.Locale;

public class ShareUrlCallback implements ResultCallback {
    public final AnuncioPreviewFragment fragment;

    public ShareUrlCallback(final AnuncioPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(final String errorMessage) {
        // Guards against a result arriving after the fragment has left its activity, when
        // getContext would return null.
        if (this.fragment.isAdded()) {
            AppUtils.dismissProgress();
            AppUtils.showLongToast(this.fragment.getContext(), errorMessage);
        }
    }

    @Override
    public void onSuccess(final Object result) {
        // The cast runs before the added check, so any result that is not an ImovelUrl throws
        // ClassCastException even then.
        final ImovelUrl url = (ImovelUrl) result;
        if (this.fragment.isAdded()) {
            AppUtils.dismissProgress();
            final Context context = this.fragment.getContext();
            final String shareUrl = url.getUrl();
            Timber.d("Util:compartilharAnuncio", new Object[0]);
            final Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.putExtra("android.intent.extra.TEXT",
                    context.getString(R.string.message_share_message) + "\n" + shareUrl);
            shareIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(shareIntent,
                    context.getResources().getString(R.string.title_share_chooser_title)));
            final Anuncio anuncio = AnuncioPreviewFragment.getAnuncio(this.fragment);
            String analyticsLabel = "";
            // Example: subtype "Casa", 3 rooms, address SP/Campinas/Centro and code 42 give
            // "/exemplo/tipo-oferta/casa-3-quartos-sp-campinas-centro/mobile-android/ver-ficha/42".
            // A null address leaves the location part empty.
            if (anuncio != null) {
                final Anuncio newAnuncio = AnuncioPreviewFragment.getAnuncio(this.fragment);
                Timber.d("Util:enviarGAEventoCompartilhar", new Object[0]);
                final String localizacao = newAnuncio.getEndereco() != null
                        ? String.format("%s-%s-%s", newAnuncio.getEndereco().getUf(), newAnuncio.getEndereco().getCidade(),
                        newAnuncio.getEndereco().getBairro()) : analyticsLabel;
                final String codImovel = String.valueOf(newAnuncio.getCodImovel());
                AppUtils.trackOfferEvent(String.format("/exemplo/tipo-oferta/%s-%s-quartos-%s/mobile-android/ver-ficha/%s",
                        newAnuncio.getSubTipoOferta(), newAnuncio.getQuartos(), localizacao, codImovel).toLowerCase(Locale.getDefault())
                        .replace(" ", "-"));
            } else {
                // Without a listing, the fragment's analyticsLabel argument is tracked as it is,
                // or "" when it is missing.
                analyticsLabel = this.fragment.getArguments().getString("analyticsLabel", "");
                Timber.d("Util:enviarGAEventoCompartilhar", new Object[0]);
                AppUtils.trackOfferEvent(analyticsLabel);
            }
        }
    }
}
