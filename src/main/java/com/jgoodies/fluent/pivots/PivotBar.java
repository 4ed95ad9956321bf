/*
 * Shows one toggle button per pivot of a PivotModel and keeps the buttons and the model's
 * selection in step both ways. Clicking a button's PivotButtonAction sets the model's selected
 * pivot, and the model's "selectedIndex" event selects and scrolls to the matching button. A
 * "views" event discards all buttons, releases their item listeners and rebuilds the panel. Each
 * action also listens to its pivot and copies text, badge, tooltip, accelerator and accessible
 * name into its action values.
 */
package com.jgoodies.fluent.pivots;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.swing.Listeners;
import com.jgoodies.fluent.Theme;
import com.jgoodies.fluent.internal.FluentButtonFactory;
import com.jgoodies.layout.builder.FormBuilder;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * A bar of toggle buttons, one per pivot of a {@code PivotModel},
 * that selects the model's pivot.
 */
public final class PivotBar extends JPanel {

    /**
     * The model is observed for its whole lifetime; its listeners are never removed.
     */
    private final PivotModel model;
    private final PivotBarFactory factory;
    /**
     * Kept in the same order as model.getPivots(), so a selected index maps directly to a button.
     */
    private final List<JToggleButton> buttons = new ArrayList<>();
    /**
     * Replaced on every rebuild so that discarded buttons drop out of mutual exclusion.
     */
    private ButtonGroup buttonGroup = new ButtonGroup();

    public PivotBar(PivotModel model) {
        // A null theme is passed on to PivotBarFactory unchanged.
        this(model, null);
    }

    public PivotBar(PivotModel model, Theme theme) {
        this.model = Preconditions.checkNotNull(model, "The %s must not be null.", "tab set");
        this.factory = new PivotBarFactory(theme);
        initEventHandling();
        // Listeners are registered before the first build, so no views change between building and
        // listening is missed.
        rebuildPanel();
    }

    private void initEventHandling() {
        this.model.addPropertyChangeListener("selectedIndex", this::onSelectedIndexChanged);
        this.model.addPropertyChangeListener("views", this::onViewsChanged);

    }

    private void onSelectedIndexChanged(PropertyChangeEvent evt) {
        // Guards against selection events that arrive while the model has no pivots.
        if (buttons.isEmpty()) {
            return;
        }
        // The index is assumed to lie within the button list, which holds when the list was
        // rebuilt for the model's current pivots.
        int index = (int) evt.getNewValue();
        JToggleButton button = buttons.get(index);
        button.setSelected(true);
        scrollRectToVisible(button.getBounds());
    }

    private void onViewsChanged(PropertyChangeEvent evt) {
        rebuildPanel();
    }

    private void rebuildPanel() {
        // Old actions are released first so their pivots stop updating buttons that are no longer
        // shown.
        removeAll();
        for (JToggleButton button : buttons) {
            if (button.getAction() instanceof PivotButtonAction) {
                ((PivotButtonAction) button.getAction()).release();
            }
        }
        buttons.clear();
        buttonGroup = new ButtonGroup();
        List<Pivot> pivots = model.getPivots();
        // With 3 pivots the spec becomes "14epx, 4*(pref)": a 14epx leading gap plus four
        // preferred-width columns, of which columns 2 to 4 get buttons. Rows are at least 40epx
        // high.
        FormBuilder builder = new FormBuilder()
                .columns("14epx, %s*(pref)", pivots.size() + 1)
                .rows("f:[40epx, p]")
                .panel(this)
                .background(factory.getTheme().background());

        int x = 2;
        for (Pivot pivot : pivots) {
            JToggleButton tabButton = factory.createPivotButton(model, pivot);
            // Only DefaultPivot carries a context menu handler, and a listener is added only when
            // that handler is set.
            if (pivot instanceof Pivot.DefaultPivot) {
                Pivot.DefaultPivot defaultPivot = (Pivot.DefaultPivot) pivot;
                if (defaultPivot.getOnContextMenu() != null)
                    tabButton.addMouseListener(Listeners.contextMenu(defaultPivot.getOnContextMenu()));
            }
            builder.add(tabButton).xy(x++, 1);
            buttonGroup.add(tabButton);
            buttons.add(tabButton);
        }
        revalidate();
        repaint();
    }

    static final class PivotBarFactory extends FluentButtonFactory {

        PivotBarFactory(Theme theme) {
            super(theme);
        }

        public JToggleButton createPivotButton(PivotModel pivotModel, Pivot item) {
            NavigationToggleButton button = createToggleButton(new PivotButtonAction(pivotModel, item), SelectionMarkerMode.HORIZONTAL);
            // Initial selection compares by identity with the model's selected pivot; later
            // changes arrive through onSelectedIndexChanged.
            button.setSelected(item == pivotModel.getSelectedPivot());
            button.setDeselectedFont(fluentResources.getAppBarButtonFont());
            button.setSelectedFont(fluentResources.getAppBarButtonSelectedFont());
            return button;
        }
    }

    static final class PivotButtonAction extends AbstractAction {

        /**
         * The action key the button configuration reads the accessible name from.
         */
        private static final String ACCESSIBLE_NAME_KEY = "AccessibleNameKey";

        private final PivotModel tabSet;
        private final Pivot item;
        private final PropertyChangeListener itemListener = this::onItemPropertyChanged;

        PivotButtonAction(PivotModel tabSet, Pivot item) {
            // The button label includes the badge number when the badge is positive and numeric,
            // for example "Inbox (3)".
            super(item.getTextWithBadge());
            this.tabSet = tabSet;
            this.item = item;
            putValue(SHORT_DESCRIPTION, item.getToolTipText());
            putValue(ACCELERATOR_KEY, item.getAccelerator());
            putValue(ACCESSIBLE_NAME_KEY, item.getAccessibleName());
            // The pivot holds this listener until release is called, which rebuildPanel does for
            // each button it discards.
            item.addPropertyChangeListener(itemListener);
        }

        void release() {
            item.removePropertyChangeListener(itemListener);
        }

        private void onItemPropertyChanged(PropertyChangeEvent evt) {
            String propertyName = evt.getPropertyName();
            if (Pivot.PROPERTY_TEXT.equals(propertyName)
                    || Pivot.PROPERTY_BADGE.equals(propertyName)) {
                putValue(NAME, item.getTextWithBadge());
            }
            if (Pivot.PROPERTY_TOOLTIP_TEXT.equals(propertyName)) {
                putValue(SHORT_DESCRIPTION, item.getToolTipText());
            }
            if (Pivot.PROPERTY_ACCELERATOR.equals(propertyName)) {
                putValue(ACCELERATOR_KEY, item.getAccelerator());
            }
            if (Pivot.PROPERTY_ACCESSIBLE_NAME.equals(propertyName)) {
                putValue(ACCESSIBLE_NAME_KEY, item.getAccessibleName());
            }
        }

        @Override
        public void actionPerformed(ActionEvent evt) {
            ((JToggleButton) evt.getSource()).setSelected(true);
            // The button is forced to selected first, and the model update then fires
            // "selectedIndex", which selects the same button again and scrolls it into view.
            tabSet.setSelectedPivot(item);
        }
    }

}
