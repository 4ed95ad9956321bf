package com.jgoodies.j.application;

import com.jgoodies.diskusage.model.Node;

/**
 * Selection is the currently selected location in a tree,
 * described by a node, a keyword and a prefix.
 * It supports value based equals and hashCode.
 */
public final class Selection {
	
	private final String keyword;
	private final String prefix;
	private final Node   node;

	/**
	 * Constructs a selection for the given node, keyword and prefix.
	 * 
	 * @param node     the selected node
	 * @param keyword  the selection's keyword
	 * @param prefix   the selection's prefix
	 */
	public Selection(Node node, String keyword, String prefix) {
		this.node    = node;
		this.keyword = keyword;
		this.prefix  = prefix;
	}

	/**
	 * Returns an empty selection.
	 * 
	 * @return an empty selection.
	 */
	public static Selection empty() {
		return new Selection(null, null, null);
	}

	
	/**
	 * Returns the prefix for this selection.
	 * 
	 * @return the prefix for this selection
	 */
	public String getPrefix() {
		return prefix;
	}

	
	/**
	 * Returns the keyword for this selection.
	 * 
	 * @return the keyword for this selection
	 */
	public String getKeyword() {
		return keyword;
	}

	
	/**
	 * Checks and answers whether this selection has a node.
	 * 
	 * @return true if a node is set for this selection
	 */
	public boolean hasNode() {
		return node != null;
	}

	/**
	 * Returns the node of this selection.
	 * 
	 * @return the node of this selection
	 */
	public Node getNode() {
		return node;
	}

	
	/**
	 * Checks and answers whether this selection is empty,
	 * i.e., the node, the keyword and the prefix are all null. 
	 * 
	 * @return true if the selection is empty 
	 */
	public boolean isEmpty() {
		return null == getNode() && null == getKeyword() && null == getPrefix();
	}

	public boolean equals(Object o) {
		if (!(o instanceof Selection)) {
			return false;
		}
		Selection other = (Selection) o;

		if (isEmpty()) {
			return other.isEmpty();
		}

		return (hasNode() ? getNode().equals(other.getNode()) : !other.hasNode())
				&& getKeyword().equals(other.getKeyword())
				&& getPrefix().equals(other.getPrefix());
	}

	
	public int hashCode() {
		return isEmpty()
			? 0
			: (hasNode() ? getNode().hashCode() : 0)
				+ getKeyword().hashCode()
				+ getPrefix().hashCode();
	}


	/**
	 * Returns the selection as a String,
	 * more or less for debugging.
	 * 
	 * @return a String form of this selection
	 */
	public String toString()  {
		if (isEmpty()) {
			return decode("");
		}
		String path = hasNode()
			? new StringBuffer().append(decode("")).append(getNode().toString()).toString()
			: "";
		return  new StringBuffer().append(getKeyword()).append(' ').append(getPrefix()).append(path).toString();
	}


    private static String decode(String s) {
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length; i++) {
            c[i] ^= (i % 5) == 0 ? 0x00000054 :
                    (i % 5) == 1 ? 0x0000000b :
                    (i % 5) == 2 ? 0x0000006b :
                    (i % 5) == 3 ? 0x00000077 :
                    0x00000010;
        }
        return new String(c);
    }
}
