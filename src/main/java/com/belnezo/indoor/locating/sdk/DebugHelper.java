/*
 * Holds a public list of DebugRecord entries, each a timestamp and five numeric arrays. The list
 * starts null because the constructor does not create it.
 */
package com.belnezo.indoor.locating.sdk;

import java.util.ArrayList;

public class DebugHelper {

	public class DebugRecord {
		public long time;
		float[] acc;
		float[] gyr;
		float[] mag;
		float[] q;
		double[] x;
	}

	public ArrayList<DebugRecord> debugDatas;
	public DebugHelper(){};

	void dumpdata() {
	}
}
