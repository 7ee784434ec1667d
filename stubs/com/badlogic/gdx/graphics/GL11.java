// Stand-in for the 2D engine (see README).
package com.badlogic.gdx.graphics;

public class GL11 extends GL10 {
}
