/*
 * Tests how the help view moves between pages. Following a link updates the shown URL, the model's
 * title, the current ID and the contents selection. A failed load shows the error page, and an
 * error page that itself fails is requested only once. A link with a target opens a popup browser
 * frame with its own history, which closing disposes.
 */
package com.ibm.ps.ua.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JTree;

import org.junit.After;
import org.junit.Test;

/** Pages, links, titles, the error page and popup browser windows. */
public class PagesTest {

	@After
	public void stop() throws Exception {
		Gui.disposeAll();
	}

	/** Clicks the link with that text in the browser's page. */
	private static void clickLink(UaIceBrowser browser, String text) throws Exception {
		// Finds the link text in the document and clicks one character into it, at the middle of
		// that character's box. If the text is absent, indexOf gives -1 and the click lands at
		// offset 0.
		JEditorPane pane = Gui.find(browser, JEditorPane.class);
		String content = pane.getDocument().getText(0, pane.getDocument().getLength());
		Rectangle r = pane.modelToView2D(content.indexOf(text) + 1).getBounds();
		// HTMLEditorKit follows links on mouse clicks, so a click dispatched directly at that
		// point activates the link.
		pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, r.x, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
	}

	/**
	 * Popup browser frames are recognised by titles that start with "popup". The test expects
	 * "popup - Links", the prefix followed by the page's title.
	 */
	private static JFrame popup() {
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && f.getTitle().startsWith("popup")) {
				return (JFrame) f;
			}
		}
		return null;
	}

	@Test
	public void followedLinkReachesHelpModelAndToc() throws Exception {
		UaHelpService service = Gui.shownService();
		Gui.run(() -> {
			service.setCurrentNavView(UaHelpView.TOC_VIEWNAME);
			clickLink(Gui.find(service.getHelpView(), UaHelpContentView.class), "No help available");
		});
		Gui.waitFor("the linked page", () -> Gui.shownURL(service).endsWith("ps_swing_default/nohelp.html"));
		Gui.waitFor("the model", () -> "No help available".equals(service.getHelpModel().getDocumentTitle()));
		Gui.run(() -> {
			// The current ID follows the page reached by the link.
			assertEquals("fwp_cxf_dlg_nohelp", service.getCurrentID());
			JTree toc = Gui.find(service.getHelpView(), JTree.class);
			// A tree path's string ends in "]", so this checks that the selected contents node is
			// the linked page.
			assertTrue(toc.getSelectionPath().toString().endsWith("(No help available)]"));
		});
	}

	@Test
	public void failedPageShowsTheErrorPageSet() throws Exception {
		UaHelpService service = Gui.shownService();
		Gui.run(() -> {
			// Sets the error page by ID. The failed load below should then show that ID's page.
			service.setErrorPageID("fwp_cxf_dlg_nohelp");
			Gui.find(service.getHelpView(), UaHelpContentView.class).setCurrentURL("file:/no/such/page.html");
		});
		Gui.waitFor("the error page", () -> Gui.shownURL(service).endsWith("ps_swing_default/nohelp.html"));
	}

	@Test
	public void errorPageThatFailsIsNotLoadedAgain() throws Exception {
		UaHelpService service = Gui.shownService();
		List<String> requests = new CopyOnWriteArrayList<String>();
		// The server has no missing.html, so any request for it gets a 404.
		URL missing = new URL(HelpServer.start(requests), "missing.html");
		Gui.run(() -> {
			service.setErrorURL(missing);
			Gui.find(service.getHelpView(), UaHelpContentView.class).setCurrentURL(missing.toString());
		});
		// the error event, then the event of any load it starts
		Gui.run(() -> { });
		// Each empty run returns only after the events queued before it on the event thread have
		// been handled.
		Gui.run(() -> { });
		// The error page is the same failing URL, so only the first load reaches the server.
		assertEquals(Arrays.asList("/help/missing.html"), requests);
	}

	@Test
	public void targetedLinkOpensPopupBrowserThatClosingDisposes() throws Exception {
		UaHelpService service = Gui.shownService();
		UaHelpContentView content = Gui.call(() -> Gui.find(service.getHelpView(), UaHelpContentView.class));
		// Loads the popup test page from the test class path.
		Gui.run(() -> content.setCurrentURL(PagesTest.class.getResource("/popup.html").toString()));
		Gui.waitFor("the link page", () -> content.getCurrentURL().endsWith("popup.html"));
		Gui.run(() -> clickLink(content, "Open in a window"));
		Gui.waitFor("the popup", () -> popup() != null && popup().getTitle().equals("popup - Links"));
		JFrame popup = Gui.call(() -> popup());
		UaIceBrowser browser = Gui.call(() -> Gui.find(popup, UaIceBrowser.class));
		Gui.run(() -> {
			// A new popup has no history, so Back is off, while Print is on.
			assertFalse(Gui.button(popup, "Back").isEnabled());
			assertTrue(Gui.button(popup, "Print").isEnabled());
			// Clicking the targeted link inside the popup loads into that same popup, which gives
			// it a page to go back to.
			clickLink(browser, "Open in a window");
		});
		Gui.waitFor("the popup's history", () -> Gui.button(popup, "Back").isEnabled());
		Gui.run(() -> {
			Gui.button(popup, "Back").doClick();
			assertTrue(Gui.button(popup, "Forward").isEnabled());
			popup.dispatchEvent(new WindowEvent(popup, WindowEvent.WINDOW_CLOSING));
			// Closing the popup disposes it before the dispatch returns.
			assertFalse(popup.isDisplayable());
		});
	}
}
