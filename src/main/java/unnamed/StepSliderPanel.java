package unnamed;

import com.tortaria.logmx.business.LevelGroup;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Vertical step slider: a check box and label per step, shown with the last step at the top. Steps
 * are numbered from 1; the header entry (step 0) has no control.
 */
public final class StepSliderPanel extends JPanel {

    /**
     * Individual JLabel for each step in step slider
     */
    JLabel[] labels = null;

    /**
     * Individual check-box for each step in step slider
     */
    JCheckBox[] checkBoxes = null;

    /**
     * One-based selected step; stays -1 until the first selection is applied.
     */
    int selectedIndex = -1;

    private JPanel centerPanel = null;
    private JPanel westPanel = null;
    private final Font normalFont;
    private final Font selectedFont;
    private MouseListener labelMouseListener = null;
    private ItemListener checkItemListener = null;

    /**
     * Set false while applySelection rewrites the controls, so listeners can tell programmatic
     * changes from user ones.
     */
    boolean updating = true;

    static final Color UNSELECTED_COLOR = Color.GRAY;
    static final Color SELECTED_COLOR = new Color(112, 157, 248);

    static final Cursor HAND_CURSOR = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    static final Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();

    /**
     * Gets icon representing step slider's cursor
     */
    static final Image CURSOR_IMAGE = new ImageIcon(
            XtToolkit.getPicsFile("gfx_slider_cursor.png")).getImage();

    static final RenderingHints RENDERING_HINTS = new RenderingHints(
            RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    static final Composite SELECTED_COMPOSITE
            = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.7f);

