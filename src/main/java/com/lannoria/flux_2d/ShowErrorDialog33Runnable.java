/*
 * Packs grid.showErrorDialog33() into a Runnable, so the dialog opens only when run() executes.
 */
package com.lannoria.flux_2d;

// error 33
        class ShowErrorDialog33Runnable implements Runnable
        {
            /**
             * Its grid receives the call.
             */
            final SurfaceXYGrid.OurView view;

            ShowErrorDialog33Runnable(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                view.grid.showErrorDialog33();
            }
        }   // end Runnable
