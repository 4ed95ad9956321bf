package com.jgoodies.chart.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonModel;

import org.junit.Test;

import com.jgoodies.app.CommandAction;
import com.jgoodies.binding.beans.PropertyAdapter;

/**
 * The binding that the sort, show-files and tree-text toggles rest on:
 * the presentation settings and the button models that the main frame's
 * installActions builds over blank-named property adapters follow each
 * other, and every change reaches a listener registered under the blank
 * name, as the frame's refresh relay is.
 */
public class SettingsBindingTest {

    @Test
    public void buttonsAndSettingsFollowEachOtherUnderBlankNames() {
        // The listener records each new value the settings report, in order, so the last assertion
        // also shows that no change was heard twice.
        TreeChartSettings settings = new TreeChartSettings();
        List<Object> heard = new ArrayList<>();
        settings.addPropertyChangeListener("", evt -> heard.add(evt.getNewValue()));

        PropertyAdapter sortModes = new PropertyAdapter(settings, "", true);
        ButtonModel byFirst = CommandAction.create(sortModes, SortMode.FIRST).getModel();
        ButtonModel bySecond = CommandAction.create(sortModes, SortMode.SECOND).getModel();
        // Both models sit on one adapter, so selecting one writes the setting and deselects the
        // other.
        byFirst.setSelected(true);
        assertSame(SortMode.FIRST, settings.getSortMode());
        assertTrue(byFirst.isSelected());
        assertFalse(bySecond.isSelected());
        // The reverse direction: changing the setting moves the selection from byFirst to
        // bySecond.
        settings.setSortMode(SortMode.SECOND);
        assertTrue(bySecond.isSelected());
        assertFalse(byFirst.isSelected());

        PropertyAdapter textModes = new PropertyAdapter(settings, "", true);
        // Selected writes the first value given to create and deselected writes the second.
        ButtonModel second = CommandAction.create(textModes, NodeTextMode.SECOND, NodeTextMode.FIRST).getModel();
        second.setSelected(true);
        assertSame(NodeTextMode.SECOND, settings.getNodeTextMode());
        second.setSelected(false);
        assertSame(NodeTextMode.FIRST, settings.getNodeTextMode());
        settings.setNodeTextMode(NodeTextMode.SECOND);
        assertTrue(second.isSelected());

        // Five changes: byFirst selected, setSortMode, the text model set, cleared and set again.
        // bySecond following the setting adds nothing.
        assertEquals(List.of(SortMode.FIRST, SortMode.SECOND,
                NodeTextMode.SECOND, NodeTextMode.FIRST, NodeTextMode.SECOND), heard);
    }

}
