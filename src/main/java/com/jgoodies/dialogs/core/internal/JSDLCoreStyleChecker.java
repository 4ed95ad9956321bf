/*
 * Validates dialog titles, instructions, tab titles and buttons against style rules, and reports
 * each broken rule through report, which quotes the detail and hands it to the StyleCheck. The
 * checks keep no state. The exception is checkButtonTextsAreUnique, which fills a set the caller
 * passes in, so the caller can share that set across several button arrays. Buttons are judged by
 * their command value, which commandValueOf takes from a CommandValueCommitAction. Any other
 * button is skipped by the command-based checks.
 */
package com.jgoodies.dialogs.core.internal;

import com.jgoodies.common.jsdl.check.StyleCheck;
import com.jgoodies.common.swing.MnemonicUtils;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.JSDLCoreStyleChecks;
import com.jgoodies.dialogs.core.MessageType;

import java.awt.Component;
import java.util.Locale;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Checks texts and buttons of the styled dialogs against the style guide
 * and reports every violation to the matching check in {@link JSDLCoreStyleChecks}.
 * The checks never throw; they only report.
 */
public final class JSDLCoreStyleChecker {

    /**
     * The class has no fields, so one shared instance serves every caller.
     */
    private static final JSDLCoreStyleChecker INSTANCE = new JSDLCoreStyleChecker();


    private JSDLCoreStyleChecker() {
        // Singleton.
    }

    public static JSDLCoreStyleChecker getInstance() {
        return INSTANCE;
    }


    // Window *****************************************************************************

    public void checkWindowParentNotNull(Component parentComponent) {
        if (parentComponent == null) {
            report(JSDLCoreStyleChecks.WINDOW_PARENT_NOT_NULL, null);
        }
    }

    public void checkWindowTitle(String title) {
        // A blank title ends the check here: isTrimmed and trim below would throw on null, and the
        // later rules mean nothing for empty text.
        if (isBlank(title)) {
            report(JSDLCoreStyleChecks.WINDOW_TITLE_NOT_BLANK, title);
            return;
        }
        if (!isTrimmed(title)) {
            report(JSDLCoreStyleChecks.WINDOW_TITLE_TRIMMED, title);
        }
        // The punctuation test runs on the trimmed text, so "Save. " is reported both as untrimmed
        // and as ending with a mark.
        String trimmed = title.trim();
        if (trimmed.endsWith(".") || trimmed.endsWith("!") || trimmed.endsWith("?")) {
            report(JSDLCoreStyleChecks.WINDOW_TITLE_DOES_NOT_END_WITH_PUNCTUATION_MARK, title);
        }
    }


    // Buttons ****************************************************************************

    public void checkCommitButtonsNotEmpty(JButton[] commitButtons) {
        if (commitButtons == null || commitButtons.length == 0) {
            report(JSDLCoreStyleChecks.COMMIT_BUTTONS_NOT_EMPTY, null);
        }
    }

    public void checkButtonTextsNotBlank(JButton[] buttons) {
        if (buttons == null) {
            return;
        }
        for (JButton button : buttons) {
            // isBlank also covers a null text, which String.valueOf turns into the detail "null".
            if (isBlank(button.getText())) {
                report(JSDLCoreStyleChecks.BUTTON_TEXTS_NOT_BLANK, String.valueOf(button.getText()));
            }
        }
    }

    /**
     * Adds the button texts to {@code texts} and reports every text that is already there.
     */
    public void checkButtonTextsAreUnique(Set<String> texts, JButton[] buttons) {
        if (buttons == null) {
            return;
        }
        for (JButton button : buttons) {
            String text = button.getText();
            // Set.add returns false for a text already present, so only the second and later
            // copies are reported. Null texts are never added or reported.
            if (text != null && !texts.add(text)) {
                report(JSDLCoreStyleChecks.BUTTON_TEXTS_UNIQUE, text);
            }
        }
    }

