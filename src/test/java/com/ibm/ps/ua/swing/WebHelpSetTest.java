/*
 * Checks that findHelpSet loads a help set from a web location served by HelpServer, which records
 * each request path. The help set file, its map and the shown page must all be fetched over HTTP.
 * An unknown name gives null. A location whose path holds a space must still find the set.
 */
package com.ibm.ps.ua.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.help.HelpSet;

import org.junit.After;
import org.junit.Test;

/** A help set from a web server. */
public class WebHelpSetTest {

	@After
	public void stop() throws Exception {
		Gui.disposeAll();
	}

	@Test
	public void helpSetFromWebLocationShowsItsPage() throws Exception {
		List<String> requests = new CopyOnWriteArrayList<String>();
		URL web = HelpServer.start(requests);
		UaHelpService service = new UaHelpService();
		Gui.host(service);
		HelpSet hs = service.findHelpSet("webset", web);
		assertEquals("Web Help", hs.getTitle());
		Gui.run(() -> {
			service.setHelpSet(hs);
			service.setCurrentID("fwp_cxf_dlg_nohelp");
			service.setDisplayed(true);
		});
		// The expected URL is web plus the set's folder, so web ends in a slash; the recorded
		// paths show it is the server's /help/ folder.
		Gui.waitFor("the page over HTTP", () -> Gui.shownURL(service).equals(web + "ps_swing_default/nohelp.html"));
		// The message lists every request seen, so a missing path shows what was fetched instead.
		assertTrue(requests.toString(), requests.contains("/help/webset.hs")
				&& requests.contains("/help/ps_swing_default/map.jhm")
				&& requests.contains("/help/ps_swing_default/nohelp.html"));
		assertNull(service.findHelpSet("no_such_helpset", web));
	}

	@Test
	public void spaceInWebLocationIsEncoded() throws Exception {
		URL web = HelpServer.start(new CopyOnWriteArrayList<String>());
		// Resolving "/my help/" against web replaces the whole path, giving a location with a
		// space in it.
		assertNotNull(new UaHelpService().findHelpSet("webset", new URL(web, "/my help/")));
	}
}
