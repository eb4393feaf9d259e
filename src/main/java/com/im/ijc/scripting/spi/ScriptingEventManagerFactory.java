/*
 * Service contract for building a ScriptingEventManager from script hooks, a script template and a
 * script context.
 */
package com.im.ijc.scripting.spi;

import com.im.ijc.scripting.api.ScriptContext;
import com.im.ijc.scripting.api.ScriptHook;
import com.im.ijc.scripting.api.ScriptingEventManager;

public interface ScriptingEventManagerFactory {

	
	public ScriptingEventManager newManager(Iterable<ScriptHook> hooks, String template, ScriptContext context);
}
