/*
 * Fills a Swing UIDefaults table with the values the styled panes read: UI delegate class names,
 * then colors, fonts and icons, then layout margins and heights, each pass handing an array of
 * alternating keys and values to putDefaults. install runs the three passes in a fixed order, and
 * subclasses change the results by overriding a whole pass or one of the font getters that
 * initComponentDefaults calls. All colors and fonts are wrapped in UIResource types, the Swing
 * marker that tells Look&Feel code a value is a default rather than one set by the application.
 */
package com.jgoodies.dialogs.core.style.basic;

import com.jgoodies.common.jsdl.internal.ScaledIconAccess;
import com.jgoodies.common.jsdl.util.ColorUtils;
import com.jgoodies.dialogs.core.CoreDialogResources;
import com.jgoodies.dialogs.core.style.Style;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

/**
 * The abstract superclass of styles that install the basic JSDL UI classes,
 * component defaults and layout defaults.
 */
public abstract class BasicStyle extends Style {

    /**
     * Each shared color is a ColorUIResource, so components treat it as a replaceable default
     * rather than an application setting; subclasses can reuse these instances in their own
     * tables.
     */
    protected static final Color WHITE             = new ColorUIResource(Color.WHITE);
    protected static final Color LIGHTEST_GRAY     = new ColorUIResource(251, 251, 251);
    protected static final Color VERY_LIGHT_GRAY   = new ColorUIResource(240, 240, 240);
    protected static final Color LIGHT_GRAY        = new ColorUIResource(223, 223, 223);
    protected static final Color GRAY              = new ColorUIResource(200, 200, 200);
    /**
     * Used as the header and main instruction foreground when the control text color is dark, see
     * initComponentDefaults.
     */
    protected static final Color TITLE_BLUE        = new ColorUIResource(0, 43, 130);


	// Instance Control *****************************************************

	/**
	 * Invoked when the style is installed. Initializes the UI defaults with
	 * respect to different groups. To override specific behavior
	 * override the following sub methods:
	 *
	 * <li>{@code initClassDefaults(UIDefaults)}</li>
	 * <li>{@code initComponentDefaults(UIDefaults)}</li>
	 * <li>{@code initLayoutDefaults(UIDefaults)}</li>
	 *
	 * To override specific properties override the appropriate getter
	 * like {@code getControlFont(UIDefaults)}, {@code getHeaderFont(UIDefaults)} etc.
	 *
	 * @see Style#install(UIDefaults)
	 */
	@Override
	public void install(UIDefaults table) {
	    // Class defaults go in first; none of the three passes writes a key another pass writes,
	    // so their order only matters to subclasses that override one pass and read keys set by an
	    // earlier one.
	    initClassDefaults(table);
	    // Reads Panel.background, controlText and Button.font from this same table, so those keys
	    // must already be present from the Look&Feel.
	    initComponentDefaults(table);
	    // Layout values are constants and do not depend on the table's existing contents.
	    initLayoutDefaults(table);
	}


    /**
	 * Installs the JSDL UI classes, which cannot be provided by means of the BasicLook.
	 * A client globally overriding some of the defaults provided here must ensure to
	 * maintain consistency between the classes Defaults here and in the BasicLook.
	 *
	 * @param table		used to modify, specifies new defaults
	 */
	protected void initClassDefaults(UIDefaults table) {
		// Each delegate class name is this prefix plus a suffix, so several pane keys can share
		// one delegate, for example five property and form pane keys all map to the prefix plus
		// AbstractStyledPaneUI.
		final String packageName = "com.jgoodies.dialogs.core.plaf.basic.Basic";
	    // Pairs must stay in key, value order; an odd-length array would shift every following key
	    // onto a value.
	    final Object[] uiDefaults = {
	    		"JSDL.StyledPaneUI",
	    		packageName + "StyledPaneUI",
				"JSDL.TabbedStyledPaneUI",
					packageName + "StyledPaneUI",
				"JSDL.TaskPaneUI",
					packageName + "TaskPaneUI",
				"JSDL.FormPaneUI",
					packageName + "AbstractStyledPaneUI",
				"JSDL.TabbedFormPaneUI",
					packageName + "AbstractStyledPaneUI",
				"JSDL.PropertyPaneUI",
					packageName + "AbstractStyledPaneUI",
				"JSDL.TabbedPropertyPaneUI",
					packageName + "AbstractStyledPaneUI",
				"JSDL.ListPropertyPaneUI",
					packageName + "AbstractStyledPaneUI",
				"JSDL.TreePropertyPaneUI",
					packageName + "AbstractStyledPaneUI",
				"JSDL.WizardPaneUI",
					packageName + "WizardPaneUI"
		};
	    // putDefaults stores every pair in one call and replaces any value already held under the
	    // same key.
	    table.putDefaults(uiDefaults);
	}


