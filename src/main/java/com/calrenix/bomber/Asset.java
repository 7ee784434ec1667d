/*
 * Loads, once, the sounds, music, fonts, image atlases and UI skin used by the game, and exposes
 * them as public fields on one shared object. Most resources are created in field initializers.
 * These run in declaration order before the constructor body, which is why each atlas must be
 * declared above the regions taken from it. The constructor then loads the character texture, the
 * UI atlas with its regions, and the skin. Every load goes through Gdx.files and Gdx.audio, so an
 * instance can only be built while a libGDX application is running.
 */
package com.calrenix.bomber;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class Asset {
	
	// Sounds	
	public Sound explosionSound = Gdx.audio.newSound(Gdx.files.internal("sfx/explosion.ogg"));
	public Sound bonusSound = Gdx.audio.newSound(Gdx.files.internal("sfx/bonus.ogg"));
	public Sound deathSound = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
	public Sound gameOverSound = Gdx.audio.newSound(Gdx.files.internal("sfx/gameover.ogg"));
	public Sound winnerSound = Gdx.audio.newSound(Gdx.files.internal("sfx/winner.ogg"));
	public Sound startSound = Gdx.audio.newSound(Gdx.files.internal("sfx/gamestart.ogg"));
	public Sound whiteSound = Gdx.audio.newSound(Gdx.files.internal("sfx/white.ogg"));
	public Sound redSound = Gdx.audio.newSound(Gdx.files.internal("sfx/red.ogg"));
	public Sound blueSound = Gdx.audio.newSound(Gdx.files.internal("sfx/blue.ogg"));
	public Sound blackSound = Gdx.audio.newSound(Gdx.files.internal("sfx/black.ogg"));
	public Sound clickSound = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
	
	
	// Musics
	public Music titleMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/titlemusic.ogg"));
	public Music battleMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/battlemusic.ogg"));
	
	// Screen Shot
	public TextureRegion screenShot;
				
	// Fonts	
	public BitmapFont font80 = new BitmapFont(Gdx.files.internal("font/font80.fnt"), false);
	public BitmapFont font36 = new BitmapFont(Gdx.files.internal("font/font36.fnt"), false);
	public BitmapFont font32 = new BitmapFont(Gdx.files.internal("font/font32.fnt"), false);
				
	// Images
	public TextureAtlas imagesAtlas = new TextureAtlas(Gdx.files.internal("images/images.pack"));
	
	// Load Gameplay Images
	public AtlasRegion bgtile = imagesAtlas.findRegion("bgtile");
	public AtlasRegion topleft = imagesAtlas.findRegion("topleft");
	public AtlasRegion topright = imagesAtlas.findRegion("topright");
	public AtlasRegion bottomleft = imagesAtlas.findRegion("bottomleft");
	public AtlasRegion bottomright = imagesAtlas.findRegion("bottomright");
	
	// HUD Images
	public AtlasRegion arrowsHud = imagesAtlas.findRegion("arrows");
	public AtlasRegion bombHud = imagesAtlas.findRegion("bomb");
	public AtlasRegion topHud = imagesAtlas.findRegion("top");
	public AtlasRegion pauseHud = imagesAtlas.findRegion("pause");
	
	// These are all the game textures
	public AtlasRegion borderTexture = imagesAtlas.findRegion("bordertile");
	public AtlasRegion blockTexture = imagesAtlas.findRegion("blocktile");
	public AtlasRegion bombsTexture = imagesAtlas.findRegion("bombs");
	public AtlasRegion flamesTexture = imagesAtlas.findRegion("flames");
	public AtlasRegion bonusTexture = imagesAtlas.findRegion("bonus");
	/**
	 * This field is left unset by its declaration and is assigned in the constructor.
	 */
	public Texture bombermansTexture;
	
	// UI
	public TextureAtlas uiAtlas;
	
	// Load UI Images
	public AtlasRegion splashImage;
	public AtlasRegion background;
	public AtlasRegion whiteBomberman;
	public AtlasRegion blueBomberman;
	public AtlasRegion redBomberman;
	public AtlasRegion blackBomberman;
	public AtlasRegion gameScreen;
	
	// UI Skin
	public Skin skin;
	
	// Constructor
	public Asset ()
	{
		// Load Images
		bombermansTexture = new Texture(Gdx.files.internal("images/bombermans.png"));
		// Nearest filtering when shrinking keeps sprite edges sharp, while Linear filtering when
		// enlarging smooths them.
		bombermansTexture.setFilter(TextureFilter.Nearest, TextureFilter.Linear);
	
		// The UI atlas is loaded here, so the UI regions must be looked up after this line and not
		// in initializers.
		uiAtlas = new TextureAtlas(Gdx.files.internal("ui/ui.pack")); 		
		splashImage = uiAtlas.findRegion("splash");
		background = uiAtlas.findRegion("menubg");
		whiteBomberman = uiAtlas.findRegion("whitebomberman");
		blueBomberman = uiAtlas.findRegion("bluebomberman");
		redBomberman = uiAtlas.findRegion("redbomberman");
		blackBomberman = uiAtlas.findRegion("blackbomberman");
		gameScreen = uiAtlas.findRegion("gamescreen");
		
		// The skin texture is held only by the Skin built below, and that Skin reads its layout
		// from the JSON file.
		Texture skinTexture = new Texture(Gdx.files.internal("ui/uiskin.png"));
		skinTexture.setFilter(TextureFilter.Nearest, TextureFilter.Linear);
		
		skin = new Skin(Gdx.files.internal("ui/uiskin.json"), skinTexture);	
	}
}
