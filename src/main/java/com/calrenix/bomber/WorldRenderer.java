/*
 * Draws each frame of a libGDX bomberman match from the shared World state. The game camera
 * centres on the local player's Andman, and one SpriteBatch draws the scene back to front. A
 * second batch with a fixed camera then overlays time, score, touch controls and the pause or
 * finish text. Animations are built once in the constructor from sprite sheets into maps, and the
 * draw methods index those maps with ids stored on each game element. render also consumes the
 * one-shot sound flags on World, and after a finish it switches to WinLoseScreen once two seconds
 * have passed.
 */
package com.calrenix.bomber;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.TimeUtils;
import com.calrenix.bomber.gameelements.Andman;
import com.calrenix.bomber.gameelements.Block;
import com.calrenix.bomber.gameelements.Bomb;
import com.calrenix.bomber.gameelements.Bonus;
import com.calrenix.bomber.gameelements.Border;
import com.calrenix.bomber.gameelements.Explosion;
import com.calrenix.bomber.gameelements.World;
import com.calrenix.bomber.screens.WinLoseScreen;

import java.util.HashMap;

public class WorldRenderer {
	/**
	 * Virtual resolution for both cameras; all HUD coordinates below are in these units whatever
	 * the device's real pixel size.
	 */
	public final int screenWidth = 800;
	public final int screenHeight = 480;
	/**
	 * Set true only by drawHudFinishMenu in its win branch, never reset, and passed to
	 * WinLoseScreen.
	 */
	private boolean completed = false;
	/**
	 * Reused builders so the per-frame text needs no new buffers; time belongs to convertTime and
	 * temp to drawHud.
	 */
	private StringBuilder time = new StringBuilder();
	private StringBuilder temp = new StringBuilder();
	/**
	 * Zero means the finish countdown has not started; drawHudFinishMenu stamps it on the first
	 * finished frame.
	 */
	private long finishTime = 0L;
	/**
	 * Outer key is Andman.color (0 white, 1 black, 2 blue, 3 red as filled in loadTextures); inner
	 * key is animationId, where 0 down, 1 left, 2 right, 3 up and 4 death.
	 */
	private HashMap<Integer, HashMap<Integer, Animation>> andmanHashMap = new HashMap<Integer, HashMap<Integer, Animation>>();
	private HashMap<Integer, Animation> andmanWhiteAnimations = new HashMap<Integer, Animation>();
	private HashMap<Integer, Animation> andmanBlackAnimations = new HashMap<Integer, Animation>();
	private HashMap<Integer, Animation> andmanBlueAnimations = new HashMap<Integer, Animation>();
	private HashMap<Integer, Animation> andmanRedAnimations = new HashMap<Integer, Animation>();
	private HashMap<Integer, Animation> bombsAnimation = new HashMap<Integer, Animation>();
	private HashMap<Integer, Animation> flamesAnimation = new HashMap<Integer, Animation>();
	private HashMap<Integer, Animation> bonusAnimation = new HashMap<Integer, Animation>();
	private World world;
	private AndrombermanGame game;
	private SpriteBatch spriteBatch, spriteBatchHud;
	public OrthographicCamera camGame, camHud;
	/**
	 * Game-camera pixels per world unit: a tile is 50 by 40, so the 800 by 480 view shows 16 by 12
	 * tiles.
	 */
	public float pixelX, pixelY;
	public float pixelXHud, pixelYHud;

