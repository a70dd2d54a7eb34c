/*
 * Plots the temperature history of up to five charted nodes as line series on a GraphView, reading
 * all data from static state held by Solution and SurfaceXYGrid. For each charted node it walks
 * the saved write steps, scales time into seconds, minutes or hours, tracks the overall
 * temperature range and appends points to that node's series. Each series is then styled, given a
 * tap listener that shows a toast for the tapped point, and added to the graph, after which the
 * axis bounds, legend and labels are set. The up button closes the screen.
 */
package com.lannoria.flux_2d;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.jjoe64.graphview.series.OnDataPointTapListener;
import com.jjoe64.graphview.series.Series;

public class ChartTemperatures extends AppCompatActivity {

    /**
     * One series per charted slot: slot x of nodesChartedList feeds series x, so at most five
     * nodes are drawn and a slot above five gets no series.
     */
    LineGraphSeries<DataPoint> series1 = new LineGraphSeries<>();
    LineGraphSeries<DataPoint> series2 = new LineGraphSeries<>();
    LineGraphSeries<DataPoint> series3 = new LineGraphSeries<>();
    LineGraphSeries<DataPoint> series4 = new LineGraphSeries<>();
    LineGraphSeries<DataPoint> series5 = new LineGraphSeries<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_temperatures);

        GraphView graph = (GraphView) findViewById(R.id.graph);
        int color = Color.argb(255, 255, 255, 190);// cream color as background of the rectangular view
        graph.getViewport().setBackgroundColor(color);

        graph.getViewport().setBorderColor(Color.BLACK);
        graph.getViewport().setDrawBorder(true);

