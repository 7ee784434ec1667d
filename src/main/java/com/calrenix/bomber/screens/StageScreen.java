/*
 * Level-selection screen for the game, built on a libGDX scene2d stage with a fixed 800x480
 * layout. On show it counts the level files, draws a small tile preview of each level into its own
 * texture, and adds one preview image per level along with labels and buttons. Prev and Next move
 * game.settings.selectedLevel with wrap-around, cross-fade the previews and refresh the labels.
 * High scores come from local files named level<n>.txt, and a missing file locks every level
 * except level 0. The stage must exist before the previews are built, and hide releases the batch,
 * the stage and the preview textures.
 */
package com.calrenix.bomber.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.calrenix.bomber.AndrombermanGame;
import com.calrenix.bomber.gameelements.Block;
import com.calrenix.bomber.gameelements.Border;
import com.calrenix.bomber.gameelements.World;

/**
 * Level selection screen
 *
 */
public class StageScreen implements Screen {
	private AndrombermanGame game;
	private Stage stage;
	private SpriteBatch batch;
	private OrthographicCamera cam;
	
	/**
	 * Reloaded whenever the selection changes; the opponents and time labels read game.settings
	 * right after this world loads the level.
	 */
	private World world;
	/**
	 * One preview per level, indexed by level number and all added to the stage; they start
	 * transparent and only the selected one is faded in.
	 */
	private Image[] levelButtons;
	
	/**
	 * Filled by createImages with the same indexing as levelButtons; hide disposes the texture
	 * behind each region.
	 */
	private TextureRegion[] levelImages;
	
	//labels
	private Label highScoreLabel;
	private Label levelLabel;
	private Label opponentsLabel;
	private Label timeLimitLabel;	
	private TextButton startButton;
	
