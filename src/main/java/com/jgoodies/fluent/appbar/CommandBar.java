package com.jgoodies.fluent.appbar;

import com.jgoodies.application.ResourceMap;
import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.jsdl.action.ActionGroup;
import com.jgoodies.common.jsdl.action.ConsumerAction;
import com.jgoodies.common.swing.ScreenScaling;
import com.jgoodies.fluent.Theme;
import com.jgoodies.fluent.internal.DefaultMenuBuilderCopy;
import com.jgoodies.fluent.internal.FluentButtonFactory;
import com.jgoodies.fluent.internal.FluentResources;
import com.jgoodies.fluent.internal.IFluentResources;
import com.jgoodies.fluent.internal.UnmodifiablePanel;
import com.jgoodies.fluent.navigation.NavigationBar;
import com.jgoodies.fluent.resources.Fluent;
import com.jgoodies.layout.factories.Paddings;
import com.jgoodies.navigation.IAppBar;
import com.jgoodies.navigation.PageModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.basic.BasicBorders;

// Implementation Notes
// ====================
//
// The bar uses a custom layout: the content sits at the left (component index 0),
// followed by the primary components, and the more button is always the last component.
// If dynamic overflow is enabled, primary items that don't fit are hidden
// and made available in the overflow menu of the more button.
/**
 * Manages top or bottom command items consisting of visible buttons for fast commands
 * and secondary items made available through menus or overflow menus. 
 * Manages buttons and menu items created via {@link CommandBarFactory factory methods}.
 */
public class CommandBar extends UnmodifiablePanel implements IAppBar {
	
	/** CommandBar specific extension of generic FluentButtonFactory */
	public class CommandBarFactory extends FluentButtonFactory {

		public CommandBarFactory(Theme theme) {
			super(theme);
		}
		
		@Override
		public final JButton createButton(Action action) {
			// Primary buttons default to being hidden while disabled, as long as the bar's
			// disabledButtonHidden flag is set when the button is created.
			return createButton(action, true);
		}
		
		@Override
		public final JButton createButton(Icon icon) {
			return createButton(icon, true);
		}
		
		@Override
		public final JButton createButton(String text) {
			return createButton(text, true);
		}
		
		/**
		 * visibleIffEnabled only takes effect when disabledButtonHidden is true at creation time;
		 * changing the flag later does not affect buttons that already exist.
		 */
		public final JButton createButton(Action action, boolean visibleIffEnabled) {
			JButton  button  = super.createButton(action);
			return visibleIffEnabled ? visibleIffEnabled(button) : button;
		}
		
		public final JButton createButton(Icon icon, boolean visibleIffEnabled) {
			JButton  button  = super.createButton(icon);
			return visibleIffEnabled ? visibleIffEnabled(button) : button;
		}
		
		public final JButton createButton(String text, boolean visibleIffEnabled) {
			JButton  button  = super.createButton(text);
			return visibleIffEnabled ? visibleIffEnabled(button) : button;
		}
		
		public final JMenuItem createMenuItem(Action action) {
			return new JMenuItem(action);
		}
		
		public final NavigationToggleButton createToggleButton(Action action) {
			return createToggleButton(action, SelectionMarkerMode.OFF);
		}
		
		private <B extends AbstractButton> B visibleIffEnabled(B button) {
			if (disabledButtonHidden) {
				// The listener keeps visibility in step with later enable changes, and the next
				// line applies the current state right away.
				button.addPropertyChangeListener("enabled", evt -> button.setVisible(button.isEnabled()));
				button.setVisible(button.isEnabled());
			}
			return button;
		}
		
		@Override
		protected void configureButton(AbstractButton button) {
			super.configureButton(button);
			// Reads the bar's current settings, so they affect only buttons created after those
			// settings change.
			button.setHideActionText(actionTextHidden);
			if (buttonFont != null) {
				button.setFont(buttonFont);	
			}
			if (buttonPadding != null) {
				// MarginBorder keeps the button's own margin, with the padding added outside it.
				button.setBorder(new CompoundBorder(new BasicBorders.MarginBorder(), buttonPadding));
			}
		}
	}
	

	protected final CommandBarFactory buttonFactory;
	
	protected final IFluentResources fluentResources;

	/**
	 * Items are kept in the same order as their components, so primaryItems index i corresponds to
	 * component index i + 1, since the content sits at index 0.
	 */
	private final List<AppBarItem<?>>  primaryItems   = new ArrayList<>();
	/**
	 * A null entry marks a separator in the overflow menu.
	 */
	private final List<JMenuItem>      secondaryItems = new ArrayList<>();
	private       JComponent           content;
	private       JButton              moreButton;
	/**
	 * Index of the first primary item moved to the overflow menu; it equals primaryItems.size()
	 * when nothing overflows, and layoutContainer recomputes it on every pass.
	 */
	private       int                  firstOverflowItemIndex;
	
