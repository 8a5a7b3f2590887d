/*
 * Stand-in for the HTML engine (ice.storm), which no registry serves: prints the shown page in
 * page-sized slices, laid out at the page's width.
 */
package ice.storm;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JEditorPane;

public class StormPrinter {

	/** A copy of the shown pane on the same document, so printing leaves the screen alone. */
	private final JEditorPane pane_ = new JEditorPane();
	private int pageWidth_ = 0;
	private int pageHeight_ = 0;
	/** 256 is actual size. */
	private int zoom_ = 256;
	private int top_ = 0;
	private int next_ = 0;

	public StormPrinter(JEditorPane shown) {
		pane_.setContentType(shown.getContentType());
		pane_.setDocument(shown.getDocument());
	}

	public void setPageSize(int width, int height) {
		pageWidth_ = width;
		pageHeight_ = height;
	}

	public void setZoom(int zoom) {
		zoom_ = zoom;
	}

	/**
	 * Moves to the next page-sized slice of the content.
	 * @return false when there is none
	 */
	public boolean layoutNextPage() {
		double scale = zoom_ / 256.0;
		int width = (int) (pageWidth_ / scale);
		if (pane_.getWidth() != width) {
			pane_.setSize(width, Short.MAX_VALUE);
			pane_.setSize(width, pane_.getPreferredSize().height);
		}
		top_ = next_;
		next_ += (int) (pageHeight_ / scale);
		return top_ < pane_.getHeight();
	}

	/** Paints the current slice at the graphics' origin. */
	public void printPage(Graphics g) {
		Graphics page = g.create();
		double scale = zoom_ / 256.0;
		page.clipRect(0, 0, pageWidth_, pageHeight_);
		if (page instanceof Graphics2D) {
			// A print job's plain Graphics is only used at actual size.
			((Graphics2D) page).scale(scale, scale);
		}
		page.translate(0, -top_);
		pane_.print(page);
		page.dispose();
	}

	public void dispose() {
		pane_.setDocument(pane_.getEditorKit().createDefaultDocument());
	}
}
