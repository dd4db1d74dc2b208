package app.update;

import app.utils.w;

import android.content.Context;

import app.ui.fragments.OtherFeaturesFragment;
import app.util2.AppUtil;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.global.ZapApplication;

import c.e.a.a.j.Ie;
import c.e.a.a.l.Kb;
import c.e.a.a.l.Lb;
import c.e.a.a.l.Pa;
import c.e.a.a.l.Qa;
import c.e.a.a.l.qb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Loads the Tag Manager container with bundled defaults and hands its values to the callback.
 */
public class ContainerLoader implements c.e.a.a.d.a.g_2 {

    public ExemptSubtypesCallback callback;

    @Override public void a(c.e.a.a.d.a.f_2 holder) {
        Kb container = (Kb) holder;

        // The container is stored globally before the reader is built from it.
        container.d();

        w.q_2 = container;

        ExemptSubtypesReader reader = new ExemptSubtypesReader(((Kb) w.q_2).b());

        ((OtherFeaturesFragment) callback).onGtmReady(reader);
    }

    public void loadContainer(ExemptSubtypesCallback callback) {
        this.callback = callback;

        c.e.a.a.l.d_2 tagManager = c.e.a.a.l.d_2.a(ZapApplication.instance);
        AppUtil.isDebug();
        tagManager.a(false);

        // Build the pending container load with the bundled default values
        c.e.a.a.l.d_2.a_2 factory = tagManager.b;
        Context context = tagManager.c_4;
        c.e.a.a.l.n dataLayer = tagManager.g;
        // The bundled raw resource supplies defaults until a network version arrives.
        Lb pendingResult = ((qb) factory).a(context, tagManager, null, "GTM-XXXXXX", R.raw.valores_padrao_gtm, dataLayer);
        c.e.a.a.l.j_2 loader = pendingResult.w;
        ((Pa) loader).d = new c.e.a.a.l.g_2(pendingResult, null);
        pendingResult.D.a(new c.e.a.a.l.h_2(pendingResult, null));
        Ie resource = ((Pa) pendingResult.w).a(pendingResult.r);
        // If a saved resource exists, a container built from it is set before any network load.
        if (resource != null) {
            c.e.a.a.l.d_2 owner;
            pendingResult.y = new Kb(owner = pendingResult.t, pendingResult.p,
                    new c.e.a.a.l.a_2(pendingResult.s, owner.a(), pendingResult.u, 0L, resource), pendingResult.o);
        }
        pendingResult.E = new c.e.a.a.l.f_2(pendingResult, false);
        if (pendingResult.e()) {
            pendingResult.D.a(0L, "");
        } else {
            Pa resourceLoader = (Pa) pendingResult.w;
            resourceLoader.c_4.execute(new Qa(resourceLoader));
        }
        // The result arrives through a(), with a 2-second wait limit.
        pendingResult.a(this, 2L, TimeUnit.SECONDS);
    }

    public class ExemptSubtypesReader {
        public c.e.a.a.l.a_2 container;

        public ExemptSubtypesReader(c.e.a.a.l.a_2 container) {
            this.container = container;
        }

        /**
         * Splits the comma list and trims spaces around each item; an empty value gives an empty
         * list. Any failure is logged and an empty list is returned. The list from the split
         * cannot change size.
         */
        public List<String> getExemptSubtypes() {
            List<String> list = new ArrayList<>();
            try {
                String exemptSubtypesList = container.a("subtipos_isentos");
                list = exemptSubtypesList.isEmpty() ? new ArrayList<>()
                               : Arrays.asList(exemptSubtypesList.split("\\s*,\\s*"));
            } catch (Exception e) {
                j.a.b_2.d.a(e);
            }
            return list;
        }
    }

    public interface ExemptSubtypesCallback { }
}
