/*
 * Checks how UaHelpService chooses the topic it shows. An unknown ID falls back to a no-help ID,
 * and that ID can be changed. An ID saved with setCurrentID(id, true) comes back after the help is
 * hidden and shown again, and after a help set of the same title is set again. A help set with
 * another title opens at its own home ID instead. Back and Forward walk the topic history, and
 * clearHistory empties it. Pages load after the calls return, so each test waits for the shown URL
 * through showsPage.
 */
package com.ibm.ps.ua.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.help.HelpSet;
import javax.help.Map;
import javax.swing.AbstractButton;

import org.junit.After;
import org.junit.Test;

/** Topics, the saved topic, and the history. */
public class TopicsTest {

	/**
	 * Runs after every test, passed or failed, so no window from one test is left for the next.
	 */
	@After
	public void stop() throws Exception {
		Gui.disposeAll();
	}

	private static void showsPage(UaHelpService service, String page) throws Exception {
		// Passes once the shown URL ends in the default set's folder plus the page; for example,
		// "error.html" matches any URL ending in "ps_swing_default/error.html".
		Gui.waitFor(page, () -> Gui.shownURL(service).endsWith("ps_swing_default/" + page));
	}

	@Test
	public void unknownIdShowsNoHelpTopic() throws Exception {
		UaHelpService service = new UaHelpService();
		Gui.host(service);
		Gui.run(() -> {
			service.setHelpSet(service.findHelpSet(UaHelpView.DEFAULT_HELPSET, null));
			// An unknown ID becomes the default no-help ID, fwp_cxf_dlg_nohelp, as the next
			// assertion checks.
			service.setCurrentID("no_such_id");
			service.setDisplayed(true);
			assertEquals("fwp_cxf_dlg_nohelp", service.getCurrentID());
			service.setNoHelpID("fwp_cxf_dlg_error");
			// The same unknown ID now resolves to the no-help ID just set, so error.html is the
			// page to wait for.
			service.setCurrentID("no_such_id");
		});
		showsPage(service, "error.html");
		Gui.run(() -> assertEquals("fwp_cxf_dlg_error", service.getCurrentID()));
	}

	@Test
	public void savedIdComesBackAfterHideAndSameTitledHelpSet() throws Exception {
		UaHelpService service = Gui.shownService();
		Gui.run(() -> {
			// The true flag saves this ID, so after hide and show it replaces fwp_cxf_dlg_error,
			// which was set later.
			service.setCurrentID("fwp_cxf_dlg_nohelp", true);
			service.setCurrentID(Map.ID.create("fwp_cxf_dlg_error", service.getHelpSet()));
			assertEquals("fwp_cxf_dlg_error", service.getCurrentID());
			service.setDisplayed(false);
			service.setDisplayed(true);
		});
		showsPage(service, "nohelp.html");
		Gui.run(() -> {
			service.setCurrentID("help_home");
			// Setting a help set with the same title again restores the saved ID over help_home.
			service.setHelpSet(service.findHelpSet(UaHelpView.DEFAULT_HELPSET, null));
			assertEquals("fwp_cxf_dlg_nohelp", service.getCurrentID());
		});
		showsPage(service, "nohelp.html");
		// This set is served over HTTP and is titled "Web Help", so it starts at its home ID and
		// not at the saved one.
		HelpSet other = service.findHelpSet("webset", HelpServer.start(new CopyOnWriteArrayList<String>()));
		Gui.run(() -> {
			service.setHelpSet(other);
			assertEquals(other.getHomeID().id, service.getCurrentID());
		});
	}

	@Test
	public void backAndForwardWalkTheHistory() throws Exception {
		UaHelpService service = Gui.shownService();
		AbstractButton back = Gui.button(service.getHelpView(), "Back");
		AbstractButton forward = Gui.button(service.getHelpView(), "Forward");
		// The history starts at help_home. After the two IDs it holds three entries, so two Back
		// clicks reach the start.
		Gui.run(() -> {
			assertFalse(back.isEnabled() || forward.isEnabled());
			service.setCurrentID("fwp_cxf_dlg_nohelp");
			service.setCurrentID("fwp_cxf_dlg_error");
			back.doClick();
			back.doClick();
			assertEquals("help_home", service.getCurrentID());
			assertFalse(back.isEnabled());
			assertTrue(forward.isEnabled());
			forward.doClick();
			assertEquals("fwp_cxf_dlg_nohelp", service.getCurrentID());
			assertTrue(back.isEnabled() && forward.isEnabled());
		});
		showsPage(service, "nohelp.html");
		Gui.run(() -> {
			// A new ID set after going Back drops the entries ahead of it, so Forward turns off.
			service.setCurrentID("help_home");
			assertFalse(forward.isEnabled());
			back.doClick();
			assertEquals("fwp_cxf_dlg_nohelp", service.getCurrentID());
			service.clearHistory();
			assertFalse(back.isEnabled() || forward.isEnabled());
		});
	}
}
