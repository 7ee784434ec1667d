/*
 * Builds the options stage once: a HUD size slider with a live joypad preview, toggles and sliders
 * for sounds and music, and a back button. Every change is written into game.settings and saved at
 * once to the local settings file, so nothing is lost on leaving. The preview draws the arrow pad,
 * bomb and pause images over a 400x240 screen picture, sized from the settings in centimetre-based
 * stage units. When the screen is opened from a match, marked by settings.backToGame, show
 * rebuilds the preview over the match capture. The back button then uses the same flag to choose
 * between the game screen and the menu.
 */
package com.calrenix.bomber.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.calrenix.bomber.AndrombermanGame;

public class OptionsScreen implements Screen {
		
		private SpriteBatch batch;
		
		private OrthographicCamera cam;
		
		private AndrombermanGame game;
		
		private Stage stage;
		
		// HUD
		
		private Image arrows;
		private Image bomb;
		private Image pause;
		private Image screengame;
		
		/**
		 * Stage units per centimetre across: device pixels per centimetre rescaled from the screen
		 * width to the 800-unit stage. For example, 60 px/cm on a 1200 px wide screen gives
		 * 60*800/1200 = 40. It is read once, when the object is created.
		 */
		private float pixelXHud = Gdx.graphics.getPpcX() * 800 / Gdx.graphics.getWidth();
		/**
		 * The same for the 480-unit height. A HUD setting s becomes s*pixel/2 units, i.e. s/2
		 * centimetres on the device.
		 */
		private float pixelYHud = Gdx.graphics.getPpcY() * 480 / Gdx.graphics.getHeight();
		
		public OptionsScreen(AndrombermanGame game) {
			this.game = game;
			loadScreen();
		}
		

		@Override
		public void render(float delta) {
			
			// Clear screen
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL11.GL_COLOR_BUFFER_BIT);
			
			// Camera
			cam.update();
			batch.setProjectionMatrix(cam.combined);
			batch.begin();
			
			// Draw Stage
			stage.act(delta);
			stage.draw();
				

