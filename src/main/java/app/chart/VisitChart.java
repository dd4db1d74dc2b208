/*
 * Builds a dashboard line chart of visit counts and wires up the cards around it from one
 * data-binding object. The constructor takes the views out of the nested bindings, sets the fixed
 * card labels and icons, and reads the primary color from resources. setupChart applies the
 * chart's fixed styling, and setVisits turns a list of visits into one filled line with weekday
 * labels. Both methods use the context and primaryColor that the constructor sets, so a VisitChart
 * must be constructed before either is called.
 */
package app.chart;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import app.ui.databinding.BaseBinding;
import app.ui.databinding.ChartDashboardBinding;
import app.ui.databinding.MensagensHomeBaseBinding;
import app.ui.databinding.PeriodoBaseBinding;
import app.ui.databinding.ResumoGraficoBaseBinding;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.custom.MarkerViewCustomizado;
import br.com.jalrelix.pro.model.Visita;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class VisitChart {

    public View emailCard;
    public TextView emailTitleView;
    public TextView emailSubtitleView;
    public View cardView;
    public TextView zapTitleView;
    public TextView zapSubtitleView;
    public TextView statsView;
    public LineChart chart;
    public TextView emptyView;
    public Context context;

    /**
     * Static, so all instances share the color read by the most recently constructed chart;
     * setupChart uses it for the backgrounds and setVisits for the point circles.
     */
    public static int primaryColor;

    public VisitChart(ChartDashboardBinding binding) {

        MensagensHomeBaseBinding mensagensHomeBinding = binding.footerBinding;

        ResumoGraficoBaseBinding resumoGraficoBinding = binding.headerBinding;

        PeriodoBaseBinding periodoBaseBinding = binding.summaryBinding;

        BaseBinding emailView = mensagensHomeBinding.firstCard;
        BaseBinding zapView = mensagensHomeBinding.secondCard;

        cardView = zapView.getRoot();
        zapView.actionText.setText(R.string.txt_mensagem_zap);
        zapView.icon.setImageResource(R.drawable.ic_circle_zap);
        zapTitleView = zapView.subtitleText;
        zapSubtitleView = zapView.titleText;

        emailCard = emailView.getRoot();
        emailView.actionText.setText(R.string.lbl_email);
        emailView.icon.setImageResource(R.drawable.ic_circle_leads);
        emailTitleView = emailView.subtitleText;
        emailSubtitleView = emailView.titleText;
        statsView = resumoGraficoBinding.resumoText;
        chart = binding.chart;
        emptyView = periodoBaseBinding.periodoText;
        context = binding.getRoot().getContext();
        primaryColor = ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_blue);
    }

    /**
     * Rebuilds the chart data on each call. Deduplicated visits become entries indexed by
     * position, the left axis range is fitted to their counts, and the labels come from each
     * visit's date. The list must hold at least one visit, because the range step reads the
     * smallest and largest count.
     */
    public void setVisits(final List<Visita> visitas) {
        // Keep only the first visit of each date
        HashSet<Date> seen = new HashSet<>();
        ArrayList<Visita> uniqValues = new ArrayList<>();
        Iterator<Visita> iterator = visitas.iterator();
        while (iterator.hasNext()) {
            final Visita item = iterator.next();
            // HashSet.add returns false for a Date already seen. Date equality compares exact
            // instants, so two visits on the same day at different times both stay, and input
            // order is kept.
            if (seen.add(item.getData())) {
                uniqValues.add(item);
            }
        }
        ArrayList<Entry> valores = new ArrayList<>();
        List<Integer> integerList = new ArrayList<>();
        for (int i = 0; i < uniqValues.size(); i++) {
            int quantidadeVisitas = uniqValues.get(i).getQuantidadeVisitas();
            integerList.add(quantidadeVisitas);
            // The x value is the position i in the deduplicated list, not the date, so the labels
            // built below must come in the same order.
            Entry entry = new Entry(quantidadeVisitas, i);
            // With a single visit, its one entry is tagged first and never last, because the first
            // branch wins.
            if (i == 0) {
                entry.setData("first");
            } else if (i == uniqValues.size() - 1) {
                entry.setData("last");
            } else {
                entry.setData("");
            }
            valores.add(entry);
        }

        Collections.sort(integerList);

        // This leaves 30 percent headroom above the peak, truncated toward zero; for counts 5, 12
        // and 20 the maximum is 20 * 1.3 = 26.
        chart.getAxisLeft().setAxisMaxValue(Double.valueOf(integerList.get(integerList.size() - 1) * 1.3).intValue());

        // The floor is 30 percent of the smallest count minus 3, truncated toward zero. With a
        // minimum of 5 this is 1.5 - 3 = -1.5, which gives -1, so the lowest point sits well above
        // the bottom edge.
        chart.getAxisLeft().setAxisMinValue(Double.valueOf(Double.valueOf(integerList.get(0) * 0.3) - 3).intValue());

        // The data set is configured through its fields
        LineDataSet lineDataSet = new LineDataSet(valores, "");
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawValues(false);
        lineDataSet.setLineWidth(3.0F);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleSize(6.0F);
        lineDataSet.setCircleColor(primaryColor);

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);

        int[] colorResources = {android.R.color.white};
        List<Integer> colors = new ArrayList<>();
        for (int colorResource : colorResources) {
            colors.add(context.getResources().getColor(colorResource));
        }
        lineDataSet.setColors(colors);

        ArrayList<String> xVals = new ArrayList<>();
        // One Calendar is reused for every visit. Each label is the short weekday name in the
        // device locale plus the day of month, for example Mon 7 in an English locale.
        Calendar calendar = Calendar.getInstance();
        for (Visita visita : uniqValues) {
            calendar.setTime(visita.getData());
            StringBuilder text = new StringBuilder()
                    .append(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()))
                    .append(" ");
            xVals.add(text.append(calendar.get(Calendar.DAY_OF_MONTH)).toString());
        }

        LineData data = new LineData(xVals, dataSets);

        chart.setData(data);
        chart.invalidate();
    }

    public void setupChart() {
        chart.setNoDataText(context.getString(R.string.sem_dados));
        chart.setGridBackgroundColor(primaryColor);
        chart.setBackgroundColor(primaryColor);

        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);

        chart.setDescription("");

        // Legend and axes are configured through their fields
        chart.getLegend().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        // Lets the left axis minimum differ from zero, matching the range setVisits computes,
        // which can dip below zero.
        chart.getAxisLeft().setStartAtZero(false);
        chart.getAxisRight().setEnabled(false);

        chart.setMarkerView(new MarkerViewCustomizado(context, R.layout.custom_marker_view));

        XAxis xAxisBottom = chart.getXAxis();
        // Labels sit inside the chart along its bottom edge, every label is drawn, and the first
        // and last are kept from clipping.
        xAxisBottom.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);

        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelsToSkip(0);

        chart.getXAxis().setAvoidFirstLastClipping(true);

        chart.getXAxis().setTextColor(ContextCompat.getColor(context, android.R.color.white));
        chart.animateX(3333);

    }


}
