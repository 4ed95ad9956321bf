package com.jgoodies.dialogs.core.pane;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.dialogs.core.LayoutType;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * This class holds the layout and visual values of one pane. It reports every change through that
 * pane's property change support, so a UI delegate listening on the pane sees updates under the
 * PROPERTY_ names declared below.
 */
public class AbstractStyledPaneVisualConfiguration {

	public static final String PROPERTY_HEADER_AREA = "headerArea";
	public static final String PROPERTY_CONTENT_AREA = "contentArea";
	public static final String PROPERTY_COMMAND_AREA = "commandArea";

	public static final String PROPERTY_HEADER_FONT = "headerFont";
	public static final String PROPERTY_HEADER_FOREGROUND = "headerForeground";

	public static final String PROPERTY_MARGIN_DIALOG_LEFT = "marginDialogLeft";
	public static final String PROPERTY_MARGIN_DIALOG_RIGHT = "marginDialogRight";
	public static final String PROPERTY_MARGIN_HEADER_TOP = "marginHeaderTop";
	public static final String PROPERTY_MARGIN_HEADER_BOTTOM = "marginHeaderBottom";
	public static final String PROPERTY_MARGIN_CONTENT_TOP = "marginContentTop";

	public static final String PROPERTY_MARGIN_CONTENT_BOTTOM = "marginContentBottom";

	public static final String PROPERTY_MIN_HEIGHT_COMMAND_AREA = "minHeightCommandArea";

	public enum ContentAlignmentLeft {
		BORDER,
		MAIN_ICON,
		MAIN_INSTRUCTION;
	}

	public enum ContentAlignmentRight {
		BORDER,
		MAIN_INSTRUCTION;
	}

	//
	// Properties for the content.
	//

	public static final String PROPERTY_CONTENT_ALIGNMENT_LEFT = "contentAlignmentLeft";
	public static final String PROPERTY_CONTENT_ALIGNMENT_RIGHT = "contentAlignmentRight";
	public static final String PROPERTY_COMMAND_CONTENT_VISIBLE = "commandContentVisible";

	/**
	 * The owning pane is fixed at construction and must not be null. All property change events
	 * are fired from this pane.
	 */
	private final AbstractStyledPane<?> pane;

	//
	// Properties for the Areas
	//

	private JComponent headerArea;
	private JComponent contentArea;
	private JComponent commandArea;

	//
	// Properties for the header.
	//

	private Font headerFont;
	private Color headerForeground;

	//
	// Properties for the layout
	//

	private int marginDialogLeft;
	private int marginDialogRight;
	private int marginHeaderTop;
	private int marginHeaderBottom;
	private int marginContentTop;
	private int marginContentBottom;
	private int minHeightCommandArea;

	/**
	 * These three fields are the only ones with non-default initial values. The margins stay 0
	 * until configureLayout runs.
	 */
	private ContentAlignmentLeft contentAlignmentLeft = ContentAlignmentLeft.MAIN_INSTRUCTION;
	private ContentAlignmentRight contentAlignmentRight = ContentAlignmentRight.MAIN_INSTRUCTION;
	private boolean commandContentVisible = true;

	protected AbstractStyledPaneVisualConfiguration(
			final AbstractStyledPane<?> pane) {
		this.pane = Preconditions.checkNotNull(pane, //
				"The %s must not be null.", "pane");
	}

	public final JComponent getHeaderArea() {
		return headerArea;
	}

	public final void setHeaderArea(final JComponent newValue) {
		// The old value is captured before the field is overwritten so that the event carries both
		// values. The same pattern is used by every setter in this class.
		final JComponent headerArea = getHeaderArea();
		this.headerArea = newValue;
		firePropertyChange(PROPERTY_HEADER_AREA, headerArea, newValue);
	}

	public final JComponent getContentArea() {
		return contentArea;
	}

	public final void setContentArea(final JComponent newValue) {
		final JComponent contentArea = getContentArea();
		this.contentArea = newValue;
		firePropertyChange(PROPERTY_CONTENT_AREA, contentArea, newValue);
	}

