// Stand-in for the host application's data model type of this name, which no registry serves.
package com.im.df.api.ddl;

import java.util.List;

public interface DFScriptParent extends DFItem {

	public List<DFScript> getScripts();
}
