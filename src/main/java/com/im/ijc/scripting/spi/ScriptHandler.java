package com.im.ijc.scripting.spi;

import com.google.common.base.Optional;

public interface ScriptHandler {
	
	
	public Optional<String> parseScript();
	
	public Optional<String> validateScript();
	
	
	public boolean hasClosure(String name);
	
	/**
	 * runInEDT says whether the closure is to run on the Swing event dispatch thread.
	 */
	public Optional<Object> callClosureByName(String name, boolean runInEDT, Object... args);
	
	
}
