/*
 * Mutable int box used as an out-parameter; capture fills the card and face image sizes in it.
 */
package cn.lansatec;

import java.io.Serializable;

public class IntValue implements Serializable
{
	public int value = 0;
	
	public IntValue (){}
	
	public IntValue (int value)
	{
		this.value = value;
	}
	
	public int getValue ()
	{
		return value;
	}
	
	public void setValue (int value)
	{
		this.value = value;
	}
}
