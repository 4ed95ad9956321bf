package com.jgoodies.search;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import com.jgoodies.common.swing.Listeners;

/**
 * Shows a CompletionManager's completions in a popup list below the caret
 * of the manager's text component, and the selected completion's additional
 * information next to that list.
 *
 * @see CompletionInfoView
 */
final class CompletionView {

    private final CompletionManager completionManager;
    private final CompletionInfoView infoView;
    private final JList<Completion> list;
    private final JPopupMenu popup;


    /**
     * Constructs the view of a CompletionManager's completion list.
     *
     * @param completionManager manages the completions presented by this view
     */
    @SuppressWarnings("unchecked")
    CompletionView(CompletionManager completionManager) {
        this.completionManager = completionManager;
        this.infoView = new CompletionInfoView(completionManager, this);
        infoView.initTimer();

        // Unchecked cast: the manager's list model is taken to hold completions.
        list = new JList<>((ListModel<Completion>) completionManager.getCompletionListModel());
        // Shares the manager's selection model, so a selection change made by either is seen by
        // both.
        list.setSelectionModel(completionManager.getCompletionListSelectionModel());
        list.setCellRenderer(completionManager.getCompletionRenderer());
        // A prototype value lets the list size its cells without measuring every completion.
        list.setPrototypeCellValue(completionManager.getCompletionPrototypeDisplayValue());
        // the list must not take the focus away from the text component
        list.setFocusable(false);
        list.addListSelectionListener(this::onSelectionChanged);
        list.addMouseListener(Listeners.mouseDoubleClicked(this::onDoubleClick));

        JScrollPane scrollPane = new JScrollPane(list,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // Neither the scroll pane nor its scroll bar may take the focus, so typing stays in the
        // text component.
        scrollPane.setFocusable(false);
        scrollPane.getVerticalScrollBar().setFocusable(false);

        popup = new JPopupMenu();
        // The popup must not take the focus either.
        popup.setFocusable(false);
        popup.add(scrollPane);
        // Also notified when the popup closes itself, not only through setVisible.
        popup.addPopupMenuListener(new PopupHandler());
    }


    JPopupMenu getPopup() {
        return popup;
    }


    boolean isVisible() {
        return popup.isVisible();
    }


    /**
     * Shows the completion list below the caret of the manager's text
     * component, or hides it together with the completion info.
     *
     * @param visible true to show, false to hide the completion list
     */
    void setVisible(boolean visible) {
        if (!visible) {
            infoView.hide();
            popup.setVisible(false);
            return;
        }
        // At most the maximum number of rows; with a maximum of 8 and 3 completions, 3 rows show.
        list.setVisibleRowCount(Math.min(
                CompletionManager.getMaxVisibleCompletions(),
                list.getModel().getSize()));
        int index = completionManager.getCompletionSelectionIndex();
        // -1 means no completion is selected.
        if (index != -1) {
            list.ensureIndexIsVisible(index);
        }
        // Already showing: only resizes to the new row count and keeps its place.
        if (popup.isVisible()) {
            popup.pack();
            return;
        }
        JTextComponent component = completionManager.getComponent();
        Rectangle caret;
        try {
            // Caret bounds in the component's coordinates; the popup opens just below them.
            caret = component.modelToView2D(component.getCaretPosition()).getBounds();
        } catch (BadLocationException e) {
            // Falls back to the left edge and the component's full height, so the popup opens
            // below the component.
            caret = new Rectangle(0, 0, 0, component.getHeight());
        }
        popup.show(component, caret.x, caret.y + caret.height);
    }


    private void onSelectionChanged(ListSelectionEvent evt) {
        // Skips intermediate changes and changes while hidden, so the info timer starts only for a
        // settled selection in a visible list.
        if (evt.getValueIsAdjusting() || !popup.isVisible()) {
            return;
        }
        int index = completionManager.getCompletionSelectionIndex();
        if (index != -1) {
            list.ensureIndexIsVisible(index);
        }
        // The info follows the selection after the additional info delay.
        infoView.startTimer();
    }


    private void onDoubleClick(MouseEvent evt) {
        // A double click with no selection does nothing.
        if (completionManager.hasSelection()) {
            completionManager.insertSelectedCompletion();
        }
    }


    /**
     * Informs the manager when the completion popup opens or closes,
     * also when the popup closes itself, e.g. after a click outside.
     */
    private final class PopupHandler implements PopupMenuListener {

        @Override
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            completionManager.completionPopupVisible();
        }

        @Override
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            // Hides the info here too, so it also closes when the popup closes itself.
            infoView.hide();
            completionManager.completionPopupClosed();
        }

        @Override
        public void popupMenuCanceled(PopupMenuEvent e) {
            // Handled as the popup becomes invisible.
        }
    }

}
