/*
 * Runnable that calls showInputDialog43 on the view's grid only when run() executes.
 */
package com.lannoria.flux_2d;

        class ShowInputDialog43Runnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showInputDialog43();
            }

            /**
             * The grid is looked up through this view at run time.
             */
            final SurfaceXYGrid.OurView ourView;

                ShowInputDialog43Runnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
