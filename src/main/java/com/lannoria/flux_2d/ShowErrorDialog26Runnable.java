/*
 * Packs grid.showErrorDialog26() into a Runnable, so the dialog opens only when run() executes.
 */
package com.lannoria.flux_2d;

// error 26
        class ShowErrorDialog26Runnable implements Runnable
        {
            /**
             * Its grid receives the call.
             */
            final SurfaceXYGrid.OurView view;

            ShowErrorDialog26Runnable(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                view.grid.showErrorDialog26();
            }
        }   // end Runnable
