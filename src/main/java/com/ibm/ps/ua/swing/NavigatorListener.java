package com.ibm.ps.ua.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Makes sure the JHelp System is rendered
 * properly.
 *
 */
class NavigatorListener implements ContainerListener {

	/**
	 * topPanel is the root whose whole component tree gets its UI refreshed.
	 */
	public NavigatorListener(JPanel topPanel) {
		topPanel_ = topPanel;
	}
	
	public void componentAdded(ContainerEvent e) {
					
		// Any addition anywhere below a listened container refreshes the entire tree under
		// topPanel.
		SwingUtilities.updateComponentTreeUI(topPanel_);
		
		/* recursive add container listeners to all child containers */ 
		final Component c = (Component) e.getChild();
		// Only the added container itself gets the listener, not its existing descendants, so
		// later additions one level down are seen too.
		if ( c instanceof Container ) {
			((Container) c).addContainerListener(this);
		}
	}

	/* remove the listener from all children that are about to be removed */
	public void componentRemoved(ContainerEvent e) {
		final Component c = (Component) e.getChild();
		// Mirrors componentAdded, so a removed subtree no longer triggers refreshes.
		if ( c instanceof Container ) {
			((Container) c).removeContainerListener(this);
		}
	}

	private JPanel topPanel_ = null;

}