	public StageScreen(AndrombermanGame game) {
		this.game = game;
		world = new World(this.game);
		world.loadLevel("levels/level" + game.settings.selectedLevel + ".txt");
 	}
	@Override
	public void render(float delta) {		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		cam.update();
		batch.setProjectionMatrix(cam.combined);

		batch.begin();
		stage.act(delta);
		stage.draw();
		batch.end();

	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void show() {
		// loadScreen must run first because the methods below add actors to the stage it creates,
		// and createImages must come before createButtons, which reads levelImages.
		loadScreen();
		
		Gdx.input.setInputProcessor(stage);
		
		checkLevels();
		createImages();
		createButtons();		
		
		TextButton next = new TextButton("Next", game.asset.skin);
		next.x = 630;
		next.y = 100;
		next.width = 120;
		next.height = 50;
		next.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				if(game.settings.sounds)
				{
					game.asset.clickSound.play(game.settings.soundsVolume/100f);
				}
				changeLevel(+1);
			}
		});
		stage.addActor(next);
		
		TextButton prev = new TextButton("Prev", game.asset.skin);
		prev.x = 500;
		prev.y = 100;
		prev.width = 120;
		prev.height = 50;
		prev.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				if(game.settings.sounds)
				{
					game.asset.clickSound.play(game.settings.soundsVolume/100f);
				}
				changeLevel(-1);
			}
		});
		stage.addActor(prev);
	}
	
	/**
	 * Looks for all the level txt files in levels/ folder.
	 */
	public void checkLevels()
	{
		// Counts consecutive files from level0 upwards and stops at the first gap, so numberLevels
		// holds the highest index, not the count: with level0 to level4 present, i ends at 5 and
		// numberLevels becomes 4.
		int i = 0;
		while(true)
		{			
			FileHandle fhandle = Gdx.files.internal("levels/level" + i + ".txt");
			if(fhandle.exists()!= true)
				break;
			i++;
		}
		game.settings.numberLevels = i - 1;
	}
	
	/**
	 * Creates a image with a preview of the level
	 * Shows only one image at a time.
	 */
	public void createButtons()
	{
		// Level indices run from 0 to numberLevels inclusive, hence the +1.
		levelButtons = new Image[game.settings.numberLevels+1];

		for (int i= 0; i<= game.settings.numberLevels;i++){
			levelButtons[i] = new Image(levelImages[i]);
			// The size read below comes from game.settings after this level has been loaded.
			World worldLevel = new World(this.game);
			worldLevel.resetWorld();
			worldLevel.loadLevel("levels/level" + Integer.toString(i) + ".txt");

			// The preview box is 400x240 with its corner at (50, 100), a width to height ratio of
			// about 1.67.
			float ratio = 400f/240f;
			// The level's width to height ratio is compared with the 400x240 preview box to decide
			// whether height or width fills it.
			float rapporto = (float) game.settings.WORLDWIDTH / game.settings.WORLDHEIGHT;
			if(rapporto < ratio)
			{
				// A 15x13 level (ratio 1.15) fills the height: width = 15*240/13 = 276 in integer
				// maths, and x = (400-276)/2+50 = 112 centres it.
				levelButtons[i].height = 240;
				levelButtons[i].width = game.settings.WORLDWIDTH * 240 / game.settings.WORLDHEIGHT;
				levelButtons[i].x = (400f-levelButtons[i].width)/2 +50f;
				levelButtons[i].y = 100;
			}else{
				// A 31x13 level (ratio 2.38) fills the width: height = 13*400/31 = 167, and y =
				// (240-167)/2+100 = 136.5.
				levelButtons[i].width = 400;
				levelButtons[i].height = game.settings.WORLDHEIGHT * 400 / game.settings.WORLDWIDTH;
				levelButtons[i].x = 50f;
				levelButtons[i].y = (240f-levelButtons[i].height)/2 +100f;
			}
			
			levelButtons[i].color.a = 0f;
			stage.addActor(levelButtons[i]);
		}
		// Level 0 is the one shown first because loadScreen resets selectedLevel to 0.
		levelButtons[0].action(Sequence.$(FadeIn.$(.5f)));
	}
	
	/**
	 * Builds a preview image of each level from the low resolution tiles.
	 */
	public void createImages()
	{
		levelImages = new TextureRegion[game.settings.numberLevels+1];
		Pixmap border, bg, topleft, topright, bottomleft, bottomright, block;
		border = new Pixmap(Gdx.files.internal("images/bordertile_low.png"));
		bg = new Pixmap(Gdx.files.internal("images/bgtile_low.png"));
		topleft = new Pixmap(Gdx.files.internal("images/topleft_low.png"));
		topright = new Pixmap(Gdx.files.internal("images/topright_low.png"));
		bottomleft = new Pixmap(Gdx.files.internal("images/bottomleft_low.png"));
		bottomright = new Pixmap(Gdx.files.internal("images/bottomright_low.png"));
		// These tile pixmaps are shared by every level's preview and are released only after the
		// loop.
		block = new Pixmap(Gdx.files.internal("images/blocktile_low.png"));
		
		//each level
		World worldLevel = new World(this.game);

		for (int i= 0; i<= game.settings.numberLevels;i++){
			worldLevel.resetWorld();
			worldLevel.loadLevel("levels/level" + Integer.toString(i) + ".txt");
			worldLevel.generateBlocks();
			// Each tile becomes a 16x16 pixel square in the preview.
			float pixelX = 16f;
			float pixelY = 16f;
			
			Pixmap levelImage = new Pixmap(game.settings.WORLDWIDTH * 16, game.settings.WORLDHEIGHT * 16, border.getFormat());				
			
			for (Border bg_elem : worldLevel.getArrayBackground()) {
				// Type 1 is plain background and types 2 to 5 are the four corners; any other type
				// leaves the spot undrawn.
				switch (bg_elem.type) {
				case 1:
					// Pixmap rows grow downward while world y grows upward, so row y goes to
					// (WORLDHEIGHT-1-y)*16; in a 13-high level, y=0 lands at pixel 192, the bottom
					// row.
					levelImage.drawPixmap(bg, (int)(bg_elem.getPosition().x * pixelX), (int)((game.settings.WORLDHEIGHT-1-bg_elem.getPosition().y) * pixelY));
					break;
				case 2:
					levelImage.drawPixmap(topleft, (int)(bg_elem.getPosition().x * pixelX), (int)((game.settings.WORLDHEIGHT-1-bg_elem.getPosition().y) * pixelY));
					break;
				case 3:
					levelImage.drawPixmap(topright, (int)(bg_elem.getPosition().x * pixelX), (int)((game.settings.WORLDHEIGHT-1-bg_elem.getPosition().y) * pixelY));
					break;
				case 4:
					levelImage.drawPixmap(bottomleft, (int)(bg_elem.getPosition().x * pixelX), (int)((game.settings.WORLDHEIGHT-1-bg_elem.getPosition().y) * pixelY));
					break;
				case 5:
					levelImage.drawPixmap(bottomright, (int)(bg_elem.getPosition().x * pixelX), (int)((game.settings.WORLDHEIGHT-1-bg_elem.getPosition().y) * pixelY));
					break;
				}
			}
			// Borders and then blocks are drawn after the background, so they cover it.
			for (Border bord_elem : worldLevel.getArrayBorder()) {
				levelImage.drawPixmap(border, (int)(bord_elem.getPosition().x * pixelX), (int)((game.settings.WORLDHEIGHT-1-bord_elem.getPosition().y) * pixelY));
			}
			for (Block block_elem : worldLevel.getArrayBlock()) {
				levelImage.drawPixmap(block, (int)(block_elem.getPosition().x * pixelX), (int)((game.settings.WORLDHEIGHT-1-block_elem.getPosition().y) * pixelY));
			}

			// The texture is rounded up to powers of two, so a 240x208 pixmap gets a 256x256
			// texture, and the region below crops it back to 240x208.
			Texture levelTexture = new Texture(nextPowerOfTwo(levelImage.getWidth()), nextPowerOfTwo(levelImage.getHeight()), levelImage.getFormat());				
			levelTexture.draw(levelImage, 0, 0);				
			levelTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Linear);
			
			levelImages[i] = new TextureRegion(levelTexture,0,0,levelImage.getWidth(),levelImage.getHeight());
			// The pixmap is no longer needed once its pixels are in the texture.
			levelImage.dispose();
		}
		border.dispose();
		bg.dispose();
		topleft.dispose();
		topright.dispose();
		bottomleft.dispose();
		bottomright.dispose();
		block.dispose();
	}

	public void loadScreen()
	{
		batch = new SpriteBatch();			
		cam = new OrthographicCamera();
		// The camera and the stage use the same 800x480 virtual size, so every actor position here
		// is in that space.
		cam.setToOrtho(false, 800, 480);
		stage = new Stage(800, 480, true);
		Gdx.input.setInputProcessor(stage);
		
		Image bg = new Image(game.asset.background);
		stage.addActor(bg);
		
		Label title = new Label("select stage",new Label.LabelStyle(game.asset.font80,Color.YELLOW));
		title.setAlignment(800);
		title.x = 0;
		title.y = 380;
		title.width = 800;
		title.height = 80;
		
		stage.addActor(title);
		
		// The selection is reset to level 0 each time the screen is shown, and level 0 is loaded
		// so the labels below describe it.
		game.settings.selectedLevel = 0;
		world.loadLevel("levels/level" + game.settings.selectedLevel + ".txt");
		
		levelLabel = new Label("Level 1",new Label.LabelStyle(game.asset.font36,Color.GREEN));
		levelLabel.x = 500;
		levelLabel.y = 300;
		levelLabel.width = 250;
		levelLabel.height = 50;
		levelLabel.setAlignment(2);
		stage.addActor(levelLabel);
		
		//highscore of the first level, which is selected at start
		String labelText = "highscore\n0";		
		highScoreLabel = new Label(labelText,new Label.LabelStyle(game.asset.font36,Color.WHITE));
		// Level 0 never reports -1, so its label is only recoloured orange when a positive score
		// is stored.
		if(getHighScoreLevel(0) > 0){
			labelText = "highscore\n" + getHighScoreLevel(0);
			highScoreLabel.setText(labelText);
			highScoreLabel.setColor(Color.ORANGE);
		}
		highScoreLabel.x = 500;
		highScoreLabel.y = 260;
		highScoreLabel.width = 250;
		highScoreLabel.height = 50;
		highScoreLabel.setAlignment(2);
		stage.addActor(highScoreLabel);

		timeLimitLabel = new Label("Time limit " + convertTime(game.settings.gameTime),new Label.LabelStyle(game.asset.font36,Color.WHITE));
		timeLimitLabel.x = 500;
		timeLimitLabel.y = 180;
		timeLimitLabel.width = 250;
		timeLimitLabel.height = 50;
		timeLimitLabel.setAlignment(2);
		stage.addActor(timeLimitLabel);

		opponentsLabel = new Label("opponents " + game.settings.botNumber,new Label.LabelStyle(game.asset.font36,Color.WHITE));
		opponentsLabel.x = 500;
		opponentsLabel.y = 140;
		opponentsLabel.width = 250;
		opponentsLabel.height = 50;
		opponentsLabel.setAlignment(2);
		stage.addActor(opponentsLabel);

		startButton = new TextButton("START GAME", game.asset.skin);
		startButton.x = 410;
		startButton.y = 20;
		startButton.width = 260;
		startButton.height = 60;
		startButton.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				// Input is detached before switching so this stage gets no more events after it is
				// disposed in hide.
				Gdx.input.setInputProcessor(null);
				if (game.asset.titleMusic.isPlaying() == true)
					game.asset.titleMusic.stop();
				// resetLevel is set before the game screen is shown.
				game.settings.resetLevel = true;
				game.setScreen(game.gameScreen);					
			}
		});
		// Start and Back begin transparent and fade in over 1.25 seconds.
		startButton.color.a = 0f; 
		startButton.action(Sequence.$(FadeIn.$(1.25f)));
		stage.addActor(startButton);
		
		TextButton backButton = new TextButton("BACK", game.asset.skin);
		backButton.x = 130;
		backButton.y = 20;
		backButton.width = 260;
		backButton.height = 60;
		backButton.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				Gdx.input.setInputProcessor(null);
				if(game.settings.sounds){
					game.asset.clickSound.play(game.settings.soundsVolume/100f);
				}
				game.setScreen(game.selectScreen);
			}
		});
		backButton.color.a = 0f; 
		backButton.action(Sequence.$(FadeIn.$(1.25f)));
		stage.addActor(backButton);
	}
	
	/**
	 * Returns the smallest power of two that is at least num, never less than 2. For example 240
	 * gives 256, 2 gives 2 and 0 gives 2.
	 */
	public int nextPowerOfTwo(int num) {
		int n = 2;
		while (num > n)
			n *= 2;
		return n;
	}

	/**
	 * game.settings.selectedLevel + step, wrapping around at both ends.
	 * @param step
	 */
	public void changeLevel(int step)
	{
		// Wrap-around: with numberLevels 4, stepping back from 0 gives -1 and becomes 4, and
		// stepping forward from 4 gives 5 and becomes 0.
		game.settings.selectedLevel = game.settings.selectedLevel + step;
		if(game.settings.selectedLevel < 0)
			game.settings.selectedLevel = game.settings.numberLevels;
		else if(game.settings.selectedLevel > game.settings.numberLevels)
			game.settings.selectedLevel = 0;
		
		world.loadLevel("levels/level" + game.settings.selectedLevel + ".txt");
		
		// Every preview gets a fade-out action, then the newly selected one also gets a fade-in.
		for(Image img : levelButtons)
			img.action(Sequence.$(FadeOut.$(.5f)));
		levelButtons[game.settings.selectedLevel].action(Sequence.$(FadeIn.$(.5f)));
		
		// Levels are shown to the player counting from 1.
		levelLabel.setText("Level " + (game.settings.selectedLevel + 1));		
		// A score of 0 or more means unlocked (gray for 0, orange once scored); -1 means locked,
		// which turns the title red and hides the start button.
		if (getHighScoreLevel(game.settings.selectedLevel) >= 0){
			levelLabel.setColor(Color.GREEN);
			startButton.visible = true;
			if (getHighScoreLevel(game.settings.selectedLevel) == 0){
				highScoreLabel.setColor(Color.GRAY);
			}else{
				highScoreLabel.setColor(Color.ORANGE);
			}
			highScoreLabel.setText(getHighScoreLabel(game.settings.selectedLevel));
			
		}else{
			levelLabel.setColor(Color.RED);
			startButton.visible = false;
			highScoreLabel.setColor(Color.GRAY);
			highScoreLabel.setText(getHighScoreLabel(game.settings.selectedLevel));
		}
		opponentsLabel.setText("opponents " + game.settings.botNumber);
		
		timeLimitLabel.setText("Time limit " + convertTime(game.settings.gameTime));
	}
	
	/**
	 * If highscore <0 returns "locked"
	 * Else returns "highscore" + highscore
	 * @param selectedLevel
	 * @return
	 */
	private String getHighScoreLabel(int selectedLevel) {
		int i = getHighScoreLevel(selectedLevel);
		String labelText = null;
		if (i >= 0){
			labelText = "highscore" + "\n" + i;
		}else{
			labelText = "locked";
		}
		return labelText;
	}
	/**
	 * Returns highscore
	 * If highscore is equal to -1 level locked
	 * @param level
	 * @return
	 */
	public int getHighScoreLevel(int level)
	{	
		// Scores are read from local storage, not from the internal levels/ folder that holds the
		// layouts; a file whose content is not a plain integer makes parseInt throw
		// NumberFormatException.
		int highscore = 0;
		
		if(level == 0){
			if(Gdx.files.local("level0.txt").exists()){
				highscore = Integer.parseInt(Gdx.files.local("level0.txt").readString());
			}else{
				highscore = 0;
			}			
		}else{
			if(Gdx.files.local("level" + level + ".txt").exists()){
				highscore = Integer.parseInt(Gdx.files.local("level" + level  + ".txt").readString());
			}else{
				highscore = -1;
			}
		}		
		return highscore;
	}
	
	@Override
	public void hide() {
		// show builds the batch, the stage and the previews again on each visit, so they are
		// released here.
		batch.dispose();
		stage.dispose();
		// Each preview region owns its own texture from createImages, so each one is released once
		// here.
		for (TextureRegion levelImage : levelImages)
			levelImage.getTexture().dispose();
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}
	

	/**
	 * Converts milliseconds to "minutes:seconds"
	 * @param gameTime
	 * @return
	 */
	public String convertTime(long gameTime) {
		String time = "";
		// Example: 95000 ms is 95 s, giving "1:" and a remainder of 35, so "1:35"; 65000 ms leaves
		// a remainder of 5, padded to "1:05"; zero or negative gives "0:00".
		if(gameTime > 0){
			time = new StringBuilder().append(gameTime  / 1000 /  60 ).append(":").toString();		
			if((gameTime  / 1000 - (gameTime  / 1000 /  60)*60) > 9){
				time = new StringBuilder().append(time).append( gameTime / 1000 -  (gameTime  / 1000 /  60)*60 ).toString();			
			}else{
				time = new StringBuilder().append(time).append( "0" ).append( gameTime / 1000 -  (gameTime  / 1000 /  60)*60 ).toString();						
			}
		}else{
			time = "0:00";				
		}		
		return time ; 
	}

}
