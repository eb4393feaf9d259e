/*
 * Compiles and runs one Groovy script under a ScriptContext. The parse and validate calls only
 * compile, and return the compiler's message, or absent on success. The closure calls first run
 * the script once, then read closures from the variables it assigned. One class loader, built on
 * first need, serves both validation and the run.
 */
package com.im.ijc.scripting.groovy;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Futures;
import com.im.df.api.ddl.DFScript;
import com.im.df.api.ddl.DFScriptParent;
import com.im.ijc.scripting.api.ScriptContext;
import com.im.ijc.scripting.spi.ScriptHandler;

import groovy.lang.Binding;
import groovy.lang.Closure;
import groovy.lang.GroovyClassLoader;
import groovy.lang.GroovyShell;

import java.util.HashMap;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

import org.codehaus.groovy.control.CompilationFailedException;
import org.codehaus.groovy.control.CompilationUnit;
import org.codehaus.groovy.control.Phases;

final class GroovyScriptHandler implements ScriptHandler {

	GroovyScriptHandler(String script, String name, ScriptContext context) {
		this.script = script;
		this.name = name;
		this.context = context;
	}

	@Override
	public Optional<String> parseScript() {
		return compile(false);
	}

	@Override
	public Optional<String> validateScript() {
		return compile(true);
	}

	@Override
	public boolean hasClosure(String name) {
		return run().getVariables().get(name) instanceof Closure;
	}

	@Override
	public Optional<Object> callClosureByName(String name, boolean runInEDT, Object... args) {
		Object value = run().getVariables().get(name);
		if (!(value instanceof Closure)) {
			return Optional.absent();
		}
		Closure<?> closure = (Closure<?>) value;
		// Calls in place when the EDT is not asked for, or when this already is the EDT, where
		// queuing and then waiting would never finish.
		if (!runInEDT || SwingUtilities.isEventDispatchThread()) {
			return Optional.fromNullable(closure.call(args));
		}
		FutureTask<Object> task = new FutureTask<Object>(() -> closure.call(args));
		SwingUtilities.invokeLater(task);
		// Blocks until the EDT has run the task; a closure that returns null gives absent, the
		// same as a missing closure.
		return Optional.fromNullable(Futures.getUnchecked(task));
	}

	/**
	 * Syntax alone, or with validate the whole script with its classes resolved.
	 */
	private Optional<String> compile(boolean validate) {
		try {
			// Parsing gets no class-path loader and stops at CONVERSION, before class names are
			// resolved, so unknown types pass it; CLASS_GENERATION resolves them and fails.
			CompilationUnit unit = new CompilationUnit(validate ? loader() : null);
			unit.addSource(name, script);
			unit.compile(validate ? Phases.CLASS_GENERATION : Phases.CONVERSION);
			return Optional.absent();
		} catch (CompilationFailedException e) {
			return Optional.of(e.getMessage());
		}
	}

	/**
	 * Runs the script once, with the context's bindings as its variables.
	 */
	private synchronized Binding run() {
		if (binding == null) {
			// Copies the bindings, so assignments in the script go into this handler's binding and
			// leave the context's map untouched.
			Binding b = new Binding(new HashMap<String, Object>(context.getBindings()));
			new GroovyShell(loader(), b).evaluate(script, name);
			// Stored only after evaluate returns, so a run that throws leaves binding null and the
			// next call runs the script again.
			binding = b;
		}
		return binding;
	}

	/**
	 * Holds the classes that the classpath's scripts define. They are loaded last entry first, so
	 * an earlier entry's class replaces a later one's of the same name.
	 */
	private synchronized GroovyClassLoader loader() {
		if (loader == null) {
			GroovyClassLoader l = new GroovyClassLoader(getClass().getClassLoader());
			for (DFScriptParent parent : Lists.reverse(context.getClassPath())) {
				for (DFScript s : parent.getScripts()) {
					l.parseClass(s.getScript());
				}
			}
			loader = l;
		}
		return loader;
	}


	private final String script;
	private final String name;
	private final ScriptContext context;

	private Binding binding;
	private GroovyClassLoader loader;
}
