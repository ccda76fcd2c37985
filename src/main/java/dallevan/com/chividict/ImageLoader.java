/*
 * Sets the no_image drawable on any ImageView handed to DisplayImage, whatever url is given. The
 * constructor creates a five-thread pool, and a synchronized weak-keyed map from views to url
 * strings is held.
 */
package dallevan.com.chividict;

import android.content.Context;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    private Map<ImageView, String> imageViews=Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    ExecutorService executorService;
    final int stub_id = R.drawable.no_image;
     
    public  ImageLoader(Context context){
        executorService=Executors.newFixedThreadPool(5);
    }
     
    public  void DisplayImage(String url, ImageView imageView)
    {
            imageView.setImageResource(stub_id);
    }
}