	public WorldRenderer(World world, AndrombermanGame game) {
		this.world = world;
		this.game = game;
		spriteBatch = new SpriteBatch();
		spriteBatchHud = new SpriteBatch();  
		camGame = new OrthographicCamera();
		camGame.setToOrtho(false, screenWidth, screenHeight);
		camHud = new OrthographicCamera();
		camHud.setToOrtho(false, screenWidth, screenHeight);
		pixelX = 50;
		pixelY = 40;
		// Virtual HUD units per centimetre of physical screen, so settings sizes act as
		// centimetres; for example an 1600 pixel wide device at 100 ppc gives 800 * 100 / 1600 =
		// 50 units per cm.
		pixelXHud = screenWidth * Gdx.graphics.getPpcX() / Gdx.graphics.getWidth();
		pixelYHud = screenHeight * Gdx.graphics.getPpcY() / Gdx.graphics.getHeight();
		loadTextures();
		// drawHud also restarts this track on any frame where music is enabled but it is not
		// playing.
		game.asset.battleMusic.setLooping(true);
		game.asset.battleMusic.setVolume(game.settings.musicVolume / 100f);
		if (game.settings.music) {
			game.asset.battleMusic.play();
		}
	}

	private void loadTextures() {
		// Cells are 64 by 96: rows 0 to 3 hold one colour each with twelve walk frames (three per
		// direction), and row 4 holds death frames, four per colour across columns 0 to 15; the
		// sheet must be at least that large or indexing throws.
		TextureRegion[][] bombermansSplitted = TextureRegion.split(game.asset.bombermansTexture, 64, 96);
		// white
		TextureRegion[] whiteDown = new TextureRegion[3];
		whiteDown[0] = bombermansSplitted[0][0];
		whiteDown[1] = bombermansSplitted[0][1];
		whiteDown[2] = bombermansSplitted[0][2];
		andmanWhiteAnimations.put(0, new Animation(Andman.ANIMATION_SPEED, whiteDown));

		TextureRegion[] whiteLeft = new TextureRegion[3];
		whiteLeft[0] = bombermansSplitted[0][3];
		whiteLeft[1] = bombermansSplitted[0][4];
		whiteLeft[2] = bombermansSplitted[0][5];
		andmanWhiteAnimations.put(1, new Animation(Andman.ANIMATION_SPEED, whiteLeft));

		TextureRegion[] whiteRight = new TextureRegion[3];
		whiteRight[0] = bombermansSplitted[0][6];
		whiteRight[1] = bombermansSplitted[0][7];
		whiteRight[2] = bombermansSplitted[0][8];
		andmanWhiteAnimations.put(2, new Animation(Andman.ANIMATION_SPEED, whiteRight));

		TextureRegion[] whiteUp = new TextureRegion[3];
		whiteUp[0] = bombermansSplitted[0][9];
		whiteUp[1] = bombermansSplitted[0][10];
		whiteUp[2] = bombermansSplitted[0][11];
		andmanWhiteAnimations.put(3, new Animation(Andman.ANIMATION_SPEED, whiteUp));

		TextureRegion[] whiteDeath = new TextureRegion[4];
		whiteDeath[0] = bombermansSplitted[4][0];
		whiteDeath[1] = bombermansSplitted[4][1];
		whiteDeath[2] = bombermansSplitted[4][2];
		whiteDeath[3] = bombermansSplitted[4][3];
		// Death frames use their own speed and are later played non-looping, so the last frame
		// stays shown.
		andmanWhiteAnimations.put(4, new Animation(Andman.DEATH_ANIMATION_SPEED, whiteDeath));
		// end white
		// black
		TextureRegion[] blackDown = { bombermansSplitted[1][0], bombermansSplitted[1][1], bombermansSplitted[1][2] };
		andmanBlackAnimations.put(0, new Animation(Andman.ANIMATION_SPEED, blackDown));

		TextureRegion[] blackLeft = { bombermansSplitted[1][3], bombermansSplitted[1][4], bombermansSplitted[1][5] };
		andmanBlackAnimations.put(1, new Animation(Andman.ANIMATION_SPEED, blackLeft));

		TextureRegion[] blackRight = { bombermansSplitted[1][6], bombermansSplitted[1][7], bombermansSplitted[1][8] };
		andmanBlackAnimations.put(2, new Animation(Andman.ANIMATION_SPEED, blackRight));

		TextureRegion[] blackUp = { bombermansSplitted[1][9], bombermansSplitted[1][10], bombermansSplitted[1][11] };
		andmanBlackAnimations.put(3, new Animation(Andman.ANIMATION_SPEED, blackUp));

		TextureRegion[] blackDeath = { bombermansSplitted[4][4], bombermansSplitted[4][5], bombermansSplitted[4][6],
				bombermansSplitted[4][7] };
		andmanBlackAnimations.put(4, new Animation(Andman.DEATH_ANIMATION_SPEED, blackDeath));
		// end black
		// blue
		TextureRegion[] blueDown = { bombermansSplitted[2][0], bombermansSplitted[2][1], bombermansSplitted[2][2] };
		andmanBlueAnimations.put(0, new Animation(Andman.ANIMATION_SPEED, blueDown));

		TextureRegion[] blueLeft = { bombermansSplitted[2][3], bombermansSplitted[2][4], bombermansSplitted[2][5] };
		andmanBlueAnimations.put(1, new Animation(Andman.ANIMATION_SPEED, blueLeft));

		TextureRegion[] blueRight = { bombermansSplitted[2][6], bombermansSplitted[2][7], bombermansSplitted[2][8] };
		andmanBlueAnimations.put(2, new Animation(Andman.ANIMATION_SPEED, blueRight));

		TextureRegion[] blueUp = { bombermansSplitted[2][9], bombermansSplitted[2][10], bombermansSplitted[2][11] };
		andmanBlueAnimations.put(3, new Animation(Andman.ANIMATION_SPEED, blueUp));

		TextureRegion[] blueDeath = { bombermansSplitted[4][8], bombermansSplitted[4][9], bombermansSplitted[4][10],
				bombermansSplitted[4][11] };
		andmanBlueAnimations.put(4, new Animation(Andman.DEATH_ANIMATION_SPEED, blueDeath));
		// end blue
		// red
		TextureRegion[] red_down = new TextureRegion[3];
		red_down[0] = bombermansSplitted[3][0];
		red_down[1] = bombermansSplitted[3][1];
		red_down[2] = bombermansSplitted[3][2];
		andmanRedAnimations.put(0, new Animation(Andman.ANIMATION_SPEED, red_down));
		// red Left
		TextureRegion[] red_left = new TextureRegion[3];
		red_left[0] = bombermansSplitted[3][3];
		red_left[1] = bombermansSplitted[3][4];
		red_left[2] = bombermansSplitted[3][5];
		andmanRedAnimations.put(1, new Animation(Andman.ANIMATION_SPEED, red_left));
		// red Right
		TextureRegion[] red_right = new TextureRegion[3];
		red_right[0] = bombermansSplitted[3][6];
		red_right[1] = bombermansSplitted[3][7];
		red_right[2] = bombermansSplitted[3][8];
		andmanRedAnimations.put(2, new Animation(Andman.ANIMATION_SPEED, red_right));
		// red up
		TextureRegion[] red_up = new TextureRegion[3];
		red_up[0] = bombermansSplitted[3][9];
		red_up[1] = bombermansSplitted[3][10];
		red_up[2] = bombermansSplitted[3][11];
		andmanRedAnimations.put(3, new Animation(Andman.ANIMATION_SPEED, red_up));
		// red_death
		TextureRegion[] red_death = new TextureRegion[4];
		red_death[0] = bombermansSplitted[4][12];
		red_death[1] = bombermansSplitted[4][13];
		red_death[2] = bombermansSplitted[4][14];
		red_death[3] = bombermansSplitted[4][15];
		andmanRedAnimations.put(4, new Animation(Andman.DEATH_ANIMATION_SPEED, red_death));
		// end red

		andmanHashMap.put(0, andmanWhiteAnimations);
		// Keys here must equal Andman.color values, since drawAndMan looks up by color with no
		// fallback; an unknown color gives a null map and a NullPointerException.
		andmanHashMap.put(1, andmanBlackAnimations);
		andmanHashMap.put(2, andmanBlueAnimations);
		andmanHashMap.put(3, andmanRedAnimations);
		// bombs
		TextureRegion[][] bombsSplitted = TextureRegion.split(game.asset.bombsTexture, 64, 64);
		bombsAnimation.put(0, new Animation(Bomb.ANIMATION_SPEED, bombsSplitted[0]));
		// bonus
		TextureRegion[][] bonusSplitted = TextureRegion.split(game.asset.bonusTexture, 64, 64);
		bonusAnimation.put(0, new Animation(Bonus.ANIMATION_SPEED, bonusSplitted[0]));
		bonusAnimation.put(1, new Animation(Bonus.ANIMATION_SPEED, bonusSplitted[1]));
		bonusAnimation.put(2, new Animation(Bonus.ANIMATION_SPEED, bonusSplitted[2]));
		bonusAnimation.put(3, new Animation(Bonus.ANIMATION_SPEED, bonusSplitted[3]));
		// flames
		TextureRegion[][] flamesSplittedRaw = TextureRegion.split(game.asset.flamesTexture, 64, 64);
		// Only the first 7 rows and 5 columns of the flame sheet are copied, so each flame
		// animation has exactly five frames and any extra cells are dropped; a smaller sheet
		// throws ArrayIndexOutOfBoundsException.
		int[] flames_size = { 7, 5 };
		TextureRegion[][] flamesSplitted = new TextureRegion[flames_size[0]][flames_size[1]];
		for (int i = 0; i < flames_size[0]; i++) {
			for (int j = 0; j < flames_size[1]; j++) {
				flamesSplitted[i][j] = flamesSplittedRaw[i][j];
			}
		}
		// Keys 0 to 6 are the values Explosion.animationID may take for drawExplosion.
		flamesAnimation.put(0, new Animation(Explosion.ANIMATION_SPEED, flamesSplitted[0]));
		flamesAnimation.put(1, new Animation(Explosion.ANIMATION_SPEED, flamesSplitted[1]));
		flamesAnimation.put(2, new Animation(Explosion.ANIMATION_SPEED, flamesSplitted[2]));
		flamesAnimation.put(3, new Animation(Explosion.ANIMATION_SPEED, flamesSplitted[3]));
		flamesAnimation.put(4, new Animation(Explosion.ANIMATION_SPEED, flamesSplitted[4]));
		flamesAnimation.put(5, new Animation(Explosion.ANIMATION_SPEED, flamesSplitted[5]));
		flamesAnimation.put(6, new Animation(Explosion.ANIMATION_SPEED, flamesSplitted[6]));
	}

