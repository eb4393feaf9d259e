/*
 * Builds minimal DFScript and DFDataTree objects for the tests from the values they capture;
 * tree's List.of copies the scripts and throws on a null one.
 */
package com.im.ijc.scripting.api;

import com.im.df.api.ddl.DFDataTree;
import com.im.df.api.ddl.DFSchema;
import com.im.df.api.ddl.DFScript;
import com.im.df.api.ddl.DFScriptParent;

import java.util.List;

/**
 * Test-only items of the host's data model.
 */
final class Items {

	static DFScript script(DFScriptParent parent, String text) {
		return new DFScript() {
			public DFScriptParent getParent() {
				return parent;
			}

			public String getScript() {
				return text;
			}
		};
	}

	static DFDataTree tree(DFSchema schema, DFScript... scripts) {
		return new DFDataTree() {
			public DFSchema getSchema() {
				return schema;
			}

			public List<DFScript> getScripts() {
				return List.of(scripts);
			}
		};
	}
}
