package com.ibm.ps.ua.swing;

import com.ibm.ps.uil.util.UilBiDiUtils;
import com.ibm.ps.uil.util.UilHeaderPanelBean;

import java.awt.ComponentOrientation;
import java.beans.PropertyChangeEvent;

import javax.help.HelpSet;

/**
 * Panel-based help frame that starts hidden and is shown only through setHelpDisplayed(true).
 */
public class UaEmbeddedFrame extends UilHeaderPanelBean implements IUaHelpFrame {
	private static final String COPYRIGHT = 

		  "Licensed Materials-Property of IBM\n"
		+ "IBM Presentation Services\n"
	    + "(C)Copyright IBM Corp 2000,2002\n"
		+ "All rights reserved\n"
		+ "US Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/IBM Corp";

	public UaEmbeddedFrame() {
		super();
		
		setVisible(false);
	}

	/**
	 * @param title
	 */
	public UaEmbeddedFrame(String title) {
		super(title);
		setVisible(false);
	}

	/**
	 * this method is only call when the help has changed from one help set to another or 
	 * when the help view set the helpSet property.
	 
	 * This is to allow applications handle other process, example, change the title. 
	 */
	public void propertyChange(PropertyChangeEvent event) {
		
		debug("Property Change : " + event.getPropertyName());

		if (event.getPropertyName().equals("helpSet")) {

			// The source must be a UaHelpView. A null help set keeps the current title.
			HelpSet helpSet = ((UaHelpView) event.getSource()).getHelpSet();
			if (helpSet != null)
				setTitle(helpSet.getTitle());
		}
	}
	
	/**
	 * @see com.ibm.ps.ua.swing.IUaHelpFrame#setHelpView(com.ibm.ps.ua.swing.UaHelpView)
	 */
	public void setHelpView(UaHelpView helpView) {
			
		helpView_ = helpView;
		// Must be called before setHelpDisplayed(true), which uses helpView_ without a null check.
		helpView_.addPropertyChangeListener("helpSet", this);
	}
	
	/**
	 * Displays or hides the help view in this frame.
	 */
	public void setHelpDisplayed(boolean display) {
		
		// The content pane is emptied even when hiding.
		getContentPane().removeAll();
		
		if (display) {
			
			helpView_.setDefaultWidth(helpView_.getDefaultWidth());
			
			getContentPane().add(helpView_);
			
			// setting the compOrient.
			UilBiDiUtils.applyComponentOrientation(getContentPane(), compOrient_);
		}
		
		// Visibility always follows the display flag.
		setVisible(display);
	}
	
	/**
	 * Returns true if the Help System is displayed, false otherwise.
	 * @return boolean
	 */
	public boolean isHelpDisplayed() {
		return isVisible();
	}
	
	/**
	 * Sets the help component orientation.
	 * @param orient The component orientation (right to left / left to right)
	 */
	public void setHelpComponentOrientation(ComponentOrientation orient) {
		
		compOrient_ = orient;
		
		// compOrient_ is read only in setHelpDisplayed(), so a new orientation takes effect on the
		// next setHelpDisplayed(true). setVisible(true) does not apply it.
		if (isVisible())
			setVisible(true);
	}
	
	private UaHelpView helpView_ = null;
	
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
	
	/**
	 * holds the orientation
	 */
	private ComponentOrientation compOrient_ = ComponentOrientation.LEFT_TO_RIGHT;
}
