/*
 * Runnable that calls showInputDialog34 on the view's grid only when run() executes.
 */
package com.lannoria.flux_2d;

        class ShowInputDialog34Runnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showInputDialog34();
            }

            /**
             * The grid is looked up through this view at run time.
             */
            final SurfaceXYGrid.OurView ourView;

                ShowInputDialog34Runnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
