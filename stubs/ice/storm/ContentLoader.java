/*
 * Stand-in for the HTML engine (ice.storm), which no registry serves: content to show from a stream
 * instead of a URL. Only HTML is shown, whatever the MIME type.
 */
package ice.storm;

import java.io.InputStream;

public class ContentLoader {

	final String location_;
	final InputStream stream_;

	/**
	 * @param location base URL of the content's links, or null
	 */
	public ContentLoader(String location, InputStream stream, String mimeType) {
		location_ = location;
		stream_ = stream;
	}
}
