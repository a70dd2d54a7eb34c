/*
 * Packs grid.showErrorDialog32() into a Runnable, so the dialog opens only when run() executes.
 */
package com.lannoria.flux_2d;

// error 32
        class ShowErrorDialog32Runnable implements Runnable
        {
            /**
             * Its grid receives the call.
             */
            final SurfaceXYGrid.OurView view;

            ShowErrorDialog32Runnable(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                view.grid.showErrorDialog32();
            }
        }   // end Runnable
