/*
 * Debug logger gated by the static enabled flag, which the class initializer sets only when
 * Build.SERIAL matches one of a fixed set of strings. Each public logging method returns at once
 * while the flag is off. Otherwise logWithStackDepth picks a frame from a new stack trace, derives
 * a short tag and a location from it, and passes both with the message to printLocation.
 */
package com.velsanix.foundation.utils;

import android.annotation.SuppressLint;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

@SuppressLint("NewApi")
public class Logger2
{
	static
	{
		checkDeveloperDevice();
	}
	
	static boolean enabled;
	
	/**
	 * Does any work only while enabled is false, so it can switch logging on but never off; any
	 * Throwable raised during the check is swallowed and leaves the flag as it was.
	 */
	static void checkDeveloperDevice()
	{
		try
		{
			if (!enabled)
			{
				String serial = Build.SERIAL;
				if (serial.equals("8f652f70") || serial.equals("4d00f1ee64b26087")
						||serial.equals("4e56e231")
						||serial.equals("JTJ4C16224011336")
				
				)
				{
					enabled = true;
				}
				else
					enabled = false;
			}
		}
		catch (Throwable ignored)
		{
		}
	}

	public static void logMessage(String message)
	{
		logWithStackDepth(message, 2);
	}

	public static void logWithStackDepth(String message, int depth)
	{
		if (!isEnabled())
			return;
		
		// Index 0 is this method and 1 is its caller, so depth 2 reaches the code that called
		// logMessage, logException or logHexDump.
		String frame = (new Error()).getStackTrace()[depth].toString();
		String frameHead = frame.substring(0, frame.lastIndexOf("("));
		int dollarIndex = frameHead.lastIndexOf("$");
		String tag, location;
		// Example: frame com.a.Foo.bar(Foo.java:10) gives tag .Foo.bar and location
		// .Foo.bar(Foo.java:10); with a $ as in com.a.Foo$1.run(Foo.java:5), both start at the
		// last $, giving tag $1.run.
		if (dollarIndex < 0)
		{
			// tag is ".Class.method", location is the frame without the package
			int dotIndex = frameHead.lastIndexOf(".");
			String methodPart = frameHead.substring(dotIndex);
			String classPath = frameHead.substring(0, dotIndex);
			int packageEnd = classPath.lastIndexOf(".");
			location = frame.replace(classPath.substring(0, packageEnd), "");
			tag = (new StringBuilder(String.valueOf(classPath.substring(packageEnd)))).append(methodPart).toString();
		}
		else
		{
			tag = frameHead.substring(dollarIndex);
			location = frame.substring(dollarIndex);
		}
		printLocation(tag, (new StringBuilder(String.valueOf(message)))
				.append("\t(").append(location).append(")").toString());
	}

	static void printLocation(String tag, String message)
	{
		if (tag.indexOf("Locating") < 0)
		{
			(new StringBuilder("Locating:")).append(tag);
		}
	}

	public static void logException(Throwable throwable)
	{
		if (!isEnabled())
			return;
		
		logWithStackDepth(throwable.getMessage(), 2);
		StringWriter stringwriter = new StringWriter();
		throwable.printStackTrace(new PrintWriter(stringwriter));
		logWithStackDepth(stringwriter.toString(), 2);
	}

	public static void logHexDump(byte bytes[])
	{
		if (!isEnabled())
			return;
		
		String text;
		// Null or empty input logs buf= followed by the string form of the reference.
		if (bytes == null || bytes.length == 0){
			text = "buf=" + bytes;
		}else
		{
			StringBuilder stringbuilder = new StringBuilder();
			// At most the first 1024 bytes are formatted, each as two uppercase hex digits and a
			// space; masking with 0xff makes a byte of -1 print as FF.
			for (int i = 0; i < bytes.length && i < 1024; i++)
				stringbuilder.append(String.format("%02X ", new Object[] { Integer.valueOf(0xff & bytes[i]) }));

			// Removes the final space, so bytes 0x0A and 0xFF give [2]:0A FF, and the bracketed
			// count is always the full array length.
			stringbuilder.setLength(-1 + stringbuilder.length());
			text = (new StringBuilder("[")).append(bytes.length).append("]:")
					.append(stringbuilder).toString();
		}
		logWithStackDepth(text, 2);
	}

	public static boolean setEnabled(boolean flag)
	{
		enabled = flag;
		// Because the device check runs after flag is stored, setEnabled(false) on a listed device
		// still returns true.
		checkDeveloperDevice();
		return enabled;
	}

	public static void logWithCaller(String message)
	{
		if (!isEnabled())
			return;
		
		logWithStackDepth(message, 2);
		// Depth 3 goes one frame further up and logs where the caller itself was called from.
		logWithStackDepth((new StringBuilder("Caller ")).append(message).toString(), 3);
	}

	public static boolean isEnabled()
	{
		return enabled;
	}

	public static void logStackTrace()
	{
		if (!isEnabled())
			return;
		
		(new Error()).printStackTrace();
	}
}
