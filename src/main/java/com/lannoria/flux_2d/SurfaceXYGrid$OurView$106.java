package com.lannoria.flux_2d;

        /**
         * Deferred call to showInputDialog35 on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$106
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showInputDialog35();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$106(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
