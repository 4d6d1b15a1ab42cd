/*
 * Hosts a YouTube player in an edge-to-edge activity whose layout is set through data binding.
 * Once the player is ready it cues one fixed video at the start. Tapping either the thumbnail
 * image or the root layout releases the player and closes the screen.
 */
package com.miraria;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import ui.ViewUtils;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;



import app.ui.binding.VideoPlayerBaseBinding;


public class YoutubeDialogScreen extends AppCompatActivity
{
	VideoPlayerBaseBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Runs before the content view is set, so the layout can extend behind the system bars.
		EdgeToEdge.enable(YoutubeDialogScreen.this);
		super.onCreate(savedInstanceState);
		
		binding = DataBindingUtil.setContentView(this, R.layout.youtubeDialog);

		AbstractYouTubePlayerListener fullScreenView = new AbstractYouTubePlayerListener()
		{
			@Override
			public void onReady(YouTubePlayer youTubePlayer)
			{ youTubePlayer.cueVideo("uQPTo9ZLUrI", 0); }
		};

		binding.playerView.addYouTubePlayerListener(fullScreenView);

		ViewUtils.withClickEffect(binding.thumbnailImage).setOnClickListener(new View.OnClickListener()
		{
						@Override
				public void onClick(View v)
			{
				binding.playerView.release();
				finish();
			}
		});

		binding.rootLayout.setOnClickListener(new View.OnClickListener()
		{
						@Override
				public void onClick(View v)
			{
				binding.playerView.release();
				finish();
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The player is also released here, so closing by back navigation frees it too, even
		// though the click handlers already release it before finish.
		binding.playerView.release();
	}

}
