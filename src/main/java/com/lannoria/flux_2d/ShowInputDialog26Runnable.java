/*
 * Wraps a call to showInputDialog26 on the held view's grid in a Runnable.
 */
package com.lannoria.flux_2d;

class ShowInputDialog26Runnable implements Runnable
{
	final SurfaceXYGrid.OurView this$1;
	
	ShowInputDialog26Runnable(final SurfaceXYGrid.OurView this$1)
	{
		this.this$1 = this$1;
	}
	
	@Override
	public void run()
	{
		this.this$1.grid.showInputDialog26();
	}
}