	/**
	 * Initializes the component defaults by querying the getters
	 * that create look-specific resources. To override specific
	 * resources override the appropriate getter.
	 *
	 * @param table      used to modify, specifies new defaults
	 */
	protected void initComponentDefaults(UIDefaults table) {
		// The localized string only becomes the icon's description; the image path is fixed.
		String resourceName = CoreDialogResources.getString("collapsedIcon");
	    // The static getIcon with BasicStyle.class resolves icons/collapsed.png against this
	    // class's package, so a subclass in another package still finds the image, which the
	    // instance getIcon, based on getClass(), would not.
	    Object collapsedIcon = getIcon(BasicStyle.class, "icons/collapsed.png", resourceName);
	    resourceName = CoreDialogResources.getString("expandedIcon");
	    Object expandedIcon  = getIcon(BasicStyle.class, "icons/expanded.png", resourceName);
	    // If the table has no Panel.background, this is null, and putDefaults removes each key
	    // given a null value instead of storing it.
	    Object defaultBackground = table.getColor("Panel.background");
	    // Calls the overridable getter, so a subclass that returns a different header font changes
	    // the header and the list tab title at once.
	    Object headerFont = getHeaderFont(table);
	    // The main instruction font feeds both TaskPane and WizardPane keys.
	    Object mainInstructionFont = getMainInstructionFont(table);
	    Object headerForeground;

	    Color controlText = table.getColor("controlText");
	    // The threshold below compares against whatever scale ColorUtils.brightness returns; only
	    // the comparison with 0.21 decides the choice.
	    float brightness = ColorUtils.brightness(controlText);
	    // For example a returned brightness of 0.0 is at most 0.21 and selects TITLE_BLUE, while
	    // 0.5 exceeds it and selects GRAY; exactly 0.21 still counts as dark.
	    if (brightness <= 0.21) {

	      // A dark controlText color suggests light backgrounds,
	      // so a dark header foreground is used. Otherwise a light
	      // gray header foreground is used.

	      headerForeground = TITLE_BLUE;
	    } else {
	      // The same gray serves as the separator color of the header and command areas below.
	      headerForeground = GRAY;
	    }

	    // The chosen headerForeground is applied to four groups of keys, so headers, main
	    // instructions and list tab titles always share one color.
	    final Object[] uiDefaults = {
			// General
	    	"StyledPane.background", defaultBackground,
	    	"PropertyPane.background", defaultBackground,
	    	"TabbedStyledPane.background", defaultBackground,
	    	"TabbedPropertyPane.background", defaultBackground,
	        "StyledPane.HeaderArea.enabled", Boolean.FALSE,
	        "StyledPane.HeaderArea.background", defaultBackground,
	        "StyledPane.HeaderArea.separator", GRAY,
	        "StyledPane.CommandArea.enabled", Boolean.TRUE,
	        "StyledPane.CommandArea.background", defaultBackground,
	        "StyledPane.CommandArea.separator", GRAY,
	    	"CollapsedControl.icon",           collapsedIcon,
	    	"CollapsedControl.pressedIcon",    collapsedIcon,
	    	"CollapsedControl.rolloverIcon",   collapsedIcon,
	    	"ExpandedControl.icon",            expandedIcon,
	    	"ExpandedControl.pressedIcon",     expandedIcon,
	    	"ExpandedControl.rolloverIcon",    expandedIcon,

			// AbstractStyledPane
            "AbstractStyledPane.header.font", headerFont,
            "AbstractStyledPane.header.foreground", headerForeground,

			// TaskPane
			"TaskPane.mainInstruction.font", mainInstructionFont,
			"TaskPane.mainInstruction.foreground", headerForeground,

			// WizardPane
			"WizardPane.mainInstruction.font", mainInstructionFont,
			"WizardPane.mainInstruction.foreground", headerForeground,

			// ListPropertyPane
			"ListPropertyPane.tabTitle.font", headerFont,
			"ListPropertyPane.tabTitle.foreground", headerForeground,

			// Other
			"JSDL.resourceSuffix",            "" // Use the only/default bundle
	    };
	    // Written after the class defaults, so the font and color keys sit next to delegate names
	    // that a pane can already resolve.
	    table.putDefaults(uiDefaults);
	}


