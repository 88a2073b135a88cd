/*
 * Drives the plan book through its real Swing windows and checks what they show and what they
 * leave in plans.txt. Each test starts with the file removed and ends with every window disposed,
 * so tests don't see each other's screens or plans. Buttons are pressed on the event thread
 * through onEdt. showing() finds the screen a press opened. pressForMessage handles presses that
 * stop on a modal message. records() reads the file back as title-to-content pairs to compare with
 * what the screens did.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the jobs as a user would: buttons are pressed on the real windows, and plans.txt is read in
 * the working folder that surefire sets (target/scratch).
 */
class PlanBookTest {
	static final Path PLANS = Path.of("plans.txt");
	/**
	 * Two records in the file format: a title line, its content lines, then a blank line that ends
	 * the record.
	 */
	static final String TWO_PLANS = "Mon\nGym\nRead\n\nTue\nShop\n\n";
	/**
	 * TWO_PLANS as the screens should read it, with the record's lines after the title joined by
	 * newlines.
	 */
	static final Map<String, String> TWO_PLANS_READ = Map.of("Mon", "Gym\nRead", "Tue", "Shop");

	@BeforeEach
	void removePlans() throws Exception {
		// Removing the file lets the missing-file and refused-save tests rely on it being absent.
		Files.deleteIfExists(PLANS);
	}

