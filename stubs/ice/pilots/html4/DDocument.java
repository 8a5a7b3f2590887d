/*
 * Stand-in for the HTML engine's HTML pilot (ice.pilots.html4), which no registry serves: the
 * shown page's document.
 */
package ice.pilots.html4;

import javax.swing.text.Document;

public class DDocument {

	private final Document document_;

	public DDocument(Document document) {
		document_ = document;
	}

	public String getTitle() {
		return (String) document_.getProperty(Document.TitleProperty);
	}
}
