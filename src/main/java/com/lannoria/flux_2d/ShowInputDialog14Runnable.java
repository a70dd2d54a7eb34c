/*
 * Wraps grid.showInputDialog14() in a Runnable so the dialog opens only when run() executes.
 */
package com.lannoria.flux_2d;

class ShowInputDialog14Runnable implements Runnable
{
	final SurfaceXYGrid.OurView this$1;
	
	ShowInputDialog14Runnable(final SurfaceXYGrid.OurView this$1)
	{
		this.this$1 = this$1;
	}
	
	@Override
	public void run()
	{
		this.this$1.grid.showInputDialog14();
	}
}
