/*
 * Defers grid.showErrorDialog24a() until run() executes, so the caller can hand this task to
 * whatever runs it.
 */
package com.lannoria.flux_2d;

// error 24a
        class ShowErrorDialog24aRunnable implements Runnable
        {
            /**
             * Its grid receives the call.
             */
            final SurfaceXYGrid.OurView view;

            ShowErrorDialog24aRunnable(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                view.grid.showErrorDialog24a();
            }
        }   // end Runnable