    public void checkErrorsAreNeverOK(MessageType messageType, JButton[] commitButtons) {
        if (messageType != MessageType.ERROR || commitButtons == null) {
            return;
        }
        for (JButton button : commitButtons) {
            // Only buttons whose action carries CommandValue.OK count; a button that merely reads
            // "OK" without that action passes.
            if (commandValueOf(button) == CommandValue.OK) {
                report(JSDLCoreStyleChecks.ERRORS_ARE_NEVER_OK, button.getText());
            }
        }
    }

    /**
     * Reports buttons of a known command value whose text differs from the value's text.
     */
    public void checkButtonTextSpelling(JButton[] buttons) {
        if (buttons == null) {
            return;
        }
        for (JButton button : buttons) {
            CommandValue value = commandValueOf(button);
            // The comparison is exact and case-sensitive; the detail shows the actual text, then
            // the expected one, separated by " / ".
            if (value != null && button.getText() != null && !button.getText().equals(value.getText())) {
                report(JSDLCoreStyleChecks.BUTTON_TEXT_SPELLING, button.getText() + " / " + value.getText());
            }
        }
    }

    public void checkAdditionalButtonIsNotCommit(JButton[] additionalButtons) {
        if (additionalButtons == null) {
            return;
        }
        for (JButton button : additionalButtons) {
            CommandValue value = commandValueOf(button);
            if (value != null && value.isCommitOnly()) {
                report(JSDLCoreStyleChecks.ADDITIONAL_BUTTON_IS_NOT_COMMIT, button.getText());
            }
        }
    }

    /**
     * Reports commit buttons whose command value group comes before the group of a button to their left.
     */
    public void checkCommitButtonOrder(JButton[] commitButtons) {
        if (commitButtons == null) {
            return;
        }
        // Example: groups 1, 3, 2 report the third button, and lastGroup stays 3 because of
        // Math.max. Buttons with no command value or a negative group are skipped without changing
        // lastGroup.
        int lastGroup = -1;
        for (JButton button : commitButtons) {
            CommandValue value = commandValueOf(button);
            if (value == null || value.getGroup() < 0) {
                continue;
            }
            if (value.getGroup() < lastGroup) {
                report(JSDLCoreStyleChecks.COMMIT_BUTTON_ORDER, button.getText());
            }
            lastGroup = Math.max(lastGroup, value.getGroup());
        }
    }


    // Main Instruction *******************************************************************

    public void checkMainInstruction(String mainInstruction, MessageType messageType) {
        // A null main instruction is allowed; only a non-null blank one is reported.
        if (mainInstruction == null) {
            return;
        }
        if (isBlank(mainInstruction)) {
            report(JSDLCoreStyleChecks.MAIN_INSTRUCTION_NULL_OR_NOT_BLANK, mainInstruction);
            return;
        }
        if (!isTrimmed(mainInstruction)) {
            report(JSDLCoreStyleChecks.MAIN_INSTRUCTION_TRIMMED, mainInstruction);
        }
        // The rules below run on the text with mnemonic markers removed and trimmed.
        String text = MnemonicUtils.plainText(mainInstruction).trim();
        // Three dots are tested first, so "Loading..." is reported as an ellipsis issue and not
        // also as ending with a period.
        if (text.endsWith("...")) {
            report(JSDLCoreStyleChecks.MAIN_INSTRUCTION_ELLIPSIS_SUFFIX_IS_CHARACTER_NOT_THREE_DOTS, text);
        } else if (text.endsWith(".")) {
            report(JSDLCoreStyleChecks.MAIN_INSTRUCTION_DOES_NOT_END_WITH_PERIOD, text);
        }
        if ((messageType == MessageType.QUESTION || messageType == MessageType.QUESTION_CRITICAL)
                && !text.endsWith("?")) {
            report(JSDLCoreStyleChecks.MAIN_INSTRUCTION_IS_QUESTION_IN_QUESTION_MESSAGES, text);
        }
        // A fixed locale keeps lower-casing the same whatever the default locale is.
        String lower = text.toLowerCase(Locale.ENGLISH);
        if (lower.startsWith("please") || lower.startsWith("would you like")) {
            report(JSDLCoreStyleChecks.MAIN_INSTRUCTION_DOES_NOT_START_WITH_PLEASE_OR_WOULD_YOU_LIKE, text);
        }
        // Text without any space, that is a single word, is reported as not being a sentence.
        if (!text.contains(" ")) {
            report(JSDLCoreStyleChecks.MAIN_INSTRUCTION_IS_SENTENCE, text);
        }
    }

