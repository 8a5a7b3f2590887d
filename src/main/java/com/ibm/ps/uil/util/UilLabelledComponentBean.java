package com.ibm.ps.uil.util;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel that shows a label before a component; the label names that component.
 */
public class UilLabelledComponentBean extends JPanel {

	private final JLabel label_ = new JLabel();

	private Component component_ = null;

	public UilLabelledComponentBean() {
		super(new BorderLayout(5, 0));
		add(label_, BorderLayout.LINE_START);
	}

	public void setText(String text) {
		label_.setText(text);
	}

	public void setComponent(Component component) {
		if (component_ != null) {
			remove(component_);
		}
		component_ = component;
		label_.setLabelFor(component);
		add(component, BorderLayout.CENTER);
	}
}
