/*
 * Fills a panel with a vertical gradient from the given top color to CalendarPanel's background,
 * then paints the panel normally over it.
 */
package unnamed;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Panel painted with a vertical gradient background.
 */
final class WeekdayRow extends JPanel {
    private Color topColor;

    WeekdayRow(final CalendarPanel calendarPanel, final LayoutManager layoutManager, final Color topColor) {
        super(layoutManager);
        this.topColor = topColor;
    }

    @Override
    public final void paint(final Graphics graphics) {
        final Graphics2D graphics2D = (Graphics2D) graphics;
        // Non-cyclic, so the gradient runs once from y 0 to the panel height.
        graphics2D.setPaint(new GradientPaint(0, 0, this.topColor, 0, getHeight(), CalendarPanel.background, false));
        graphics.fillRect(0, 0, getWidth(), getHeight());
        super.paint(graphics);
    }
}
