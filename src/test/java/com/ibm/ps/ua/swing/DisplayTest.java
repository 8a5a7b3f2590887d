/*
 * Drives a UaHelpService, hosted in a frame, through showing, hiding, detaching into a dialog or
 * frame, widening, and right-to-left layout. service() builds each service on the default help set
 * and records its display and detach property changes in events_. Each test then acts on the event
 * thread through Gui and compares events() with the expected sequence. After each test, stop
 * disposes every window, so no window carries over into the next test.
 */
package com.ibm.ps.ua.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.ComponentOrientation;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Showing, detaching, widening and mirroring the help. */
public class DisplayTest {

	/**
	 * A copy-on-write list, because listeners add events on the event thread while the test thread
	 * reads them in events().
	 */
	private final List<PropertyChangeEvent> events_ = new CopyOnWriteArrayList<PropertyChangeEvent>();

	@After
	public void stop() throws Exception {
		Gui.disposeAll();
	}

	/**
	 * The help set is set before the listeners are added, so setting it puts nothing into events_.
	 */
	private UaHelpService service() {
		UaHelpService service = new UaHelpService();
		service.setHelpSet(service.findHelpSet(UaHelpView.DEFAULT_HELPSET, null));
		service.addPropertyChangeListener(UaHelpService.DISPLAY_PROPERTY, events_::add);
		service.addPropertyChangeListener(UaHelpService.DETACH_PROPERTY, events_::add);
		return service;
	}

	/**
	 * Renders each event as name=newValue, separated by spaces. For example, showing then hiding
	 * gives "displayed=true displayed=false".
	 */
	private String events() {
		StringBuilder text = new StringBuilder();
		for (PropertyChangeEvent e : events_) {
			text.append(e.getPropertyName()).append('=').append(e.getNewValue()).append(' ');
		}
		return text.toString().trim();
	}

	/** The showing window, other than the host, that holds the help view, or null. */
	private static Window helpWindow(UaHelpService service) {
		// When the view is embedded in the host, both ancestors are the host frame and the result
		// is null. Only a separate showing window is returned.
		Window w = SwingUtilities.getWindowAncestor(service.getHelpView());
		return w != null && w.isShowing() && w != SwingUtilities.getWindowAncestor(service.getHelpArea()) ? w : null;
	}

	@Test
	public void helpShowsInHelpAreaAndCloseButtonHidesIt() throws Exception {
		UaHelpService service = service();
		JFrame host = Gui.host(service);
		Gui.run(() -> {
			// Calls setDisplayed(true) twice, yet the expected events hold one displayed=true.
			// Setting an equal value fires nothing, and the final setDisplayed(false) after the
			// close adds nothing either.
			service.setExpandout(true);
			service.setDisplayed(true);
			service.setDisplayed(true);
			UaEmbeddedFrame frame = Gui.find(service.getHelpArea(), UaEmbeddedFrame.class);
			assertTrue(service.isDisplayed() && frame.isShowing());
			assertEquals("Help", frame.getTitle());
			// Gui.host sized the host at 700 by 500, so this checks that displaying with expandout
			// on resized the host to its preferred size.
			assertEquals(host.getPreferredSize(), host.getSize());
			// The close button is found by its text or tooltip "close". Clicking it must hide the
			// help and remove the embedded frame from the help area.
			Gui.button(frame, "close").doClick();
			assertFalse(service.isDisplayed());
			assertNull(Gui.find(service.getHelpArea(), UaEmbeddedFrame.class));
			service.setDisplayed(false);
		});
		assertEquals("displayed=true displayed=false", events());
	}