			batch.end();
		}

		@Override
		public void resize(int width, int height) {
		}

		@Override
		public void show() {

			// The back button clears the input processor before leaving, so it is set back here on
			// every showing.
			Gdx.input.setInputProcessor(stage);
			
			// When opened from a match, the HUD preview is removed and rebuilt from the current
			// settings over the capture of the paused match, since the actors made in loadScreen
			// may hold older sizes.
			if (game.settings.backToGame) {
			// hud
			stage.removeActor(screengame);
			stage.removeActor(arrows);
			stage.removeActor(bomb);
			stage.removeActor(pause);
				
			screengame = new Image(game.asset.screenShot);
			screengame.x = 395.0f;
			screengame.y = 20.0f;
			screengame.width = 400.0f;
			screengame.height = 240.0f;
			stage.addActor(screengame);
				
			// Arrows
			arrows = new Image(game.asset.arrowsHud);
			arrows.x = 395.0f;
			arrows.y = 20.0f;
			// The arrow pad sits in the preview's bottom-left corner at (395, 20).
			arrows.width = game.settings.hudArrows * pixelXHud/2;
			arrows.height = game.settings.hudArrows * pixelYHud/2;
			
			stage.addActor(arrows);
			
			
			// Bomb
			bomb = new Image(game.asset.bombHud);
			bomb.width = game.settings.hudBomb * pixelXHud/2;
			bomb.height = game.settings.hudBomb * pixelYHud/2;
			// Right-aligned to the preview's right edge, 395 + 400 = 795.
			bomb.x = 795.0f - bomb.width;
			bomb.y = 20.0f;
			stage.addActor(bomb);
			
			// Pause
			pause = new Image(game.asset.pauseHud);
			// Pause is half the bomb's size and is placed in the preview's top-right corner; the
			// top edge is 20 + 240 = 260.
			pause.width = game.settings.hudBomb * pixelXHud/2/2;
			pause.height = game.settings.hudBomb * pixelYHud / 2/2;
			pause.x = 795.0f - game.settings.hudBomb * pixelXHud/2/2;
			pause.y = 260.0f - game.settings.hudBomb * pixelYHud / 2/2;
			stage.addActor(pause);
			}
		}
		
		/**
		 * Runs once, from the constructor. Labels and sliders take their values from the settings
		 * at that moment and keep their own state afterwards.
		 */
		public void loadScreen() {
					
			// SpriteBatch
			batch = new SpriteBatch();
			
			// Camera 
			cam = new OrthographicCamera();
			cam.setToOrtho(false, 800, 480);
			
			// Stage
			stage = new Stage(800, 480, true);
			Gdx.input.setInputProcessor(stage);
			
			// Background
			final Image bg = new Image(game.asset.background);
			stage.addActor(bg);
						
			// Title
			final Label titleLabel = new Label("OPTIONS", new Label.LabelStyle(game.asset.font80, Color.YELLOW));
			titleLabel.setAlignment(800);
			titleLabel.x = 0.0f;
			titleLabel.y = 380.0f;
			titleLabel.width = 800.0f;
			titleLabel.height = 80.0f;
			stage.addActor(titleLabel);
			
			// HUD
			final Label hud = new Label("joypad", new Label.LabelStyle(game.asset.font36, Color.YELLOW));
			hud.x = 400.0f;
			hud.y = 320.0f;
			hud.width = 400.0f;
			hud.height = 40.0f;
			hud.setAlignment(800);
			stage.addActor(hud);
			
			// Screen
			screengame = new Image(game.asset.gameScreen);
			screengame.x = 395.0f;
			screengame.y = 20.0f;
			screengame.width = 400.0f;
			screengame.height = 240.0f;
			stage.addActor(screengame);
				
			// Arrows
			arrows = new Image(game.asset.arrowsHud);
			arrows.x = 395.0f;
			arrows.y = 20.0f;
			// With hudArrows 3 and pixelXHud 40, the pad is 3*40/2 = 60 units wide.
			arrows.width = game.settings.hudArrows * pixelXHud/2;
			arrows.height = game.settings.hudArrows * pixelYHud/2;
			
			stage.addActor(arrows);
	     	
			
			// Bomb
			bomb = new Image(game.asset.bombHud);
			bomb.width = game.settings.hudBomb * pixelXHud/2;
			bomb.height = game.settings.hudBomb * pixelYHud/2;
			bomb.x = 795.0f - bomb.width;
			bomb.y = 20.0f;
			stage.addActor(bomb);
			
			// Pause
			pause = new Image(game.asset.pauseHud);
			pause.width = game.settings.hudBomb * pixelXHud/2/2;
			pause.height = game.settings.hudBomb * pixelYHud / 2/2;
			pause.x = 795.0f - game.settings.hudBomb * pixelXHud/2/2;
			pause.y = 260.0f - game.settings.hudBomb * pixelYHud / 2/2;
			stage.addActor(pause);
			
			// Hud slider
			final Slider sliderHud = new Slider(1.25f, (int) (480.0f / pixelYHud), 0.1f, game.asset.skin);
			sliderHud.x = 410.0f;
			sliderHud.y = 280.0f;
			sliderHud.width = 380.0f;
			sliderHud.height = 30.0f;
			// The value is set before the listener is attached, so this starting value neither
			// saves nor plays a click.
			sliderHud.setValue(game.settings.hudArrows); 
			

			sliderHud.setValueChangedListener(new Slider.ValueChangedListener() {
				
				@Override
				public void changed(Slider slider, float value) {
					// HUD
					game.settings.hudArrows = value;
					// The bomb size follows the pad size at 0.5 less, so a slider value of 1.25
					// gives a bomb setting of 0.75.
					game.settings.hudBomb = value - 0.5f;
					
					arrows.width = game.settings.hudArrows * pixelXHud/2;
					arrows.height = game.settings.hudArrows * pixelYHud/2;
					
					// The three HUD images are removed and made again at the new sizes. Pause is
					// added last, so it is drawn above the other two.
					stage.removeActor(arrows);
					stage.removeActor(bomb);
					stage.removeActor(pause);
					
					// HUD
					arrows = new Image(game.asset.arrowsHud);
					arrows.x = 395.0f;
					arrows.y = 20.0f;
					arrows.width = game.settings.hudArrows * pixelXHud/2;
					arrows.height = game.settings.hudArrows * pixelYHud/2;
					
					stage.addActor(arrows);
										
					// Bomb
					bomb = new Image(game.asset.bombHud);
					bomb.width = game.settings.hudBomb * pixelXHud/2;
					bomb.height = game.settings.hudBomb * pixelYHud/2;
					bomb.x = 795.0f - bomb.width;
					bomb.y = 20.0f;
					stage.addActor(bomb);
					
					//Pause
					pause = new Image(game.asset.pauseHud);
					pause.width = game.settings.hudBomb * pixelXHud/2/2;
					pause.height = game.settings.hudBomb * pixelYHud / 2/2;
					pause.x = 795.0f - game.settings.hudBomb * pixelXHud/2/2;
					pause.y = 260.0f - game.settings.hudBomb * pixelYHud / 2/2;
					stage.addActor(pause);
					
					// Save settings
					game.settings.saveSettings(Gdx.files.local(game.fileSettings));
					
					// Sound
					if (!Gdx.input.isTouched()) {
							// The click plays only when no pointer is down as the value changes,
							// so dragging the knob stays silent.
							if (game.settings.sounds) {
								game.asset.clickSound.play(game.settings.soundsVolume/100.0f);
							} 
						}
					}
			} );
			
			stage.addActor(sliderHud);
			
			// Sound on/off
			Label sounds;
			if (game.settings.sounds) {
				sounds = new Label("Sounds on", new Label.LabelStyle(game.asset.font36, Color.GREEN));
			} else {
				sounds =  new Label("Sounds off", new Label.LabelStyle(game.asset.font36, Color.RED));
			}
			// An empty ButtonStyle gives the button no background, so the label is all that shows
			// and all that takes clicks.
			Button soundsButton = new Button(sounds, new Button.ButtonStyle());
			soundsButton.x = 0.0f;
			soundsButton.y = 320.0f;
			soundsButton.width = 400.0f;
			soundsButton.height = 40.0f;
			// The final alias lets the listener change this same label's text and colour in place.
			final Label label = sounds;
			soundsButton.setClickListener(new ClickListener() {
				
				@Override
				public void click(Actor actor, float x, float y) {
					// Turning sounds off is silent; turning them on plays the click at the stored
					// volume as feedback.
					if (game.settings.sounds) {
						game.settings.sounds = false;
						label.setColor(Color.RED);
						label.setText("Sounds off");
					} else {
						game.settings.sounds = true;
						if (game.settings.sounds) {
							game.asset.clickSound.play(game.settings.soundsVolume/100.0f);
						}
						label.setColor(Color.GREEN);
						label.setText("Sounds on");
					}
					
					// Save settings
					game.settings.saveSettings(Gdx.files.local(game.fileSettings));
				}
			});
			stage.addActor(soundsButton);
			
			// Sound's volume
			final Label soundsVolume = new Label("Sounds Volume", new Label.LabelStyle(game.asset.font36, Color.WHITE));
			soundsVolume.x = 0.0f;
			soundsVolume.y = 270.0f;
			soundsVolume.width = 400.0f;
			soundsVolume.height = 40.0f;
			soundsVolume.setAlignment(800);
			stage.addActor(soundsVolume);
			
			// Sound's volume slider
			final Slider sliderSounds = new Slider(0.0f, 100.0f, 1.0f, game.asset.skin);
			sliderSounds.x = 10.0f;
			sliderSounds.y = 240.0f;
			sliderSounds.width = 380.0f;
			sliderSounds.height = 30.0f;
			sliderSounds.setValue(game.settings.soundsVolume); // quando ritorno indietro mantiene la posizione
			sliderSounds.setValueChangedListener(new Slider.ValueChangedListener() {
				
				@Override
				public void changed(Slider slider, float value) {
					game.settings.soundsVolume = value;
					
					// Save settings
					game.settings.saveSettings(Gdx.files.local(game.fileSettings));
					
					// Sound
					if (!Gdx.input.isTouched()) {
						if (game.settings.sounds) {
							game.asset.clickSound.play(game.settings.soundsVolume/100.0f);
						} 
					}
				}
			});
			stage.addActor(sliderSounds);
			
			// Music on/off
			Label music;
			if (game.settings.music) {
				music = new Label("Music on", new Label.LabelStyle(game.asset.font36, Color.GREEN));
			} else {
				music =  new Label("Music off", new Label.LabelStyle(game.asset.font36, Color.RED));
			}
			Button musicButton = new Button(music, new Button.ButtonStyle());
			musicButton.x = 0.0f;
			musicButton.y = 200.0f;
			musicButton.width = 400.0f;
			musicButton.height = 40.0f;
			final Label label1 = music;
			musicButton.setClickListener(new ClickListener() {
				
				@Override
				public void click(Actor actor, float x, float y) {
					if (game.settings.music) {
						// Turning music on sets the stored volume before playing, because the
						// volume slider updates the player only while music is on.
						if (game.asset.titleMusic.isPlaying()) {
							game.asset.titleMusic.stop();
						}
						game.settings.music = false;
						label1.setColor(Color.RED);
						label1.setText("Music off");
					} else {
						if (!game.asset.titleMusic.isPlaying()) {
							game.asset.titleMusic.setVolume(game.settings.musicVolume/100.0f);
							game.asset.titleMusic.play();
						}
						game.settings.music = true;
						label1.setColor(Color.GREEN);
						label1.setText("Music on");
					}		
					
					// Save settings
					game.settings.saveSettings(Gdx.files.local(game.fileSettings));
				}
			});
			stage.addActor(musicButton);
			
			// Music's volume
			final Label musicVolume = new Label("Music Volume", new Label.LabelStyle(game.asset.font36, Color.WHITE));
			musicVolume.x = 0.0f;
			musicVolume.y = 150.0f;
			musicVolume.width = 400.0f;
			musicVolume.height = 40.0f;
			musicVolume.setAlignment(800);
			stage.addActor(musicVolume);
			
			// Music's volume slider
			final Slider sliderMusic = new Slider(0.0f, 100.0f, 1.0f, game.asset.skin);
			sliderMusic.x = 10.0f;
			sliderMusic.y = 120.0f;
			sliderMusic.width = 380.0f;
			sliderMusic.height = 30.0f;
			sliderMusic.setValue(game.settings.musicVolume); // quando ritorno indietro mantiene la posizione
			sliderMusic.setValueChangedListener(new Slider.ValueChangedListener() {
				
				@Override
				public void changed(Slider slider, float value) { 
					game.settings.musicVolume = value;
					// The new volume reaches the player only while music is on; otherwise it is
					// only stored and applied when music is turned on again here.
					if (game.settings.music) {
						game.asset.titleMusic.setVolume(game.settings.musicVolume/100.0f);
					}
					
					// Save settings
					game.settings.saveSettings(Gdx.files.local(game.fileSettings));
				}
			});
			stage.addActor(sliderMusic);
			
			// Back Button
			TextButton backButton = new TextButton("BACK", game.asset.skin);
			backButton.x = 70.0f;
			backButton.y = 20.0f;
			backButton.width = 260.0f;
			backButton.height = 60.0f;
			backButton.setClickListener(new ClickListener() {

				@Override
				public void click(Actor actor, float x, float y) {
					// Input is cleared so no further touches reach this stage during the switch.
					Gdx.input.setInputProcessor(null);
					if (game.settings.sounds) {
						game.asset.clickSound.play(game.settings.soundsVolume/100.0f);
					} 
					// backToGame marks that this screen was opened from a match. It is cleared
					// before returning, so a later visit from the menu goes back to the menu.
					// GameScreen.show rebuilds the world only when resetLevel is set, so the match
					// resumes where it was.
					if (!game.settings.backToGame) {
						game.setScreen(game.menuScreen);
					} else {
						game.settings.backToGame = false;
						game.setScreen(game.gameScreen);
					}
				}
				
			});
			backButton.color.a = 0.0f;
			backButton.action(Sequence.$(FadeIn.$(1.25f)));
			stage.addActor(backButton);
		}

		@Override
		public void hide() {
		}

		@Override
		public void pause() {
		}

		@Override
		public void resume() {
		}

		@Override
		public void dispose() {
			// Only the batch and the stage made here are released; game.asset keeps its images and
			// sounds.
			batch.dispose();
			stage.dispose();
		}
	}
