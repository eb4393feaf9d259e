/*
 * Checks that only a null first argument makes a ScriptHook the default, and that equals and
 * hashCode handle null fields, each field counting on its own.
 */
package com.im.ijc.scripting.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScriptHookTest {

	@Test
	public void defaultHookAndEqualityWithNullFields() {
		assertTrue(new ScriptHook(null, "s").isDefault());
		assertFalse(new ScriptHook("id", "s").isDefault());
		ScriptHook empty = new ScriptHook(null, null);
		assertEquals(new ScriptHook(null, null), empty);
		assertEquals(new ScriptHook(null, null).hashCode(), empty.hashCode());
		assertNotEquals(new ScriptHook("id", null), empty);
		assertNotEquals(new ScriptHook(null, "s"), empty);
	}
}
