/*
 * Defers grid.showErrorDialog34a() until run() executes, so the caller can hand this task to
 * whatever runs it.
 */
package com.lannoria.flux_2d;

// error 34a
        class ShowErrorDialog34aRunnable implements Runnable
        {
            /**
             * Its grid receives the call.
             */
            final SurfaceXYGrid.OurView view;

            ShowErrorDialog34aRunnable(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                view.grid.showErrorDialog34a();
            }
        }   // end Runnable
