package com.jgoodies.app.gui.application.windows;

import com.jgoodies.application.Application;
import com.jgoodies.common.swing.internal.AncestorSupport;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.dialogs.basics.BasicVerification;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.PreferredWidth;
import com.jgoodies.dialogs.core.Verification;
import com.jgoodies.dialogs.core.pane.task.TaskPaneBuilder;
import com.jgoodies.util.ScreenUtils;
import com.jgoodies.framework.util.WindowUtils;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;

/**
 * The abstract manager of primary and secondary windows.
 * It keeps a reference on the primary window and a list of zero or
 * more secondary windows.
 */
public abstract class AbstractWindowManager<WM extends AbstractWindowModel> {

	private static final String SECONDARY_WINDOW_COUNT_KEY = "secondaryWindowCount";

	private static final Verification ALWAYS_CLOSE_ALL_WINDOWS = BasicVerification.create(
			"dialogs.dontShowAgain.text",
			"always_close_all_windows",
			false);

	private final Preferences	rootPrefs;
	private WM					primary;
	private final List<WM>		secondaries;


	public AbstractWindowManager(Preferences rootPrefs) {
		this.rootPrefs = rootPrefs;
		secondaries = new ArrayList<>();
	}

	// Child class Accessors ************************************************

	/**
	 * Creates a new secondary window model for the given index.
	 */
	protected abstract WM createSecondaryWindowModel(int secondaryWindowIndex);

	/**
	 * Returns the window name for the specified secondary window index.
	 * Subclasses can override this method to generate a different name.
	 */
	protected String windowNameFor(int secondaryWindowIndex) {
		return "secondary" + secondaryWindowIndex;
	}

	/**
	 * Closes all windows.
	 * Subclasses can override this behavior.
	 */
	protected void closeAllWindows(EventObject evt) {
		Application.getInstance().exit(evt);
	}

	/**
	 * Invoked by the primary window when the user has initiated a close.
	 * Subclasses can override this behavior. This implementation delegates
	 * to {@link #closeAllWindows(EventObject)} to close all windows.
	 */
	protected void onPrimaryWindowClosing(WindowEvent evt) {
		closeAllWindows(evt);
	}

	/**
	 * Invoked by a secondary window when the user has initiated a close.
	 * Subclasses can override this behavior. This implementation
	 * requests user confirmation on whether to exit all or just
	 * this window.
	 */
	protected void onSecondaryWindowClosing(WindowEvent evt) {
		if (ALWAYS_CLOSE_ALL_WINDOWS.isSelected()) {
			closeAllWindows(evt);
			return;
		}
		JCheckBox alwaysCloseAllBox = JGComponentFactory.getCurrent().createCheckBox("_Immer alle schließen");
		final Object closeAll = "_Alle schließen";
		final Object closeThis = "_Dieses Fenster schließen";
		Object result = new TaskPaneBuilder()
				.owner(evt)
				.title(Application.getResourceMap(null).getString("application.title"))
				.mainInstructionText("Alle Fenster schließen?")
				.content(alwaysCloseAllBox)
				.commitCommands(closeAll, closeThis, CommandValue.CANCEL)
				.preferredWidth(PreferredWidth.MEDIUM)
				.showDialogReturnCommitValue();
		if (result == CommandValue.CANCEL) {
			return;
		}
		// The checkbox choice is stored only when the dialog is not cancelled.
		ALWAYS_CLOSE_ALL_WINDOWS.setSelected(alwaysCloseAllBox.isSelected());
		if (result == closeAll) {
			closeAllWindows(evt);
		} else if (result == closeThis) {
			onRemoveWindowPerformed(evt);
		}
	}

	// Public Operations ****************************************************

	/**
	 * Creates, adds and shows a new secondary window.
	 */
	public final void onNewWindowPerformed(EventObject evt) {
		WM model = createAndAddSecondaryWindow();
		model.initState();
		model.showRelativeTo(AncestorSupport.getWindowFor(evt));
	}

	/**
	 * Removes the secondary window that has requested to be removed
	 * (i.e., closed) from {@link #secondaries} and closes it.
	 */
	public final void onRemoveWindowPerformed(EventObject evt) {
		// Throws if the event's window is not a secondary window, for example when called from the
		// primary window.
		WM model = windowModelFor(evt).get();
		model.close();
		removeSecondaryWindow(model);
	}

