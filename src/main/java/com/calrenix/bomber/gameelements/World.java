/*
 * Holds the state of one bomber round on an integer grid and advances it frame by frame. loadLevel
 * reads the size, clock, bot count, map cells and spawn points from a text file. generateBlocks
 * then scatters breakable blocks, and addPlayer and addBot place characters at spawns. update runs
 * a fixed order each frame: victory check, clock, characters and bonus pickup, explosion
 * collisions, bombs, bonuses and explosions. A bomb flagged by a blast therefore goes off in
 * updateBombs later in the same call. Cell matches use exact coordinates, with character positions
 * rounded or truncated to cells.
 */
package com.calrenix.bomber.gameelements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.calrenix.bomber.AndrombermanGame;

import java.util.HashMap;

public class World {

    public AndrombermanGame game;

    //Tempo totale gioco in ms
    public long gameTime;
    //Tempo iniziale gioco in ms
    private long initialTime;
    /**
     * Background tiles from loadLevel, held as Border objects with type codes 1 to 5 taken from
     * the level characters.
     */
    private Array<Border> arrayBackground;
    /**
     * Solid border cells of type 0; explosion arms stop at them and generateBlocks skips them.
     */
    private Array<Border> arrayBorder;
    //Conterrà i punti senza nessun elemento nella mappa
    private Array<Vector2> arrayNothing;
    /**
     * Spawn points read by loadLevel; index 0 is taken by addPlayer and indexes 1 to botNumber by
     * addBot.
     */
    private Array<Vector2> arraySpawns;
    /**
     * Breakable blocks, removed when an explosion piece lands on their cell.
     */
    private Array<Block> arrayBlock;
    /**
     * Live bombs; updateBombs explodes and removes those whose explodeBomb flag is set.
     */
    private Array<Bomb> arrayBomb;
    private Array<Explosion> arrayExplosion;
    /**
     * Dropped power-ups, created with a one in five chance for each destroyed block.
     */
    private Array<Bonus> arrayBonus;
    //Array con le chiavi degli andman da eliminare
    private Array<Integer> removeAndman;

    /**
     * Characters keyed by the map size at insertion, the same value createAndMan passes as the
     * first constructor argument; the local player's entry is looked up with
     * settings.playerNumber.
     */
    private HashMap<Integer,Andman> arrayAndMan;
    /**
     * finished marks the round as decided; gameRunning turns false only when the clock runs out,
     * and that stops update.
     */
    public boolean finished;
    public boolean gameRunning;
    /**
     * Sound cues set true on explosion, bonus pickup and death; this class never sets them back to
     * false.
     */
    public boolean playExplosion = false;
    public boolean playBonus = false;
    public boolean playDeath = false;
    /**
     * Score of the local player only: 50 per block, 200 per bonus, 100 per bomb set off and 5000
     * per other character killed by the player's own blast; the four counters below count each
     * kind.
     */
    public int highscore;
    /**
     * Milliseconds added by updateTime, counting the same under 500 ms frame gaps that are taken
     * off the countdown.
     */
    public long timePlayed;
    public int andmanHighscore;
    public int blockHighscore;
    public int bombHighscore;
    public int bonusHighscore;


    /**
     * Starts the countdown from settings.gameTime and stamps initialTime, so the first updateTime
     * measures from construction.
     */
    public World(AndrombermanGame game){
        this.game = game;

        this.gameTime = game.settings.gameTime;
        this.initialTime = TimeUtils.millis();
        arrayBackground = new Array<Border>();
        arrayBorder = new Array<Border>();
        arrayNothing = new Array<Vector2>();
        arraySpawns = new Array<Vector2>();
        arrayBlock = new Array<Block>();
        arrayBomb = new Array<Bomb>();
        arrayExplosion = new Array<Explosion>();
        arrayBonus = new Array<Bonus>();
        removeAndman = new Array<Integer>();
        arrayAndMan = new HashMap<Integer, Andman>();
        finished = false;
        gameRunning = true;
        highscore = 0;
        timePlayed = 0;
        andmanHighscore = 0;
        blockHighscore = 0;
        bombHighscore = 0;
        bonusHighscore = 0;
    }

