// Stand-in for the host application's data model type of this name, which no registry serves.
package com.im.df.api.ddl;

public final class DFSchemas {

	/**
	 * Walks up to the schema that holds the item, or gives null where there is none.
	 */
	public static DFSchema find(DFItem item) {
		if (item instanceof DFSchema) {
			return (DFSchema) item;
		} else if (item instanceof DFScript) {
			return find(((DFScript) item).getParent());
		} else if (item instanceof DFView) {
			return find(((DFView) item).getDataTree());
		} else if (item instanceof DFQuery) {
			return find(((DFQuery) item).getDataTree());
		} else if (item instanceof DFDataTree) {
			return ((DFDataTree) item).getSchema();
		}
		return null;
	}

	private DFSchemas() {
	}
}
