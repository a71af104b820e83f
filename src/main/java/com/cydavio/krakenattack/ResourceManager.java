/*
 * Collects numbered animation frames from an atlas into an array.
 */
package com.cydavio.krakenattack;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ResourceManager {

    public static TextureRegion[] loadFrames(TextureAtlas atlas, String filename, int padding, int numberofFrames)
    {
        TextureRegion frames[] = new TextureRegion[numberofFrames];
        // For example "run" with padding 3 becomes "run%03d", so the loop looks up run001, run002
        // and so on into slots 0 onward.
        filename += "%0"+padding+"d";
        for(int i=1;i<=numberofFrames;i++)
        {
            frames[i-1] = atlas.findRegion(String.format(filename,i));
        }
        return frames;
    }
}
