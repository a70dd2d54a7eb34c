/*
 * Packs grid.showErrorDialog17() into a Runnable, so the dialog opens only when run() executes.
 */
package com.lannoria.flux_2d;

// error 17
        class ShowErrorDialog17Runnable implements Runnable
        {
            /**
             * Its grid receives the call.
             */
            final SurfaceXYGrid.OurView view;

            ShowErrorDialog17Runnable(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                view.grid.showErrorDialog17();
            }
        }   // end Runnable
