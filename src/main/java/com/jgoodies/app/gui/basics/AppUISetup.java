/*
 * Extends the framework UI setup for the application. After the base look-and-feel is set, it
 * stops tooltips from showing accelerators. The extras step then puts a Fluent font ramp and
 * design fonts and colors into UIManager, and installs two optional resource classes by
 * reflection. It also registers the symbol icon converter, sets chevron icons for expansion
 * controls and adds a list-margin CSS rule. On Windows the fonts are Segoe UI faces; elsewhere
 * they are derived from a phantom label's default font at physical sizes.
 */
package com.jgoodies.app.gui.basics;

import com.jgoodies.app.gui.basics.icon.SymbolIconResourceConverter;
import com.jgoodies.app.gui.basics.icon.windows.WindowsIcon;
import com.jgoodies.common.base.SystemUtils;
import com.jgoodies.common.jsdl.util.HTMLUtils;
import com.jgoodies.common.swing.ScreenScaling;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.framework.setup.AbstractUISetup;
import com.jgoodies.looks.Options;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Sets up the application's look{@literal &}feel, fonts and resources.
 */
public final class AppUISetup extends AbstractUISetup<AppUISetup> {

	@Override
	protected void setupLookAndFeel() throws UnsupportedLookAndFeelException, IllegalAccessException, ClassNotFoundException, InstantiationException {
		super.setupLookAndFeel();
		
        // With this key false, tooltips leave out the accelerator key text.
        UIManager.put("ToolTip.hideAccelerator", Boolean.FALSE);
	}

	@Override
	protected void setupExtras() {
		super.setupExtras();
		
        // The fonts are put before the optional installers run, so those installers can replace
        // any of these keys.
        setupFluentAndDesignResources();

        // Optional resources, installed via reflection if present
        try {
			// Any Throwable, including a missing class or method, is swallowed and setup continues
			// without these resources; install is invoked as a static method with a null target.
			Class<?> clazz = Class.forName("com.jgoodies.app.gui.resources.WindowsFluentResources");
			clazz.getMethod("install").invoke(null);
		} catch (Throwable e) {}
        
        // Optional resources, installed via reflection if present
        try {
			// The design resources follow the same optional pattern, and a failure here leaves the
			// Fluent install above in place.
			Class<?> clazz = Class.forName("com.jgoodies.app.gui.resources.WindowsDesignResources");
			clazz.getMethod("install").invoke(null);
		} catch (Throwable e) {}

		SymbolIconResourceConverter.register();
		setupExpansionControl();

        // Adding CSS rules to all html views is done via the shared stylesheet
		HTMLUtils.addRuleToSharedStyleSheet("ol { margin-left: 20px; }");
	}
	