	/**
	 * The call order is the layer order: later draws cover earlier ones, and the HUD batch runs
	 * last so controls and text sit on top of the world.
	 */
	public void render(float delta) {
		spriteBatch.begin();
		// follow the local player with the game camera
		camGame.position.set((world.getAndman(this.game.settings.playerNumber).getBaricenterX()) * pixelX,
				world.getAndman(world.game.settings.playerNumber).getBaricenterY() * pixelY, 0);
		// The camera was just moved to the local player's barycentre scaled to pixels, so update
		// must rebuild combined before it is given to the batch, or the frame would use last
		// frame's view.
		camGame.update();
		spriteBatch.setProjectionMatrix(camGame.combined);
		drawBackground();
		drawBorders();
		drawBlocks();
		drawBonus(delta);
		drawBombs();
		drawExplosion(delta);
		drawAndMan(delta);
		spriteBatch.end();
		spriteBatchHud.begin();
		camHud.update();
		spriteBatchHud.setProjectionMatrix(camHud.combined);
		drawHud();
		spriteBatchHud.end();
		// Sounds are handled after drawing, so flags set during this frame's world update fire
		// once here.
		playSoundMusic();
	}

	/**
	 * Each World flag is a one-shot request; it is cleared even when sounds are off, so a muted
	 * event never plays later. Volume settings are 0 to 100 and become 0 to 1 for Sound.play.
	 */
	private void playSoundMusic() {
		if (world.playExplosion) {
			if (game.settings.sounds) {
				game.asset.explosionSound.play(game.settings.soundsVolume / 100f);
			}
			world.playExplosion = false;
		}
		if (world.playBonus) {
			if (game.settings.sounds) {
				game.asset.bonusSound.play(game.settings.soundsVolume / 100f);
			}
			world.playBonus = false;
		}
		if (world.playDeath) {
			if (game.settings.sounds) {
				game.asset.deathSound.play(game.settings.soundsVolume / 100f);
			}
			world.playDeath = false;
		}
	}

