/*
 * Wraps a script's source text, name and context together with a ScriptHandler created for them at
 * construction. Parsing, validation, closure lookup and closure calls are all forwarded to that
 * one handler. Every field is final and set once in the constructor.
 */
package com.im.ijc.scripting.api;

import com.google.common.base.Optional;
import com.im.ijc.scripting.spi.ScriptHandler;
import com.im.ijc.scripting.spi.ScriptHandlerFactory;

import org.openide.util.Lookup;

public final class Script {

	
	/**
	 * Uses the shared empty context, so the handler gets no bindings and no classpath.
	 */
	public static Script newInstance(String script, String name) {
		return new Script(script, name, ScriptContext.empty());
	}
	
	public static Script newInstance(String script, String name, ScriptContext context) {
		return new Script(script, name, context);
	}
	
	
	private Script(String script, String name, ScriptContext context) {
		this.script = script;
		this.name = name;
		this.context = context;
		// The factory is looked up through the global Lookup each time a Script is built, so the
		// handler comes from whichever ScriptHandlerFactory is registered there first.
		ScriptHandlerFactory factory = Lookup.getDefault().lookup(ScriptHandlerFactory.class);
		scriptHandler = factory.newHandler(script, name, context);
	}
	
	public String getScript() {
		return script;
	}
	
	public String getName() {
		return name;
	}
	
	public ScriptContext getContext() {
		return context;
	}
	
	public ScriptHandler getScriptHandler() {
		return scriptHandler;
	}
	
	
	public Optional<String> parse() {
		return scriptHandler.parseScript();
	}
	
	
	public Optional<String> validate() {
		return scriptHandler.validateScript();
	}
	
	
	public boolean hasClosure(String closureName) {
		return scriptHandler.hasClosure(closureName);
	}
	
	/**
	 * runInEDT is passed unchanged to the handler.
	 */
	public Optional<Object> callClosureByName(String closureName, boolean runInEDT, Object... args) {
		return scriptHandler.callClosureByName(closureName, runInEDT, args);
	}
	

	
	
	private final String script;
	private final String name;
	private final ScriptContext context;
	
	private final ScriptHandler scriptHandler;
}
