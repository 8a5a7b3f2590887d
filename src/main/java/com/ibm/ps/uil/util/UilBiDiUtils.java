package com.ibm.ps.uil.util;

import java.awt.Component;
import java.awt.ComponentOrientation;

/**
 * Bidirectional layout helpers.
 */
public class UilBiDiUtils {

	private UilBiDiUtils() {
	}

	/**
	 * Applies the orientation to the component and everything in it, then lays it out again.
	 */
	public static void applyComponentOrientation(Component component, ComponentOrientation orientation) {
		component.applyComponentOrientation(orientation);
		component.invalidate();
		component.validate();
		component.repaint();
	}
}