	private void drawBonus(float delta) {
		for (Bonus bonus : world.getArrayBonus()) {
			// The frame comes from the bonus's own currentFrameTime and loops, so each bonus
			// animates independently of delta here.
			spriteBatch.draw(bonusAnimation.get(bonus.animationID).getKeyFrame(bonus.currentFrameTime, true),
					bonus.getPosition().x * pixelX, bonus.getPosition().y * pixelY, Bonus.SIZE * pixelX, Bonus.SIZE * pixelY);
		}
	}

	private void drawExplosion(float delta) {
		for (Explosion exp : world.getArrayExplosion()) {
			// Explosion frames loop on the element's own clock; which flame strip is used depends
			// only on animationID.
			spriteBatch.draw(flamesAnimation.get(exp.animationID).getKeyFrame(exp.currentFrameTime, true),
					exp.getPosition().x * pixelX, exp.getPosition().y * pixelY, Explosion.SIZE * pixelX, Explosion.SIZE * pixelY);
		}
	}

	private void drawBackground() {
		// Background is drawn only while the local player is alive. Type 1 is the plain tile,
		// types 2 to 5 are corner tiles, any other type draws nothing, and each tile covers one
		// world unit.
		if (!world.getAndman(world.game.settings.playerNumber).death){
		for (Border border : world.getArrayBackground()) {
			switch (border.type) {
			case 1:
				spriteBatch.draw(game.asset.bgtile, border.getPosition().x * pixelX, border.getPosition().y * pixelY,
						pixelX, pixelY);
				break;
			case 2:
				spriteBatch.draw(game.asset.topleft, border.getPosition().x * pixelX, border.getPosition().y * pixelY,
						pixelX, pixelY);
				break;
			case 3:
				spriteBatch.draw(game.asset.topright, border.getPosition().x * pixelX, border.getPosition().y * pixelY,
						pixelX, pixelY);
				break;
			case 4:
				spriteBatch.draw(game.asset.bottomleft, border.getPosition().x * pixelX,
						border.getPosition().y * pixelY, pixelX, pixelY);
				break;
			case 5:
				spriteBatch.draw(game.asset.bottomright, border.getPosition().x * pixelX,
						border.getPosition().y * pixelY, pixelX, pixelY);
				break;
			}
		}}

	}