	/**
	 * Builds the font ramp once, puts it under the fluent keys, and reuses the same Font objects
	 * for the list, list-report and object-header keys.
	 */
	private void setupFluentAndDesignResources() {
	    final JGComponentFactory factory = JGComponentFactory.getCurrent();
	    JLabel phantomLabel = factory.createLabel("Phantom");
	    Font derivedFont = phantomLabel.getFont();
	    Font phantomHeaderFont = factory.createHeaderLabel("Phantom").getFont();

		Font titleLargeFont = null;
		Font titleFont = null;
		Font subtitleFont = null;
		Font bodyLargeFont = null;
		Font bodyStrongFont = null;
		Font bodyFont = null;
		Font captionFont = null;
		Font bodyClassicFont = null;
		Font captionClassicFont = null;

		// On Windows, semibold weight comes from the Semibold face with PLAIN style, whereas the
		// other branch marks strong text with BOLD.
		if (SystemUtils.IS_OS_WINDOWS) {
		    titleLargeFont = ScreenScaling.physicalFont("Segoe UI Semibold", Font.PLAIN, 40);
		    titleFont = ScreenScaling.physicalFont("Segoe UI Semibold", Font.PLAIN, 28);
		    subtitleFont = ScreenScaling.physicalFont("Segoe UI", Font.PLAIN, 20);
		    bodyLargeFont = ScreenScaling.physicalFont("Segoe UI", Font.PLAIN, 18);
		    bodyStrongFont = ScreenScaling.physicalFont("Segoe UI Semibold", Font.PLAIN, 14);
		    bodyFont = ScreenScaling.physicalFont("Segoe UI", Font.PLAIN, 14);
		    captionFont = ScreenScaling.physicalFont("Segoe UI", Font.PLAIN, 12);
		    // On both branches, classic body text shares the 12-point caption font object.
		    bodyClassicFont = captionFont;
		    captionClassicFont = ScreenScaling.physicalFont("Segoe UI", Font.PLAIN, 10);
		} else {
		    // Non-Windows sizes keep the platform face of the label's font and change only style
		    // and size, for example 14f goes through ScreenScaling.toPhysical before deriveFont.
		    titleLargeFont = scaledFont(Font.PLAIN, 40f);
		    titleFont = scaledFont(Font.PLAIN, 28f);
		    subtitleFont = scaledFont(Font.PLAIN, 20f);
		    bodyLargeFont = scaledFont(Font.PLAIN, 18f);
		    bodyStrongFont = scaledFont(Font.BOLD, 14f);
		    bodyFont = scaledFont(Font.PLAIN, 14f);
		    captionFont = scaledFont(Font.PLAIN, 12f);
		    bodyClassicFont = captionFont;
		    captionClassicFont = scaledFont(Font.PLAIN, 10f);
		}

		Color mainInstructionForeground = UIManager.getColor("AbstractStyledPane.header.foreground");

		if (mainInstructionForeground == null) {
			mainInstructionForeground = UIManager.getColor("Label.header.foreground");
		}

		// Fluent Fonts
		UIManager.put("jgoodies-fluent.titleLarge.font", titleLargeFont);
		UIManager.put("jgoodies-fluent.title.font", titleFont);
		UIManager.put("jgoodies-fluent.subtitle.font", subtitleFont);
		UIManager.put("jgoodies-fluent.bodyLarge.font", bodyLargeFont);
		UIManager.put("jgoodies-fluent.bodyStrong.font", bodyStrongFont);
		UIManager.put("jgoodies-fluent.body.font", bodyFont);
		UIManager.put("jgoodies-fluent.caption.font", captionFont);
		
		// Initial Page
		UIManager.put("jgoodies-design.InitialPage.instruction.foreground", Color.BLACK);

		// List Table
		UIManager.put("jgoodies-design.ListReport.header.background", new Color(0xfafafa));
		UIManager.put("jgoodies-design.ListReport.headerContent.font", bodyFont);

		// Small Lists
		boolean large = Options.isLargerBodyTextEnabled();
		UIManager.put("jgoodies-design.ListItem.primary.font.small", large ? bodyStrongFont : captionFont);
		UIManager.put("jgoodies-design.ListItem.primary.foreground.small", Color.BLACK);
		UIManager.put("jgoodies-design.ListItem.secondary.font.small", large ? bodyFont : captionFont);
		UIManager.put("jgoodies-design.ListItem.secondary.foreground.small", large ? Color.BLACK : new Color(0x60, 0x60, 0x60));

		// Medium Lists
		UIManager.put("jgoodies-design.ListItem.primary.font.medium", bodyStrongFont);
		UIManager.put("jgoodies-design.ListItem.primary.foreground.medium", Color.BLACK);
		UIManager.put("jgoodies-design.ListItem.secondary.font.medium", bodyFont);
		UIManager.put("jgoodies-design.ListItem.secondary.foreground.medium", Color.BLACK);
		
		// Small Object Headers
		UIManager.put("jgoodies-design.ObjectHeader.title.font.small", bodyStrongFont);
		UIManager.put("jgoodies-design.ObjectHeader.subtitle.font.small", captionFont);
		UIManager.put("jgoodies-design.ObjectHeader.overline.font.small", captionClassicFont);
        // Medium Object Headers
        UIManager.put("jgoodies-design.ObjectHeader.title.font.medium", bodyLargeFont);
        UIManager.put("jgoodies-design.ObjectHeader.subtitle.font.medium", bodyFont);
        UIManager.put("jgoodies-design.ObjectHeader.overline.font.medium", captionFont);
	}
	
	/**
	 * Both chevrons are black icons of size 14, and the rollover and pressed icons of both states
	 * are put to null.
	 */
	private static void setupExpansionControl() {
		UIManager.put("CollapsedControl.icon", WindowsIcon.CHEVRON_DOWN_MED.toIcon(14, Color.BLACK));
		UIManager.put("CollapsedControl.rolloverIcon", null);
		UIManager.put("CollapsedControl.pressedIcon", null);
		
		UIManager.put("ExpandedControl.icon", WindowsIcon.CHEVRON_UP_MED.toIcon(14, Color.BLACK));
		UIManager.put("ExpandedControl.rolloverIcon", null);
		UIManager.put("ExpandedControl.pressedIcon", null);
	}

	// Used for font scaling
	private final JLabel label = JGComponentFactory.getCurrent().createLabel("Phantom");
	
	/**
	 * The label is created when the instance is constructed, and its font is the base for every
	 * derived size.
	 */
	private Font scaledFont(int style, float size) {
		return label.getFont().deriveFont(style, ScreenScaling.toPhysical(size));
	}
}
