package com.jgoodies.j.application;

import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.app.base.AppContext;
import com.jgoodies.menubutton.BackgroundTask;
import com.jgoodies.g.c.l;
import com.jgoodies.app.ui.RegistrationManager;
import com.jgoodies.g.c.m;
import com.jgoodies.g.c.p;
import com.jgoodies.diskusage.model.Node;
import com.jgoodies.chart.tasks.MeasureRefresher;
import com.jgoodies.chart.tasks.TaskController;
import com.jgoodies.menu.AbstractAppFrame;
import com.jgoodies.ui.progress.LabeledGraphPanel;
import com.jgoodies.demo.settings.SettingsPage;
import com.jgoodies.animation.core.Animation;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;

/**
 * The main controller of the application. Mediates between the application
 * model and the views. Subclasses create the settings, the history page,
 * the commands and the graph model.
 */
public abstract class ApplicationController {

	private final ApplicationModel settings;

	private final ChartHelper chartHelper;
    private final TaskController commands;


    // Instance Creation ******************************************************

    /**
     * Creates a new ApplicationController. Also creates the application model
     * matching the subclass. Initializes the model.
     */
    public ApplicationController() {
        // Create sub objects
        this.settings = createSettings();
        this.commands = createCommands();
        this.chartHelper = new ChartHelper(settings);
		// Initialize the settings.
        settings.initialize(AppContext.getPreferences());
	}


    // Startup ****************************************************************

    /**
     * Opens the file given by the startup parameters, if any.
     * Otherwise opens the help dialog later if the application
     * has been launched more than once and navigation is enabled.
     */
    public void handleStartup() {
		String first = getSettings().getPathFromParameters();
		if (null != first) {
			openFile(first);
			if (!ApplicationModel.enabled) return;
		}
		if (RegistrationManager.getCount() > 1 && l.x()) runLater();
	}


    protected void showMainWindow() {
        getApplication().clearActions();
        final BackgroundTask task = new MeasureRefresher(this);
        getApplication().hideMenuBar();
        task.start();
    }


	/**
	 * Hook for subclasses; empty by default.
	 */
	protected void onInit() {
		// Empty by default.
	}


    /**
	 * Creates and displays the history page.
	 */
	void refresh() {
        createHistory().display();
	}


    /**
	 * Hook for subclasses; empty by default.
	 */
	protected void onReady() {
		// Empty by default.
	}


    /**
	 * Hook for subclasses; empty by default.
	 */
	protected void onClose() {
		// Empty by default.
	}


    /**
     * Copies the window title to the clipboard.
     */
	void copyToClipboard() {
		String text = getApplication().getWindowTitle();
		if (null == text) {
			return;
		}
        final StringSelection selection = new StringSelection(text);
		final Toolkit kit = getApplication().getToolkit();
        final Clipboard clipboard = kit.getSystemClipboard();
        clipboard.setContents(selection, selection);
	}


    /**
	 * Changes the current location to the parent of the selected node.
	 */
	void navigateUp() {
		Node parent = (Node) getSettings().getSelectedNode().getParent();
		getApplication().selectNode(parent);
	}


    /**
     * Adds the current path to the favorites.
     */
	void addFavorite() {
		getSettings().addToFavorites(getSettings().getCurrentPath());
        saveFavorites();
	}


    void openDialog() {
        final String directory = AppContext.getApp().getHelpDirectory();
        final l dialog = new l(getApplication(), directory);
        dialog.display();
    }


    void runLater() {
        SwingUtilities.invokeLater(new ControllerTask(this));
    }


    /**
	 * Creates and displays the application info dialog.
	 */
	void showDialog() {
        final m dialog = createDialog();
        dialog.display();
	}


    /**
     * Creates the application info dialog with a panel on the graph model.
     *
     * @return the created dialog
     */
    protected m createDialog() {
        final p panel = new LabeledGraphPanel(createModel());
        panel.b();
        return new m(getApplication(), panel);
    }


    // Abstract Behavior ******************************************************
	
	/**
	 * Starts the application.
	 */
	public abstract void start();


    /**
	 * Creates the application settings.
	 * 
	 * @return the created settings
	 */
	protected abstract ApplicationModel createSettings();


    /**
     * Creates the commands.
     *
     * @return the created commands
     */
    protected abstract TaskController createCommands();


    /**
     * Creates and returns a history page.
     *
     * @return the created history page
     */
    protected abstract SettingsPage createHistory();

    /**
     * Creates and returns the graph model shown in the info dialog.
     *
     * @return the created model
     */
    protected abstract Animation createModel();


    /**
     * Restores the state.
     */
    public abstract void restore();


    /**
     * Opens the file with the given path.
     *
     * @param undoPath  the path of the file to open
     */
    protected abstract void openFile(String undoPath);


    /**
     * Checks and answers whether the feature is available.
     *
     * @return true if available
     */
    public abstract boolean isAvailable();


    public abstract void show();


	// Settings ***************************************************************

	/**
	 * Stores the settings and enables editing in the application frame.
	 */
	public void saveFavorites() {
		getSettings().storeIn(AppContext.getPreferences());
        getApplication().enableEditing();
	}


    public void saveSettings() {
        getSettings().storeIn(AppContext.getPreferences());
        getApplication().disableEditing();
    }


    public void saveAndFlush() {
        final Preferences preferences = AppContext.getPreferences();
        getSettings().storeIn(preferences);
        RegistrationManager.incrementCount();
    }


	/**
     * Returns the application settings.
     */
	public ApplicationModel getSettings() {
		return this.settings;
	}

	public AbstractAppFrame getApplication() {
		return (AbstractAppFrame) AppContext.getFrame();
	}


    /**
     * Returns the delegate
     * for several chart actions and helper methods.
     */
	public ChartHelper getChartHelper() {
		return chartHelper;
	}


    public TaskController getCommands() {
        return commands;
    }


}