	private Location          location                 = Location.TOP;
	private boolean           actionTextHidden         = false;
	private boolean           disabledButtonHidden     = true;
	private boolean           dynamicOverflowEnabled   = true;
	private Font              buttonFont;
	private Paddings.Padding  buttonPadding;

	/**
	 * Creates an empty, unbordered CommandBar without content nor items that uses the 
	 * default theme for creating buttons.
	 */
	public CommandBar() {
	    this(null);
	}

	/**
	 * Creates an empty, unbordered CommandBar without content nor items that uses the specified 
	 * theme for creating buttons.
	 */
	public CommandBar(Theme theme) {
	    this.fluentResources = FluentResources.getInstance();
	    // The factory must exist before initComponents, because the more button is created through
	    // it.
	    this.buttonFactory = createFactory(theme);
		initComponents();
		initEventHandling();
		// The layout is installed after the content and the more button are added, and the add
		// methods here bypass it.
		setLayout(new CommandBarLayout());
		setBackground(getTheme().background());
	}

	/**
	 * Initializes the sub components. A CommandBar contains two sub components:
	 * a user provided content panel which is added to the left and defaults to
	 * an empty panel, and the fixed more button that is added to the right.
	 */
	private void initComponents() {
		JComponent initialContent = new JPanel(null);
		initialContent.setOpaque(false);
		initialContent.setMinimumSize(new Dimension(0, 0));
		// A zero preferred size lets the empty content take only the extra width that
		// layoutContainer hands out.
		initialContent.setPreferredSize(new Dimension(0, 0));
		setContent(initialContent);
		// Because the more button comes from the factory, it is also hidden while disabled if that
		// flag is set.
		moreButton = buttonFactory.createButton(fluentResources.getAppBarMoreIcon());
		moreButton.setHideActionText(true);
		moreButton.setName("more_actions_button");
		moreButton.setPreferredSize(ScreenScaling.physicalDimension(48, 48));
		// Calls super.addImpl directly because the public add methods are overridden to throw.
		super.addImpl(moreButton, null, -1);
	}

	private void initEventHandling() {
		moreButton.addActionListener(this::onMorePerformed);
		updateMoreButtonToolTip();
	}
	
	protected final CommandBarFactory getButtonFactory() {
		return buttonFactory;
	}
	
	protected CommandBarFactory createFactory(Theme theme) {
	    return new CommandBarFactory(theme);
	}
	
	
	// Resource Access
	// ................................................................................................................
	
	private ResourceMap getResources() {
		return new Fluent().getResourceMap(getLocale());
	}

	
	// Attributes
	// ................................................................................................................

	/**
	 * Returns the color scheme used to create primary and secondary buttons.
	 * This is the Theme that is passed in the constructor or via {@link #setTheme(Theme)}.
	 * 
	 * @return the color scheme
	 */
	public final Theme getTheme() {
		return buttonFactory.getTheme();
	}

	/**
	 * Sets a new UI Theme including updating the background color. 
	 * Does not affect already created primary and secondary buttons.
	 * 
	 * @param theme  the theme for coloring
	 * @throws NullPointerException if theme was {@code null}
	 */
	protected final void setTheme(Theme theme) {
		buttonFactory.setTheme(theme);
		setBackground(theme.background());
	}

	/**
	 * Sets the location of the bar on the top or the bottom of the top-level container.
	 * By default, the location is {@link IAppBar.Location#TOP}.
	 * 
	 * @param newValue  the new typesafe location 
	 * @throws NullPointerException if newValue was {@code null}
	 */
	@Override
	public final void setLocation(Location newValue) {
		location = Preconditions.checkNotNull(newValue, "The %s must not be null.", "location");
	}
	
	/**
	 * Returns whether primary buttons hide the texts of their actions. 
	 * If {@code true}, the button sizes and overall CommandBar size is smaller, 
	 * but users may get confused finding the right command.
	 * Defaults to {@code false} which causes the buttons to display text of the actions as well.
	 * 
	 * @return whether buttons hide the texts of their actions
	 */
	public final boolean isActionTextHidden() {
	    return actionTextHidden;
	}


	/**
	 * Sets whether buttons created afterwards hide the texts of their actions.
	 * If {@code true}, the button dimension and overall layout are smaller, 
	 * but users may get confused finding the right command.
	 * Defaults to {@code false} which causes the buttons to display text of the actions as well.
	 *
	 * @param b the new value
	 */
	public final void setActionTextHidden(boolean b) {
	    this.actionTextHidden = b;
	}

	public final boolean isDisabledButtonHidden() {
		return disabledButtonHidden;
	}
	
