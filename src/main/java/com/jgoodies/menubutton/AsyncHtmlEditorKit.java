package com.jgoodies.menubutton;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * An HTML editor kit whose default documents are loaded synchronously.
 */
class AsyncHtmlEditorKit extends HTMLEditorKit {

	public Document createDefaultDocument() {
		HTMLDocument doc = (HTMLDocument) super.createDefaultDocument();
		doc.setAsynchronousLoadPriority(-1);
		return doc;
	}

}
