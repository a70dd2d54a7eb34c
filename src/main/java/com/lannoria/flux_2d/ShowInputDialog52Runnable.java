/*
 * Runnable that calls showInputDialog52 on the view's grid only when run() executes.
 */
package com.lannoria.flux_2d;

        class ShowInputDialog52Runnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showInputDialog52();
            }

            /**
             * The grid is looked up through this view at run time.
             */
            final SurfaceXYGrid.OurView ourView;

                ShowInputDialog52Runnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
