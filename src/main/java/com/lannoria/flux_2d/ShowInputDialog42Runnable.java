/*
 * Runnable that calls showInputDialog42 on the view's grid only when run() executes.
 */
package com.lannoria.flux_2d;

        class ShowInputDialog42Runnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showInputDialog42();
            }

            /**
             * The grid is looked up through this view at run time.
             */
            final SurfaceXYGrid.OurView ourView;

                ShowInputDialog42Runnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
