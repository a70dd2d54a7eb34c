/*
 * Runnable that calls showInputDialog61 on the view's grid only when run() executes.
 */
package com.lannoria.flux_2d;

        class ShowInputDialog61Runnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showInputDialog61();
            }

            /**
             * The grid is looked up through this view at run time.
             */
            final SurfaceXYGrid.OurView ourView;

                ShowInputDialog61Runnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
