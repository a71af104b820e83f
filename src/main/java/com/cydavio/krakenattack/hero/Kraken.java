/*
 * Runs a kraken sprite as a per-call state machine: krakenMove moves it toward the point given to
 * setDestination, makes it jump, fall, hang or drag, and sets the animState that render reads to
 * pick an animation. The position lives in the Sprite's x and y. The bounds and mouthBounds
 * rectangles are rebuilt from it on every move, using the same 88 by 36 (converted) offset at
 * which the frames are drawn. Calling krakenMove before render in a frame keeps the drawn
 * animation in step with the state.
 */
package com.cydavio.krakenattack.hero;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.krakenattack.AssetsHelper;
import com.cydavio.krakenattack.ResourceManager;

public class Kraken extends Sprite{
	public	Vector3 position;
	public float krakvelX,krakvelY;
	public int state;
	/**
	 * destination is the last accepted target point, sample is scratch space for the next
	 * position, and endPos records the landing point of a jump.
	 */
	public Vector3 destination,sample,endPos;
	/**
	 * moveAngle is in radians once the idle branch sets it with atan2, and speedKrak is the
	 * distance walked per call.
	 */
	public float moveAngle,speedKrak;
	
	public Rectangle bounds;
	public Rectangle mouthBounds;
	
	
	private float mouthInitX,mouthInitY;
	
	
	public static final int KRAK_STATE_JUMPFALL = 3;
	public static final int KRAK_STATE_HANGING = 4;
	public static final int KRAK_STATE_HANGFALL = 5;
	public static final int KRAK_STATE_DRAGGING = 6;
	public static final int KRAK_STATE_GAMEOVER = 7;
	
	
	private float krakInitX,krakInitY;
	private float boundInitX,boundInitY;
	private float mouthBoundInitX,mouthBoundInitY;
	

	/**
	 * Added to the vertical velocity once per krakenMove call; krakenMove never uses its delta, so
	 * jumps and falls advance per call, not per second.
	 */
	public float gravity = AssetsHelper.convertHeight(-0.5f);
	public float timeElapsed = 0;
	public float dragSpeed;
	
	/**
	 * Reset to 0 at the top of a jump, then gravity is added on every falling call, so it grows
	 * more negative the longer the fall lasts.
	 */
	public float krakBlastValue;
	public boolean inWater = true;

	public float krakenLife = AssetsHelper.convertWidth(120);
	
	private boolean onGround;
	
	
	private static TextureRegion currentFrame = AssetsHelper.allTexture.findRegion("krakhenidle0001");
	
	/**
	 * State codes run from 1 (IDLE) to 7; IDLE and KRAK_STATE_JUMP are not final, unlike the
	 * others.
	 */
	public static int IDLE = 1;
	
	public static int KRAK_STATE_JUMP = 2;


	
	private SpriteBatch batch;
	private float idleTime;
	/**
	 * Holds 0 until krakenMove first sets it; render draws 1 as idle, 2 as jump, 3 as jump attack,
	 * 4 as hang fall, and any other value with the default case.
	 */
	private int animState;
	private TextureRegion[] idleKrakFrames;
	private Animation<TextureRegion> krakenIdleAnim;
	private TextureRegion currentIdleFrame;
	
	private TextureRegion[] jumpKrakFrames;
	private Animation<TextureRegion> krakenJumpAnim;
	private TextureRegion currentJumpFrame;
	
	private TextureRegion[] jumpAttackKrakFrames;
	private Animation<TextureRegion> krakenJumpAttackAnim;
	private TextureRegion currentJumpAttackFrame;
	
