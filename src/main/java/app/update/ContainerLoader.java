/*
 * Loads a Tag Manager container and hands its exempt-subtype setting to a waiting screen.
 * loadContainer stores the callback and starts the load. onResult refreshes the returned holder,
 * publishes it in AppUtils.tagContainerHolder, and passes an ExemptSubtypesReader over its
 * container to the callback. loadContainer must run first, because onResult uses the callback it
 * stored.
 */
package app.update;

import app.utils.AppUtils;

import android.content.Context;

import app.ui.fragments.OtherFeaturesFragment;
import app.util2.AppUtil;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.global.ZapApplication;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ContainerLoader implements ResultCallback<ContainerHolder> {

    public ExemptSubtypesCallback callback;

    @Override public void onResult(ContainerHolder holder) {
        ContainerHolder container = holder;

        container.refresh();

        AppUtils.tagContainerHolder = container;

        // The callback is then cast to OtherFeaturesFragment, so any other implementation of the
        // interface fails there with a ClassCastException.
        ExemptSubtypesReader reader = new ExemptSubtypesReader(AppUtils.tagContainerHolder.getContainer());

        ((OtherFeaturesFragment) callback).onGtmReady(reader);
    }

    public void loadContainer(ExemptSubtypesCallback callback) {
        this.callback = callback;

        TagManager tagManager = TagManager.getInstance(ZapApplication.instance);
        AppUtil.isDebug();
        tagManager.setVerboseLoggingEnabled(false);

        // Build the pending container load with the bundled default values
        // The bundled raw resource supplies defaults until a network version arrives.
        // If a saved resource exists, a container built from it is set before any network load.
        PendingResult<ContainerHolder> pendingResult = tagManager.loadContainerPreferNonDefault("GTM-XXXXXX", R.raw.valores_padrao_gtm);
        // The result arrives through onResult(), with a 2-second wait limit.
        pendingResult.setResultCallback(this, 2L, TimeUnit.SECONDS);
    }

    public class ExemptSubtypesReader {
        public Container container;

        public ExemptSubtypesReader(Container container) {
            this.container = container;
        }

        /**
         * Reads subtipos_isentos as a comma-separated list and trims spaces around each comma, so
         * "a , b,c" gives [a, b, c]. An empty string gives an empty list. Any exception is logged
         * and also yields an empty list. A non-empty result comes from Arrays.asList and is
         * fixed-size.
         */
        public List<String> getExemptSubtypes() {
            List<String> list = new ArrayList<>();
            try {
                String exemptSubtypesList = container.getString("subtipos_isentos");
                list = exemptSubtypesList.isEmpty() ? new ArrayList<>()
                               : Arrays.asList(exemptSubtypesList.split("\\s*,\\s*"));
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
            return list;
        }
    }

    /**
     * Declares no methods; it only types the argument of loadContainer.
     */
    public interface ExemptSubtypesCallback { }
}
