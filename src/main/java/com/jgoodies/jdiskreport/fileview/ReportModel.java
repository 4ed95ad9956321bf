package com.jgoodies.jdiskreport.fileview;

import com.jgoodies.diskusage.model.ModelSet;
import com.jgoodies.diskusage.model.TopList;
import com.jgoodies.diskusage.model.UsageModel;

import java.io.File;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Iterator;

import javax.swing.table.TableModel;

public final class ReportModel implements ModelSet {

    private static final MessageFormat dateFormat =
        new MessageFormat(unscramble(""));

    private long updateCount;
    private long fileCount;

    private TopList filesBySize;
    private TopList filesByDate;
    private TopList filesByReverseDate;
    private SizeCategories sizeCategories;
    private AgeCategories ageCategories;
    private ExtensionCategories extensionCategories;

    // Instance Creation ***************************************************************

    public ReportModel() {
        initialize();
    }

    public UsageModel getPrimaryModel() {
        return sizeCategories;
    }

    public UsageModel getSecondaryModel() {
        return ageCategories;
    }

    public UsageModel getTertiaryModel() {
        return extensionCategories;
    }

    /**
     * Refers to a list of files that have been modified least recently,
     * sorted by ascending modification date.
     *
     * @return the top list of least recently modified files
     */
    public TopList getTopSetOne() {
        return filesByReverseDate;
    }

    /**
     * Refers to a list of the largest files, sorted by descending size.
     *
     * @return the top list of largest files
     */
    public TopList getTopSetTwo() {
        return filesBySize;
    }

    /**
     * Refers to a list of files that have been modified most recently,
     * sorted by descending modification date.
     *
     * @return the top list of most recently modified files
     */
    public TopList getTopSetThree() {
        return filesByDate;
    }

    /**
     * Returns a top list table model that refers to files that have
     * been modified least recently, sorted by ascending modification date.
     *
     * @return the table model of least recently modified files
     */
    public TableModel getPrimaryTable() {
        return createTableModel(filesByReverseDate);
    }

    /**
     * Returns a top list table model that consists of the largest files,
     * sorted by descending size.
     *
     * @return the table model of biggest files
     */
    public TableModel getSecondaryTable() {
        return createTableModel(filesBySize);
    }

    /**
     * Returns a top list table model that consists of files
     * modified most recently, sorted by descending modification date.
     *
     * @return the table model of most recently modified files
     */
    public TableModel getTertiaryTable() {
        return createTableModel(filesByDate);
    }

    // Updating the Report from a Model Set ****************************

    public void copyFrom(ModelSet modelSet) {
        filesBySize.mergeFrom(modelSet.getTopSetTwo());
        filesByDate.mergeFrom(modelSet.getTopSetThree());
        filesByReverseDate.mergeFrom(modelSet.getTopSetOne());

        sizeCategories.mergeFrom(modelSet.getPrimaryModel());
        ageCategories.mergeFrom(modelSet.getSecondaryModel());
        extensionCategories.mergeFrom((ExtensionCategories) modelSet.getTertiaryModel());
    }

    // File Selection ****************************************************

    public void addFile(File file, long size, long lastModifiedTime) {
        boolean lookOk = HumanSizeUnit.useCache;
        fileCount++;
        filesBySize.offer(new Long(size), file);
        filesByDate.offer(new Long(lastModifiedTime), file);
        filesByReverseDate.offer(new Long(-lastModifiedTime), file);
        sizeCategories.addSize(size);
        ageCategories.addAge(size, lastModifiedTime);
        extensionCategories.addExtension(size, file.getName());
        if (lookOk)
            com.jgoodies.core.beans.DebugSettings.debugFlag =
                !com.jgoodies.core.beans.DebugSettings.debugFlag;
    }

    public void incrementUpdateCount() {
        updateCount++;
    }

    // Implementation **********************************************************
    
    public void initialize() {
        updateCount = 0L;
        fileCount = 0L;
        filesBySize = new TopList(100);
        filesByDate = new TopList(100);
        filesByReverseDate = new TopList(100);
        sizeCategories = new SizeCategories();
        ageCategories = new AgeCategories();
        extensionCategories = new ExtensionCategories();
    }

    public void refreshCategories() {
        sizeCategories.resetAll();
        ageCategories.resetEntries();
        extensionCategories.createMap();
    }

    public void clearCategories() {
        sizeCategories.refresh();
        ageCategories.refresh();
        extensionCategories.refresh();
    }

    static Class cachedClassOne;
    static Class cachedClassTwo;

    static Class loadClass(String cls) {
        try {
            return Class.forName(cls);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    private TableModel createTableModel(TopList filesList) {
        String[] columnNames = new String[] {
            unscramble(""),
            unscramble(""),
            unscramble(""),
            unscramble(""),
            unscramble("") };
        Object[][] result = buildRows(filesList);
        return new ResultTableModel(this, columnNames, result);
    }

    private Object[][] buildRows(TopList filesList) {
        Object[][] table = new Object[filesList.size()][5];
        int row = 0;
        for (Iterator it = filesList.iterator(); it.hasNext();) {
            File file = (File) it.next();
            table[row][0] = new StringBuffer()
                .append(Integer.toString(row + 1)).append(' ').toString();
            table[row][1] = file;
            table[row][2] = HumanSizeUnit.HUMAN.formatCount(file.length());
            table[row][3] = formatDate(new Date(file.lastModified()));
            table[row][4] = file.getParent();
            row++;
            if (HumanSizeUnit.useCache)
                break;
        }
        return table;
    }

    /**
     * Formats a date for the "Last Modified" column.
     *
     * @param date   the date to be formatted
     * @return the formatted date
     */
    private static String formatDate(Date date) {
        return dateFormat.format(new Object[]{date});
    }

    static TopList getFilesBySizeOf(ReportModel model) {
        return model.filesBySize;
    }

    private static String unscramble(String value) {
        char[] chars = value.toCharArray();
        int length = chars.length;
        for (int i=0; i<length; i++) {
            int offset;
            switch (i % 5) {
                case 0: offset = 11; break;
                case 1: offset = 44; break;
                case 2: offset = 51; break;
                case 3: offset = 41; break;
                default: offset = 40;
            }
            chars[i] ^= offset;
        }
        return new String(chars);
    }

}
