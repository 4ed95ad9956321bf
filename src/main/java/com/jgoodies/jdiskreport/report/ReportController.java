/*
 * Runs the report workflow: a directory path is typed or chosen, validated and selected, then
 * scanned into a RootNode, which can be saved to or loaded from a file with Java object
 * serialization. It extends ApplicationController and overrides factory methods to supply the
 * preferences page, a ReportTaskController for commands and ScanSettings as the settings model.
 * Paths go through openFile or chooseDirectory to selectPath, which stores them in the settings.
 * Both a scan and a loaded file store their result with setRoot. start registers named actions
 * that call back into this controller or switch the display unit.
 */
package com.jgoodies.jdiskreport.report;

import com.jgoodies.app.CommandAction;
import com.jgoodies.app.base.ActionManager;
import com.jgoodies.filechooser.FileChooserDialog;
import com.jgoodies.j.application.ApplicationController;
import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.diskusage.model.RootNode;
import com.jgoodies.chart.tasks.TaskController;
import com.jgoodies.demo.settings.SettingsPage;
import com.jgoodies.jdiskreport.fileview.CountUnit;
import com.jgoodies.jdiskreport.fileview.HumanSizeUnit;
import com.jgoodies.jdiskreport.ui.MainApp;
import com.jgoodies.jdiskreport.ui.TaskSequences;
import com.jgoodies.jdiskreport.ui.settings.PreferencesPage;
import com.jgoodies.animation.core.Animation;

import java.awt.FileDialog;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JOptionPane;

public final class ReportController extends ApplicationController {

    // Instance Creation **************************************************

    protected SettingsPage createHistory() {
        return new PreferencesPage(getApplication(), getSettings());
    }

    /**
     * isAvailable relies on this factory, because it casts getCommands back to
     * ReportTaskController.
     */
    protected TaskController createCommands() {
        return new ReportTaskController();
    }

    protected Animation createModel() {
        return TaskSequences.createRandomSequence();
    }

    public void show() {
        saveSettings();
    }

    // Loading ************************************************************
    
    public void restore() {
        // Passes the selected node's name as the only argument to the custom command held by the
        // settings.
        String path = getSettings().getSelectedNode().getName4();
        getSettings().getCustomCommand().execute(new Object[]{path});
    }

    private void showPathError() {
        String message =
            unscramble("");
        JOptionPane.showMessageDialog(getApplication(), message);
    }

    public void openFile(String path) {
        // Strips surrounding whitespace and one pair of angle brackets, so "  <C:\data>  " becomes
        // C:\data. A bracket on only one side is kept.
        String trimmedPath = path.trim();

        int length = trimmedPath.length();
        if (   length >= 2
            && trimmedPath.charAt(0) == '<'
            && trimmedPath.charAt(length - 1) == '>')
            trimmedPath = trimmedPath.substring(1, length - 1);

        String canonicalPath;
        try {
            canonicalPath = new File(trimmedPath).getCanonicalPath();
        } catch (IOException ex) {
            // If getCanonicalPath throws, the trimmed text is used as is, and selectPath still
            // validates it.
            canonicalPath = trimmedPath;
        }
        selectPath(canonicalPath);
    }

    public void selectPath(String path) {
        // For an invalid path, the current path stays unchanged and a message dialog is shown
        // instead of the main window.
        if (!getSettings().isValidPath(path)) {
            showPathError();
            return;
        }
        getSettings().setCurrentPath(path);
        showMainWindow();
    }

    // Opening a Saved Statistics File on Disk ********************************

    public void onClose() {
        // Opens a modal AWT load dialog for choosing a saved report.
        FileDialog fileDialog =
                new FileDialog(getApplication(),
                               unscramble(""),
                               FileDialog.LOAD);
        fileDialog.setFilenameFilter(new FileNameFilter(this, null));
        // The dialog is modal, so the directory and file name are read only after the user closes
        // it. Each is null when the dialog was cancelled.
        fileDialog.show();
        String directory = fileDialog.getDirectory();
        if (null == directory) // action has been cancelled
            return;
        String fileName = fileDialog.getFile();
        if (null == fileName) // action has been cancelled
            return;
        loadReport(new File(directory, fileName));
    }

