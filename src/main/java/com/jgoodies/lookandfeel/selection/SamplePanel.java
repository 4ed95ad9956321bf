/*
 * Builds a fixed-size grid of sample Swing components and shows it as a snapshot of an offscreen
 * image rather than painting it live. The component grid is one card of this CardPanel and a label
 * is another. renderBuffer briefly selects a card, paints the panel into bufferImage, and then
 * switches cards again. paint() only copies that image to the screen. A caller that installs a
 * look and feel, calls refresh(), and then restores its own look and feel and calls setupPanel()
 * keeps the preview image while the live components return to the restored look.
 */
package com.jgoodies.lookandfeel.selection;

import com.jgoodies.app.ColumnTable;
import com.jgoodies.app.ExpandableTree;
import com.jgoodies.menubutton.RaisedBorder;
import com.jgoodies.menubutton.SwingUpdater;
import com.jgoodies.ui.panels.CardPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

final class SamplePanel extends CardPanel {

	/**
	 * 300 by 170 pixels is the preferred size of the component grid, set in buildPanel.
	 */
	private static final Dimension PREFERRED_SIZE = new Dimension(300, 170);
	private final JPanel            panel = buildPanel();

	/**
	 * Holds the last rendered snapshot; it is created once, on the first paint or refresh, at the
	 * panel's size at that moment.
	 */
	private Image bufferImage;

	SamplePanel() {
		super();
		add(panel, decrypt(""));
		add(new JLabel(decrypt("")), decrypt(""));
	}

	void setupPanel() {
		// Updates the UI delegates of every component in the grid to match whatever look and feel
		// UIManager holds now.
		SwingUpdater.refreshComponent(panel);
	}

	void refresh() {
		// The delegates must be updated before renderBuffer paints, or the snapshot would keep the
		// previous look.
		setupPanel();
		ensureBuffer();
		renderBuffer();
	}

	@Override
	public void paint(Graphics g) {
		ensureBuffer();
		// Drawing the stored image instead of calling super.paint keeps the preview in the look
		// and feel it was rendered with, even after a different one is installed.
		g.drawImage(bufferImage, 0, 0, null);
	}

	private void ensureBuffer() {
		if (bufferImage != null)
			return;
		// The image takes the current width and height, so its size is fixed by the first call
		// that reaches this line.
		bufferImage = createImage(getWidth(), getHeight());
		renderBuffer();
	}

	private void renderBuffer() {
		// Lays out the components first so that a change of look and feel that alters preferred
		// sizes appears in the snapshot.
		validate();
		selectByName(decrypt(""));
		int width  = bufferImage.getWidth(null);
		int height = bufferImage.getHeight(null);
		Graphics g = bufferImage.getGraphics();
		// Clipping to the full image means super.paint draws the whole panel, not only a region
		// that needs repair.
		g.setClip(0, 0, width, height);
		super.paint(g);
		g.dispose();
		selectByName(decrypt(""));
	}

	private JPanel buildPanel() {
		JTextField stateTextField = new JTextField(decrypt(""));
		com.jgoodies.layout.layout.FormLayout layout = new com.jgoodies.layout.layout.FormLayout(decrypt(""), decrypt(""));
		// Grouping columns 1, 3 and 5 gives the three sample columns equal widths.
		layout.setColumnGroups(new int[][]{{1, 3, 5}});

		JPanel panel = new JPanel(layout);
		panel.setBorder(BorderFactory.createCompoundBorder(
				new RaisedBorder(1),
				com.jgoodies.layout.Borders.LARGE_BORDER));
		panel.setPreferredSize(SamplePanel.PREFERRED_SIZE);

		com.jgoodies.layout.layout.CellConstraints constraints = new com.jgoodies.layout.layout.CellConstraints();
		// The components fill columns 1, 3 and 5 of rows 1 and 3; the even columns and row 2 hold
		// nothing.
		panel.add(buildTreePanel(), constraints.xy( 1,  1));
		panel.add(buildTablePanel(),constraints.xy( 3,  1));
		panel.add(buildTabs(),      constraints.xy( 5,  1));
		panel.add(stateTextField,   constraints.xy( 1,  3));
		panel.add(buildComboPanel(),constraints.xy( 3,  3));
		panel.add(buildButtonPanel(),constraints.xy(5,  3));

		return panel;
	}

	private JComponent buildTreePanel() {
		JTree tree = new ExpandableTree(createTreeModel());
		// Expands the third visible row, counting from zero, so the tree shows an open branch.
		tree.expandRow(2);
		return new JScrollPane(tree);
	}