	public final JComponent getCommandArea() {
		return commandArea;
	}

	public final void setCommandArea(final JComponent newValue) {
		final JComponent commandArea = getCommandArea();
		this.commandArea = newValue;
		firePropertyChange(PROPERTY_COMMAND_AREA, commandArea, newValue);
	}

	public final Font getHeaderFont() {
		return headerFont;
	}

	public final void setHeaderFont(final Font newValue) {
		final Font headerFont = getHeaderFont();
		this.headerFont = newValue;
		firePropertyChange(PROPERTY_HEADER_FONT, headerFont, newValue);
	}

	public final Color getHeaderForeground() {
		return headerForeground;
	}

	public final void setHeaderForeground(final Color newValue) {
		final Color headerForeground = getHeaderForeground();
		this.headerForeground = newValue;
		firePropertyChange(PROPERTY_HEADER_FOREGROUND, headerForeground,
				newValue);
	}

	public final ContentAlignmentLeft getContentAlignmentLeft() {
		return contentAlignmentLeft;
	}

	public final void setContentAlignmentLeft(
			final ContentAlignmentLeft newValue) {
		Preconditions.checkNotNull(newValue, //
				"The %s must not be null.", "content alignment left");
		final ContentAlignmentLeft contentAlignmentLeft = getContentAlignmentLeft();
		this.contentAlignmentLeft = newValue;
		firePropertyChange(PROPERTY_CONTENT_ALIGNMENT_LEFT,
				contentAlignmentLeft, newValue);
	}

	public final ContentAlignmentRight getContentAlignmentRight() {
		return contentAlignmentRight;
	}

	public final void setContentAlignmentRight(
			final ContentAlignmentRight newValue) {
		Preconditions.checkNotNull(newValue, //
				"The %s must not be null.", "content alignment right");
		final ContentAlignmentRight contentAlignmentRight = getContentAlignmentRight();
		this.contentAlignmentRight = newValue;
		firePropertyChange(PROPERTY_CONTENT_ALIGNMENT_RIGHT,
				contentAlignmentRight, newValue);
	}

	public final boolean isCommandContentVisible() {
		return commandContentVisible;
	}

	/**
	 * Unlike the other setters this one is protected and not final. It boxes the old value, so it
	 * fires through the Object overload rather than the int overload.
	 */
	protected void setCommandContentVisible(final boolean newValue) {
		final Boolean b = isCommandContentVisible();
		this.commandContentVisible = newValue;
		firePropertyChange(PROPERTY_COMMAND_CONTENT_VISIBLE, b, Boolean.valueOf(newValue));
	}

	public final int getMarginHeaderTop() {
		return marginHeaderTop;
	}

	/**
	 * Margins are stored as raw ints labelled dlu. No range check is done, so negative values are
	 * accepted as they are.
	 */
	public final void setMarginHeaderTop(final int dlu) {
		final int marginHeaderTop = getMarginHeaderTop();
		this.marginHeaderTop = dlu;
		firePropertyChange(PROPERTY_MARGIN_HEADER_TOP, marginHeaderTop, dlu);
	}

	public final int getMarginHeaderBottom() {
		return marginHeaderBottom;
	}

	public final void setMarginHeaderBottom(final int dlu) {
		final int marginHeaderBottom = getMarginHeaderBottom();
		this.marginHeaderBottom = dlu;
		firePropertyChange(PROPERTY_MARGIN_HEADER_BOTTOM, marginHeaderBottom,
				dlu);
	}

	public final int getMarginDialogLeft() {
		return marginDialogLeft;
	}

	public final void setMarginDialogLeft(final int dlu) {
		final int marginDialogLeft = getMarginDialogLeft();
		this.marginDialogLeft = dlu;
		firePropertyChange(PROPERTY_MARGIN_DIALOG_LEFT, marginDialogLeft, dlu);
	}

	public final int getMarginDialogRight() {
		return marginDialogRight;
	}

	public final void setMarginDialogRight(final int dlu) {
		final int marginDialogRight = getMarginDialogRight();
		this.marginDialogRight = dlu;
		firePropertyChange(PROPERTY_MARGIN_DIALOG_RIGHT, marginDialogRight,
				dlu);
	}

