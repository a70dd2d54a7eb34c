/*
 * Runnable that calls showInputDialog33 on the view's grid only when run() executes.
 */
package com.lannoria.flux_2d;

        class ShowInputDialog33Runnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showInputDialog33();
            }

            /**
             * The grid is looked up through this view at run time.
             */
            final SurfaceXYGrid.OurView ourView;

                ShowInputDialog33Runnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
