/*
 * A chooser panel that lets the user pick a look and feel from one list and, for Plastic, a theme
 * from a second list, with a live preview below them. Choices are recorded in the object returned
 * by clone() on the manager's registry, not in the registry itself. Selection listeners reach
 * applyLookAndFeel and applyPlasticTheme through the static doApply and doSyncTheme hooks.
 * updateUi installs the chosen look and feel and theme just long enough for SamplePanel to render
 * its snapshot, and then restores the previous ones.
 */
package com.jgoodies.lookandfeel.selection;

import com.jgoodies.plaf.plastic.PlasticLookAndFeel;
import com.jgoodies.plaf.plastic.PlasticTheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.metal.MetalTheme;

public final class ThemeChooserPanel extends JPanel {

  /**
   * This model is shared by every instance and is built from Plastic's installed themes when the
   * class loads.
   */
  private static final ListModel           THEME_MODEL        = new com.jgoodies.binding.list.IndirectListModel(
                                                                  PlasticLookAndFeel
                                                                      .getInstalledThemes());
  /**
   * The theme list shows this empty model whenever the selected look and feel is not Plastic.
   */
  private static final ListModel           EMPTY_MODEL        = new com.jgoodies.binding.list.IndirectListModel(
                                                                  new ArrayList());

  /**
   * Filled lazily by getLookAndFeels and then reused by every instance.
   */
  private static List                      lookAndFeels = null;

  private final LookAndFeelRegistry                  settings = cloneSettings();

  private JList                            lookAndFeelList;
  private JList                            themeList;
  private ListSelectionListener            themeSelectionListener;
  private SamplePanel                      samplePanel;
  public static int loopFlag;

  public ThemeChooserPanel(com.jgoodies.core.value.ValueModel observable) {

    super();
    // The lists and samplePanel must exist before buildLayout places them. Listeners are added
    // last so that the initial selection does not trigger applyLookAndFeel.
    initLists();
    buildLayout();
    addListeners();
    observable.addValueChangeListener(new SelectedChangeListener(this, null));
    if (com.jgoodies.i.d.c.c_2) {
      loopFlag++;
    }
  }

  private static LookAndFeelRegistry cloneSettings() {
    return (LookAndFeelRegistry) ((LookAndFeelRegistry) LookAndFeels.getManager().getValue())
        .clone();
  }


  public void scrollToSelection() {
    lookAndFeelList.ensureIndexIsVisible(lookAndFeelList.getSelectedIndex());
    themeList.ensureIndexIsVisible(themeList.getSelectedIndex());
  }


  private void initLists() {
    lookAndFeelList = new JList();
    lookAndFeelList.setModel(new com.jgoodies.binding.list.IndirectListModel(getLookAndFeels()));
    lookAndFeelList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    lookAndFeelList.setCellRenderer(new LookAndFeelListRenderer(null));
    // The list entries are separate instances, so the match is made by class name rather than by
    // object identity.
    selectLookAndFeel(settings.getCurrent());

    themeList = new JList();
    updateThemeList();
    // The theme list model has to be chosen before a theme can be selected in it.
    selectTheme(getCurrentSettings().getValue());
    themeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    themeList.setCellRenderer(new MetalThemeListRenderer(null));

    samplePanel = new SamplePanel();
  }

  private void buildLayout() {
    // Column and row specifications for the FormLayout below.
    String colSpec = decrypt("");
    String rowSpec = decrypt("");
    com.jgoodies.layout.layout.FormLayout layout = new com.jgoodies.layout.layout.FormLayout(colSpec, rowSpec);
    // Groups columns 1 and 3 to equal widths, and rows 3 and 7 (the lists and the preview) to
    // equal heights.
    layout.setColumnGroups(new int[][] { { 1, 3 } });
    layout.setRowGroups(new int[][] { { 3, 7 } });

    com.jgoodies.forms.builder.PanelBuilder builder = new com.jgoodies.forms.builder.PanelBuilder(this, layout);
    builder.setDefaultBorder();
    com.jgoodies.layout.layout.CellConstraints cc = new com.jgoodies.layout.layout.CellConstraints();

    builder.addTitle(decrypt(""), cc.xy(1, 1));
    builder.addTitle(decrypt(""), cc.xy(3, 1));
    builder.add(new JScrollPane(lookAndFeelList), cc.xy(1, 3));
    builder.add(new JScrollPane(themeList), cc.xy(3, 3));

    // The preview title and the sample panel span all three columns beneath the two lists.
    builder.addTitle(decrypt(""), cc.xywh(1, 5, 3, 1));
    builder.add(samplePanel, cc.xywh(1, 7, 3, 1));

  }

