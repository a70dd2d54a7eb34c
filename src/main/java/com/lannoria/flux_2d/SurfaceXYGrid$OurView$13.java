package com.lannoria.flux_2d;

        /**
         * Deferred call to showErrorDialog14b on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$13
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showErrorDialog14b();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$13(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
