/*
 * Shows the main menu frame, which opens the other two windows. Its two buttons share one
 * listener. The listener disposes this frame, then opens either a CreateWindow or a ViewWindow.
 * The ViewWindow gets an empty map, which it fills from plans.txt. Both of those windows ignore
 * the close button, and their HOME button builds a new menu frame, so each return gets a fresh
 * one.
 */
package application;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.LineBorder;

public class myWindow extends JFrame implements ActionListener{
	JButton CreateButton, ViewButton;
	JLabel  label1, label2;

	myWindow() {
		//LINE BORDER
		LineBorder lineBorder = new LineBorder(new java.awt.Color(150, 0, 150), 10);

		//PLAN BOOK LOGO
		Image iconImage = new ImageIcon(getClass().getResource("resources/images/PBOOK-LOGO.png")).getImage();

		//BACKGROUND 
		ImageIcon backgroundImage = new ImageIcon(getClass().getResource("resources/images/MainPersonalBackground.png"));
		// The background label becomes the content pane, so the null layout set below applies to
		// it and every component is placed by its setBounds values.
		JLabel backgroundLabel = new JLabel(backgroundImage);
		backgroundLabel.setLayout(new BorderLayout());
        this.setContentPane(backgroundLabel);

		//JFRAME PROPERTIES
		this.setIconImage(iconImage);

		//MAIN PAGE LABEL
		label1 = new JLabel("PLAN BOOK");
		label1.setFont(new Font("Times New Roman", Font.BOLD, 80));
		label1.setBounds(365, 120, 550, 100);
		label1.setForeground(Color.white);
		label1.setHorizontalAlignment(JLabel.CENTER);

		label2 = new JLabel("NOTE YOUR PLANS HERE");
		label2.setFont(new Font("Times New Roman", Font.BOLD, 30));
		label2.setForeground(Color.white);
		label2.setHorizontalAlignment(JLabel.CENTER);
		label2.setBounds(290, 190, 700, 60);	

		//CREATE WINDOW BUTTON
		CreateButton = new JButton("Begin Your Plans");
		CreateButton.setFocusable(true);
		CreateButton.setBounds(340, 270, 600, 120);
		CreateButton.setForeground(Color.black);
		CreateButton.setFont(new Font("Times New Roman", Font.BOLD, 50));
		CreateButton.setBorder(lineBorder);
		CreateButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		CreateButton.addActionListener(this);

		//VIEW WINDOW BUTTON
		ViewButton = new JButton("Review Plans");
		ViewButton.setFocusable(true);
		ViewButton.setBounds(340, 410, 600, 120);
		ViewButton.setForeground(Color.black);
		ViewButton.setFont(new Font("Times New Roman", Font.BOLD, 50));
		ViewButton.setBorder(lineBorder);
		ViewButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		ViewButton.addActionListener(this);

		//CREATE MAIN PAGE FRAME
		this.setLayout(null);
		this.setSize(1280, 720);
		this.setResizable(false);
		// Only this frame ends the program when closed.
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.getContentPane().setBackground(Color.black);
		this.setTitle("PBOOK");


		//MAIN PAGE FRAME
		this.add(label1);
		this.add(label2);
		this.add(CreateButton);
		this.add(ViewButton);
		this.setLocationRelativeTo(null);
	}   

	@Override
	public void actionPerformed(ActionEvent e) {
		// The action command defaults to the button text, so a click prints, for example, "Button
		// clicked: Review Plans".
		System.out.println("Button clicked: " + e.getActionCommand());
		if (e.getSource() == CreateButton) {
			dispose();
	        new CreateWindow().setVisible(true);
		} else if (e.getSource() == ViewButton) {
			dispose();
			// A new map is made on each visit, so ViewWindow always starts from what plans.txt
			// holds rather than from earlier in-memory edits.
			Map<String, String> plans = new HashMap<>();
	        new ViewWindow(plans).setVisible(true);
		}
	}
	
}
