/*
 * Hosts the libGDX game in a full-screen, untitled Android activity and gives the game a callback
 * that starts LegalViewer.
 */
package galtanor.turboface;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import com.badlogic.gdx.backends.android.AndroidApplication;

import game.Game;

public class AndroidLauncher extends AndroidApplication
{
	private void openLegalViewer() {
		startActivity(new Intent(this, LegalViewer.class));
	}

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Window features must be requested before setContentView, so this runs ahead of building
		// the game view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// The lambda runs openLegalViewer on this activity whenever the game invokes its callback.
		View gameView = initializeForView(new Game(() -> AndroidLauncher.this.openLegalViewer()), config);
		gameView.setId(View.generateViewId());
		setContentView(gameView);
	}
}
