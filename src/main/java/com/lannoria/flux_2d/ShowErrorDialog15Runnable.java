/*
 * Holds a view and calls its grid's showErrorDialog15() whenever run() executes, not at
 * construction.
 */
package com.lannoria.flux_2d;

        class ShowErrorDialog15Runnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showErrorDialog15();
            }

            /**
             * Set once in the constructor, read by run().
             */
            final SurfaceXYGrid.OurView ourView;

                ShowErrorDialog15Runnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