    static final Composite UNSELECTED_COMPOSITE
            = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.6f);

    /**
     * When false, fireStateChanged does nothing; applySelection and setCheckedStates turn it off
     * while they change the check boxes.
     */
    private boolean notifyEnabled = true;

    private List changeListeners = new ArrayList(2);

    /** Creates new StepSliderPanel */
    public StepSliderPanel(List texts, int defaultStep) {
        super(new BorderLayout());
        // This mutates the shared static hints object, so every instance and SliderPanel sees
        // quality rendering as well.
        RENDERING_HINTS.put(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_QUALITY);
        this.normalFont = new JLabel().getFont();
        this.selectedFont = this.normalFont.deriveFont(Font.BOLD);
        this.westPanel = new SliderPanel(this);
        this.centerPanel = new JPanel();
        super.add(this.westPanel, BorderLayout.WEST);
        super.add(this.centerPanel, BorderLayout.CENTER);

        this.labelMouseListener = new LabelClickListener(this);
        this.checkItemListener = new CheckBoxSelectionListener(this);
        super.addMouseWheelListener(new SpinnerWheelListener(this));

        // Must run before select, since validateIndex depends on stepCount, which setItems sets.
        this.setItems(texts);

        this.select(defaultStep, false);
    }

    /**
     * Specifies list of texts to display for each step; the first element of the
     * list is skipped. There will be one check box for each step and one JLabel
     * for each step. The selectedIndex is preserved if it fits, or step 1 is
     * selected if not.
     */
    public final void setItems(final List lTexts) {
        // Captured before the controls are rebuilt so the old selection can be reapplied
        // afterwards.
        final int oldSelectedIndex = this.selectedIndex;

        // Element 0 is the header and is dropped, so a list of size 1 gives zero steps; an empty
        // list throws NegativeArraySizeException.
        String[] texts = new String[lTexts.size() - 1];
        for (int i=1; i<lTexts.size(); i++) {
            // Every element after the first must be a LevelGroup, or a ClassCastException is
            // thrown.
            LevelGroup grp= (LevelGroup)lTexts.get(i);
            texts[i - 1] = grp.toString();
        }

        GridBagLayout layout = new GridBagLayout();

        // Old controls are detached together with their listeners so that no stale component keeps
        // firing into this panel.
        if (this.labels != null) {
            for (int n = 0; n < this.labels.length; n++) {
                JLabel  label= this.labels[n];
                JCheckBox checkBox= this.checkBoxes[n];

                this.centerPanel.remove(label);
                this.centerPanel.remove(checkBox);
                label.removeMouseListener(this.labelMouseListener);
                checkBox.removeItemListener(this.checkItemListener);
            }
        }


        // Set the new number of steps
        this.stepCount= texts.length;
        
        // Prepare JLabels & checkboxes
        this.labels = new JLabel[texts.length];
        this.checkBoxes = new JCheckBox[texts.length];

        this.centerPanel.setLayout(layout);
        GridBagConstraints constraints = new GridBagConstraints();
        int idx=0;
        
        // Built from the last step down, so the highest step lands in grid row 0; with 3 steps,
        // step 3 is row 0 and step 1 is row 2.
        for (int nLabIdx = texts.length-1; nLabIdx>=0; nLabIdx--) {
            String text= texts[nLabIdx];

            this.labels[nLabIdx]= new JLabel(EntryNavigator.abbreviateList(text));
            this.labels[nLabIdx].setToolTipText(text);
            this.labels[nLabIdx].setCursor(HAND_CURSOR);
            this.labels[nLabIdx].addMouseListener(this.labelMouseListener);

            //  Prepare grid constraints for each label
            constraints.gridx = 0;
            constraints.gridy = idx++;
            constraints.weightx = 0;
            constraints.weighty = 1.0;
            constraints.anchor = GridBagConstraints.WEST;

            // Register JCheckBox to layout manager
            this.checkBoxes[nLabIdx] = new CheckBoxIcon();
            this.checkBoxes[nLabIdx].addItemListener(this.checkItemListener);
            layout.setConstraints(this.checkBoxes[nLabIdx], constraints);
            this.centerPanel.add(this.checkBoxes[nLabIdx]);

            // Register JLabel to layout manager
            constraints.gridx = 1;
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;
            constraints.anchor = GridBagConstraints.WEST;
            layout.setConstraints(this.labels[nLabIdx], constraints);
            this.centerPanel.add(this.labels[nLabIdx]);
        }

        // Adjust selected slider position tab if necessary
        try {
            // Forced, so fonts and checks are refreshed even when the index is unchanged. If the
            // old index no longer fits (including -1 at construction), step 1 is selected instead;
            // this still throws when there are zero steps.
            this.applySelection(oldSelectedIndex, false, true, true);
        } catch (Exception ex) {
            this.select(1, false);
        }
    }

    /**
     * Sets selected index. This is really the core function of the entire class.
     * All other functions that modify the selected index value are calling this
     * one
     */
    final synchronized void applySelection(int u, boolean animate, boolean updateChecks, boolean force) {

        boolean updatingBackup;
        int oldSelectedIndex;
        int a;
        JLabel label = null;

        // Throws before any state is touched, so a bad index leaves the selection as it was.
        this.validateIndex(u);

        oldSelectedIndex = this.selectedIndex;

        // With force false, selecting the current step does nothing and fires no event.
        if (oldSelectedIndex == u && force == false) {
            return;
        }
        this.selectedIndex = u;

        // The previous notify flag is restored afterwards, so a nested call with notifications
        // already off keeps them off.
        updatingBackup = this.notifyEnabled;
        this.updating = false;
        this.notifyEnabled = false;

        for (a = 0; a < this.labels.length; a++) {
            label = this.labels[a];

            if (updateChecks == true) {
                if (a + 1 >= this.selectedIndex) {
                    boolean newState = true;

                    if (animate == true) {
                        // Only check the steps between the old and the new selection
                        int low = Math.min(oldSelectedIndex, this.selectedIndex);
                        int high = Math.max(oldSelectedIndex, this.selectedIndex);

                        if (a + 1 > high || a + 1 < low) {
                            newState = false;
                        }
                    }

                    if (newState == true) {
                        label.setForeground(SELECTED_COLOR);
                        this.checkBoxes[a].setSelected(true);
                    }
                } else {
                    label.setForeground(UNSELECTED_COLOR);
                    this.checkBoxes[a].setSelected(false);
                }
            }


            if (a + 1 == this.selectedIndex) {
                label.setFont(this.selectedFont);
            } else {
                label.setFont(this.normalFont);
            }
        }

        this.updating = true;
        this.notifyEnabled = updatingBackup;
        this.westPanel.repaint();
        // Called once after every control has been updated, so listeners get one event per
        // selection.
        this.fireStateChanged();
    }

    /**
     * Selects specified step index
     */
    public final void select(int index, boolean fast) {
        // Index is validated in applySelection( )
        this.applySelection(index, fast, true, false);
    }

    final synchronized void fireStateChanged() {
        if (this.notifyEnabled == false) {
            return;
        }

        Iterator it = this.changeListeners.iterator();

        while (it.hasNext()) {
            ChangeListener listener = (ChangeListener) it.next();

            // A fresh event object is created for each listener.
            listener.stateChanged(new ChangeEvent(this));
        }
    }

    public final void addChangeListener(ChangeListener listener) {
        this.changeListeners.add(listener);
    }

    /**
     * Method used to get selected index, starting at 1
     */
    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Method used to get checked states
     */
    public final boolean isChecked(int u) {
        // u is one-based; u = 1 reads checkBoxes[0]. It is not validated, so out-of-range values
        // throw ArrayIndexOutOfBoundsException.
        return this.checkBoxes[u - 1].isSelected();
    }

    /**
     * Method used to get all states. Index 0 stands for the header entry, which
     * has no check box, so the returned array is one more than actual step
     * count
     */
    public final boolean[] getCheckedStates() {
        int n;
        // With 3 steps the array has length 4; states[0] is always false.
        boolean[] states = new boolean[this.checkBoxes.length + 1];

        // First element is left for the header node
        for (n = 0; n < this.checkBoxes.length; n++) {
            states[n + 1] = this.checkBoxes[n].isSelected();
        }

        return states;
    }

    /**
     * Checks or unchecks the box of the given step. Note that we have u-1 since header node
     * does not have check box associated
     */
    public final synchronized void selectChecked(int u, boolean check) {
        // Sets the box to the check argument; nothing changes if it already matches.
        this.validateIndex(u);

        if (this.checkBoxes[u - 1].isSelected() != check) {
            this.checkBoxes[u - 1].setSelected(check);
        }
    }

    public final synchronized void setCheckedStates(boolean[] states) {
        final int expectedLength = this.checkBoxes.length + 1;

        // The array must include the header slot: length = step count + 1.
        if (states.length != expectedLength) {
            throw (new IllegalArgumentException("invalid states tab size: "
                    + states.length + ", expected: " + expectedLength));
        }

        // Check-box item events can still reach the listener, but nothing is fired to change
        // listeners during the bulk update.
        this.notifyEnabled = false;

        // Header node (index 0) is not taken into account
        // Thus: states[x+1]
        for (int n = 0; n < this.checkBoxes.length; n++) {
            this.checkBoxes[n].setSelected(states[n + 1]);
        }

        this.notifyEnabled = true;
    }

    private void validateIndex(int u) {
        // Valid steps are 1..stepCount.
        if (u > this.stepCount || u < 1) {
            throw (new IllegalArgumentException("invalid specified value: " + u));
        }
    }

    /**
     * Returns true if both boolean arrays have the same length and if each state
     * is identical at each index
     */
    public static final boolean statesEqual(boolean[] s1, boolean[] s2) {
        if (s1.length != s2.length) {
            return false;
        }

        for (int n = 0; n < s1.length; n++) {
            if (s1[n] != s2[n]) {
                return false;
            }
        }

        return true;
    }
    /**
     * Overwritten by setItems before any validation runs.
     */
    int stepCount= 3;
}