    //ALL ELEMENTS OF THE WORLD ARE RESET BUT NOT THE WORLD SIZE, THE SPAWNS AND THE GAME TIME
    public void resetWorld(){
        initialTime = TimeUtils.millis();
        arrayBackground.clear();
        arrayBorder.clear();
        arrayNothing.clear();
        arrayBlock.clear();
        arrayBomb.clear();
        arrayExplosion.clear();
        arrayBonus.clear();
        removeAndman.clear();
        arrayAndMan.clear();
    }

    //Update the world and the state of the game
    public void update(float delta){
        // Once gameRunning is false nothing advances, but the collections stay as they are.
        if(gameRunning) {
            checkVictory();
            updateTime();
            updateAndMan(delta);
            checkExplosionCollision();
            updateBombs(delta);
            updateBonus(delta);
            updateExplosion(delta);
        }

    }
    //Check if a player won and game is finished
    private void checkVictory(){
        // Ends the round when one or no character remains or the local player's character is dead;
        // getAndman needs the player's entry, which updateAndMan never removes.
        if(arrayAndMan.size() <= 1 || getAndman(game.settings.playerNumber).death ) {
            finished = true;
        }
    }
    //Update bonus
    private void updateBonus(float delta){
        for(int i = 0; i <arrayBonus.size; i++){
            arrayBonus.get(i).update(delta);
        }
    }
    //Le posizioni sono in numeri interi
    private void generateBonus(Vector2 pos){
        // random(0,4) is inclusive, so there are five outcomes and a 1 in 5 chance; the type 0 to
        // 3 picks the effect in addBonusToAndman.
        if(MathUtils.random(0,4) == 1)
            arrayBonus.add(new Bonus(this, pos, MathUtils.random(0,3)));
    }

    /**
     * Matches every explosion piece against blocks, bonuses, characters and bombs on the same
     * cell; points are awarded only when the piece's owner is the local player.
     */
    private void checkExplosionCollision(){
        for(int i = 0; i < arrayExplosion.size; i++){
            //controllo se esplosione collide con un blocco
            for(int j = 0;j<arrayBlock.size;j++){
                if(arrayBlock.get(j).getPosition().x == arrayExplosion.get(i).getPosition().x && arrayBlock.get(j).getPosition().y == arrayExplosion.get(i).getPosition().y){
                    // The dropped bonus sits on this same explosion cell, so the bonus loop below
                    // keeps it only if its immune flag is set.
                    generateBonus(arrayBlock.get(j).getPosition());
                    if(arrayExplosion.get(i).getAndman().playerNumber == game.settings.playerNumber) {
                        highscore += 50;
                        blockHighscore ++;
                    }
                    arrayBlock.removeIndex(j);
                }
            }
            //controllo se esplosione collide con un bonus
            for(int j = 0;j<arrayBonus.size;j++){
                if(arrayBonus.get(j).getPosition().x == arrayExplosion.get(i).getPosition().x && arrayBonus.get(j).getPosition().y  == arrayExplosion.get(i).getPosition().y  && arrayBonus.get(j).immune == false){
                    if(arrayExplosion.get(i).getAndman().playerNumber == game.settings.playerNumber) {
                        highscore += 200;
                        bonusHighscore ++;
                    }
                    arrayBonus.removeIndex(j);
                }
            }
            //controllo se esplosione collide con un personaggio
            for(Andman and:arrayAndMan.values()){
                // Adding 0.5 before truncating rounds a non-negative position to the nearest cell,
                // e.g. x 3.6 becomes cell 4; shielded or already dead characters are skipped.
                if((int)(and.getPosition().x+0.5f) == arrayExplosion.get(i).getPosition().x && (int)(and.getPosition().y+0.5f) == arrayExplosion.get(i).getPosition().y && and.shield == false && and.death == false){
                    // Killing one's own character earns nothing.
                    if(arrayExplosion.get(i).getAndman().playerNumber == game.settings.playerNumber && arrayExplosion.get(i).getAndman().playerNumber != and.playerNumber) {
                        highscore += 5000;
                        andmanHighscore ++;
                    }
                    playDeath = true;
                    and.death = true;
                    and.currentFrameTime = 0;
                    // deathTime stores the countdown value at death; updateAndMan compares it with
                    // later gameTime values to time the death animation.
                    and.deathTime = gameTime;
                    and.animationId = 4;
                }

            }
            //controllo se esplosione collide con un altra bomba, la bomba viene segnata per esplodere
            for(int j=0;j<arrayBomb.size;j++){
                if(arrayBomb.get(j).getPosition().x == arrayExplosion.get(i).getPosition().x && arrayBomb.get(j).getPosition().y == arrayExplosion.get(i).getPosition().y){
                    if(arrayExplosion.get(i).getAndman().playerNumber == game.settings.playerNumber) {
                        highscore += 100;
                        bombHighscore ++;
                    }
                    // The bomb is only flagged here; updateBombs, which runs after this method,
                    // performs the explosion.
                    arrayBomb.get(j).explodeBomb = true;
                }
            }
        }
    }

