/*
 * Runnable whose run() only calls showInputDialog53b on the grid held by the given view, nothing
 * else.
 */
package com.lannoria.flux_2d;

class ShowInputDialog53bRunnable implements Runnable {
    private final SurfaceXYGrid.OurView view;
    ShowInputDialog53bRunnable(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        view.grid.showInputDialog53b();
    }
}