  private void addListeners() {
    lookAndFeelList
        .addListSelectionListener(new PrimarySelectionListener(this));

    themeSelectionListener = new SecondarySelectionListener(this);
    themeList.addListSelectionListener(themeSelectionListener);
  }


  private void applyLookAndFeel() {
    LookAndFeel lookAndFeelToSelect = getSelectedLookAndFeel();
    settings.setCurrent(lookAndFeelToSelect);
    // The theme listener is detached while the theme list is rebuilt and reselected. Otherwise the
    // model change would fire it and record a look-and-feel entry before the new theme is
    // selected.
    themeList.removeListSelectionListener(themeSelectionListener);
    updateThemeList();
    selectTheme(getCurrentSettings().getValue());
    themeList.addListSelectionListener(themeSelectionListener);
    updateUi();
  }

  private void applyPlasticTheme() {
    // Themes apply only to Plastic, so a theme selection under any other look and feel is ignored.
    if (!(getSelectedLookAndFeel() instanceof PlasticLookAndFeel))
      return;
    setCurrentSettings(captureSettings());
    updateUi();
  }

  /**
   * Selects and scrolls to the list entry whose class name equals the given look and feel's class
   * name; with no match, the selection is unchanged.
   */
  private void selectLookAndFeel(LookAndFeel newLookAndFeel) {
    
	String targetName = newLookAndFeel.getClass().getName();
    ListModel model = lookAndFeelList.getModel();
    for (int i = 0; i < model.getSize(); i++) {
      String modelName = ((LookAndFeel) model.getElementAt(i)).getClass()
          .getName();
      if (targetName.equals(modelName)) {
        lookAndFeelList.setSelectedIndex(i);
        lookAndFeelList.ensureIndexIsVisible(i);
        if (loopFlag == 0) {
          return;
        }
      }
      if (loopFlag != 0) {
        break;
      }
    }
  }

  private void selectTheme(Object newTheme) {
    // A null theme, such as the one recorded for a non-Plastic entry, leaves the theme selection
    // unchanged.
    if (newTheme == null) {
      return;
    }
    String targetName = newTheme.getClass().getName();
    ListModel model = themeList.getModel();
    for (int i = 0; i < model.getSize(); i++) {
      String modelName = ((MetalTheme) model.getElementAt(i)).getClass()
          .getName();
      if (targetName.equals(modelName)) {
        themeList.setSelectedIndex(i);
        themeList.ensureIndexIsVisible(i);
        if (loopFlag == 0) {
          return;
        }
      }
      if (loopFlag != 0) {
        break;
      }
    }
  }


  private void updateUi() {
    try {
      LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
      LookAndFeel newLookAndFeel = getSelectedLookAndFeel();
      PlasticTheme oldTheme = null;
      // Saves Plastic's current theme and sets the chosen one before setLookAndFeel, so the look
      // and feel is installed with the new theme.
      if (newLookAndFeel instanceof PlasticLookAndFeel) {
        oldTheme = PlasticLookAndFeel.getMyCurrentTheme();
        PlasticTheme newTheme = getSelectedTheme();
        if (newTheme != null)
          PlasticLookAndFeel.setMyCurrentTheme(newTheme);
      }
      UIManager.setLookAndFeel(newLookAndFeel);
      // Renders the preview snapshot while the chosen look and feel is installed.
      samplePanel.refresh();
      if (newLookAndFeel instanceof PlasticLookAndFeel) {
        // Restores the theme and then the previous look and feel, so that the rest of the
        // application keeps its appearance.
        PlasticLookAndFeel.setMyCurrentTheme(oldTheme);
      }
      UIManager.setLookAndFeel(oldLookAndFeel);
      // Switches the live sample components back to the restored look and feel; the snapshot taken
      // above still shows the chosen one.
      samplePanel.setupPanel();
    } catch (UnsupportedLookAndFeelException e) {
    }
  }

