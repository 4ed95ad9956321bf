/*
 * Lays out an AbstractStyledPane as one panel on a four-column, seven-row form grid. The grid
 * holds a header band, the pane's content over a background area, and a command bar over a command
 * area. installUI reads look-and-feel defaults into the pane's visual configuration, sets a
 * one-cell FormLayout, builds the grid panel into that cell, and then adds a property listener and
 * the shared action map; uninstallUI undoes these steps and drops the pane reference. The inner
 * handler rebuilds the grid on most property changes, keeping focus and the default button, and
 * plays a message-type sound when the pane gains an ancestor.
 */
package com.jgoodies.dialogs.core.plaf.basic;

import com.jgoodies.common.jsdl.internal.AudioUtils;
import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.pane.AbstractStyledPane;
import com.jgoodies.dialogs.core.pane.AbstractStyledPaneVisualConfiguration;
import com.jgoodies.layout.builder.FormBuilder;
import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.layout.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

/**
 * A basic AbstractStyledPane UI implementation.
 *
 */
public class BasicAbstractStyledPaneUI extends StyledPaneUI {

    // Instance Creation ******************************************************

    /**
     * Constructs a {@code BasicAbstractStyledPaneUI} implementation.
     */
    public BasicAbstractStyledPaneUI() {
    }

    /**
     * Each call returns a new delegate because the delegate keeps its pane in a field and so
     * serves one pane at a time; the argument is not used.
     */
    public static ComponentUI createUI(JComponent x) {
        return new BasicAbstractStyledPaneUI();
    }

    /**
     * The AbstractStyledPane that uses this UI delegate.
     */
    protected AbstractStyledPane<?> abstractStyledPane;

    /**
     * Listens for changes,
     * updates layout components or prepares the layout.
     *
     * @see #createPropertyChangeListener()
     */
    protected PropertyChangeListener propertyChangeListener;

    // Installing and Uninstalling the UI *************************************

    @Override
    public void installUI(JComponent component) {
        // Defaults run first because installComponents reads the areas and background they set;
        // the layout is set before the built panel is added with a CellConstraints, which that
        // FormLayout takes.
        abstractStyledPane = (AbstractStyledPane<?>) component;
        installDefaults();
        abstractStyledPane.setLayout(createLayoutManager());
        installComponents();
        installListeners();
        installKeyboardActions();
    }

    @Override
    public void uninstallUI(JComponent c) {
        // The pane reference is cleared only as the last step, since every uninstall helper
        // dereferences it.
        uninstallComponents();
        abstractStyledPane.setLayout(null);
        uninstallKeyboardActions();
        uninstallListeners();
        uninstallDefaults();
        abstractStyledPane = null;
    }

    protected void installDefaults() {
        AbstractStyledPaneVisualConfiguration visualConfiguration
                = abstractStyledPane.getVisualConfiguration();

        // Install primitive visual config attributes
        if (visualConfiguration.getHeaderFont() == null || visualConfiguration.getHeaderFont() instanceof UIResource) {
            // Font and foreground are replaced only when unset or still a UIResource, so a value
            // set by the application survives a look-and-feel change while an earlier default is
            // refreshed.
            visualConfiguration.setHeaderFont(UIManager.getFont("AbstractStyledPane.header.font"));
        }
        if (visualConfiguration.getHeaderForeground() == null || visualConfiguration.getHeaderForeground() instanceof UIResource) {
            visualConfiguration.setHeaderForeground(UIManager.getColor("AbstractStyledPane.header.foreground"));
        }
        if (abstractStyledPane.getBackground() == null || abstractStyledPane.getBackground() instanceof UIResource) {
            abstractStyledPane.setBackground(UIManager.getColor("StyledPane.background"));
        }

        // Create components for sections of the layout
        boolean headerEnabled = UIManager.getBoolean("StyledPane.HeaderArea.enabled");
        // A header area is built only when the look and feel enables it; otherwise the
        // configuration keeps whatever header area it had.
        if (headerEnabled) {
            visualConfiguration.setHeaderArea(buildDefaultHeaderArea());
        }
        // The content area is always set, to the result of buildDefaultContentArea, which is null
        // in this class.
        visualConfiguration.setContentArea(buildDefaultContentArea());
        boolean commandAreaEnabled = UIManager.getBoolean("StyledPane.CommandArea.enabled");
        if (commandAreaEnabled) {
            visualConfiguration.setCommandArea(buildDefaultCommandArea());
        }
    }

    protected void uninstallDefaults() {
    }