	private void drawBorders() {
		for (Border border : world.getArrayBorder()) {
			spriteBatch.draw(game.asset.borderTexture, border.getPosition().x * pixelX,
					border.getPosition().y * pixelY, Border.SIZE * pixelX, Border.SIZE * pixelY);
		}
	}

	private void drawBlocks() {
		for (Block block : world.getArrayBlock()) {
			spriteBatch.draw(game.asset.blockTexture, block.getPosition().x * pixelX, block.getPosition().y * pixelY,
					Block.SIZE * pixelX, Block.SIZE * pixelY);
		}
	}

	private void drawBombs() {
		for (Bomb bomb : world.getArrayBomb()) {
			// All bombs share one animation and differ only in currentFrameTime, so bombs placed
			// at different times show different frames.
			spriteBatch.draw(bombsAnimation.get(0).getKeyFrame(bomb.currentFrameTime, true),
					bomb.getPosition().x * pixelX, bomb.getPosition().y * pixelY, Bomb.SIZE * pixelX, Bomb.SIZE * pixelY);
		}
	}

	private void drawAndMan(float delta) {
		for (Andman andman : world.getArrayAndMan().values()) {
			// Living players in a running game loop their animation. Dead players, or anyone while
			// the game is stopped, play it once, so the death strip ends on its last frame and
			// walk strips hold their final frame.
			if (!andman.death && world.gameRunning) {
				spriteBatch.draw(andmanHashMap.get(andman.color).get(andman.animationId).getKeyFrame(andman.currentFrameTime, true),
						andman.getPosition().x * pixelX, andman.getPosition().y * pixelY, Andman.SIZEX * pixelX,
						Andman.SIZEY * pixelY);
			} else {
				spriteBatch.draw(andmanHashMap.get(andman.color).get(andman.animationId).getKeyFrame(andman.currentFrameTime, false),
						andman.getPosition().x * pixelX, andman.getPosition().y * pixelY, Andman.SIZEX * pixelX,
						Andman.SIZEY * pixelY);
			}
		}
	}

