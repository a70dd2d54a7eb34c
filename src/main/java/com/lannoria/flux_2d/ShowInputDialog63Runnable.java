/*
 * Runnable that calls showInputDialog63 on the view's grid only when run() executes.
 */
package com.lannoria.flux_2d;

        class ShowInputDialog63Runnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showInputDialog63();
            }

            /**
             * The grid is looked up through this view at run time.
             */
            final SurfaceXYGrid.OurView ourView;

                ShowInputDialog63Runnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
