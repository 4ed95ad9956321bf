/*
 * Holds the localized strings that ControlListView reads through Resources.get for its dialog
 * title, instruction, list name and sort controls, with keys under the ControlList prefix of
 * BasicDialogResources.
 */
package com.jgoodies.dialogs.basics.accessibility;

import com.jgoodies.common.jsdl.i18n.ResourceProvider;
import com.jgoodies.dialogs.basics.BasicDialogResources;

/**
 * Holds resources used by the ControlList.
 */
@ResourceProvider(
		keyPrefix = "ControlList",
		resourceClass = BasicDialogResources.class)
final class ControlListResources {

    String elements;
    String title;
    String mainInstruction;
    String list_accessibleName;
    String sortBy;
    /**
     * Each sort option has a pair: the _text field is the radio button label, the _accessibleName
     * field its accessible name.
     */
    String sortByFocusOrder_text;
    String sortByFocusOrder_accessibleName;
    String sortByName_text;
    String sortByName_accessibleName;

    private ControlListResources() {
        // The Strings are initialized via reflection.
    }

}
