/*
 * Starts the ChartTemperatures activity from the view's grid when run() executes, with no intent
 * extras.
 */
package com.lannoria.flux_2d;

import android.content.Intent;

// call Chart
        class StartChartTemperaturesRunnable implements Runnable
        {
            final SurfaceXYGrid.OurView view;

            StartChartTemperaturesRunnable(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                SurfaceXYGrid grid = view.grid;
                // The context only names the package for the component; grid.startActivity does
                // the launch.
                Intent chartIntent = new Intent(grid.getApplicationContext(), ChartTemperatures.class);
                grid.startActivity(chartIntent);
            }   // start Chart
        }   // end Runnable
