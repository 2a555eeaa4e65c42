/*
 * Read-only, word-wrapping view of one log text, with a side panel of actions and support for copy
 * and find. setLogText loads the text and enables the side actions only when it is not empty.
 * findNext and findPrevious search the literal text from the current selection and select the
 * match. Each can wrap around once by calling itself with wrapping off, and both store the search
 * text in AppConfig, which showFindDialog uses to prefill the find dialog.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public final class LogTextPanel extends JPanel {
	MainFrame owner = null;
	JTextArea textArea = null;
	private AppContext sidePanel = null;

	public LogTextPanel(MainFrame r) {
		super(new BorderLayout(0,0));
		owner = r;

		textArea = new JTextArea();
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setSelectedTextColor(Color.RED);
		textArea.addMouseListener(new TreePopupListener(this));
		JScrollPane scp = new JScrollPane(textArea);
		// deriveFont with a float sets the size to one above the configured table font size, so 12
		// gives 13.
		updateFont();
		sidePanel = new AppContext(this);

		add(scp, BorderLayout.CENTER);
		add(sidePanel, BorderLayout.EAST);
	}


	public final void updateFont() {
		textArea.setFont(textArea.getFont().deriveFont(1f + AppConfig.tableFontSize));
	}


	public final void setLogText(String text) {
		textArea.setText(text);
		textArea.setCaretPosition(0);
		// Empty text disables the side panel's actions.
		sidePanel.setActionsEnabled(text.length() != 0);
	}


	public final void showFindDialog() {
		SearchPanel fd = new SearchPanel(AppConfig.lastSearchInEntryMsg, this);
		fd.setVisible(true);
	}


	public final void copySelectedText() {
		String selectedText = textArea.getSelectedText();
		if (selectedText == null) {
			// With no selection the whole text is copied, and focus returns to the area only when
			// there is a selection.
			selectedText = textArea.getText(); 
		} else {
			textArea.requestFocus();
			textArea.requestFocusInWindow();
		}

		LogUtils.copyToClipboard(selectedText);
	}


	public final SearchResult findNext(String textToFind, boolean caseSensitive, boolean findOverText) {
		AppConfig.lastSearchInEntryMsg = textToFind;

		String text = textArea.getText();
		// The search starts at the selection end, so repeated calls move past the current match.
		int cursorPos = textArea.getSelectionEnd();

		// The text is quoted, so regex metacharacters match literally.
		Pattern pattern = Pattern.compile(Pattern.quote(textToFind), caseSensitive ? 0 : Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(text);
		if (!matcher.find(cursorPos)) {
			// Wrapping clears the selection to offset 0 and searches once more with wrapping off;
			// a second miss returns NO_TEXT_FOUND, so it recurses at most one level.
			if (findOverText) {
				textArea.setSelectionStart(0);
				textArea.setSelectionEnd(0);
				return findNext(textToFind, caseSensitive, false);
			} else {
				return SearchResult.NO_TEXT_FOUND;
			}
		}

		textArea.requestFocus();
		textArea.requestFocusInWindow();
		textArea.setSelectionStart(matcher.start());
		textArea.setSelectionEnd(matcher.end());
		// findOverText is true only on the first pass, so a match there reports
		// TEXT_FOUND_WITHOUT_WRAP and a match after wrapping reports TEXT_FOUND_WITH_WRAP.
		return findOverText ? SearchResult.TEXT_FOUND_WITHOUT_WRAP : SearchResult.TEXT_FOUND_WITH_WRAP;
	}


	public final SearchResult findPrevious(String textToFind, boolean caseSensitive, boolean findOverText) {
		AppConfig.lastSearchInEntryMsg = textToFind;

		String text = textArea.getText();
		int cursorPos = textArea.getSelectionStart();

		// The greedy leading ".*" makes group 1 the last occurrence in the region, and DOTALL lets
		// it span lines. Example: "abXcdX" with the caret at 6 and text "X" selects the X at 5.
		Pattern pattern = Pattern.compile(".*(" + Pattern.quote(textToFind) + ").*?", caseSensitive ? Pattern.DOTALL : Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
		// The region ends at the selection start, so the current match is excluded and the one
		// before it is found.
		Matcher matcher = pattern.matcher(text).region(0, cursorPos);
		if (!matcher.matches()) {
			if (findOverText) {
				// Wrapping moves the caret to the end, so the retry searches the whole text.
				textArea.setSelectionStart(text.length());
				textArea.setSelectionEnd(text.length());
				return findPrevious(textToFind, caseSensitive, false);
			} else {
				return SearchResult.NO_TEXT_FOUND;
			}
		}

		textArea.requestFocus();
		textArea.requestFocusInWindow();
		textArea.setSelectionStart(matcher.start(1));
		textArea.setSelectionEnd(matcher.end(1));
		return findOverText ? SearchResult.TEXT_FOUND_WITHOUT_WRAP : SearchResult.TEXT_FOUND_WITH_WRAP;
	}
}
