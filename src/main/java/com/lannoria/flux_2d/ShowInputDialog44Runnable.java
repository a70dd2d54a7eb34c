/*
 * Runnable that calls showInputDialog44 on the view's grid only when run() executes.
 */
package com.lannoria.flux_2d;

        class ShowInputDialog44Runnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showInputDialog44();
            }

            /**
             * The grid is looked up through this view at run time.
             */
            final SurfaceXYGrid.OurView ourView;

                ShowInputDialog44Runnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
