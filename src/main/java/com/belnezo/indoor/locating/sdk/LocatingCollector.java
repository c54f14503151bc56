/*
 * Class whose only member is a public no-argument constructor with an empty body.
 */
package com.belnezo.indoor.locating.sdk;

public class LocatingCollector {

	public LocatingCollector() {
	}
}
