/*
 * Shows one page at a time from a list of pages in a dialog, with a startup checkbox, two stepping
 * buttons and the superclass's action button. The constructor binds the current page index to the
 * preferences adapter in static h, then reads the page list into j_2 through c. Building the main
 * panel creates the editor pane i and at once calls D, so each build moves the stored index
 * forward by one. D and E step forward and backward with wraparound, write the new index back to h
 * and load that page through d.
 */
package com.jgoodies.g.c;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Displays one of a list of pages in an editor pane.
 * The page list names one page per line, relative to the directory
 * that contains the page list.
 */
public final class l extends com.jgoodies.app.ValueDialog {

    /**
     * Passed as the third argument when y builds the adapter g for the checkbox.
     */
    private static final Boolean d = Boolean.TRUE;
    /**
     * Passed as the third argument when the constructor builds the page-index adapter h.
     */
    private static final Integer e = new Integer(0);

    /**
     * Receives warnings when the page list cannot be read or a page cannot be loaded.
     */
    private static final Logger f = Logger.
            getLogger(e(""));

    /**
     * Goes through y, so reading the flag before any dialog exists still creates the adapter g.
     */
    public static boolean x() {
        return y().booleanValue();
    }

    public l(com.jgoodies.app.ManagedFrame owner, String pageListUrl) {
        super(owner, e(""));
        // h is static, so each new dialog replaces the adapter that every instance steps through.
        l.h = new com.jgoodies.binding.adapter.PreferencesAdapter(
                com.jgoodies.app.base.AppContext.getPreferences(),
                e(""),
                e);
        // Fills j_2 before any build, so D in z and the stepping methods find the page list.
        c(pageListUrl);
    }


    // Accessors & Mutators ***************************************************

    public static com.jgoodies.binding.adapter.PreferencesAdapter y() {
        // g is created on first use and then shared by x and every dialog's checkbox.
        if (g == null) {
            g = new com.jgoodies.binding.adapter.PreferencesAdapter(
                    com.jgoodies.app.base.AppContext.getPreferences(),
                    e(""),
                    d);
        }
        return g;
    }


    // Overriding Superclass Behavior *****************************************

