/*
 * Exercises the help view's navigators on the default help set. It covers toolbar buttons that
 * toggle Contents, Index and Search, the navigator-on-top layout, and a navigator chosen before
 * display. It also runs a search, and shows the message index, which appears only for a help set
 * that defines it, served over HTTP by HelpServer.
 */
package com.ibm.ps.ua.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.help.JHelpSearchNavigator;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.After;
import org.junit.Test;

/** The navigators. */
public class NavigatorsTest {

	@After
	public void stop() throws Exception {
		Gui.disposeAll();
	}

	@Test
	public void navigatorButtonsShowAndHideTheirNavigators() throws Exception {
		UaHelpService service = Gui.shownService();
		Gui.run(() -> {
			UaHelpView view = service.getHelpView();
			for (String name : new String[] { "Contents", "Index", "Search" }) {
				Gui.button(view, name).doClick();
				assertTrue(name, Gui.find(view, JSplitPane.class).isShowing());
			}
			assertEquals(UaHelpView.SEARCH_VIEWNAME, service.getCurrentNavView());
			// Clicking the button of the current navigator closes it, leaving no current
			// navigator.
			Gui.button(view, "Search").doClick();
			assertNull(service.getCurrentNavView());
			// The default help set has no message index, so its button exists but is not visible.
			assertFalse(Gui.button(view, "Message index").isVisible());
			service.setHelpViewLayout(UaHelpView.NAVIGATOR_ON_TOP);
			service.setCurrentNavView(UaHelpView.INDEX_VIEWNAME);
			assertEquals(UaHelpView.INDEX_VIEWNAME, service.getCurrentNavView());
			// With the navigator on top, the split pane divides vertically.
			assertEquals(JSplitPane.VERTICAL_SPLIT, Gui.find(view, JSplitPane.class).getOrientation());
			Gui.find(view, JTree.class).setSelectionRow(0);
		});
		// Selecting the first index row loads that entry's page, which is expected to end in
		// error.html.
		Gui.waitFor("the chosen index entry", () -> Gui.shownURL(service).endsWith("error.html"));
	}

	@Test
	public void navigatorSetBeforeDisplayOpensWithIt() throws Exception {
		UaHelpService service = new UaHelpService();
		Gui.host(service);
		Gui.run(() -> {
			service.setHelpSet(service.findHelpSet(UaHelpView.DEFAULT_HELPSET, null));
			// A navigator chosen before display is kept and is open once the help shows.
			service.setCurrentNavView(UaHelpView.INDEX_VIEWNAME);
			service.setDisplayed(true);
			assertEquals(UaHelpView.INDEX_VIEWNAME, service.getCurrentNavView());
		});
	}

	@Test
	public void searchFindsWordInOnePage() throws Exception {
		UaHelpService service = Gui.shownService();
		Gui.run(() -> {
			service.setCurrentNavView(UaHelpView.SEARCH_VIEWNAME);
			// The search field is the text field found inside the search navigator. Searching
			// within it keeps other text fields in the view from being picked.
			JTextField find = Gui.find(Gui.find(service.getHelpView(), JHelpSearchNavigator.class), JTextField.class);
			find.setText("toolbar");
			// postActionEvent fires the field's action, as pressing Enter would.
			find.postActionEvent();
		});
		Gui.waitFor("one hit", () -> {
			// After the search, the first tree found in the view is expected to be the results
			// tree, holding one hit.
			JTree results = Gui.find(service.getHelpView(), JTree.class);
			return results.getRowCount() == 1 && results.getPathForRow(0).toString().contains("Help");
		});
	}

	@Test
	public void messageIndexButtonShowsForHelpSetThatDefinesIt() throws Exception {
		UaHelpService service = Gui.shownService();
		Gui.run(() -> {
			// HelpServer.start returns the URL of the server's help folder, and "webset" is looked
			// up against it.
			service.setHelpSet(service.findHelpSet("webset", HelpServer.start(new CopyOnWriteArrayList<String>())));
			Gui.button(service.getHelpView(), "Message index").doClick();
			assertEquals(UaHelpView.MESSAGEINDEX_VIEWNAME, service.getCurrentNavView());
		});
	}
}
