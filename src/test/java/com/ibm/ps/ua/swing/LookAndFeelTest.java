/*
 * Switches to the Nimbus look and feel and then opens a navigator, checking that its tree gets a
 * Synth UI. After each test it puts back the look and feel that was active before and disposes all
 * windows.
 */
package com.ibm.ps.ua.swing;

import static org.junit.Assert.assertTrue;

import javax.swing.JTree;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;
import javax.swing.plaf.synth.SynthTreeUI;

import org.junit.After;
import org.junit.Test;

/** Look and feel changes. */
public class LookAndFeelTest {

	/**
	 * Captured when JUnit builds the test instance, which it does for each test method.
	 */
	private final LookAndFeel before_ = UIManager.getLookAndFeel();

	@After
	public void stop() throws Exception {
		UIManager.setLookAndFeel(before_);
		Gui.disposeAll();
	}

	@Test
	public void navigatorOpenedAfterLookAndFeelChangeGetsItsUI() throws Exception {
		UaHelpView view = Gui.call(() -> new UaHelpView());
		Thread.sleep(300);
		Gui.run(() -> {
			UIManager.setLookAndFeel(new NimbusLookAndFeel());
			view.displayNavigator(UaHelpView.TOC_VIEWNAME);
			// The tree is created after the switch, so it should take the new look and feel's UI.
			assertTrue(Gui.find(view, JTree.class).getUI() instanceof SynthTreeUI);
		});
	}
}