	public final void setDisabledButtonHidden(boolean b) {
		disabledButtonHidden = b;
	}


	/**
	 * Returns whether primary items that don't fit are moved to the overflow menu.
	 * Defaults to {@code true}.
	 * 
	 * @return whether dynamic overflow is enabled
	 */
	public final boolean isDynamicOverflowEnabled() {
		return dynamicOverflowEnabled;
	}


	/**
	 * Sets whether primary items that don't fit are moved to the overflow menu.
	 * 
	 * @param enabled  {@code true} to move overflowing items to the overflow menu,
	 *                 {@code false} to clip them
	 */
	public final void setDynamicOverflowEnabled(boolean enabled) {
		dynamicOverflowEnabled = enabled;
	}
	
	/**
	 * Sets the font for buttons and toggle buttons created afterwards.
	 * Overflow menu components are not affected by the font setting.
	 * 
	 * @param font the new font to use, or null for the default Font.
	 */
	public final void setButtonFont(Font font) {
		this.buttonFont = font;
	}

	/**
	 * Sets the padding for buttons and toggle buttons created afterwards.
	 * Overflow menu components are not affected by this setting.
	 *
	 * @param padding the new Padding to use, or null to keep the button's default border
	 */
	public final void setButtonPadding(Paddings.Padding padding) {
		buttonPadding = padding;
	}
	
	/**
	 * Replaces the content panel.
	 *
	 * @param content  the new content component
	 * @throws NullPointerException if content is null
	 */
	public final void setContent(JComponent content) {
		// Replacing the content must keep it at index 0; the layout and primaryItems indexing
		// depend on that position.
		if (this.content != null) {
			this.remove(this.content);
		}
		this.content = content;
		super.addImpl(content, null, 0);
	}
	
	/**
	 * Replaces the content panel with a panel that contains a 
	 * NavigationBar rendered with the same Theme as the buttons.
	 * 
	 * @param pageModel  the PageModel for the new NavigationBar
	 */
	public final void setContent(PageModel pageModel) {
		NavigationBar navigationBar = new NavigationBar(pageModel, getTheme());
		setContent(navigationBar.buildPanel());
	}
	
	
	// Primary Actions
	// ................................................................................................................

	/**
	 * Adds the passed component in front of the more button, that is behind the content
	 * and previously added primary components.
	 * 
	 * @param c  a non-null primary component that typically wraps a button or menu button and adds optional padding
	 * @throws NullPointerException if c was {@code null}
	 */
	protected final void addPrimaryComponent(JComponent c) {
		// Inserting at count - 1 keeps the more button last. For example, with content, two
		// primaries and more, the count is 4 and the new component goes in at 3.
		super.addImpl(c, null, getComponentCount() - 1);
	}

	/**
	 * Adds the specified primary item and returns the component.
	 * 
	 * @param <C>   the component type that will be returned after adding the item
	 * @param item  an item to add
	 * @return the just added component
	 * @throws NullPointerException if item was {@code null}
	 */
	public final <C extends JComponent> C addPrimary(AppBarItem<C> item) {
		Preconditions.checkNotNull(item, "The %s must not be null.", "primary item");
		// The item is recorded before its component is inserted, which keeps both lists at the
		// same length and in the same order.
		primaryItems.add(item);
		C component = item.createPrimaryComponent();
		addPrimaryComponent(component);
		return component;
	}
	
	/**
	 * Adds the specified action as primary button and returns this button.
	 * 
	 * @param action  a (wrapped) Action, not an ActionGroup or array
	 * @return the just added button
	 */
	public final JButton addPrimary(Action action) {
		return addPrimary(new AppBarButton(this, action));
	}
	
	/**
	 * Adds the specified actions as primary buttons; a {@code null} action
	 * adds a primary separator.
	 * 
	 * @param actions  one or more actions, may contain {@code null}s
	 * @throws NullPointerException if actions was {@code null}
	 */
	public final void addPrimary(Action... actions) {
		// A null element inside the array is allowed and becomes a separator; only a null or empty
		// array is rejected.
		Preconditions.checkNotNullOrEmpty(actions, "The %s must not be null or empty.", "actions");
		for (Action action : actions) { 
			if (action != null) {
				addPrimary(action);
			} else {
				addPrimarySeparator();
			}
		}
	}

	/**
	 * Wraps the specified action text/handler and adds it as primary action and returns this button.
	 * 
	 * @param markedText  the marked text for the action
	 * @param handler     the action handler
	 * @return the just added button
	 * @see ConsumerAction
	 */
	public final JButton addPrimary(String markedText, Consumer<ActionEvent> handler) {
		return addPrimary(new ConsumerAction(markedText, handler));
	}

