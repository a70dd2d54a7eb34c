package com.lannoria.flux_2d;

        /**
         * Deferred call to showInputDialog32 on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$100
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showInputDialog32();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$100(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
