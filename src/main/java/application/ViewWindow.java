package application;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

/**
 * Screen listing saved plans by title. Updates and deletes rewrite all of plans.txt from the map.
 */
public class ViewWindow extends JFrame implements ActionListener {
	JLabel label, label2;
	JTextArea textArea;
	JScrollPane scrollPane;
	JComboBox<String> titleComboBox;
    Map<String, String> plans;
    JButton UpdateButton, DeleteButton, HomeButton;
	
	/**
	 * The constructor fills the given map from plans.txt. Existing entries stay, unless a title
	 * read from the file replaces them.
	 */
	ViewWindow(Map<String, String> plans) {
		this.plans=plans;
		//LINE BORDER
		LineBorder lineBorder = new LineBorder(new java.awt.Color(150, 0, 150), 10);

		//PLAN BOOK LOGO
		Image iconImage = new ImageIcon(getClass().getResource("resources/images/PBOOK-LOGO.png")).getImage();

		//BACKGROUND 
		ImageIcon backgroundImage = new ImageIcon(getClass().getResource("resources/images/MainPersonalBackground.png"));
		JLabel backgroundLabel = new JLabel(backgroundImage);
		backgroundLabel.setLayout(new BorderLayout());
        this.setContentPane(backgroundLabel);

		//JFRAME PROPERTIES
		this.setIconImage(iconImage);

		//MAIN PAGE LABEL
		label = new JLabel("Review your plans,");
        label.setBounds(190, 10, 800, 80);
        label.setForeground(Color.black);
        label.setHorizontalAlignment(JLabel.CENTER);
        label.setFont(new Font("Rockwell Extra Bold", Font.BOLD, 60));

        label2 = new JLabel("refine your path");
        label2.setBounds(390, 70, 800, 80);
        label2.setForeground(Color.white);
        label2.setHorizontalAlignment(JLabel.CENTER);
        label2.setFont(new Font("Rockwell Extra Bold", Font.BOLD, 50));
        
     // JComboBox to allow users to select plan titles
        titleComboBox = new JComboBox<>();
        titleComboBox.setBounds(150, 150, 980, 40);
        titleComboBox.setFont(new Font("Times New Roman", Font.BOLD, 30));
        titleComboBox.setForeground(Color.black);
        titleComboBox.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        titleComboBox.addActionListener(this);

        // JTextArea to display the selected plan
        textArea = new JTextArea(10, 30);
        textArea.setForeground(Color.black);
        textArea.setFont(new Font("Times New Roman", Font.BOLD, 30));
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        // Kept editable so UPDATE can store the changed text for the selected title.
        textArea.setEditable(true); // Make it editable

        // ScrollPane for displaying the plan content
        scrollPane = new JScrollPane(textArea);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setBounds(150, 195, 980, 380);
        
		// UPDATE BUTTON
		UpdateButton = new JButton("UPDATE");
		UpdateButton.setForeground(Color.black);
		UpdateButton.setBorder(lineBorder);
		UpdateButton.setFont(new Font("Times New Roman", Font.BOLD, 40));
		UpdateButton.setBounds(490, 590, 200, 70);
		UpdateButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		UpdateButton.addActionListener(this);

		// DELETE BUTTON
		DeleteButton = new JButton("DELETE");
		DeleteButton.setForeground(Color.black);
		DeleteButton.setBorder(lineBorder);
		DeleteButton.setFont(new Font("Times New Roman", Font.BOLD, 40));
		DeleteButton.setBounds(720, 590, 200, 70);
		DeleteButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		DeleteButton.addActionListener(this);

		// HOME BUTTON
		HomeButton = new JButton("HOME");
		HomeButton.setForeground(Color.black);
		HomeButton.setBorder(lineBorder);
		HomeButton.setFont(new Font("Times New Roman", Font.BOLD, 40));
		HomeButton.setBounds(950, 590, 180, 70);
		HomeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		HomeButton.addActionListener(this);

		// CREATE MAIN PAGE FRAME
		this.setLayout(null);
		this.setSize(1280, 720);
		this.setResizable(false);
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.getContentPane().setBackground(Color.BLACK);
		this.setTitle("NBOOK");

		// MAIN PAGE FRAME
		this.add(UpdateButton);
		this.add(DeleteButton);
		this.add(HomeButton);
		this.add(label);
		this.add(label2);
		this.add(titleComboBox);
		this.add(scrollPane);
		this.setLocationRelativeTo(null);

		// Load plans from the file
		loadPlansFromFile("plans.txt");

		// Update the JComboBox with the titles
		updateTitleComboBox();
	}

