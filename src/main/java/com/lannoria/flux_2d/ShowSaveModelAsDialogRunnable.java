/*
 * The menu's save-as item posts this to the view's queue. When it runs, the SurfaceXYGrid opens
 * the dialog that renames the model and writes it to storage.
 */
package com.lannoria.flux_2d;

        /**
         * Deferred call to showSaveModelAsDialog on the SurfaceXYGrid that owns ourView.
         */
        class ShowSaveModelAsDialogRunnable
            implements Runnable
        {

            public void run()
            {
                ourView.grid.showSaveModelAsDialog();
            }

            final SurfaceXYGrid.OurView ourView;

                ShowSaveModelAsDialogRunnable(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
