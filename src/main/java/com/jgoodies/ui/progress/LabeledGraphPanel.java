/*
 * Panel that shows a message label above an animation graph, which is framed by a gradient panel
 * inside a raised border. The constructor only creates the AnimationPanel for the given Animation,
 * and d() builds the visible components around it later. The override of a() runs the superclass
 * step, then sends this panel's component events to the graph's resize handler.
 */
package com.jgoodies.ui.progress;

import com.jgoodies.menubutton.EditorPaneFactory;
import com.jgoodies.menubutton.RaisedBorder;
import com.jgoodies.ui.panels.GradientPanel;
import com.jgoodies.g.c.p;
import com.jgoodies.animation.core.Animation;
import com.jgoodies.animation.core.AnimationPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A graph with a label above it.
 */
public final class LabeledGraphPanel extends p {

    private final AnimationPanel graph;

    
    public LabeledGraphPanel(Animation model) {
        // The graph exists from construction on, so both a() and createSlider() can use it
        // whichever runs first.
        graph = new AnimationPanel(model, true);
    }


    public void a() {
        super.a();
        // Resize events of this panel, not only of the graph, reach the graph's resize handler.
        addComponentListener(graph.getResizeHandler());
    }

    
    // Visualization 
    // ......................................................

    protected JComponent d() {
        JLabel moreInfo = EditorPaneFactory.createMessageLabel(e());
        // The 2 pixel vertical gap separates the label in NORTH from the graph in CENTER, which
        // takes the remaining height.
        JPanel panel = new JPanel(new BorderLayout(0, 2));
        panel.add(moreInfo, BorderLayout.NORTH);
        panel.add(createSlider(), BorderLayout.CENTER);
        return panel;
    }

    /** A graph. */
    private Component createSlider() {
        JPanel panel = new JPanel(new BorderLayout());
        // The same 140x40 size is both preferred and minimum, so layouts that honour minimum sizes
        // will not shrink the graph below it.
        Dimension size = new Dimension(140, 40);
        graph.setPreferredSize(size);
        graph.setMinimumSize(size);
        // The graph sits in a GradientPanel, which in turn fills the bordered holder panel.
        panel.add(new GradientPanel(graph, true));
        panel.setBorder(new RaisedBorder(RaisedBorder.RAISED));
        return panel;
    }

    /** Restores an XOR-masked string literal. */
    private static String decode(String arg) {
        // Same five-key cycling XOR as the other helpers of this name in the package, with its own
        // key set; the position modulo 5 picks the key.
        char[] buf = arg.toCharArray();
        for (int i = 0, len = buf.length; i < len; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 121;
                    break;
                case 3:
                    key = 23;
                    break;
                default:
                    key = 92;
                    break;
            }
            buf[i] = (char) (buf[i] ^ key);
        }
        return new String(buf);
    }
}
