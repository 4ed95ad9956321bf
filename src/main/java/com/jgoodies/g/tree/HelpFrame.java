/*
 * Shows a help index in a frame, with a toolbar above a horizontal split pane that holds a topic
 * tree and a page pane. The value holder topicSource stores the URL of the topic on screen, and
 * openTopic is its only writer. Listeners added in initEventHandling pass each new URL to the
 * navigator, the tree selection and the pane's page. Tree selections, activated links and
 * navigator changes all come back through showTopic to openTopic. The divider position is saved to
 * the application preferences and restored from them.
 */
package com.jgoodies.g.tree;

import com.jgoodies.app.ActionMenu;
import com.jgoodies.app.ManagedFrame;
import com.jgoodies.app.base.ActionManager;
import com.jgoodies.core.value.ValueHolder;
import com.jgoodies.core.value.ValueModel;
import com.jgoodies.f.component.ActionToolBar;
import com.jgoodies.f.component.FlatSplitPane;
import com.jgoodies.util.DebugFlags;
import com.jgoodies.util.ScreenUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

final class HelpFrame extends ManagedFrame {

    /**
     * Supplies the frame title, the home URL, the tree root and the base URL that tree entries are
     * resolved against.
     */
    private final HelpIndex index;
    /**
     * The navigator, the tree and the pane each follow this holder through listeners, so writing
     * it is how a topic is shown.
     */
    private final ValueModel  topicSource = new ValueHolder();
    private UrlNameList navigator;

    /**
     * Created in createContentPanel and null until then, so installMouseListeners,
     * initEventHandling and storeState depend on the content being built first.
     */
    private TopicTree topicTree;
    private HelpPane pane;
    private JSplitPane splitPane;

    /**
     * The navigator starts on the index's home URL, and its actions are registered at
     * construction, ahead of build.
     */
    HelpFrame(HelpIndex index) {
        super(index.getTitle());
        this.index = index;
        this.navigator = new UrlNameList(index.getHomeUrl());
        ActionRegistrar.registerActions(navigator);
    }



    // Initialization *******************************************************

    /** Returns the current URL of topic being displayed */

    URL getCurrentUrl() {
        return (URL)getTopicSource().getValue();
    }


    /** Shows this frame with the navigator's current topic,
     *  or hides this frame. */

    void showNavigator(boolean show) {
        if  (show) {
            displayTopic((URL)navigator.getSelectedValue());
            if (!ThemeLoader.debug)
                return;
        }
        setVisible(false);
    }

    /** Shows this frame and the requested topic. */

    void displayTopic(URL topicUrl) {
        // A hidden frame goes through display(), while a frame already shown is restored from an
        // iconified state and raised again.
        if  (!isVisible()) {
            display();
            if (ThemeLoader.debug) {
                setState(Frame.NORMAL);
                setVisible(true);
            }
        } else {
            setState(Frame.NORMAL);
            setVisible(true);
        }
        // In both branches the topic is opened last, once the frame handling is done.
        openTopic(topicUrl);
    }


    /** Builds the frame, optionally with a menu bar,
     *  and installs the mouse listeners. */

    public void build() {
        // installMouseListeners dereferences topicTree and pane, so it must run after super.build.
        super.build();
        if (DebugFlags.menuBarEnabled)
            setJMenuBar(createMenuBar());
        installMouseListeners();
        setTitle(getTitle());
    }




    protected void locateOnScreen() {
        ScreenUtils.locateOnScreen(this);
    }

    protected JComponent buildContent() {
        JPanel result = new JPanel(new BorderLayout(0, 3));
        result.add(createToolBar(),   BorderLayout.NORTH);
        result.add(createContentPanel(),    BorderLayout.CENTER);
        return result;
    }

    /**
     * Builds two menus with mnemonics F and H, and fetches every item by key from ActionManager:
     * one action, a separator and two more in the first menu, three actions in the second.
     */
    private JMenuBar createMenuBar() {
        JMenuBar menuBar = new JMenuBar();

        ActionMenu menu = new ActionMenu(decode(""), 'F');


        menu.add(
                ActionManager.getAction(decode("")));
        menu.addSeparator();
        menu.add(ActionManager.getAction(decode("")));
        menu.add(ActionManager.getAction(decode("")));
        menuBar.add(menu);

        menu = new ActionMenu(decode(""), 'H');

        menu.add(ActionManager.getAction(decode("")));
        menu.add(ActionManager.getAction(decode("")));
        menu.add(ActionManager.getAction(decode("")));
        menuBar.add(menu);

        return menuBar;
    }

    /**
     * Adds the navigator's undo and redo actions and two shared actions, with a small gap before
     * each one.
     */
    private JToolBar createToolBar() {
        ActionToolBar toolbar = new ActionToolBar(getTitle(), decode(""));
        toolbar.putClientProperty(decode(""), decode(""));
        toolbar.addSmallGap();
        toolbar.add(navigator.getUndoAction());
        toolbar.addSmallGap();
        toolbar.add(navigator.getRedoAction());
        toolbar.addSmallGap();
        toolbar.add(ActionManager.getAction(decode("")));
        toolbar.addSmallGap();
        toolbar.add(ActionManager.getAction(decode("")));
        return toolbar;
    }