	/**
	 * Adds the specified menu as a primary button with menu and returns this button.
	 * 
	 * @param menu  a menu to be displayed for any button click
	 * @return the just added button
	 */
	public final JButton addPrimaryMenu(JMenu menu) {
		return addPrimary(new AppBarMenuButton(this, menu));
	}

	/**
	 * Adds the specified action as primary toggle button and returns this button.
	 * 
	 * @param toggleAction  a (wrapped) ToggleAction
	 * @return the just added toggle button
	 */
	public final JToggleButton addPrimaryToggle(Action toggleAction) {
		return addPrimary(new AppBarToggleButton(this, toggleAction));
	}
	
	
	/**
	 * Adds a visual separator to the list of primary buttons.
	 */
	public final void addPrimarySeparator() {
		addPrimary(new AppBarSeparator());
	}
	
	/**
	 * Adds the specified group of actions as primary items. 
	 * Nested groups become primary menu buttons, separators become primary separators.
	 * 
	 * @param group  an ActionGroup to be added as a set of primary buttons
	 */
	public final void addPrimary(ActionGroup group) {
		group.build(new PrimaryItemsBuilder(this));
	}
	
	/**
	 * Removes all primary items and their components,
	 * but keeps the content component and the more button.
	 */
	public final void clearPrimaryItems() {
		// Clearing and re-adding in the order content, then more button restores the layout of
		// content at 0 and more last.
		removeAll();
		primaryItems.clear();
		if (this.content != null) {
			super.addImpl(this.content, null, -1);
		}
		super.addImpl(moreButton, null, -1);
	}
	
	
	// Secondary Actions
	// ................................................................................................................

	/**
	 * Adds the specified actions as menu items; a {@code null} action
	 * adds a separator to the overflow menu.
	 * 
	 * @param actions  one or more actions, may contain {@code null}s
	 * @throws NullPointerException if actions was {@code null}
	 * @see #addSecondary(ActionGroup)
	 */
	public final void addSecondary(Action... actions) {
		Preconditions.checkNotNullOrEmpty(actions, "The %s must not be null or empty.", "actions");
		for (Action action : actions) {
			if (action != null) {
				secondaryItems.add(buttonFactory.createMenuItem(action));
			} else {
				addSecondarySeparator();
			}
		}
	}
	

	/**
	 * Wraps the specified action text/handler and adds it to the secondary items.
	 * 
	 * @param markedText  the marked text for the action
	 * @param handler     the action handler
	 * @see ConsumerAction
     * @see #addSecondary(Action...)
     * @see #addSecondary(ActionGroup)
	 */
	public final void addSecondary(String markedText, Consumer<ActionEvent> handler) {
	    addSecondary(new ConsumerAction(markedText, handler));
	}

	/**
	 * Adds the given menu item to the secondary items.
	 * 
	 * @param menuItem  the menu item to add, not null
	 * @throws NullPointerException if the menuItem is {@code null}
	 */
	public final void addSecondary(JMenuItem menuItem) {
		Preconditions.checkNotNull(menuItem, "The %s must not be null.", "seconary menu item");
		secondaryItems.add(menuItem);
	}

	/**
	 * Adds a visual separator to the list of secondary items.
	 */
	public final void addSecondarySeparator() {
		// The null stays in the list as a separator marker; createOverflowMenu turns it into a
		// separator.
		secondaryItems.add(null);
	}

	/**
	 * Adds the specified group of actions as menu items with group-specific
	 * separator lines.
	 * 
     * @param group  the action group for the menu items
	 * @see #addSecondary(Action...)
	 */
	public final void addSecondary(ActionGroup group) {
		group.build(new SecondaryItemsBuilder(this));
	}
	
	public final void clearSecondaryItems() {
		secondaryItems.clear();
	}

	
	// AppBar Lifecycle
	// ................................................................................................................

	/**
	 * This panel is the AppBar, return this.
	 * 
	 * @return  the command bar panel.
	 */
	@Override
	public JComponent buildPanel() {
		return this;
	}
	
	
	// More Button
	// ................................................................................................................

	protected void onMorePerformed(ActionEvent evt) {
		showOverflowMenu(evt, createOverflowMenu());
	}

