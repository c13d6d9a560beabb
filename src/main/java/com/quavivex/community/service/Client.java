/*
 * Declares a single start() operation with no arguments or result.
 */
package com.quavivex.community.service;

public interface Client {
	
	public abstract void start();
	
}
