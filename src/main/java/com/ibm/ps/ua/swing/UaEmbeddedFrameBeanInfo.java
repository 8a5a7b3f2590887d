/*
 * Describes UaEmbeddedFrame to bean introspection: only the title and visible properties are
 * listed, and JPanel's introspected info is added as additional bean info. Each array is built on
 * the first request and cached in a field, so later calls return the same array.
 */
package com.ibm.ps.ua.swing;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

import javax.swing.JPanel;

/**
 * UaEmbeddedFrameBeanInfo 
 * this bean info only precise the preferred and default properties.
 *
 */
 
public class UaEmbeddedFrameBeanInfo extends SimpleBeanInfo {
	private static final String COPYRIGHT = 

		  "Licensed Materials-Property of IBM\n"
		+ "IBM Presentation Services\n"
	    + "(C)Copyright IBM Corp 2000,2002\n"
		+ "All rights reserved\n"
		+ "US Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/IBM Corp";

	private BeanInfo[] biList_ = null;
	private PropertyDescriptor[] pdList_ = null;

	/**
	 * Constructor UaEmbeddedFrameBeanInfo.
	 */
	public UaEmbeddedFrameBeanInfo() {

		super();
	}

	/**
	 * Gets the properties list
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		
		// Null means the list is not built yet. A descriptor lookup throws IntrospectionException
		// when UaEmbeddedFrame lacks the matching getter and setter, and that is rethrown as an
		// Error.
		if (null == pdList_) {
			try {

				PropertyDescriptor title = new PropertyDescriptor("title", UaEmbeddedFrame.class);
				PropertyDescriptor visibility = new PropertyDescriptor("visible", UaEmbeddedFrame.class);

				PropertyDescriptor[] pdl = { title, visibility };
				
				pdList_ = pdl;

			} catch (IntrospectionException e) {

				// should never happen
				throw new Error(e.toString());
			}
		}

		return pdList_;
	}

	/**
	 * Gets the additional BeanInfo list
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
		
		if (null == biList_) {
			
			try {

				// Appending JPanel's info lets builder tools also see the properties and events
				// inherited from the panel.
				BeanInfo jpanelBeanInfo = Introspector.getBeanInfo(JPanel.class);
			
				BeanInfo[] bil = { jpanelBeanInfo };
				
				biList_ = bil;
 
			} catch (IntrospectionException e) {

				// should never happen
				throw new Error(e.toString());
			}
		}

		return biList_;
	}
}
