/*
 * Runnable that calls showInputDialog35 on the view's grid only when run() executes.
 */
package com.lannoria.flux_2d;

        class ShowInputDialog35Runnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showInputDialog35();
            }

            /**
             * The grid is looked up through this view at run time.
             */
            final SurfaceXYGrid.OurView ourView;

                ShowInputDialog35Runnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
