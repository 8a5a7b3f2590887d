package com.ibm.ps.ua.swing;

import org.junit.After;
import org.junit.Test;

/** Job 12: pages, links, titles and the error page. */
public class PagesTest {

	@After
	public void stop() throws Exception {
		Gui.disposeAll();
	}

	@Test
	public void failedPageShowsTheErrorPageSet() throws Exception {
		UaHelpService service = Gui.shownService();
		Gui.run(() -> {
			service.setErrorPageID("fwp_cxf_dlg_nohelp");
			Gui.find(service.getHelpView(), UaHelpContentView.class).setCurrentURL("file:/no/such/page.html");
		});
		Gui.waitFor("the error page", () -> Gui.shownURL(service).endsWith("ps_swing_default/nohelp.html"));
	}
}
