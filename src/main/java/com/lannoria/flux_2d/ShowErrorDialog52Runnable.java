/*
 * Runnable whose run() only calls showErrorDialog52 on the grid held by the given view.
 */
package com.lannoria.flux_2d;

class ShowErrorDialog52Runnable implements Runnable {
    private final SurfaceXYGrid.OurView view;
    ShowErrorDialog52Runnable(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        view.grid.showErrorDialog52();
    }
}
