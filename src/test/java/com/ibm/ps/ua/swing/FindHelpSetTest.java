/*
 * Checks finding help sets by name, with null for an unknown name. It also checks the help set and
 * error page of a freshly built UaHelpView. Finally, it checks that bean introspection reports the
 * expected property names for UaHelpView and UaEmbeddedFrame.
 */
package com.ibm.ps.ua.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import javax.help.HelpSet;

import org.junit.Test;

/** Finding help sets, the default view, and the bean infos. */
public class FindHelpSetTest {

	@Test
	public void serviceFindsHelpSetOnClassPathAndNullOtherwise() {
		UaHelpService service = new UaHelpService();
		// With null as the second argument the name is found on the class path. NavigatorsTest
		// passes a server URL there instead.
		HelpSet hs = service.findHelpSet(UaHelpView.DEFAULT_HELPSET, null);
		assertEquals("Help", hs.getTitle());
		assertEquals("help_home", hs.getHomeID().id);
		assertNull(service.findHelpSet("no_such_helpset", null));
	}

	@Test
	public void defaultViewHasDefaultHelpSetAndErrorPage() throws Exception {
		// Built on the event thread because it is a Swing component.
		UaHelpView view = Gui.call(() -> new UaHelpView());
		assertEquals("Help", view.getHelpSet().getTitle());
		assertTrue(view.getErrorURL(), view.getErrorURL().endsWith("ps_swing_default/error.html"));
		assertNotNull(view.findHelpSet(UaHelpView.DEFAULT_HELPSET));
		assertNull(view.findHelpSet("no_such_helpset"));
	}

	/**
	 * Introspector uses a bean's BeanInfo class when one exists and falls back to reflection
	 * otherwise. The names collected here are whatever it reports.
	 */
	private static List<String> properties(Class<?> bean) throws Exception {
		List<String> names = new ArrayList<String>();
		for (PropertyDescriptor pd : Introspector.getBeanInfo(bean).getPropertyDescriptors()) {
			names.add(pd.getName());
		}
		return names;
	}

	@Test
	public void beanInfosDescribeTheirProperties() throws Exception {
		List<String> view = properties(UaHelpView.class);
		// Checks only that each name is present, so extra properties never fail the test.
		for (String name : new String[] { "currentID", "viewWidth", "defaultWidth", "errorURL", "viewLayout",
				"viewLarger", "expandout", "resizable", "background" }) {
			assertTrue(name + " in " + view, view.contains(name));
		}
		List<String> frame = properties(UaEmbeddedFrame.class);
		assertTrue(frame.toString(), frame.contains("title") && frame.contains("visible"));
	}
}
