/*
 * Adds a component to a grid-bag container by building a GridBagConstraints from ten arguments,
 * with zero insets and zero internal padding.
 */
package com.ibm.ps.uil.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Adds components to a container laid out by a GridBagLayout.
 */
public class UilGridBagHelper {

	private UilGridBagHelper() {
	}

	/**
	 * Takes fill before anchor, whereas the GridBagConstraints constructor wants anchor first. The
	 * call below passes the two in the constructor's order.
	 */
	public static void addComponent(Container container, Component component, int gridx, int gridy,
			int gridwidth, int gridheight, double weightx, double weighty, int fill, int anchor) {
		container.add(component, new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty,
				anchor, fill, new Insets(0, 0, 0, 0), 0, 0));
	}
}
