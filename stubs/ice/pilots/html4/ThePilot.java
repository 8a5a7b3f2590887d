/*
 * Stand-in for the HTML engine's HTML pilot (ice.pilots.html4), which no registry serves: the
 * handle on a viewport's shown page.
 */
package ice.pilots.html4;

import ice.storm.StormPrinter;

import javax.swing.JEditorPane;

public class ThePilot {

	private final JEditorPane pane_;

	public ThePilot(JEditorPane pane) {
		pane_ = pane;
	}

	public DDocument getDocument() {
		return new DDocument(pane_.getDocument());
	}

	public StormPrinter createPrinter() {
		return new StormPrinter(pane_);
	}
}