	protected JPopupMenu createOverflowMenu() {
		JPopupMenu menu = new JPopupMenu("CommandBar Overflow Menu");
		boolean    needSeparator = false;
		// Only primary items hidden by the last layout pass are listed here, in bar order.
		for (int i=firstOverflowItemIndex; i < primaryItems.size(); i++) {
			AppBarItem<?> item = primaryItems.get(i);
			item.addTo(menu);
			// Tracks whether the last overflowed primary item was a separator, to avoid putting
			// two separators next to each other before the secondary items.
			needSeparator = ! (item instanceof AppBarSeparator);
		}
		if (needSeparator) {
			menu.addSeparator();
		}
		for (JMenuItem item: secondaryItems) {
			if (item == null) {
				menu.addSeparator();
				continue;
			}			
			menu.add(item);
		}
		// Removes a separator at the start or at the end, left over from empty groups on either
		// side.
		if ((menu.getComponentCount() > 0) && (menu.getComponent(0) instanceof JPopupMenu.Separator)) {
			menu.remove(0);
		}
		int count = menu.getComponentCount();
		if ((count > 0) && (menu.getComponent(count - 1) instanceof JPopupMenu.Separator)) {
			menu.remove(count - 1);		
		}
		return menu;
	}

	private void showOverflowMenu(ActionEvent evt, JPopupMenu popupMenu) {
		AbstractButton source = (AbstractButton) evt.getSource();
		Component      parent = source.getParent();
		// Right-aligns the popup with the bar. At the bottom location it opens upward, with y set
		// to the negative of its height.
		int   x = parent.getWidth() - popupMenu.getPreferredSize().width;
		int   y = location == Location.TOP ? parent.getHeight() : -popupMenu.getPreferredSize().height;
		popupMenu.show(parent, x, y);
	}

	private void updateMoreButtonToolTip() {
		moreButton.setToolTipText(getResources().getString("CommandBar.MoreActions"));
	}

	private boolean hasSecondaryItems() {
		return !this.secondaryItems.isEmpty();
	}
	
	
	// Typesafe Builder
	// ................................................................................................................

	/**
	 * A Typesafe Builder for the parent Command Bar panel.
	 */
	public final static class Builder {

		private final CommandBar target;

		/**
		 * Obtain a new typesafe builder.
		 */
		public Builder() {
			this(new CommandBar());
		}

		/** Obtain a new typesafe builder. */
		public Builder(CommandBar target) {
			this.target = target;
		}

		/**
		 * Sets the color scheme.
		 * 
		 * @param theme  the new color scheme for button rendering
		 */
		public Builder theme(Theme theme) {
			target.setTheme(theme);
			return this;
		}

		/**
		 * Sets the location of the bar on top or the bottom of the top-level
		 * container, defaults to {@link IAppBar.Location#TOP}.
		 * 
		 * @param location  the new typesafe location
		 */
		public Builder location(Location location) {
			target.setLocation(location);
			return this;
		}

		/**
		 * Sets whether buttons hide the texts of their actions.
		 * If {@code true}, the button dimension and overall layout are smaller, 
		 * but users may get confused finding the right command.
		 * Defaults to {@code false} which causes the buttons to display text of the actions as well.
		 * 
		 * @param value  {@code true} for hiding texts (small CommandBar) or
		 *               {@code false} for painting texts (more clarity, not as small)
		 */
		public Builder actionTextsHidden(boolean value) {
			target.setActionTextHidden(value);
			return this;
		}
	
		/**
		 * Sets whether buttons shall be hidden while they are disabled.
		 * Defaults to hide.    
		 * 
		 * @param b  whether buttons should be hidden when disabled
		 */
		public Builder disabledButtonHidden(boolean b) {
			target.setDisabledButtonHidden(b);
			return this;
		}
		
		/**
		 * Advises the CommandBar to keep disabled buttons visible.
		 * 
		 * @see #disabledButtonHidden
		 */
		public Builder showDisabledButtons() {
			return disabledButtonHidden(false);
		}

		/**
		 * Sets whether overflowing primary items shall be clipped or placed in an overflow menu.
		 * Secondary items are always available in the overflow menu.
		 * Dynamic overflow is enabled by default.
		 * 
		 * @param b  true enable dynamic overflow
		 *           false clip overflowing buttons
		 */
		public Builder dynamicOverflowEnabled(boolean b) {
			target.setDynamicOverflowEnabled(b);
			return this;
		}
		/**
		 * Advises the CommandBar to not overflow but to clip buttons that do not fit the available space.
		 * Secondary items are always available in the overflow menu.
		 * 
		 * @see #dynamicOverflowEnabled
		 */
		public Builder disableDynamicOverflow() {
			return dynamicOverflowEnabled(false);
		}
		
		/**
		 * Sets the font for buttons and toggle buttons created afterwards.
		 * Overflow menu components are not affected by the font setting.
		 * 
		 * @param font the new font to use, or null for the default Font.
		 */
		public Builder buttonFont(Font font) {
			target.setButtonFont(font);
			return this;
		}
		
		/**
		 * Sets the padding for buttons and toggle buttons created afterwards.
		 * Overflow menu components are not affected by this setting.
		 *
		 * @param padding the new Padding to use, or null to keep the button's default border
		 */
		public Builder buttonPadding(Paddings.Padding padding) {
			target.setButtonPadding(padding);
			return this;
		}
		