    protected void installComponents() {
        AbstractStyledPaneVisualConfiguration visualConfiguration
                = abstractStyledPane.getVisualConfiguration();
        // Columns are left margin, pref, growing middle, right margin; rows are top margin,
        // header, two margins, growing content, margin and command row; the cell indices below
        // refer to this grid.
        FormBuilder builder = new FormBuilder()
                .columns(getHorizontalLayoutSpec())
                .rows(getVerticalLayoutSpec());
        Color dialogBackground = abstractStyledPane.getBackground();
        if (dialogBackground != null) {
            builder.background(dialogBackground);
        }
        // The header area spans all four columns and rows 1 to 3, margins included, so its
        // background covers the whole header band.
        builder.add(visualConfiguration.getHeaderArea())
                .xywh(1, 1, 4, 3, "fill, fill");
        int contentXStart = getContentXStart();
        // The end column is exclusive: left BORDER (1) with right MAIN_INSTRUCTION (4) gives width
        // 3, columns 1 to 3; left MAIN_INSTRUCTION (3) with right BORDER (5) gives width 2,
        // columns 3 and 4.
        int contentWidth = getContentXEnd() - contentXStart;
        // The content in row 5 is added before the content area covering rows 4 to 6, because
        // Swing paints earlier-added children on top, which keeps the area behind the content.
        builder.add(abstractStyledPane.getContent())
                .xyw(contentXStart, 5, contentWidth);
        builder.add(visualConfiguration.getContentArea())
                .xywh(1, 4, 4, 3);

        // The command bar takes the two inner columns of row 7, centred vertically, with the
        // command area behind it across the full width; both are left out when command content is
        // hidden.
        if (visualConfiguration.isCommandContentVisible()) {
            JComponent commandContent = buildCommandContent();
            builder.add(commandContent)
                    .xyw(2, 7, 2, CellConstraints.FILL, CellConstraints.CENTER);
            builder.add(visualConfiguration.getCommandArea())
                    .xyw(1, 7, 4);
        }

        // The grid panel fills the single cell of the layout from createLayoutManager.
        abstractStyledPane.add(builder.build(),
                new CellConstraints(1, 1));
    }

    protected void uninstallComponents() {
        // When the pane still holds just the grid panel, that panel is emptied first, so the
        // content, command bar and areas lose it as parent before the pane is cleared.
        if (abstractStyledPane.getComponentCount() == 1) {
            Component child = abstractStyledPane.getComponent(0);
            if (child instanceof Container) {
                ((Container) child).removeAll();
            }
        }
        abstractStyledPane.removeAll();
    }

    protected void installListeners() {
        // A subclass may return null from the factory to install no listener; uninstallListeners
        // checks for that case as well.
        propertyChangeListener = createPropertyChangeListener();
        if (propertyChangeListener != null) {
            abstractStyledPane.addPropertyChangeListener(propertyChangeListener);
        }
    }

    protected void uninstallListeners() {
        if (propertyChangeListener != null) {
            abstractStyledPane.removePropertyChangeListener(propertyChangeListener);
            propertyChangeListener = null;
        }
    }

    protected void installKeyboardActions() {
        // The action map shared under StyledPane.actionMap becomes the pane's UI action map;
        // uninstallKeyboardActions clears that UI map again.
        AudioUtils.installSharedActionMap(abstractStyledPane, "StyledPane.actionMap");
    }

    protected void uninstallKeyboardActions() {
        SwingUtilities.replaceUIActionMap(abstractStyledPane, null);
    }

    protected LayoutManager createLayoutManager() {
        // The preferred width, at least 100, less 10: a preferred width of 0 gives 90 and one of
        // 250 gives 240. The column is at least that many dialog units, or its default size if
        // larger, and grows.
        int minWidth = Math.max(abstractStyledPane.getPreferredWidth(), 100) - 10;
        return new FormLayout("fill:[" + minWidth + "dlu,default]:grow", "fill:default:grow");
    }

    /**
     * Maps the left alignment to a grid column: BORDER is margin column 1, MAIN_ICON the pref
     * column 2, and MAIN_INSTRUCTION the growing column 3.
     */
    protected final int getContentXStart() {
        AbstractStyledPaneVisualConfiguration.ContentAlignmentLeft alignLeft =
                abstractStyledPane.getVisualConfiguration().getContentAlignmentLeft();
        switch (alignLeft) {
            case BORDER:
                return 1;
            case MAIN_ICON:
                return 2;
            case MAIN_INSTRUCTION:
                return 3;
            default:
                throw new IllegalStateException(
                        "Unknown content alignment left: " + alignLeft);
        }
    }