    public void updateAndMan(float delta){
        // Keys are collected first and removed after the loop, since removing from a HashMap while
        // iterating its keySet throws ConcurrentModificationException.
        removeAndman.clear();
        for(int i:arrayAndMan.keySet()){
            arrayAndMan.get(i).update(delta);
            for(int j=0;j<arrayBonus.size;j++){
                // Pickup compares the truncated getBaricenterX and getBaricenterY cell with the
                // bonus cell, unlike the rounded position used for explosion hits.
                if((int)arrayAndMan.get(i).getBaricenterX() == arrayBonus.get(j).getPosition().x && (int)arrayAndMan.get(i).getBaricenterY() == arrayBonus.get(j).getPosition().y){
                    addBonusToAndman(arrayBonus.get(j).animationID, arrayAndMan.get(i));
                    arrayBonus.removeIndex(j);
                }
            }
            // gameTime counts down, so the death animation advances for 2000 ms of game clock;
            // e.g. a death at gameTime 60000 animates while gameTime is at least 58000, then the
            // character is queued for removal.
            if(arrayAndMan.get(i).death && arrayAndMan.get(i).deathTime <= gameTime + 2000L)
                arrayAndMan.get(i).currentFrameTime += delta;
            if(arrayAndMan.get(i).death && arrayAndMan.get(i).deathTime > gameTime + 2000L)
                removeAndman.add(i);
        }
        for(int i:removeAndman)
            if(i!=game.settings.playerNumber)
                arrayAndMan.remove(i);
    }

    private void addBonusToAndman(int id,Andman and){
        if(game.settings.sounds)
            playBonus = true;
        if(id == 0) and.bomb++;
        if(id == 1) and.flame++;
        // Speed doubles only from exactly 2.0, so once it is 4.0 a further speed bonus changes
        // nothing.
        if(id == 2 && and.SPEED == 2.0f) and.SPEED*=2.0f;
        // Sets the range to the world width instead of adding one.
        if(id == 3) and.flame = game.settings.WORLDWIDTH;
    }

    public void updateExplosion(float delta){
        for(int i = 0; i < arrayExplosion.size; i++){
            arrayExplosion.get(i).update(delta);
            // Finished explosions are dropped in the same pass in which they are updated.
            if(arrayExplosion.get(i).explosionFinished) arrayExplosion.removeIndex(i);
        }
    }

