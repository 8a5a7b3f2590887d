/*
 * Supplies JavaBeans introspection data for UaHelpView: eight explicitly named properties, plus
 * JPanel's bean info as additional info so the inherited panel properties are merged in. Both
 * arrays are built on first request and cached in fields. Introspection failures surface as an
 * Error.
 */
package com.ibm.ps.ua.swing;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

import javax.swing.JPanel;

/**
 * <B>UaHelpViewBeanInfo</B> is of the class SimpleBeanInfo and used in 
 * combination with the accompanying <B>UaHelpView</B> class.
 * <P>Eight of the standard properties are identified as property descriptors. The 
 * remaining properties are inherited from the JPanel
 * @see					UaHelpView
 */

public class UaHelpViewBeanInfo extends SimpleBeanInfo {

	static final private String COPYRIGHT = "Licensed Materials-Property of Example Corp\n" +
			"Example Presentation Services\n" +
			"(C)Copyright Example Corp 2000,2002\n" +
			"All rights reserved\n" +
			"US Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/Example Corp";

	/**
	 * Cached results; null means not yet built.
	 */
	private BeanInfo[] biList_ = null;
	private PropertyDescriptor[] pdList_ = null;

	// Return a list of property descriptors
	public PropertyDescriptor[] getPropertyDescriptors() {
		if (null == pdList_) {
			try {
			// Each descriptor finds its getter and setter by JavaBeans naming, so currentID needs
			// getCurrentID/setCurrentID on UaHelpView; a missing accessor throws
			// IntrospectionException.
			PropertyDescriptor currentID = new PropertyDescriptor("currentID", UaHelpView.class);
			PropertyDescriptor  viewWidth = new PropertyDescriptor("viewWidth", UaHelpView.class);
			PropertyDescriptor defaultWidth = new PropertyDescriptor("defaultWidth", UaHelpView.class);
			PropertyDescriptor errorURL = new PropertyDescriptor("errorURL", UaHelpView.class);
			PropertyDescriptor viewLayout = new PropertyDescriptor("viewLayout", UaHelpView.class);
			PropertyDescriptor largerView = new PropertyDescriptor("viewLarger", UaHelpView.class);
			PropertyDescriptor expandout = new PropertyDescriptor("expandout", UaHelpView.class);
			PropertyDescriptor  resizable = new PropertyDescriptor("resizable", UaHelpView.class);

			PropertyDescriptor[] pdl = 
			{ currentID, viewWidth, defaultWidth, errorURL, viewLayout, largerView, expandout, resizable };

			// Assigned only after all eight descriptors succeed, so a failure leaves the cache
			// null and the next call retries.
			pdList_ = pdl;
			}
			catch (IntrospectionException e) {
				// Rethrows the checked exception as an unchecked Error carrying only its message
				// text.
				throw new Error(e.toString());
			}
		}
		return pdList_;
	}


	public BeanInfo[] getAdditionalBeanInfo() {
		if (null == biList_) {
			try {
				// Returned as additional bean info, so the Introspector combines JPanel's
				// properties with the eight above.
				BeanInfo jpanel = Introspector.getBeanInfo(JPanel.class);

				BeanInfo[] bil = {jpanel};

				biList_ = bil;

			}
			catch (IntrospectionException e) {
				throw new Error(e.toString());
			}
		}
		return biList_;
	}
}
