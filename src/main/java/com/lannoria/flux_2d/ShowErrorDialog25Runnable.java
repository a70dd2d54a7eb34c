/*
 * Packs grid.showErrorDialog25() into a Runnable, so the dialog opens only when run() executes.
 */
package com.lannoria.flux_2d;

// error 25
        class ShowErrorDialog25Runnable implements Runnable
        {
            /**
             * Its grid receives the call.
             */
            final SurfaceXYGrid.OurView view;

            ShowErrorDialog25Runnable(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                view.grid.showErrorDialog25();
            }
        }   // end Runnable