	/**
	 * Initializes the layout defaults by querying the getters
	 * that create look-specific resources. To override specific
	 * resources override the appropriate getter.
	 *
	 * @param table      used to modify, specifies new defaults
	 */
	protected void initLayoutDefaults(UIDefaults table) {
		// Boxed once and reused for the many keys below; Integer.valueOf returns cached instances
		// for such small values.
		Integer _0  = Integer.valueOf(0);
		Integer _3  = Integer.valueOf(3);
		Integer _4  = Integer.valueOf(4);
		Integer _5  = Integer.valueOf(5);
		Integer _6  = Integer.valueOf(6);
		Integer _7  = Integer.valueOf(7);
		Integer _8  = Integer.valueOf(8);
		Integer _9  = Integer.valueOf(9);
		Integer _14 = Integer.valueOf(14);
		Integer _16 = Integer.valueOf(16);
		Integer _21 = Integer.valueOf(21);
		// The default and small heights hold the same number, 25, but are separate locals, so
		// changing one alters only the keys that use it: untabbed panes use the default, tabbed
		// panes the small one.
		Integer commandAreaHeightDefault = Integer.valueOf(25);
		Integer commandAreaHeightSmall = Integer.valueOf(25);
		// The tall height, 30, is used by the list property pane and by the wide task and wizard
		// panes.
		Integer commandAreaHeightTall = Integer.valueOf(30);

	    // Each pane family has a default and a wide variant with the same key suffixes, so a pane
	    // can pick its values by building the key from family, variant and suffix; a key missing
	    // from one variant would be absent from the table for that variant.
	    final Object[] uiDefaults = {
		    "StyledPane.default.margin.pane.left",     _6,
		    "StyledPane.default.margin.pane.right",    _5,
		    "StyledPane.default.margin.header.top",    _8,
		    "StyledPane.default.margin.header.bottom", _0,
		    "StyledPane.default.margin.content.top",   _7,
		    "StyledPane.default.margin.content.bottom",_14,
		    "StyledPane.default.commandArea.minHeight",commandAreaHeightDefault,

		    "StyledPane.wide.margin.pane.left",        _14,
		    "StyledPane.wide.margin.pane.right",       _14,
		    "StyledPane.wide.margin.header.top",       _14,
		    "StyledPane.wide.margin.header.bottom",    _0,
		    "StyledPane.wide.margin.content.top",      _7,
		    "StyledPane.wide.margin.content.bottom",   _14,
		    "StyledPane.wide.commandArea.minHeight",   commandAreaHeightDefault,

		    "TabbedStyledPane.default.margin.pane.left",      _4,
		    "TabbedStyledPane.default.margin.pane.right",     _4,
		    "TabbedStyledPane.default.margin.header.top",     _0,
		    "TabbedStyledPane.default.margin.header.bottom",  _0,
		    "TabbedStyledPane.default.margin.content.top",    _4,
		    "TabbedStyledPane.default.margin.content.bottom", _0,
		    "TabbedStyledPane.default.commandArea.minHeight", commandAreaHeightSmall,

		    "TabbedStyledPane.wide.margin.pane.left",      _14,
		    "TabbedStyledPane.wide.margin.pane.right",     _14,
		    "TabbedStyledPane.wide.margin.header.top",     _7,
		    "TabbedStyledPane.wide.margin.header.bottom",  _0,
		    "TabbedStyledPane.wide.margin.content.top",    _14,
		    "TabbedStyledPane.wide.margin.content.bottom", _0,
		    "TabbedStyledPane.wide.commandArea.minHeight", commandAreaHeightSmall,

		    "FormPane.default.margin.pane.left",         _6,
		    "FormPane.default.margin.pane.right",        _5,
		    "FormPane.default.margin.header.top",        _8,
		    "FormPane.default.margin.header.bottom",     _0,
		    "FormPane.default.margin.content.top",       _7,
		    "FormPane.default.margin.content.bottom",    _14,
		    "FormPane.default.commandArea.minHeight",    commandAreaHeightDefault,

		    "FormPane.wide.margin.pane.left",            _14,
		    "FormPane.wide.margin.pane.right",           _14,
		    "FormPane.wide.margin.header.top",           _14,
		    "FormPane.wide.margin.header.bottom",        _0,
		    "FormPane.wide.margin.content.top",          _7,
		    "FormPane.wide.margin.content.bottom",       _14,
		    "FormPane.wide.commandArea.minHeight",       commandAreaHeightDefault,

		    "TabbedFormPane.default.margin.pane.left",      _4,
		    "TabbedFormPane.default.margin.pane.right",     _4,
		    "TabbedFormPane.default.margin.header.top",     _0,
		    "TabbedFormPane.default.margin.header.bottom",  _0,
		    "TabbedFormPane.default.margin.content.top",    _4,
		    "TabbedFormPane.default.margin.content.bottom", _0,
		    "TabbedFormPane.default.commandArea.minHeight", commandAreaHeightSmall,

		    "TabbedFormPane.wide.margin.pane.left",       _14,
		    "TabbedFormPane.wide.margin.pane.right",      _14,
		    "TabbedFormPane.wide.margin.header.top",      _7,
		    "TabbedFormPane.wide.margin.header.bottom",   _0,
		    "TabbedFormPane.wide.margin.content.top",     _14,
		    "TabbedFormPane.wide.margin.content.bottom",  _0,
		    "TabbedFormPane.wide.commandArea.minHeight",  commandAreaHeightSmall,

		    "PropertyPane.default.margin.pane.left",          _7,
		    "PropertyPane.default.margin.pane.right",         _7,
		    "PropertyPane.default.margin.header.top",         _0,
		    "PropertyPane.default.margin.header.bottom",      _0,
		    "PropertyPane.default.margin.content.top",        _7,
		    "PropertyPane.default.margin.content.bottom",     _9,
		    "PropertyPane.default.commandArea.minHeight",     commandAreaHeightDefault,

		    "PropertyPane.wide.margin.pane.left",            _14,
		    "PropertyPane.wide.margin.pane.right",           _14,
		    "PropertyPane.wide.margin.header.top",           _0,
		    "PropertyPane.wide.margin.header.bottom",        _0,
		    "PropertyPane.wide.margin.content.top",          _14,
		    "PropertyPane.wide.margin.content.bottom",       _16,
		    "PropertyPane.wide.commandArea.minHeight",       commandAreaHeightDefault,

		    "TabbedPropertyPane.default.margin.pane.left",      _4,
		    "TabbedPropertyPane.default.margin.pane.right",     _4,
		    "TabbedPropertyPane.default.margin.header.top",     _0,
		    "TabbedPropertyPane.default.margin.header.bottom",  _0,
		    "TabbedPropertyPane.default.margin.content.top",    _4,
		    "TabbedPropertyPane.default.margin.content.bottom", _0,
		    "TabbedPropertyPane.default.commandArea.minHeight", commandAreaHeightSmall,

		    "TabbedPropertyPane.wide.margin.pane.left",      _14,
		    "TabbedPropertyPane.wide.margin.pane.right",     _14,
		    "TabbedPropertyPane.wide.margin.header.top",     _7,
		    "TabbedPropertyPane.wide.margin.header.bottom",  _0,
		    "TabbedPropertyPane.wide.margin.content.top",    _14,
		    "TabbedPropertyPane.wide.margin.content.bottom", _0,
		    "TabbedPropertyPane.wide.commandArea.minHeight",     commandAreaHeightSmall,

		    "ListPropertyPane.default.margin.pane.left",      _14,
		    "ListPropertyPane.default.margin.pane.right",     _14,
		    "ListPropertyPane.default.margin.header.top",     _0,
		    "ListPropertyPane.default.margin.header.bottom",  _0,
		    "ListPropertyPane.default.margin.content.top",    _14,
		    "ListPropertyPane.default.margin.content.bottom", _16,
		    "ListPropertyPane.default.commandArea.minHeight", commandAreaHeightTall,
		    "ListPropertyPane.default.gap.listTabs",          _14,
		    "ListPropertyPane.default.gap.titleTabs",          _6,

		    "TaskPane.default.margin.pane.left",              _6,
		    "TaskPane.default.margin.pane.right",             _5,
		    "TaskPane.default.margin.header.top",             _8,
		    "TaskPane.default.margin.header.bottom",          _0,
		    "TaskPane.default.margin.content.top",            _4,
		    "TaskPane.default.margin.content.bottom",         _14,
		    "TaskPane.default.commandArea.minHeight",         commandAreaHeightDefault,
		    "TaskPane.default.gap.mainInstruction.iconText",   _6,
		    "TaskPane.default.margin.contentText.bottom",    _3,
		    "TaskPane.default.margin.contentExpansion.top",  _3,
		    "TaskPane.default.margin.contentExpansion.bottom",_3,
		    "TaskPane.default.margin.progress.top",           _3,
		    "TaskPane.default.margin.progress.bottom",        _3,
		    "TaskPane.default.margin.radioButtons.top",     _3,
		    "TaskPane.default.margin.radioButtons.bottom",  _3,
		    "TaskPane.default.margin.commandLinks.top",       _3,

		    "TaskPane.wide.margin.pane.left",                  _14,
		    "TaskPane.wide.margin.pane.right",                 _14,
		    "TaskPane.wide.margin.header.top",                 _14,
		    "TaskPane.wide.margin.header.bottom",              _0,
		    "TaskPane.wide.margin.content.top",                _7,
		    "TaskPane.wide.margin.content.bottom",             _21,
		    "TaskPane.wide.commandArea.minHeight",             commandAreaHeightTall,
		    "TaskPane.wide.gap.mainInstruction.iconText",       _6,
		    "TaskPane.wide.margin.contentText.bottom",       _3,
		    "TaskPane.wide.margin.contentExpansion.top",     _3,
		    "TaskPane.wide.margin.contentExpansion.bottom",  _3,
		    "TaskPane.wide.margin.progress.top",              _3,
		    "TaskPane.wide.margin.progress.bottom",           _3,
		    "TaskPane.wide.margin.radioButtons.top",       _3,
		    "TaskPane.wide.margin.radioButtons.bottom",    _3,
		    "TaskPane.wide.margin.commandLinks.top",          _3,

		    "WizardPane.default.margin.pane.left",                _14,
		    "WizardPane.default.margin.pane.right",               _14,
		    "WizardPane.default.margin.header.top",               _9,
		    "WizardPane.default.margin.header.bottom",            _0,
		    "WizardPane.default.gap.mainInstruction.iconText",    _6,
		    "WizardPane.default.margin.content.top",              _4,
		    "WizardPane.default.margin.content.bottom",           _14,
		    "WizardPane.default.commandArea.minHeight",           commandAreaHeightDefault,
		    "WizardPane.default.indent.content.left",             12,

		    "WizardPane.wide.margin.pane.left",                   _21,
		    "WizardPane.wide.margin.pane.right",                  _14,
		    "WizardPane.wide.margin.header.top",                  _14,
		    "WizardPane.wide.margin.header.bottom",               _0,
		    "WizardPane.wide.margin.content.top",                 _7,
		    "WizardPane.wide.margin.content.bottom",              _21,
		    "WizardPane.wide.commandArea.minHeight",              commandAreaHeightTall
	    };
	    // Every value in this array is an Integer, including the literal 12 for the wizard content
	    // indent, which is boxed automatically.
	    table.putDefaults(uiDefaults);
	}


