package com.im.ijc.scripting.api;

/**
 * Made by a {@link com.im.ijc.scripting.spi.ScriptingEventManagerFactory} for a set of hooks.
 */
public interface ScriptingEventManager {
}
