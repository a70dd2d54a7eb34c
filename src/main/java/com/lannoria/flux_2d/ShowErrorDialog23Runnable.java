/*
 * Packs grid.showErrorDialog23() into a Runnable, so the dialog opens only when run() executes.
 */
package com.lannoria.flux_2d;

// error 23
        class ShowErrorDialog23Runnable implements Runnable
        {
            /**
             * Its grid receives the call.
             */
            final SurfaceXYGrid.OurView view;

            ShowErrorDialog23Runnable(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                view.grid.showErrorDialog23();
            }
        }   // end Runnable