	private void drawHud() {
		// font
		game.asset.font32.setScale(.75f);
		game.asset.font32.setColor(Color.WHITE);
		temp.setLength(0);
		temp.append("Time ");
		temp.append(convertTime(world.gameTime));
		game.asset.font32.draw(spriteBatchHud, temp, 0, screenHeight);
		game.asset.font32.setScale(1f);
		// The banner is centred at the top: x 225 = (800 - 350) / 2 and y 405 = 480 - 75.
		spriteBatchHud.draw(game.asset.topHud, 225, 405, 350, 75);
		game.asset.font32.setColor(Color.YELLOW);
		temp.setLength(0);
		temp.append("score: ");
		temp.append(world.highscore);
		game.asset.font32.drawWrapped(spriteBatchHud, temp, 0,
				473, screenWidth, BitmapFont.HAlignment.CENTER);
		// Not running with time left is treated as paused. The capture happens before the controls
		// and pause text below are drawn, so the image holds only the world, time, banner and
		// score.
		if (world.gameRunning == false && world.gameTime > 0L) {
			takeScreenShot();
		}
		// Arrows sit bottom-left and the bomb button bottom-right. The pause icon sits top-right
		// at half the bomb button's size, all scaled by the per-centimetre HUD factors.
		spriteBatchHud.draw(game.asset.arrowsHud, 0, 0, world.game.settings.hudArrows * pixelXHud,
				world.game.settings.hudArrows * pixelYHud);
		spriteBatchHud.draw(game.asset.bombHud, screenWidth - world.game.settings.hudBomb * pixelXHud, 0,
				world.game.settings.hudBomb * pixelXHud, world.game.settings.hudBomb * pixelYHud);
		spriteBatchHud.draw(game.asset.pauseHud, screenWidth - pixelXHud * (world.game.settings.hudBomb / 2f),
				screenHeight - pixelYHud * (world.game.settings.hudBomb / 2f),
				pixelXHud * (world.game.settings.hudBomb / 2f), pixelYHud * (world.game.settings.hudBomb / 2f));
		// music
		if (game.settings.music && game.asset.battleMusic.isPlaying() == false) {
			game.asset.battleMusic.play();
		}
		if (world.gameRunning == false && world.gameTime > 0) {
			drawHudPauseMenu();
		}
		// Paused and finished checks are independent, so both overlays can draw in the same frame.
		if (world.finished) {
			drawHudFinishMenu();
		}
	}

