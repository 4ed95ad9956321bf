/*
 * Adds an exit confirmation and a post-close hook to frame tab closing. closeTab first asks the
 * user through AppDialogs, passing the number of closeable tabs, and resolves to false at once if
 * the user declines. Otherwise it delegates to the superclass and calls onCloseTab only when that
 * promise resolves true.
 */
package com.jgoodies.app.gui.application.tabs;

import com.jgoodies.app.gui.application.AppDialogs;
import com.jgoodies.common.promise.Promise;
import com.jgoodies.fluent.tabs.FrameTabModel;
import com.jgoodies.fluent.tabs.Tab;
import com.jgoodies.navigation.Page;

import java.util.EventObject;
import java.util.function.Predicate;
import java.util.function.Supplier;

public abstract class AppFrameTabModel<T extends Tab.DefaultFrameTab> extends FrameTabModel<T> {

	protected AppFrameTabModel(
			Supplier<T> tabCreator,
			Supplier<Page> newTabPageSupplier,
			Predicate<Page> newTabPageTest) {
		super(tabCreator, newTabPageSupplier, newTabPageTest);
	}

	@Override
	public Promise<Boolean> closeTab(EventObject evt, T tab) {
		if (!AppDialogs.confirmApplicationExit(evt, getCloseableTabs().size())) {
			return Promise.of(false);
		}
		// The flag is returned unchanged, so callers still see false when the superclass declines
		// to close the tab.
		return super.closeTab(evt, tab).thenApply(closingSuccessful -> {
			if (closingSuccessful) {
				onCloseTab(evt, tab);
			}
			return closingSuccessful;
		});
	}

	protected abstract void onCloseTab(EventObject evt, T tab);
}
