/*
 * Builds the view for CaracteristicasAnuncieActivity. The constructor inflates its layout through
 * data binding and keeps the binding and its list view. setupToolbar then installs the binding's
 * toolbar as the action bar, styles it and sets its title. setupToolbar must follow construction
 * because it reads binding.toolbar.
 */
package app.ui;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ListView;

import app.ui.databinding.ListaBaseBinding;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.ui.activities.CaracteristicasAnuncieActivity;

import timber.log.Timber;

public class CaracteristicasAnuncieUI {

    public CaracteristicasAnuncieActivity activity;
    public ListaBaseBinding binding;
    public ListView listView;

    public CaracteristicasAnuncieUI(CaracteristicasAnuncieActivity activity) {
        Timber.d("CaracteristicasAnuncieUI:CaracteristicasAnuncieUI");
        this.activity = activity;

        // setContentView both inflates activity_caracteristicas_anuncie and attaches it to the
        // activity, replacing any earlier content view.
        this.binding = (ListaBaseBinding) DataBindingUtil.setContentView(activity, R.layout.activity_caracteristicas_anuncie);

        this.listView = this.binding.listView;
    }

    /**
     * The title comes from isImovel: true gives R.string.imovel and false gives
     * R.string.areas_comuns. If the activity has no support action bar after setSupportActionBar,
     * every change here is skipped.
     */
    public void setupToolbar(boolean isImovel) {
        Timber.d("CaracteristicasAnuncieUI:iniciarToolbar");
        this.activity.setSupportActionBar(this.binding.toolbar);
        if (this.activity.getSupportActionBar() != null) {
            this.activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.activity.getSupportActionBar().setHomeButtonEnabled(true);
            if (isImovel)
                this.activity.getSupportActionBar().setTitle(R.string.imovel);
            else
                this.activity.getSupportActionBar().setTitle(R.string.areas_comuns);
            // Replaces the up indicator with ic_item_selecionado tinted cinza_toolbar. SRC_ATOP
            // keeps the drawable's shape and paints that color over its pixels.
            final Drawable drawable = ContextCompat.getDrawable(this.activity.getBaseContext(), R.drawable.ic_item_selecionado);
            drawable.setColorFilter(ContextCompat.getColor(this.activity.getBaseContext(), R.color.cinza_toolbar), PorterDuff.Mode.SRC_ATOP);
            this.activity.getSupportActionBar().setHomeAsUpIndicator(drawable);
        }
    }
}
