package com.lannoria.flux_2d;

        /**
         * Deferred call to showInputDialog63 on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$126
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showInputDialog63();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$126(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