	/**
	 * Stores the state of all windows, then closes and removes
	 * all secondary windows.
	 */
	public final void closeSecondaryWindows() {
		storeState();
		// State is stored before closing so the secondary count and bounds reflect the windows as
		// they were open.
		for (WM windowModel : secondaries) {
			windowModel.close();
		}
		secondaries.clear();
	}

	// Accessors ************************************************************

	public final WM getPrimary() {
		return primary;
	}

	/**
	 * The closing listener is added on every call, so setting the same model twice registers it
	 * twice.
	 */
	public final void setPrimary(WM primaryWindowModel) {
		primary = primaryWindowModel;
		primary.addWindowClosingListener(this::onPrimaryWindowClosing);
	}

	public final void forEach(Consumer<? super WM> consumer) {
		consumer.accept(primary);
		secondaries.forEach(consumer);
	}

	// State Handling *******************************************************

	public final void storeState() {
		// Visits the primary first, which must have been set through setPrimary beforehand.
		forEach(this::storeState0);

		final Preferences applicationPrefsNode = applicationPrefs();
		applicationPrefsNode.putInt(SECONDARY_WINDOW_COUNT_KEY, secondaries.size());
	}

	private void storeState0(WM windowModel) {
		WindowUtils.storeBounds(rootPrefs, windowModel.getWindow());
		windowModel.storeState(windowPrefsFor(windowModel));
	}

	public final void restoreState() {
		primary.restoreState(windowPrefsFor(primary));

		final Preferences applicationPrefsNode = applicationPrefs();
		// Missing count defaults to 0, so a first start restores only the primary window.
		final int count = applicationPrefsNode.getInt(SECONDARY_WINDOW_COUNT_KEY, 0);
		for (int i = 0; i < count; i++) {
			// Windows are created in index order, so each one reads the node named by the same
			// index that storeState wrote.
			WM secondaryWindowModel = createAndAddSecondaryWindow();
			secondaryWindowModel.restoreState(windowPrefsFor(secondaryWindowModel));
			secondaryWindowModel.show();
		}
	}

	private void clearState(WM model) {
		WindowUtils.clearBounds(rootPrefs, model.getWindow());
		WindowUtils.clearState(rootPrefs, model.getWindow());
		try {
			windowPrefsFor(model).removeNode();
		} catch (BackingStoreException ex) {
			ex.printStackTrace();
		}
	}

	// Secondary Window Handling ********************************************

	private WM createAndAddSecondaryWindow() {
		// The new window's index equals the current count, so indices stay 0..n-1 and match the
		// names that removeSecondaryWindow reassigns.
		int secondaryWindowIndex = getSecondariesSize();
		WM windowModel = createSecondaryWindowModel(secondaryWindowIndex);
		windowModel.setName(windowNameFor(secondaryWindowIndex));
		windowModel.initContent();
		addSecondaryWindow(windowModel);
		return windowModel;
	}

	protected final int getSecondariesSize() {
		return secondaries.size();
	}

	protected final void addSecondaryWindow(WM windowModel) {
		secondaries.add(windowModel);
	}

	/**
	 * Clears the preferences under the window's current name before renaming the rest, since the
	 * node path is derived from that name.
	 */
	protected final void removeSecondaryWindow(WM windowModel) {
		// Clear the persisted properties of the closed window
		clearState(windowModel);

		// Remove the window from the secondary list
		secondaries.remove(windowModel);

		// Rename component names
		int index = 0;
		// Renumbers the remaining windows so that names stay contiguous; with
		// secondary0..secondary2 and secondary1 removed, the old secondary2 becomes secondary1.
		for (WM secondary : secondaries) {
			secondary.setName(windowNameFor(index++));
		}
	}

	private Preferences windowPrefsFor(WM model) {
		// Each window's preferences live in a child node named after the window, under the screen
		// configuration node.
		return applicationPrefs().node(model.getWindow().getName());
	}

	private Preferences applicationPrefs() {
		return ScreenUtils.screenConfigurationNode(rootPrefs);
	}

	private Optional<WM> windowModelFor(EventObject evt) {
		Window window = AncestorSupport.getWindowFor(evt);
		return secondaries.stream()
				.filter(model -> model.isWindow(window))
				.findFirst();
	}
}
