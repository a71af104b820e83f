/*
 * Lets the tween engine animate a FakeButton's x, y, or both by reading and writing its position
 * under three tween type codes.
 */
package com.cydavio.krakenattack;

import aurelienribon.tweenengine.TweenAccessor;

public class FakeButtonAccessor  implements TweenAccessor<FakeButton>{
	public static final int POSITION_X=1,POSITION_Y=2,POSITION_XY = 3;

	@Override
	public int getValues(FakeButton target, int tweenType, float[] returnValues) {
		// The result is how many floats were written: 1 by default, 2 only for POSITION_XY, and -1
		// for an unknown type.
		int ret = 1;
		switch(tweenType)
		{
		case POSITION_X:
			returnValues[0] = target.getX();
			break;
		case POSITION_Y:
			returnValues[0] = target.getY();
			break;
		case POSITION_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			ret = 2;
			break;
		default:
			assert false;
			ret = -1;
			break;
		}
		
		return ret;
	}

	@Override
	public void setValues(FakeButton target, int tweenType, float[] newValues) {
		switch(tweenType) 
		{
		case POSITION_X:
			target.setX(newValues[0]);
			break;
		case POSITION_Y:
			target.setY(newValues[0]);
			break;
		case POSITION_XY:
			target.setX(newValues[0]);
			target.setY(newValues[1]);
			break;
		default:
			assert false;
			break;
		}
		
		
	}

}
