package com.lannoria.flux_2d;

        /**
         * Deferred call to showInputDialog34 on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$104
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showInputDialog34();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$104(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
