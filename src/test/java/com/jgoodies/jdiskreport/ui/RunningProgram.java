package com.jgoodies.jdiskreport.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import org.junit.Assert;

import com.jgoodies.app.base.AppContext;
import com.jgoodies.app.ui.ForwardListener;
import com.jgoodies.diskusage.model.Node;
import com.jgoodies.jdiskreport.report.ReportController;

/**
 * Starts the program once per test run as its <code>main</code> does,
 * accepts the licence agreement as a user would, and offers the waits
 * and lookups the job tests share.
 */
public final class RunningProgram {

    /**
     * One program per VM; after the first start, start returns this frame.
     */
    private static MainApp frame;


    private RunningProgram() {
        // Holds static helpers only.
    }


    /**
     * Starts the program as after a prior run that stored the count 1
     * under the (blank) key.
     */
    public static MainApp start() throws Exception {
        return start("1");
    }


    /**
     * Starts the program unless it runs already, and returns its frame.
     * The preferences root is emptied and holds the seed, if any, under
     * the blank key. The licence dialog shows before the main window; it
     * is accepted through its own buttons. The warnings that the start
     * shows (the blank-named help index and looks) are answered.
     */
    public static synchronized MainApp start(String seed) throws Exception {
        // Later calls neither reset the preferences nor apply their seed.
        if (frame != null) {
            return frame;
        }
        Preferences.userRoot().clear();
        if (seed != null) {
            Preferences.userRoot().put("", seed);
        }
        // Flushed before the launcher starts, so it reads only the seeded root.
        Preferences.userRoot().flush();
        Thread main = new Thread(() -> Launcher.main(new String[0]));
        // A daemon, so it never keeps the VM alive.
        main.setDaemon(true);
        main.start();
        Window licence = waitFor(() -> window(w -> w instanceof com.jgoodies.g.c.n));
        if (window(w -> w instanceof MainApp) != null) {
            throw new AssertionError("main window before the licence");
        }
        // Through later, because Forward may raise a modal warning; answeringWarnings disposes
        // those while waiting for the radio.
        later(() -> click(button(licence, b -> hasListener(b, ForwardListener.class))));
        // The first showing radio is taken as the accept choice.
        JRadioButton accept = answeringWarnings(() -> (JRadioButton) find(licence, c -> c instanceof JRadioButton && c.isShowing()));
        later(() -> {
            accept.setSelected(true);
            click(button(licence, b -> b.getMnemonic() == 'F' && b.isShowing()));
        });
        // The start is over when the launcher's main thread returns.
        answeringWarnings(() -> !main.isAlive());
        frame = (MainApp) AppContext.getFrame();
        return frame;
    }


    /**
     * Runs a public static method of the test class as the program runs
     * from its jar: through a class loader over this run's classes that,
     * like a jar, finds no resource under the blank name (the class path
     * root), so the help index and the hint page list are missing.
     */
    public static void runAsFromJar(Class<?> test, String method) throws Throwable {
        // The test class, the program and JUnit; over the platform loader, so each class loads
        // anew here with its own statics.
        URL[] urls = new URL[] {location(test), location(Launcher.class), location(Assert.class)};
        ClassLoader jar = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader()) {
            public URL findResource(String name) {
                // Only the blank name (the class path root) is hidden; other resources resolve as
                // usual.
                return name.isEmpty() ? null : super.findResource(name);
            }
        };
        try {
            jar.loadClass(test.getName()).getMethod(method).invoke(null);
        } catch (InvocationTargetException e) {
            // Unwrapped, so the test's own assertion error is what fails.
            throw e.getCause();
        }
    }


    private static URL location(Class<?> type) {
        return type.getProtectionDomain().getCodeSource().getLocation();
    }


    public static ReportController controller() {
        return (ReportController) frame.getController();
    }


    /** Scans the given folder through the controller and waits for its root. */
    public static Node scan(File folder) throws Exception {
        // Canonical, because the scanned root's name is compared with this exact string.
        String path = folder.getCanonicalPath();
        onEdt(() -> {
            controller().selectPath(path);
            return null;
        });
        return waitFor(() -> {
            Node root = frame.getTree().getRoot();
            // Also waits for the menu bar, not only for the root.
            return root != null && path.equals(root.getName4()) && frame.getJMenuBar() != null ? root : null;
        });
    }


    /** Creates a folder with files of the given sizes; names may hold sub-folders. */
    public static File folder(File parent, Object... namesAndSizes) throws IOException {
        // Names and sizes alternate; an odd count fails on the last name.
        for (int i = 0; i < namesAndSizes.length; i += 2) {
            File file = new File(parent, (String) namesAndSizes[i]);
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // Zero bytes of the given size, so a scan sees exactly that many bytes.
                out.write(new byte[(Integer) namesAndSizes[i + 1]]);
            }
        }
        return parent;
    }


    /**
     * Runs the task on the event thread and waits. Exceptions it throws are rethrown here; Swing
     * refuses invokeAndWait from the event thread itself.
     */
    public static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        EventQueue.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }


    /** Runs the task later on the event thread, for calls that open a modal dialog. */
    public static void later(Runnable task) {
        EventQueue.invokeLater(task);
    }


    public static <T> T waitFor(Callable<T> probe) throws Exception {
        // Polls every 100 ms for up to 30 s, each probe on the event thread.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            T value = onEdt(probe);
            // null and FALSE mean not yet; any other value, TRUE included, ends the wait and is
            // returned.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }


    public static Window window(Predicate<Window> test) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && test.test(w)) {
                return w;
            }
        }
        return null;
    }


    /** Waits until the probe answers, closing the warning dialogs shown meanwhile. */
    public static <T> T answeringWarnings(Callable<T> probe) throws Exception {
        return waitFor(() -> {
            // Any dialog holding an option pane counts as a warning; it is disposed unanswered and
            // the poll goes on.
            Window warning = window(w -> w instanceof JDialog && find(w, c -> c instanceof JOptionPane) != null);
            if (warning != null) {
                warning.dispose();
                return null;
            }
            return probe.call();
        });
    }


    /** Waits for a showing option pane dialog and returns its pane. */
    public static JOptionPane optionPane() throws Exception {
        Window dialog = waitFor(() -> window(w -> w instanceof JDialog && find(w, c -> c instanceof JOptionPane) != null));
        return (JOptionPane) find(dialog, c -> c instanceof JOptionPane);
    }


    public static Component find(Component root, Predicate<Component> test) {
        List<Component> all = all(root, new ArrayList<>());
        for (Component c : all) {
            if (test.test(c)) {
                return c;
            }
        }
        return null;
    }


    /**
     * Depth-first, root before children; find and the index-based picks depend on this order.
     */
    public static List<Component> all(Component root, List<Component> into) {
        into.add(root);
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                all(child, into);
            }
        }
        return into;
    }


    public static AbstractButton button(Component root, Predicate<AbstractButton> test) {
        return (AbstractButton) find(root, c -> c instanceof AbstractButton && test.test((AbstractButton) c));
    }


    public static boolean hasListener(AbstractButton button, Class<?> type) {
        for (Object l : button.getActionListeners()) {
            if (type.isInstance(l)) {
                return true;
            }
        }
        return false;
    }


    public static Void click(AbstractButton button) {
        // Fires the listeners on the calling thread with no press delay, so a click opening a
        // modal dialog blocks the caller.
        button.doClick(0);
        return null;
    }

}
