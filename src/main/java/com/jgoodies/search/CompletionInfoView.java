package com.jgoodies.search;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Shows the selected completion's additional information in a popup menu
 * next to the completion list.
 *
 * @see Completion#getAdditionalInfo()
 */
final class CompletionInfoView {

    private final CompletionManager completionManager;
    private final CompletionView completionView;
    private Timer timer;
    
    private JPopupMenu popup;
    private CompletionInfoRenderer renderer;
    private JPanel renderContainer;


    /**
     * Constructs a view of a CompletionManager's completion's additional
     * information as a popup menu next to the completion list.
     *
     * @param completionManager manages the completion presented by this view
     * @param completionView displays the completion list
     */
    CompletionInfoView(
            CompletionManager completionManager,
            CompletionView completionView) {
        this.completionManager = completionManager;
        this.completionView = completionView;
    }


    /**
     * Built lazily on the first show() and dropped again in hide(), so each time the popup opens
     * it picks up the manager's current renderer.
     */
    private void initComponents() {
        renderer = completionManager.getCompletionInfoRenderer();
        renderContainer = new JPanel(new BorderLayout());
        popup = new JPopupMenu();
        // Client property asking the look and feel to draw the popup menu without its usual margin
        // around the content.
        popup.putClientProperty("JPopupMenu.noMargin", Boolean.TRUE);
        // the info popup must not take the focus away from the text component
        popup.setFocusable(false);
        popup.add(renderContainer);
    }


    /**
     * To be called when the completion manager selection changes for it
     * to display the selected completion's additional information.
     */
    void show() {
        // With no selection, or a selection without additional info, the popup is hidden instead
        // of shown empty.
        Completion selection = completionManager.getSelection();
        if (selection == null || selection.getAdditionalInfo() == null) {
            hide();
            return;
        }
        // While the popup is already open only its content is swapped; its position and size stay
        // as computed when it first opened.
        if (popup != null) {
            setContent(renderer.getRendererComponent(selection));
            return;
        }
        initComponents();
        
        JPopupMenu completionListPopup = completionView.getPopup();
        Point origin = completionListPopup.getLocation();

        // getLocation is relative to the popup's parent, so it is turned into screen coordinates
        // before being compared with screen bounds.
        SwingUtilities.convertPointToScreen(origin, completionListPopup.getParent());
        popup.setPopupSize(computePopupSize());
        int x = origin.x + completionListPopup.getWidth();

        // place the popup right of the completion list if it fits on the screen, otherwise left of it
        Insets i = popup.getInsets();
        int pw = popup.getPreferredSize().width + i.left + i.right;
        GraphicsConfiguration gc = completionListPopup.getGraphicsConfiguration();
        // The x position is shifted by adjustX onto the target device before being compared with
        // that device's width. Without a graphics configuration the popup goes to the left of the
        // list. The left position leaves a 3-pixel gap.
        int popupX = gc != null && adjustX(x,gc.getDevice()) + pw < gc.getBounds().width
                   ? x :
                     origin.x - (pw+3);

        int popupY = origin.y;
        popup.setLocation(popupX, popupY);
        setContent(renderer.getRendererComponent(selection));
        popup.setVisible(true);
    }


    /**
     * Needed for multiscreen mode to determine correct X-value.
     *
     * @param x the initial x
     * @param device the target device on which the popup is to be displayed
     * @return the resulting x value
     */
    private static int adjustX(int x, GraphicsDevice device) {
        // Subtracts the widths of the screens listed before the target device. For example, with
        // screens of 1920 and 1280 pixels and the target being the second, x = 2500 becomes 580.
        int newX = x;
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        for (GraphicsDevice d : ge.getScreenDevices()) {
            if (d == device) {
                break;
            }
            newX -= d.getDisplayMode().getWidth();
        }
        return newX;
    }


    /**
     * Hides the completion info for the most recently selected completion.
     * To be called when the completion manager selection changes for the
     * view to hide the selected completion's additional information.
     */
    void hide() {
        stopTimer();
        if (popup == null) {
            return;
        }
        // Setting popup to null makes the next show() rebuild and reposition the popup.
        popup.setVisible(false);
        popup = null;
        setContent(null);
        renderer = null;
    }


    private void setContent(Component view) {
        // If hide() runs before any popup has existed, this method is never reached, because
        // hide() returns early when popup is null.
        renderContainer.removeAll();
        if (view == null) {
            return;
        }
        renderContainer.add(view);
        renderContainer.revalidate();
        renderContainer.repaint();
    }


    private Dimension computePopupSize() {
        // Uses the same height as the completion list popup, so both popups line up.
        return new Dimension(computePopupWidth(), completionView.getPopup().getHeight());
    }


    /**
     * Determines the most useful popup width by rendering the
     * {@code Completion} that has been declared as prototype.<BR>
     * To get the width that a {@code Completion}'s renderer requests
     * without line-wrap, we disable this option and restore it
     * after rendering.
     *
     * @see CompletionManager#getCompletionInfoPrototypeDisplayValue()
     */
    private int computePopupWidth() {
        Completion prototype = completionManager.getCompletionInfoPrototypeDisplayValue();
        if (prototype == null) {
            return completionView.getPopup().getWidth();
        }
        CompletionInfoRenderer infoRenderer = completionManager.getCompletionInfoRenderer();

        Insets insets = popup.getInsets();
        // Only the default renderer has a line-wrap setting to switch off; other renderers are
        // measured as they are.
        if (!(infoRenderer instanceof DefaultCompletionInfoRenderer)) {
            Component component = infoRenderer.getRendererComponent(prototype);
            return component.getPreferredSize().width + insets.left + insets.right;
        }

        DefaultCompletionInfoRenderer area = (DefaultCompletionInfoRenderer) infoRenderer;
        boolean lineWrap = area.getLineWrap();

        // We need to turn off line-wrap, to get the width that a
        // Completion's renderer requests without line-wrap.
        area.setLineWrap(false);
        Component component = infoRenderer.getRendererComponent(prototype);
        int width = component.getPreferredSize().width + insets.left + insets.right;

        // And set it back.
        area.setLineWrap(lineWrap);
        return width;
    }


    /**
     * Initializes the delay timer, whose ticking activates the completion info.
     */
    void initTimer() {
        // The delay is read once, when the timer is created, so later changes to the manager's
        // delay need another initTimer call.
        timer = new Timer(completionManager.getAdditionalInfoActivationDelay(), this::onTimerFired);
        timer.setRepeats(false);
        // A single-shot timer; restart() in startTimer pushes the delay back, so only the last of
        // several quick selection changes shows the info.
        timer.setCoalesce(true);
    }


    /**
     * Starts the delay timer, whose ticking activates the completion info.
     */
    void startTimer() {
        // Requires initTimer to have run first, or timer is null here.
        timer.restart();
    }


    /**
     * Stops the delay timer, whose ticking activates the completion info.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.stop();
        }
    }


    /**
     * Is sent when the timer ticks. Shows the completion info ui.
     */
    private void onTimerFired(ActionEvent e) {
        show();
    }

}