	private void drawHudFinishMenu() {
		// The first finished frame only records the time. Every frame more than 2000 ms later
		// stops the music and asks for WinLoseScreen with the completed result known so far.
		if (finishTime == 0) {
			finishTime = TimeUtils.millis();
		} else if ((TimeUtils.millis() - finishTime) > 2000) {
			if (game.asset.battleMusic.isPlaying()) {
				game.asset.battleMusic.stop();
			}
			game.setScreen(new WinLoseScreen(world, game, completed));
		}
		// font
		game.asset.font32.setScale(2f);
		// A loss is a dead local player or time at or below zero. The win branch is the exact
		// complement, so exactly one message draws and completed is set only on a win.
		if (world.getAndman(this.game.settings.playerNumber).death || world.gameTime <= 0) {
			game.asset.font32.setColor(Color.RED);
			game.asset.font32.drawWrapped(spriteBatchHud, "you lose", 0,
					290, screenWidth, BitmapFont.HAlignment.CENTER);
		}
		if (!world.getAndman(this.game.settings.playerNumber).death && world.gameTime > 0) {
			game.asset.font32.setColor(Color.GREEN);
			game.asset.font32.drawWrapped(spriteBatchHud, "you win", 0,
					290, screenWidth, BitmapFont.HAlignment.CENTER);
			completed = true;
		}
	}

	public void drawHudPauseMenu() {
		// Pausing the music here runs after drawHud's restart check in the same frame, so the
		// track stays silent while the overlay is shown.
		game.asset.battleMusic.pause();
		game.asset.font32.setScale(2f);
		game.asset.font32.setColor(Color.WHITE);
		// Only the labels are drawn at fixed heights 350, 270, 220 and 170; touch handling for
		// these entries is done elsewhere against the same positions.
		game.asset.font32.drawWrapped(spriteBatchHud, "GAME PAUSED", 0,
				350, screenWidth, BitmapFont.HAlignment.CENTER);
		game.asset.font32.setScale(1.5f);
		game.asset.font32.setColor(Color.WHITE);
		game.asset.font32.drawWrapped(spriteBatchHud, "options", 0,
				270, screenWidth, BitmapFont.HAlignment.CENTER);
		game.asset.font32.setColor(Color.YELLOW);
		game.asset.font32.drawWrapped(spriteBatchHud, "restart level", 0,
				220, screenWidth, BitmapFont.HAlignment.CENTER);
		game.asset.font32.setColor(Color.RED);
		game.asset.font32.drawWrapped(spriteBatchHud, "back to main menu", 0,
				170, screenWidth, BitmapFont.HAlignment.CENTER);
	}

	public void takeScreenShot() {
		// Flushing both batches pushes every queued sprite into the framebuffer before it is read.
		// Without the flush, the capture would miss whatever is still buffered.
		spriteBatch.flush();
		spriteBatchHud.flush();
		// The once-only guard lives on settings, so only one screenshot is taken until
		// settings.screenObtained is cleared elsewhere.
		if (game.settings.screenObtained == false) {
			game.settings.screenObtained = true;
			world.game.asset.screenShot = ScreenUtils.getFrameBufferTexture();
		}
	}

	/**
	 * Only the two batches are owned here; textures, fonts and sounds come from game.asset and are
	 * not released.
	 */
	public void dispose() {
		spriteBatch.dispose();
		spriteBatchHud.dispose();
	}

	/**
	 * Formats milliseconds as minutes:seconds with two-digit seconds; for example 125000 gives
	 * 2:05 and 70500 gives 1:10, while zero or negative gives 0:00.
	 */
	public String convertTime(long gameTime) {
		String str = "";
		time.setLength(0);
		if (gameTime > 0) {
			time.append(gameTime / 1000 / 60);
			time.append(":");
			// Seconds within the minute are total seconds minus whole minutes times 60, the same
			// as (gameTime / 1000) % 60; values 0 to 9 get a leading zero.
			if ((gameTime / 1000) - ((gameTime / 1000) / 60) * 60 > 9) {
				time.append((gameTime / 1000) - ((gameTime / 1000) / 60) * 60);
			} else {
				time.append("0");
				time.append((gameTime / 1000) - ((gameTime / 1000) / 60) * 60);
			}
			str = time.toString();
		} else {
			str = "0:00";
		}
		return str;
	}
}
