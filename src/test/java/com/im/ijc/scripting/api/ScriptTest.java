/*
 * Drives Script through compiling, a single run, closure calls on either thread, and classes taken
 * from a context's class path.
 */
package com.im.ijc.scripting.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.base.Optional;
import com.im.df.api.ddl.DFDataTree;
import com.im.df.api.ddl.DFSchema;
import com.im.df.api.ddl.DFView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Runs through the handler that the default Lookup serves.
 */
public class ScriptTest {

	@Test
	public void parseAndValidateReportFaults() {
		assertFalse(Script.newInstance("x = 1", "good").parse().isPresent());
		// The fault message carries the script's name, here broken.
		assertTrue(Script.newInstance("x = (", "broken").parse().get().contains("broken"));
		// The unknown type passes the syntax-only parse and fails only validate.
		Script unknown = Script.newInstance("new NoSuchType()", "unknown");
		assertFalse(unknown.parse().isPresent());
		assertTrue(unknown.validate().get().contains("NoSuchType"));
	}

	@Test
	public void runsOnceAndCallsClosuresByName() {
		List<Object> runs = new ArrayList<>();
		ScriptContext context = ScriptContext.builder().addBinding("factor", 3).addBinding("runs", runs).build();
		// runs << 1 appends once per execution of the script, so size 1 at the end shows the later
		// calls shared one run; times(14) is 14 * 3 = 42.
		Script script = Script.newInstance("runs << 1; times = { x -> x * factor }; plain = 1", "demo", context);
		assertTrue(script.hasClosure("times"));
		assertEquals(Optional.of(42), script.callClosureByName("times", false, 14));
		assertFalse(script.hasClosure("plain"));
		assertFalse(script.callClosureByName("missing", false).isPresent());
		assertEquals(1, runs.size());
	}

	@Test
	public void runsOnTheEventThreadWhenAsked() {
		Script script = Script.newInstance(
				"onEdt = { -> javax.swing.SwingUtilities.isEventDispatchThread() }", "edt");
		// The test thread is not the EDT, so true shows the call moved there and was waited for.
		assertEquals(Optional.of(true), script.callClosureByName("onEdt", true));
		assertEquals(Optional.of(false), script.callClosureByName("onEdt", false));
	}

	@Test
	public void seesClassesOfTheClassPathEarlierEntryFirst() {
		// Both scripts define Origin and the tree precedes the schema in the default class path,
		// so the tree's wins; Count comes only from the schema, giving 'tree' + 1 = tree1.
		DFSchema schema = () -> List.of(Items.script(null,
				"class Origin { static where() { 'schema' } }\nclass Count { static one() { 1 } }"));
		DFDataTree tree = Items.tree(schema, Items.script(null, "class Origin { static where() { 'tree' } }"));
		DFView view = () -> tree;
		Script script = Script.newInstance("origin = { -> Origin.where() + Count.one() }", "cp",
				ScriptContext.defaultFor(view));
		assertFalse(script.validate().isPresent());
		assertEquals(Optional.of("tree1"), script.callClosureByName("origin", false));
	}
}
