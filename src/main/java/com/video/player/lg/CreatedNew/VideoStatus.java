/*
 * Activity that only displays the activity_video_status layout; callers open it through the static
 * startActivity helper.
 */
package com.video.player.lg.CreatedNew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.video.player.lg.R;

public class VideoStatus extends AppCompatActivity {

    /**
     * Expects a context that can start activities directly, since the intent carries no extra
     * flags.
     */
    public static void startActivity(Context context){
        Intent intent=new Intent(context,VideoStatus.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_status);
    }
}
