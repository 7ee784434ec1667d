/*
 * This is the root game object shared by the Android activity and by a desktop launcher that opens
 * an 800x480 window. create builds the shared Settings and Asset objects first, then either loads
 * the persisted settings or writes the defaults on first run. It then constructs every screen with
 * a reference to this game and starts on the splash screen.
 */
package com.calrenix.bomber;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.calrenix.bomber.screens.GameScreen;
import com.calrenix.bomber.screens.MenuScreen;
import com.calrenix.bomber.screens.OptionsScreen;
import com.calrenix.bomber.screens.SelectScreen;
import com.calrenix.bomber.screens.SplashScreen;
import com.calrenix.bomber.screens.StageScreen;

public class AndrombermanGame extends Game {	
	
	public SplashScreen splashScreen;
	public MenuScreen menuScreen;
	public SelectScreen selectScreen;
	public OptionsScreen optionsScreen;
	public StageScreen stageScreen;
	public GameScreen gameScreen;
	public Settings settings;
	public Asset asset;
	public String fileSettings = "settings.txt";
	
	// For Desktop App
	public static void main(String[] args)
	{
		// The final true argument asks the LWJGL backend for GL2.0, matching the Android
		// configuration.
		new LwjglApplication(new AndrombermanGame(), "AndromberMan WIP", 800, 480, true);
	}
	
	@Override
	public void create() {
				
		// Catch the Back Button
		Gdx.input.setCatchBackKey(true);
		
		// Load Config Data
		settings = new Settings();
		
		// Load Assets
		asset = new Asset();
		
		// Load Settings
		if (Gdx.files.local(fileSettings).exists() && Gdx.files.local(fileSettings).length() > 0)
		{
			// The file is loaded only when it exists and is non-empty, because loadSettings reads
			// six lines by index.
			settings.loadSettings(Gdx.files.local(fileSettings));
		} else
		{
			// When no usable file exists, the constructor defaults are written so that the next
			// launch finds a complete file.
			settings.saveSettings(Gdx.files.local(fileSettings));
		}
		
		// The screens are created after settings and asset are assigned, so each one receives a
		// game whose shared fields are already set.
		splashScreen = new SplashScreen(this);
		menuScreen = new MenuScreen(this);
		selectScreen = new SelectScreen(this);
		optionsScreen = new OptionsScreen(this);
		stageScreen = new StageScreen(this);
		gameScreen = new GameScreen(this);
				
		setScreen(splashScreen);
	}
}
