package com.jgoodies.dialogs.basics.misc;

import com.jgoodies.application.ResourceMap;
import com.jgoodies.common.jsdl.action.ActionBuilder;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.dialogs.basics.AbstractPane;
import com.jgoodies.dialogs.basics.BasicDialogResources;
import com.jgoodies.dialogs.core.AspectRatio;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.LayoutType;
import com.jgoodies.dialogs.core.PreferredWidth;
import com.jgoodies.dialogs.core.Verification;
import com.jgoodies.dialogs.core.pane.task.TaskPane;
import com.jgoodies.dialogs.core.pane.task.TaskPaneBuilder;
import com.jgoodies.dialogs.core.util.JSDLUtils;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;
import java.util.EventObject;
import java.util.List;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.UIManager;

/**
 * Builds and shows a <em>Tip of The Day</em> pane with an information icon,
 * a main instruction, the current tip shown in an editor pane,
 * a <em>Next</em> button to go to the next tip, an optional
 * verification checkbox, and a <em>Close</em> button.
 */
public final class TipOfTheDayPane extends AbstractPane {

    private final TipOfTheDayModel model;

    private JEditorPane contentPane;

    // Instance Creation ******************************************************

    /**
     * Constructs a new instance of <em>Tip of The Day</em> pane using
     * the default resource map and the given list of tip URLs.
     *
     * @param tipIndexPrefs  preferences used to store the current tip index
     * @param tips           the URLs of the tips to show
     */
    public TipOfTheDayPane(Preferences tipIndexPrefs, List<URL> tips) {
        this(new ListTipOfTheDayModel(tipIndexPrefs, tips));
    }


    /**
     * Constructs a new instance of <em>Tip of The Day</em> pane using
     * the default resource map and tips read from the given resource map.
     *
     * @param tipIndexPrefs  preferences used to store the current tip index
     * @param tipResources   the resource map that provides the tips
     * @param tipResourceKeyPrefix prefix of the tip resource keys
     */
    public TipOfTheDayPane(Preferences tipIndexPrefs, ResourceMap tipResources, String tipResourceKeyPrefix) {
        // The cast to ResourceMap selects the two-argument constructor; null then uses the default
        // resources from getResourceProviderClass.
        this(new ResourceTipOfTheDayModel(tipIndexPrefs, tipResources, tipResourceKeyPrefix), (ResourceMap) null);
    }


    /**
     * Constructs a new instance of <em>Tip of The Day</em> pane using
     * tips read from the given resource map, and the given pane resources.
     *
     * @param tipIndexPrefs  preferences used to store the current tip index
     * @param tipResources   the resource map that provides the tips
     * @param tipResourceKeyPrefix prefix of the tip resource keys
     * @param paneResources  the resource map that provides this pane's texts
     */
    public TipOfTheDayPane(Preferences tipIndexPrefs, ResourceMap tipResources, String tipResourceKeyPrefix, ResourceMap paneResources) {
        this(new ResourceTipOfTheDayModel(tipIndexPrefs, tipResources, tipResourceKeyPrefix), paneResources);
    }


    /**
     * Constructs a new instance of <em>Tip of The Day</em> pane using
     * the given model and the default resource map.
     *
     * @param model   the model that provides the tips
     * @see #TipOfTheDayPane(TipOfTheDayModel, ResourceMap)
     */
    public TipOfTheDayPane(TipOfTheDayModel model) {
        this(model, (ResourceMap) null);
    }


    /**
     * Constructs a new instance of <em>Tip of The Day</em> pane using
     * the given model and resource map.
     *
     * @param model        the model that provides the tips
     * @param resourceMap  a resource map that provides this pane's texts;
     *                     may be {@code null}
     */
    public TipOfTheDayPane(TipOfTheDayModel model, ResourceMap resourceMap) {
        super(resourceMap);
        this.model     = model;
        initComponents();
    }


    protected void initComponents() {
        JGComponentFactory factory = JGComponentFactory.getCurrent();
        // The cast assumes the factory returns a JEditorPane for static text; the placeholder is
        // replaced at once by goNext.
        this.contentPane = (JEditorPane) factory.createStaticText("<html>Initial content</html>");
        // Each construction advances the stored index, so every new pane opens on a different tip
        // than the last one.
        goNext();
    }


    // Presentation Building *******************************************

    /**
     * Shows this presentation as dialog.
     *
     * @param evt           an event that cause this action,
     *                        may be a {@code TriggerEvent},
     *                        a control's {@code ActionEvent} or something else
     *                        that may be used to infer the dialog's parent window
     * @param verificationModel   the optional verification shown in the pane;
     *                        may be {@code null}
     * @see #buildPane(Verification)
     */
    public void showDialog(EventObject evt, Verification verificationModel) {
        showDialog(JSDLUtils.getWindowFor(evt), verificationModel);
    }


    /**
     * Shows this presentation as dialog.
     *
     * @param owner           the dialog's owner component
     * @param verificationModel   the optional verification shown in the pane;
     *                        may be {@code null}
     * @see #buildPane(Verification)
     */
    public void showDialog(Component owner, Verification verificationModel) {
        new TaskPaneBuilder(buildPane(verificationModel))
                .owner(owner)
                .title(getResources().getString("TipOfTheDayPane.title"))
                .showDialog();
    }


