/*
 * Prints the shown home page onto pages of 200 by 50 points, drawing each page into an image. It
 * checks that pages exist while ink is drawn and that the first blank page reports NO_SUCH_PAGE.
 * It also requires at least two pages, and that page 0 prints again afterwards.
 */
package com.ibm.ps.ua.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;

import org.junit.After;
import org.junit.Test;

/** Printing the shown page. */
public class PrintTest {

	@After
	public void stop() throws Exception {
		Gui.disposeAll();
	}

	/** Prints one page into a white image and says whether anything dark was drawn. */
	private static boolean printsText(UaIceBrowser browser, PageFormat format, int page, int[] result) {
		BufferedImage image = new BufferedImage(200, 50, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 200, 50);
		result[0] = browser.print(g, format, page);
		g.dispose();
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				Color c = new Color(image.getRGB(x, y));
				// A pixel counts as dark when its channels sum to less than 300 out of 765. For
				// example, gray 90,90,90 sums to 270 and counts as dark.
				if (c.getRed() + c.getGreen() + c.getBlue() < 300) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void browserPrintsShownPageInPagesThenStartsAfresh() throws Exception {
		UaHelpService service = Gui.shownService();
		Gui.run(() -> {
			UaIceBrowser browser = Gui.find(service.getHelpView(), UaHelpContentView.class);
			Paper paper = new Paper();
			paper.setSize(200, 50);
			paper.setImageableArea(0, 0, 200, 50);
			PageFormat format = new PageFormat();
			format.setPaper(paper);
			int[] result = new int[1];
			int page = 0;
			// Stops at the first page with no dark pixel. The assertion after the loop requires
			// that page's status to be NO_SUCH_PAGE.
			while (printsText(browser, format, page, result)) {
				assertEquals(Printable.PAGE_EXISTS, result[0]);
				page++;
			}
			assertEquals(Printable.NO_SUCH_PAGE, result[0]);
			assertTrue("pages: " + page, page >= 2);
			// Printing page 0 again after the last page still draws text, so reaching the end does
			// not stop the browser printing from the start.
			assertTrue(printsText(browser, format, 0, result));
		});
	}
}