    public void checkLabelingMainInstructionHasMnemonic(String mainInstruction) {
        // If removing the markers changes nothing, the text had no mnemonic marker. A null text is
        // not reported.
        if (mainInstruction != null && mainInstruction.equals(MnemonicUtils.plainText(mainInstruction))) {
            report(JSDLCoreStyleChecks.LABELING_MAIN_INSTRUCTION_HAS_MNEMONIC, mainInstruction);
        }
    }

    public void checkMainInstructionDoesNotRepeatWindowTitle(String mainInstruction, String windowTitle) {
        if (mainInstruction == null || windowTitle == null) {
            return;
        }
        // Markers are removed from the instruction only; both sides are trimmed and compared
        // ignoring case.
        if (MnemonicUtils.plainText(mainInstruction).trim().equalsIgnoreCase(windowTitle.trim())) {
            report(JSDLCoreStyleChecks.MAIN_INSTRUCTION_MUST_NOT_REPEAT_WINDOW_TITLE, mainInstruction);
        }
    }

    public void checkWizardPageMainInstructionNotBlank(String mainInstruction) {
        // Unlike checkMainInstruction, a null instruction is reported here too.
        if (isBlank(mainInstruction)) {
            report(JSDLCoreStyleChecks.WIZARD_PAGE_MAIN_INSTRUCTION_NOT_BLANK, mainInstruction);
        }
    }


    // Other Texts ************************************************************************

    public void checkSupplementalInstructionIsTrimmed(String supplementalInstruction) {
        if (supplementalInstruction != null && !isTrimmed(supplementalInstruction)) {
            report(JSDLCoreStyleChecks.SUPPLEMENTAL_INSTRUCTION_TRIMMED, supplementalInstruction);
        }
    }

    public void checkMetaOptionEnclosedInParentheses(String metaOption) {
        if (metaOption == null) {
            return;
        }
        String text = metaOption.trim();
        // Surrounding spaces are ignored, so " (optional) " passes while "optional" is reported.
        if (!text.startsWith("(") || !text.endsWith(")")) {
            report(JSDLCoreStyleChecks.META_OPTION_ENCLOSED_IN_PARENTHESES, metaOption);
        }
    }

    public void checkTabTitle(String tabTitle) {
        if (tabTitle != null && !isTrimmed(tabTitle)) {
            report(JSDLCoreStyleChecks.TAB_TITLE_TRIMMED, tabTitle);
        }
    }


    // Helper Code ************************************************************************

    private static void report(StyleCheck check, String details) {
        // A null detail stays null; any other detail is wrapped in double quotes, e.g. Save
        // becomes "Save".
        check.report(details == null ? null : "\"" + details + "\"");
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Callers must pass a non-null text.
     */
    private static boolean isTrimmed(String text) {
        return text.equals(text.trim());
    }

    private static CommandValue commandValueOf(JButton button) {
        Action action = button.getAction();
        // Any other action, or a commit value that is no CommandValue, yields null. Every caller
        // treats null as having no known command.
        if (action instanceof CommandValueCommitAction) {
            Object value = ((CommandValueCommitAction) action).getCommitValue();
            return value instanceof CommandValue ? (CommandValue) value : null;
        }
        return null;
    }

}
