package com.lannoria.flux_2d;

        /**
         * Deferred call to showInputDialog51 on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$118
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showInputDialog51();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$118(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
