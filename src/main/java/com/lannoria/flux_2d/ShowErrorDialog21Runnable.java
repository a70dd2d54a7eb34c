/*
 * Defers grid.showErrorDialog21() until run() executes, so the caller can hand this task to
 * whatever runs it.
 */
package com.lannoria.flux_2d;

// chart node error 21
        class ShowErrorDialog21Runnable implements Runnable
        {
            /**
             * Its grid receives the call.
             */
            final SurfaceXYGrid.OurView view;

            ShowErrorDialog21Runnable(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                view.grid.showErrorDialog21();
            }
        }   // end Runnable
