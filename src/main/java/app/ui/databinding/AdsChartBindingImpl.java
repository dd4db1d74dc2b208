/*
 * Binds the chart dashboard layout: a scroll view root, a constraint layout, a card, a line chart,
 * a text view and three included sub-layouts, each with its own binding. The public constructor
 * maps the view tree once, hands the pieces to the superclass, clears their binding tags, then
 * marks everything dirty. No variables are declared, so executeBindings only clears this binding's
 * flags before running the three included bindings. hasPendingBindings and invalidateAll reach
 * down into those included bindings in the same way.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.custom.UnbreakableScrollView;

import com.github.mikephil.charting.charts.LineChart;

public class AdsChartBindingImpl extends ChartDashboardBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        // The slot count 8 matches the array size later passed to mapBindings, which covers
        // indices 0 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Included layouts inside the view at slot 1 land in slots 3 and 4, and the one inside
        // slot 2 lands in slot 5, which is why the constructor casts those three slots to
        // sub-binding types rather than to views.
        sIncludes.setIncludes(1,
            new String[] {"inc_grafico_superior", "inc_grafico_inferior"},
            new int[] {3, 4},
            new int[] {R.layout.inc_grafico_superior,
            R.layout.inc_grafico_inferior});
        sIncludes.setIncludes(2,
            new String[]{"inc_grafico_resumo_chat"},
            new int[]{5},
            new int[]{R.layout.inc_grafico_resumo_chat});
        // Views located by id rather than by binding tag take the last two slots, 6 and 7, so any
        // view added here needs a new slot and a larger array size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMeusAnuncios, 6);
        sViewsWithIds.put(R.id.chart, 7);
    }
    
    public final ConstraintLayout container;
    public final UnbreakableScrollView scrollView;

    /**
     * Starts with all bits set (-1), so hasPendingBindings reports true until the first
     * executeBindings zeroes it.
     */
    public long mDirtyFlags = -1;

    public AdsChartBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // Takes the views looked up once by the public constructor.
    private AdsChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots are reserved. Slot 3 (inc_grafico_superior) becomes the
        // PeriodoBaseBinding, slot 4 (inc_grafico_inferior) the ResumoGraficoBaseBinding, and slot
        // 5 (inc_grafico_resumo_chat, inside the card at slot 2) the MensagensHomeBaseBinding.
        super(bindingComponent, root, 3
                , (CardView) bindings[2]
                , (LineChart) bindings[7]
                , (ResumoGraficoBaseBinding) bindings[4]
                , (MensagensHomeBaseBinding) bindings[5]
                , (PeriodoBaseBinding) bindings[3]
                , (TextView) bindings[6]
                );
        // Clears the binding tag that mapBindings used to find each view, leaving the tag free for
        // other use. cardView is read back through the inherited field.
        this.cardView.setTag(null);
        this.scrollView = (UnbreakableScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks this binding and the three included bindings dirty and schedules the first binding
        // pass.
        invalidateAll();
    }
    
    /**
     * The flags are read and zeroed under the lock, so an invalidateAll on another thread either
     * lands before the reset or leaves a nonzero value for the next pass. The included bindings
     * then run outside the lock.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.summaryBinding);
        ViewDataBinding.executeBindingsOn(this.headerBinding);
        ViewDataBinding.executeBindingsOn(this.footerBinding);
    }
    
    /**
     * Returns true if this binding or any of the three included bindings is dirty, and stops at
     * the first one that is.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.summaryBinding.hasPendingBindings()) {
            return true;
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 8 is bit 3, one above the three local field slots given to super. The included bindings are
     * invalidated as well so that the next pass refreshes them too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8;
        }
        this.summaryBinding.invalidateAll();
        this.headerBinding.invalidateAll();
        this.footerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * No variables are declared, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