		/**
		 * Replaces the content panel.
		 *
		 * @param content  the new content component
		 * @throws NullPointerException if content is null
		 */
		public Builder content(JComponent content) {
			target.setContent(content);
			return this;
		}
		
		/**
		 * Replaces the content panel with a panel that contains a 
		 * NavigationBar rendered with the same Theme as the buttons.
		 * 
		 * @param pageModel  the PageModel for the new NavigationBar
		 */
		public Builder content(PageModel pageModel) {
			target.setContent(pageModel);
			return this;
		}
		
		/**
		 * Adds the specified primary actions, which cause buttons created via the button factory.
		 * A {@code null} action adds a primary separator.
		 * 
		 * @param actions  one or more actions, not {@code null}
		 * @throws NullPointerException if actions was {@code null}
		 */
		public Builder primary(Action... actions) {
			target.addPrimary(actions);
			return this;
		}

		/**
		 * Adds the specified primary actions, which cause buttons created via the button factory.
		 * A {@code null} action adds a primary separator.
		 * 
		 * @param actions  one or more actions, not {@code null}
		 * @throws NullPointerException if actions was {@code null}
		 */
		public Builder primary(List<Action> actions) {
			target.addPrimary(actions.toArray(new Action[actions.size()]));
			return this;
		}
		
		/**
		 * Wraps the specified action text/handler and adds it as primary action.
		 * 
		 * @param markedText  the marked text for the action
		 * @param handler     the action handler
		 * @see ConsumerAction
		 */
		public Builder primary(String markedText, Consumer<ActionEvent> handler) {
			target.addPrimary(markedText, handler);
			return this;
		}

		/**
		 * Adds a visual separator to the list of primary buttons.
		 */
		public Builder primarySeparator() {
			target.addPrimarySeparator();
			return this;
		}

		/**
		 * Adds a Menu as primary button.
		 * 
		 * @param menu  the Menu to wrap beneath a button
		 */
		public Builder primaryMenu(JMenu menu) {
			target.addPrimaryMenu(menu);
			return this;
		}

		/**
		 * Adds a toggle button as primary button
		 * 
		 * @param toggleAction  the Action model for the button
		 */
		public Builder primaryToggle(Action toggleAction) {
			target.addPrimaryToggle(toggleAction);
			return this;
		}

		/**
		 * Adds the specified actions to the primary items if the precondition is true.
		 * 
		 * @param expression  a precondition
		 * @param actions  one or more actions, not {@code null}
		 */
		public Builder primary(boolean expression, Action... actions) {
			if (expression) {
				primary(actions);
			}
			return this;
		}

		/**
		 * Adds the specified actions to the primary items if the precondition is true.
		 * 
		 * @param expression  a precondition
		 * @param actions  one or more actions, not {@code null}
		 */
		public Builder primary(boolean expression, List<Action> actions) {
			if (expression) {
				primary(actions);
			}
			return this;
		}
		
		/**
		 * Wraps the specified action text/handler and adds it if the precondition is true.
		 * 
		 * @param expression  a precondition
		 * @param markedText  the marked text for the action
		 * @param handler     the action handler
		 * @see ConsumerAction
		 */
		public Builder primary(boolean expression, String markedText, Consumer<ActionEvent> handler) {
			if (expression) {
				primary(markedText, handler);
			}
			return this;
		}		

		/**
		 * Adds a visual separator to the list of primary buttons if the precondition is true.
		 *
		 * @param expression  a precondition
		 */
		public Builder primarySeparator(boolean expression) {
			if (expression) {
				primarySeparator();
			}
			return this;
		}

		/**
		 * Adds the specified actions as menu items; a {@code null} action
		 * adds a separator to the overflow menu.
		 * 
		 * @param actions  one or more actions, may contain {@code null}s
		 * @throws NullPointerException if actions was {@code null}
		 */
		public Builder secondary(Action... actions) {
			target.addSecondary(actions);
			return this;
		}
		
		/**
		 * Adds the specified actions as menu items; a {@code null} action
		 * adds a separator to the overflow menu.
		 * 
		 * @param actions  one or more actions, may contain {@code null}s
		 * @throws NullPointerException if actions was {@code null}
		 */
		public Builder secondary(List<Action> actions) {
			target.addSecondary(actions.toArray(new Action[actions.size()]));
			return this;
		}
		
		/**
		 * Wraps the specified action text/handler and adds it as secondary item.
		 * 
		 * @param markedText  the marked text for the action
		 * @param handler     the action handler
		 * @see ConsumerAction
		 */
		public Builder secondary(String markedText, Consumer<ActionEvent> handler) {
			target.addSecondary(markedText, handler);
			return this;
		}		
		