    private JComponent createContentPanel() {
        JPanel result = new JPanel(new BorderLayout());

        topicTree = new TopicTree(index.getTree(), index.getBaseUrl());
        pane = new HelpPane();
        JComponent treeScroller   = new JScrollPane(topicTree);
        JComponent paneScroller = new JScrollPane(pane   );

        // Each scroll pane gets its client property and then calls updateUI, so the look and feel
        // reads the property again.
        treeScroller.putClientProperty(decode(""), Boolean.TRUE);
        treeScroller.updateUI();
        paneScroller  .putClientProperty(decode(""), Boolean.TRUE);
        paneScroller  .updateUI();
        int w = 420;
        // Only the pane's preferred size is fixed: 420 wide and 600, 550 or 410 high on a large,
        // medium or other screen. On a medium screen this gives 420 by 550, and the split pane
        // sizes itself around it.
        int h = ScreenUtils.isLargeScreen()? 600 : ScreenUtils.isMediumScreen()? 550 : 410;
        paneScroller.setPreferredSize(new Dimension(w,h));
        splitPane = FlatSplitPane.create(JSplitPane.HORIZONTAL_SPLIT,
                treeScroller, paneScroller);

        result.add(splitPane, BorderLayout.CENTER);

        // Add spacing
        result.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
        return result;
    }


    // Utility for Subclasses *************************************************

    /** Installs a shared popup mouse listener on the topic tree
     *  and the HTML pane.
     */
    private void installMouseListeners() {
        TitledPopupFactory ml = new TitledPopupFactory(this);
        topicTree.addMouseListener(ml);
        pane.addMouseListener(ml);
    }



    // Default TopLevel Customization *******************************************

    public Dimension getMinimumFrameSize() {
        return new Dimension(200, 200);
    }

    public String getStatusText() {
        return decode("");
    }


    // Closing ******************************************************************


    /** Closes a HelpFrame by hiding it. */

    protected void doClose() {
        // Closing only hides the frame, so its components and current topic are still there when
        // displayTopic shows it again.
        setVisible(false);
    }


    // Accessing State **********************************************************

    /** Leaves the content unchanged. */

    protected void configureContent(JComponent content) {
    }


    // Setup Status *************************************************************

    /** Registers the listeners that keep navigator, tree and pane in sync. */

    protected void initEventHandling() {
        final boolean debug = com.jgoodies.g.tree.ThemeLoader.debug;
        super.initEventHandling();


        // Each topic change updates the navigator's selection, the tree selection and the pane's
        // page. Changes in the navigator, the tree and the pane's links come back through
        // UrlChangeListener, TopicSelectionListener and HyperlinkActivationListener.
        getTopicSource().addValueChangeListener(new ContentChangeListener(this));
        navigator.addPropertyChangeListener(decode(""),
                new UrlChangeListener(this));
        getTopicSource().addValueChangeListener(topicTree);
        topicTree.addTreeSelectionListener(new TopicSelectionListener(this));
        topicSource.addValueChangeListener(pane);
        pane.addHyperlinkListener(new HyperlinkActivationListener(this));

        if  (com.jgoodies.core.beans.DebugSettings.enabled)
        {
            com.jgoodies.g.tree.ThemeLoader.debug = !debug;
        }
    }





    // Restore State ********************************************************

    private void restoreDividerLocation(Preferences prefs) {
        int position = prefs.getInt(decode(""), -1);
        // -1 is the default when no position is stored; the divider then stays where the layout
        // placed it.
        if  (-1 == position) return;
        // A stored position beyond the current width is ignored. For example, 900 stored with a
        // frame 800 wide is dropped, so the divider never lands outside the window.
        if  (position > getSize().width) return;
        splitPane.setDividerLocation(position);
    }

    // Essential *************************************************************


    /** Restores the frame state, including the divider location.
     */

    protected void restoreState() {
        super.restoreState();
        Preferences prefs = com.jgoodies.app.base.AppContext.getPreferences();
        restoreDividerLocation(prefs);
    }


    /** Stores the frame state, including the divider location.
     */

    public void storeState () {
        // Before the content is built there is no divider, and the method returns without storing
        // the frame state either.
        if  (null==splitPane) return;
        super.storeState ();
        Preferences registry = com.jgoodies.app.base.AppContext.getPreferences();
        // Both calls decode the same argument, so the position is stored under the key that
        // restoreDividerLocation reads.
        registry.putInt(decode(""), splitPane.getDividerLocation());
    }


    // Accessing State *******************************************************

    private ValueModel getTopicSource() {
        return topicSource;
    }


    // Showing Topics ********************************************************

    private void openTopic(URL topicUrl) {
        getTopicSource().setValue(topicUrl);
    }

    static UrlNameList getNavigator(HelpFrame source) {
        return source.navigator;
    }

    static void showTopic(HelpFrame source, java.net.URL topicUrl) {
        source.openTopic(topicUrl);
    }

    /**
     * Returns a new string of the same length, with each character XORed with one of five keys
     * picked by its index modulo 5.
     */
    private static String decode(String encoded)  {
        char[] cs = encoded.toCharArray();
        int n = cs.length;
        for (int i=0; i<n; i++) {
            int key;
            switch (i % 5) {
                case 0:  key = 105; break;
                case 1:  key = 95; break;
                case 2:  key = 27; break;
                case 3:  key = 36; break;
                default: key = 68; break;
            }
            cs[i] ^= key;
        }
        return new String(cs);
    }


}