	@AfterEach
	void closeWindows() throws Exception {
		// Left-open windows would otherwise be found by showing() in the next test.
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	@Test
	void startShowsTheMainMenu() throws Exception {
		myWindow menu = startMenu();
		assertEquals("PBOOK", menu.getTitle());
		assertEquals("PLAN BOOK", menu.label1.getText());
		assertEquals("Begin Your Plans", menu.CreateButton.getText());
		assertEquals("Review Plans", menu.ViewButton.getText());
		assertEquals(JFrame.EXIT_ON_CLOSE, menu.getDefaultCloseOperation());
	}

	@Test
	void saveAppendsOneRecordEachTime() throws Exception {
		myWindow menu = startMenu();
		CreateWindow create = open(menu.CreateButton, CreateWindow.class);
		assertFalse(menu.isShowing());
		write(create, "Mon", "Gym\nRead");
		assertEquals("Plan saved!", pressForMessage(create.SaveButton));
		write(create, "Tue", "Shop");
		assertEquals("Plan saved!", pressForMessage(create.SaveButton));
		assertEquals(TWO_PLANS, Files.readString(PLANS));
	}

	@Test
	void emptyTitleOrContentIsRefused() throws Exception {
		CreateWindow create = open(startMenu().CreateButton, CreateWindow.class);
		write(create, "", "Gym");
		assertEquals("Title and content cannot be empty.", pressForMessage(create.SaveButton));
		write(create, "Mon", "");
		assertEquals("Title and content cannot be empty.", pressForMessage(create.SaveButton));
		assertFalse(Files.exists(PLANS));
	}

	@Test
	void reviewListsTheSavedPlansAndShowsTheChosenOne() throws Exception {
		Map<String, String> saved = Map.of("Mon", "Gym\n\nRead", "Tue", "Shop");
		CreateWindow create = open(startMenu().CreateButton, CreateWindow.class);
		write(create, "Mon", saved.get("Mon"));
		pressForMessage(create.SaveButton);
		write(create, "Tue", saved.get("Tue"));
		pressForMessage(create.SaveButton);
		ViewWindow view = open(open(create.HomeButton, myWindow.class).ViewButton, ViewWindow.class);
		assertEquals(saved.keySet(), titles(view));
		for (String title : saved.keySet()) {
			onEdt(() -> view.titleComboBox.setSelectedItem(title));
			assertEquals(saved.get(title), view.textArea.getText());
		}
	}

	@Test
	void updateRewritesTheChosenPlan() throws Exception {
		Files.writeString(PLANS, TWO_PLANS);
		ViewWindow view = open(startMenu().ViewButton, ViewWindow.class);
		onEdt(() -> {
			view.titleComboBox.setSelectedItem("Tue");
			view.textArea.setText("Shop\n\nCook");
		});
		assertEquals("Plan updated!", pressForMessage(view.UpdateButton));
		// The blank line inside the content is expected in the file as a line holding one
		// backslash, so "\n\n" still only ends records.
		assertEquals(Map.of("Mon", "Gym\nRead", "Tue", "Shop\n\\\nCook"), records());
		ViewWindow again = open(open(view.HomeButton, myWindow.class).ViewButton, ViewWindow.class);
		assertEquals(TWO_PLANS_READ.keySet(), titles(again));
		onEdt(() -> again.titleComboBox.setSelectedItem("Tue"));
		assertEquals("Shop\n\nCook", again.textArea.getText());
	}

	@Test
	void deleteRemovesTheShownPlanAndShowsTheNextOne() throws Exception {
		Files.writeString(PLANS, TWO_PLANS);
		ViewWindow view = open(startMenu().ViewButton, ViewWindow.class);
		// The test doesn't fix which title the screen selects first, so it takes the shown one and
		// works out the other.
		String shown = (String) view.titleComboBox.getSelectedItem();
		String next = shown.equals("Mon") ? "Tue" : "Mon";
		assertEquals(TWO_PLANS_READ.get(shown), view.textArea.getText());
		assertEquals("Plan deleted!", pressForMessage(view.DeleteButton));
		assertEquals(Set.of(next), titles(view));
		assertEquals(TWO_PLANS_READ.get(next), view.textArea.getText());
		assertEquals(Map.of(next, TWO_PLANS_READ.get(next)), records());
	}

	@Test
	void homeOpensTheMainMenuFromBothScreens() throws Exception {
		CreateWindow create = open(startMenu().CreateButton, CreateWindow.class);
		myWindow menu = open(create.HomeButton, myWindow.class);
		assertFalse(create.isShowing());
		ViewWindow view = open(menu.ViewButton, ViewWindow.class);
		assertTrue(open(view.HomeButton, myWindow.class).isShowing());
		assertFalse(view.isShowing());
	}

	@Test
	void reviewScreenAloneIsFilledFromTheFile() throws Exception {
		Files.writeString(PLANS, TWO_PLANS);
		ViewWindow.main(new String[0]);
		onEdt(() -> {});
		assertEquals(TWO_PLANS_READ.keySet(), titles(showing(ViewWindow.class)));
	}

	@Test
	void missingFileOpensAnEmptyReviewScreen() throws Exception {
		ViewWindow view = open(startMenu().ViewButton, ViewWindow.class);
		assertEquals(0, view.titleComboBox.getItemCount());
		assertEquals("", view.textArea.getText());
	}

	static myWindow startMenu() throws Exception {
		myClass.main(new String[0]);
		// The empty action runs after events that main queued, so the menu is showing before it is
		// looked up.
		onEdt(() -> {});
		return showing(myWindow.class);
	}

	static <T extends Window> T open(JButton button, Class<T> screen) throws Exception {
		onEdt(button::doClick);
		return showing(screen);
	}

	static void write(CreateWindow create, String title, String content) throws Exception {
		onEdt(() -> {
			create.titleField.setText(title);
			create.textArea.setText(content);
		});
	}

	/** Presses the button, then reads and closes the modal message dialog that it shows. */
	static String pressForMessage(JButton button) throws Exception {
		// invokeLater, not invokeAndWait: the modal dialog would block the click until it closes,
		// and the test must close it.
		SwingUtilities.invokeLater(button::doClick);
		// Polls for up to 200 × 25 ms, about five seconds, before failing.
		for (int tries = 0; tries < 200; tries++) {
			JDialog dialog = showing(JDialog.class);
			if (dialog != null) {
				// The content pane's first component is taken as the JOptionPane that holds the
				// message text.
				Object message = ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
				onEdt(dialog::dispose);
				// Waits until the click's handler has gone on past the closed dialog, so later
				// file reads see its result.
				onEdt(() -> {});
				return (String) message;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("no message shown");
	}

	static <T extends Window> T showing(Class<T> type) {
		for (Window window : Window.getWindows()) {
			// getWindows also returns disposed windows, so only showing ones count. The first
			// match is returned, or null if none is showing.
			if (type.isInstance(window) && window.isShowing()) {
				return type.cast(window);
			}
		}
		return null;
	}

	static Set<String> titles(ViewWindow view) {
		// Kept as a set because the tests compare titles without caring about their order in the
		// combo box.
		Set<String> titles = new HashSet<>();
		for (int i = 0; i < view.titleComboBox.getItemCount(); i++) {
			titles.add(view.titleComboBox.getItemAt(i));
		}
		return titles;
	}

	/** The records of plans.txt by title: title line, content lines, blank line. */
	static Map<String, String> records() throws Exception {
		Map<String, String> records = new HashMap<>();
		// For TWO_PLANS this gives "Mon\nGym\nRead" and "Tue\nShop". split drops the empty piece
		// after the final blank line.
		for (String record : Files.readString(PLANS).split("\n\n")) {
			// The limit of 2 keeps every line after the title together as the content, so
			// "Mon\nGym\nRead" maps Mon to "Gym\nRead".
			String[] lines = record.split("\n", 2);
			records.put(lines[0], lines[1]);
		}
		return records;
	}

	static void onEdt(Runnable action) throws Exception {
		// Blocks until the action has run on the event thread, so its effects are visible when it
		// returns.
		SwingUtilities.invokeAndWait(action);
	}
}