    /**
     * Scratch vector set again for every arm cell in explodeBomb.
     */
    private Vector2 newpos = new Vector2();
    /**
     * Gives one bomb back to the owner's stock, places the center piece (type 3), then lays four
     * arms of up to flame cells. Each free cell gets a middle piece and the last one an end piece.
     * A border stops an arm with no piece on it. A block stops it with an end piece on the block
     * cell, so checkExplosionCollision can destroy it. Other bombs don't stop an arm. Example:
     * flame 2 with a block two cells right gives type 5 at x+1 and type 6 on the block at x+2.
     */
    public void explodeBomb(float delta, Bomb theBomb){
        playExplosion = true;
        theBomb.andman.bomb++;
        arrayExplosion.add(new Explosion(this, new Vector2(theBomb.getPosition().x, theBomb.getPosition().y),3,theBomb.andman));
        for (int i = 1; i <= theBomb.flame; i++){
            newpos.set(theBomb.getPosition().x + i, theBomb.getPosition().y);
            if (!thereIsBorderAt(newpos.x, newpos.y) && !thereIsBlockAt(newpos.x, newpos.y)) {
                if(i<theBomb.flame)
                    arrayExplosion.add(new Explosion(this, newpos,5,theBomb.andman));
                else arrayExplosion.add(new Explosion(this, newpos,6,theBomb.andman));
            }
            else if(thereIsBlockAt(newpos.x, newpos.y)) {
                // Setting i past flame ends the loop after this cell; since i now exceeds flame,
                // the test below always takes the end-piece branch.
                i = theBomb.flame + 10;
                if(i<theBomb.flame)
                    arrayExplosion.add(new Explosion(this, newpos,5,theBomb.andman));
                else arrayExplosion.add(new Explosion(this, newpos,6,theBomb.andman));
            }
            else if(thereIsBorderAt(newpos.x, newpos.y))
                i = theBomb.flame+10;
        }
        for (int i = 1; i <= theBomb.flame; i++){
            // Left arm: middle pieces type 5, end piece type 4.
            newpos.set(theBomb.getPosition().x - i, theBomb.getPosition().y);
            if (!thereIsBorderAt(newpos.x, newpos.y) && !thereIsBlockAt(newpos.x, newpos.y)) {
                if(i<theBomb.flame)
                    arrayExplosion.add(new Explosion(this, newpos,5,theBomb.andman));
                else arrayExplosion.add(new Explosion(this, newpos,4,theBomb.andman));
            }
            else if(thereIsBlockAt(newpos.x, newpos.y)) {
                i = theBomb.flame + 10;
                if(i<theBomb.flame)
                    arrayExplosion.add(new Explosion(this, newpos,5,theBomb.andman));
                else arrayExplosion.add(new Explosion(this, newpos,4,theBomb.andman));
            }
            else if(thereIsBorderAt(newpos.x, newpos.y))
                i = theBomb.flame+10;
        }
        for (int i = 1; i <= theBomb.flame; i++){
            // Downward arm (y minus i): middle pieces type 1, end piece type 2.
            newpos.set(theBomb.getPosition().x, theBomb.getPosition().y - i);
            if (!thereIsBorderAt(newpos.x, newpos.y) && !thereIsBlockAt(newpos.x, newpos.y)) {
                if(i<theBomb.flame)
                    arrayExplosion.add(new Explosion(this, newpos,1,theBomb.andman));
                else arrayExplosion.add(new Explosion(this, newpos,2,theBomb.andman));
            }
            else if(thereIsBlockAt(newpos.x, newpos.y)) {
                i = theBomb.flame + 10;
                if(i<theBomb.flame)
                    arrayExplosion.add(new Explosion(this, newpos,1,theBomb.andman));
                else arrayExplosion.add(new Explosion(this, newpos,2,theBomb.andman));
            }
            else if(thereIsBorderAt(newpos.x, newpos.y))
                i = theBomb.flame+10;

        }
        for (int i = 1; i <= theBomb.flame; i++){
            // Upward arm (y plus i): middle pieces type 1, end piece type 0.
            newpos.set(theBomb.getPosition().x, theBomb.getPosition().y + i);
            if (!thereIsBorderAt(newpos.x, newpos.y) && !thereIsBlockAt(newpos.x, newpos.y)) {
                if (i < theBomb.flame)
                    arrayExplosion.add(new Explosion(this, newpos,1,theBomb.andman));
                else arrayExplosion.add(new Explosion(this, newpos,0,theBomb.andman));
            }
            else if(thereIsBlockAt(newpos.x, newpos.y)) {
                i = theBomb.flame + 10;
                if(i<theBomb.flame)
                    arrayExplosion.add(new Explosion(this, newpos,1,theBomb.andman));
                else arrayExplosion.add(new Explosion(this, newpos,0,theBomb.andman));
            }
            else if(thereIsBorderAt(newpos.x, newpos.y))
                i = theBomb.flame+10;
        }
    }

