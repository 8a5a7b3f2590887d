/*
 * Stand-in for the HTML engine (ice.storm), which no registry serves: the engine asks its callback
 * for the container of each new viewport and hands it back when the viewport closes.
 */
package ice.storm;

import java.awt.Container;

public interface StormCallback {

	/** Returns the container that shows the new viewport. */
	Container createTopLevelContainer(Viewport viewport);

	/** Called when the viewport is closed. */
	void disposeTopLevelContainer(Viewport viewport);
}
