package com.cydavio.krakenattack;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Static asset holder. Nothing here is usable until load() or loadDefaults() has run, and
 * dispose() releases what they created.
 */
public class AssetsHelper {
	public static TextureAtlas allTexture;
	public static Music music, waterMusic;
	public static Sound splashSound, explosionSound, hurtSound;
	//The music with bom effect/water and splash
	public static int assumedWidth; //The assumed screen width for example screen this project was designed on. 
	public static int assumedHeight; //The assumed screen height. 
	public final static String FONT_CHARACTERS = "abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
			+ "0123456789:.?!";
	public static String usesDpi; //the device DPI to be used for resolution change and conversion. 
	static final String usesLdpi = "ldpi"; //if device screen is ldpi
	static final String usesMdpi = "mdpi";  //If device screen is mdpi
	static final String usesHdpi = "hdpi"; //If device screen is hdpi
	static final String usesXdpi = "xdpi"; //If device screen is xdpi
	static String nearestDpi; //Nearest Dpi of the device
	public static BitmapFont font; //The font that is loaded initially.

	
	
	/**
	 * fixAssetResolutions must run before loadAssets, because the font file and the atlas path are
	 * both chosen from usesDpi.
	 */
	public static void load()
	{
		// These defaults are overwritten by load(String) when fixAssetResolutions picks one of the
		// four densities.
		assumedWidth = 480; //No need to worry actually since All of this is changed 
		assumedHeight = 320; //No need to change actually. 
		fixAssetResolutions(); //pick the asset resolution for the screen
		loadAssets();
		
	}
	private static void fontConvert() 
	{
		int normal = 0;
		// Strings are compared by reference. In this class usesDpi is only assigned one of the
		// four constants, so == matches. Any other value leaves normal at 0 and the path becomes
		// data/font/font0.png.
		if (usesDpi == usesLdpi)
			normal = 10;
		else if (usesDpi == usesMdpi)
			normal = 10;
		else if (usesDpi == usesHdpi)
			normal = 18;
		else if (usesDpi == usesXdpi)
			normal = 32;
		Texture normalTexture;
		// The second argument asks libGDX to build mipmaps for the font texture.
		normalTexture = new Texture(
			Gdx.files.internal("data/font/font" + Integer.toString(normal) + ".png"), true);
		normalTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		font = new BitmapFont(
				Gdx.files.internal("data/font/font" + Integer.toString(normal) + ".fnt"),
				new TextureRegion(normalTexture), false);
		font.setOwnsTexture(true); // so that dispose() below also frees the mipmapped texture
	}
	private static void loadAssets() 
	{
		fontConvert();
		// Settings must load before the soundEnabled check below, or a saved "sound off" would be
		// ignored on startup.
		Settings.load(); //load saved settings. 
		allTexture = new TextureAtlas(Gdx.files.internal("images/"+usesDpi+"/"+usesDpi+".pack")); //will load the TextureAtlas by DPI. 
		music = Gdx.audio.newMusic(Gdx.files.getFileHandle("sounds/mainLoop.mp3" , Files.FileType.Internal));
		waterMusic = Gdx.audio.newMusic(Gdx.files.getFileHandle("sounds/water.mp3" , Files.FileType.Internal));
		splashSound    = Gdx.audio.newSound(Gdx.files.internal("sounds/jumpintowater.mp3")); //splash sound
		explosionSound = Gdx.audio.newSound(Gdx.files.internal("sounds/xplosion.mp3")); //xplosion mp3 loaded into source. 
		hurtSound      = Gdx.audio.newSound(Gdx.files.internal("sounds/hurt.mp3")); //loading hurt sound
		
		if(Settings.soundEnabled)
		{
			System.out.println("MUSIC LOAD");
			waterMusic.play();
			music.play();
		}
		music.setVolume(0.5f);  //setting volumes
		waterMusic.setVolume(0.9f);
		waterMusic.setLooping(true); //loop water forever!
		music.setLooping(true); //loop music
	}
	private static void fixAssetResolutions() 
	{
		float progWidth = Gdx.graphics.getWidth();
		// libGDX density is a scale factor where 1.0 is about 160 dpi. For example, an
		// 800-pixel-wide screen at 1.5 selects hdpi (800x480), and 480 wide at 1.0 selects mdpi.
		float scaleD = Gdx.graphics.getDensity(); //Screen Density DPI will be received
		System.out.println("Screen D = " + scaleD);
		if (progWidth <= 320) //Screen width is at most 320...  
		{
			if (scaleD <= 1.0f) //screen density is less than equal density than 1, basically
				usesDpi = usesLdpi;
			else
				usesDpi = usesMdpi;
		} else if (progWidth <= 480) { //480 screen width? then..
			if (scaleD <= 0.8f) //if screen density is 0.8f use ldpi
				usesDpi = usesLdpi;
			else if (scaleD <= 1.0f) //Screen density is 1.0f, then use MDPI
				usesDpi = usesMdpi;
			else if (scaleD < 2.0f) //screen density is still less than 2.0, use HDPI
				usesDpi = usesHdpi;
			else
				usesDpi = usesXdpi; //use xdpi as screen density is at least 2.0f
		} else {
			if (scaleD < 2.0f)
				usesDpi = usesHdpi; //use HDPI resoltion as screen width is more than 480 pixels and screen density less than 2.0. 
			else
				usesDpi = usesXdpi; //use xdpi resolution as screen width is more than 480 and screen density is at least 2.0f.
		}
		// Sets assumedWidth/assumedHeight to the design size matching the chosen density.
		load(usesDpi); //load scrnDPi
		
	}
	/**
	 * An unrecognised dpiVal leaves assumedWidth, assumedHeight and usesDpi unchanged.
	 */
	public static void load(String dpiVal) //change assumedW/H according to the DPI val
	{
		if(dpiVal==usesHdpi)
		{
			assumedWidth = 800;                         //Device specific -- ideally 320/480. the best size would need no resizes
			assumedHeight = 480; 									    //Device specific -- ideally 240/320.
			usesDpi = usesHdpi;
		}
		else if(dpiVal ==  usesMdpi)
		{
			assumedWidth = 480;                        //Device specific -- ideally 320/480. the best size would need no resizes
			assumedHeight = 320; 									    //Device specific -- ideally 240/320.	
			usesDpi = usesMdpi;
		}
		else if(dpiVal == usesLdpi)
		{
			assumedWidth = 320;                         //Device specific -- ideally 320/480. the best size would need no resizes
			assumedHeight = 240; 									    //Device specific -- ideally 240/320.
			usesDpi = usesLdpi;
		}
		else if(dpiVal == usesXdpi)
		{
			assumedWidth = 960;                         //Device specific -- ideally 320/480. the best size would need no resizes
			assumedHeight = 640; 									    //Device specific -- ideally 240/320.
			usesDpi = usesXdpi;
		}
		System.out.println("UsesDpi: "+usesDpi);
	}
	/**
	 * Scales by assumedWidth/480. For example, 240 becomes 160 on ldpi, 400 on hdpi and 480 on
	 * xdpi. If usesDpi is none of the four constants, the result is 0.
	 */
	public static float convertWidth(float w) //Convert a width from the 480-pixel design to the current DPI
	{
		float retValue = 0; //declare return value as 0;
		if(usesDpi == usesLdpi)
		{
			retValue = w / 480.0f * 320.0f;  //percent conversions
		}
		else if(usesDpi == usesMdpi)
		{
			retValue = w;
		}
		else if(usesDpi == usesHdpi)
		{	
			retValue = w / 480.0f * 800.0f;
		}
		else if(usesDpi == usesXdpi)
		{	
			retValue = w / 480.0f * 960.0f;
		}
		return retValue;
	}
	/**
	 * Scales by assumedHeight/320. For example, 160 becomes 120 on ldpi, 240 on hdpi and 320 on
	 * xdpi. If usesDpi is none of the four constants, the result is 0.
	 */
	public static float convertHeight(float h) //convert a height from the 320-pixel design to the current DPI
	{
		float retValue = 0; //declare return value as 0;
		if(usesDpi == usesLdpi)
		{
			retValue = h / 320.0f * 240.0f;
		}
		else if(usesDpi == usesMdpi)
		{
			retValue = h;
		}
		else if(usesDpi == usesHdpi)
		{	
			retValue = h / 320.0f * 480.0f;
		}
		else if(usesDpi == usesXdpi)
		{	
			retValue = h / 320.0f * 640.0f;
		}
		return retValue;
	}
	public static void toggleSound() 
	{
		Settings.soundEnabled = !Settings.soundEnabled; //Toggle sound and its settings
		if(Settings.soundEnabled) //if the soudn is enabled
		{
			// Only music is tested; waterMusic is started and stopped alongside it.
			if(!music.isPlaying()) //if the music is not playing.
			{
				music.play(); //playitt
				waterMusic.play(); //play water music
			}
		}
		else //the sound is not enabled
		{
			if(music.isPlaying()) //if the muisc is not already paused
			{
				music.stop(); //STOP  THE MUSIC
				waterMusic.stop(); //stop the water music
			}
		}
		
		//Toggle Music. 
		Settings.save(); //saving the prefrences. 
	}
	/**
	 * Every call loads a new Sound that dispose() below does not release, so the caller owns it
	 * and must dispose it.
	 */
	public static Sound getSound(String sndName)
	{
		return Gdx.audio.newSound(Gdx.files.internal("sounds/"+sndName));
	}
	/**
	 * Skips the screen check and forces the mdpi 480x320 assets.
	 */
	public static void loadDefaults()
	{
		assumedWidth = 480; 
		assumedHeight = 320; 
		usesDpi = usesMdpi;
		loadAssets();
	}
	
	/**
	 * Every field here is set by loadAssets. Calling this before loading throws
	 * NullPointerException.
	 */
	public static void dispose() 
	{
		allTexture.dispose();				//dispose regioned texture atlas
		music.dispose();                    //dispose music
		waterMusic.dispose();               //disopse bomb/water etc.
		splashSound.dispose();              //dispose splash sound
		explosionSound.dispose();           //dispose explosion
		hurtSound.dispose();                //hurt sound /error sound
		font.dispose();                     //font and its texture
		
	}
	
}