		/**
		 * Adds a visual separator to the list of secondary items.
		 */
		public Builder secondarySeparator() {
			target.addSecondarySeparator();
			return this;
		}
		
		/**
		 * Adds the specified actions as menu items if the precondition is true;
		 * a {@code null} action adds a separator to the overflow menu.
		 *
		 * @param expression  a precondition
		 * @param actions  one or more actions, may contain {@code null}s
		 */
		public Builder secondary(boolean expression, Action... actions) {
			if (expression) {
				secondary(actions);
			}
			return this;
		}
		
		/**
		 * Adds the specified actions as menu items if the precondition is true;
		 * a {@code null} action adds a separator to the overflow menu.
		 *
		 * @param expression  a precondition
		 * @param actions  list of actions, may contain {@code null}s
		 */
		public Builder secondary(boolean expression, List<Action> actions) {
			if (expression) {
				secondary(actions);
			}
			return this;
		}	
		
		/**
		 * Wraps the specified action text/handler and adds it if the precondition is true.
		 * 
		 * @param expression  a precondition
		 * @param markedText  the marked text for the action
		 * @param handler     the action handler
		 * @see ConsumerAction
		 */
		public Builder secondary(boolean expression, String markedText, Consumer<ActionEvent> handler) {
			if (expression) {
				secondary(markedText, handler);
			}
			return this;
		}				

		/**
		 * Adds a visual separator to the list of secondary items if the precondition is true.
		 *
		 * @param expression  a precondition
		 */
		public Builder secondarySeparator(boolean expression) {
			if (expression) {
				secondarySeparator();
			}
			return this;
		}
		
		/**
		 * Returns the {@code CommandBar} built by this Builder.
		 */
		public CommandBar build() {
			return target;
		}

		/**
		 * Returns the {@code CommandBar} JComponent built by this Builder.
		 */
		public JComponent buildPanel() {
			return build().buildPanel();
		}
	}	
	

	// Unsupported APIs
	// ................................................................................................................

	@Override
	public final Component add(Component comp) {
		throw unsupportedAddOperation();
	}

	@Override
	public final Component add(String name, Component comp) {
		throw unsupportedAddOperation();
	}

	@Override
	public final Component add(Component comp, int index) {
		throw unsupportedAddOperation();
	}

	@Override
	public final void add(Component comp, Object constraints) {
		throw unsupportedAddOperation();
	}

	@Override
	public final void add(Component comp, Object constraints, int index) {
		throw unsupportedAddOperation();
	}

	private static UnsupportedOperationException unsupportedAddOperation() {
		return new UnsupportedOperationException("CommandBar allows only content, primary and secondary items.");
	}

	
	// Actions Builder Implementations
	// ................................................................................................................

	private static final class PrimaryItemsBuilder implements ActionGroup.ActionGroupBuilder {

		private final CommandBar commandBar;

		private PrimaryItemsBuilder(CommandBar commandBar) {
			this.commandBar = commandBar;
		}

		@Override
		public void add(Action action) {
			commandBar.addPrimary(action);
		}

		@Override
		public void add(ActionGroup group) {
			commandBar.addPrimaryMenu(DefaultMenuBuilderCopy.menuFor(group));
		}

		@Override
		public void addSeparator() {
			commandBar.addPrimarySeparator();
		}
	}

	private static final class SecondaryItemsBuilder implements ActionGroup.ActionGroupBuilder {

		private final CommandBar commandBar;

		private SecondaryItemsBuilder(CommandBar commandBar) {
			this.commandBar = commandBar;
		}

		@Override
		public void add(Action action) {
			commandBar.addSecondary(action);
		}

		@Override
		public void add(ActionGroup group) {
			commandBar.addSecondary(DefaultMenuBuilderCopy.menuFor(group));
		}

		@Override
		public void addSeparator() {
			commandBar.addSecondarySeparator();
		}
	}

	
	// Command Bar Layouting
	// ................................................................................................................
	
	private final static int EPX48 = ScreenScaling.toPhysical(48);
	
	private final class CommandBarLayout implements LayoutManager {

