package com.jgoodies.ui.panels;

import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.layout.layout.FormLayout;
import com.jgoodies.menubutton.EditorPaneFactory;
import com.jgoodies.core.beans.DebugSettings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;

/**
 * A panel with a title, a description text area, and an icon, shown
 * on top of a gradient background and followed by a separator.
 * <p>
 * The default height is 70 pixels; subclasses may override the
 * {@code createHeaderPanel()} method.
 * 
 */
public class HeaderPanel extends GradientPanel {

    private final int preferredHeight;
    
    // Cached Fields ******************************************************************

    private JLabel titleLabel;
    private JLabel iconLabel;
    private JTextArea descriptionArea;


    // Instance Creation **************************************************************

    /**
     * Constructs a HeaderPanel with the given title, description text and icon.
     * The header panel is followed by a horizontal separator.
     * 
     * @param title      the title
     * @param description the description text
     * @param icon        the icon
     */
    public HeaderPanel(String title, String description, Icon icon) {
        this(title, description, icon, 70);
    }
    
    
    /**
     * Like simple {@code HeaderPanel} without explicit height.
     * Allows you to specify a height, e.g. for use with large icons.
     *
     * @param title      the title
     * @param description the description text
     * @param icon        the icon
     * @param preferredHeight the desired height
     */
    public HeaderPanel(String title, String description, Icon icon, int preferredHeight) {
        super(true);
        this.preferredHeight = preferredHeight;
        initLabels();
        layoutComponents();
        setTitle(title);
        setDescription(description);
        setIcon(icon);
    }


    // Customized Properties **********************************************************

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    public void setDescription(String description) {
        descriptionArea.setText(description);
    }

    public void setIcon(Icon newIcon) {
        if (null == newIcon) {
            iconLabel.setIcon(null);
            return;
        }
        // Small image icons are shown at double size.
        if (newIcon.getIconWidth() <= 20
                && newIcon instanceof ImageIcon) {
            ImageIcon imageIcon = (ImageIcon) newIcon;
            Image oldImage = imageIcon.getImage();
            int width = newIcon.getIconWidth();
            int height = newIcon.getIconHeight();
            Image newImage = oldImage.getScaledInstance(width * 2, height * 2, 0);
            iconLabel.setIcon(new ImageIcon(newImage));
        } else {
            iconLabel.setIcon(newIcon);
        }
    }

    private void initLabels() {
        titleLabel = EditorPaneFactory.createHeaderLabel("", 0, Color.black);
        descriptionArea = EditorPaneFactory.createTextArea("");
        descriptionArea.setForeground(Color.black);
        iconLabel = new JLabel();
    }

    private void layoutComponents() {
        setLayout(new FormLayout(unscramble3(""), unscramble3("")));

        CellConstraints builder = new CellConstraints();
        add(createHeaderPanel(), builder.xy(1, 1));
        add(createSeparator(), builder.xy(1, 2)); 
    }

    /**
     * Creates and returns the panel that holds the title, the description
     * and the icon.
     */
    protected JComponent createHeaderPanel() {
    	final boolean gabbaGabbaHey = GradientPanel.toggle;
        FormLayout layout = new FormLayout(
        		unscramble3(""),
        		unscramble3(""));
        JPanel panel = new JPanel(layout);
        Dimension defaultSize = new Dimension(300, preferredHeight);
        panel.setMinimumSize(defaultSize);
        panel.setPreferredSize(defaultSize);
        panel.setOpaque(false);
        CellConstraints builder = new CellConstraints();
        panel.add(titleLabel, builder.xywh(2, 2, 2, 1));
        panel.add(descriptionArea, builder.xy(3, 4));
        panel.add(iconLabel, builder.xywh(5, 1, 1, 5));
        if (gabbaGabbaHey) DebugSettings.debugMode = !DebugSettings.debugMode;
        return panel;
    }
    
    protected JComponent createSeparator() {
        return new JSeparator();
    }
    
    //helper code ********************************************************************

    /**
     * Decodes an obfuscated string literal.
     */
    private static String unscramble3(String s){
    	 char[] chars = s.toCharArray();
    	 for (int i = 0, count = chars.length; i < count; i++) {
			int random;
			int k = i % 5;
	        switch(k) {
			case 0:
				random = 87;
				break;
			case 1:
				random = 116;
				break;
			case 2:
				random = 63;
				break;
			case 3:
				random = 51;
				break;
			default:
				random = 115;
			}
	        chars[i] ^= random;
		}
    	 return new String(chars);
    }
}