	private JComponent buildTablePanel() {
		JTable table = new ColumnTable(
				new String[][] {
						{ decrypt(""),  decrypt("")   },
				  { decrypt(""),  decrypt("")   },
				  { decrypt(""),  decrypt("")   },
				  { decrypt(""),  decrypt("")   },
				  { decrypt(""),  decrypt("")   }
				},
				new String[] {
						decrypt(""), decrypt("")
				}
				);
		// With auto-resize off, the preferred widths of 55 and 110 pixels hold instead of being
		// stretched to the viewport.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.getColumnModel().getColumn(0).setPreferredWidth(55);
		table.getColumnModel().getColumn(1).setPreferredWidth(110);
		// Selecting row 2 (the third of five) makes the look and feel's selection colours appear
		// in the table.
		table.setRowSelectionInterval(2, 2);

		// With both scroll bars suppressed, the small fixed-size preview shows no scroll bars even
		// if the table overflows.
		return new JScrollPane(table,
				JScrollPane.VERTICAL_SCROLLBAR_NEVER,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	}

	private JComponent buildTabs() {
		int tabWidth  = 50;
		JRadioButton  radioButton  = new JRadioButton( decrypt(""),    true);
		JCheckBox     checkBox     = new JCheckBox(    decrypt(""),    true);
		JLabel        label        = new JLabel(       decrypt(""));

		FixedHeightProgressBar progressBar = new FixedHeightProgressBar(this, SwingConstants.VERTICAL, 0, 100);
		// A value of 50 in the range 0 to 100 fills half of the bar.
		progressBar.setValue(50);

		FixedHeightSlider slider = new FixedHeightSlider(this, SwingConstants.VERTICAL);

		com.jgoodies.layout.layout.FormLayout tabLayout = new com.jgoodies.layout.layout.FormLayout(
				decrypt(""),
				decrypt(""));
		JPanel tabPanel = new JPanel(tabLayout);

		com.jgoodies.layout.layout.CellConstraints constraints = new com.jgoodies.layout.layout.CellConstraints();
		tabPanel.add(radioButton,  constraints.xy( 1,  1));
		tabPanel.add(checkBox,     constraints.xy( 1,  2));
		tabPanel.add(label,        constraints.xy( 1,  4));
		// The progress bar and slider each span rows 1 to 4, beside the three controls in column
		// 1.
		tabPanel.add(progressBar,  constraints.xywh( 3,  1, 1, 4));
		tabPanel.add(slider,       constraints.xywh( 5,  1, 1, 4));
		tabPanel.setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));

		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.add(decrypt(""), tabPanel);
		tabbedPane.add(decrypt(""),     new JLabel(decrypt("")));
		return tabbedPane;
	}

	private JComponent buildComboPanel() {
		JComboBox comboBox1 = new JComboBox(new String[]
				{ decrypt(""), decrypt(""), decrypt("") });
		// Only the first combo box is editable, so both the editable and the non-editable
		// renderings appear.
		comboBox1.setEditable(true);
		JComboBox comboBox2 = new JComboBox(new String[]
				{ decrypt(""), decrypt(""), decrypt("") });
		// One row with two columns and a 6-pixel gap gives both combo boxes equal width.
		JPanel panel = new JPanel(new GridLayout(1, 2, 6, 0));
		panel.add(comboBox1);
		panel.add(comboBox2);
		return panel;
	}

	private JComponent buildButtonPanel() {
		JButton enabledButton  = new JButton(decrypt(""));
		enabledButton.setMnemonic('W');
		JButton disabledButton = new JButton(decrypt(""));
		disabledButton.putClientProperty(decrypt(""), Boolean.TRUE);

		// WEST and EAST hold the two buttons at their preferred widths against the panel's edges,
		// with a 6-pixel gap between them.
		JPanel buttonPanel = new JPanel(new BorderLayout(6, 0));
		buttonPanel.add(enabledButton,  BorderLayout.WEST);
		buttonPanel.add(disabledButton, BorderLayout.EAST);
		return buttonPanel;
	}

	private TreeModel createTreeModel() {
		// The root has two branches: the first holds three leaves and the second holds six.
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(decrypt(""));
		DefaultMutableTreeNode lookAndFeelBranch = new DefaultMutableTreeNode(decrypt(""));
		root.add(lookAndFeelBranch);
		lookAndFeelBranch.add(new DefaultMutableTreeNode(decrypt("")));
		lookAndFeelBranch.add(new DefaultMutableTreeNode(decrypt("")));
		lookAndFeelBranch.add(new DefaultMutableTreeNode(decrypt("")));
		DefaultMutableTreeNode themeBranch = new DefaultMutableTreeNode(decrypt(""));
		root.add(themeBranch);
		themeBranch.add(new DefaultMutableTreeNode(decrypt("")));
		themeBranch.add(new DefaultMutableTreeNode(decrypt("")));
		themeBranch.add(new DefaultMutableTreeNode(decrypt("")));
		themeBranch.add(new DefaultMutableTreeNode(decrypt("")));
		themeBranch.add(new DefaultMutableTreeNode(decrypt("")));
		themeBranch.add(new DefaultMutableTreeNode(decrypt("")));
		return new DefaultTreeModel(root);
	}
	/**
	 * XORs each character with one of five keys chosen by its index modulo 5. For example, index 7
	 * uses the key of case 2. Applying the method twice to a string gives back the original.
	 */
	private static String decrypt(String input) {
		char[] array = input.toCharArray();
		int length = array.length;
		for (int i = 0; i < length; i++) {
			char b = array[i];
			int key;
			switch (i % 5) {
				case 0: key = 0x66; break;
				case 1: key = 0x47; break;
				case 2: key = 0x31; break;
				case 3: key = 0x3C; break;
				default: key = 0x10; break;
			}
			array[i] = (char) (b ^ key);
		}
		return new String(array);
	}
}
