/*
 * Runnable whose run() only calls showErrorDialog63 on the grid held by the given view.
 */
package com.lannoria.flux_2d;

class ShowErrorDialog63Runnable implements Runnable {
    private final SurfaceXYGrid.OurView view;
    ShowErrorDialog63Runnable(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        view.grid.showErrorDialog63();
    }
}
