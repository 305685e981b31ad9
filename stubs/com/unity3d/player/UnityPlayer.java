// Stand-in for the Unity engine's player view: the engine is not part of this project, so this
// is a plain empty view that lets UnityPlayerActivity run.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    /**
     * Only an empty FrameLayout is built here, while Unity's player view also starts the engine
     * and its rendering surface.
     */
    public UnityPlayer(Context context) {
        super(context);
    }
}
