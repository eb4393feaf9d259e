/*
 * Contract for objects that scripts can attach to: it names their events, a template and per-event
 * properties.
 */
package com.im.ijc.scripting.api;

import java.util.Map;

public interface Scriptable {
	
	public String getID();
	
	public String getDisplayName();
	
	public Iterable<String> getSupportedEvents();

	public String getTemplate();
	
	
	public Map<String,?> collectPropertiesFor(String eventType);
	
}