    /**
     * Uses java.io object serialization to load a saved report.
     * 
     * @param file the file used to save the report
     */
    private void loadReport(File file) {
        FileInputStream inStream;
        try {
            // If the file cannot be opened, the error is reported in a dialog and no read is
            // attempted.
            inStream = new FileInputStream(file);
        } catch (FileNotFoundException ex) {
            JOptionPane.showMessageDialog(getApplication(),
                new StringBuffer().append(file.getName())
                    .append(unscramble("")).toString());
            return;
        }
        RootNode root;
        try {
            ObjectInputStream inputStream = new ObjectInputStream(inStream);
            // A report holds the program's own classes, files, numbers and collections only.
            inputStream.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                "com.jgoodies.**;java.io.File;java.lang.*;java.util.*;!*"));
            // A class rejected by the filter raises InvalidClassException, an IOException, which
            // goes to the first catch. An object that is not a RootNode causes a
            // ClassCastException, which is not caught here.
            root = (RootNode) inputStream.readObject();
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(getApplication(),
                new StringBuffer().append(unscramble(""))
                    .append(file.getName())
                    .append(unscramble("")).append(ex.getClass().getName())
                    .append(unscramble("")).append(ex.getMessage()).toString());
            return;
        } catch (ClassNotFoundException ex) {
            JOptionPane.showMessageDialog(getApplication(),
                new StringBuffer().append(unscramble("")).append(file.getName())
                    .append(unscramble("")).append(ex.getClass().getName())
                    .append(unscramble("")).append(ex.getMessage()).toString());
            return;
        }

        // The root in the settings is replaced only after a successful read, so a failed load
        // keeps the previous report.
        getSettings().setRoot(root);
        ((MainApp) getApplication()).setReportLoaded(true);
    }

    // Saving a Statistics File on Disk ***********************************

    public void onReady() {
        // Opens a modal AWT save dialog. A cancel leaves the directory or the file name null, and
        // either one ends the save.
        FileDialog fileDialog =
                new FileDialog(getApplication(),
                               unscramble(""),
                               FileDialog.SAVE);
        fileDialog.setFilenameFilter(new FileNameFilter(this, null));
        fileDialog.show();
        String directory = fileDialog.getDirectory();
        if (null == directory) // action has been cancelled
            return;
        String fileName = fileDialog.getFile();
        if (null == fileName) // action has been cancelled
            return;
        writeReport(new File(directory, fileName));
    }

    /**
     * Uses java.io object serialization to write the current root node
     * to a file.
     * 
     * @param file the target file for the scan result
     */
    private void writeReport(File file) {
        FileOutputStream outStream;
        try {
            // Creates or truncates the target file. If it cannot be opened for writing, a dialog
            // reports it and nothing is written.
            outStream = new FileOutputStream(file);
        } catch (FileNotFoundException ex) {
            JOptionPane.showMessageDialog(getApplication(),
                new StringBuffer().append(file.getName())
                    .append(unscramble("")).toString());
            return;
        }
        // Kept null until construction succeeds, so the finally block closes only a stream that
        // exists. Closing the ObjectOutputStream also closes the file stream below it.
        ObjectOutputStream stream = null;
        try {
            stream = new ObjectOutputStream(outStream);
            // Serializes the settings' current root together with every serializable object
            // reachable from it.
            stream.writeObject(getSettings().getRoot());
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(getApplication(),
                new StringBuffer().append(unscramble("")).append(file.getName())
                    .append(unscramble(""))
                    .append(ex.getClass().getName())
                    .append(unscramble("")).append(ex.getMessage()).toString());
        }
        finally {
            if (stream != null)
                try {
                    stream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
        }
    }

    /**
     * Returns false when the chooser gives back null. A true result only means selectPath was
     * called, and that path may still fail validation there.
     */
    public boolean chooseDirectory() {
        File directory = FileChooserDialog.chooseFile(getApplication());
        if (null == directory)
            return false;
        selectPath(directory.getAbsolutePath());
        return true;
    }

    /**
     * Scans the current path using the depth and exclusions from the settings. A null result
     * returns false and keeps the old root. Otherwise the new root is stored and the method
     * returns true. getCurrentPath is cast to File, so the settings must hold a File there.
     */
    public boolean isAvailable() {
        RootNode root =
            ((ReportTaskController) getCommands()).scan(
                (File) getSettings().getCurrentPath(),
                getSettings().presentationSettings().getStatisticsDepth(),
                getScanSettings().getExclusions());
        if (null == root)
            return false;
        getSettings().setRoot(root);
        return true;
    }

    // Utility Methods ****************************************************************

    public void start() {
        // Registers three actions under fixed keys: one opens the directory chooser, and the other
        // two come from CommandAction.create, each given the shared PropertyAdapter on the
        // settings with CountUnit.COUNT or HumanSizeUnit.HUMAN.
        ActionManager.register(
            unscramble(""),
            new ChooseDirectoryAction(this));

        // The true argument makes the JGoodies PropertyAdapter observe changes to the bound
        // property on the settings bean.
        com.jgoodies.binding.beans.PropertyAdapter source =
            new com.jgoodies.binding.beans.PropertyAdapter(
                getSettings(),
                unscramble(""),
                true);
        ActionManager.register(
            unscramble(""),
            CommandAction.create(
                source,
                CountUnit.COUNT));
        ActionManager.register(
            unscramble(""),
            CommandAction.create(
                source,
                HumanSizeUnit.HUMAN));
    }

    /**
     * Extracts and returns a shortcut to the tailored ScanSettings.
     *
     * @return the tailored ScanSettings
     */
    private ScanSettings getScanSettings() {
        // This cast holds because createSettings returns a ScanSettings.
        return (ScanSettings) getSettings();
    }

    protected ApplicationModel createSettings() {
        return new ScanSettings();
    }

    /**
     * Builds a new string by XORing each character with a key that repeats every five positions
     * (88, 21, 6, 6, 50).
     */
    private static String unscramble(String value) {
        char[] chars = value.toCharArray();
        int length = chars.length;
        for (int i=0; i<length; i++) {
            int offset;
            switch (i % 5) {
                case 0: offset = 88; break;
                case 1: offset = 21; break;
                case 2: offset = 6; break;
                case 3: offset = 6; break;
                default: offset = 50;
            }
            chars[i] ^= offset;
        }
        return new String(chars);
    }

}
