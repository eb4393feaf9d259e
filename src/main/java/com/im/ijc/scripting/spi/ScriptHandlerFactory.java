/*
 * Service contract for creating the ScriptHandler that backs each Script.
 */
package com.im.ijc.scripting.spi;

import com.im.ijc.scripting.api.ScriptContext;

public interface ScriptHandlerFactory {

	
	public ScriptHandler newHandler(String script, String name, ScriptContext context);
}
