package com.jgoodies.app.gui.application;

import com.jgoodies.app.gui.basics.AppResources;
import com.jgoodies.application.ResourceMap;
import com.jgoodies.common.swing.internal.AncestorSupport;
import com.jgoodies.dialogs.basics.BasicVerification;
import com.jgoodies.dialogs.basics.MessagePaneBuilder;
import com.jgoodies.navigation.views.View;

import java.util.EventObject;

/**
 * Provides common dialog methods for the {@code JGoodies App}.
 */
public final class AppDialogs {

  private AppDialogs() {
    // Override default constructor; prevents instantiation.
  }


  /**
   * Stores the "don't ask again" choice under the given key. It starts unselected, so the first
   * exit from the last tab asks.
   */
  private static final BasicVerification CONFIRM_LAST_TAB_EXITS =
      BasicVerification.create("dialogs.dontAskAgain.text", "confirm_last_tab_exits", false);

  /**
   * Asks the user whether the application can be closed.
   *
   * @param evt                   the GUI event that triggers the application exit
   * @param closeableTabsSize     the number if tabs the user can close; if >1 there will be no warning
   * @return whether it is allowed to close the application
   */
  public static boolean confirmApplicationExit(EventObject evt, int closeableTabsSize) {
    // With more than one closeable tab, the application stays open, so no warning is needed.
    if (closeableTabsSize > 1) return true;
    // The user has already chosen not to be asked again.
    if (CONFIRM_LAST_TAB_EXITS.isSelected()) return true;
    ResourceMap resources = AppResources.getResourceMap();
    return new MessagePaneBuilder()
        .owner(evt)
        .mainInstructionText(
            resources.getString("jgoodies.app.applicationExitOnLastTabClose.mainInstruction"))
        .verification(CONFIRM_LAST_TAB_EXITS)
        .showConfirmationReturnProceed();
  }

  /**
   * Asks the user to confirm a refresh of the data referenced by the given object name.
   *
   * @param context      a context to detect the dialog owner
   * @param objectName   name of the data that will be discarded in case of a refresh
   * @return whether the user approved
   */
  public static boolean confirmRefreshChangedData(View context, String objectName) {
    ResourceMap resources = AppResources.getResourceMap();
    // The dialog owner is the window that contains the view's panel. objectName is formatted into
    // the main instruction.
    return new MessagePaneBuilder()
        .owner(AncestorSupport.getWindowFor(context.getPanel()))
        .mainInstructionText(
            resources.getString("jgoodies.app.confirmRefreshData.mainInstruction"),
            objectName)
        .supplementalInstructionText(
            resources.getString("jgoodies.app.confirmRefreshData.supplementalInstruction"))
        .showConfirmationReturnProceed();
  }
}
