package com.ibm.ps.uil.util;

import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A panel laid out by a GridBagLayout, with a titled border.
 */
public class UilTitledPanelBean extends JPanel {

	public UilTitledPanelBean() {
		super(new GridBagLayout());
		setTitle("");
	}

	public void setTitle(String title) {
		setBorder(BorderFactory.createTitledBorder(title));
	}
}
