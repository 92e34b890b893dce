/*
 * TextureView subclass that adds no behaviour. Its three constructors pass straight through to
 * TextureView, so it can be created in code or inflated from layout XML with attributes and a
 * default style.
 */
package com.jalnorex.common.frame_animation.frameview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class FreeTextureView extends TextureView {

    public FreeTextureView(Context context) {
        super(context);
    }

    public FreeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreeTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
