package app.ui;

import a.b.d_2;
import a.c.h.a.a_2;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ListView;

import app.ui.databinding.ListaBaseBinding;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.ui.activities.CaracteristicasAnuncieActivity;

import j.a.b_2;

/**
 * Binds the caracteristicas layout to the activity and configures its toolbar.
 */
public class CaracteristicasAnuncieUI {

    public CaracteristicasAnuncieActivity activity;
    public ListaBaseBinding binding;
    public ListView listView;

    public CaracteristicasAnuncieUI(CaracteristicasAnuncieActivity activity) {
        b_2.d.c("CaracteristicasAnuncieUI:CaracteristicasAnuncieUI");
        this.activity = activity;

        // This call sets the activity's content view, so it must run before any view from the
        // binding is used.
        this.binding = (ListaBaseBinding) d_2.a(activity, R.layout.activity_caracteristicas_anuncie);

        this.listView = this.binding.listView;
    }

    public void setupToolbar(boolean isImovel) {
        b_2.d.c("CaracteristicasAnuncieUI:iniciarToolbar");
        this.activity.setSupportActionBar(this.binding.toolbar);
        // Without a support action bar the title and icon are skipped silently.
        if (this.activity.getSupportActionBar() != null) {
            this.activity.getSupportActionBar().c(true);
            this.activity.getSupportActionBar().e(true);
            // The title switches between the imovel and areas comuns strings depending on the
            // flag.
            if (isImovel)
                this.activity.getSupportActionBar().b(R.string.imovel);
            else
                this.activity.getSupportActionBar().b(R.string.areas_comuns);
            // Tints the selected-item icon gray with SRC_ATOP before it is set on the bar. A
            // missing drawable would throw here.
            final Drawable drawable = a_2.getDrawable(this.activity.getBaseContext(), R.drawable.ic_item_selecionado);
            drawable.setColorFilter(a_2.getColor(this.activity.getBaseContext(), R.color.cinza_toolbar), PorterDuff.Mode.SRC_ATOP);
            this.activity.getSupportActionBar().b(drawable);
        }
    }
}
