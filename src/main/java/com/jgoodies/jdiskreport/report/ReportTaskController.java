package com.jgoodies.jdiskreport.report;

import com.jgoodies.chart.tasks.AbstractTask;
import com.jgoodies.filechooser.FileSystemFacade;
import com.jgoodies.jdiskreport.fileview.FileNode;
import com.jgoodies.jdiskreport.fileview.HumanSizeUnit;
import com.jgoodies.jdiskreport.fileview.ReportModel;
import com.jgoodies.jdiskreport.fileview.RootNode;
import com.jgoodies.jdiskreport.model.FileEntry;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The scanning task: walks a folder, builds the tree of folder nodes
 * with the size and count of each folder's files, and collects the
 * statistics of the folders down to the statistics depth.
 * Reports its progress and can be paused, resumed and cancelled.
 */
final class ReportTaskController extends AbstractTask {

    private long fileCount;


    /**
     * Scans the given folder and returns the root of the scanned tree.
     * Returns <code>null</code> if the path is not a folder, or if the
     * scan has been cancelled.
     *
     * @param directory   the folder to scan
     * @param depth       the number of folder levels that get statistics
     * @param exclusions  the paths to skip
     * @return the root node, or null
     */
    public RootNode scan(File directory, int depth, String[] exclusions) {
        reset();
        // Restarts per scan; it feeds the progress message below.
        fileCount = 0L;
        counter.reset();
        // Exclusions are matched against paths built from this canonical path plus entry names, so
        // they must use the same form.
        FileEntry rootEntry = new FileEntry(FileSystemFacade.canonicalPath(directory));
        RootNode root = null;
        if (rootEntry.isDirectory()) {
            root = new RootNode(rootEntry);
            ReportModel model = createModel();
            root.setModels(model);
            scanDirectory(root, rootEntry, model, 0, depth,
                    new HashSet(Arrays.asList(exclusions)));
            model.clearCategories();
        }
        counter.done();
        // A cancelled scan answers null even though a partial tree was built.
        return finished ? null : root;
    }


    private void scanDirectory(FileNode node, FileEntry directory, ReportModel model,
                               int level, int depth, Set exclusions) {
        String[] names = directory.list();
        // A folder that cannot be listed keeps its size and count unset.
        if (null == names)
            return;
        counter.setDetail(directory.getPath());
        // Progress counts top-level entries only, whatever each one holds.
        if (0 == level)
            counter.setProgressRange(0, names.length);
        long size = 0L;
        int count = 0;
        for (int i = 0; i < names.length; i++) {
            // Checked before each entry, so pausing and cancelling take effect between entries.
            awaitResume();
            if (finished)
                return;
            File file = new File(directory, names[i]);
            if (!exclusions.contains(file.getPath())) {
                // Symbolic links to folders are measured as files rather than followed, which
                // keeps link cycles from recursing.
                if (file.isDirectory() && !FileSystemFacade.isSymlink(file)) {
                    scanSubdirectory(node, new FileEntry(directory, names[i]),
                            model, level + 1, depth, exclusions);
                } else {
                    long fileSize = HumanSizeUnit.HUMAN.measure(file);
                    model.addFile(file, fileSize, file.lastModified());
                    size += fileSize;
                    count++;
                    fileCount++;
                    counter.setMessage(numberFormat.format(fileCount));
                }
            }
            // Every top-level entry advances the progress, including excluded entries and folders.
            if (0 == level)
                increment();
        }
        // Size and count cover the folder's direct files only; subfolders set their own.
        directory.setSize(size);
        directory.setChildCount(count);
    }


    private void scanSubdirectory(FileNode parent, FileEntry directory, ReportModel parentModel,
                                  int level, int depth, Set exclusions) {
        FileNode node = new FileNode(directory, parent);
        parent.addChild(node);
        // Below the depth, a subfolder shares its parent's model, so its files count toward the
        // nearest ancestor that has a model.
        if (level >= depth) {
            scanDirectory(node, directory, parentModel, level, depth, exclusions);
            return;
        }
        ReportModel model = createModel();
        node.setModels(model);
        scanDirectory(node, directory, model, level, depth, exclusions);
        // Copied into the parent model before clearing, so ancestors include files from their
        // subfolders.
        parentModel.copyFrom(model);
        model.clearCategories();
    }


    private static ReportModel createModel() {
        ReportModel model = new ReportModel();
        model.refreshCategories();
        return model;
    }

}