    /**
     * BORDER returns 5 so the content reaches the right margin column 4; MAIN_INSTRUCTION returns
     * 4 so it stops after column 3.
     */
    protected final int getContentXEnd() {
        AbstractStyledPaneVisualConfiguration.ContentAlignmentRight alignRight =
                abstractStyledPane.getVisualConfiguration().getContentAlignmentRight();
        switch (alignRight) {
            case BORDER:
                return 5;
            case MAIN_INSTRUCTION:
                return 4;
            default:
                throw new IllegalStateException(
                        "Unknown content alignment right: " + alignRight);
        }
    }

    /**
     * Creates and returns a PropertyChangeListener.
     * The listener is responsible for updating components or preparing
     * the layout when properties of the pane change.
     *
     * @return a PropertyChangeListener
     * @see #propertyChangeListener
     */
    protected PropertyChangeListener createPropertyChangeListener() {
        // The handler is an inner instance that reads this delegate's pane field when each event
        // arrives.
        return new BasicPropertyChangeHandler();
    }

    /**
     * The header area is a BorderLayout panel with a separator panel at the bottom and a filler in
     * the centre, each added only when its colour is defined; with neither colour it stays empty.
     */
    protected JComponent buildDefaultHeaderArea() {
        JPanel area = new JPanel(new BorderLayout());
        Color separatorColor = UIManager.getColor("StyledPane.HeaderArea.separator");
        if (separatorColor != null) {
            JPanel separator = new JPanel(null);
            separator.setBackground(separatorColor);
            area.add(separator, BorderLayout.SOUTH);
        }
        Color backgroundColor = UIManager.getColor("StyledPane.HeaderArea.background");
        if (backgroundColor != null) {
            JPanel filler = new JPanel(null);
            filler.setBackground(backgroundColor);
            area.add(filler, BorderLayout.CENTER);
        }
        return area;
    }

    /**
     * Subclasses can override this to put a component behind the content rows.
     */
    protected JComponent buildDefaultContentArea() {
        return null;
    }

    /**
     * Like the header area, but with the separator on the top edge, each part again added only
     * when its colour is defined.
     */
    protected JComponent buildDefaultCommandArea() {
        JPanel area = new JPanel(new BorderLayout());

        Color separatorColor = UIManager.getColor("StyledPane.CommandArea.separator");
        if (separatorColor != null) {
            JPanel separator = new JPanel(null);
            separator.setBackground(separatorColor);
            area.add(separator, BorderLayout.NORTH);
        }
        Color backgroundColor = UIManager.getColor("StyledPane.CommandArea.background");
        if (backgroundColor != null) {
            JPanel filler = new JPanel(null);
            filler.setBackground(backgroundColor);
            area.add(filler, BorderLayout.CENTER);
        }

        return area;
    }

    protected JComponent buildCommandContent() {
        // A null command bar is skipped by the add condition, which leaves an empty one-cell
        // panel.
        JComponent commitBar = abstractStyledPane.getCommandBar();
        return new FormBuilder()
                .columns("pref:grow")
                .rows("pref")
                .add(commitBar != null, commitBar).xy(1, 1)
                .build();
    }

    /**
     * A positive preferred width makes getHorizontalLayoutSpec start the middle column at zero
     * size.
     */
    protected boolean hasPreferredWidth() {
        return abstractStyledPane.getPreferredWidth() > 0;
    }

    protected String getHorizontalLayoutSpec() {
        // With margins 7 and 7 and a preferred width set, this yields 7dlu, pref, fill:0:grow,
        // 7dlu, so the content's own width does not widen the grid; without a preferred width the
        // middle column is fill:default:grow.
        return String.format("%1$sdlu, pref, fill:%2$s:grow, %3$sdlu",
                abstractStyledPane.getVisualConfiguration().getMarginDialogLeft()
                , hasPreferredWidth() ? "0" : "default"
                , abstractStyledPane.getVisualConfiguration().getMarginDialogRight()
        );
    }

    protected String getVerticalLayoutSpec() {
        AbstractStyledPaneVisualConfiguration visualConnfiguration
                = abstractStyledPane.getVisualConfiguration();
        // With all margins 10 and a command minimum of 30, this gives 10dlu, p, 10dlu, 10dlu,
        // f:d:g, 10dlu, f:[30dlu,p]: only content row 5 grows, and the command row is at least 30
        // dialog units or its preferred height if that is taller.
        return String.format("%1$sdlu, p, %2$sdlu, %3$sdlu, f:d:g, %4$sdlu, f:[%5$sdlu,p]",
                visualConnfiguration.getMarginHeaderTop(),
                visualConnfiguration.getMarginHeaderBottom(),
                visualConnfiguration.getMarginContentTop(),
                visualConnfiguration.getMarginContentBottom(),
                visualConnfiguration.getMinHeightCommandArea()
        );
    }

    // Specialized Helper Code ************************************************

