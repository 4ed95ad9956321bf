package com.jgoodies.app;

import com.jgoodies.app.base.AppContext;
import com.jgoodies.app.base.Resources;
import com.jgoodies.menubutton.WindowResizeListener;
import com.jgoodies.menubutton.WindowStateStore;
import com.jgoodies.core.beans.DebugSettings;
import com.jgoodies.layout.Scale;
import com.jgoodies.looks.LookAndFeelSetup;

import java.awt.Dimension;
import java.awt.Image;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Provides basic functionality for frames: restores and stores the frame's
 * bounds using the application preferences, sets the frame icons and
 * installs resize and close listeners.
 */
public abstract class ManagedFrame extends JFrame {

    public static int counter;


    // Instance Creation *****************************************************

    /**
     * Creates a ManagedFrame.
     *
     * @param title  the frame's title
     */
    protected ManagedFrame(String title) {
        super(title);
    }


    // Building View *********************************************************

    /**
     * Builds the application frame.
     */
    public void buildFrame() {
        int fixture = counter;
        JComponent content = createContentPane();
        addComponents(content);
        setContentPane(content);
        pack();
        setupLookAndFeel();
        setIcons();
        centerFrame();
        addResizeListener();
        addCloseListener();
        if (DebugSettings.active) {
            fixture++;
            counter = fixture;
        }
    }


    protected JComponent createContentPane() {
        return buildContent();
    }


    /**
     * Builds and answers the frame's content.
     */
    protected abstract JComponent buildContent();


    /**
     * Allows the frame's preferred size to be provided by subclasses.
     */
    public Dimension createPreferredSize() {
        return null; // do not set a preferred size
    }


    /**
     * Called by the close listener when the frame is closing.
     */
    protected void createMainPanel() {
        onClose();
    }


    // Opening and Closing ***************************************************

    /**
     * Opens this frame for its model: installs the listeners.
     */
    public void open() {
        installListeners();
    }


    /**
     * Installs the listeners; subclasses add theirs.
     */
    protected void installListeners() {
        // Nothing to install here.
    }


    /**
     * Initializes the view once the frame has been displayed.
     */
    public void initView() {
        close();
    }


    /**
     * Completes the startup of a displayed frame; subclasses add their steps.
     */
    public void close() {
        // Nothing to complete here.
    }


    /**
     * Handles a request to close this frame: closes and disposes it.
     */
    protected void onClose() {
        closeFrame();
        doClose();
    }


    /**
     * Closes this frame once its state is stored: disposes it.
     */
    protected void doClose() {
        dispose();
    }


    /**
     * Handles a request to close this frame, see {@link #onClose()}.
     */
    public void reset() {
        onClose();
    }


    /**
     * Prepares this frame for closing, e.g. stores its state.
     */
    public void closeFrame() {
        beforeClose();
    }


    /**
     * Stores the frame's bounds before it is closed; subclasses store more.
     */
    protected void beforeClose() {
        storeState();
    }


    /**
     * Builds this frame, registers its event handlers
     * and restores its state.
     */
    public void initialize() {
        build();
        initEventHandling();
        restoreState();
    }


    /**
     * Builds the frame, see {@link #buildFrame()}.
     */
    public void build() {
        buildFrame();
    }


    /**
     * Registers the frame's event handlers; subclasses add theirs.
     */
    protected void initEventHandling() {
        // Nothing to register here.
    }


    /**
     * Restores the frame's bounds.
     */
    protected void restoreState() {
        centerFrame();
    }


    /**
     * Stores the frame's bounds.
     */
    public void storeState() {
        storeLocation();
    }



    // Exposing the Status Line *****************************************************

    /**
     * Answers the message to be shown in the status line.
     * May be overridden by subclasses to show more specific details.
     *
     * @return the message to be shown in the status line
     */
    public String getStatusText() {
        return null;
    }


    // Displaying **************************************************************

    /**
     * Makes the frame visible.
     */
    public void display() {
        setVisible(true);
    }


    /**
     * Applies the default scale's preferred size to the given content pane.
     *
     * @param component this application frame's content pane
     */
    protected void addComponents(JComponent component) {
        Scale.DEFAULT.applyPreferredSize(component);
    }


    // Setting up look & feel **************************************************

    /**
     * Initializes the look&feel.
     */
    protected void setupLookAndFeel() {
        LookAndFeelSetup.setup(this);
    }


    // Sizing and Positioning Frame **************************************************

    /**
     * Adds a <tt>WindowResizeListener</tt> to this frame.
     *
     * @see WindowResizeListener
     */
    protected void addResizeListener() {
        addComponentListener(new WindowResizeListener(this));
    }


    /**
     * A close listener on this frame.
     */
    protected void addCloseListener() {
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new FrameCloseListener(this, null));
    }


    /**
     * Sets the application frame icons.
     */
    protected void setIcons() {
        Image firstIcon = loadImage(decode(""));
        if (firstIcon == null) {
            firstIcon = loadImage(decode(""));
        }
        Image secondIcon = loadImage(decode(""));
        if (secondIcon == null) {
            secondIcon = loadImage(decode(""));
        }
        WindowStateStore.setFrameIcon(
            this,
            firstIcon,
            secondIcon
        );
    }


    private Image loadImage(String key) {
        String name = Resources.getStringOrDefault(key, (String) null);
        if (name == null) {
            return null;
        }
        URL url = Resources.getClassLoader2().getResource(name);
        if (url == null) {
            return null;
        }
        try {
            return ImageIO.read(url);
        } catch (IOException ex) {
            return null;
        }
    }


    /**
     * Restores the frame's bounds from the application preferences.
     */
    protected void centerFrame() {
        WindowStateStore.restoreFrameBounds(this, AppContext.getPreferences());
    }


    /**
     * Stores the frame's bounds.
     *
     * @see #storeLocation()
     */
    public void refresh() {
        storeLocation();
    }


    // Managing Frame location and state ***********************************************

    /**
     * Saves the frame's bounds to the application preferences.
     */
    protected void storeLocation() {
        WindowStateStore.saveFrameBounds(AppContext.getPreferences(), this);
    }


    // Decoding *************************************************************

    // Decodes an obfuscated string literal.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 22;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 114;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }


}
