/* Stand-in for the Repast Simphony toolkit, which no registry serves: only what this model calls. */
/* The displays are a renderer and are not rebuilt: this plain stand-in only lets the styles run. */
package repast.simphony.visualization.visualization3D.style;

import javax.media.j3d.BranchGroup;

public class TaggedBranchGroup {

	private final String tag;
	private final BranchGroup branchGroup = new BranchGroup();

	public TaggedBranchGroup(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public BranchGroup getBranchGroup() {
		return branchGroup;
	}
}
