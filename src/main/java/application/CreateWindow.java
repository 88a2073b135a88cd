package application;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Screen for writing a new plan. Each save appends one record to plans.txt, which ViewWindow reads
 * back when it opens.
 */
public class CreateWindow extends JFrame implements ActionListener{
	JTextArea textArea;
	JTextField titleField;
	JScrollPane scrollPane;
	Map<String, String> plans;
	JLabel  label, label2;
	JButton SaveButton, HomeButton;
	
	CreateWindow(){
		//LINE BORDER
		LineBorder lineBorder = new LineBorder(new java.awt.Color(150, 0, 150), 10);

		//PLAN BOOK LOGO
		Image iconImage = new ImageIcon(getClass().getResource("resources/images/PBOOK-LOGO.png")).getImage();

		//BACKGROUND 
		ImageIcon backgroundImage = new ImageIcon(getClass().getResource("resources/images/MainPersonalBackground.png"));
		JLabel backgroundLabel = new JLabel(backgroundImage);
		// This BorderLayout is replaced once the frame layout is set to null below, because JFrame
		// passes that call on to the content pane.
		backgroundLabel.setLayout(new BorderLayout());
        // The background label becomes the content pane, so every later add() places a component
        // on top of the image.
        this.setContentPane(backgroundLabel);

		//JFRAME PROPERTIES
		this.setIconImage(iconImage);

		//MAIN PAGE LABEL
		label = new JLabel("Plan With Purpose,");
		label.setBounds(190, 10, 800, 80);
		label.setForeground(Color.black);
		label.setHorizontalAlignment(JLabel.CENTER);
		label.setFont(new Font("Rockwell Extra Bold", Font.BOLD, 60));

		label2 = new JLabel("achieve with precision");
		label2.setBounds(280, 70, 800, 80);
		label2.setForeground(Color.white);
		label2.setHorizontalAlignment(JLabel.CENTER);
		label2.setFont(new Font("Rockwell Extra Bold", Font.BOLD, 50));

		//TEXTAREA WHERE CAN WRITE PLANS
		textArea = new JTextArea(10,30); //FOR SPECIFIED ROWS AND COLUMNS textArea is fixed
		textArea.setForeground(Color.black);
		textArea.setFont(new Font("Times New Roman", Font.BOLD, 30));
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		
		//TEXTFIELD THAT CAN TAKE A TITLE OF A DAY WHERE WE WRITE THE PLANS BELOW
		titleField = new JTextField(); 
		titleField.setBounds(150, 150, 980, 40);
		titleField.setFont(new Font("Times New Roman", Font.BOLD, 30));
		titleField.setForeground(Color.black);
		
		// This map belongs to this window only and is dropped with it. ViewWindow reads plans.txt
		// instead.
		plans = new HashMap<>();
		
		//SCROLLPANE TO SHOW TEXTAREA
		scrollPane = new JScrollPane(textArea);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setBounds(150, 195, 980, 380);
		
		//SAVE BUTTON
		SaveButton = new JButton("SAVE");
		SaveButton.setFont(new Font("Times New Roman", Font.BOLD, 40));
		SaveButton.setBorder(lineBorder);
		SaveButton.setBounds(750, 590, 180, 70);
		SaveButton.setForeground(Color.black);
		SaveButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		SaveButton.addActionListener(this);
		
		//HOME BUTTON
		HomeButton = new JButton("HOME");
		HomeButton.setBorder(lineBorder);
		HomeButton.setFont(new Font("Times New Roman", Font.BOLD, 40));
		HomeButton.setBounds(950, 590, 180, 70);
		HomeButton.setForeground(Color.black);
		HomeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		HomeButton.addActionListener(this);

		//CREATE MAIN PAGE FRAME
		this.setLayout(null);
		// With the null layout, each setBounds call fixes a component's place. The frame is 1280
		// by 720 and not resizable, so those coordinates stay valid.
		this.setSize(1280, 720);
		this.setResizable(false);
		// The close button does nothing here. The screen is left through HOME, which opens a new
		// main window.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.getContentPane().setBackground(Color.BLACK);
		this.setTitle("NBOOK");

		//MAIN PAGE FRAME
		this.add(label);
		this.add(label2);
		this.add(SaveButton);
		this.add(HomeButton);
		this.add(titleField);
		this.add(scrollPane);
		this.setLocationRelativeTo(null);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == SaveButton) {
			SaveTextArea();
		}else if(e.getSource() == HomeButton) {
			// The main window is the one that ends the program on close, so it is recreated here.
			dispose();
			new myWindow().setVisible(true);
		}
	}
	
	/**
	 * Saves only when both title and content are non-empty. Each record is the title line, the
	 * content, then a blank line. ViewWindow.loadPlansFromFile splits records on that blank line,
	 * so a content line that is empty or only backslashes is written with one more backslash.
	 */
	public void SaveTextArea() {
		String title = titleField.getText();
	    String content = textArea.getText();

	    if (!title.isEmpty() && !content.isEmpty()) {
	        plans.put(title, content);

	        // Save the title and plan to a file
	        try (BufferedWriter writer = new BufferedWriter(new FileWriter("plans.txt", true))) {
	            // Write the title followed by the plan content
	            writer.write(title);
	            writer.newLine();  // Add a newline after the title
	            writer.write(content.replaceAll("(?m)^(?=\\\\*$)", "\\\\"));  // Write the plan content
	            writer.newLine();  // Add a newline after the content
	            // Writing "" adds nothing. The newLine after it makes the blank separator line.
	            writer.write("");  // Write an empty line after the content for separation
	            writer.newLine();
	        } catch (IOException ex) {
	            // When writing fails, the trace is printed and the user is told instead of the
	            // confirmation below.
	            ex.printStackTrace();
	            JOptionPane.showMessageDialog(this, "Plan could not be saved.");
	            return;
	        }

	        // Show a confirmation message that the plan was saved
	        JOptionPane.showMessageDialog(this, "Plan saved!");
	    } else {
	    	JOptionPane.showMessageDialog(this, "Title and content cannot be empty.");
	    }
	}
}