  private void updateThemeList() {
    boolean enabled = getSelectedLookAndFeel() instanceof PlasticLookAndFeel;
    ListModel model = enabled ? THEME_MODEL : EMPTY_MODEL;
    // The model is replaced only when it differs, which avoids resetting the list when it already
    // shows the right themes.
    if (themeList.getModel() != model) {
      themeList.setModel(model);
    }
    themeList.setEnabled(enabled);
  }

  private LookAndFeelEntry getCurrentSettings() {
    return settings.getCurrentEntry();
  }

  private void setCurrentSettings(LookAndFeelEntry newSettings) {
    settings.addEntry(newSettings);
  }

  private LookAndFeelEntry captureSettings() {
    LookAndFeel lookAndFeel = getSelectedLookAndFeel();
    PlasticTheme theme = null;
    // A theme is recorded only for Plastic; for other looks and feels the entry has a null theme.
    if (lookAndFeel instanceof PlasticLookAndFeel) {
      theme = getSelectedTheme();
    }
    return new LookAndFeelEntry(lookAndFeel, theme);
  }


  private LookAndFeel getSelectedLookAndFeel() {
    return (LookAndFeel) lookAndFeelList.getSelectedValue();
  }

  private PlasticTheme getSelectedTheme() {
    return (PlasticTheme) themeList.getSelectedValue();
  }

  /**
   * Synchronized so that concurrent first callers load the list only once.
   */
  private static synchronized List getLookAndFeels() {
    if (lookAndFeels == null) {
      lookAndFeels = loadLookAndFeels();
    }
    return lookAndFeels;
  }

  private static List loadLookAndFeels() {
    UIManager.LookAndFeelInfo availableLookAndFeels[] = UIManager
        .getInstalledLookAndFeels();
    List supportedLookAndFeels = new ArrayList(availableLookAndFeels.length);
    for (int i = 0; i < availableLookAndFeels.length; i++) {
      UIManager.LookAndFeelInfo info = availableLookAndFeels[i];
      // Each installed look and feel is instantiated, and only non-null instances that report
      // support on this platform are kept.
      LookAndFeel lookAndFeel = LookAndFeels.loadLookAndFeel(info
          .getClassName());
      if ((lookAndFeel != null) && lookAndFeel.isSupportedLookAndFeel()) {
        supportedLookAndFeels.add(lookAndFeel);
      }
      if (loopFlag != 0) {
        break;
      }
    }
    // Sorted with LookAndFeelNameComparator, so the list order follows that comparator rather than
    // installation order.
    Collections.sort(supportedLookAndFeels, new LookAndFeelNameComparator());
    return supportedLookAndFeels;
  }

  /**
   * Uses the same per-index XOR scheme as SamplePanel.decrypt, but with a different key for each
   * position modulo 5.
   */
  private static String decrypt(String input) {
    char[] array = input.toCharArray();
    int length = array.length;
    for (int i = 0; i < length; i++) {
      char b = array[i];

      int key;
      switch (i % 5) {
        case 0:
        key = (0x66);
        break;
        case 1:
        key = (0x50);
        break;
        case 2:
        key = (0x27);
        break;
        case 3:
        key = (0x2D);
        break;
        default:
        key = (0x7E);
        break;
      }

      b ^= key;
      array[i] = b;
    }
    return new String(array);
  }

  /**
   * Static hooks that let other classes in the package run this panel's private apply steps and
   * read its settings.
   */
  static void doApply(ThemeChooserPanel themeChooserPanel) {
    themeChooserPanel.applyLookAndFeel();
  }

  static void doSyncTheme(ThemeChooserPanel themeChooserPanel) {
    themeChooserPanel.applyPlasticTheme();
  }

  static LookAndFeelRegistry getSettings(ThemeChooserPanel themeChooserPanel) {
    return themeChooserPanel.settings;
  }

  static List fetchLookAndFeels() {
    return getLookAndFeels();
  }

}
