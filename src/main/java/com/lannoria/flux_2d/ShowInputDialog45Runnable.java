/*
 * Runnable that calls showInputDialog45 on the view's grid only when run() executes.
 */
package com.lannoria.flux_2d;

        class ShowInputDialog45Runnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showInputDialog45();
            }

            /**
             * The grid is looked up through this view at run time.
             */
            final SurfaceXYGrid.OurView ourView;

                ShowInputDialog45Runnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
