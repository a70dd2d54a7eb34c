/*
 * Runnable that calls showInputDialog53a on the view's grid only when run() executes.
 */
package com.lannoria.flux_2d;

        class ShowInputDialog53aRunnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showInputDialog53a();
            }

            /**
             * The grid is looked up through this view at run time.
             */
            final SurfaceXYGrid.OurView ourView;

                ShowInputDialog53aRunnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
