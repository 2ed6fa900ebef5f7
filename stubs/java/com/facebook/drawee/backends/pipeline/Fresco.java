// Stand-in for Fresco's Fresco entry point: the SimpleDraweeView stand-in needs no set-up.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    public static void initialize(Context context) {
    }
}
