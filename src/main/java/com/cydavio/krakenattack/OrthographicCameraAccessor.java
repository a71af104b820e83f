/*
 * Lets the tween engine animate an OrthographicCamera's position, zoom, or both under three tween
 * type codes. Values travel in a float array, and getValues reports how many slots it filled.
 */
package com.cydavio.krakenattack;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class OrthographicCameraAccessor implements TweenAccessor<OrthographicCamera> {
	/**
	 * The codes are not in slot order: XYZOOM is 1, XY is 2 and ZOOM is 3.
	 */
	public static final int POSITION_XY = 2, POSITION_XYZOOM=1, POSITION_ZOOM=3;

	@Override
	public int getValues(OrthographicCamera target, int tweenType,
			float[] returnValues) {
				// Counts match the slots filled: XY writes 2, XYZOOM writes 3 (x, y, zoom), and
				// ZOOM keeps this default of 1.
				int number = 1;
				switch(tweenType)
				{
					case POSITION_XY:
						returnValues[0] = target.position.x;
						returnValues[1] = target.position.y;
						number = 2;
						break;
					case POSITION_XYZOOM:
						returnValues[0] = target.position.x;
						returnValues[1] = target.position.y;
						returnValues[2] = target.zoom;
						number = 3;
						break;
					case POSITION_ZOOM:
						returnValues[0] = target.zoom;
						break;
					default:
						assert false;
						number = -1;					
						break;
				}
				return number;
	}

	@Override
	public void setValues(OrthographicCamera target, int tweenType,
			float[] newValues) {
				switch(tweenType)
				{
				case POSITION_XY:
					// Setting the position this way always resets z to 0.
					target.position.set(newValues[0],newValues[1],0.0f);
					break;
				case POSITION_ZOOM:
					target.zoom = newValues[0];
					break;
				case POSITION_XYZOOM:
					target.position.set(newValues[0],newValues[1],0.0f);
					target.zoom = newValues[2];
					break;
				default:
					assert false;
					break;
				}
	}

}
