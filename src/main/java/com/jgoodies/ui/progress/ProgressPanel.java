/*
 * Progress view for a TaskController that also serves as its ProgressHandler: the constructor
 * passes itself to the controller through initialize(this), and the controller then calls reset,
 * setProgress, setMessage, setDetail and done. Progress values move the bar and, while the frame
 * is iconified, put an even percentage into the frame title. Messages trigger a throttled elapsed
 * and remaining time text computed from startTime. The labels are created in doInitialize, and
 * reset calls initialize() before it touches them.
 */
package com.jgoodies.ui.progress;

import com.jgoodies.app.base.AppContext;
import com.jgoodies.app.base.AppFrame;
import com.jgoodies.app.base.Resources;
import com.jgoodies.menubutton.EditorPaneFactory;
import com.jgoodies.ui.panels.GradientPanel;
import com.jgoodies.chart.tasks.TaskController;
import com.jgoodies.throttle.ProgressHandler;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.layout.layout.FormLayout;
import com.jgoodies.startup.InitializingPanel;
import com.jgoodies.ui.panels.HeaderPanel;
import com.jgoodies.f.component.DecisionButton;
import com.jgoodies.f.decision.Decision;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Shows the progress of a running task: status labels, a progress bar,
 * the elapsed and estimated remaining time, and a cancel button.
 */
public final class ProgressPanel extends InitializingPanel implements ProgressHandler {

    /**
     * Package-visible so CancelListener can pause, resume and complete the task.
     */
    final TaskController model;

    private int value;
    /**
     * Last even percentage handed to the frame title; the title changes only when the new value
     * differs.
     */
    private int lastPercent;
    /**
     * Start of the measured run in epoch milliseconds, pushed forward by CancelListener to leave
     * out dialog time.
     */
    long startTime;
    /**
     * Time of the last timeLabel update, used to allow at most one update per 500 ms.
     */
    private long lastUpdateTime;
    /**
     * True between reset and done; the time text updates only while it is set.
     */
    private boolean running;

    private JLabel titleLabel;
    private JLabel detailLabel;
    private JLabel sizeLabel;
    private JLabel countLabel;
    private JProgressBar progressBar;
    private JLabel statusLabel;
    private JLabel messageLabel;
    private JLabel timeLabel;

    public ProgressPanel(TaskController model) {
        super(new BorderLayout());
        this.model = model;
        // The panel registers itself before any component exists, so handler calls arriving before
        // initialization would find the labels null.
        model.initialize(this);
    }

    // Operation Info Creation
    // ......................................................

    private void createLabels() {
        titleLabel = createLabel(decode(""));
        detailLabel = createLabel(decode(""));
        sizeLabel = createLabel(decode(""));
        countLabel = createLabel(decode(""));
        progressBar = new JProgressBar();
        statusLabel = createLabel(decode(""));
        messageLabel = createLabel("");
        timeLabel = createLabel("");
    }

    protected void doInitialize() {
        createLabels();
        add(createInfoPanel(), BorderLayout.NORTH);
        add(createStatsPanel(), BorderLayout.CENTER);
    }

    private JComponent createInfoPanel() {
        String text =
            MessageFormat.format(
                Resources.getString(decode("")), //$NON-NLS-1$
                AppContext.getApp().getName());
        return new HeaderPanel(
            decode(""), text, //$NON-NLS-1$
            Resources.getIcon(decode(""))); //$NON-NLS-1$
    }

    private JComponent createStatsPanel() {
        FormLayout layout = new FormLayout(decode(""), //$NON-NLS-1$
                decode("")); //$NON-NLS-1$
        // Rows 1, 3, 5 and 7 form one group, so the four label rows get equal height.
        layout.setRowGroups(new int[][] { { 1, 3, 5, 7 } });
        PanelBuilder builder = new PanelBuilder(new GradientPanel(false), layout);
        builder.setDefaultBorder();
        CellConstraints cc = new CellConstraints();
        builder.add(titleLabel, cc.xy(1, 1));
        builder.add(statusLabel, cc.xy(3, 1));
        builder.add(detailLabel, cc.xy(1, 3));
        builder.add(messageLabel, cc.xy(3, 3));
        builder.add(sizeLabel, cc.xy(1, 5));
        builder.add(timeLabel, cc.xy(3, 5));
        builder.add(countLabel, cc.xy(1, 7));
        // The insets apply only to the progress bar and are reset right after, because cc is
        // reused for the cancel button.
        cc.insets = new Insets(2, 0, 0, 0);
        builder.add(progressBar, cc.xy(3, 7));
        cc.insets = new Insets(0, 0, 0, 0);
        builder.add(createCancelButton(), cc.xy(3, 9, decode(""))); //$NON-NLS-1$
        return builder.getPanel();
    }

    private JButton createCancelButton() {
        DecisionButton button = new DecisionButton(decode("")); //$NON-NLS-1$
        button.setDecision(Decision.NOT_NAME_MATCH);
        button.addActionListener(new CancelListener(this));
        return button;
    }

