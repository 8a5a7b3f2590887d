package com.ibm.ps.ua.swing;

import java.beans.PropertyChangeListener;

/**
 * Interface that the embedded or top level frame contains
 */
public interface IUaHelpFrame extends PropertyChangeListener {
	
	/**
	 * Implementations also get property change events. The frames here use the help view's
	 * "helpSet" property to update their title.
	 */
	static final String COPYRIGHT = 

		  "Licensed Materials-Property of IBM\n"
		+ "IBM Presentation Services\n"
	    + "(C)Copyright IBM Corp 2000,2002\n"
		+ "All rights reserved\n"
		+ "US Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/IBM Corp";

	/**
	 * Sets the help view
	 * @param helpView
	 */
	void setHelpView(UaHelpView helpView);
	
	/**
	 * Displays or hides the help system
	 * @param display boolean
	 */
	void setHelpDisplayed(boolean display);
	
	/**
	 * Is the help system displayed
	 * @return boolean
	 */
	boolean isHelpDisplayed();
}