    @Override
    protected JComponent createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(z(), BorderLayout.CENTER);
        panel.add(A(), BorderLayout.SOUTH);
        return panel;
    }

    private JPanel z() {
        JPanel panel = new JPanel(new BorderLayout());
        // i must be assigned before D runs, because d loads the chosen page into it.
        i = com.jgoodies.menubutton.EditorPaneFactory.createEditorPane(false, false);
        i.setMargin(new Insets(0, 10, 0, 5));
        // Building advances the stored index: stored 2 with 3 pages gives 3, which is at least 3
        // and wraps to 0, so page 0 is shown and 0 is stored.
        D();
        panel.add(new JScrollPane(i));
        panel.setPreferredSize(com.jgoodies.layout.Scale.DEFAULT.dimensionForWidth(320));
        return panel;
    }

    private JComponent A() {
        JCheckBox showOnStartupBox =
                new JCheckBox(e(""));
        // The visible box takes the model of a checkbox the superclass builds for y(), so both
        // show the same bound state.
        showOnStartupBox.setModel(b(y()));
        JButton previousButton = B();
        JButton nextButton = C();
        com.jgoodies.layout.builder.ButtonBarBuilder builder = new com.jgoodies.layout.builder.ButtonBarBuilder();
        builder.getPanel().setBorder(com.jgoodies.layout.Borders.BUTTON_BAR_BORDER);
        builder.addFixed(showOnStartupBox);
        builder.addUnrelatedGap();
        // The growing gap pushes the stepping buttons and the action button to the right, away
        // from the checkbox.
        builder.addGrowingGap();
        builder.addButton(previousButton);
        builder.addButton(nextButton);
        builder.addUnrelatedGap();
        builder.addButton(createActionButton(true));
        return builder.build();
    }

    protected void addComponents(JComponent root) {
        com.jgoodies.layout.Scale.DEFAULT.applyPreferredSize(root);
    }


    // Helper Methods in Button Panel *****************************************

    private ButtonModel b(com.jgoodies.core.value.ValueModel model) {
        // Only the model is kept; the checkbox that createCheckBox returns is discarded.
        return createCheckBox(model).getModel();
    }

    private JButton B() {
        JButton button = new JButton(e(""));
        button.addActionListener(new com.jgoodies.app.ui.ShowListener(this));
        return button;
    }

    private JButton C() {
        JButton button = new JButton(e(""));
        button.addActionListener(new com.jgoodies.app.ui.HideListener(this));
        return button;
    }


    // Showing the Pages ******************************************************

    public void closeDialog() {
        // onCancel runs before the superclass closes the dialog.
        onCancel();
        super.closeDialog();
    }

    private void D() {
        // An empty list means no page can be chosen, so both the stored index and the shown page
        // stay as they are.
        if (j_2.isEmpty()) {
            return;
        }
        int nextPageNumber = l.h.intValue() + 1;
        // With 4 pages, stored 3 gives 4, which wraps to 0.
        if (nextPageNumber >= j_2.size()) {
            nextPageNumber = 0;
        }
        // The index is saved before loading, so a page that fails to load still counts as visited.
        l.h.setValue(nextPageNumber);
        d((String) j_2.get(nextPageNumber));
    }

    private void E() {
        if (j_2.isEmpty()) {
            return;
        }
        int previousPageNumber = l.h.intValue() - 1;
        // With 4 pages, stored 0 gives -1, which wraps to 3, the last page.
        if (previousPageNumber < 0) {
            previousPageNumber = j_2.size() - 1;
        }
        l.h.setValue(previousPageNumber);
        d((String) j_2.get(previousPageNumber));
    }


    // Helping Methods, Custom Resource Loaders *******************************

    private String b(String resourceName) {
        // Keeps everything up to and including the last slash: "tips/list.txt" gives "tips/". A
        // name without a slash gives no prefix, so the page names are used as they stand.
        final char slash = '/';
        int index = resourceName.lastIndexOf(slash);
        return index == -1 ? "" : resourceName.substring(0, index + 1);
    }

    private void c(String pageListUrl) {
        // A fresh list on each call, so it stays empty when the stream cannot be opened.
        j_2 = new ArrayList();
        String dir = b(pageListUrl);

        InputStream is = com.jgoodies.app.base.Resources.openStream(pageListUrl);
        // A missing page list leaves j_2 empty, and D and E then return without doing anything.
        if (null == is) {
            return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        try {
            String line;
            do {
                line = reader.readLine();
                if (line != null) {
                    // Lines are trimmed and blank ones are skipped, so they never become pages.
                    // Each kept line gets the list's directory: "tips/" plus "a.html" gives
                    // "tips/a.html".
                    line = line.trim();
                    if (line.length() > 0) {
                        j_2.add(new StringBuffer()
                                .append(dir).append(line).toString());
                    }
                }
            } while (line != null);
        }
        catch (IOException e) {
            // A read error ends the loop; pages read before it stay in j_2.
            f.log(Level.WARNING, new StringBuffer()
                    .append(e(""))
                    .append(pageListUrl).toString(),  e);
        }
    }

    private void d(String url) {
        URL resource = com.jgoodies.app.base.Resources.getResource(url);
        try {
            // JEditorPane.setPage throws IOException for a null URL, so a resource that cannot be
            // found lands in the catch, where only non-null URLs are logged.
            i.setPage(resource);
        }
        catch (IOException e) {
            if (resource != null) {
                f.warning(new StringBuffer()
                        .append(e(""))
                        .append(resource).toString());
            }
        }
    }


    // Static Accessors for the Button Listeners ******************************

    public static void a(l dialog) {
        // The static entry points let code outside the instance step backward (a runs E) or
        // forward (b runs D).
        dialog.E();
    }

    public static void b(l dialog) {
        dialog.D();
    }


    // String Decoding ********************************************************

    // Decodes an obfuscated string literal with a rotating XOR key.
    private static String e(String text) {
        // Each character is XORed with one of five keys chosen by its index mod 5; index 7 gives 2
        // and key 99. Applying the same cycle twice restores the input, and the length never
        // changes.
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 87;
                    break;
                case 2:
                    key = 99;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 104;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars);
    }


    // Fields *****************************************************************

    /**
     * Holds the resource paths of all pages.
     */
    private List j_2;

    /**
     * Created in z; d loads pages into it.
     */
    private JEditorPane i;
    private static com.jgoodies.binding.adapter.PreferencesAdapter g;
    private static com.jgoodies.binding.adapter.PreferencesAdapter h;


}
