/*
 * Runnable that calls showInputDialog32 on the view's grid only when run() executes.
 */
package com.lannoria.flux_2d;

        class ShowInputDialog32Runnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showInputDialog32();
            }

            /**
             * The grid is looked up through this view at run time.
             */
            final SurfaceXYGrid.OurView ourView;

                ShowInputDialog32Runnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