    public void updateBombs(float delta){
        for(int i =0;i<arrayBomb.size;i++){
            arrayBomb.get(i).update(delta);
            if(arrayBomb.get(i).explodeBomb){
                // explodeBomb reads the bomb before it is removed from the list here.
                explodeBomb(delta,arrayBomb.get(i));
                arrayBomb.removeIndex(i);
            }

        }
    }

    /**
     * Exact float comparison; world positions are whole-number cells.
     */
    public boolean thereIsBlockAt(float x,float y){
        for(Block b:arrayBlock){
            if(b.getPosition().x == x && b.getPosition().y == y)
                return true;
        }
        return false;
    }

    public boolean thereIsBonusAt(float x,float y){
        for(Bonus b:arrayBonus){
            if(b.getPosition().x == x && b.getPosition().y == y)
                return true;
        }
        return false;
    }

    public boolean thereIsBombAt(float x,float y){
        for(Bomb b:arrayBomb){
            if(b.getPosition().x == x && b.getPosition().y == y)
                return true;
        }
        return false;
    }

    public boolean thereIsExplosionAt(float x,float y){
        for(Explosion exp:arrayExplosion){
            if(exp.getPosition().x == x && exp.getPosition().y == y)
                return true;
        }
        return false;
    }

    public boolean thereIsBorderAt(float x,float y){
        for(Border b:arrayBorder){
            if(b.getPosition().x == x && b.getPosition().y == y)
                return true;
        }
        return false;
    }

    /**
     * True if the cell holds a border, block, bomb or any character other than and.
     */
    public boolean thereIsSomethingAt(float x, float y, Andman and){
        return thereIsBorderAt(x, y) || thereIsBlockAt(x, y) || thereIsBombAt(x, y) || thereIsSomeOneAt(and, x, y);
    }

    public boolean thereIsSomeOneAt(Andman and, float x,float y){
        for(Andman a:arrayAndMan.values()){
            // Truncates each barycenter to a cell and ignores the character whose playerNumber
            // matches and.
            if((int)a.getBaricenterX() == x && (int)a.getBaricenterY() == y && and.playerNumber != a.playerNumber)
                return true;
        }
        return false;
    }

    /**
     * Same as thereIsSomethingAt but ignores characters.
     */
    public boolean thereIsWorldLimitAt(float x, float y){
        return thereIsBorderAt(x, y) || thereIsBlockAt(x, y) || thereIsBombAt(x, y);
    }

    /**
     * Used to stop a predicted arm: borders, blocks and other characters count, bombs don't,
     * matching how real arms pass bomb cells.
     */
    public boolean thereIsWorldLimitAtWithoutBomb(float x, float y, Andman and){
        return thereIsBorderAt(x, y) || thereIsBlockAt(x, y) || thereIsSomeOneAt(and, x, y);
    }

