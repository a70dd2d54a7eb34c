/*
 * Runnable that calls showInputDialog51 on the view's grid only when run() executes.
 */
package com.lannoria.flux_2d;

        class ShowInputDialog51Runnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showInputDialog51();
            }

            /**
             * The grid is looked up through this view at run time.
             */
            final SurfaceXYGrid.OurView ourView;

                ShowInputDialog51Runnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