	private TextureRegion[] hangFallKrakFrames;
	private Animation<TextureRegion> krakenHangFallAnim;
	private TextureRegion currentHangFallFrame;
	public Kraken(SpriteBatch _batch){

		batch = _batch;
		idleTime = 0;
		position = new Vector3();
		dragSpeed = AssetsHelper.convertHeight(1000);
		speedKrak = AssetsHelper.convertWidth(5);
		krakvelX = AssetsHelper.convertWidth(1);
		krakvelY = AssetsHelper.convertHeight(0);
		state = IDLE;
		
		destination = new Vector3();
		sample = new Vector3();
		endPos = new Vector3();

		moveAngle = 10;
	

		bounds = new Rectangle();
		bounds.width = AssetsHelper.convertWidth(50);
		bounds.height = AssetsHelper.convertHeight(45);
		bounds.x = AssetsHelper.convertWidth(100);
		bounds.y = AssetsHelper.convertHeight(15);
		
		mouthBounds = new Rectangle();
		mouthBounds.width = AssetsHelper.convertWidth(25);
		mouthBounds.height = AssetsHelper.convertHeight(25);
		mouthBounds.x = AssetsHelper.convertWidth(155);
		mouthBounds.y = AssetsHelper.convertHeight(30);
		

		krakInitX = AssetsHelper.convertWidth(0);
		krakInitY = AssetsHelper.convertHeight(0);
		boundInitX = AssetsHelper.convertWidth(110) ;
		boundInitY = AssetsHelper.convertHeight(12);
		mouthBoundInitX = AssetsHelper.convertWidth(155);
		mouthBoundInitY = AssetsHelper.convertHeight(25);
		onGround = true;
	
		idleKrakFrames = ResourceManager.loadFrames(AssetsHelper.allTexture, "krakhenattack", 4, 9);
		krakenIdleAnim = new Animation(0.05f, idleKrakFrames);
		jumpKrakFrames = ResourceManager.loadFrames(AssetsHelper.allTexture, "krakhenjump", 4, 9);
		krakenJumpAnim = new Animation(0.1f, jumpKrakFrames);
		
		jumpAttackKrakFrames = ResourceManager.loadFrames(AssetsHelper.allTexture, "krakhenjumpattack", 4, 9);
		krakenJumpAttackAnim = new Animation(0.1f, jumpAttackKrakFrames);
		
		hangFallKrakFrames = ResourceManager.loadFrames(AssetsHelper.allTexture, "krakhenhangfall", 4, 6);
		krakenHangFallAnim = new Animation(0.1f, hangFallKrakFrames);
		
		
	}
	/**
	 * A point inside the rectangle x 424..480, y 275..320 (converted) is ignored, so the previous
	 * destination stays in effect.
	 */
	public void setDestination(float x, float y){
		if(!(x> AssetsHelper.convertWidth(424) && x< AssetsHelper.convertWidth(480) && y>AssetsHelper.convertHeight(275) && y< AssetsHelper.convertHeight(320))){
				destination.x = x ;
				destination.y = y ;
		}
		

	}