    // ProgressHandler Implementation 
    // ................................................
    
    public void reset() {
        initialize();
        // The clock starts here, so elapsed time counts from reset on.
        startTime = System.currentTimeMillis();
        statusLabel.setText("");
        messageLabel.setText("");
        timeLabel.setText("");
        running = true;
        // With lastPercent back at 0, the first nonzero even percentage updates the title again;
        // lastUpdateTime is left unchanged.
        lastPercent = 0;
    }

    public void done() {
        // The bar returns to 0, but the time and message labels keep their last texts.
        progressBar.setValue(0);
        statusLabel.setText("");
        running = false;
    }
    
    public void setDetail(String status) {
        statusLabel.setText(status);
    }

    public void setMessage(String message) {
        messageLabel.setText(message);
        // The time text refreshes only when a message arrives, not on progress updates.
        updateElapsedTime();
    }

    public void setProgress(int value) {
        this.value = value;
        progressBar.setValue(value);
        updateProgressText();
    }

    public void setRange(int min, int max) {
        progressBar.setMinimum(min);
        progressBar.setMaximum(max);
    }

    public void setProgressRange(int progress, int max) {
        // The range always starts at 0 here.
        setRange(0, max);
        setProgress(progress);
    }

    /** Shows the percentage in the frame title while the frame is iconified. */
    private void updateProgressText() {
        AppFrame frame = AppContext.getFrame();
        boolean showProgress = (frame.getState() == Frame.ICONIFIED);
        // getPercentComplete returns a fraction of the bar's range; it is scaled to 0..100 and
        // truncated.
        int percentComplete = (int) (progressBar.getPercentComplete() * 100.0);
        // Rounding down to an even number halves the title updates: 36 and 37 both give 36.
        percentComplete = 2 * (percentComplete / 2);
        // While the frame is not iconified the title is set to empty text, again only when the
        // even percentage changes.
        if (percentComplete != lastPercent) {
            String title =
                showProgress ? (String.valueOf(percentComplete) + decode("")) //$NON-NLS-1$
                    : "";
            frame.updateTitle(title);
            lastPercent = percentComplete;
        }
    }

    private void updateElapsedTime() {
        if (!running) {
            return;
        }
        long time = System.currentTimeMillis();
        long elapsedTime = time - startTime;
        // Nothing is shown during the first second of a run.
        if (elapsedTime < 1000L) {
            return;
        }
        if (time - lastUpdateTime < 500L) {
            return;
        }
        
        String text = decode("") + formatDuration(elapsedTime); //$NON-NLS-1$

        double percentComplete = progressBar.getPercentComplete();
        if (percentComplete > 0.2 && elapsedTime > 20000L) {
            // Remaining time is estimated linearly: after 30000 ms at 0.25 complete, 30000 * 0.75
            // / 0.25 gives 90000 ms. The guard of more than 20% done and more than 20 s elapsed
            // keeps a tiny fraction from being the divisor.
            long totalTime = Math.round(elapsedTime * (1.0 - percentComplete) / percentComplete);
            text = text + decode("") + formatDuration(totalTime); //$NON-NLS-1$
        }
        timeLabel.setText(text);
        lastUpdateTime = time;
    }

    private String formatDuration(long time) {
        // Integer division truncates: 3725000 ms gives 3725 s and 62 minutes, so h is 1, m is 2, s
        // is 5 and the hour branch is taken.
        long seconds = time / 1000L;
        long minutes = seconds / 60L;
        long hours = minutes / 60L;
        int s = (int) (seconds % 60L);
        int m = (int) (minutes % 60L);
        // Hours do not wrap, so runs over 24 hours keep counting hours.
        int h = (int) hours;
        if (h > 0) {
            return String.valueOf(h) + ':' + twoDigits(m) + decode(""); //$NON-NLS-1$
        } 
        // < 1 hour
        else if (m > 0) {
            return String.valueOf(m) + ':' + twoDigits(s) + decode(""); //$NON-NLS-1$
        } 
        else {
            return String.valueOf(s) + decode(""); //$NON-NLS-1$
        }
    }

    private String twoDigits(int value) {
        String prefix = value < 10 ? "" : "";
        return prefix + String.valueOf(value);
    }

    // Misc
    // .............................................................................

    private JLabel createLabel(String labelText) {
        // Every label here gets black text from EditorPaneFactory.
        return EditorPaneFactory.createLabel(labelText, Color.black);
    }

    /** Restores an XOR-masked string literal. */
    private static String decode(String arg) {
		// The key repeats every five characters, index modulo 5 choosing it; XOR twice with the
		// same key restores a char.
		char[] buf = arg.toCharArray();
		for(int i = 0, len = buf.length; i < len; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 51;
					break;
				case 1:
					key = 115;
					break;
				case 2:
					key = 64;
					break;
				case 3:
					key = 9;
					break;
				default:
					key = 111;
					break;
			}
			buf[i] = (char) (buf[i] ^ key);
		}
		return new String(buf);
	}
}
