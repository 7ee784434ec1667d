/*
 * Holds the game's configuration, filling every field with a default value in the constructor.
 * Only six values persist, written by saveSettings as CRLF-separated lines in a fixed order:
 * sounds, sounds volume, music, music volume, HUD arrows and HUD bomb. loadSettings reads these
 * back by the same positions, so any change to the order must be made in both methods. All other
 * fields return to their defaults on each launch.
 */
package com.calrenix.bomber;

import com.badlogic.gdx.files.FileHandle;

public class Settings {
	
	public boolean resetLevel;
	public boolean backToGame;
	
	public int numberLevels;
	public int selectedLevel;
	public boolean screenObtained;
	public boolean music;
	public float musicVolume;
	public boolean sounds;
	public float soundsVolume;
	public float hudArrows;
	public float hudBomb;
	
	// Game Settings
	public int WORLDWIDTH;
	public int WORLDHEIGHT;
	public long gameTime;
	public int botNumber;
	public int bombDelayForBot;
	public int timeBomb;
	public int timeExplosion;
	public int playerColorChoosen;
	
	// Not stored in the settings file
	public int playerNumber;
	public int flame;
	public int bomb ;
	public float SPEED;
	public float immuneTime;
	public float margin;
	public int animationId;
		
	public Settings ()
	{
		resetLevel = false;
		backToGame = false;
		
		// Default Values 
		numberLevels = 0;
		selectedLevel = 0;
		screenObtained = false;
		music = true;
		musicVolume = 50f;
		sounds = true;
		soundsVolume = 80f;
		hudArrows = 2.5f;
		hudBomb = 2f;
		WORLDWIDTH = 15;
		WORLDHEIGHT = 11;
		gameTime = 300000;
		botNumber = 3;
		bombDelayForBot = 1000;
		timeBomb = 4000;
		timeExplosion = 350;
		playerColorChoosen = 0;
		
		// Default Values for values not stored in the settings file
		playerNumber = 0;
		flame = 1;
		bomb = 1;
		SPEED = 2f;
		immuneTime = 1000f;
		margin = 0.05f;
		animationId = 0;				
	}
	
	public void saveSettings (FileHandle saveFile)
	{
		// With the defaults, the saved text is "true\r\n80\r\ntrue\r\n50\r\n2.5\r\n2.0\r\n".
		String saveString = "";
		
		if (sounds == true) { saveString = saveString + "true\r\n"; }
		else { saveString = saveString + "false\r\n"; }
		
		// Volumes are cast to int before saving, so a volume of 50.7 is stored and reloaded as 50.
		saveString = saveString + (int)soundsVolume + "\r\n";
		
		if (music == true) { saveString = saveString + "true\r\n"; }
		else { saveString = saveString + "false\r\n"; }

		saveString = saveString + (int)musicVolume + "\r\n";
		// Floats are written with Java's float formatting, so 2f becomes "2.0", which parseFloat
		// reads back exactly.
		saveString = saveString + hudArrows + "\r\n";
		saveString = saveString + hudBomb + "\r\n";
		
		// Passing false overwrites the file instead of appending to it, so the file always holds a
		// single record.
		saveFile.writeString(saveString, false);
		
	}
	
	public void loadSettings (FileHandle saveFile)
	{
		// Splitting on CRLF matches the separator used by saveSettings. A file with fewer than six
		// lines throws an index exception, and a non-numeric field throws NumberFormatException.
		String[] splittedLine = saveFile.readString().split("\r\n");
		
		// Read Sounds
		if (splittedLine[0].equals("true"))
		{
			sounds = true;
		} else { sounds = false; }
		
		// Read Sounds Volume
		soundsVolume = Integer.parseInt(splittedLine[1]);
		
		// Read Music
		if (splittedLine[2].equals("true"))
		{
			music = true;
		} else { music = false; }
		
		// Read Music Volume
		musicVolume = Integer.parseInt(splittedLine[3]);
		
		// Read Hud Arrows
		hudArrows = Float.parseFloat(splittedLine[4]);
		
		// Read Hud Bomb
		hudBomb = Float.parseFloat(splittedLine[5]);		
	}
}
