package com.ibm.ps.ua.swing;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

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
					
		// An addition after a look and feel change refreshes the entire tree under topPanel.
		// The listener is not added to the children: their UIs add components as they install,
		// and a refresh then, or before a navigator's UI has loaded its data, breaks that UI.
		if (UIManager.getLookAndFeel() != lookAndFeel_) {
			lookAndFeel_ = UIManager.getLookAndFeel();
			SwingUtilities.updateComponentTreeUI(topPanel_);
		}
	}

	/* the children have no listener to remove */
	public void componentRemoved(ContainerEvent e) {
	}

	private JPanel topPanel_ = null;

	/**
	 * The look and feel of the last refresh, or of the listener's creation.
	 */
	private LookAndFeel lookAndFeel_ = UIManager.getLookAndFeel();

}
