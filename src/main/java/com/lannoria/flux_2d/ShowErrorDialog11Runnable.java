/*
 * Packs grid.showErrorDialog11() into a Runnable, so the dialog opens only when run() executes.
 */
package com.lannoria.flux_2d;

// error 11
        class ShowErrorDialog11Runnable implements Runnable
        {
            /**
             * Its grid receives the call.
             */
            final SurfaceXYGrid.OurView view;

            ShowErrorDialog11Runnable(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                view.grid.showErrorDialog11();
            }
        }   // end Runnable
