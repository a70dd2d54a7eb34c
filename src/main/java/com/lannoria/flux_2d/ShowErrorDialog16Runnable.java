/*
 * Defers grid.showErrorDialog16() until run() executes, so the caller can hand this task to
 * whatever runs it.
 */
package com.lannoria.flux_2d;

// delete node error 16
        class ShowErrorDialog16Runnable implements Runnable
        {
            /**
             * Its grid receives the call.
             */
            final SurfaceXYGrid.OurView view;

            ShowErrorDialog16Runnable(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                view.grid.showErrorDialog16();
            }
        }   // end Runnable
