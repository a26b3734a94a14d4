/*
 * Shows one row per file URL of a post. The label is the decoded last path segment from
 * DisplaySDPAdapterFav.fileName. Image posts load the URL itself as a thumbnail, and other types
 * get the type's icon. Tapping an image row hands a copy of the whole URL list and the tapped
 * position to GalleryViewActivity. Tapping any other row calls openFile, which builds an
 * ACTION_VIEW intent with a MIME type taken from the post type or from the URL's extension.
 */
package com.ixdatix.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdatix.HNScommunicator.GalleryViewActivity;
import com.ixdatix.HNScommunicator.R;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * All files of one post (MoreViewActivity): a thumbnail or an icon and the file name. An image
 * opens in GalleryViewActivity at its place, any other file in an app that can show its URL.
 */
public class DisplayMoreAdapter extends RecyclerView.Adapter<DisplayMoreAdapter.ViewHolder> {

    private Activity activity;

    private List<String> data;

    /**
     * Compared only with "i", "v" and "a"; any other value is handled as a document.
     */
    private String type;

    /**
     * @param type the post type: i image, v video, d document, a audio
     */
    public DisplayMoreAdapter(Activity activity, List<String> data, String type) {
        this.activity = activity;
        this.data = data;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listener captures this URL and the position, both as they were at bind time.
        final String url = data.get(position);
        holder.tvFile.setText(DisplaySDPAdapterFav.fileName(url));
        if ("i".equals(type)) {
            Picasso.with(activity).load(url).fade(100).placeholder(R.drawable.ic_post_image).error(R.drawable.ic_post_image).into(holder.ivFile);
        } else {
            holder.ivFile.setImageResource(DisplaySDPAdapterFav.fileIcon(type));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("i".equals(type)) {
                    Intent intent = new Intent(activity, GalleryViewActivity.class);
                    // Copied because putStringArrayListExtra needs an ArrayList, and data is only
                    // a List.
                    intent.putStringArrayListExtra("list", new ArrayList<>(data));
                    // The position goes as a string: position 2 is sent as "2".
                    intent.putExtra("pos", "" + position);
                    activity.startActivity(intent);
                } else {
                    openFile(url);
                }
            }
        });
    }

    /**
     * Opens a video, audio or document URL in an app that handles its type.
     */
    private void openFile(String url) {
        String mime;
        if ("v".equals(type)) {
            mime = "video/*";
        } else if ("a".equals(type)) {
            mime = "audio/*";
        } else {
            // For documents the type comes from the extension: ".../notes.pdf" gives pdf, then
            // application/pdf. An unknown or missing extension gives null.
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mime != null ? mime : "*/*");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app can open this file", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivFile;
        public TextView tvFile;

        public ViewHolder(View itemView) {
            super(itemView);
            ivFile = (ImageView) itemView.findViewById(R.id.ivFile);
            tvFile = (TextView) itemView.findViewById(R.id.tvFile);
        }
    }
}