    /**
     * Predicts whether cell (x,y) will be hit. It checks each bomb with timeBomb at most time: its
     * own cell, then four arms of up to flame cells. An arm stops before a border, block or other
     * character, so unlike explodeBomb the blocking cell is not included. A cell already under an
     * explosion also counts. Example: flame 2, bomb at (3,3), block at (5,3): (4,3) is true and
     * (5,3) is false.
     */
    public boolean thereWillBeExplosionAt(float x, float y, int time, Andman and){

        for(Bomb bomb:arrayBomb){
            if(bomb.timeBomb <= time){
                if((int)bomb.getPosition().x == x && (int)bomb.getPosition().y ==y)
                    return true;
                for (int assex = 1; assex <= bomb.flame; assex++){
                    if (!thereIsWorldLimitAtWithoutBomb((int)(bomb.getPosition().x + assex), (int)bomb.getPosition().y, and) ){
                        if((int)(bomb.getPosition().x + assex) == x && (int)bomb.getPosition().y == y)
                            return true;
                    }
                    else assex = bomb.flame+10;
                }
                for (int assex = 1; assex <= bomb.flame; assex++){
                    if (!thereIsWorldLimitAtWithoutBomb((int)(bomb.getPosition().x - assex), (int)bomb.getPosition().y, and) ){
                        if((int)(bomb.getPosition().x - assex) == x && (int)bomb.getPosition().y == y)
                            return true;
                    }
                    else assex = bomb.flame+10;
                }
                for (int assey = 1; assey <= bomb.flame; assey++){
                    if (!thereIsWorldLimitAtWithoutBomb((int)bomb.getPosition().x, (int)(bomb.getPosition().y + assey), and) ){
                        if((int)bomb.getPosition().x == x && (int)(bomb.getPosition().y + assey) == y)
                            return true;
                    }
                    else assey = bomb.flame+10;
                }
                for (int assey = 1; assey <= bomb.flame; assey++){
                    if (!thereIsWorldLimitAtWithoutBomb((int)bomb.getPosition().x, (int)(bomb.getPosition().y - assey), and) ){
                        if((int)bomb.getPosition().x == x && (int)(bomb.getPosition().y - assey) == y)
                            return true;
                    }
                    else assey = bomb.flame+10;
                }

            }
        }
        if(thereIsExplosionAt(x,y))
            return true;

        return false;
    }

    public void createAndMan(int numSpawn, int color, boolean bot){
        // Key and first argument are both the current map size, so characters added in turn get 0,
        // 1, 2 and so on; numSpawn must index an existing spawn.
        arrayAndMan.put(arrayAndMan.size(),new Andman(arrayAndMan.size(), color, new Vector2(arraySpawns.get(numSpawn).x, arraySpawns.get(numSpawn).y), bot, this));
    }

    public boolean loadLevel(String fileName){
      
        // The world is cleared even when the file is missing and false is returned.
        resetWorld();
        if(Gdx.files.internal(fileName).exists()) {
            // Lines must end with \r\n to be split. The file layout is a header
            // "width,height,seconds,bots", then height map rows top row first, then bots+1 spawn
            // lines "x,y".
            String[] splittedLine = Gdx.files.internal(fileName).readString().split("\r\n");
            //Larghezza livello, altezza livello, tempo gioco in secondi, numero bot

            String[] dim = splittedLine[0].split(",");

            game.settings.WORLDWIDTH = Integer.parseInt(dim[0]);
            game.settings.WORLDHEIGHT = Integer.parseInt(dim[1]);
            // The file gives seconds, stored here in ms, e.g. 180 becomes 180000; the world's
            // clock starts from it.
            game.settings.gameTime = Integer.parseInt(dim[2]) * 1000;
            gameTime = game.settings.gameTime;
            // botNumber decides how many spawn lines are read below.
            game.settings.botNumber = Integer.parseInt(dim[3]);
            //Lettura livello inverte la posizione y, quindi la posizione indicata è (altezza - rigaLetta)
            for (int i = game.settings.WORLDHEIGHT, j = 1; i > 0; i--, j++) {
                for (int x = 0; x < game.settings.WORLDWIDTH; x++) {
                    // Each row needs at least width characters or charAt throws; characters not
                    // listed add nothing.
                    switch (splittedLine[j].charAt(x)) {
                        case 'b':
                            arrayBorder.add(new Border(new Vector2(x, i - 1),0));
                            break;
                        case 's':
                            // 's' and '1' to '4' are free cells with background types 1 to 5. '-'
                            // gets background type 1 but is not free, so generateBlocks may place
                            // a block there. ' ' is free with no background.
                            arrayNothing.add(new Vector2(x, i - 1));
                            arrayBackground.add(new Border(new Vector2(x, i - 1),1));
                            break;
                        case '1':
                            arrayNothing.add(new Vector2(x, i - 1));
                            arrayBackground.add(new Border(new Vector2(x, i - 1),2));
                            break;
                        case '2':
                            arrayNothing.add(new Vector2(x, i - 1));
                            arrayBackground.add(new Border(new Vector2(x, i - 1),3));
                            break;
                        case '3':
                            arrayNothing.add(new Vector2(x, i - 1));
                            arrayBackground.add(new Border(new Vector2(x, i - 1),4));
                            break;
                        case '4':
                            arrayNothing.add(new Vector2(x, i - 1));
                            arrayBackground.add(new Border(new Vector2(x, i - 1),5));
                            break;
                        case '-':
                            arrayBackground.add(new Border(new Vector2(x, i - 1),1));
                            break;
                        case ' ':
                            arrayNothing.add(new Vector2(x, i - 1));
                            break;
                    }
                }
            }
            // Reads botNumber+1 spawn lines right after the map, e.g. with height 13 they start at
            // index 14 of splittedLine.
            for (int i = 0; i < game.settings.botNumber+1; i++) {
                String[] dim2 = splittedLine[game.settings.WORLDHEIGHT + 1 + i].split(",");
                arraySpawns.add(new Vector2(Integer.parseInt(dim2[0]),Integer.parseInt(dim2[1])));
            }

            return true;
        }
        System.out.println("File livello non trovato");
        return false;
    }

