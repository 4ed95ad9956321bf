package com.jgoodies.jdiskreport.report;

import static com.jgoodies.jdiskreport.ui.RunningProgram.folder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.jgoodies.diskusage.model.Node;
import com.jgoodies.jdiskreport.fileview.FileNode;
import com.jgoodies.jdiskreport.fileview.HumanSizeUnit;
import com.jgoodies.jdiskreport.fileview.RootNode;
import com.jgoodies.throttle.ProgressHandler;

/**
 * Rules of the scan and the rescan: the branches of
 * <code>ReportTaskController.scan</code> (exclusions, statistics depth,
 * symbolic links, a path that is not a folder).
 */
public class ReportTaskControllerTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();


    @Test
    public void scanHonoursExclusionsDepthAndLinks() throws Exception {
        File dir = folder(temp.newFolder("scan"), "keep.bin", 100, "skip.bin", 7,
                "a/b/deep.bin", 300, "a/own.bin", 20, "ex/x.bin", 5000);
        File target = folder(temp.newFolder("target"), "big.bin", 9000);
        // The link points to a folder holding 9000 bytes, none of which may be counted.
        Files.createSymbolicLink(new File(dir, "link").toPath(), target.toPath());
        File root = dir.getCanonicalFile();
        // Exclusions are built from the canonical folder, the same path the scan starts from.
        String[] exclusions = { new File(root, "skip.bin").getPath(), new File(root, "ex").getPath() };

        ReportTaskController task = newTask();
        // Depth 2: the root and its direct sub-folders keep statistics.
        RootNode scanned = task.scan(dir, 2, exclusions);
        scanned.computeSizes(HumanSizeUnit.HUMAN);

        // Excluded file and folder are skipped; the link is not followed,
        // it counts as one file of its target path's length.
        long linkSize = target.getCanonicalPath().length();
        // 420 bytes of real files plus the link. skip.bin's 7, ex's 5000 and the target's 9000 are
        // absent.
        assertEquals(100 + 20 + 300 + linkSize, scanned.getValue(HumanSizeUnit.HUMAN));
        // The root's own files are keep.bin and the link. ex is excluded, so a is the only child.
        assertEquals(2, scanned.getFile().getFileCount());
        assertEquals(1, scanned.getChildCount());
        FileNode a = (FileNode) scanned.getChildAt(0);
        assertEquals("a", a.getName());
        assertEquals(1, a.getFile().getFileCount());

        // Folders down to the depth keep statistics; deeper files go to the parent's.
        Node b = (Node) a.getChildAt(0);
        assertNotNull(a.getModels());
        assertNull(b.getModels());
        // a's list holds own.bin and b's deep.bin. The root's four are keep.bin, the link, own.bin
        // and deep.bin.
        assertEquals(2, a.getModels().getTopSetTwo().size());
        assertEquals(4, scanned.getModels().getTopSetTwo().size());

        // A path that is not a folder gives no root.
        assertNull(task.scan(new File(dir, "keep.bin"), 1, new String[0]));
        assertNull(task.scan(new File(dir, "missing"), 1, new String[0]));
    }


    static ReportTaskController newTask() {
        ReportTaskController task = new ReportTaskController();
        // Every call is answered with null, which suits only methods returning void or objects. A
        // primitive return would fail on unboxing.
        task.initialize((ProgressHandler) Proxy.newProxyInstance(ProgressHandler.class.getClassLoader(),
                new Class[] { ProgressHandler.class }, (proxy, method, args) -> null));
        return task;
    }

}
