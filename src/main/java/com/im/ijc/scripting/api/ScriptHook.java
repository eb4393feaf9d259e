/*
 * Immutable value pairing a scriptable's ID with script text. Equality and hash code use both
 * fields, and either may be null.
 */
package com.im.ijc.scripting.api;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

public final class ScriptHook {
	
	public ScriptHook(String scriptableID, String script) {
		this.scriptableID = scriptableID;
		this.script = script;
	}
	
	public String getScriptableID() {
		return scriptableID;
	}
	
	public String getScript() {
		return script;
	}
	
	/**
	 * A hook with no scriptable ID counts as the default hook.
	 */
	public boolean isDefault() {
		return scriptableID == null;
	}
	
	@Override
	public int hashCode() {
		return Objects.hashCode(scriptableID, script);
	}
	
	@Override
	public boolean equals(Object other) {
		if (other instanceof ScriptHook) {
			ScriptHook otherHook = (ScriptHook) other;
			return Objects.equal(scriptableID, otherHook.scriptableID)
					&& Objects.equal(script, otherHook.script);
		} else {
			return false;
		}
	}
	
	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
				.add("scriptableID", getScriptableID())
				.add("script", getScript())
				.toString();
	}
	
	
	private final String scriptableID, script;
}
