package com.lannoria.flux_2d;

        /**
         * Deferred call to showInputDialog41 on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$108
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showInputDialog41();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$108(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
