package com.jgoodies.dialogs.core.internal;

import com.jgoodies.common.base.SystemUtils;
import com.jgoodies.common.swing.focus.JGLayoutFocusTraversalPolicy;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.layout.internal.AbstractButtonPanelBuilder;
import com.jgoodies.layout.layout.ColumnSpec;
import com.jgoodies.layout.layout.ConstantSize;
import com.jgoodies.layout.layout.FormLayout;
import com.jgoodies.layout.layout.FormSpecs;
import com.jgoodies.layout.layout.RowSpec;
import com.jgoodies.layout.layout.Sizes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A builder for constructing CommandBars, aligning the given buttons in a
 * platform specific manner.
 *
 */
public final class CommandBarBuilder extends AbstractButtonPanelBuilder<CommandBarBuilder> {
  // Instance Creation ****************************************************

  private static final ColumnSpec[] COL_SPECS =
      new ColumnSpec[] {
      };

  /**
   * The bar has a single row, centered at preferred height. COL_SPECS is empty, so every column is
   * appended while buttons and gaps are added.
   */
  private static final RowSpec[] ROW_SPECS =
      new RowSpec[] {
	RowSpec.decode("center:pref"),
      };

  /**
   * This is a wider gap that sets an unsafe button such as Don't Save or Discard apart from the
   * others on the Mac.
   */
  private static final ConstantSize UNSAFE_BUTTON_GAP = Sizes.dlu(17);

  /**
   * Constructs a {@code CommandBarBuilder}.
   */
  public CommandBarBuilder() {
    super(new FormLayout(COL_SPECS, ROW_SPECS), new JPanel(null));
    // The panel supplies its own focus traversal policy for its buttons without becoming a focus
    // cycle root.
    getPanel().setFocusTraversalPolicy(new JGLayoutFocusTraversalPolicy());
    getPanel().setFocusTraversalPolicyProvider(true);
  }

  // Building *************************************************************

  /**
   * Adds the specified buttons aligned in a platform specific manner.
   *
   * @param commitButtons the buttons for committing.
   * @param additionalCommandButtons the additional buttons.
   * @param cancelButton the cancel button--with null indicating no cancel button.
   * @return this builder
   */
  public CommandBarBuilder buttons(final JButton[] commitButtons, final JButton[] additionalCommandButtons, final JButton cancelButton) {
    // The platform decides both the placement and the order in which the buttons appear.
    if (SystemUtils.IS_OS_MAC) {
      addButtonsMac(commitButtons, additionalCommandButtons, cancelButton);
    } else {
      addButtonsOther(commitButtons, additionalCommandButtons, cancelButton);
    }
    return this;
  }



  private void addButtonsMac(final JButton[] commitButtons, final JButton[] additionalCommandButtons, final JButton cancelButton) {
    // On the Mac, the additional buttons sit at the left edge. The growing gap then pushes the
    // commit buttons to the right.
    if (additionalCommandButtons != null) {
      addButton(additionalCommandButtons);
      addUnrelatedGap();
    }
    addGrowingGap();

    // With up to two commit buttons, addButton reverses them on the Mac. For example, [OK, Cancel]
    // becomes Cancel, gap, OK, with OK at the far right.
    if (commitButtons == null || commitButtons.length <= 2) {
      addButton(commitButtons);
      final List<JButton> allButtons = new ArrayList<>();
      if (additionalCommandButtons != null) {
        allButtons.addAll(Arrays.asList(additionalCommandButtons));
      }
      if (commitButtons != null) {
        allButtons.addAll(Arrays.asList(commitButtons));
      }
    } else {
      // The first commit button is the action button and goes to the far right.
      final List<JButton> buttons = new ArrayList<>(Arrays.asList(commitButtons));
      // For example, [Save, Don't Save, Cancel] with cancel Cancel gives Don't Save, 17 dlu,
      // Cancel, gap, Save.
      final JButton actionButton = buttons.get(0);
      buttons.remove(0);
      // The cancel button is placed only if it is also one of the commit buttons. Otherwise it
      // does not appear in this branch.
      final int cancelIndex = cancelButton == null ? -1 : buttons.indexOf(cancelButton);
      if (cancelIndex != -1) {
	buttons.remove(cancelIndex);
      }
      if (buttons.size() > 0) {
	addButton(buttons);
	// Only get(0) is tested. After the Mac reversal it becomes the rightmost button of the group,
	// next to this gap.
	if (isUnsafe(buttons.get(0))) {
	  addGap(UNSAFE_BUTTON_GAP);
	} else {
	  addRelatedGap();
	}
      }
      if (cancelIndex != -1) {
	addButton(cancelButton);
	addRelatedGap();
      }
      addButton(actionButton);
    }
  }


