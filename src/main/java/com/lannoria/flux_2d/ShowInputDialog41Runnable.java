/*
 * Runnable that calls showInputDialog41 on the view's grid only when run() executes.
 */
package com.lannoria.flux_2d;

        class ShowInputDialog41Runnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showInputDialog41();
            }

            /**
             * The grid is looked up through this view at run time.
             */
            final SurfaceXYGrid.OurView ourView;

                ShowInputDialog41Runnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