    protected boolean propertyRequiresNoUIHandling(String name) {
        // The handler ignores changes to these four properties.
        return "aspectRatio".equals(name)
                || "commitValue".equals(name)
                || "preferredSize".equals(name)
                || "UI".equals(name);
    }

    /*
     * Returns {@code true} if the given property requires
     * a revalidation instead of a full UI re-install,
     * {@code false} otherwise.
     *
     * @param name   the name of the changed property
     *
     * @return  {@code true} if the given property requires
     *          a revalidation instead of a full UI re-install,
     *          {@code false} otherwise
     */
    protected boolean propertyRequiresRevalidation(String name) {
        // Because this returns false for every name, each change that reaches this check rebuilds
        // the components; a subclass can return true for names that need only a layout pass.
        return false;
    }

    // Handler **************************************************************

    protected class BasicPropertyChangeHandler implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent evt) {
            // Events from any other source, such as a pane this delegate no longer serves, are
            // dropped.
            if (evt.getSource() != abstractStyledPane) {
                return;
            }
            AbstractStyledPane<?> sp = (AbstractStyledPane<?>) evt.getSource();
            String propertyName = evt.getPropertyName();
            if ("ancestor".equals(propertyName)) {
                // JComponent fires ancestor with a null old value when it is added to a parent, so
                // the sound plays on each such add and never on removal.
                boolean comingUp = evt.getOldValue() == null;
                if (comingUp) {
                    playSound(sp, sp.getMessageType());
                }
            } else if ("componentOrientation".equals(propertyName)) {
                // Orientation is pushed down to every child only when it actually changed; this
                // case and the ancestor case never lead to a rebuild.
                ComponentOrientation o = (ComponentOrientation) evt.getNewValue();
                if (o != (ComponentOrientation) evt.getOldValue()) {
                    sp.applyComponentOrientation(o);
                }
            } else if (!propertyRequiresNoUIHandling(propertyName)) {
                if (propertyRequiresRevalidation(propertyName)) {
                    revalidate();
                } else {
                    reinstall();
                }
            }
        }

        /**
         * Validates and repaints the pane.
         */
        protected void revalidate() {
            // Keeps the current components and only lays them out and repaints them again.
            abstractStyledPane.validate();
            abstractStyledPane.repaint();
        }

        /**
         * Reinstalls the components of the {@code AbstractStyledPane}.
         * Saves the focus owner and the root pane's default button
         * beforehand and restores them afterwards, which
         * is crucial for the containing dialog to work properly w.r.t.
         * the default button.
         */
        protected void reinstall() {
            //	Save system-wide focus state temporarily before uninstallComponents layout.
            Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager()
                    .getFocusOwner();
            //	Save root pane state, especially the default button.
            JRootPane rootPane = abstractStyledPane.getRootPane();
            // Removing components can clear the root pane's default button and move focus, so both
            // are read before uninstallComponents; with no root pane the default button is null
            // and its restore is skipped.
            JButton defaultButton = rootPane != null ? rootPane.getDefaultButton() : null;
            uninstallComponents();
            installComponents();

            //	Restore system-wide focus state after reinstalling the layout.
            if (focusOwner != null) {
                // The request can fail if the old focus owner was not put back into the window.
                focusOwner.requestFocusInWindow();
            }
            //	Restore root pane state, especially the default button.
            if (defaultButton != null && rootPane.isAncestorOf(defaultButton)) {
                // The button is restored only if it sits inside the root pane again, so a button
                // that was not re-added is dropped.
                rootPane.setDefaultButton(defaultButton);
            }
            // Lays out the new grid panel without a repaint, unlike revalidate.
            abstractStyledPane.validate();
        }


        /*
         * Plays the sound for the given {@code MessageType}.
         * {@code MessageType.PLAIN}, {@code MessageType.INFORMATION},
         * {@code MessageType.QUESTION} and {@code MessageType.HELP}
         * do not have a sound associated.
         *
         * @param mt  the message type to play a related sound for
         */
        protected void playSound(AbstractStyledPane<?> sp, MessageType mt) {
            // WARNING and QUESTION_CRITICAL share the warning sound, ERROR uses the error sound,
            // and the other four types play nothing; the key goes to AudioUtils with the pane as
            // component.
            switch (mt) {
                case PLAIN:
                case QUESTION:
                case INFORMATION:
                case HELP:
                    break;
                case WARNING:
                case QUESTION_CRITICAL:
                    playSound(sp, "OptionPane.warningSound");
                    break;
                case ERROR:
                    playSound(sp, "OptionPane.errorSound");
                    break;
                default:
                    throw new IllegalStateException("Unknown MessageType: " + mt);
            }
        }

        private void playSound(JComponent c, String key) {
            AudioUtils.playSound(c, key);
        }
    }

}
