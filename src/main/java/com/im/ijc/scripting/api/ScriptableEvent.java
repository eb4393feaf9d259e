/*
 * Immutable holder of an event's source, type and property map. The map is stored as given, not
 * copied, and exposed as Map<String, ?>.
 */
package com.im.ijc.scripting.api;

import java.util.Map;

public final class ScriptableEvent {
	
	public ScriptableEvent(Scriptable source, String type, Map<String, Object> properties) {
		this.source = source;
		this.type = type;
		this.properties = properties;
	}
	
	public Scriptable getEventSource() {
		return source;
	}
	
	public String getType() {
		return type;
	}
	
	public Map<String, ?> getProperties() {
		return properties;
	}
	
	private final Scriptable source;
	private final String type;
	private final Map<String,Object> properties;
}