	// Method to load plans from the file
	private void loadPlansFromFile(String filename) {
	    // A missing file raises an IOException, which is caught, so the map stays as it was passed
	    // in.
	    try (BufferedReader reader = new BufferedReader(new FileReader(filename))) {
	        String line;
	        StringBuilder currentContent = new StringBuilder();
	        String currentTitle = null;

	        // The first non-empty line after a blank line is a title. Later non-empty lines are
	        // content joined with "\n", and a blank line closes the record. For example, "Mon",
	        // "Gym", "Read", "" gives Mon -> "Gym\nRead". A blank line with no open title is
	        // skipped. A content line of only backslashes loses the one added when it was written.
	        while ((line = reader.readLine()) != null) {
	            // If the line is empty, this signals the end of a plan's content
	            if (line.isEmpty()) {
	                if (currentTitle != null) {
	                    // Save the previous plan
	                    plans.put(currentTitle, currentContent.toString().trim());
	                    currentContent.setLength(0);  // Reset for the next plan
	                    currentTitle = null;  // Reset title
	                }
	            } else {
	                // If currentTitle is null, this line is the title
	                if (currentTitle == null) {
	                    // A repeated title in the file replaces the earlier entry when it is put
	                    // into the map.
	                    currentTitle = line;  // Start a new plan
	                } else {
	                    // Add content to the current plan
	                    if (currentContent.length() > 0) {
	                        currentContent.append("\n");
	                    }
	                    currentContent.append(line.matches("\\\\+") ? line.substring(1) : line);
	                }
	            }
	        }

	        // After the loop ends, save the last plan if there is one
	        if (currentTitle != null) {
	            plans.put(currentTitle, currentContent.toString().trim());
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}


	// Method to update the JComboBox with titles
	private void updateTitleComboBox() {
	    // Titles appear in HashMap key order, not file order. The new model selects the first
	    // title, if there is one, without an action event, so its plan is shown here (none clears
	    // the area).
	    titleComboBox.setModel(new DefaultComboBoxModel<>(plans.keySet().toArray(new String[0])));
	    loadPlan((String) titleComboBox.getSelectedItem());
	}

	// Method to load and display the selected plan content
	private void loadPlan(String selectedTitle) {
	    String content = plans.get(selectedTitle);  
	    textArea.setText(content);  // Display plan content
	    // Moving the caret to 0 scrolls the view back to the start of the plan.
	    textArea.setCaretPosition(0);  // Reset scroll position to top
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	    if (e.getSource() == UpdateButton) {
	        // Update the currently selected plan
	        updatePlan();
	    } else if (e.getSource() == DeleteButton) {
	        // Delete the currently selected plan
	        deletePlan();
	    } else if (e.getSource() == HomeButton) {
	        dispose();
	        new myWindow().setVisible(true);
	    } else if (e.getSource() == titleComboBox) {
	        // getSelectedItem returns null when the list is empty.
	        String selectedTitle = (String) titleComboBox.getSelectedItem();
	        if (selectedTitle != null) {
	            loadPlan(selectedTitle);  // Load and display the selected plan
	        }
	    }
	}


	// Method to update the content of the selected plan
	private void updatePlan() {
	    String selectedTitle = (String) titleComboBox.getSelectedItem();
	    if (selectedTitle != null) {
	        String updatedContent = textArea.getText();  // Get the updated content from the text area
	        // The text is stored as typed, without the trim applied on load.
	        plans.put(selectedTitle, updatedContent);  // Update the plan in the map
	        if (savePlansToFile("plans.txt", plans)) {  // Save updated plans back to the file
				// Show a confirmation message that the plan was updated
				JOptionPane.showMessageDialog(this, "Plan updated!");
	        }
	    }
	}

	// Method to delete the selected plan
	private void deletePlan() {
	    String selectedTitle = (String) titleComboBox.getSelectedItem();
	    if (selectedTitle != null) {
	        // Removes the plan from the map, rewrites the file, then rebuilds the list so the
	        // deleted title disappears.
	        plans.remove(selectedTitle);  // Remove the plan from the map
	        if (savePlansToFile("plans.txt", plans)) {  // Save updated plans back to the file
	            JOptionPane.showMessageDialog(this, "Plan deleted!");
	        }
	        updateTitleComboBox();  // Update the combo box with remaining titles
	    }
	}
	// Method to save updated plans back to the file; on failure the user is told and it returns false
	private boolean savePlansToFile(String filename, Map<String, String> plans) {
	    // FileWriter without the append flag truncates the file, so afterwards it holds exactly
	    // the map's entries. Content lines are escaped as in CreateWindow.SaveTextArea.
	    try (BufferedWriter writer = new BufferedWriter(new FileWriter(filename))) {
	        for (Map.Entry<String, String> entry : plans.entrySet()) {
	            writer.write(entry.getKey());  // Write the title
	            writer.newLine();
	            writer.write(entry.getValue().replaceAll("(?m)^(?=\\\\*$)", "\\\\"));  // Write the plan content
	            writer.newLine();
	            writer.newLine();  // Separate plans by a blank line
	        }
	        return true;
	    } catch (IOException e) {
	        e.printStackTrace();
	        JOptionPane.showMessageDialog(this, "Plans could not be saved.");
	        return false;
	    }
	}
	
	public static void main(String[] args) {
		// Create and display the ViewWindow on its own
		SwingUtilities.invokeLater(() -> {
			// Started on its own, the window begins with an empty map filled only from plans.txt.
			JFrame viewPage = new ViewWindow(new HashMap<String, String>());
			viewPage.setVisible(true);
		});
	}
}
