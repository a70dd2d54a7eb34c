/*
 * Holds a view and calls its grid's showErrorDialog14b() whenever run() executes, not at
 * construction.
 */
package com.lannoria.flux_2d;

        class ShowErrorDialog14bRunnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showErrorDialog14b();
            }

            /**
             * Set once in the constructor, read by run().
             */
            final SurfaceXYGrid.OurView ourView;

                ShowErrorDialog14bRunnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
