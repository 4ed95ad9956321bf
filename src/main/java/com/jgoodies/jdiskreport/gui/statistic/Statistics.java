package com.jgoodies.jdiskreport.gui.statistic;

import com.jgoodies.jdiskreport.gui.node.FileNode;

import java.util.Collection;
import java.util.Comparator;
import java.util.TreeSet;

/**
 * The statistics of the files below a directory: top lists of the largest,
 * oldest and newest files, and distributions of the files by size,
 * modification and access time, and type.
 */
public final class Statistics {

    /**
     * The number of files in each top list.
     */
    private static final int TOP_LIST_SIZE = 100;

    private final TopList largestFiles;
    private final TopList leastRecentlyModifiedFiles;
    private final TopList mostRecentlyModifiedFiles;
    private final TopList leastRecentlyAccessedFiles;
    private final TopList mostRecentlyAccessedFiles;
    private final TopList leastRecentlyUsedFiles;
    private final TopList mostRecentlyUsedFiles;
    private final Distribution sizeDistribution;
    private final Distribution modifiedDistribution;
    private final Distribution accessedDistribution;
    private final TypeDistribution typeDistribution;


    /**
     * Each top list and distribution walks the whole file collection once more.
     */
    private Statistics(Collection<FileNode> files) {
        largestFiles               = topList(files, TopList.LARGEST_COMPARATOR);
        leastRecentlyModifiedFiles = topList(files, TopList.LEAST_RECENTLY_MODIFIED_COMPARATOR);
        mostRecentlyModifiedFiles  = topList(files, TopList.MOST_RECENTLY_MODIFIED_COMPARATOR);
        leastRecentlyAccessedFiles = topList(files, TopList.LEAST_RECENTLY_ACCESSED_COMPARATOR);
        mostRecentlyAccessedFiles  = topList(files, TopList.MOST_RECENTLY_ACCESSED_COMPARATOR);
        leastRecentlyUsedFiles     = topList(files, TopList.LEAST_RECENTLY_USED_COMPARATOR);
        mostRecentlyUsedFiles      = topList(files, TopList.MOST_RECENTLY_USED_COMPARATOR);
        sizeDistribution     = Distribution.bySize(files);
        modifiedDistribution = Distribution.byTime(files, FileNode::getLastModifiedMillis);
        accessedDistribution = Distribution.byTime(files, FileNode::getLastAccessMillis);
        // The type distribution is left with its map; DirectoryNode converts it for subdirectories
        // only.
        typeDistribution = new TypeDistribution();
        for (FileNode file : files) {
            typeDistribution.add(file);
        }
    }

    /**
     * Computes the statistics of the given files. The type distribution
     * still holds its map; see {@link TypeDistribution#replaceMapByArrays()}.
     *
     * @param files the files to compute the statistics for
     * @return the statistics
     */
    public static Statistics compute(Collection<FileNode> files) {
        return new Statistics(files);
    }


    // Accessors **********************************************************************

    public TopList getLargestFiles() {
        return largestFiles;
    }

    public TopList getLeastRecentlyModifiedFiles() {
        return leastRecentlyModifiedFiles;
    }

    public TopList getMostRecentlyModifiedFiles() {
        return mostRecentlyModifiedFiles;
    }

    public TopList getLeastRecentlyAccessedFiles() {
        return leastRecentlyAccessedFiles;
    }

    public TopList getMostRecentlyAccessedFiles() {
        return mostRecentlyAccessedFiles;
    }

    public TopList getLeastRecentlyUsedFiles() {
        return leastRecentlyUsedFiles;
    }

    public TopList getMostRecentlyUsedFiles() {
        return mostRecentlyUsedFiles;
    }

    public Distribution getSizeDistribution() {
        return sizeDistribution;
    }

    public Distribution getModifiedDistribution() {
        return modifiedDistribution;
    }

    public Distribution getAccessedDistribution() {
        return accessedDistribution;
    }

    public TypeDistribution getTypeDistribution() {
        return typeDistribution;
    }


    // Helper Code ********************************************************************

    /**
     * Keeps the first files in the comparator's order.
     */
    private static TopList topList(Collection<FileNode> files, Comparator<FileNode> comparator) {
        // A TreeSet treats files its comparator ranks equal as one, so only one of them is kept.
        TreeSet<FileNode> set = new TreeSet<>(comparator);
        for (FileNode file : files) {
            set.add(file);
            // Dropping the last element after each add keeps at most TOP_LIST_SIZE files, so the
            // set never grows beyond 101.
            if (set.size() > TOP_LIST_SIZE) {
                set.pollLast();
            }
        }
        return new TopList(set);
    }

}