		// minimumLayoutSize: when DynamicOverflowEnabled, return the minimum width of
		// the content panel plus the width of one button, regardless whether the components are visible,
		// else return the minimal width for all visible components
		@Override
		public Dimension minimumLayoutSize(Container commandBar) {
			synchronized (commandBar.getTreeLock()) {
				// The height is always 48 scaled pixels, whatever the children report.
				Dimension dim = new Dimension(0, EPX48);
				if (isDynamicOverflowEnabled()) {
					if (content != null) {
						dim.width += content.getMinimumSize().width;
					}
					// With overflow, the minimum is the content plus one 48 px slot for the more
					// button, so the bar can shrink until only the more button remains.
					dim.width += EPX48;
					return dim;
				}
				int count = commandBar.getComponentCount();
				for (int i = 0; i < count; i++) {
					Component m = commandBar.getComponent(i);
					if (isVisible(m)) {
						dim.width += m.getMinimumSize().width;
					}
				}
				return dim;
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container commandBar) {
			synchronized (commandBar.getTreeLock()) {
				Dimension dim = new Dimension(0, EPX48);
				int count = commandBar.getComponentCount();
				for (int i = 0; i < count; i++) {
					Component m = commandBar.getComponent(i);
					if (isVisible(m)) {
						dim.width += m.getPreferredSize().width;
					}
				}
				return dim;
			}
		}

		@Override
		public void layoutContainer(Container commandBar) {
			synchronized (commandBar.getTreeLock()) {
				int width                      = commandBar.getSize().width;
				int height                     = EPX48;
				int count                      = commandBar.getComponentCount();
				// Reads content without a null check; setContent always leaves a component at
				// index 0.
				int contentMinimumWidth        = content.getMinimumSize().width;
				int moreMinimumWidth           = moreButton.getMinimumSize().width;
				int x                          = 0;
				for (int i=0; i<count; i++) {
					Component m = commandBar.getComponent(i);
					// Components start at their minimum widths, laid out left to right; the extra
					// space or the overflow is settled afterwards.
					m.setLocation(x, 0);
					if (isVisible(m)) {
						int minWidth = m.getMinimumSize().width;
						// A hidden component gets a zero size so that it takes no space and cannot
						// be hit.
						m.setSize(minWidth, height);
						x += minWidth;
					} else {
						m.setSize(0, 0);
					}
				}
				// The starting value means nothing overflows; the overflow branch lowers it.
				firstOverflowItemIndex = primaryItems.size();
				if (x == width) {
				// everything fits perfectly
				} else if (x < width) {
					// enlarge the content by the extra space
					// and move buttons accordingly
					int extraSpace = width - x; 
					// All the slack goes to the content, and every primary shifts right by the
					// same amount so the buttons sit flush against the more button.
					content.setSize(contentMinimumWidth + extraSpace, height);
					moveButtons(extraSpace, commandBar);
					// The more button is placed at the right edge even when it is invisible,
					// because it has no secondary items.
					moreButton.setLocation(width - moreMinimumWidth, 0);
				} else if (!isDynamicOverflowEnabled()) {
				// too wide, but overflow is disabled: the buttons get clipped
				} else {
				// buttons don't fit in:
				// Proceed from rightmost to leftmost and hide the components that don't fit.
				// Proceed until we find a button that fits completely. 
				moreButton.setLocation(width - moreMinimumWidth, 0);
				moreButton.setSize(moreMinimumWidth, height);
				int remainingWidth = width - moreMinimumWidth;
				// Walks the primaries from right to left, skipping the more button at count - 1
				// and the content at 0.
				for (int j = count - 2; j > 0; j--) {
					Component m = commandBar.getComponent(j);
					int mX = m.getLocation().x;
					int mWidth = m.getSize().width;
					// A negative shift means the component ends past the space left of the more
					// button. For example, with remainingWidth 300, x 280 and width 40, the shift
					// is -20, so it is hidden.
					int shift = remainingWidth - (mX + mWidth);
					if (shift < 0) {
						m.setSize(0, 0);
						// Component j corresponds to primary item j - 1, because the content takes
						// index 0.
						firstOverflowItemIndex = j-1;
					// hide a separator that would be the last visible primary component
					} else if (primaryItems.get(j-1) instanceof AppBarSeparator) { 
						m.setSize(0, 0);
					} else {
						// The first primary that fits sets the shift, and everything from index 1
						// moves right so the remaining buttons end flush with the more button.
						moveButtons(shift, commandBar);
						return;
					}
				}
				// there is no button that fits completely, but make sure the content is visible
				int contentWidth = Math.min(remainingWidth, content.getPreferredSize().width);
				content.setSize(contentWidth, height);
			}
		}}

		private void moveButtons(int horizontalShift, Container commandBar) {
			int count = commandBar.getComponentCount();
			// Shifts only the primaries; the content at 0 and the more button at the end keep
			// their positions.
			for (int i=1; i<count-1; i++) {
				Component m = commandBar.getComponent(i);
				m.setLocation(m.getLocation().x + horizontalShift, 0);
			}
		}

		private boolean isVisible(Component c) {
			// The more button counts as visible only when there are secondary items, so primary
			// overflow alone does not make it show up.
			return (c != moreButton) ? c.isVisible() : hasSecondaryItems();
		}
		
		@Override
		public void addLayoutComponent(String name, Component comp) {
		}

		@Override
		public void removeLayoutComponent(Component comp) {
		}
	}
}
