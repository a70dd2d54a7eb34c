/*
 * Packs grid.showErrorDialog22() into a Runnable, so the dialog opens only when run() executes.
 */
package com.lannoria.flux_2d;

// error 22
        class ShowErrorDialog22Runnable implements Runnable
        {
            /**
             * Its grid receives the call.
             */
            final SurfaceXYGrid.OurView view;

            ShowErrorDialog22Runnable(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                view.grid.showErrorDialog22();
            }
        }   // end Runnable
