/*
 * Adapts an array of group names to list rows. Each row shows the name at its position and asks an
 * ImageLoader to put that name's image into the row's list_image view; the loader is built once
 * per adapter on the application context.
 */
package dallevan.com.chividict;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Rows of the group list: the group's name beside the image that ImageLoader shows.
 */
public class LazyAdapter extends BaseAdapter {
    private final String[] data;
    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;

    public LazyAdapter(Activity activity, String[] data) {
        this.data = data;
        inflater = LayoutInflater.from(activity);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return data.length;
    }

    public Object getItem(int position) {
        return data[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list offers one, so the title and the image are set
        // again on every call, not only when a row is inflated.
        View row = convertView == null ? inflater.inflate(R.layout.list_row, parent, false) : convertView;
        ((TextView) row.findViewById(R.id.title)).setText(data[position]);
        imageLoader.DisplayImage(data[position], (ImageView) row.findViewById(R.id.list_image));
        return row;
    }
}
