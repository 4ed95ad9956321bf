/*
 * Renders each Node in a JTree as a label whose text, icon, font and tooltip come from the node
 * together with the ApplicationModel's measure and presentation settings. The text mode selects
 * plain text, a parent-percentage prefix or a measured-value prefix, and nodes whose total ratio
 * is above the boldness threshold use the tree's bold font.
 */
package com.jgoodies.menu;

import com.jgoodies.app.ExpandableTree;
import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.diskusage.model.Formatter;
import com.jgoodies.diskusage.model.Node;
import com.jgoodies.chart.settings.NodeTextMode;

import java.awt.Component;
import java.awt.Font;
import java.text.NumberFormat;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class NodeCellRenderer extends DefaultTreeCellRenderer {

	/**
	 * The formatter is shared by all instances and uses exactly one fraction digit and at least
	 * two integer digits, so a ratio of 0.05 formats as "05.0%" in a typical locale.
	 */
	private static final NumberFormat percentFormat = createPercentFormat();

	private final ApplicationModel model;

	NodeCellRenderer(ApplicationModel model) {
		this.model = model;
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		// The leaf flag is always passed as false, both here and to convertValueToText.
		super.getTreeCellRendererComponent(tree, value, this.selected, expanded, false, row, hasFocus);
		String text = tree.convertValueToText(value, selected, expanded, false, row, hasFocus);
		Node node = (Node) value;
		setText(decorateText(node, text));
		setForeground(selected ? getTextSelectionColor() : getTextNonSelectionColor());
		Icon icon = node.getIcon(selected);
		// When the node supplies no icon, the icon set by the superclass stays in place.
		if (icon != null) {
			setIcon(icon);
		}
		setFont(chooseFont((ExpandableTree) tree, node));
		// Stores the flag that DefaultTreeCellRenderer reads when painting the selection
		// background.
		this.selected = selected;
		// The tooltip is the node's row formatted with the current measure.
		setToolTipText(node.formatRow(getMeasure()));
		return this;
	}

	private Formatter getMeasure() {
		return model.getMeasure();
	}

	private String formatPercent(Node node) {
		// The ratio is taken against the node's parent, so siblings' percentages are comparable.
		return percentFormat.format(node.getParentRatio(getMeasure()));
	}

	private String formatMeasure(Node node) {
		Formatter measure = getMeasure();
		return measure.formatWithUnit(node.getValue(measure));
	}

	private String decorateText(Node node, String text) {
		NodeTextMode nodeTextMode = model.presentationSettings().getNodeTextMode();
		if (NodeTextMode.FIRST == nodeTextMode) {
			return text;
		}
		if (NodeTextMode.SECOND == nodeTextMode) {
			return new StringBuffer().append(String.valueOf(formatPercent(node))).append(" ").append(text).toString();
		}
		// Any mode other than FIRST and SECOND prefixes the value with its unit, followed by a
		// separator from decode.
		return new StringBuffer().append(String.valueOf(formatMeasure(node))).append(decode("")).append(text).toString();
	}

	private Font chooseFont(ExpandableTree tree, Node node) {
		// The comparison is strictly greater than, so a ratio equal to the threshold keeps the
		// normal font.
		return node.getTotalRatio(getMeasure()) > model.presentationSettings().getBoldnessThreshold()
				? tree.getBoldFont() : tree.getFont();
	}

	private static NumberFormat createPercentFormat() {
		NumberFormat format = NumberFormat.getPercentInstance();
		format.setMaximumFractionDigits(1);
		format.setMinimumFractionDigits(1);
		format.setMinimumIntegerDigits(2);
		return format;
	}

	// Decodes a string obfuscated with a repeating five-value XOR key.
	private static String decode(String s) {
		// Each character is XORed with the key for its position modulo 5, and the result is built
		// from the modified copy.
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int index = i;
			char c = chars[index];
			int key;
			switch (i % 5) {
			case 0:
				key = 106;
				break;
			case 1:
				key = 25;
				break;
			case 2:
				key = 17;
				break;
			case 3:
				key = 10;
				break;
			default:
				key = 5;
				break;
			}
			chars[index] = (char) (c ^ key);
		}
		return new String(chars);
	}

}
