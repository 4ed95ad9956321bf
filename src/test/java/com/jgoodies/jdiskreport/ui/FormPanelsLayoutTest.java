package com.jgoodies.jdiskreport.ui;

import static com.jgoodies.jdiskreport.ui.RunningProgram.all;
import static com.jgoodies.jdiskreport.ui.RunningProgram.find;
import static com.jgoodies.jdiskreport.ui.RunningProgram.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.jgoodies.chart.ui.AbstractStatisticsPanel;
import com.jgoodies.chart.ui.TrendStatisticsPanel;
import com.jgoodies.layout.layout.FormLayout;
import com.jgoodies.ui.panels.ActionPanel;
import com.jgoodies.ui.panels.HeaderPanel;
import com.jgoodies.ui.progress.ProgressPanel;

/**
 * The form panels as laid out: the start card (with its action
 * panel), the progress card (with its header panel) and a statistics tab,
 * built by the program on form layouts whose specs are blank, show every
 * child that has a size at real bounds inside its panel, apart from its
 * siblings; the statistics tab gives its spare height to its charts.
 */
public class FormPanelsLayoutTest {

    /**
     * Shared by all tests; RunningProgram.start returns the same frame once the program runs.
     */
    private static MainApp frame;

    @BeforeClass
    public static void startProgram() throws Exception {
        frame = RunningProgram.start();
    }

    @Test
    public void startCardShowsItsChildrenApart() throws Exception {
        onEdt(() -> {
            Container start = (Container) find(frame, c -> c instanceof StartPanel);
            assertTrue(start.isShowing());
            assertTrue(find(start, c -> c instanceof ActionPanel) != null);
            // Counts checked children over all form-laid-out panels under the start card, not one
            // panel.
            assertTrue(laidOutChildren(start) >= 12);
            return null;
        });
    }

    @Test
    public void progressCardShowsItsChildrenApart() throws Exception {
        onEdt(() -> {
            ProgressPanel progress = (ProgressPanel) find(frame, c -> c instanceof ProgressPanel);
            progress.reset();
            // Sized and validated here, so the check holds whether or not this card is the one
            // showing.
            progress.setSize(600, 400);
            progress.validate();
            assertTrue(find(progress, c -> c instanceof HeaderPanel) != null);
            assertTrue(laidOutChildren(progress) >= 5);
            // Paired with the reset above, so the panel is left as the other tests found it.
            progress.done();
            return null;
        });
    }

    @Test
    public void statisticsPanelGivesTheSpareHeightToItsCharts() throws Exception {
        onEdt(() -> {
            // A fresh panel outside the frame: doLayout places only its direct children, the only
            // ones asserted.
            AbstractStatisticsPanel panel = new TrendStatisticsPanel();
            panel.setSize(500, 420);
            panel.doLayout();
            // Relies on the child order label, content, tool bar.
            Component label = panel.getComponent(0), content = panel.getComponent(1), toolBar = panel.getComponent(2);
            assertEquals(label.getPreferredSize().height, label.getHeight());
            assertEquals(toolBar.getPreferredSize().height, toolBar.getHeight());
            assertTrue(label.getY() + label.getHeight() <= content.getY());
            assertTrue(content.getY() + content.getHeight() <= toolBar.getY());
            // The content keeps all but at most 60 px of the spare height: label 20 and tool bar
            // 30 leave 370, so it must exceed 310.
            assertTrue(content.getHeight() > 420 - label.getHeight() - toolBar.getHeight() - 60);
            return null;
        });
    }

    /**
     * Checks each form-laid-out panel under the root: a child with a
     * preferred size has bounds of real size inside the panel and meets no
     * such sibling. Returns how many children it checked.
     */
    private static int laidOutChildren(Container root) {
        int checked = 0;
        for (Component c : all(root, new ArrayList<>())) {
            if (!(c instanceof Container) || !(((Container) c).getLayout() instanceof FormLayout)) {
                continue;
            }
            Container panel = (Container) c;
            // At the origin, because child bounds are relative to their parent.
            Rectangle inside = new Rectangle(panel.getSize());
            List<Rectangle> placed = new ArrayList<>();
            for (Component child : panel.getComponents()) {
                // Hidden children and those with no preferred size may have empty bounds, so they
                // are left out.
                if (!child.isVisible() || child.getPreferredSize().width == 0 || child.getPreferredSize().height == 0) {
                    continue;
                }
                Rectangle bounds = child.getBounds();
                String where = panel.getClass().getName() + " > " + child.getClass().getName() + " " + bounds;
                assertFalse(where, bounds.isEmpty());
                assertTrue(where, inside.contains(bounds));
                // Each child is checked against every earlier one, so any overlapping pair fails.
                for (Rectangle other : placed) {
                    assertFalse(where + " meets " + other, bounds.intersects(other));
                }
                placed.add(bounds);
                checked++;
            }
        }
        return checked;
    }

}
