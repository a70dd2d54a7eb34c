/*
 * Runnable whose run() only calls showErrorDialog43 on the grid held by the given view.
 */
package com.lannoria.flux_2d;

class ShowErrorDialog43Runnable implements Runnable {
    private final SurfaceXYGrid.OurView view;
    ShowErrorDialog43Runnable(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        view.grid.showErrorDialog43();
    }
}
