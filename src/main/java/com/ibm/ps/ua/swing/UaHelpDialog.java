/*
 * Gives AUaHelpWindow a JDialog as its window: initialize creates the dialog and passes it to
 * setWindow, and the title, visibility and content-pane methods cast getWindow() to JDialog and
 * delegate to it. The casts hold only while the window set through setWindow is a JDialog.
 */
package com.ibm.ps.ua.swing;

import java.awt.Container;

import javax.swing.JDialog;

public class UaHelpDialog extends AUaHelpWindow {

	private static final String COPYRIGHT = 

		  "Licensed Materials-Property of IBM\n"
		+ "IBM Presentation Services\n"
	    + "(C)Copyright IBM Corp 2000,2002\n"
		+ "All rights reserved\n"
		+ "US Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/IBM Corp";

	public UaHelpDialog() {
		super();
		// The superclass constructor has already run this overridden initialize, so this second
		// call builds a new resource bundle, panel, button and JDialog that replace the first
		// ones.
		initialize();
	}
	
	public UaHelpDialog(String title) {
		this();
		setTitle(title);
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.ps.ua.swing.AUaHelpWindow#initialize()
	 */
	protected void initialize() {
		super.initialize();
		// setWindow centres the new dialog and installs the main panel as its content pane.
		setWindow (new JDialog());
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.ps.ua.swing.AUaHelpWindow#setTitle(java.lang.String)
	 */
	public void setTitle(String title) {
		
		((JDialog) getWindow()).setTitle(title);
	}
	
	/**
	 * @param value - boolean
	 */
	public void setVisible(boolean value) {
		// Overrides the superclass version, so no visibility property change is fired and the
		// dialog's setVisible is called even when it is already in that state.
		getWindow().setVisible(value);
	}

	/**
	 * @return boolean
	 */
	public boolean isVisible() {
		return getWindow().isVisible();
	}
		
	/**
	 * @return Container
	 */
	protected Container getContentPane() {
		return ((JDialog) getWindow()).getContentPane();
	}
	
	/**
	 * @param contentPane Container
	 */
	protected void setContentPane(Container contentPane) {
		((JDialog) getWindow()).setContentPane(contentPane);
	}
	
	/**
	 * Debugging info
	 */
	private final static boolean debug_ = false;
	
	/**
	 * Debug method
	 */

	private static void debug(String str) {
		if (debug_)
		System.out.println(str);
	}
}
