/*
 * Configures a StyledPane fluently: createPane supplies a plain pane with no content and a single
 * Close command for the base constructor to use when it is given no pane, and each setter here
 * writes straight into that pane and returns this builder for chaining.
 */
package com.jgoodies.dialogs.core.pane;

import com.jgoodies.common.base.Strings;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.internal.BasicStyledPaneBuilder;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Builds a StyledPane.
 * <p>
 * Can be used to configure a pane and to show it in a dialog.
 */
public final class StyledPaneBuilder
		extends BasicStyledPaneBuilder<StyledPane, //
				StyledPaneBuilder> {

	/**
	 * No called-twice check here, so a later call, including one made through contentText,
	 * replaces the earlier content.
	 */
	public StyledPaneBuilder content(final JComponent c) {
		pane.setContent(c);
		return this;
	}

	public StyledPaneBuilder contentText(
			final String text, final Object... args) {
		JGComponentFactory factory = JGComponentFactory.getCurrent();
		JComponent content = factory.createStaticText(Strings.get(text, args));
		return content(content);
	}

	public StyledPaneBuilder additionalCommandButtons(
			final JButton... buttons) {
		pane.setAdditionalCommandButtons(buttons);
		return this;
	}

	@Override
	protected StyledPane createPane() {
		// Null content means the pane shows nothing until content or contentText is called.
		return new StyledPane(//
				MessageType.PLAIN, //
				null, //
				CommandValue.CLOSE);
	}

}
