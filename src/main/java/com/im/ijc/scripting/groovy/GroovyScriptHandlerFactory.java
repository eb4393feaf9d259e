/*
 * Creates a fresh GroovyScriptHandler for each script, name and context; the ServiceProvider
 * annotation registers the factory in the default Lookup, so handlers share no binding or loader.
 */
package com.im.ijc.scripting.groovy;

import com.im.ijc.scripting.api.ScriptContext;
import com.im.ijc.scripting.spi.ScriptHandler;
import com.im.ijc.scripting.spi.ScriptHandlerFactory;

import org.openide.util.lookup.ServiceProvider;

/**
 * Serves Groovy scripts to {@link com.im.ijc.scripting.api.Script} through the default Lookup.
 */
@ServiceProvider(service = ScriptHandlerFactory.class)
public final class GroovyScriptHandlerFactory implements ScriptHandlerFactory {

	@Override
	public ScriptHandler newHandler(String script, String name, ScriptContext context) {
		return new GroovyScriptHandler(script, name, context);
	}
}
