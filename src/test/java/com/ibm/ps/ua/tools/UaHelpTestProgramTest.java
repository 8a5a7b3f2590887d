/*
 * Drives the UaHelpTest window through its labelled text fields and buttons. Before each test,
 * start builds and shows the window. A test types a help set name and ID, clicks Show Help, then
 * polls the URL of the UaHelpContentView found inside the window. The tests cover the default look
 * and feel and field values, the home page, and the error dialogs that leave the help set in
 * place. They also cover opening JavaHelp's own viewer on the current ID, and a TOC choice writing
 * its ID back into the Help ID field.
 */
package com.ibm.ps.ua.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ps.ua.swing.Gui;
import com.ibm.ps.ua.swing.UaHelpContentView;
import com.ibm.ps.ua.swing.UaHelpView;
import com.ibm.ps.uil.plaf.UilTivoliLookAndFeel;

import java.awt.Frame;

import javax.help.JHelp;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The UaHelpTest window, Show Help, JavaHelp's viewer and the ID field. */
public class UaHelpTestProgramTest {

	/**
	 * Set anew by start before each test; field, showHelp and shownURL all search inside it.
	 */
	private UaHelpTest frame_;

	@Before
	public void start() throws Exception {
		frame_ = Gui.call(() -> {
			UaHelpTest frame = new UaHelpTest(null);
			frame.setVisible(true);
			frame.pack();
			return frame;
		});
	}

	@After
	public void stop() throws Exception {
		Gui.disposeAll();
	}

	private JTextField field(String label) {
		// Matches the label by exact text and returns the component the label is for. If no label
		// matches, the AssertionError fails the test with the missing name.
		for (JLabel l : Gui.findAll(frame_, JLabel.class)) {
			if (label.equals(l.getText())) {
				return (JTextField) l.getLabelFor();
			}
		}
		throw new AssertionError("no field " + label);
	}

	/** Types the values into the fields and clicks Show Help (later: it may open a modal dialog). */
	private void showHelp(String helpSet, String id) throws Exception {
		Gui.run(() -> {
			field("HelpSet Name").setText(helpSet);
			field("Help ID").setText(id);
		});
		// Posted with invokeLater so the test thread goes on while a modal dialog blocks the
		// click; the error cases then close that dialog through Gui.dialog().
		SwingUtilities.invokeLater(() -> Gui.button(frame_, "Show Help").doClick());
	}

	private String shownURL() {
		UaHelpContentView view = Gui.find(frame_, UaHelpContentView.class);
		// Gives "" until a content view exists, so the endsWith checks inside waitFor keep polling
		// instead of failing on null.
		return view == null ? "" : view.getCurrentURL();
	}

	@Test
	public void windowShowsFieldsAndButtonsInOwnLookAndFeel() throws Exception {
		assertTrue(UIManager.getLookAndFeel() instanceof UilTivoliLookAndFeel);
		Gui.run(() -> {
			assertEquals("ps_swing_default", field("HelpSet Name").getText());
			assertEquals("", field("Help ID").getText());
			// The Host Name field starts with the value of UaHelpTest.getLocalHost().
			assertEquals(UaHelpTest.getLocalHost(), field("Host Name").getText());
			for (String name : new String[] { "Show Help", "JavaHelp", "Exit" }) {
				assertTrue(Gui.button(frame_, name).isShowing());
			}
		});
	}

	@Test
	public void showHelpOpensHomePageThenErrorsKeepTheHelpSet() throws Exception {
		// Empty name and ID open ps_swing_default at help_home, and both fields are then filled in
		// with those values.
		showHelp("", "");
		Gui.waitFor("the home page", () -> shownURL().endsWith("ps_swing_default/home.html"));
		Gui.run(() -> {
			assertEquals("Help", frame_.getTitle());
			assertEquals("ps_swing_default", field("HelpSet Name").getText());
			assertEquals("help_home", field("Help ID").getText());
			assertTrue(Gui.find(frame_, UaHelpContentView.class).isShowing());
		});

		showHelp("ps_swing_default", "fwp_cxf_dlg_nohelp");
		Gui.waitFor("the no-help page", () -> shownURL().endsWith("nohelp.html"));

		// An unknown ID raises a dialog and leaves the title at "Help".
		showHelp("ps_swing_default", "no_such_id");
		Gui.dialog().dispose();
		Gui.run(() -> assertEquals("Help", frame_.getTitle()));

		showHelp("no_such_helpset", "");
		Gui.dialog().dispose();
		// Waited for rather than checked at once, since the name goes back to ps_swing_default
		// only some time after the dialog for the unknown set closes.
		Gui.waitFor("the name field to go back", () -> field("HelpSet Name").getText().equals("ps_swing_default"));
		Gui.run(() -> assertEquals("Help", frame_.getTitle()));
	}

	@Test
	public void javaHelpButtonOpensJavaHelpViewerOnTheId() throws Exception {
		showHelp("", "fwp_cxf_dlg_nohelp");
		Gui.waitFor("the no-help page", () -> shownURL().endsWith("nohelp.html"));
		Gui.run(() -> Gui.button(frame_, "JavaHelp").doClick());
		Gui.waitFor("JavaHelp's viewer", () -> {
			// Skips frame_ and hidden frames; the first other showing frame that holds a JHelp
			// decides the result from its model's current ID.
			for (Frame f : Frame.getFrames()) {
				JHelp help = f.isShowing() && f != frame_ ? Gui.find(f, JHelp.class) : null;
				if (help != null) {
					return "fwp_cxf_dlg_nohelp".equals(help.getModel().getCurrentID().id);
				}
			}
			return false;
		});
	}

	@Test
	public void tocChoiceInHelpAreaUpdatesIdField() throws Exception {
		showHelp("", "");
		Gui.waitFor("the home page", () -> shownURL().endsWith("home.html"));
		Gui.run(() -> {
			UaHelpView view = Gui.find(frame_, UaHelpView.class);
			view.displayNavigator(UaHelpView.TOC_VIEWNAME);
			// Selecting the third visible row of the TOC tree is expected to put fwp_cxf_dlg_error
			// into the Help ID field.
			Gui.find(view, JTree.class).setSelectionRow(2);
		});
		Gui.waitFor("the ID field", () -> field("Help ID").getText().equals("fwp_cxf_dlg_error"));
	}
}