    /**
     * Tries every interior cell, x from 1 to width-2 and y from 1 to height-2, skipping free cells
     * and borders. Each remaining cell gets a block with a 5 in 6 chance, since random(0,5) is
     * inclusive. contains with false compares using equals, not identity.
     */
    public void generateBlocks() {
        for (int i = 1; i < game.settings.WORLDWIDTH - 1; i++)
            for (int j = 1; j < game.settings.WORLDHEIGHT - 1; j++)
                if (!arrayNothing.contains(new Vector2(i, j),false) && !arrayBorder.contains(new Border(new Vector2(i, j), 0),false) && (MathUtils.random(0, 5) <= 4))
                    arrayBlock.add(new Block(new Vector2(i, j)));
    }


    public Array<Border> getArrayBackground() {
        return arrayBackground;
    }


    public void addBot(int botNumber){
        // Bots take spawns 1 to botNumber, leaving spawn 0 for addPlayer, and a random color from
        // 0 to 3.
        for(int i = 1;i <= botNumber;i++)
            createAndMan(i,MathUtils.random(0,3),true);
    }

    public void updateTime(){
        // initialTime holds the previous call's time, so the difference is the frame gap. A gap of
        // 500 ms or more is not counted: 16 ms gaps are subtracted, a 2 s gap subtracts nothing.
        if(TimeUtils.millis() - initialTime < 500) {
            gameTime = gameTime - (TimeUtils.millis() - initialTime);
            timePlayed = timePlayed + (TimeUtils.millis() - initialTime);
        }
        initialTime = TimeUtils.millis();
        if(gameTime <= 0) {
            gameRunning = false;
            finished = true;
            // Needs the player's entry; sets animationId 4, the same value set on death.
            arrayAndMan.get(game.settings.playerNumber).animationId = 4;
        }
    }

    public void addPlayer() {
        // Uses spawn 0; if called first after resetWorld, the player gets key 0.
        createAndMan(0, game.settings.playerColorChoosen, false);
    }

    public void setPlayer(int id){
        // Only changes settings.playerNumber, which picks the local player's entry and decides
        // whose blasts score.
        game.settings.playerNumber = id;
    }

    public Array<Border> getArrayBorder(){
        return arrayBorder;
    }

    public Array<Block> getArrayBlock(){
        return arrayBlock;
    }

    public Array<Bomb> getArrayBomb(){
        return arrayBomb;
    }

    /**
     * Callers get the live map, so changes they make affect the world directly.
     */
    public HashMap<Integer,Andman> getArrayAndMan() {
        return arrayAndMan;
    }

    public Array<Explosion> getArrayExplosion() {
        return arrayExplosion;
    }

    public Array<Bonus> getArrayBonus() {
        return arrayBonus;
    }

    public Andman getAndman(int id)
    {
        // HashMap.get returns null for a key that is absent.
        return arrayAndMan.get(id);
    }
}
