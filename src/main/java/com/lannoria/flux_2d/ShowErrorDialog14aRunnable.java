/*
 * Holds a view and calls its grid's showErrorDialog14a() whenever run() executes, not at
 * construction.
 */
package com.lannoria.flux_2d;

        class ShowErrorDialog14aRunnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showErrorDialog14a();
            }

            /**
             * Set once in the constructor, read by run().
             */
            final SurfaceXYGrid.OurView ourView;

                ShowErrorDialog14aRunnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
