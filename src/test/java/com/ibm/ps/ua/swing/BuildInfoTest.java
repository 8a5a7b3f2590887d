package com.ibm.ps.ua.swing;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class BuildInfoTest {

	/**
	 * Swaps System.out for a buffer and calls the static main by reflection. The original stream
	 * is restored in finally, so a main that throws cannot leave later tests printing into the
	 * buffer.
	 */
	private static String printed(Class<?> program) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			// The cast to Object makes the empty array a single argument. Without it, invoke would
			// spread the array as varargs and pass no arguments at all.
			program.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	public void uilBuildInfoPrintsItsFacts() throws Exception {
		String text = printed(com.ibm.ps.uil.BuildInfo.class);
		// Each assertion uses the whole output as its message, so a failure shows everything that
		// was printed.
		assertTrue(text, text.contains("Product:         Example Presentation Services 3.3.0.0 []"));
		assertTrue(text, text.contains("Build Date:      20040423_1641"));
		assertTrue(text, text.contains("Build Info:      com.ibm.ps.uil.BuildInfo"));
		assertTrue(text, text.contains(com.ibm.ps.uil.BuildInfo.getCopyright()));
	}

	@Test
	public void helpViewerBuildInfoPrintsItsFacts() throws Exception {
		// Unqualified, BuildInfo here is the class in this test's own package, not the uil one
		// checked above.
		String text = printed(BuildInfo.class);
		assertTrue(text, text.contains("Product:         IBM Presentation Services 3.3.0.0 []"));
		assertTrue(text, text.contains("CMVC Release:    ps_3.3efix"));
		assertTrue(text, text.contains("Build Info:      com.ibm.ps.ua.swing.BuildInfo"));
		assertTrue(text, text.contains(BuildInfo.getCopyright()));
	}
}
