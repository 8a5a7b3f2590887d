/*
 * Stand-in for the HTML engine (ice.storm), which no registry serves. It renders pages with Swing's
 * own HTML support, one read-only JEditorPane per viewport, and reports to the listeners of each
 * viewport, with String values: contentLoading (connect, then end or error), location and title.
 */
package ice.storm;

import java.awt.BorderLayout;
import java.awt.Container;
import java.beans.PropertyChangeListener;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class StormBase {

	private StormCallback callback_ = null;
	private final HashMap<String, Viewport> viewports_ = new HashMap<String, Viewport>();
	private int lastId_ = 0;
	private final HistoryManager historyManager_ = new HistoryManager();

	public void setCallback(StormCallback callback) {
		callback_ = callback;
	}

	/** Only Swing is offered. */
	public void setComponentToolkitName(String name) {
	}

	/**
	 * Shows the page at url in the named viewport, created first when there is none; the page joins
	 * the viewport's history.
	 */
	public void renderContent(String url, String unused, String viewportName) {
		Viewport viewport = viewport_(viewportName);
		if (load_(viewport, url, null)) {
			while (viewport.history_.size() > viewport.historyIndex_ + 1) {
				viewport.history_.remove(viewport.history_.size() - 1);
			}
			viewport.history_.add(url);
			viewport.historyIndex_++;
			loaded_(viewport, url);
		}
	}

	/**
	 * Shows the loader's content in the named viewport, without history or location.
	 */
	public void renderContent(ContentLoader loader, String viewportName) {
		Viewport viewport = viewport_(viewportName);
		if (load_(viewport, loader.location_, loader.stream_)) {
			loaded_(viewport, null);
		}
	}

	public HistoryManager getHistoryManager() {
		return historyManager_;
	}

	public Viewport findViewportByName(String name) {
		for (Viewport viewport : viewports_.values()) {
			if (viewport.getName().equals(name)) {
				return viewport;
			}
		}
		return null;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener, String viewportId) {
		Viewport viewport = viewports_.get(viewportId);
		if (viewport != null) {
			viewport.listeners_.addPropertyChangeListener(listener);
		}
	}

	public void removePropertyChangeListener(PropertyChangeListener listener, String viewportId) {
		Viewport viewport = viewports_.get(viewportId);
		if (viewport != null) {
			viewport.listeners_.removePropertyChangeListener(listener);
		}
	}

	/** Drops the viewport and hands its container back to the callback. */
	public void closeViewport(String viewportId) {
		Viewport viewport = viewports_.remove(viewportId);
		if (viewport != null) {
			callback_.disposeTopLevelContainer(viewport);
		}
	}

	/**
	 * Finds the viewport of that name, or creates it and asks the callback for its container.
	 */
	private Viewport viewport_(final String name) {
		Viewport viewport = findViewportByName(name);
		if (viewport == null) {
			final JEditorPane pane = new JEditorPane();
			pane.setEditable(false);
			pane.setContentType("text/html");
			// A link is shown in this viewport, or in the one its target attribute names.
			pane.addHyperlinkListener(new HyperlinkListener() {
				public void hyperlinkUpdate(HyperlinkEvent e) {
					if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
						String target = null;
						if (e.getSourceElement() != null) {
							AttributeSet link = (AttributeSet) e.getSourceElement().getAttributes().getAttribute(HTML.Tag.A);
							if (link != null) {
								target = (String) link.getAttribute(HTML.Attribute.TARGET);
							}
						}
						String url = e.getURL() != null ? e.getURL().toExternalForm() : e.getDescription();
						renderContent(url, null, target != null ? target : name);
					}
				}
			});
			viewport = new Viewport(name, String.valueOf(++lastId_), pane);
			viewports_.put(viewport.getId(), viewport);
			Container container = callback_.createTopLevelContainer(viewport);
			container.setLayout(new BorderLayout());
			container.add(new JScrollPane(pane), BorderLayout.CENTER);
			container.validate();
		}
		return viewport;
	}

	/**
	 * Reads the page into the viewport's pane.
	 * @param in the content, or null to read it from location
	 * @return false, after an error event, when it can't be read
	 */
	private boolean load_(Viewport viewport, String location, InputStream in) {
		viewport.fire("contentLoading", "connect");
		try {
			final URL url = location == null ? null : new URL(location);
			if (in == null) {
				in = url.openStream();
			}
			HTMLEditorKit kit = (HTMLEditorKit) viewport.pane_.getEditorKit();
			HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
			if (url != null) {
				doc.setBase(url);
			}
			doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
			try {
				kit.read(in, doc, 0);
			}
			finally {
				in.close();
			}
			final JEditorPane pane = viewport.pane_;
			pane.setDocument(doc);
			if (url != null && url.getRef() != null) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						pane.scrollToReference(url.getRef());
					}
				});
			}
			return true;
		}
		catch (Exception e) {
			viewport.fire("contentLoading", "error");
			return false;
		}
	}

	private void loaded_(Viewport viewport, String location) {
		if (location != null) {
			viewport.fire("location", location);
		}
		viewport.fire("title", (String) viewport.pane_.getDocument().getProperty(Document.TitleProperty));
		viewport.fire("contentLoading", "end");
	}

	/**
	 * Walks each viewport's history.
	 */
	public class HistoryManager {

		public boolean canGoBack(String viewportId) {
			Viewport viewport = viewports_.get(viewportId);
			return viewport != null && viewport.historyIndex_ > 0;
		}

		public boolean canGoForward(String viewportId) {
			Viewport viewport = viewports_.get(viewportId);
			return viewport != null && viewport.historyIndex_ + 1 < viewport.history_.size();
		}

		public void goBack(String viewportId) {
			if (canGoBack(viewportId)) {
				go_(viewports_.get(viewportId), -1);
			}
		}

		public void goForward(String viewportId) {
			if (canGoForward(viewportId)) {
				go_(viewports_.get(viewportId), 1);
			}
		}

		private void go_(Viewport viewport, int step) {
			viewport.historyIndex_ += step;
			String url = viewport.history_.get(viewport.historyIndex_);
			if (load_(viewport, url, null)) {
				loaded_(viewport, url);
			}
		}
	}
}
