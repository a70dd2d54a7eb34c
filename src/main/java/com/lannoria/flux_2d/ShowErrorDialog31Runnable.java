/*
 * Packs grid.showErrorDialog31() into a Runnable, so the dialog opens only when run() executes.
 */
package com.lannoria.flux_2d;

// error 31
        class ShowErrorDialog31Runnable implements Runnable
        {
            /**
             * Its grid receives the call.
             */
            final SurfaceXYGrid.OurView view;

            ShowErrorDialog31Runnable(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                view.grid.showErrorDialog31();
            }
        }   // end Runnable
