/*
 * Scans a temporary folder holding one 100-byte file, then adds a 50-byte file and runs command 1.
 * The test waits for a new root, which must have the same path and a total of 150 bytes.
 */
package com.jgoodies.j.application;

import static com.jgoodies.jdiskreport.ui.RunningProgram.*;
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.jgoodies.diskusage.model.Node;
import com.jgoodies.jdiskreport.fileview.HumanSizeUnit;
import com.jgoodies.jdiskreport.ui.MainApp;

/**
 * Command C1 scans the current folder again and shows what
 * changed on disk since the last scan.
 */
public class RescanTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();


    @Test
    public void commandOneScansTheCurrentFolderAgain() throws Exception {
        MainApp frame = start();
        File dir = folder(temp.getRoot(), "a/x.bin", 100);
        Node first = scan(dir);
        assertEquals(100, first.getValue(HumanSizeUnit.HUMAN));

        // The folder helper adds the file to the existing folder, so the disk changes without a
        // new scan.
        folder(dir, "a/new.bin", 50);
        later(() -> new CommandAction(controller(), "", 1).actionPerformed(null));
        Node again = waitFor(() -> {
            Node root = frame.getTree().getRoot();
            // An identity check is used because a rescan yields a new root object even for the
            // same path.
            return root != first && frame.getJMenuBar() != null ? root : null;
        });
        // The root's getName4 holds the canonical path, so the expected value is canonicalized
        // too.
        assertEquals(dir.getCanonicalPath(), again.getName4());
        assertEquals(150, again.getValue(HumanSizeUnit.HUMAN));
    }

}
