/*
 * Runnable whose run() only calls showErrorDialog44 on the grid held by the given view.
 */
package com.lannoria.flux_2d;

class ShowErrorDialog44Runnable implements Runnable {
    private final SurfaceXYGrid.OurView view;
    ShowErrorDialog44Runnable(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        view.grid.showErrorDialog44();
    }
}