	public void krakenMove(float delta){
		
		
		// The rectangles are rebuilt from the current sprite position before any state moves it;
		// the jump and fall states rebuild them again from the new position.
		bounds.x = boundInitX+(getX()-AssetsHelper.convertWidth(88)-krakInitX);
		bounds.y = boundInitY+(getY()-AssetsHelper.convertHeight(36)-krakInitY);
		mouthBounds.x= mouthBoundInitX+(getX()-AssetsHelper.convertWidth(88)-krakInitX);
		mouthBounds.y= mouthBoundInitY+(getY()-AssetsHelper.convertHeight(36)-krakInitY);
		
		

		
		
		// A hanging kraken pushed past the width is left there for the hanging check below.
		if (this.getX()>AssetsHelper.assumedWidth-AssetsHelper.convertWidth(75) && !(state == KRAK_STATE_HANGING && this.getX()>AssetsHelper.assumedWidth)) {
			this.setX(AssetsHelper.assumedWidth-AssetsHelper.convertWidth(75));
		}
		if (this.getY()>AssetsHelper.assumedHeight-AssetsHelper.convertHeight(30)) {
			this.setY(AssetsHelper.assumedHeight-AssetsHelper.convertHeight(30));
		}

		// This check runs whatever the state is, so later checks that compare against the other
		// states no longer match.
		if(krakenLife <=AssetsHelper.convertWidth(8)){
			state = KRAK_STATE_GAMEOVER;
			System.out.println("GAME OVER");
		}
		if(state == IDLE){


			// A target below height 130 means walk. atan2 gives the angle from the destination to
			// the sprite, so subtracting its cosine and sine steps toward the target: a sprite at
			// (100,50) with a target at (200,50) gets an angle of pi, cos is -1, and x grows by
			// speedKrak.
			if(destination.x>0 && destination.y<AssetsHelper.convertHeight(130)){
				animState = 1;
				sample.x = this.getX();
				sample.y = this.getY();
				moveAngle = (float) Math.atan2(sample.y-destination.y, sample.x-destination.x) ;
			}
			
			// Only the horizontal gap is tested, so walking stops within 4 units in x even if y
			// still differs.
			if(Math.abs(this.getX()-destination.x )>AssetsHelper.convertWidth(4))
				this.setPosition((this.getX())-(float)Math.cos(moveAngle)*speedKrak, (this.getY())-(float)Math.sin(moveAngle)*speedKrak);
			//Keep the kraken within its vertical range
			if(this.getY()>AssetsHelper.convertHeight(105)){
				this.setY(AssetsHelper.convertHeight(105));
			}
			if(this.getY()<AssetsHelper.convertHeight(20))
				this.setY(AssetsHelper.convertHeight(20));
 
			// A target above 130 starts a jump only from the ground, and a lower start gets a
			// stronger launch: 16 below 40, 12 up to 90, 6 up to 130.
			if(destination.x>0 && destination.y>AssetsHelper.convertHeight(130)&&onGround){
				if(this.getY()<AssetsHelper.convertHeight(40)){
					state = KRAK_STATE_JUMP;
					krakvelY = AssetsHelper.convertHeight(16);
					onGround = false;
				}
				if(this.getY()>AssetsHelper.convertHeight(40)&&this.getY()<AssetsHelper.convertHeight(90)){
					state = KRAK_STATE_JUMP;
					krakvelY = AssetsHelper.convertHeight(12);
					onGround = false;
				}
				if(this.getY()>AssetsHelper.convertHeight(90)&&this.getY()<AssetsHelper.convertHeight(130)){
					state = KRAK_STATE_JUMP;
					krakvelY = AssetsHelper.convertHeight(6);
					onGround = false;
				}
				// The landing height is the take-off height; JUMPFALL ends once the sprite drops
				// back to it.
				endPos.x = this.getX()+ AssetsHelper.convertWidth(15);
				endPos.y = this.getY();

			}

		}
		if(state == KRAK_STATE_JUMP ){
			animState = 2;

			sample.x = this.getX();
			sample.y = this.getY();
			if(this.getX()>=AssetsHelper.assumedWidth- AssetsHelper.convertWidth(90))
				krakvelX = AssetsHelper.convertWidth(0);
			else 			
				krakvelX = AssetsHelper.convertWidth(1);
			// Taking 16 and -0.5 on the same scale, the velocity goes 15.5, 15, and so on down to
			// 0 on the 32nd call, which ends the rise.
			krakvelY = krakvelY + gravity;
			sample.x = sample.x+krakvelX;
			sample.y = sample.y+krakvelY;

			bounds.x = boundInitX+(sample.x-AssetsHelper.convertWidth(88))   ;
			bounds.y = boundInitY+(sample.y-AssetsHelper.convertHeight(36)) ;
			mouthBounds.x= mouthBoundInitX+(sample.x-AssetsHelper.convertWidth(88));
			mouthBounds.y= mouthBoundInitY+(sample.y-AssetsHelper.convertHeight(36));
			
			this.setPosition(sample.x, sample.y);
			// The state checks are separate ifs, so this same call also runs the JUMPFALL step
			// below.
			if(krakvelY<=0){
				state = KRAK_STATE_JUMPFALL;
				krakBlastValue = 0;
			}
		}
		

		
		// The clamp at the top of krakenMove spares a hanging sprite that is past the width, which
		// is the only way this exit can be reached.
		if(state == KRAK_STATE_HANGING){
			
			animState=3;

			if(this.getX()>AssetsHelper.assumedWidth)
				state = KRAK_STATE_HANGFALL;

		}
		
		if(state == KRAK_STATE_DRAGGING){
			
			animState=3;
			
		}
		
		// Falls from wherever it hangs, keeping the current krakvelX, until y drops below 50. It
		// then lands as idle, with its destination set to the spot where it landed.
		if(state == KRAK_STATE_HANGFALL ){
			sample.x = this.getX();
			endPos.x = sample.x+AssetsHelper.convertWidth(15);
			
			//Falling down
			sample.y = this.getY();
			
			animState = 4;
			krakvelY = krakvelY + gravity;
			sample.x = sample.x+krakvelX;
			sample.y = sample.y+krakvelY;
			this.setPosition(sample.x, sample.y);

 
			if(sample.y<AssetsHelper.convertHeight(50)){
				destination.x = this.getX();
				destination.y = this.getY();
				state = IDLE;
				animState = 1;
				onGround = true;
			}
		}
		
		if(state == KRAK_STATE_JUMPFALL){
		
			// Steps from sample as left by the previous JUMP or JUMPFALL call, not from a fresh
			// read of the sprite position.
			krakBlastValue += gravity;
			krakvelY = krakvelY + gravity;
			sample.x = sample.x+krakvelX;
			sample.y = sample.y+krakvelY;

			bounds.x = boundInitX+(sample.x-AssetsHelper.convertWidth(88))   ;
			bounds.y = boundInitY+(sample.y-AssetsHelper.convertHeight(36)) ;
			mouthBounds.x= mouthBoundInitX+(sample.x-AssetsHelper.convertWidth(88));
			mouthBounds.y= mouthBoundInitY+(sample.y-AssetsHelper.convertHeight(36));
			
			this.setPosition(sample.x, sample.y);   
			// Setting the destination to the landing spot keeps the idle branch from walking back
			// toward the old target.
			if(endPos.y>=this.getY()){
				destination.x = this.getX();
				destination.y = this.getY();
				state = IDLE;
				animState = 1;
				onGround = true;
				krakvelY = AssetsHelper.convertHeight(0);
			}



		}
		// A rectangle found at 15 by 43 is brought back to its 50 by 45 size in these states only.
		if(state == IDLE ||state == KRAK_STATE_HANGFALL ||state == KRAK_STATE_JUMP){

			if(bounds.width == AssetsHelper.convertWidth(15))
				bounds.width = AssetsHelper.convertWidth(50);
			if(bounds.height == AssetsHelper.convertHeight(43))
				bounds.height = AssetsHelper.convertHeight(45);
		}
	}