// Set individual grid label options
        GridLabelRenderer gridLabel = graph.getGridLabelRenderer();

        float xLabelTimeConvert;
        float minTemp;
        float maxTemp;

        // The final saved time, fTime[nWrites], picks one time unit for the whole axis. For
        // example, a run ending at 90 s passes only the first test and uses 60, so it is shown in
        // minutes (90 becomes 1.5), while one ending at 7200 s passes both tests and uses 3600 for
        // hours.
        xLabelTimeConvert = 1;
        if (Solution.fTime[Solution.nWrites] > 60) xLabelTimeConvert = 60;
        if (Solution.fTime[Solution.nWrites] > 60 * 60) xLabelTimeConvert = 3600;

        // The axis title follows the divisor chosen above, which can only be 1, 60 or 3600, so
        // exactly one of these titles is set.
        if (xLabelTimeConvert == 1) gridLabel.setHorizontalAxisTitle(getString(R.string.chart_x_label_s));
        if (xLabelTimeConvert == 60) gridLabel.setHorizontalAxisTitle(getString(R.string.chart_x_label_m));
        if (xLabelTimeConvert == 3600) gridLabel.setHorizontalAxisTitle(getString(R.string.chart_x_label_h));


        // systemOfUnits values 0 and 1 take the chart_y_label_f title and values 2 and 3 take
        // chart_y_label_c; any other value leaves the vertical axis without a title.
        if (SurfaceXYGrid.systemOfUnits == 0 || SurfaceXYGrid.systemOfUnits == 1)
            gridLabel.setVerticalAxisTitle(getString(R.string.chart_y_label_f));

        if (SurfaceXYGrid.systemOfUnits == 2 || SurfaceXYGrid.systemOfUnits == 3)
            gridLabel.setVerticalAxisTitle(getString(R.string.chart_y_label_c));

        // The starting values lie outside the expected range, so the first temperature read
        // replaces both. The scan covers every point of every node, so the y bounds fit all series
        // together.
        maxTemp = -10000f;
        minTemp = 10000f;

        // Nodes are counted from 1 in nodesChartedList and write steps run from 1 to nWrites in
        // fTime and nodeTempStep, so index 0 of each is not read here.
        for (int x = 1; x <= SurfaceXYGrid.numNodesCharted; x++) {

            for (int j = 1; j <= Solution.nWrites; j++) {

                float time = Solution.fTime[j] / xLabelTimeConvert;
                float temp = Solution.nodeTempStep[SurfaceXYGrid.nodesChartedList[x]][j];

                if (temp >= maxTemp) maxTemp = temp;
                if (temp <= minTemp) minTemp = temp;

                // appendData scrolls to the newest point and keeps at most nWrites points, which
                // is exactly the number appended to each series, so no point is dropped.
                if (x == 1) series1.appendData(new DataPoint(time, temp), true, Solution.nWrites);
                if (x == 2) series2.appendData(new DataPoint(time, temp), true, Solution.nWrites);
                if (x == 3) series3.appendData(new DataPoint(time, temp), true, Solution.nWrites);
                if (x == 4) series4.appendData(new DataPoint(time, temp), true, Solution.nWrites);
                if (x == 5) series5.appendData(new DataPoint(time, temp), true, Solution.nWrites);

            }

// customize a line
            if (x == 1) {

                // Point radius and line thickness come from dimension resources, which are
                // converted to pixels for the screen density; only the color and the node number
                // in the legend title differ from slot to slot.
                series1.setDataPointsRadius(getResources().getDimension(R.dimen.dp5));
                series1.setDrawDataPoints(true);
                series1.setThickness((int) getResources().getDimension(R.dimen.dp4));
                series1.setColor(SurfaceXYGrid.Color2);
                series1.setTitle(getString(R.string.node, SurfaceXYGrid.nodesChartedList[1]));
                // Tapping a point shows a long toast with this slot's node number and the tapped
                // point's x (time in the chosen unit) and y (temperature).
                series1.setOnDataPointTapListener(new OnDataPointTapListener() {
                    @Override
                    public void onTap(Series series, DataPointInterface dataPoint) {
                        String confirmation = getString(R.string.toast_node_data,SurfaceXYGrid.nodesChartedList[1],dataPoint.getX(),dataPoint.getY());
                        Toast.makeText(ChartTemperatures.this, confirmation, Toast.LENGTH_LONG).show();
                    }
                });

                // Each series is added after its points and style are set, once for its node, so
                // it appears once in both the graph and the legend.
                graph.addSeries(series1);

            }

            if (x == 2) {

                series2.setDataPointsRadius(getResources().getDimension(R.dimen.dp5));
                series2.setDrawDataPoints(true);
                series2.setThickness((int) getResources().getDimension(R.dimen.dp4));
                series2.setColor(SurfaceXYGrid.Color6);
                series2.setTitle(getString(R.string.node, SurfaceXYGrid.nodesChartedList[2]));
                series2.setOnDataPointTapListener(new OnDataPointTapListener() {
                    @Override
                    public void onTap(Series series, DataPointInterface dataPoint) {
                        String confirmation = getString(R.string.toast_node_data,SurfaceXYGrid.nodesChartedList[2],dataPoint.getX(),dataPoint.getY());
                        Toast.makeText(ChartTemperatures.this, confirmation, Toast.LENGTH_LONG).show();
                    }
                });
                graph.addSeries(series2);

            }
            if (x == 3) {

                series3.setDataPointsRadius(getResources().getDimension(R.dimen.dp5));
                series3.setDrawDataPoints(true);
                series3.setThickness((int) getResources().getDimension(R.dimen.dp4));
                series3.setColor(SurfaceXYGrid.Color7);
                series3.setTitle(getString(R.string.node, SurfaceXYGrid.nodesChartedList[3]));
                series3.setOnDataPointTapListener(new OnDataPointTapListener() {
                    @Override
                    public void onTap(Series series, DataPointInterface dataPoint) {
                        String confirmation = getString(R.string.toast_node_data,SurfaceXYGrid.nodesChartedList[3],dataPoint.getX(),dataPoint.getY());
                        Toast.makeText(ChartTemperatures.this, confirmation, Toast.LENGTH_LONG).show();
                    }
                });
                graph.addSeries(series3);

            }
            if (x == 4) {
                series4.setDataPointsRadius(getResources().getDimension(R.dimen.dp5));
                series4.setDrawDataPoints(true);
                series4.setThickness((int) getResources().getDimension(R.dimen.dp4));
                series4.setColor(SurfaceXYGrid.Color3);
                series4.setTitle(getString(R.string.node, SurfaceXYGrid.nodesChartedList[4]));
                series4.setOnDataPointTapListener(new OnDataPointTapListener() {
                    @Override
                    public void onTap(Series series, DataPointInterface dataPoint) {
                        String confirmation = getString(R.string.toast_node_data,SurfaceXYGrid.nodesChartedList[4],dataPoint.getX(),dataPoint.getY());
                        Toast.makeText(ChartTemperatures.this, confirmation, Toast.LENGTH_LONG).show();
                    }
                });
                graph.addSeries(series4);

            }
            if (x == 5) {
                series5.setDataPointsRadius(getResources().getDimension(R.dimen.dp5));
                series5.setDrawDataPoints(true);
                series5.setThickness((int) getResources().getDimension(R.dimen.dp4));
                series5.setColor(SurfaceXYGrid.Color9);
                series5.setTitle(getString(R.string.node, SurfaceXYGrid.nodesChartedList[5]));
                series5.setOnDataPointTapListener(new OnDataPointTapListener() {
                    @Override
                    public void onTap(Series series, DataPointInterface dataPoint) {
                        String confirmation = getString(R.string.toast_node_data,SurfaceXYGrid.nodesChartedList[5],dataPoint.getX(),dataPoint.getY());
                        Toast.makeText(ChartTemperatures.this, confirmation, Toast.LENGTH_LONG).show();
                    }
                });
                graph.addSeries(series5);

            }

            // X runs from zero to the final time in the chosen unit. These viewport settings run
            // on every pass of the node loop, and the values from the last pass, whose range
            // covers all nodes, are the ones that remain.
            graph.getViewport().setXAxisBoundsManual(true);
            graph.getViewport().setMinX(0);
            graph.getViewport().setMaxX(Solution.fTime[Solution.nWrites] / xLabelTimeConvert);

            graph.getViewport().setYAxisBoundsManual(true);
            // Each bound is widened by 10% away from the data: a minimum of 50 gives 45 and one of
            // -20 gives -22, while a maximum of 100 gives 110 and one of -5 gives -4.5. A bound of
            // exactly zero matches neither test and is not set by these lines.
            if (minTemp > 0) graph.getViewport().setMinY(minTemp * 0.9);
            if (minTemp < 0) graph.getViewport().setMinY(minTemp * 1.1);
            if (maxTemp > 0) graph.getViewport().setMaxY(maxTemp * 1.1);
            if (maxTemp < 0) graph.getViewport().setMaxY(maxTemp * 0.9);

            graph.getLegendRenderer().setVisible(true);

            graph.getLegendRenderer().setBackgroundColor(Color.WHITE);
            // The legend is pinned at position 0,0 on a white background, so it stays readable
            // over the cream viewport.
            graph.getLegendRenderer().setFixedPosition(0, 0);


            // Padding comes from a dimension resource, and the label counts set how many ticks
            // each axis shows, whatever the data range.
            graph.getGridLabelRenderer().setPadding((int) getResources().getDimension(R.dimen.dp15));
            graph.getGridLabelRenderer().setNumHorizontalLabels(6);
            graph.getGridLabelRenderer().setNumVerticalLabels(10);

            graph.setTitle(getString(R.string.chart_title));

        }
    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and finishes this screen; any
     * other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