    public TaskPane buildPane(Verification verificationModel) {
        return new TaskPaneBuilder()
                .mainInstructionIcon(UIManager.getIcon("OptionPane.informationIcon"))
                .mainInstructionText(getResources().getString("TipOfTheDayPane.mainInstruction"))
                .content(contentPane)
                .commitCommands(CommandValue.CLOSE)
                .additionalCommands(getNextAction())
                .verification(verificationModel)
                .initialFocusVisible(false)
                .preferredWidth(PreferredWidth.MEDIUM)
                .aspectRatio(AspectRatio.NARROW)
                .layoutType(LayoutType.WIDE)
                .build();
    }


    // Next Action *****************************************************

    private void onNextPerformed(ActionEvent e) {
        goNext();
    }


    private void goNext() {
        URL nextTip = model.nextTip();
        try {
            // setPage may load the tip asynchronously; an IOException only logs a warning and
            // leaves the previous content visible.
            contentPane.setPage(nextTip);
        } catch (IOException ex) {
            Logger.getLogger(getClass().getName()).warning("Can't show tip URL: " + nextTip);
        }
    }


    /**
     * Answers an action that, if performed, goes to the next tip.
     *
     * @return an action bound to the {@link #onNextPerformed(ActionEvent)} method
     */
    private Action getNextAction() {
        return new ActionBuilder()
                .handler(this::onNextPerformed)
                .text(         getResources().getString("TipOfTheDayPane.next.Action.text"))
                .accessibleName(getResources().getString("TipOfTheDayPane.next.Action.accessibleName"))
                .build();
    }


    @Override
    protected Class<?> getResourceProviderClass() {
        return BasicDialogResources.class;
    }

    // Helper Class - Tip Of The Day Model *****************************

    /**
     * An abstract base class for simplified model implementations
     * that just provide an indexed access to the stored tips.
     */
    public static abstract class AbstractTipOfTheDayModel implements TipOfTheDayModel {

        private static final String TIP_INDEX_KEY = "tipIndex";
        private final static int    TIP_INDEX_DEFAULT = 0;
        private final Preferences   preferences;

        public AbstractTipOfTheDayModel(Preferences tipIndexPrefs) {
            this.preferences = tipIndexPrefs;
        }

        @Override
        public URL nextTip() {
            // Increments before reading, so with the default index 0 the first tip shown is index
            // 1, not 0. With three tips the stored index runs 1, 2, 0, 1.
            int index = getTipIndex();
            index += 1;
            // An index above the count, e.g. stored when there were more tips, wraps to 0; with
            // zero tips, getTip(0) is still requested.
            if (index >= tipCount())
                index = 0;
            // Written before the tip is fetched, so the cursor advances even if loading the tip
            // fails.
            setTipIndex(index);
            return getTip(index);
        }


        // Abstract Methods *****************************************

        /**
         * Returns the tip URL for the given index.
         *
         * @param index  the index of the tip to look for
         * @return the URL of the associated tip
         */
        protected abstract URL getTip(int index);

        /**
         * Answers the total number of available tips.
         *
         * @return the count of available tips
         */
        protected abstract int tipCount();

        // Internals ************************************************

        private int getTipIndex() {
            return preferences.getInt(TIP_INDEX_KEY, TIP_INDEX_DEFAULT);
        }


        private void setTipIndex(int index) {
            preferences.putInt(TIP_INDEX_KEY, index);
        }
    }


    // Helper Class - List Tip Of The Day Model ************************

    public static class ListTipOfTheDayModel extends AbstractTipOfTheDayModel {

        private final List<URL> tips;

        public ListTipOfTheDayModel(Preferences tipIndexPrefs, List<URL> tips) {
            super(tipIndexPrefs);
            this.tips = tips;
        }


        @Override
        protected URL getTip(int index) {
            return tips.get(index);
        }


        @Override
        protected int tipCount() {
            return tips.size();
        }
    }


    // Helper Class - Resource Tip Of The Day Model ************************

    public static class ResourceTipOfTheDayModel extends AbstractTipOfTheDayModel {

        private final ResourceMap resources;
        private final String resourceKeyPrefix;

        public ResourceTipOfTheDayModel(Preferences tipIndexPrefs, ResourceMap resources, String resourceKeyPrefix) {
            super(tipIndexPrefs);
            this.resources = resources;
            this.resourceKeyPrefix = resourceKeyPrefix;
        }


        @Override
        protected URL getTip(int index) {
            // For prefix "tips" and index 2 the key is "tips.[2]".
            String tipPathKey = resourceKeyPrefix + ".[" + index + ']';
            return resources.getURL(tipPathKey);
        }


        @Override
        protected int tipCount() {
            String tipCountKey = resourceKeyPrefix + ".tipCount";
            // The count must be defined in the resources under prefix plus ".tipCount", and tip
            // keys must exist for indices 0 to count minus 1.
            return resources.getInt(tipCountKey);
        }
    }

}
