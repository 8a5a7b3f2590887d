package com.ibm.ps.ua.swing;

import static org.junit.Assert.fail;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Helpers for the Swing tests: work on the event thread, waiting, and finding components.
 */
public final class Gui {

	public interface Task {
		void run() throws Exception;
	}

	private Gui() {
	}

	/** Runs the task on the event thread and returns its result. */
	public static <T> T call(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> error = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null) {
			throw error.get();
		}
		return result.get();
	}

	public static void run(Task task) throws Exception {
		call(() -> {
			task.run();
			return null;
		});
	}

	/** Waits up to ten seconds for the condition, checked on the event thread. */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			if (call(condition)) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out waiting for " + what);
	}

	/** All components of that type in the component, depth first. */
	public static <T> List<T> findAll(Component c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(c)) {
			found.add(type.cast(c));
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				found.addAll(findAll(child, type));
			}
		}
		return found;
	}

	public static <T> T find(Component c, Class<T> type) {
		List<T> found = findAll(c, type);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The button with that text or tooltip in the component. */
	public static AbstractButton button(Component c, String textOrTip) {
		for (AbstractButton b : findAll(c, AbstractButton.class)) {
			if (textOrTip.equals(b.getText()) || textOrTip.equals(b.getToolTipText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + textOrTip);
	}

	/** Waits for a showing dialog and returns it. */
	public static JDialog dialog() throws Exception {
		waitFor("a dialog", () -> showing(JDialog.class) != null);
		return call(() -> showing(JDialog.class));
	}

	/** A showing window of that type, or null. */
	public static <T> T showing(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return type.cast(w);
			}
		}
		return null;
	}

	/** Shows a host frame that holds the service's help area. */
	public static JFrame host(UaHelpService service) throws Exception {
		return call(() -> {
			JFrame frame = new JFrame("host");
			frame.getContentPane().add(service.getHelpArea(), BorderLayout.EAST);
			frame.setSize(700, 500);
			frame.setVisible(true);
			return frame;
		});
	}

	/** A service on the default help set, shown on its home topic in a host frame. */
	public static UaHelpService shownService() throws Exception {
		UaHelpService service = new UaHelpService();
		host(service);
		run(() -> {
			service.setHelpSet(service.findHelpSet(UaHelpView.DEFAULT_HELPSET, null));
			service.setCurrentID("help_home");
			service.setDisplayed(true);
		});
		waitFor("the home page", () -> shownURL(service).endsWith("home.html"));
		return service;
	}

	/** The URL that the service's content view shows. */
	public static String shownURL(UaHelpService service) {
		UaHelpContentView view = find(service.getHelpView(), UaHelpContentView.class);
		return view == null ? "" : view.getCurrentURL();
	}

	/** Disposes every window a test left. */
	public static void disposeAll() throws Exception {
		run(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}
}