	// Font Support *********************************************************************

    protected Font getControlFont(UIDefaults table) {
        // The base font for all derived fonts; overriding this getter shifts the header, main
        // instruction and property card title fonts together.
        return table.getFont("Button.font");
    }


    /**
     * Returns FontUIResource rather than a plain Font so the header font is stored as a
     * replaceable default like the colors.
     */
    protected FontUIResource getHeaderFont(UIDefaults table) {
        Font controlFont = getControlFont(table);
        // getSize2D keeps fractional point sizes, so scaling does not round the input first.
        float controlFontSize = controlFont.getSize2D();
        // The size is multiplied by 1.33344 and the style forced to plain; a 12 point control font
        // gives 12 × 1.33344 = 16.00128, about 16 points, even if the control font was bold.
        Font largerFont = controlFont.deriveFont(
                Font.PLAIN,
                controlFontSize * 1.33344F);	// ~ 33% larger
        return new FontUIResource(largerFont);
    }


    /**
     * Delegates to getHeaderFont, so overriding only getHeaderFont also changes this font unless a
     * subclass overrides this method as well.
     */
    protected FontUIResource getMainInstructionFont(UIDefaults table) {
        // Normally the same font, may be slightly larger
        return getHeaderFont(table);
    }


    /**
     * Also delegates to getHeaderFont, so it follows any header font override in the same way.
     */
    protected FontUIResource getPropertyCardTitleFont(UIDefaults table) {
        // Normally the same font, may actually be a bit larger
        return getHeaderFont(table);
    }


	// Icon Support *********************************************************************

	/**
     * Looks up and answers the named icon relative to the class path of
     * this style's class.
     *
     * @param filename    the name of the icon
     * @param description a human readable name
     * @return the named icon
     */
    protected final Icon getIcon(String filename, String description) {
        // Uses getClass(), so for a subclass the file name is resolved relative to that subclass's
        // package, not BasicStyle's.
        return ScaledIconAccess.getIcon(getClass(), filename, description, null);
    }


	/**
     * Looks up and answers the named icon relative to the class path of the
     * specified class.
     *
     * @param clazz       determines the package to start looking for the icon
     * @param filename    the name of the icon
     * @param description a human readable name
     * @return the named icon
     */
    protected static Icon getIcon(Class<?> clazz, String filename, String description) {
        // The caller picks the class, and with it the package where the search for the file name
        // starts.
        return ScaledIconAccess.getIcon(clazz, filename, description, null);
    }


}
