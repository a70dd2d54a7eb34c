/*
 * Defers grid.showErrorDialog24b() until run() executes, so the caller can hand this task to
 * whatever runs it.
 */
package com.lannoria.flux_2d;

// error 24b
        class ShowErrorDialog24bRunnable implements Runnable
        {
            /**
             * Its grid receives the call.
             */
            final SurfaceXYGrid.OurView view;

            ShowErrorDialog24bRunnable(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                view.grid.showErrorDialog24b();
            }
        }   // end Runnable
