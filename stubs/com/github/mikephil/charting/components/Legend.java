// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components), a chart renderer
// no registry here serves. The plain LineChart stand-in draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
