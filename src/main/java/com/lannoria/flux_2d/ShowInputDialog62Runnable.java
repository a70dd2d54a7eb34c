/*
 * Runnable that calls showInputDialog62 on the view's grid only when run() executes.
 */
package com.lannoria.flux_2d;

        class ShowInputDialog62Runnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showInputDialog62();
            }

            /**
             * The grid is looked up through this view at run time.
             */
            final SurfaceXYGrid.OurView ourView;

                ShowInputDialog62Runnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
