/*
 * Defines an open set of dialog command constants, each holding a resource key, an integer group
 * and a commit flag. Every constant is built through one of the private create overloads. These
 * prefix the key with "common." and append the instance to a static registry, which values()
 * exposes read-only in declaration order. Text is resolved on demand: getMarkedText looks the key
 * up through the overridable toDisplayString, and getText strips the mnemonic markers from that
 * result.
 */
package com.jgoodies.dialogs.core;

import com.jgoodies.common.swing.MnemonicUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CommandValue {

    /**
     * Must stay declared above every constant, because static initializers run in textual order
     * and each create call needs this list to exist already; moved below them, the first create
     * would throw a NullPointerException.
     */
    private static final List<CommandValue> VALUES = new ArrayList<>();

    // Commit Value ACTIONS -----------------------------------------------------------------------------------------

    public static final CommandValue OK = create("ok", 1, true);
    /**
     * Commit constants pass true as the third argument; constants built with the one- or
     * two-argument create get false through constructor chaining.
     */
    public static final CommandValue DONE = create("done", 1, true);
    public static final CommandValue CONTINUE = create("continue", 1, true);
    public static final CommandValue PROCEED_ANYWAY = create("proceed_anyway", 1, true);
    public static final CommandValue RUN_ANYWAY = create("run_anyway", 1, true);
    public static final CommandValue SAVE_ANYWAY = create("save_anyway", 1, true);

    public static final CommandValue YES = create("yes", 1, true);
    /**
     * YES and NO land in different groups (1 and 2), as do ACCEPT and DECLINE; RETRY shares group
     * 2 with NO while IGNORE shares group 1 with YES.
     */
    public static final CommandValue NO = create("no", 2, true);
    public static final CommandValue IGNORE = create("ignore", 1, true);
    public static final CommandValue RETRY = create("retry", 2, true);

    public static final CommandValue ACCEPT = create("accept", 1, true);
    public static final CommandValue DECLINE = create("decline", 2, true);

    public static final CommandValue DISCARD = create("discard", 2, true);
    public static final CommandValue DONT_DELETE = create("dont_delete", 2, true);
    public static final CommandValue DONT_REMOVE = create("dont_remove", 2, true);
    public static final CommandValue DONT_RUN = create("dont_run", 2, true);
    public static final CommandValue DONT_SAVE = create("dont_save", 2, true);
    public static final CommandValue DONT_UPLOAD = create("dont_upload", 2, true);
    
    /**
     * CANCEL alone takes group 3 with the commit flag; APPLY takes group 4 but, created with two
     * arguments, is not commit-only.
     */
    public static final CommandValue CANCEL = create("cancel", 3, true);
    public static final CommandValue APPLY = create("apply", 4);

    // Command ACTIONS ----------------------------------------------------------------------------------------------

    public static final CommandValue RUN = create("run", 1);
    public static final CommandValue SAVE = create("save", 1);
    public static final CommandValue SAVE_ALL_CHANGES = create("save_all_changes", 1);
    public static final CommandValue REVIEW_CHANGES = create("review_changes", 1);
    public static final CommandValue UPLOAD = create("upload", 1);

    /**
     * Non-commit constants reuse the group numbers 1 to 3 of the commit block, so getGroup alone
     * cannot tell SAVE from OK; isCommitOnly has to be checked as well.
     */
    public static final CommandValue START = create("start", 2);
    public static final CommandValue DISCARD_CHANGES = create("discard_changes", 2);

    public static final CommandValue CLOSE = create("close", 3);
    public static final CommandValue STOP = create("stop", 3);

    /**
     * HELP is the only constant in group 5; from ABOUT on, the one-argument create leaves the
     * group at -1 through the constructor chain.
     */
    public static final CommandValue HELP = create("help", 5);
    public static final CommandValue ABOUT = create("about");
    public static final CommandValue ADD = create("add");
    public static final CommandValue BROWSE = create("browse");
    public static final CommandValue CLEAR = create("clear");
    public static final CommandValue CONNECT = create("connect");
    public static final CommandValue COPY = create("copy");
    public static final CommandValue DELETE = create("delete");
    public static final CommandValue DISCONNECT = create("disconnect");
    public static final CommandValue DISCARD_ALL_CHANGES = create("discard_all_changes");
    public static final CommandValue EDIT = create("edit");
    public static final CommandValue EXIT = create("exit");
    public static final CommandValue FIND = create("find");
    public static final CommandValue FINISH = create("finish");
    public static final CommandValue INSERT = create("insert");
    public static final CommandValue INSTALL = create("install");
    public static final CommandValue LOGIN = create("login");
    public static final CommandValue LOGOFF = create("logoff");
    public static final CommandValue MOVE_DOWN = create("move_down");
    public static final CommandValue MOVE_UP = create("move_up");
    public static final CommandValue NEW = create("new");
    public static final CommandValue OPEN = create("open");
    public static final CommandValue PRINT = create("print");
    public static final CommandValue PROCEED = create("proceed");
    public static final CommandValue PROPERTIES = create("properties");
    public static final CommandValue REDO = create("redo");
    public static final CommandValue REPEAT = create("repeat");
    public static final CommandValue REPLACE = create("replace");
    public static final CommandValue RESOLVE = create("resolve");
    public static final CommandValue RESTORE = create("restore");
    public static final CommandValue RESUME = create("resume");
    public static final CommandValue REMOVE = create("remove");
    public static final CommandValue SEARCH = create("search");
    public static final CommandValue SEND = create("send");
    public static final CommandValue SHOW = create("show");
    public static final CommandValue SKIP = create("skip");
    public static final CommandValue UNDO = create("undo");

    // NAVIGATION ACTIONS --------------------------------------------------------------------------------------------

    public static final CommandValue BACK = create("back");
    /**
     * Navigation constants also default to group -1 and commit-only false.
     */
    public static final CommandValue NEXT = create("next");
    public static final CommandValue PAUSE = create("pause");

    // INSTANCE ------------------------------------------------------------------------------------------------------

    private final String textKey;
    private final int group;
    private final boolean commitOnly;


    /**
     * Instances made directly through these protected constructors keep the key as given, without
     * the "common." prefix, and are not added to the registry, which only the private create
     * methods fill.
     */
    protected CommandValue(String textKey) {
        this(textKey, -1);
    }

    protected CommandValue(String textKey, int group) {
        this(textKey, group, false);
    }

    protected CommandValue(String textKey, int group, boolean commitOnly) {
        this.textKey = textKey;
        this.group = group;
        this.commitOnly = commitOnly;
    }


    // CREATE -------------------------------------------------------------------------------------------------------

    private static CommandValue create(String keySuffix) {
        // For example, create("about") yields the key "common.about" with group -1 and commit-only
        // false.
        CommandValue value = new CommandValue("common." + keySuffix);
        VALUES.add(value);
        return value;
    }

    private static CommandValue create(String keySuffix, int group) {
        CommandValue value = new CommandValue("common." + keySuffix, group);
        VALUES.add(value);
        return value;
    }

    private static CommandValue create(String keySuffix, int group, boolean commitOnly) {
        CommandValue value = new CommandValue("common." + keySuffix, group, commitOnly);
        VALUES.add(value);
        return value;
    }


    // QUERY --------------------------------------------------------------------------------------------------------

    public static List<CommandValue> values() {
        // Returns a read-only view over the live registry, so callers see constants in declaration
        // order, and any attempt to add or remove throws UnsupportedOperationException.
        return Collections.unmodifiableList(VALUES);
    }


    // INSTANCE -----------------------------------------------------------------------------------------------------

    /**
     * Returns the plain text of this command value for the default locale,
     * by stripping away the mnemonic markers.
     *
     * @return the command's text without any mnemonic markers.
     * @see #getMarkedText()
     */
    public final String getText() {
        return getText(Locale.getDefault());
    }

    /**
     * Returns the plain text of this command value for the given locale,
     * by stripping away the mnemonic markers.
     *
     * @param locale the locale to be used
     * @return the command's text without any mnemonic markers.
     * @see #getMarkedText(Locale)
     */
    public final String getText(Locale locale) {
        // Looks the marked text up first and strips the '_' markers afterwards, so a missing key
        // fails here just as it does in getMarkedText.
        return MnemonicUtils.plainText(getMarkedText(locale));
    }

    /**
     * Returns the text of this command value with mnemonic marker ('_') marks,
     * localized for the default locale.
     *
     * @return the command's text with mnemonic markers
     * @see #getText()
     */
    public final String getMarkedText() {
        return getMarkedText(Locale.getDefault());
    }

    /**
     * Returns the text of this command value for the given locale, with mnemonic marker ('_') marks.
     *
     * @param locale the locale to be used
     * @return the command's text with mnemonic markers
     * @see #getText(Locale)
     */
    public final String getMarkedText(Locale locale) {
        // The key is passed as stored, for example "common.cancel"; with the default
        // toDisplayString, a key absent from the bundle surfaces as a MissingResourceException
        // from ResourceBundle.getString.
        return toDisplayString(textKey, locale);
    }

    public final int getGroup() {
        return group;
    }

    public final boolean isCommitOnly() {
        return commitOnly;
    }

    /**
     * Translates the given text key to a localized text that may contain mnemonic markers ('_').
     *
     * @param key    the key that identifies the text to be retrieved
     * @param locale the locale for which a text shall be retrieved
     * @return an text
     */
    protected String toDisplayString(String key, Locale locale) {
        // Override point for subclasses that need another text source; getText and getMarkedText
        // are final and always route through here.
        return CoreDialogResources.getString(key, locale);
    }


    // UTILITIES ----------------------------------------------------------------------------------------------------

    @Override
    public String toString() {
        // Starts with the runtime class name, so subclasses show their own name; OK prints as
        // com.jgoodies.dialogs.core.CommandValue[textKey=common.ok; group=1; commit only=true].
        StringBuilder builder = new StringBuilder(this.getClass().getName());
        builder.append("[");
        buildParamString(builder);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Protected so subclasses can append further fields while keeping the bracketed format that
     * toString builds around this call.
     */
    protected void buildParamString(StringBuilder builder) {
        builder.append("textKey=").append(textKey);
        builder.append("; group=").append(group);
        builder.append("; commit only=").append(commitOnly);
    }
}
