package com.jgoodies.f.component;

import com.jgoodies.util.model.SelectionListModel;
import com.jgoodies.util.selection.ListSelectionAdapter;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * A list whose selection model is derived from its list model.
 */
public final class DecisionList extends JList {

	
    /**
    * Constructs a <code>DecisionList</code> that displays the elements in the specified,
    * non-<code>null</code> model.
    *
    * @param model  the data model for this list
    * @throws NullPointerException if <code>model</code> is <code>null</code>
    */
    public DecisionList(SelectionListModel model) {
    	this(model, null);
    }
    
    /**
    * Constructs a <code>DecisionList</code> that displays the elements in the specified,
    * non-<code>null</code> model, using the given renderer if not <code>null</code>.
    *
    * @param model  the data model for this list
    * @param renderer  the cell renderer
    * @throws NullPointerException if <code>model</code> is <code>null</code>
    */
    public DecisionList(SelectionListModel model, ListCellRenderer renderer) {
        if (model == null) {
            throw new NullPointerException(decode(""));
        }

        setModel(model);
        setSelectionModel(new ListSelectionAdapter(model.getSelectionHolder()));
        if (renderer != null)
        	setCellRenderer(renderer);
    }


    /**
     * Decodes an obfuscated string literal.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            char c = chars[index];
            int key;
            switch (i % 5) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 53;
                    break;
                default:
                    key = 126;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
