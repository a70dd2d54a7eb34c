/*
 * Runnable whose run() only calls showErrorDialog41 on the grid held by the given view.
 */
package com.lannoria.flux_2d;

class ShowErrorDialog41Runnable implements Runnable {
    private final SurfaceXYGrid.OurView view;
    ShowErrorDialog41Runnable(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        view.grid.showErrorDialog41();
    }
}
