/*
 * Runnable whose run() only calls showErrorDialog62 on the grid held by the given view.
 */
package com.lannoria.flux_2d;

class ShowErrorDialog62Runnable implements Runnable {
    private final SurfaceXYGrid.OurView view;
    ShowErrorDialog62Runnable(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        view.grid.showErrorDialog62();
    }
}
