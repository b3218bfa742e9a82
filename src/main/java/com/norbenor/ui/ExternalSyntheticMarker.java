/*
 * Empty public class holding only a public no-argument constructor.
 */
package com.norbenor.ui;

public class ExternalSyntheticMarker {
	public ExternalSyntheticMarker() {
	}
}
