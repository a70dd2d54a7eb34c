package com.lannoria.flux_2d;

        /**
         * Deferred call to showInputDialog33 on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$102
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showInputDialog33();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$102(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
