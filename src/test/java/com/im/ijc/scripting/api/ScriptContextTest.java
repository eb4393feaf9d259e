/*
 * Tests how ScriptContext builds its bindings and class path, by hand through the builder and from
 * a data model item through defaultFor; schemas are lambdas without scripts, so only identity and
 * order count.
 */
package com.im.ijc.scripting.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.im.df.api.ddl.DFDataTree;
import com.im.df.api.ddl.DFItem;
import com.im.df.api.ddl.DFQuery;
import com.im.df.api.ddl.DFSchema;
import com.im.df.api.ddl.DFView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class ScriptContextTest {

	@Test
	public void builderReplacesKeysKeepsFirstClassPathPlaceAndCopiesOnBuild() {
		DFSchema a = () -> List.of(), b = () -> List.of();
		// The second k replaces the first, and re-adding a and b in the other order keeps their
		// first places, giving [a, b].
		ScriptContext.Builder builder = ScriptContext.builder()
				.addBinding("k", 1).addBinding("k", 2).addClassPath(a, b).addClassPath(b, a);
		ScriptContext context = builder.build();
		// Runs after build, so the built context must not see the later binding or class path
		// entry.
		builder.addBinding("later", 3).addClassPath(Items.tree(a));
		assertEquals(Map.of("k", 2), context.getBindings());
		assertEquals(List.of(a, b), context.getClassPath());
		assertTrue(ScriptContext.empty().getBindings().isEmpty());
		assertTrue(ScriptContext.empty().getClassPath().isEmpty());
	}

	@Test
	public void builderRefusesNullsByName() {
		DFSchema a = () -> List.of();
		assertRefused("key", () -> ScriptContext.builder().addBinding(null, 1));
		assertRefused("object", () -> ScriptContext.builder().addBinding("k", null));
		// elements[1] is the index of the null among that call's arguments.
		assertRefused("elements[1]", () -> ScriptContext.builder().addClassPath(a, null));
	}

	@Test
	public void defaultForFindsDataTreeAndSchema() {
		DFSchema schema = () -> List.of();
		DFDataTree tree = Items.tree(schema);
		// A script under a data tree puts the tree before its schema and binds both by name; views
		// and queries reach the same tree.
		ScriptContext forScript = ScriptContext.defaultFor(Items.script(tree, ""));
		assertEquals(List.of(tree, schema), forScript.getClassPath());
		assertEquals(Map.of("dataTree", tree, "schema", schema), forScript.getBindings());
		DFView view = () -> tree;
		DFQuery query = () -> tree;
		assertEquals(List.of(tree, schema), ScriptContext.defaultFor(view).getClassPath());
		assertEquals(List.of(tree, schema), ScriptContext.defaultFor(query).getClassPath());
		ScriptContext plain = ScriptContext.defaultFor(new DFItem() {
		});
		assertTrue(plain.getBindings().isEmpty() && plain.getClassPath().isEmpty());
	}

	private static void assertRefused(String name, ThrowingRunnable call) {
		assertEquals(name, assertThrows(NullPointerException.class, call).getMessage());
	}
}
