/*
 * The caller supplies the Activity on every call, so one implementation can serve any screen.
 */
package app.navigation;

import android.app.Activity;
import android.net.Uri;

/**
 * Contrato para abrir uma Uri com a Activity especificada.
 */

public interface UriOpener {
    void openUri(Activity activity, Uri uri);
}
