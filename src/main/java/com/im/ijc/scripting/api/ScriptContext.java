/*
 * Holds the named bindings and the ordered classpath of script containers that a script is given.
 * Contexts are assembled through a mutable Builder, and build() copies its contents into immutable
 * collections. defaultFor derives a context from a data item, and empty() returns one shared
 * context that has neither bindings nor classpath.
 */
package com.im.ijc.scripting.api;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.im.df.api.ddl.DFDataTree;
import com.im.df.api.ddl.DFItem;
import com.im.df.api.ddl.DFQuery;
import com.im.df.api.ddl.DFSchema;
import com.im.df.api.ddl.DFSchemas;
import com.im.df.api.ddl.DFScript;
import com.im.df.api.ddl.DFScriptParent;
import com.im.df.api.ddl.DFView;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ScriptContext {
	
	
	public static ScriptContext empty() {
		return EMPTY;
	}
	
	/**
	 * If the item is a script, its parent container is added first. A data tree is then taken from
	 * a view, a query, a script's parent or the item itself, followed by the item's schema. Each
	 * one found is added to the classpath and bound as "dataTree" or "schema". For a script inside
	 * a data tree, that tree is added twice but kept once.
	 */
	public static ScriptContext defaultFor(DFItem item) {
		Builder b = builder();
		if (item instanceof DFScript) {
			DFScriptParent scriptContainer = ((DFScript) item).getParent();
			if (scriptContainer != null) {
				b.addClassPath(scriptContainer);
			}
		}
		DFDataTree dataTree = null;
		if (item instanceof DFView) {
			dataTree = ((DFView) item).getDataTree();
		} else if (item instanceof DFQuery) {
			dataTree = ((DFQuery) item).getDataTree();
		} else if (item instanceof DFScript
				&& ((DFScript) item).getParent() instanceof DFDataTree) {
			dataTree = (DFDataTree) ((DFScript) item).getParent();
		} else if (item instanceof DFDataTree) {
			dataTree = (DFDataTree) item;
		}
		if (dataTree != null) {
			b.addClassPath(dataTree);
			b.addBinding("dataTree", dataTree);
		}
		
		DFSchema schema = DFSchemas.find(item);
		if (schema != null) {
			b.addClassPath(schema);
			b.addBinding("schema", schema);
		}
		return b.build();
		
	}
	
	public Map<? extends String, ? extends Object> getBindings() {
		return bindings;
	}
	
	public List<? extends DFScriptParent> getClassPath() {
		return classpath;
	}
	
	public static Builder builder() {
		return new Builder();
	}
	
	
	
	private ScriptContext(Builder b) {
		// Copies are taken, so later Builder calls do not change a context that has already been
		// built.
		bindings = ImmutableMap.copyOf(b.bindings);
		classpath = ImmutableList.copyOf(b.classpath);
	}
	
	private final ImmutableMap<String, Object> bindings;
	private final ImmutableList<DFScriptParent> classpath;
	
	public static final class Builder {

		public Builder addBinding(String key, Object object) {
			Preconditions.checkNotNull(key, "key");
			Preconditions.checkNotNull(object, "object");
			// A repeated key replaces the earlier value.
			bindings.put(key, object);
			return this;
		}
		
		public Builder addClassPath(DFScriptParent ...elements) {
			Preconditions.checkNotNull(elements, "elements");
			for (int i = 0; i < elements.length; i++) {
				Preconditions.checkNotNull(elements[i], "elements[" + i + "]");
				classpath.add(elements[i]);
			}
			return this;
		}
		
		
		public ScriptContext build() {
			return new ScriptContext(this);
		}


		private final Map<String,Object> bindings = Maps.newHashMap();
		/**
		 * A linked set keeps the order of first insertion and ignores repeats, so the built
		 * classpath lists each container once, in the order it was first added.
		 */
		private final Set<DFScriptParent> classpath = Sets.newLinkedHashSet();
	}

	private static final ScriptContext EMPTY = ScriptContext
			.builder().build();
}
