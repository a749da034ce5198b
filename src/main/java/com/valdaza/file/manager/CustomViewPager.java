/*
 * A ViewPager that declines to intercept touches landing inside any of a set of child views,
 * leaving those touches to the children so they can scroll instead of the pager changing pages.
 * Ids of zero or below are skipped.
 */
package com.valdaza.file.manager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomViewPager extends ViewPager {
	
	private int[] scrollViewIds;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		for(int id : scrollViewIds){
			if(id > 0){
				View child = findViewById(id);
				if(child != null){
					Rect rect = new Rect();
					child.getHitRect(rect);
					// Touches inside a scrolling child are left to that child
					if(rect.contains((int)event.getX(), (int)event.getY())){
						return false;
					}
				}
			}
		}

		return super.onInterceptTouchEvent(event);
	}
	
	/**
	 * Needs to be called before the first touch, since onInterceptTouchEvent iterates this array.
	 */
	public void setScrollViewIds(int[] ids){
		scrollViewIds = ids;
	}

}