	public void render(float delta){
		// One clock drives every animation, so a newly chosen animation starts partway through its
		// loop.
		idleTime+= delta;
		switch (animState) {
		case 1:
			currentIdleFrame = krakenIdleAnim.getKeyFrame(idleTime, true);
			batch.draw(currentIdleFrame, this.getX()-AssetsHelper.convertWidth(88), this.getY()-AssetsHelper.convertHeight(36));
		
			break;
		case 2:
			currentJumpFrame = krakenJumpAnim.getKeyFrame(idleTime, true);
			batch.draw(currentJumpFrame, this.getX()-AssetsHelper.convertWidth(88), this.getY()-AssetsHelper.convertHeight(36));
			break;
			
		case 3:
			currentJumpAttackFrame = krakenJumpAttackAnim.getKeyFrame(idleTime, true);
			// Jump-attack frames are drawn 150 units down instead of 36, as the other frames are,
			// so they hang below the sprite position.
			batch.draw(currentJumpAttackFrame, this.getX()-AssetsHelper.convertWidth(88), this.getY()-AssetsHelper.convertHeight(150));
		
			break;
		case 4:
			currentHangFallFrame = krakenHangFallAnim.getKeyFrame(idleTime, true);
			batch.draw(currentHangFallFrame, this.getX()-AssetsHelper.convertWidth(88), this.getY()-AssetsHelper.convertHeight(36));
		
			break;

		default:
			// Before krakenMove has set animState, this snaps the sprite to (88,36), so the frame
			// is drawn at the screen origin.
			this.setPosition(AssetsHelper.convertWidth(88),AssetsHelper.convertHeight(36));
			currentFrame = krakenIdleAnim.getKeyFrame(idleTime, true);
			batch.draw(currentFrame, this.getX()-AssetsHelper.convertWidth(88), this.getY()-AssetsHelper.convertHeight(36));
			break;
		}
	
		
		
		
	}

}
