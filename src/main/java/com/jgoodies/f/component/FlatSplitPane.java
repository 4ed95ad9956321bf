package com.jgoodies.f.component;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.SplitPaneUI;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Split pane whose divider has an empty border.
 */
public final class FlatSplitPane extends JSplitPane {
    
    /**
     * Used as empty border for the split pane and the divider.
     * 
     *  @see  #applyDividerBorder()
     */
    private static final Border EMPTY_BORDER =
    	new EmptyBorder(0, 0, 0, 0);
    
    private boolean dividerBorderApplied;
    

    public FlatSplitPane() {
        this(
                HORIZONTAL_SPLIT,
                false,
                new JButton(UIManager.getString(decode(""))),
                new JButton(UIManager.getString(decode(""))));
    }


    public FlatSplitPane(int newOrientation, Component newLeftComponent, Component newRightComponent) {
        this(newOrientation, false, newLeftComponent, newRightComponent);
    }


    public FlatSplitPane(int newOrientation, boolean newContinuousLayout, Component newLeftComponent, Component newRightComponent) {
        super(newOrientation, newContinuousLayout, newLeftComponent, newRightComponent);    
        this.dividerBorderApplied = false;
    }


    /**
     * Creates and returns a split pane with an empty border
     * and without one-touch-expandable divider.
     * 
     * @param newOrientation  one of {@link #HORIZONTAL_SPLIT} or
     *    {@link #VERTICAL_SPLIT}
     * @param newLeftComponent   the left or top component
     * @param newRightComponent  the right or bottom component
     * 
     *  @see  #EMPTY_BORDER
     */
    public static FlatSplitPane create(int newOrientation, Component newLeftComponent, Component newRightComponent) {
        FlatSplitPane pane =
            new FlatSplitPane(newOrientation, newLeftComponent, newRightComponent);
        pane.setBorder(EMPTY_BORDER);
        pane.setOneTouchExpandable(false);
        return pane;
    }
    
    
    
    public boolean getDividerBorderApplied() {
    	return dividerBorderApplied;
    }
    
    
    public void updateUI() {
        super.updateUI();
        if (!getDividerBorderApplied())
        	applyDividerBorder();
    }
    
    
	/**
	 * Sets the empty border on the divider, if the UI is a basic split pane UI.
	 */
	private void applyDividerBorder() {
		final SplitPaneUI paneUI = getUI();
		if (paneUI instanceof BasicSplitPaneUI)
			((BasicSplitPaneUI) paneUI).getDivider().setBorder(EMPTY_BORDER);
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
                    key = 40;
                    break;
                case 1:
                    key = 75;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 70;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