	public final int getMarginContentTop() {
		return marginContentTop;
	}

	public final void setMarginContentTop(final int dlu) {
		final int marginContentTop = getMarginContentTop();
		this.marginContentTop = dlu;
		firePropertyChange(PROPERTY_MARGIN_CONTENT_TOP, marginContentTop, dlu);
	}

	public final int getMarginContentBottom() {
		return marginContentBottom;
	}

	public final void setMarginContentBottom(final int dlu) {
		final int marginContentBottom = getMarginContentBottom();
		this.marginContentBottom = dlu;
		firePropertyChange(PROPERTY_MARGIN_CONTENT_BOTTOM, marginContentBottom,
				dlu);
	}

	public final int getMinHeightCommandArea() {
		return minHeightCommandArea;
	}

	public final void setMinHeightCommandArea(final int dlu) {
		final int minHeightCommandArea = getMinHeightCommandArea();
		this.minHeightCommandArea = dlu;
		firePropertyChange(PROPERTY_MIN_HEIGHT_COMMAND_AREA,
				minHeightCommandArea, dlu);
	}

	/**
	 * Configures the layout of the pane using the default values of the specified
	 * layout type.
	 * 
	 * @param layoutType specifies the layout type
	 */
	public final void setLayoutType(
			final LayoutType layoutType) {
		// A null layout type fails here. Otherwise the prefix is built from the pane's layout
		// group and the type's prefix, then each margin is read from UIManager.
		Preconditions.checkNotNull(layoutType, //
				"The %s must not be null.", "layout type");

		configureLayout(layoutPrefix(layoutType));
	}

	/**
	 * Configures the layout of the pane using the specified prefix of UIManager
	 * keys.
	 * 
	 * @param prefix the prefix of the UIManager keys
	 */
	protected void configureLayout(final String prefix) {
		// Overriding classes should call super. //

		setMarginDialogLeft(UIManager.getInt(prefix + "margin.pane.left"));
		setMarginDialogRight(UIManager.getInt(prefix + "margin.pane.right"));
		setMarginHeaderTop(UIManager.getInt(prefix + "margin.header.top"));
		setMarginHeaderBottom(UIManager.getInt(prefix + "margin.header.bottom"));
		setMarginContentTop(UIManager.getInt(prefix + "margin.content.top"));
		setMarginContentBottom(UIManager.getInt(prefix + "margin.content.bottom"));
		setMinHeightCommandArea(
				UIManager.getInt(prefix + "commandArea.minHeight"));
	}

	private String layoutPrefix(
			final LayoutType layoutType) {
		// This calls the overridable pane.layoutGroup(), so subclasses such as TabbedStyledPane
		// read a different key set.
		return pane.layoutGroup() + '.' + layoutType.getPrefix() + '.';
	}

	/*
	 * Hooks the methods of the changeSupport to the passed pane.
	 */

	/**
	 * Reports a bound property update to any registered listeners. No event is
	 * fired if old and new are equal.
	 * <p>
	 * This is merely a convenience wrapper around the more general
	 * {@link #firePropertyChange(String, Object, Object)} method.
	 * 
	 * @param propertyName the programmatic name of the property that was changed
	 * @param oldValue the old value of the property
	 * @param newValue the new value of the property
	 */
	protected final void firePropertyChange(final String propertyName,
			final int oldValue, final int newValue) {
		// This method does not decide whether equal old and new values produce an event; it
		// delegates straight to the pane.
		pane.firePropertyChange(propertyName, oldValue, newValue);
	}
	
	/**
	 * Reports a bound property update to any registered listeners. No event is
	 * fired if old and new are equal.
	 * 
	 * @param propertyName the programmatic name of the property that was changed
	 * @param oldValue the old value of the property
	 * @param newValue the new value of the property
	 */
	protected final void firePropertyChange(final String propertyName,
			final Object oldValue, final Object newValue) {
		pane.firePropertyChange(propertyName, oldValue, newValue);
	}

}
