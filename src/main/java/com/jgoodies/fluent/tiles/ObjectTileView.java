/*
 * Turns an ObjectTile into a Swing panel. initComponents creates the title, subtitle, number and
 * unit components in the tile's foreground color. build then arranges them in a grid: the title
 * and number sit on the top row, the wrapping subtitle and unit sit below, and the branding bar is
 * at the bottom. build reads these fields, so it depends on initComponents having run first. Later
 * tile property events then update each component's text, visibility and color.
 */
package com.jgoodies.fluent.tiles;

import com.jgoodies.common.base.Strings;
import com.jgoodies.common.jsdl.internal.VisibilityUtils;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.layout.builder.FormBuilder;
import com.jgoodies.layout.layout.CellConstraints;

import java.beans.PropertyChangeEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A tile view for {@link ObjectTile}'s.
 */
public final class ObjectTileView extends AbstractTileView<ObjectTile> {

	private JLabel titleLabel;
	private JTextArea subtitleArea;
	private JLabel numberLabel;
	private JLabel numberUnitLabel;


	public ObjectTileView(ObjectTile tile) {
		super(tile);
	}


	@Override
	protected void initComponents() {
		super.initComponents();
		var factory = JGComponentFactory.getCurrent();
		var foreground = tile.getForeground();
		titleLabel = factory.createLabel();
		titleLabel.setFont(getTitleFont());
		titleLabel.setForeground(foreground);
		subtitleArea = (JTextArea) factory.createStaticText("Static text");
		subtitleArea.setWrapStyleWord(true);
		// Word wrapping lets a long subtitle flow over several lines in the growing row 3 instead
		// of widening the tile.
		subtitleArea.setLineWrap(true);
		subtitleArea.setFont(getBaseFont());
		subtitleArea.setForeground(foreground);
		numberLabel = factory.createLabel();
		numberLabel.setFont(getTitleFont());
		numberLabel.setForeground(foreground);
		numberUnitLabel = factory.createLabel();
		numberUnitLabel.setFont(getBaseFont());
		numberUnitLabel.setForeground(foreground);
	}
	
	@Override
	protected JPanel build() {
		return new FormBuilder()
				.columns("6epx, fill:pref:grow, 5epx")
				.rows("1epx, p, f:d:g, p, 4epx")
				.panel(panel)
				.border(outerBorder)
				.add(buildTitleBar()).xy(2, 2)
				.add(buildSubtitleBar()).xy(2, 3)
				.add(logoInContent(), logoLabel).at(new CellConstraints(2, 2, 1, 2, CellConstraints.CENTER, CellConstraints.CENTER, tile.getLogoInsets()))
				.add(buildBrandingBar()).xy(2, 4)
				.build();
	}
	
	private JPanel buildTitleBar() {
		// The title column starts at width 0 and takes all the extra space, so a long title is the
		// part that gets cut while the number keeps its preferred width.
		return new FormBuilder()
				.columns("left:0:grow, 2epx, pref")
				.rows("p")
				.add(titleLabel).xy(1, 1)
				.add(numberLabel).xy(3, 1)
				.build();
	}

	private JPanel buildSubtitleBar() {
		// The unit label's text at build time decides the layout. With a unit, the subtitle spans
		// columns 1–2 and the unit sits in column 4. Without one, the subtitle spans all four
		// columns.
		boolean hasUnit = Strings.isNotBlank(numberUnitLabel.getText());
		return new FormBuilder()
				.columns("left:default:grow, 0, 2epx, pref")
				.rows("top:d:g")
				.add(hasUnit, subtitleArea).xyw(1, 1, 2)
				.add(!hasUnit, subtitleArea).xyw(1, 1, 4)
				.add(numberUnitLabel).xy(4, 1) 
				.build();
	}


	// Updating State *******************************************************************

	
	@Override
	protected boolean contentSet() {
		// Only the title and subtitle count as content, so a tile with just a number or unit
		// reports none.
		return Strings.isNotEmpty(getTile().getTitle())
			|| Strings.isNotEmpty(getTile().getSubtitle());
	}

	@Override
	protected void onTilePropertyChanged(PropertyChangeEvent evt) {
		super.onTilePropertyChanged(evt);
		// Each component refreshes on its own property or on "foreground", so a foreground change
		// recolors all four.
		if (matches(evt, ObjectTile.PROPERTY_TITLE, "foreground")) {
			VisibilityUtils.setTextAndVisibilityAndForeground(titleLabel, tile.getTitle(), tile.getForeground());
		}
		if (matches(evt, ObjectTile.PROPERTY_SUBTITLE, "foreground")) {
			String subtitle = tile.getSubtitle();
			VisibilityUtils.setTextAndVisibilityAndForeground(subtitleArea, subtitle == null ? null : subtitle, tile.getForeground());
		}
		if (matches(evt, ObjectTile.PROPERTY_NUMBER, "foreground")) {
			VisibilityUtils.setTextAndVisibilityAndForeground(numberLabel, tile.getNumber(), tile.getForeground());
		}
		if (matches(evt, ObjectTile.PROPERTY_NUMBER_UNIT, "foreground")) {
			VisibilityUtils.setTextAndVisibilityAndForeground(numberUnitLabel, tile.getNumberUnit(), tile.getForeground());
		}
	}

	@Override
	protected int getEffectiveLogoSize() {
		// The logo is 32 when shown in the content cell and 16 otherwise.
		return logoInContent()
				? 32
				: 16;
	}

}
