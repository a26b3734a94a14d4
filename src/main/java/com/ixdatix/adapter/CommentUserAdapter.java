/*
 * Lists CommentBean rows with avatar, name, text and date, and shows the edit and delete icons
 * only on rows whose user id equals userId. Edit opens a dialog holding the current text. Save
 * sends comment id, text, user id and type to updateMethod at url through PostSoapTask, and when
 * ok(answer) holds it changes the bean, refreshes and calls onEdited. Delete asks first, then
 * sends comment id, user id and type to deleteMethod; on success the bean leaves the list before
 * onDeleted runs. A failed answer shows a toast and leaves the list as it was.
 */
package com.ixdatix.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdatix.HNScommunicator.AllMainActivity;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.Studentall.PostSoapTask;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.bean.CommentBean;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.Picasso;

import org.json.JSONObject;

import java.util.List;

/**
 * Comments of a college post in the Home tab's comment panel. The user's own comments can be
 * edited (update_post_comment) and deleted (delete_post_comment); AllMainActivity is told after
 * each change. Subclasses change the service and the screen that is told.
 */
public class CommentUserAdapter extends RecyclerView.Adapter<CommentUserAdapter.ViewHolder> {

    /**
     * Protected so that the onEdited and onDeleted overrides in subclasses can cast it to their
     * own screen.
     */
    protected Activity activity;

    /**
     * This is the list that was passed in, not a copy, so a delete also removes the comment from
     * the caller's list.
     */
    private List<CommentBean> data;

    /**
     * userId is checked against each comment's author to show the edit and delete icons, and it is
     * sent with every change; a null userId hides the icons on every row. type is sent last, under
     * typeName.
     */
    private String userId, type;

    /**
     * The endpoint and method names used by the edit and delete requests; the public constructor
     * fills them with the college service's values.
     */
    private String url, updateMethod, deleteMethod, typeName;

    public CommentUserAdapter(Activity activity, List<CommentBean> data, String userId, String type) {
        this(activity, data, userId, type, Webservice.URL, Webservice.updatePostComment, Webservice.deletePostComment, "type");
    }

    /**
     * @param typeName the name under which type is sent ("type" on the college service, "user_type" on the student one)
     */
    protected CommentUserAdapter(Activity activity, List<CommentBean> data, String userId, String type,
                                 String url, String updateMethod, String deleteMethod, String typeName) {
        this.activity = activity;
        this.data = data;
        this.userId = userId;
        this.type = type;
        this.url = url;
        this.updateMethod = updateMethod;
        this.deleteMethod = deleteMethod;
        this.typeName = typeName;
    }

    /**
     * Tells the screen that comment id now reads comment.
     */
    protected void onEdited(String id, String comment) {
        ((AllMainActivity) activity).updateEditedComment(comment, id);
    }

    /**
     * Tells the screen that comment id was deleted (it is already gone from the list).
     */
    protected void onDeleted(String id) {
        ((AllMainActivity) activity).updateDeletedComment(id);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CommentBean model = data.get(position);
        holder.tvName.setText(model.getUser_name());
        holder.tvComment.setText(model.getComment());
        holder.tvDate.setText(model.getCreate_date());
        // An empty image URL is passed as null, which leaves the user icon in place.
        Picasso.with(activity).load(TextUtils.isEmpty(model.getImage()) ? null : model.getImage())
                .fade(100)
                .placeholder(R.drawable.ic_user)
                .error(R.drawable.ic_user)
                .into(holder.ivImage);
        // Both icons are set on every bind, to visible or to gone, because holders are recycled. A
        // row reused for someone else's comment must hide icons that an own comment showed.
        int own = userId != null && userId.equals(model.getUser_id()) ? View.VISIBLE : View.GONE;
        holder.ivEdit.setVisibility(own);
        holder.ivDelete.setVisibility(own);
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editComment(model);
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComment(model);
            }
        });
    }

    private void editComment(final CommentBean model) {
        final EditText etEdit = new EditText(activity);
        etEdit.setText(model.getComment());
        // Places the cursor after the existing text.
        etEdit.setSelection(etEdit.getText().length());
        new AlertDialog.Builder(activity)
                .setTitle("Edit comment")
                .setView(etEdit)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed. A blank edit, or no connection, closes the dialog
                        // without sending anything; online() has already shown its toast.
                        final String comment = etEdit.getText().toString().trim();
                        if (comment.isEmpty() || !online()) {
                            return;
                        }
                        // The parameter names pair in order with execute's arguments: comment_id,
                        // comment, user_id, then type under typeName.
                        new PostSoapTask(url, updateMethod, "comment_id", "comment", "user_id", typeName) {
                            @Override
                            protected void onAnswer(JSONObject answer) {
                                if (ok(answer)) {
                                    // The bean changes only after the server accepts, so a failed
                                    // request keeps the old text on screen.
                                    model.setComment(comment);
                                    notifyDataSetChanged();
                                    onEdited(model.getComment_id(), comment);
                                } else {
                                    Toast.makeText(activity, "Comment not updated", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute(model.getComment_id(), comment, userId, type);
                    }
                })
                .show();
    }

    private void deleteComment(final CommentBean model) {
        new AlertDialog.Builder(activity)
                .setMessage("Delete this comment?")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!online()) {
                            return;
                        }
                        new PostSoapTask(url, deleteMethod, "comment_id", "user_id", typeName) {
                            @Override
                            protected void onAnswer(JSONObject answer) {
                                if (ok(answer)) {
                                    // Removed by object rather than by position, so the right
                                    // comment goes even if rows have shifted since the bind.
                                    data.remove(model);
                                    notifyDataSetChanged();
                                    onDeleted(model.getComment_id());
                                } else {
                                    Toast.makeText(activity, "Comment not deleted", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute(model.getComment_id(), userId, type);
                    }
                })
                .show();
    }

    /**
     * Checked before each request. When it returns false the toast has already been shown, so
     * callers just return.
     */
    private boolean online() {
        if (new ConnectionDetector(activity).isConnectingToInternet()) {
            return true;
        }
        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data != null ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView ivImage;
        public TextView tvName, tvComment, tvDate;
        public ImageView ivEdit, ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (CircleImageView) itemView.findViewById(R.id.ivImage);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvComment = (TextView) itemView.findViewById(R.id.tvComment);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            ivEdit = (ImageView) itemView.findViewById(R.id.ivEdit);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
        }
    }
}
