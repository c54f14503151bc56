/*
 * Mutable holder for a native handle passed to the API calls; zero means no handle.
 */
package cn.lansatec;

import java.io.Serializable;

/**
 * Identify handle
 */
public class Handle implements Serializable
{
	private long handle = 0;
	
	public Handle (){}	
	public long getHandle (){	return handle;};
	public void setHandle (long h){handle = h;};
}
