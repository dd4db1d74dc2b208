/*
 * Holds the views of a dashboard card: the card itself, a LineChart and three nested bindings for
 * included layouts. It first hands the binding component, root view and local field count to
 * ViewDataBinding. Concrete subclasses pass the mapped views in by position, and each nested
 * binding is linked as a child so that its rebind requests go through this one.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public abstract class ChartDashboardBinding extends android.databinding.ViewDataBinding {

    // views
    public final android.support.v7.widget.CardView cardView;
    public final com.github.mikephil.charting.charts.LineChart chart;
    public final ResumoGraficoBaseBinding headerBinding;
    public final MensagensHomeBaseBinding footerBinding;
    public final PeriodoBaseBinding summaryBinding;

    public ChartDashboardBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.support.v7.widget.CardView cvParent, com.github.mikephil.charting.charts.LineChart lineChart, app.ui.databinding.ResumoGraficoBaseBinding resumoGrafico
        , app.ui.databinding.MensagensHomeBaseBinding rodape
        , app.ui.databinding.PeriodoBaseBinding summary, android.widget.TextView tvGraph
    ) {
        // bindingComponent must be a DataBindingComponent or null; any other object makes the cast
        // throw ClassCastException.
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.cardView = cvParent;
        this.chart = lineChart;
        this.headerBinding = resumoGrafico;
        // A null include is stored but skipped rather than registered; setContainedBinding makes
        // this binding the parent of the included one.
        ViewDataBinding includedHeader = this.headerBinding;
        if (includedHeader != null) {
            setContainedBinding(includedHeader);
        }
        this.footerBinding = rodape;
        ViewDataBinding includedFooter = this.footerBinding;
        if (includedFooter != null) {
            setContainedBinding(includedFooter);
        }
        this.summaryBinding = summary;
        ViewDataBinding includedSummary = this.summaryBinding;
        if (includedSummary != null) {
            setContainedBinding(includedSummary);
        }
    }
}
