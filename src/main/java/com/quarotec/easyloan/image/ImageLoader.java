package com.quarotec.easyloan.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.k;
import com.bumptech.glide.request.e;
import com.quarotec.easyloan.th3.R;

public class ImageLoader {

    /**
     * Options are built again on each call, so every load uses the same fixed settings and
     * placeholders.
     */
    public static void loadImage(Context context,String url,ImageView imageView){
        final e options = new e()
                .e()
                .a(R.color.color_efeff4)
                .b(R.color.color_efeff4)
                .a(Priority.NORMAL)
                .b(k.a);

        c_2.b(context)
                .a(url)
                .a(options)
                .a(imageView);
    }
}