  /**
   * Build a CommandBar in a Non-Mac-specific way.
   * @param commitButtons
   * @param additionalCommandButtons
   * @param cancelButton
   */
  private void addButtonsOther(final JButton[] commitButtons, final JButton[] additionalCommandButtons, final JButton cancelButton) {
    // The growing gap comes first, so everything is right-aligned. Commit buttons keep their given
    // order. cancelButton is not used here, so cancel placement follows its position in
    // commitButtons.
    addGrowingGap();
    if (additionalCommandButtons != null) {
      addButton(additionalCommandButtons);
      addUnrelatedGap();
    }
    addButton(commitButtons);
  }


  private void addGrowingGap() {
    // The growing column absorbs all spare width of the bar.
    appendGrowingGapColumn();
    nextColumn();
  }


  @Override
  protected CommandBarBuilder addRelatedGap() {
    // Each gap appends its column and advances, so the next button lands in a fresh column.
    appendRelatedComponentsGapColumn();
    nextColumn();
    return this;
  }


  @Override
  protected CommandBarBuilder addUnrelatedGap() {
    appendUnrelatedComponentsGapColumn();
    nextColumn();
    return this;
  }


  private void addGap(final ConstantSize width) {
    getLayout().appendColumn(ColumnSpec.createGap(width));
    nextColumn();
  }


  @Override
  protected CommandBarBuilder addButton(final JComponent button) {
    // The column is appended before adding, so the current column exists when the button is
    // placed.
    getLayout().appendColumn(FormSpecs.BUTTON_COLSPEC);
    add(button);
    nextColumn();
    return this;
  }


  @Override
  protected CommandBarBuilder addButton(final JComponent... buttons) {
    // A null or empty array adds neither buttons nor gaps.
    if (buttons == null || buttons.length == 0) {
      return this;
    }

    final int buttonCount = buttons.length;
    // On the Mac the buttons are added in reverse order.
    final boolean leftToRight = !SystemUtils.IS_OS_MAC;
    for (int i = 0; i < buttonCount; i++) {
      // For example, with 3 buttons on the Mac the indices are 2, 1, 0.
      final int index = leftToRight ? i : buttonCount - 1 - i;
      addButton(buttons[index]);
      // Gaps go only between buttons, never after the last one.
      if (i < buttons.length - 1) {
	addRelatedGap();
      }
    }

    return this;
  }

  /**
   * A helper method to allow lists of buttons to be passed in
   * @param buttons
   */
  private void addButton(final List<JButton> buttons) {
    addButton(buttons.toArray(new JButton[]{}));
  }

  // Helper Code **********************************************************

  /**
   * Checks and answers whether the button is a <em>dangerous</em>
   * button with side effects that the user would oppose
   * if it isn't done under all circumstances.
   *
   * @param button  button to test if unsafe
   * @return <code>true</code> if the command is unsafe
   */
  private static boolean isUnsafe(final JButton button) {
    // Matching is by exact label text. A button whose text differs from the CommandValue text is
    // not treated as unsafe, and null text never matches.
    final String commandText = button.getText();
    return CommandValue.DONT_SAVE.getText().equals(commandText)
	|| CommandValue.DISCARD.getText().equals(commandText);
  }
}
