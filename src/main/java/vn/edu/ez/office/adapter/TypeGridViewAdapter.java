/*
 * Fills a GridView with document-type cells, each an icon and a caption taken from a DocTypeItem.
 * The first time a cell is built, its views are inflated and looked up, then stored in a
 * ViewHolder kept as the view's tag. Reused cells read that tag instead of searching again. A
 * helper converts a mipmap resource name into its numeric id.
 */
package vn.edu.ez.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import vn.edu.ez.office.R;

public class TypeGridViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<DocTypeItem> listData;

    public TypeGridViewAdapter(Context context, List<DocTypeItem> listData){
        this.context = context;
        this.listData = listData;
        // The inflater is created once here and reused for every new cell.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return this.listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent){
        View view;
        ViewHolder holder;
        if (convertView == null){
            // With a null root, the layout_ attributes on the item's root element are not applied,
            // and the GridView uses its own default params.
            view = layoutInflater.inflate(R.layout.gridview_item_layout, null);

            holder = new ViewHolder();
            holder.typeIconView = view.findViewById(R.id.imageView_icon);
            holder.typeTextView = view.findViewById(R.id.textView_type);

            // The tag is what lets the else branch find the holder again when convertView is
            // reused.
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder)view.getTag();
        }

        DocTypeItem docType = this.listData.get(position);
        holder.typeTextView.setText(docType.gettText());

        // tIcon must be a valid drawable or mipmap resource id, because setImageResource loads it
        // directly.
        int imageId = docType.gettIcon();

        holder.typeIconView.setImageResource(imageId);

        return view;
    }

    // Find Image ID corresponding to the name of the image (in the directory mipmap).
    public int getMipmapResIdByName(String resName)  {
        // getIdentifier searches by name at runtime, so it is slower than a compiled R constant;
        // resName is the entry name alone.
        String pkgName = context.getPackageName();
        // Return 0 if not found.
        int resID = context.getResources().getIdentifier(resName , "mipmap", pkgName);
        return resID;
    }

    static class ViewHolder {
        ImageView typeIconView;
        TextView typeTextView;
    }

}
