/*
 * Binds a list of ModelFile rows to a RecyclerView, one inflated item layout per file. The adapter
 * keeps the caller's list; each holder receives that same list with an index and the adapter's
 * click listener. A row shows an icon picked from the file name's suffix, the modification date,
 * the parent folder name, a readable size and a favourite star. Tapping the star flips the file's
 * favourite flag in memory and hands the file to MyDB. Row taps and the More button are reported
 * back through OnItemClickListener.
 */
package vn.edu.ez.office.adapter;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.edu.ez.office.R;
import vn.edu.ez.office.utils.AppCommon;
import vn.edu.ez.office.utils.MyDB;

public class ListFileAdapter extends RecyclerView.Adapter<ListFileAdapter.FileViewHolder> {
    private ArrayList<ModelFile> mFiles;
    private OnItemClickListener onItemClickListener;
    public final ArrayList<ModelFile> getMFiles() {
        return this.mFiles;
    }

    public final OnItemClickListener getOnItemListener() {
        return this.onItemClickListener;
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must do that
     * after replacing the list.
     */
    public final void setMFiles(ArrayList<ModelFile> files) {
        this.mFiles = files;
    }

    public final void setOnItemListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public ListFileAdapter(ArrayList<ModelFile> files, OnItemClickListener listener) {
        this.mFiles = files;
        this.onItemClickListener = listener;
    }

    @Override
    public ListFileAdapter.FileViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches rows itself.
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_list_file, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListFileAdapter.FileViewHolder viewHolder, int i) {
       // The whole list and the index are passed, not the item, so the listener receives the same
       // list instance the adapter holds.
       viewHolder.bind(this.mFiles, i, onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mFiles.size();
    }


    /**
     * Callbacks get the list and index instead of the item, so a receiver can reach neighbouring
     * files. The listener must be non-null once a row or its More button is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(List<ModelFile> list, int position);
        void onMoreMenuOptionSelected(List<ModelFile> list, int position, View v);
    }

    /**
     * Looks up every row view once when the row is created, so bind only sets values and
     * listeners.
     */
    static class FileViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvTime;
        private final TextView tvFolder;
        private final TextView tvSize;
        private ImageView ivIcon;
        private ImageView ivFavorite;
        private final TextView btnMore;
        public FileViewHolder(View itemView) {
            super(itemView);
            tvName  = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvFolder = itemView.findViewById(R.id.tvFolder);
            tvSize = itemView.findViewById(R.id.tvSize);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            ivFavorite = itemView.findViewById(R.id.imgFavorite);
            btnMore = itemView.findViewById(R.id.btnMore);

        }


        public void bind(List<ModelFile> list, int position, OnItemClickListener onItemClickListener) {
            // This is the same object stored in the list, so changes made here, such as the
            // favourite flag, are seen by later binds.
            ModelFile mFile = list.get(position);

            // Suffix checks are case-sensitive and independent. "a.docx" does not end with ".doc",
            // so the order of the checks does not matter. A recycled row drops its last icon
            // first, so a name with none of these suffixes shows none.
            ivIcon.setImageDrawable(null);
            if (mFile.getF_name().endsWith(".pdf")){
                ivIcon.setImageResource(R.drawable.pdf);
            }

            if (mFile.getF_name().endsWith(".doc")) {
                ivIcon.setImageResource(R.drawable.doc);
            }

            if (mFile.getF_name().endsWith(".docx")) {
                ivIcon.setImageResource(R.drawable.docx);
            }

            if (mFile.getF_name().endsWith(".xls")) {
                ivIcon.setImageResource(R.drawable.xls);
            }

            if (mFile.getF_name().endsWith(".xlsx")) {
                ivIcon.setImageResource(R.drawable.xlsx);
            }

            if (mFile.getF_name().endsWith(".ppt")) {
                ivIcon.setImageResource(R.drawable.ppt);
            }

            if (mFile.getF_name().endsWith(".pptx")) {
                ivIcon.setImageResource(R.drawable.pptx);
            }

            if (mFile.getF_name().endsWith(".txt")) {
                ivIcon.setImageResource(R.drawable.txt);
            }


            tvName.setText(mFile.getF_name());

            // Treated as epoch milliseconds, because it goes straight into new Date.
            long timestamp = mFile.getF_date_mod();
            tvTime.setText(DateFormat.format("yyyy-MM-dd", new Date(timestamp)));

            // Keeps only the parent folder name. For "/storage/Docs/a.pdf", tempPath is
            // "/storage/Docs" and the label is "Docs". A path with no '/' makes lastIndexOf return
            // -1, and substring(0, -1) throws.
            String tempPath = mFile.getF_path().substring(0, mFile.getF_path().lastIndexOf('/'));
            tvFolder.setText(tempPath.substring(tempPath.lastIndexOf('/') + 1));

            tvSize.setText(AppCommon.bytesToHuman(mFile.getF_size()));

            // Only the value 1 counts as a favourite; every other value shows the inactive star.
            if (mFile.getF_love() == 1 ){
                ivFavorite.setImageResource(R.drawable.ic_favourite_active);
            }else {
                ivFavorite.setImageResource(R.drawable.ic_favourite_inactive);
            }


            // Listeners are set again on every bind and replace those of the row's previous item,
            // so a recycled row acts only on its current file.
            ivFavorite.setOnClickListener(view  -> {
                // add to or remove from favourite files table, update user interface
                mFile.setF_love(1 - mFile.getF_love());
                // 1 - f_love turns 0 into 1 and 1 into 0. A value outside 0 and 1 would not flip
                // back, for example 2 becomes -1 and then 2 again.
                if (mFile.getF_love() ==1) {
                    ivFavorite.setImageResource(R.drawable.ic_favourite_active);
                }else {
                    ivFavorite.setImageResource(R.drawable.ic_favourite_inactive);
                }

                // A new MyDB is created on each tap and receives the file after its flag has
                // already changed in memory.
                new MyDB(view.getContext()).updateRecord(MyDB.MAF_TABLE, mFile);

            });


            itemView.setOnClickListener(view -> {
                // The position is captured at bind time. If rows move without this row being
                // rebound, the callback reports the old index.
                onItemClickListener.onItemClick(list, position);
            });

            btnMore.setOnClickListener(view  -> {
                // The More button itself is passed as the view argument.
                onItemClickListener.onMoreMenuOptionSelected(list, position, btnMore);
            });

        }
    }

}
