// TEMPORARY stand-in, not the project's code: the HERE helper writes the real HERE stand-in.
// Only here so that the binding branch builds on its own; delete this folder and its
// build-sources.txt line when the here branch is merged.
package com.here.android.mpa.mapping;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
