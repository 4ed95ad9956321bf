/*
 * Stand-in for the component library's check box list: a list that paints a
 * check box in front of every element; the checked elements form a separate
 * inclusion model, toggled by clicking the box or pressing space.
 */
package com.jgoodies.components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

public class JGCheckBoxList<E> extends JList<E> {

    private static final String TOGGLE = "toggleInclusion";

    private ListSelectionModel inclusionModel = new DefaultListSelectionModel();
    private final JCheckBox checkBox = new JCheckBox();

    public JGCheckBoxList() {
        checkBox.setOpaque(false);
        inclusionModel.addListSelectionListener(e -> repaint());
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                int index = locationToIndex(e.getPoint());
                if (index >= 0 && getCellBounds(index, index).contains(e.getPoint())
                        && e.getX() - getCellBounds(index, index).x < checkBox.getPreferredSize().width) {
                    toggle(index);
                }
            }
        });
        getInputMap().put(KeyStroke.getKeyStroke("SPACE"), TOGGLE);
        getActionMap().put(TOGGLE, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                for (int index : getSelectedIndices()) {
                    toggle(index);
                }
            }
        });
    }

    public void setInclusionModel(ListSelectionModel newModel) {
        ListSelectionModel old = inclusionModel;
        inclusionModel = newModel;
        inclusionModel.addListSelectionListener(e -> repaint());
        firePropertyChange("inclusionModel", old, newModel);
        repaint();
    }

    private void toggle(int index) {
        if (inclusionModel.isSelectedIndex(index)) {
            inclusionModel.removeSelectionInterval(index, index);
        } else {
            inclusionModel.addSelectionInterval(index, index);
        }
    }

    @Override
    public void setCellRenderer(ListCellRenderer<? super E> renderer) {
        super.setCellRenderer(renderer == null ? null : new CheckBoxRenderer(renderer));
    }

    @Override
    public void updateUI() {
        super.updateUI();
        if (!(getCellRenderer() instanceof JGCheckBoxList.CheckBoxRenderer)) {
            setCellRenderer(new DefaultListCellRenderer());
        }
    }

    /**
     * Puts the check box in front of the delegate's component.
     */
    private final class CheckBoxRenderer implements ListCellRenderer<E> {

        private final ListCellRenderer<? super E> delegate;
        private final JPanel panel = new JPanel(new BorderLayout());

        CheckBoxRenderer(ListCellRenderer<? super E> delegate) {
            this.delegate = delegate instanceof JGCheckBoxList.CheckBoxRenderer
                ? ((CheckBoxRenderer) delegate).delegate
                : delegate;
        }

        @Override
        public Component getListCellRendererComponent(JList<? extends E> list, E value, int index,
                boolean isSelected, boolean cellHasFocus) {
            Component c = delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            checkBox.setSelected(inclusionModel.isSelectedIndex(index));
            checkBox.setEnabled(list.isEnabled());
            panel.removeAll();
            panel.add(checkBox, BorderLayout.WEST);
            panel.add(c, BorderLayout.CENTER);
            panel.setBackground(c.getBackground());
            return panel;
        }
    }

}
