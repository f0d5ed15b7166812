/*
 * A TextView that swaps any typeface it is given for a Roboto font loaded from the app assets,
 * chosen by style.
 */
package com.rennetix.unlockgenie.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RobotoBoldTextView extends TextView 
{

	public RobotoBoldTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public RobotoBoldTextView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public RobotoBoldTextView(Context context) {
		super(context);
	}
	
	/**
	 * The tf argument is ignored. Only exactly BOLD or ITALIC pick those fonts, so NORMAL and
	 * BOLD_ITALIC both load Roboto-Regular.ttf, and each call loads the asset anew.
	 */
	@Override
	public void setTypeface(Typeface tf, int style) {
		if (style == Typeface.BOLD) {
			super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
		} else if(style==Typeface.ITALIC) {
			super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Italic.ttf"));
		} else {
			super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));

		}
	}

}
