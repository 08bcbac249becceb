/*
 * Abstract base for screens. The constructor stores the screen manager, creates the scene object,
 * registers itself on it as two listener types, builds a gesture detector bound to itself, then
 * runs initialize. The three float-pair callbacks a, b and c all end in b, so every one of those
 * events applies the same camera offset.
 */
package com.callador.worldwarII.battle2;

import com.callador.worldwarII.battle.ScreenManager;

import org.andengine.c.c.b;

public abstract class BaseScene implements b, org.andengine.c.c.c, org.andengine.input.a.b.c
{
    protected ScreenManager screenManager;
    protected org.andengine.c.c.e scene;
    protected org.andengine.input.a.b.d gestureDetector;
    
    public BaseScene(ScreenManager screenManager)
    {
        this.screenManager = screenManager;
        this.scene = new org.andengine.c.c.e();
        this.scene.a((b) this);
        this.scene.a((org.andengine.c.c.c) this);
        gestureDetector = new org.andengine.input.a.b.d(this);
		// initialize runs inside the super constructor, before any subclass constructor body, so
		// an override sees subclass fields that are not yet assigned.
		initialize();
    }
    
    public void initialize()
    {
        this.screenManager.resetCamera();
    }


	@Override
	public final void a(float dx, float dy)
	{
		b(dx, dy);
	}
	
    
    public void onMenuKey()
    {
        
    }
    
    /**
     * By default this returns true; CampaignScene overrides it to open the menu and return false.
     */
    public boolean onBackKey()
    {
        return true;
    }
    
    
    
    public final org.andengine.c.c.e getScene()
    {
        return scene;
    }

	@Override
	public final void b(float dx, float dy)
	{
		// move the camera against the drag, scaled by the current zoom
		float zoom = screenManager.getCamera().m();
		screenManager.getCamera().c(- dx / zoom, - dy / zoom);
	}

	@Override
	public final void c(float dx, float dy)
	{
		b(dx, dy);
	}
}
