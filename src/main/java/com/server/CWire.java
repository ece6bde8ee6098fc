/*
 * Lazily creates one shared Wire; synchronization keeps concurrent first calls consistent.
 */
package com.server;

import com.squareup.wire.Wire;

public class CWire {
	private static Wire wire=null;
	private CWire() {
		
	}
	public synchronized static Wire getInstance() {
		if(wire==null) {
			wire=new Wire();
		}
		return wire;
	}
}
