package com.jgoodies.app.gui.application.windows;

import com.jgoodies.common.base.Strings;
import com.jgoodies.common.jsdl.internal.CommonFormats;
import com.jgoodies.common.swing.Listeners;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

/**
 * The parent model for primary and secondary windows.
 * Holds the JFrame reference and offers common services.
 */
public abstract class AbstractWindowModel {

	/**
	 * The frame is fixed for the lifetime of this model; all operations delegate to it.
	 */
	private final JFrame window;

	// Instance Creation ****************************************************

	/**
	 * Constructs an {@code AbstractWindowModel} using the given window.
	 *
	 * @param window  the frame decorated by this window model
	 */
	protected AbstractWindowModel(JFrame window) {
		this.window = window;
	}

	// Abstract *************************************************************

	/**
	 * Initializes the content of the window, for example a
	 * panel builder and form elements.
	 */
	protected abstract void initContent();

	/**
	 * Initializes the state of the components.
	 */
	protected abstract void initState();

	/**
	 * Stores the state of the window. This is called when saving all states.
	 */
	protected abstract void storeState(Preferences prefs);

	/**
	 * Restores the state of the window. This is called when restoring all states.
	 */
	protected abstract void restoreState(Preferences prefs);

	// Accessors ************************************************************

	/**
	 * Concatenates the items of the title, separated by dots.
	 */
	protected String concatTitleItems(List<? extends Object> items) {
		return CommonFormats.joinWithDots(items);
	}

	/**
	 * Sets the title of this window to the string representation of the
	 * specified title. Formatting options listed on the method
	 * {@link Strings#get(String, Object...)} can be used.
	 */
	public final void setTitle(String title, Object... args) {
		// Args are formatted into the title through Strings.get; pass none for a literal title.
		window.setTitle(Strings.get(title, args));
	}

	/**
	 * Sets the title of this window to the concatenation of the
	 * specified items.
	 */
	public final void setTitleItems(Object... items) {
		// Delegates to the list variant, which joins items with dots, e.g. "Doc", "Edit" yields a
		// dot-separated title.
		setTitleItems(Arrays.asList(items));
	}

	/**
	 * Sets the title of this window to the concatenation of the
	 * specified items.
	 */
	public final void setTitleItems(List<? extends Object> items) {
		setTitle(concatTitleItems(items));
	}

	public final JFrame getWindow() {
		return window;
	}

	// Public Operations ****************************************************

	/**
	 * Requests that the specified listener be notified when the user
	 * initiates a "window is closing" event.
	 * See the generic {@link com.jgoodies.common.swing.Listeners} utility class
	 * for a rich set of building blocks to build or wrap listeners.
	 *
	 * @param listener  the listener to add
	 */
	public final void addWindowClosingListener(Consumer<WindowEvent> listener) {
		// Only the closing event reaches the listener; other window events are ignored.
		window.addWindowListener(Listeners.windowClosing(listener));
	}

	public final void show() {
		window.setVisible(true);
	}

	/**
	 * Makes the window visible - similar to {@link #show()} - and places it relative
	 * to the {@code parent} component.
	 */
	public final void showRelativeTo(Component parent) {
		// Location must be set before making the window visible so it does not appear first at its
		// old position.
		window.setLocationRelativeTo(parent);
		window.setVisible(true);
	}

	/**
	 * Hides the window and disposes all resources held by this window.
	 */
	public final void close() {
		// Hiding before disposing releases native resources; the frame object itself may be shown
		// again later.
		window.setVisible(false);
		window.dispose();
	}

	public final void setName(String name) {
		window.setName(name);
	}

	public final boolean isWindow(Window other) {
		// Identity comparison, so only this exact frame matches, not an equal or wrapped one.
		return window == other;
	}

	// Delegate Methods - avoids loads of references to the underlying window **

	protected final void setContentPane(Container contentPane) {
		window.setContentPane(contentPane);
	}

	protected final void revalidate() {
		window.revalidate();
	}

	protected final void repaint() {
		window.repaint();
	}

}
