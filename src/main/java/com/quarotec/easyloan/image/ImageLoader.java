/*
 * Loads an image URL into an ImageView with Glide, center-cropped. The same light color resource
 * shows while loading and on failure, and both the source and the transformed result are cached on
 * disk.
 */
package com.quarotec.easyloan.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quarotec.easyloan.th3.R;

public class ImageLoader {

    public static void loadImage(Context context,String url,ImageView imageView){
        final RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_efeff4)
                .error(R.color.color_efeff4)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
