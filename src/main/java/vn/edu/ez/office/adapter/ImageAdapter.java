/*
 * Shows a list of bitmaps in an Android AdapterView, one fixed-size ImageView per position. The
 * adapter keeps the list reference it is given and reads it on every call, so the list must cover
 * every position the view asks for.
 */
package vn.edu.ez.office.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

public class ImageAdapter extends BaseAdapter {

    private Context mContext;
    private List<Bitmap> mBitmapList;

    public ImageAdapter(Context context, List<Bitmap> bitmapList) {
        this.mContext = context;
        this.mBitmapList = bitmapList;
    }

    @Override
    public int getCount() {
        return mBitmapList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBitmapList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The index doubles as the id, so ids are stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;

        // Only a newly built view gets the 200 by 200 pixel size and FIT_XY scaling, which
        // stretches each bitmap to fill the square regardless of aspect ratio. A recycled
        // convertView already has both, so only its bitmap is swapped.
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(200, 200)); // Set desired size of images
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // The cast relies on every convertView having been built by this method.
            imageView = (ImageView) convertView;
        }

        Bitmap bitmap = mBitmapList.get(position);
        imageView.setImageBitmap(bitmap);

        return imageView;
    }
}
