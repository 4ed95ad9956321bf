package com.jgoodies.app.gui.basics.component;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.WeekFields;
import java.util.Date;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

/**
 * Opens a popup below a date field that shows the month of the field's date,
 * or of today; the user can step through the months and pick a day,
 * which becomes the field's value.
 */
final class OpenMonthViewPopupAction extends AbstractAction {

    private final JFormattedTextField field;
    private final JPopupMenu popup = new JPopupMenu();
    private YearMonth month;


    OpenMonthViewPopupAction(JFormattedTextField field) {
        this.field = field;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        Object value = field.getValue();
        // Any value that is not a Date, null included, opens the current month.
        LocalDate date = value instanceof Date
                ? ((Date) value).toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                : LocalDate.now();
        month = YearMonth.from(date);
        rebuild();
        popup.show(field, 0, field.getHeight());
    }


    private void rebuild() {
        Locale locale = field.getLocale();
        JButton previous = new JButton("\u2039");
        previous.addActionListener(e -> step(-1));
        JButton next = new JButton("\u203A");
        next.addActionListener(e -> step(1));
        JLabel title = new JLabel(month.format(DateTimeFormatter.ofPattern("MMMM yyyy", locale)), SwingConstants.CENTER);
        JPanel header = new JPanel(new BorderLayout());
        header.add(previous, BorderLayout.WEST);
        header.add(title, BorderLayout.CENTER);
        header.add(next, BorderLayout.EAST);

        // Zero rows: the grid adds rows as cells come, seven cells per row.
        JPanel days = new JPanel(new GridLayout(0, 7));
        DayOfWeek firstDayOfWeek = WeekFields.of(locale).getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            days.add(new JLabel(firstDayOfWeek.plus(i).getDisplayName(TextStyle.SHORT, locale), SwingConstants.CENTER));
        }
        // Blank cells before the 1st. Adding 7 keeps the difference non-negative: a month starting
        // on Monday (1) in a Sunday-first week (7) gives (1 - 7 + 7) % 7 = 1 blank.
        int offset = (month.atDay(1).getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        for (int i = 0; i < offset; i++) {
            days.add(new JLabel());
        }
        for (int day = 1; day <= month.lengthOfMonth(); day++) {
            LocalDate date = month.atDay(day);
            JButton button = new JButton(String.valueOf(day));
            button.setMargin(new Insets(1, 1, 1, 1));
            // Each button captures its own date.
            button.addActionListener(e -> pick(date));
            days.add(button);
        }
        // Cleared first, or each step would stack another panel in the popup.
        popup.removeAll();
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(header, BorderLayout.NORTH);
        panel.add(days, BorderLayout.CENTER);
        popup.add(panel);
        // Repacked because a month needs four to six rows of days.
        popup.pack();
    }

    private void step(int months) {
        month = month.plusMonths(months);
        rebuild();
        // The popup stays open while stepping, so its new content must be laid out and painted
        // again.
        popup.revalidate();
        popup.repaint();
    }

    private void pick(LocalDate date) {
        // Uses the same zone as the read in actionPerformed, so the picked day comes back as the
        // same day.
        field.setValue(Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant()));
        popup.setVisible(false);
    }

}