	@Test
	public void detachIntoDialogAndBackThenEscapeHides() throws Exception {
		UaHelpService service = service();
		Gui.host(service);
		Gui.run(() -> {
			service.setDetachable(true);
			service.setDisplayed(true);
			Gui.button(service.getHelpArea(), "detach").doClick();
			assertTrue(service.isDetached());
			assertTrue(helpWindow(service) instanceof JDialog);
			assertEquals("Help", ((JDialog) helpWindow(service)).getTitle());
			assertNull(Gui.find(service.getHelpArea(), UaEmbeddedFrame.class));
			// The Reattach button is looked up inside the view itself, since the view has moved
			// into the dialog.
			Gui.button(service.getHelpView(), "Reattach").doClick();
			assertFalse(service.isDetached());
			assertNull(helpWindow(service));
			assertNotNull(Gui.find(service.getHelpArea(), UaHelpView.class));
			// Detaches again so the dialog is open for the Escape key below.
			service.setDetached(true);
			// A separate dialog only checks that adding and removing a reattach listener run
			// without throwing.
			AUaHelpWindow window = new UaHelpDialog();
			window.addReattachActionListener(e -> { });
			window.removeReattachActionListener(e -> { });
		});
		// The window is fetched on the event thread, and the test then waits for focus, because
		// Robot key presses go to whichever window has focus.
		Window dialog = Gui.call(() -> helpWindow(service));
		Gui.waitFor("focus in the dialog", () -> dialog.isFocused());
		Robot robot = new Robot();
		robot.keyPress(KeyEvent.VK_ESCAPE);
		robot.keyRelease(KeyEvent.VK_ESCAPE);
		Gui.waitFor("the help to hide", () -> !service.isDisplayed() && !dialog.isShowing());
		// In order, these events come from the first display, the detach button, Reattach,
		// setDetached(true), and the Escape key, which hid the help.
		assertEquals("displayed=true detached=true detached=false detached=true displayed=false", events());
	}

	@Test
	public void showAsFrameDetachesIntoFrameThatClosingHides() throws Exception {
		UaHelpService service = service();
		Gui.host(service);
		Gui.run(() -> {
			service.setDetachable(true);
			// With showAsFrame on, detaching opens a JFrame instead of a JDialog.
			service.setShowAsFrame(true);
			service.setDisplayed(true);
			service.setDetached(true);
			Window frame = helpWindow(service);
			assertTrue(frame instanceof JFrame);
			// The closing event is dispatched directly, as the window's close box would send it.
			// The assertion right after shows that the help is hidden before the call returns.
			frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
			assertFalse(service.isDisplayed() || frame.isShowing());
		});
	}

	@Test
	public void expandButtonAndSetLargerWidenByTheStep() throws Exception {
		UaHelpService service = service();
		Gui.host(service);
		Gui.run(() -> {
			service.setDisplayed(true);
			service.getHelpView().addPropertyChangeListener(UaHelpView.VIEWWIDTH_PROPERTY, events_::add);
		});
		// Read after display and layout, this is the view's default width, called w below.
		int width = Gui.call(() -> service.getHelpView().getWidth());
		Gui.run(() -> {
			// The expand button is not showing until setResizable(true) is called.
			assertFalse(Gui.button(service.getHelpView(), "Expand width").isShowing());
			service.setLarger(true);
			service.setLarger(false);
			service.setResizable(true);
			Gui.button(service.getHelpView(), "Expand width").doClick();
		});
		Gui.waitFor("a wider view", () -> service.getHelpView().getWidth() == width + 100);
		Gui.run(() -> service.setLarger(false));
		Gui.waitFor("the default width", () -> service.getHelpView().getWidth() == width);
		Gui.run(() -> service.setLarger(true));
		Gui.waitFor("a wider view", () -> service.getHelpView().getWidth() == width + 100);
		Gui.run(() -> service.getHelpView().setDefaultWidth(width + 50));
		Gui.waitFor("the new default width", () -> service.getHelpView().getWidth() == width + 50);
		// In order, the events are the click (w+100), setLarger(false) (w), setLarger(true)
		// (w+100), then w and w+50 from setDefaultWidth. So the setLarger calls made before
		// setResizable add none, and the step is 100 pixels.
		assertEquals("displayed=true viewWidth=" + (width + 100) + " viewWidth=" + width + " viewWidth=" + (width + 100)
				+ " viewWidth=" + width + " viewWidth=" + (width + 50), events());
	}

	@Test
	public void rightToLeftMirrorsViewAndFrame() throws Exception {
		UaHelpService service = service();
		Gui.host(service);
		Gui.run(() -> {
			service.setHelpComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			service.setDisplayed(true);
		});
		Gui.run(() -> {
			UaHelpView view = service.getHelpView();
			UaEmbeddedFrame frame = Gui.find(service.getHelpArea(), UaEmbeddedFrame.class);
			assertFalse(frame.getContentPane().getComponentOrientation().isLeftToRight());
			assertFalse(view.getComponentOrientation().isLeftToRight());
			// In right-to-left layout the toolbar is mirrored, so Back sits to the right of
			// Forward.
			assertTrue(Gui.button(view, "Back").getX() > Gui.button(view, "Forward").getX());
			service.setDetachable(true);
			service.setDetached(true);
			// The orientation carries over into the window that the view is detached into.
			assertFalse(helpWindow(service).getComponentOrientation().isLeftToRight());
		});
	}
}
