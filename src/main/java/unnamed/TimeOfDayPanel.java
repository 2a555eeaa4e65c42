/*
 * Time-of-day editor inside a calendar panel: a checkbox plus hour, minute, second and millisecond
 * fields over a vertical gradient. refreshTime follows the checkbox. When it is checked, the
 * fields are enabled and filled from the current clock. When it is unchecked, they get a fixed
 * time, 00:00:00.000 if the host is editable and 23:59:59.999 otherwise, and are then disabled.
 * setCheckedSilently clears the updating flag so a refresh only enables or disables the fields and
 * keeps their values.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.FocusListener;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public final class TimeOfDayPanel extends JPanel {
	private CalendarPanel host = null;

	private Locale locale = null;
	private JCheckBox enableCheckBox = new JCheckBox();

	/**
	 * Mirrors the fields' enabled state; setTime writes nothing while this is false.
	 */
	private boolean fieldsEnabled = true;
	/**
	 * When false, refreshTime only toggles the fields' enabled state without writing values.
	 */
	private boolean updating = true;

	private NumericTextField hourField = null;
	private NumericTextField minuteField = null;
	private NumericTextField secondField = null;
	private NumericTextField millisField = null;

	private static final Dimension PREFERRED_SIZE = new Dimension(100, 30);
	private final Color shadowColor;

	public TimeOfDayPanel(CalendarPanel panelHost, Locale panelLocale) {
		host = panelHost;
		locale = panelLocale;
		host.getNavigator().register(this);

		setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		setBorder(new EmptyBorder(7, 0, 0, 0));
		setOpaque(false);

		JPanel dummy = new JPanel();
		// The shadow is the default panel background made darker, read from a throwaway JPanel.
		shadowColor = dummy.getBackground().darker();

		hourField = new NumericTextField(12, 2, false, true, false, true, true, null);
		minuteField = new NumericTextField(0, 2, false, true, false, true, true, null);
		secondField = new NumericTextField(0, 2, false, true, false, true, true, null);
		millisField = new NumericTextField(0, 3, false, true, false, true, true, null);

		// Every control shares the host's focus listener, and the four text fields also share a
		// selector tied to this panel.
		FocusListener focus = host.getFocusListener();
		enableCheckBox.addFocusListener(focus);
		hourField.addFocusListener(focus);
		minuteField.addFocusListener(focus);
		secondField.addFocusListener(focus);
		millisField.addFocusListener(focus);

		TextFieldFocusSelector selector = new TextFieldFocusSelector(this);
		hourField.addFocusListener(selector);
		minuteField.addFocusListener(selector);
		secondField.addFocusListener(selector);
		millisField.addFocusListener(selector);


		enableCheckBox.setCursor(Cursor.getDefaultCursor());
		enableCheckBox.setOpaque(false);
		enableCheckBox.setBorder(new EmptyBorder(2, 2, 2, 5));
		enableCheckBox.addItemListener(new FilterChangeListener(this));

		// Run before the controls are added, so the fields already hold values matching the
		// initial unchecked box.
		refreshTime();

		add(enableCheckBox);
		add(hourField);
		add(new JLabel("h   "));
		add(minuteField);
		add(new JLabel("m   "));
		add(secondField);
		add(new JLabel("s   "));
		add(millisField);
		add(new JLabel("ms"));
	}

	private void setFieldsEnabled(boolean fieldsEnabled) {
		this.fieldsEnabled = fieldsEnabled;

		hourField.setEnabled(fieldsEnabled);
		minuteField.setEnabled(fieldsEnabled);
		secondField.setEnabled(fieldsEnabled);
		millisField.setEnabled(fieldsEnabled);
	}

	final void refreshTime() {
		boolean enabled = enableCheckBox.isSelected();

		if (!updating) {
			setFieldsEnabled(enabled);
			return;
		}

		if (enabled) {
			// Fields must be enabled before setTime, which returns early while fieldsEnabled is
			// false.
			setFieldsEnabled(true);
			setTimeFromCalendar(Calendar.getInstance(locale));
		} else {
			// Enabled only so setTime can write the bound, then disabled again below.
			setFieldsEnabled(true);

			if (host.isEditable()) {
				setTime(0,0,0,0);
			} else {
				setTime(23,59,59,999);
			}

			setFieldsEnabled(false);
		}
	}

	@Override
    public final Dimension getPreferredSize() {
		return PREFERRED_SIZE;
	}

	public final boolean hasFocusWithin() {
		if (hourField.hasFocus() ||
				minuteField.hasFocus() ||
				secondField.hasFocus() ||
				millisField.hasFocus() ||
				enableCheckBox.hasFocus()) {
			return true;
		}

		return false;
	}

	@Override
    public final void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;
		// Gradient from the calendar background at the top to the shadow color at the bottom,
		// painted before super.paint so the child controls draw over it.
		g2.setPaint(new GradientPaint(0, 0, CalendarPanel.background, 0, getHeight(), shadowColor, false));
		g.fillRect(0, 0, getWidth(), getHeight());

		super.paint(g);
	}

	public final int getHours() {
		// Integer.parseInt throws NumberFormatException if the field text is empty or not a
		// decimal number.
		return Integer.parseInt(hourField.getText(), 10);
	}

	public final int getMinutes() {
		return Integer.parseInt(minuteField.getText(), 10);
	}

	public final int getSeconds() {
		return Integer.parseInt(secondField.getText(), 10);
	}

	public final int getMilliseconds() {
		return Integer.parseInt(millisField.getText(), 10);
	}

	private void setTime(int hours, int minutes, int seconds, int millis) {
		if (!fieldsEnabled) {
			return;
		}

		hourField.active = false;
		minuteField.active = false;
		secondField.active = false;
		millisField.active = false;

		hourField.setValue(hours);
		minuteField.setValue(minutes);
		secondField.setValue(seconds);
		millisField.setValue(millis);

		hourField.active = true;
		minuteField.active = true;
		secondField.active = true;
		millisField.active = true;
	}

	final void setTimeFromCalendar(Calendar cal) {
		// HOUR_OF_DAY is 24-hour, so 3 pm gives 15.
		setTime(cal.get(Calendar.HOUR_OF_DAY),
				cal.get(Calendar.MINUTE),
				cal.get(Calendar.SECOND),
				cal.get(Calendar.MILLISECOND));
	}

	final void setCheckedSilently(boolean checked) {
		// While updating is false, refreshTime only enables or disables the fields, so a refresh
		// set off by this change keeps their values.
		updating = false;
		enableCheckBox.setSelected(checked);
		updating = true;
	}
}
