package com.dalrerio.sanelane;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the game view: the 3D driving engine and its renderer are not rebuilt here. This
 * view is its own renderer and draws nothing; it only keeps a run. Each frame drawn moves the car
 * a fixed step, a star is passed at each whole 100 m, and a touch on the view stands in for the
 * crash the engine would detect, which ends the run.
 */
public class DemoGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer
{
	static final float METRES_PER_FRAME = 2.5f;
	static final float METRES_PER_STAR = 100f;

	/** True once the view is ready; Home ignores the play button until then. */
	public static volatile boolean gameLoaded = false;

	private float distance;
	private boolean running;

	public DemoGLSurfaceView(SaneLaneActivity context)
	{
		super(context);
		gameLoaded = false;
		setRenderer(this);
		// The stand-in has nothing to load: it is ready once the activity's queue runs, and then
		// lifts Home's loading page.
		context.getHandler().post(new Runnable()
		{
			public void run()
			{
				gameLoaded = true;
				Home.getInstance().loadingPage.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * Starts a new run.
	 */
	public synchronized void onReset()
	{
		distance = 0f;
		running = true;
		Play.enablePause();
	}

	public synchronized void cleanPrevGame()
	{
		distance = 0f;
		running = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			crash();
		}
		return true;
	}

	private synchronized void crash()
	{
		if (running)
		{
			running = false;
			Play.disablePause();
			Play.gameOver(distance, (int) (distance / METRES_PER_STAR));
		}
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
	}

	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
	}

	public synchronized void onDrawFrame(GL10 gl)
	{
		if (running)
		{
			distance += METRES_PER_FRAME;
		}
	}
}
