/*
 * Date-time pick callback: set is required, cancel defaults to doing nothing.
 */
package com.norriro.task.owner.timepicker;

import java.util.Date;

public abstract class SlideDateTimeListener 
{	
	abstract public void onDateTimeSet(Date date);
	public void onDateTimeCancel()
	{
		
	}
}
