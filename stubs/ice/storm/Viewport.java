/*
 * Stand-in for the HTML engine (ice.storm), which no registry serves: a named area that shows one
 * page at a time, with its own history and listeners.
 */
package ice.storm;

import ice.pilots.html4.ThePilot;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import javax.swing.JEditorPane;

public class Viewport {

	private final String name_;
	private final String id_;
	final JEditorPane pane_;
	private final ThePilot pilot_;
	final PropertyChangeSupport listeners_ = new PropertyChangeSupport(this);
	/** URLs shown, and the index of the one shown now (-1 for none). */
	final ArrayList<String> history_ = new ArrayList<String>();
	int historyIndex_ = -1;

	Viewport(String name, String id, JEditorPane pane) {
		name_ = name;
		id_ = id;
		pane_ = pane;
		pilot_ = new ThePilot(pane);
	}

	public String getName() {
		return name_;
	}

	public String getId() {
		return id_;
	}

	public ThePilot getPilot() {
		return pilot_;
	}

	/**
	 * Window features such as _win_width: this stand-in has none.
	 */
	public Object getProperty(String name) {
		return null;
	}

	void fire(String property, String value) {
		listeners_.firePropertyChange(new PropertyChangeEvent(this, property, null, value));
	}
}
