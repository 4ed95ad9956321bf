package com.jgoodies.g.tree;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

class SkippingLineReader extends BufferedReader {

	private SkippingLineReader(Reader in) {
		super(in);
	}

	// Lets other classes of this package create the reader.
	SkippingLineReader(Reader in, HelpMarkerTwo token) {
		this(in);
	}

	/**
	 * Reads the next line that is neither blank nor a comment
	 * starting with '#'.
	 */
	String readContentLine() throws IOException {
		String line = readLine();
		while (line != null && (line.trim().length() == 0 || line.trim().charAt(0) == '#'))
			line = readLine();
		return line;
	}

	void skipLines(int lineCount) throws IOException {
		for (int i = 0; i < lineCount; i++) {
			readLine();
			if (ThemeLoader.debug)  
				break;
		}
	}

}
