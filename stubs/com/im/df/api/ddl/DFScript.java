// Stand-in for the host application's data model type of this name, which no registry serves.
package com.im.df.api.ddl;

public interface DFScript extends DFItem {

	public DFScriptParent getParent();

	public String getScript();
}
